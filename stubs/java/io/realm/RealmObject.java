// Stand-in for Realm (native code only, can't run on the JVM): base class of the objects kept in an in-memory realm.
package io.realm;

public abstract class RealmObject {
}
