/*
 * Upgrades the Realm schema one version step at a time inside a single migrate call. Each block
 * handles one old version and then increments oldVersion so the next block also runs. A database
 * at version 1 therefore goes through every block in order: the UpgradeInfo primary key moves to
 * packageName, VideoCmtSort is created, then ZjAlbumSort and ZjRadioSort. The blocks must stay in
 * this order because each assumes the schema left by the one before.
 */
package com.evmetro.znj.db;

import com.evmetro.lib.utils.StringUtils;
import com.orhanobut.logger.Logger;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.util.UUID;

public class ZNJRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        Logger.d(">>>>>>>>>>>>>>>>>>>>>>>>oldVersion = " + oldVersion
                + "<<<<<<<<<<<<<<<<<<<<" + (newVersion));

        if (oldVersion == 1) {
            // The old primary key must be removed before packageName can become the key. Rows that
            // already exist get the new field with no value.
            schema.get("UpgradeInfo")
                    .removePrimaryKey()                 //解除主键
                    .addField("packageName", String.class)     //添加一个字段
                    .transform(obj -> {
                        String pkg = obj.getString("packageName");
                        // A primary key must be unique, so each empty packageName is filled with a
                        // random UUID before addPrimaryKey runs. A value that is already there is
                        // written back unchanged.
                        if (StringUtils.isEmpty(pkg)) {
                            obj.setString("packageName", UUID.randomUUID().toString());
                        } else {
                            obj.setString("packageName", pkg);
                        }
                    })
                    .addPrimaryKey("packageName");

            // Raising the version here lets the version-2 block run in the same call.
            oldVersion++;
        }

        if (oldVersion == 2) {
            schema.create("VideoCmtSort")
                    .addField("resId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("sortType", String.class);

            oldVersion++;
        }

        // This is the last step, so oldVersion is not raised afterwards.
        if (oldVersion == 3) {
            schema.create("ZjAlbumSort")
                    .addField("albumId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("albumSort", int.class);

            schema.create("ZjRadioSort")
                    .addField("bcId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("radioSort", int.class);
        }
    }

}
