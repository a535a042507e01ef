// Stand-in for Realm (native code only, can't run on the JVM): changes an older schema to the current one.
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
