/*
 * Gives the app one shared access point to stored settings and user state, each method pairing a
 * fixed key with a PreferenceUtils read, write or remove against one context. The object is
 * created lazily by instance() and caches no values, so every call goes straight to storage. The
 * pattern and fingerprint entries are scoped to a user by building the key from the stored phone,
 * so they do nothing, or read as empty, until setPhone has stored a phone. Some check methods read
 * a first-visit flag and clear it in the same call.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.text.TextUtils;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.PatternView;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

import java.util.List;

public class SharedPreferenceManager {

    /**
     * Storage keys for each value; renaming a string makes reads look under the new key, so values
     * already saved under the old one are no longer found.
     */
    private static final String KEY_FIRST_INSTALL = "pref_key_first_install";
    private static final String KEY_ORIVACY_STATEMENT = "key_privacy_statement";
    private static final String KEY_LIVE_3G_PLAY = "key_live_3g_play";
    private static final String KEY_LAST_OPEN_NOTIFY_TIME = "key_last_open_notify_time";
    private static final String KEY_UPGRADE_DIALOG_SHOW_TIME = "key_last_show_upgrade_dialog_time";
    private static final String KEY_AUDIO_3G_CAN_PLAY = "key_audio_3g_can_play";
    private static final String KEY_VIDEO_3G_CAN_PLAY = "key_radio_3g_can_play";
    private static final String KEY_SHORTVIDEO_LIST_3G_CAN_PLAY = "key_shortvideo_list_3g_can_play";
    private static final String KEY_SHORTVIDEO_DETAIL_3G_CAN_PLAY = "key_shortvideo_detail_3g_can_play";
    private static final String KEY_UID = "key_uid";
    private static final String KEY_PHONE = "pref_key_phone";
    private static final String KEY_HEAD_IMG_URL = "key_head_img_url";
    private static final String KEY_NICKNAME = "pref_key_nickname";
    private static final String KEY_REMAIN_UNLOCK_COUNT = "pref_key_remain_unlock_count";
    private static final String KEY_HAS_SET_PAYPWD = "pref_key_has_set_paypwd";
    private static final String KEY_HAS_SET_FINGERPRINT_PWD = "pref_key_has_set_fingerprint_pwd";
    private static final String KEY_REMAIN_FINGERPRINT_UNLOCK_COUNT = "pref_key_remain_fingerprint_unlock_count";
    private static final String KEY_NEED_VALIFY_LOCK_PATTERN = "pref_key_need_valify_lock_pattern";
    private static final String KEY_FIRST_IN_MOBILE_CHARGE = "pref_key_first_in_mobile_charge";
    private static final String KEY_FIRST_IN_WATER_RECHARGE = "pref_key_first_in_water_recharge";
    private static final String KEY_FIRST_IN_ELECTRIC_RECHARGE = "pref_key_first_in_electric_recharge";
    private static final String KEY_FIRST_IN_GAS_RECHARGE = "pref_key_first_in_gas_recharge";
    private static final String KEY_HIDE_BALANCE = "key_hide_balance";
    private static final String KEY_AUTHORITY_STATE = "key_authority_state";
    private static final String KEY_AUTH_NAME = "key_auth_name";
    private static final String KEY_AUTH_IDENTITY_ID = "key_auth_identity_id";
    private static final String KEY_AUTH_TIME = "key_auth_time";
    private static final String KEY_SELECTED_ADDRESS = "key_selected_address";
    private static final String KEY_LAST_AD_HASH_CODE = "key_last_ad_hash_code";
    private static final String KEY_ALLOW_MOBILE_NETWORK = "key_allow_mobile_network";
    private static final String KEY_USER_INFO_FIRST_ENTER_TOP = "key_user_info_first_enter_top";
    private static final String KEY_USER_INFO_FIRST_ENTER_BOTTOM = "key_user_info_first_enter_bottom";
    private static final String KEY_MY_PAGE_FIRST_ENTER = "key_my_page_first_enter";
    private static final String KEY_LOCAL_LIFE_FIRST_ENTER = "key_local_life_first_enter";
    private static final String KEY_LOCAL_LIFE_QRCODE = "pref_qrcode_moved ";
    private static final String KEY_USER_ORDER_LIST_CLING = "pref_user_order_list_cling";
    private static final String KEY_GOODS_DETAIL_CLING = "pref_goods_detail_cling";
    private static final String KEY_AUCTION_MAIN_CLING = "pref_auction_main_cling";
    private static final String KEY_SETTINGS_MOVED = "pref_settings_moved";
    private static final String KEY_SENSITIVEWORD_MAXID = "key_sensitiveword_maxid";
    private static final String KEY_TIMESTAMP = "pref_key_timestamp";
    private static final String KEY_APP_FORGROUND = "key_set_app_forground";
    private static final String KEY_NEWS_TIPS = "key_news_tips";
    private static final String KEY_UNION_STATEMENT = "key_union_statement";

    /**
     * Created by instance() on first use and returned unchanged afterwards.
     */
    static SharedPreferenceManager instance;
    /**
     * Context taken from ZNJApplication in instance() and passed to every PreferenceUtils call.
     */
    private Context mContext;

    private SharedPreferenceManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds the manager on the first call from ZNJApplication's context; later calls return the
     * cached object.
     */
    public static SharedPreferenceManager instance() {
        if (instance == null) {
            instance = new SharedPreferenceManager(ZNJApplication.getInstance().getContext());
        }
        return instance;
    }

    /**
     * true is passed as the fallback, so this reads true until resetAppNonFirstInstall stores
     * false.
     */
    public boolean isAppFirstInstall() {
        return PreferenceUtils.getBoolean(KEY_FIRST_INSTALL, true, mContext);
    }

    public void resetAppNonFirstInstall() {
        PreferenceUtils.putBoolean(KEY_FIRST_INSTALL, false, mContext);
    }

    public boolean isArgeePrivacyStatement() {
        return PreferenceUtils.getBoolean(KEY_ORIVACY_STATEMENT, false, mContext);
    }

    public void setArgeePrivacyStatement(boolean isAgree) {
        PreferenceUtils.putBoolean(KEY_ORIVACY_STATEMENT, isAgree, mContext);
    }

    /**
     * Like the other play-in-3G flags below, false is the fallback, so each of these options reads
     * off until set.
     */
    public boolean isLiveCanPlayIn3G() {
        return PreferenceUtils.getBoolean(KEY_LIVE_3G_PLAY, false, mContext);
    }

    public void setLiveCanPlayIn3G(boolean canPlay) {
        PreferenceUtils.putBoolean(KEY_LIVE_3G_PLAY, canPlay, mContext);
    }

    /**
     * Stores the current wall-clock time in milliseconds; the getter below falls back to 0 until
     * this has run once.
     */
    public void setNotifyOpenTipTime() {
        PreferenceUtils.putLong(KEY_LAST_OPEN_NOTIFY_TIME, System.currentTimeMillis(), mContext);
    }

    public long getLastNotifyOpenTipTime() {
        return PreferenceUtils.getLong(KEY_LAST_OPEN_NOTIFY_TIME, 0, mContext);
    }

    /**
     * 0 until setUpgradeDialogShowTime has stored the current time in milliseconds.
     */
    public long getUpgradeDialogShowTime() {
        return PreferenceUtils.getLong(KEY_UPGRADE_DIALOG_SHOW_TIME, 0, mContext);
    }
    public void setUpgradeDialogShowTime() {
         PreferenceUtils.putLong(KEY_UPGRADE_DIALOG_SHOW_TIME, System.currentTimeMillis(), mContext);
    }

    public boolean isAudioCanPlayIn3G() {
        return PreferenceUtils.getBoolean(KEY_AUDIO_3G_CAN_PLAY, false, mContext);
    }

    public void setAudioCanPlayIn3G(boolean canPlay) {
        PreferenceUtils.putBoolean(KEY_AUDIO_3G_CAN_PLAY, canPlay, mContext);
    }

    public boolean getIsVideoPlayIn3G() {
        return PreferenceUtils.getBoolean(KEY_VIDEO_3G_CAN_PLAY, false, mContext);
    }

    public void setIsVideoPlayIn3G(boolean canPlay) {
        PreferenceUtils.putBoolean(KEY_VIDEO_3G_CAN_PLAY, canPlay, mContext);
    }

    public boolean getIsShortVideoListPlayIn3G() {
        return PreferenceUtils.getBoolean(KEY_SHORTVIDEO_LIST_3G_CAN_PLAY, false, mContext);
    }

    public void setIsShortVideoListPlayIn3G(boolean canPlay) {
        PreferenceUtils.putBoolean(KEY_SHORTVIDEO_LIST_3G_CAN_PLAY, canPlay, mContext);
    }

    public boolean getIsShortVideoDetailPlayIn3G() {
        return PreferenceUtils.getBoolean(KEY_SHORTVIDEO_DETAIL_3G_CAN_PLAY, false, mContext);
    }

    public void setIsShortVideoDetailPlayIn3G(boolean canPlay) {
        PreferenceUtils.putBoolean(KEY_SHORTVIDEO_DETAIL_3G_CAN_PLAY, canPlay, mContext);
    }

    /**
     * Stores the string PatternUtils derives from the cells, using the phone number itself as the
     * key, so each user's pattern sits in its own entry; with no stored phone nothing is written.
     */
    public void setPattern(List<PatternView.Cell> cells) {
        String username = getPhone();
        if (!StringUtils.isEmpty(username)) {
            String sha1 = PatternUtils.patternToSha1String(cells);
            PreferenceUtils.putString(username, sha1, mContext);
        }
    }

    /**
     * Reads the entry setPattern wrote under the phone; null when no phone is stored or nothing
     * was saved for it.
     */
    public String getPatternSha1() {
        String username = getPhone();
        if (StringUtils.isEmpty(username)) {
            return null;
        } else {
            return PreferenceUtils.getString(username, null, mContext);
        }
    }

    /**
     * Removes only the current phone's pattern entry; patterns stored under other phones stay.
     */
    public void removePatternSha1() {
        String username = getPhone();
        if (!StringUtils.isEmpty(username)) {
            PreferenceUtils.remove(username, mContext);
        }
    }

    /**
     * -1 is the fallback, returned when no uid was stored or after removeUid.
     */
    public int getUid() {
        return PreferenceUtils.getInt(KEY_UID, -1, mContext);
    }

    public void setUid(int uid) {
        PreferenceUtils.putInt(KEY_UID, uid, mContext);
    }

    public void removeUid() {
        PreferenceUtils.remove(KEY_UID, mContext);
    }

    /**
     * The phone is also the key source for the pattern and fingerprint entries, so changing or
     * removing it makes those methods use another user's entries or do nothing.
     */
    public String getPhone() {
        return PreferenceUtils.getString(KEY_PHONE, null, mContext);
    }

    public void setPhone(String phone) {
        PreferenceUtils.putString(KEY_PHONE, phone, mContext);
    }

    public void removePhone() {
        PreferenceUtils.remove(KEY_PHONE, mContext);
    }

    public void setHeadImgUrl(String url) {
        PreferenceUtils.putString(KEY_HEAD_IMG_URL, url, mContext);
    }

    public String getHeadImgUrl() {
        return PreferenceUtils.getString(KEY_HEAD_IMG_URL, null, mContext);
    }

    public void setNickname(String nickname) {
        PreferenceUtils.putString(KEY_NICKNAME, nickname, mContext);
    }

    /**
     * Unlike the other string getters, the fallback here is an empty string, not null.
     */
    public String getNickName() {
        return PreferenceUtils.getString(KEY_NICKNAME, "", mContext);
    }

    /**
     * 5 is the fallback, so after removeRemainUnlockCount the next read gives 5 again.
     */
    public int getRemainUnLockCount() {
        return PreferenceUtils.getInt(KEY_REMAIN_UNLOCK_COUNT, 5, mContext);
    }

    public void setRemainUnLockCount(int remainUnLockCount) {
        PreferenceUtils.putInt(KEY_REMAIN_UNLOCK_COUNT, remainUnLockCount, mContext);
    }

    public void removeRemainUnlockCount() {
        PreferenceUtils.remove(KEY_REMAIN_UNLOCK_COUNT, mContext);
    }

    /**
     * Stored under one global key, not per phone as the fingerprint flag below is.
     */
    public void setHasPaypassword(boolean isExist) {
        PreferenceUtils.putBoolean(KEY_HAS_SET_PAYPWD, isExist, mContext);
    }

    public boolean getHasPayPassword() {
        return PreferenceUtils.getBoolean(KEY_HAS_SET_PAYPWD, false, mContext);
    }

    public void removeHasPayPassword() {
        PreferenceUtils.remove(KEY_HAS_SET_PAYPWD, mContext);
    }

    /**
     * Key is the fixed prefix with the phone appended, e.g. phone 123 gives
     * pref_key_has_set_fingerprint_pwd123; with no phone nothing is written.
     */
    public void setFingerPrintPassword(boolean isExist) {
        String username = getPhone();
        if (!StringUtils.isEmpty(username)) {
            PreferenceUtils.putBoolean(KEY_HAS_SET_FINGERPRINT_PWD + username, isExist, mContext);
        }
    }

    /**
     * Returns false both when no phone is stored and when that phone's entry is unset.
     */
    public boolean getHasFingerPrintPassword() {
        String username = getPhone();
        if (!StringUtils.isEmpty(username)) {
            return PreferenceUtils.getBoolean(KEY_HAS_SET_FINGERPRINT_PWD + username, false, mContext);
        }
        return false;
    }

    public void removeFingerprintPassword() {
        String username = getPhone();
        if (!StringUtils.isEmpty(username)) {
            PreferenceUtils.remove(KEY_HAS_SET_FINGERPRINT_PWD + username, mContext);
        }
    }

    /**
     * One global counter, not keyed by phone, with 3 as the fallback; removing it brings reads
     * back to 3.
     */
    public int getRemainFingerprintUnLockCount() {
        return PreferenceUtils.getInt(KEY_REMAIN_FINGERPRINT_UNLOCK_COUNT, 3, mContext);
    }

    public void setRemainFingerprintUnLockCount(int remainUnLockCount) {
        PreferenceUtils.putInt(KEY_REMAIN_FINGERPRINT_UNLOCK_COUNT, remainUnLockCount, mContext);
    }

    public void removeRemainFingerprintUnLockCount() {
        PreferenceUtils.remove(KEY_REMAIN_FINGERPRINT_UNLOCK_COUNT, mContext);
    }

    /**
     * false is the fallback until setNeedVAlifyLockPattern stores a value.
     */
    public boolean isNeedValifyLockPattern() {
        return PreferenceUtils.getBoolean(KEY_NEED_VALIFY_LOCK_PATTERN, false, mContext);
    }

    public void setNeedVAlifyLockPattern(boolean isNeed) {
        PreferenceUtils.putBoolean(KEY_NEED_VALIFY_LOCK_PATTERN, isNeed, mContext);
    }

    /**
     * Read and clear: the first call returns true and stores false in the same call, so every
     * later call returns false; calling it only to check consumes the flag.
     */
    public boolean isFirstInMobileCharge() {
        boolean isFirstIn = PreferenceUtils
                .getBoolean(KEY_FIRST_IN_MOBILE_CHARGE, true, mContext);
        if (isFirstIn) {
            PreferenceUtils.putBoolean(KEY_FIRST_IN_MOBILE_CHARGE, false, mContext);
        }
        return isFirstIn;
    }

    /**
     * Same read-and-clear rule per charge type: 1 selects the water key, 2 the electric key, 3 the
     * gas key, each tracked on its own; any other value returns false without touching storage.
     * E.g. isFirstInRecharge(2) returns true once, then false, while type 1 still returns true on
     * its first call.
     */
    public boolean isFirstInRecharge(int chargeType) {
        String key;
        switch (chargeType) {
            case 1:
                key = KEY_FIRST_IN_WATER_RECHARGE;
                break;
            case 3:
                key = KEY_FIRST_IN_GAS_RECHARGE;
                break;
            case 2:
                key = KEY_FIRST_IN_ELECTRIC_RECHARGE;
                break;
            default:
                return false;
        }
        boolean isFirstIn = PreferenceUtils.getBoolean(key, true, mContext);
        if (isFirstIn) {
            PreferenceUtils.putBoolean(key, false, mContext);
        }
        return isFirstIn;
    }

    /**
     * The caller supplies the whole key, so these entries share one key space with every fixed key
     * above; getCancelAd falls back to -1 for a key never set.
     */
    public void setAdCancel(String key, int reason) {
        PreferenceUtils.putInt(key, reason, mContext);
    }

    public int getCancelAd(String key) {
        return PreferenceUtils.getInt(key, -1, mContext);
    }

    public boolean shouldHideBalance() {
        return PreferenceUtils.getBoolean(KEY_HIDE_BALANCE, false, mContext);
    }

    public void setHideBalance(boolean hideMoney) {
        PreferenceUtils.putBoolean(KEY_HIDE_BALANCE, hideMoney, mContext);
    }

    public boolean getRealNameAuthorityState() {
        return PreferenceUtils.getBoolean(KEY_AUTHORITY_STATE, false, mContext);
    }

    /**
     * Only ever stores true; clearing goes through removeRealNameAuthorityState, after which the
     * getter's false fallback applies.
     */
    public void setRealNameAuthorityState() {
        PreferenceUtils.putBoolean(KEY_AUTHORITY_STATE, true, mContext);
    }

    public void removeRealNameAuthorityState() {
        PreferenceUtils.remove(KEY_AUTHORITY_STATE, mContext);
    }

    /**
     * Reads by the key the EditUserInfoType supplies, while the setter below takes a raw key, so a
     * caller must pass type.getPrefKey() there for the pair to match.
     */
    public String getUserInfoChooseItemSet(EditUserInfoType type) {
        return PreferenceUtils.getString(type.getPrefKey(), null, mContext);
    }

    public void setUserInfoChooseItemSet(String key, String itemSet) {
        PreferenceUtils.putString(key, itemSet, mContext);
    }

    /**
     * Rebuilds the bean from three separate entries and returns null unless all three are
     * non-empty, so a partly saved or partly removed record reads as absent.
     */
    public AuthenticationBean getAuthInfo() {
        String name = PreferenceUtils.getString(KEY_AUTH_NAME, "", mContext);
        String identityId = PreferenceUtils.getString(KEY_AUTH_IDENTITY_ID, "", mContext);
        String time = PreferenceUtils.getString(KEY_AUTH_TIME, "", mContext);
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(identityId) && !TextUtils.isEmpty(time)) {
            AuthenticationBean bean = new AuthenticationBean();
            bean.setName(name);
            bean.setIdentityId(identityId);
            bean.setCreateTime(time);
            return bean;
        }
        return null;
    }

    /**
     * A null bean is ignored; otherwise the three fields are written one at a time, each passed to
     * putString as the bean holds it.
     */
    public void saveAuthInfo(AuthenticationBean bean) {
        if (bean == null) {
            return;
        }
        PreferenceUtils.putString(KEY_AUTH_NAME, bean.getName(), mContext);
        PreferenceUtils.putString(KEY_AUTH_IDENTITY_ID, bean.getIdentityId(), mContext);
        PreferenceUtils.putString(KEY_AUTH_TIME, bean.getCreateTime(), mContext);
    }

    /**
     * Removes all three entries; getAuthInfo returns null once any one of them is empty.
     */
    public void removeAuthInfo() {
        PreferenceUtils.remove(KEY_AUTH_NAME, mContext);
        PreferenceUtils.remove(KEY_AUTH_IDENTITY_ID, mContext);
        PreferenceUtils.remove(KEY_AUTH_TIME, mContext);
    }

    /**
     * null when no address has been stored.
     */
    public String getSelectAddress() {
        return PreferenceUtils.getString(KEY_SELECTED_ADDRESS, null, mContext);
    }

    public void setSelectAddress(String address) {
        PreferenceUtils.putString(KEY_SELECTED_ADDRESS, address, mContext);
    }

    /**
     * 0 is the fallback, so a stored hash code of 0 cannot be told apart from none stored.
     */
    public int getLastAdItemHashCode() {
        return PreferenceUtils.getInt(KEY_LAST_AD_HASH_CODE, 0, mContext);
    }

    public void setLastAdItemHashCode(int hashCode) {
        PreferenceUtils.putInt(KEY_LAST_AD_HASH_CODE, hashCode, mContext);
    }

    /**
     * The getter falls back to false until this has stored a value.
     */
    public void setAllowMobileNetworkMode(boolean isAllow) {
        PreferenceUtils.putBoolean(KEY_ALLOW_MOBILE_NETWORK, isAllow, mContext);
    }

    public boolean getAllowMobileNetworkMode() {
        return PreferenceUtils.getBoolean(KEY_ALLOW_MOBILE_NETWORK, false, mContext);
    }

    public void setUserInfoFirstEnterTop(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_USER_INFO_FIRST_ENTER_TOP, isFirstEnter, mContext);
    }

    public boolean getUserInfoFirstEnterTop(){
        return false;
    }
    public void setUserInfoFirstEnterBottom(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_USER_INFO_FIRST_ENTER_BOTTOM, isFirstEnter, mContext);
    }

    public boolean getUserInfoFirstEnterBottom(){
        return false;
    }
    public void setMyPageFirstEnter(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_MY_PAGE_FIRST_ENTER, isFirstEnter, mContext);
    }
    public boolean getMyPageFirstEnter(){
        return false;
    }
    public void setLocalLifeFirstEnter(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_LOCAL_LIFE_FIRST_ENTER, isFirstEnter, mContext);
    }
    public boolean getLocalLifeFirstEnter(){
        return false;
    }
    public void setLocalLifeQrcode(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_LOCAL_LIFE_QRCODE, isFirstEnter, mContext);
    }
    public boolean getLocalLifeQrcode(){
        return false;
    }
    public void setUserOrderListCling(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_USER_ORDER_LIST_CLING, isFirstEnter, mContext);
    }
    public boolean getUserOrderListCling(){
        return false;
    }

    public void setGoodsDetailCling(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_GOODS_DETAIL_CLING, isFirstEnter, mContext);
    }
    public boolean getGoodsDetailCling(){
        return false;
    }
    public void setAuctionMainCling(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_AUCTION_MAIN_CLING, isFirstEnter, mContext);
    }
    public boolean getAuctionMainCling(){
        return false;
    }
    public void setUserInfoSettingsMoved(boolean isFirstEnter){
        PreferenceUtils.putBoolean(KEY_SETTINGS_MOVED, isFirstEnter, mContext);
    }
    public boolean getUserInfoSettingsMoved(){
        return false;
    }
    public void setSensitiveWordMaxId(int newMaxId) {
        PreferenceUtils.putInt(KEY_SENSITIVEWORD_MAXID, newMaxId, mContext);
    }
    /**
     * 0 until setSensitiveWordMaxId has stored a value.
     */
    public int getSensitiveWordMaxId() {
        return PreferenceUtils.getInt(KEY_SENSITIVEWORD_MAXID, 0, mContext);
    }
    /**
     * 0L until setTimeStamp has stored a value.
     */
    public long getTimeStamp(){
        return  PreferenceUtils.getLong(KEY_TIMESTAMP, 0L, mContext);
    }
    public void setTimeStamp(long timeStamp){
        PreferenceUtils.putLong(KEY_TIMESTAMP, timeStamp, mContext);
    }

    /**
     * Written through PreferenceUtils like every other entry, not held in this object; the getter
     * below falls back to false.
     */
    public void setAppGoForeGround(boolean isForeground) {
        PreferenceUtils.putBoolean(KEY_APP_FORGROUND, isForeground, mContext);
    }

    public boolean getAppIsForegGround() {
        return PreferenceUtils.getBoolean(KEY_APP_FORGROUND, false, mContext);
    }

    public void setNewsTips(String tips){
        PreferenceUtils.putString(KEY_NEWS_TIPS, tips, mContext);
    }

    /**
     * null until setNewsTips stores a value.
     */
    public String getNewsTips() {
        return PreferenceUtils.getString(KEY_NEWS_TIPS, null, mContext);
    }

    public void setUnionStatement(String statement) {
        PreferenceUtils.putString(KEY_UNION_STATEMENT, statement, mContext);
    }

    /**
     * null until setUnionStatement stores a value.
     */
    public String getUnionStatement() {
        return PreferenceUtils.getString(KEY_UNION_STATEMENT, null, mContext);
    }
}
