/*
 * Gates opening a post or forum board. checkCartPermission navigates at once when none of the four
 * browse restrictions is set, and sends users who are not logged in to login. Otherwise it asks
 * the forum service whether the user may view the item and calls toJumpDetail only on success.
 * Requests stay in mDisposable until cancel clears them, and parserError routes errors to a
 * BaseView page or toasts the server message.
 */
package com.evmetro.znj.mine.refund;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 帖子 / 吧的浏览权限检查（实名、签到、等级、标签），有权限时进入详情；打赏等请求的错误提示
 */
public class RewardPermissions {

    /**
     * Shared by every check from this instance; cancel() disposes all of them at once.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * 检查浏览权限，通过后跳转到帖子详情（帖子）或吧详情（吧）
     */
    public void checkCartPermission(Context context, ForumBaseBean bean) {
        int id = bean.getId();
        // 1 帖子，0 吧
        int type = bean instanceof ForumDetailPostItemBean || bean instanceof ForumDetailInfo ? 1 : 0;
        // An id of 0 means there is nothing to open, so the method returns without navigating.
        if (id == 0) {
            return;
        }
        // Any browse flag above 0 makes the sum positive; e.g. only a level requirement of 3 gives
        // 3 and triggers the server check.
        boolean needCheck = (bean.getIsCertificationBrowse() + bean.getIsSignInBrowse()
                + bean.getUserLevelBrowse() + bean.getIsLabelBrowse()) > 0;
        if (!needCheck) {
            toJumpDetail(context, type, id);
            return;
        }
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.gotoLogin(null);
            return;
        }
        // A context that is not a BaseView yields a null view, which onError checks.
        BaseView view = context instanceof BaseView ? (BaseView) context : null;
        mDisposable.add(RetrofitManager.getInstance().getForumService()
                .checkPostingPermissions(String.valueOf(id), "0", String.valueOf(type))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean data) {
                        // 有权限
                        toJumpDetail(context, type, id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no view, the base observer is bypassed and showErrorMessage toasts
                        // the message instead.
                        if (view == null) {
                            showErrorMessage(e);
                        } else {
                            super.onError(e);
                        }
                    }
                }));
    }

    private void toJumpDetail(Context context, int type, int id) {
        Bundle bundle = new Bundle();
        if (type == 1) {    // 跳转到帖子详情
            bundle.putInt("forum_post_id", id);
            NavigationUtil.toForumDetail(context, bundle);
        } else {    // 跳转到吧详情
            bundle.putString("intent_key_forum_id", String.valueOf(id));
            NavigationUtil.toForumModuleDetail(context, bundle);
        }
    }

    public void cancel() {
        mDisposable.clear();
    }

    /**
     * 打赏等请求失败：页面能处理的（未登录、需实名等）交给页面，否则提示服务端信息
     */
    public static void parserError(Throwable e, Activity activity) {
        // A BaseView activity handles the error itself; anything else, including null, only gets a
        // toast.
        if (activity instanceof BaseView) {
            ((BaseView) activity).showErrorCallback(e);
        } else {
            showErrorMessage(e);
        }
    }

    private static void showErrorMessage(Throwable e) {
        // Only ServerException and ApiException yield text; other throwables and empty messages
        // show nothing.
        String message = null;
        if (e instanceof ServerException) {
            message = ((ServerException) e).getMsg();
        } else if (e instanceof ApiException) {
            message = ((ApiException) e).getDisplayMessage();
        }
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showShortToast(message);
        }
    }
}
