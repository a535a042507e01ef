/*
 * Runs ZNJRealmMigration.migrate on DynamicRealm schemas built by hand to match older database
 * versions, then checks the resulting schema. Each test opens its own named realm and begins a
 * write transaction first, because schema changes on a DynamicRealm need one. From version 1,
 * UpgradeInfo is re-keyed on a new packageName field and three sort tables are created. From
 * version 3 only the two later sort tables are added. At version 4 the schema is left untouched.
 */
package com.evmetro.znj.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

@RunWith(RobolectricTestRunner.class)
public class ZNJRealmMigrationTest {

    /**
     * A distinct file name per test keeps one test's tables out of another. The transaction is
     * never committed here, since only the schema and the objects in it are inspected.
     */
    private DynamicRealm realm(String name) {
        DynamicRealm realm = DynamicRealm.getInstance(new RealmConfiguration.Builder().name(name).build());
        realm.beginTransaction();
        return realm;
    }

    /** 版本 1 的库: UpgradeInfo 以 versionCode 为主键, 还没有 packageName. */
    @Test
    public void fromVersion1EveryStepRuns() {
        DynamicRealm realm = realm("migration-v1.realm");
        RealmSchema schema = realm.getSchema();
        // This is the version 1 shape: versionCode is the primary key and there is no packageName
        // field yet.
        schema.create("UpgradeInfo").addField("versionCode", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("versionName", String.class);
        // Two rows with different version codes let the test check that each gets its own
        // packageName; a shared value would clash once packageName becomes the primary key.
        DynamicRealmObject first = realm.createObject("UpgradeInfo", 1);
        DynamicRealmObject second = realm.createObject("UpgradeInfo", 2);

        // Going from 1 to 4 runs every step of the migration in one call.
        new ZNJRealmMigration().migrate(realm, 1, 4);

        assertEquals("packageName", schema.get("UpgradeInfo").getPrimaryKey());
        // Existing rows get a value in the new key field instead of being left null.
        assertNotNull(first.getString("packageName"));
        assertNotEquals(first.getString("packageName"), second.getString("packageName"));
        // The tables from the later steps exist with the expected keys and field types: a String
        // sortType and the int sort columns.
        assertEquals("resId", schema.get("VideoCmtSort").getPrimaryKey());
        assertEquals(String.class, schema.get("VideoCmtSort").getFieldType("sortType"));
        assertEquals("albumId", schema.get("ZjAlbumSort").getPrimaryKey());
        assertEquals(int.class, schema.get("ZjAlbumSort").getFieldType("albumSort"));
        assertEquals("bcId", schema.get("ZjRadioSort").getPrimaryKey());
        assertEquals(int.class, schema.get("ZjRadioSort").getFieldType("radioSort"));
    }

    /** 从版本 3 起只加两张排序表, 已有的表不再改动 (再建会因已存在而失败). */
    @Test
    public void fromVersion3OnlyTheSortTablesAreAdded() {
        DynamicRealm realm = realm("migration-v3.realm");
        RealmSchema schema = realm.getSchema();
        // UpgradeInfo is already keyed on packageName, the shape the version 1 step produces.
        schema.create("UpgradeInfo").addField("packageName", String.class, FieldAttribute.PRIMARY_KEY);
        schema.create("VideoCmtSort").addField("resId", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("sortType", String.class);

        new ZNJRealmMigration().migrate(realm, 3, 4);

        // The key is still packageName, which shows the UpgradeInfo step was skipped for version
        // 3.
        assertEquals("packageName", schema.get("UpgradeInfo").getPrimaryKey());
        assertTrue(schema.get("ZjAlbumSort").hasField("albumSort"));
        assertTrue(schema.get("ZjRadioSort").hasField("radioSort"));
    }

    /** 已是最新版本: 什么都不做. */
    @Test
    public void currentVersionChangesNothing() {
        DynamicRealm realm = realm("migration-v4.realm");
        // Migrating from 4 to 4 on an empty schema must create none of the sort tables.
        new ZNJRealmMigration().migrate(realm, 4, 4);
        assertNull(realm.getSchema().get("ZjAlbumSort"));
        assertFalse(realm.getSchema().get("VideoCmtSort") != null);
    }
}
