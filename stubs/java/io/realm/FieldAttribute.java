// Stand-in for Realm (native code only, can't run on the JVM): what a field is besides its type.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
