// Stand-in for Realm (native code only, can't run on the JVM): one class of the in-memory schema: its fields, primary key and objects, which a migration really changes.
package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one class's fields, primary key and objects; mutators require the owning realm's
 * transaction and rewrite existing objects.
 */
public class RealmObjectSchema {

    private final DynamicRealm realm;
    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final List<DynamicRealmObject> objects = new ArrayList<>();
    private String primaryKey;

    RealmObjectSchema(DynamicRealm realm, String className) {
        this.realm = realm;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Only PRIMARY_KEY is honoured; REQUIRED and INDEXED are ignored, unlike Realm, which applies
     * them.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        realm.checkInTransaction();
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, fieldType);
        for (DynamicRealmObject object : objects) {
            object.put(fieldName, defaultValue(fieldType));
        }
        for (FieldAttribute attribute : attributes) {
            if (attribute == FieldAttribute.PRIMARY_KEY) {
                addPrimaryKey(fieldName);
            }
        }
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        realm.checkInTransaction();
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field does not exist in '" + className + "': " + fieldName);
        }
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        Set<Object> values = new HashSet<>();
        for (DynamicRealmObject object : objects) {
            if (!values.add(object.get(fieldName))) {
                throw new IllegalArgumentException("Field '" + fieldName + "' contains duplicate values: " + object.get(fieldName));
            }
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        realm.checkInTransaction();
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        primaryKey = null;
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        realm.checkInTransaction();
        for (DynamicRealmObject object : new ArrayList<>(objects)) {
            function.apply(object);
        }
        return this;
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    /**
     * Returns a Java class, or null for an unknown field, where Realm returns a RealmFieldType and
     * throws.
     */
    public Class<?> getFieldType(String fieldName) {
        return fields.get(fieldName);
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(className + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    DynamicRealmObject createObject(Object primaryKeyValue) {
        realm.checkInTransaction();
        DynamicRealmObject object = new DynamicRealmObject(this);
        for (Map.Entry<String, Class<?>> field : fields.entrySet()) {
            object.put(field.getKey(), defaultValue(field.getValue()));
        }
        if (primaryKey != null) {
            for (DynamicRealmObject other : objects) {
                // A null key is never treated as a duplicate here, unlike Realm, which allows only
                // one null.
                if (primaryKeyValue != null && primaryKeyValue.equals(other.get(primaryKey))) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            object.put(primaryKey, primaryKeyValue);
        }
        objects.add(object);
        return object;
    }

    private static Object defaultValue(Class<?> type) {
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == boolean.class) {
            return false;
        }
        return null;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
