/*
 * Sets up process-wide state when the app starts: a static instance for getInstance, activity
 * lifecycle tracking and the default Realm configuration, then starts an incremental download of
 * sensitive words. The download comes after the Realm setup because its result is written through
 * RealmHelper. The highest id received is saved in shared preferences and sent as the starting
 * point of the next request.
 */
package com.evmetro.znj;

import android.app.Application;
import android.content.Context;

import com.evmetro.lib.ActivityStackManager;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.DbSensitiveWord;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.db.ZNJRealmMigration;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

public class ZNJApplication extends Application {

    /**
     * 本地数据库版本，升级见 {@link ZNJRealmMigration}
     */
    private static final long REALM_SCHEMA_VERSION = 4;

    /**
     * Set in onCreate; null before that.
     */
    private static ZNJApplication sInstance;

    public static ZNJApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the code later in onCreate can use getInstance.
        sInstance = this;
        // Registered before any activity is created, so the stack sees each activity.
        registerActivityLifecycleCallbacks(ActivityStackManager.getInstance());
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(new ZNJRealmMigration())
                .build());
        syncSensitiveWords();
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /**
     * 增量同步敏感词到本地，发帖、评论、搜索时据此检查
     */
    private void syncSensitiveWords() {
        RetrofitManager.getInstance().getApiService()
                .getSensitiveWords("gdmmSensitiveWord", SharedPreferenceManager.instance().getSensitiveWordMaxId())
                .map(RxUtil.<List<DbSensitiveWord>>transformerJson())
                .compose(RxUtil.<List<DbSensitiveWord>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<DbSensitiveWord>>() {
                    @Override
                    public void onNext(List<DbSensitiveWord> words) {
                        // An empty batch leaves the saved id untouched.
                        if (ListUtils.isEmpty(words)) {
                            return;
                        }
                        // Words are stored before the id moves on, so if the write throws the same
                        // words are requested again next time.
                        RealmHelper.insertSensitiveWords(words);
                        // Starts from the saved id and takes the maximum, so it never goes down,
                        // e.g. saved 120 with ids 121 to 150 gives 150.
                        int maxId = SharedPreferenceManager.instance().getSensitiveWordMaxId();
                        for (DbSensitiveWord word : words) {
                            maxId = Math.max(maxId, word.getId());
                        }
                        SharedPreferenceManager.instance().setSensitiveWordMaxId(maxId);
                    }
                });
    }
}
