// Stand-in for Realm (native code only, can't run on the JVM): a realm seen by class names, kept in memory per configuration; its schema and objects are what a migration changes.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealm {

    private static final Map<String, DynamicRealm> sRealms = new HashMap<>();

    private final RealmSchema schema = new RealmSchema(this);
    private boolean inTransaction;

    private DynamicRealm() {
    }

    public static synchronized DynamicRealm getInstance(RealmConfiguration configuration) {
        DynamicRealm realm = sRealms.get(configuration.getRealmFileName());
        if (realm == null) {
            realm = new DynamicRealm();
            sRealms.put(configuration.getRealmFileName(), realm);
        }
        return realm;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public void beginTransaction() {
        // This stub does not check for an open transaction, while Realm throws if a write
        // transaction is already in progress. Commit writes nothing anywhere, because the data
        // stays in memory.
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema objectSchema = requireClass(className);
        if (objectSchema.hasPrimaryKey()) {
            throw new IllegalArgumentException(className + " has a primary key, use createObject(className, primaryKeyValue) instead.");
        }
        return objectSchema.createObject(null);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema objectSchema = requireClass(className);
        if (!objectSchema.hasPrimaryKey()) {
            throw new IllegalArgumentException(className + " has no primary key.");
        }
        return objectSchema.createObject(primaryKeyValue);
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private RealmObjectSchema requireClass(String className) {
        RealmObjectSchema objectSchema = schema.get(className);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Class does not exist in the schema: " + className);
        }
        return objectSchema;
    }
}
