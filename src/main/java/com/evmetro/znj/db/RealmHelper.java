/*
 * Static access to the default Realm for the logged-in user, per-item comment sort choices, typed
 * search history and sensitive words. Each method opens its own Realm instance and closes it with
 * try-with-resources. Reads therefore return copyFromRealm copies, which stay usable after the
 * instance closes, and writes run inside executeTransaction. Lookups that find nothing return
 * null.
 */
package com.evmetro.znj.db;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.radio.shortvideo.model.VideoCmtSort;
import com.evmetro.znj.search.model.DbSearchWord;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.bean.ZjRadioSort;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;

/**
 * 本地数据库：登录用户、评论排序方式、搜索记录、敏感词
 */
public class RealmHelper {

    /**
     * Returns the first row whose String field equals value; this serves the sort records that are
     * keyed by string ids.
     */
    private static <E extends RealmObject> E findFirst(Class<E> clazz, String field, String value) {
        try (Realm realm = Realm.getDefaultInstance()) {
            E result = realm.where(clazz).equalTo(field, value).findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        }
    }

    /**
     * Writes one object in its own transaction.
     */
    private static void insertOrUpdate(RealmObject object) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.insertOrUpdate(object));
        }
    }

    // ---------------------------- 登录用户 ----------------------------

    public static DbUserInfo getUserInfo() {
        try (Realm realm = Realm.getDefaultInstance()) {
            DbUserInfo info = realm.where(DbUserInfo.class).findFirst();
            return info == null ? null : realm.copyFromRealm(info);
        }
    }

    /**
     * 保存登录用户，只保留一个
     */
    public static void insertUserInfo(DbUserInfo info) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // The table is cleared in the same transaction, so at most one user row exists and
                // getUserInfo's findFirst gets the one just saved.
                r.delete(DbUserInfo.class);
                r.insertOrUpdate(info);
            });
        }
    }

    public static void deleteUserInfo() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.delete(DbUserInfo.class));
        }
    }

    // ---------------------------- 评论排序 ----------------------------

    public static ZjAlbumSort getAlbumSort(String albumId) {
        return findFirst(ZjAlbumSort.class, "albumId", albumId);
    }

    public static void insertAlbumSort(ZjAlbumSort sort) {
        insertOrUpdate(sort);
    }

    public static ZjRadioSort getRadioSort(String bcId) {
        return findFirst(ZjRadioSort.class, "bcId", bcId);
    }

    public static void insertRadioSort(ZjRadioSort sort) {
        insertOrUpdate(sort);
    }

    public static VideoCmtSort getShortVCmtSort(String resId) {
        return findFirst(VideoCmtSort.class, "resId", resId);
    }

    public static void insertShortVCmtSort(VideoCmtSort sort) {
        insertOrUpdate(sort);
    }

    public static ForumSort getForumSort(int postId) {
        // Written out here because postId is an int, and findFirst only takes a String value.
        try (Realm realm = Realm.getDefaultInstance()) {
            ForumSort result = realm.where(ForumSort.class).equalTo("postId", postId).findFirst();
            return result == null ? null : realm.copyFromRealm(result);
        }
    }

    public static void insertForumSort(ForumSort sort) {
        insertOrUpdate(sort);
    }

    // ---------------------------- 搜索记录 ----------------------------

    /**
     * 某类搜索的历史记录，按保存先后排列
     */
    public static List<DbSearchWord> getSearchRecords(int type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Copied before the Realm closes, so the returned list is detached and later writes do
            // not show up in it.
            return realm.copyFromRealm(realm.where(DbSearchWord.class).equalTo("type", type).findAll());
        }
    }

    /**
     * 保存搜索词：同类型下相同的词先删掉，再加到最后
     */
    public static void insertSearchWord(DbSearchWord record) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // Deletes any earlier row with the same type and word, so searching "abc" twice
                // leaves a single "abc" row, the one added second.
                r.where(DbSearchWord.class)
                        .equalTo("type", record.getType())
                        .equalTo("searchWord", record.getSearchWord())
                        .findAll()
                        .deleteAllFromRealm();
                // Runs in the same transaction as the delete, so no reader sees both the old row
                // and the new one.
                r.copyToRealm(record);
            });
        }
    }

    public static void deleteAllSearchRecords(int type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> r.where(DbSearchWord.class).equalTo("type", type).findAll().deleteAllFromRealm());
        }
    }

    // ---------------------------- 敏感词 ----------------------------

    /**
     * 文本中包含的第一个敏感词，没有时返回 null
     */
    public static String getSensitiveWord(String text) {
        // Empty text returns null without opening Realm.
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        try (Realm realm = Realm.getDefaultInstance()) {
            // Plain substring scan over every stored word in query order, returning the first hit.
            // For example, text "ab cd" with stored words "cd" then "ab" gives "cd". Blank entries
            // are skipped.
            for (DbSensitiveWord word : realm.where(DbSensitiveWord.class).findAll()) {
                if (!StringUtils.isEmpty(word.getWord()) && text.contains(word.getWord())) {
                    return word.getWord();
                }
            }
        }
        return null;
    }

    /**
     * 保存从服务端同步的敏感词
     */
    public static void insertSensitiveWords(List<DbSensitiveWord> words) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Because id is the primary key, copyToRealmOrUpdate overwrites words whose id already
            // exists, so a repeated sync does not add duplicates.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(words));
        }
    }
}
