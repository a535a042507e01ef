// Stand-in for Realm (native code only, can't run on the JVM): sort order of query results.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
