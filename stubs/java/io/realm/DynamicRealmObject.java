// Stand-in for Realm (native code only, can't run on the JVM): an object of the dynamic realm, its fields read and written by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {

    private final RealmObjectSchema schema;
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
    }

    public String getString(String fieldName) {
        checkField(fieldName, String.class);
        return (String) values.get(fieldName);
    }

    /**
     * Null goes into any String field; Realm throws for required ones.
     */
    public void setString(String fieldName, String value) {
        checkField(fieldName, String.class);
        values.put(fieldName, value);
    }

    void put(String fieldName, Object value) {
        values.put(fieldName, value);
    }

    Object get(String fieldName) {
        return values.get(fieldName);
    }

    private void checkField(String fieldName, Class<?> type) {
        if (!schema.hasField(fieldName)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        if (schema.getFieldType(fieldName) != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a " + type.getSimpleName());
        }
    }
}
