/*
 * Keeps the login state in static members and preferences. The uid in SharedPreferenceManager
 * decides whether a user counts as logged in, the token sits under its own preference key, and the
 * user info is cached in sUserInfo and written to the database. Login flows call saveLoginUser and
 * then onLoginSuccessCallback, which runs the pending ICallBack and announces the login. clearAll
 * removes the stored state and announces the logout.
 */
package com.evmetro.znj.login;

import android.content.Context;
import android.content.Intent;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.interfaces.ICallBack;
import com.evmetro.znj.login.interfaces.LoginForCallBack;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.lorverio.lib.shanyan.CMCCSdk;

import io.reactivex.Observable;

/**
 * 登录状态：当前登录用户、uid、登录凭证及其本地保存，登录结果回调
 */
public class LoginManager {

    private static final String KEY_LOGIN_TOKEN = "key_login_token";
    //当前用户任版主的吧 id，",1,5," 的形式，按 uid 分开保存
    private static final String KEY_SQ_MANAGER_FORUMS = "key_sq_manager_forums_";
    /**
     * 登录成功 / 退出登录的事件码
     */
    public static final int EVENT_LOGIN = 5;
    public static final int EVENT_LOGOUT = 6;

    /**
     * In-memory copy of the user, set on save or loaded lazily from the database; clearAll resets
     * it.
     */
    private static UserInfo sUserInfo;
    /**
     * At most one pending action is held; each setCallBack replaces the earlier one.
     */
    private static ICallBack sCallBack;

    private static Context context() {
        return ZNJApplication.getInstance().getContext();
    }

    public static boolean checkLoginState() {
        // Any uid of 0 or below counts as logged out.
        return getUid() > 0;
    }

    public static int getUid() {
        return SharedPreferenceManager.instance().getUid();
    }

    /**
     * 保存的登录凭证，手势 / 指纹解锁登录时使用
     */
    public static String getToken() {
        return PreferenceUtils.getString(KEY_LOGIN_TOKEN, null, context());
    }

    /**
     * 当前用户是否为该吧的版主（取帖子详情时记下，见 saveSqPermission）
     */
    public static Observable<Boolean> checkSqPermission2(int forumId) {
        String forums = PreferenceUtils.getString(KEY_SQ_MANAGER_FORUMS + getUid(), "", context());
        // The delimiters make the match exact: for stored ",1,15,", forum 5 gives false because
        // ",5," doesn't occur, while forum 15 gives true. A logged-out user gets false.
        return Observable.just(checkLoginState() && forums.contains("," + forumId + ","));
    }

    /**
     * 记下当前用户是否为该吧的版主
     */
    public static void saveSqPermission(int forumId, boolean isManager) {
        if (!checkLoginState()) {
            return;
        }
        String key = KEY_SQ_MANAGER_FORUMS + getUid();
        // Removing the id first prevents duplicates. From ",1,5,", setting forum 5 to true yields
        // ",1," and then ",1,5,", while setting it to false leaves ",1,". A missing entry starts
        // from ",".
        String forums = PreferenceUtils.getString(key, ",", context()).replace("," + forumId + ",", ",");
        PreferenceUtils.putString(key, isManager ? forums + forumId + "," : forums, context());
    }

    /**
     * 从服务端取最新的用户信息并更新本地；请求失败时用本地保存的信息。主线程回调
     */
    public static Observable<UserInfo> getUserInfo() {
        return RetrofitManager.getInstance().getUserService().getUserInfo()
                .map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(LoginManager::saveUserInfo)
                .onErrorResumeNext((Throwable throwable) -> {
                    UserInfo local = getLocalUserInfo();
                    return local != null ? Observable.just(local) : Observable.<UserInfo>error(throwable);
                })
                .compose(RxUtil.<UserInfo>applySchedulers());
    }

    private static UserInfo getLocalUserInfo() {
        // The database is read only while the cache is empty; after that the cached object is
        // returned.
        if (sUserInfo == null) {
            DbUserInfo dbUserInfo = RealmHelper.getUserInfo();
            if (dbUserInfo != null) {
                sUserInfo = new UserInfo(dbUserInfo);
            }
        }
        return sUserInfo;
    }

    /**
     * 一键登录：取得运营商凭证后换取登录态并保存登录用户
     */
    public static Observable<UserInfo> getUserInfoByToken(CMCCSdk cmccSdk, LoginForCallBack callBack, BaseView view) {
        return cmccSdk.getToken()
                .flatMap(token -> RetrofitManager.getInstance().getUserService().loginByToken(token))
                .map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(LoginManager::saveLoginUser)
                .compose(RxUtil.<UserInfo>applySchedulers());
    }

    /**
     * 登录成功：保存 uid、手机号、昵称、头像、登录凭证与用户信息
     */
    public static void saveLoginUser(UserInfo info) {
        saveUserInfo(info);
        // A null token leaves any earlier stored token in place.
        if (info.getToken() != null) {
            PreferenceUtils.putString(KEY_LOGIN_TOKEN, info.getToken(), context());
        }
    }

    /**
     * Unlike saveLoginUser, this never touches the stored token, so refreshing the user info keeps
     * the current token.
     */
    private static void saveUserInfo(UserInfo info) {
        sUserInfo = info;
        SharedPreferenceManager preference = SharedPreferenceManager.instance();
        preference.setUid(info.getUid());
        preference.setPhone(info.getPhone());
        preference.setNickname(info.getNickName());
        preference.setHeadImgUrl(info.getHeadImg());
        RealmHelper.insertUserInfo(new DbUserInfo(info));
    }

    public static void setCallBack(ICallBack callBack) {
        sCallBack = callBack;
    }

    /**
     * 登录成功后通知：登录前要做的操作、登录广播、登录事件
     */
    public static void onLoginSuccessCallback() {
        // The callback is taken and cleared before it runs, so it fires at most once, and any
        // callback it registers while running is kept for the next login.
        ICallBack callBack = sCallBack;
        sCallBack = null;
        if (callBack != null) {
            callBack.onPostExecute();
        }
        Intent intent = new Intent(Constants.Action.LOGIN_ACTION);
        // Setting the package limits delivery of the broadcast to receivers in this app.
        intent.setPackage(context().getPackageName());
        context().sendBroadcast(intent);
        EventBusUtil.postEvent(new EventBean(EVENT_LOGIN));
    }

    /**
     * 未登录就离开了登录页
     */
    public static void onLoginCancelCallback() {
        ICallBack callBack = sCallBack;
        sCallBack = null;
        if (callBack != null) {
            callBack.onCancelled();
        }
    }

    /**
     * 退出登录（注销账号）：清除登录用户、登录凭证、会话与本机的解锁设置
     */
    public static void clearAll() {
        SharedPreferenceManager preference = SharedPreferenceManager.instance();
        preference.removePatternSha1();
        preference.removeFingerprintPassword();
        preference.removeRemainUnlockCount();
        preference.removeRemainFingerprintUnLockCount();
        preference.removeHasPayPassword();
        preference.removeRealNameAuthorityState();
        preference.removeAuthInfo();
        preference.removeUid();
        preference.removePhone();
        preference.setNickname("");
        preference.setHeadImgUrl(null);
        PreferenceUtils.remove(KEY_LOGIN_TOKEN, context());
        RealmHelper.deleteUserInfo();
        RetrofitManager.getInstance().clearCookie();
        // With the cache cleared, the next getLocalUserInfo call reads the database again.
        sUserInfo = null;
        EventBusUtil.postEvent(new EventBean(EVENT_LOGOUT));
    }
}
