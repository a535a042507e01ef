/*
 * Gives screens a shared way to bind views, show loading, empty and offline states, and turn
 * failed requests into navigation, toasts or subclass hooks. onCreate sets the layout through the
 * abstract setContentView, binds views, looks up an optional StatefulLayout, can register with
 * EventBus, and then calls parserIntent. onDestroy undoes the binding and the registration.
 * Presenters report through the BaseView callbacks: showLoading and hideLoading, and
 * showErrorCallback, which sorts the Throwable and hands its code to handleError. Subclasses steer
 * the result by overriding hasContent, getEmptyText, isShowEmptyAndContent, getActionBarSize and
 * the need* and balance hooks, which do nothing by default.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.lorverio.lib.janalytics.JAnalyticsManager;

import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView<T> {
    protected Context mContext;
    private final int ACTIVITY_FINISH = 0x00;
    /**
     * Set in onCreate; the methods that use it without a null check assume onCreate has already
     * run.
     */
    protected ProgressUtil mProgressUtil;
    /**
     * Binding handle returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder mUnBinder;
    /**
     * 布局中的状态控件，布局中没有时为null
     */
    private StatefulLayout mStateFullLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressUtil = ProgressUtil.instance();
        mContext = this;
        // The layout must be set before ButterKnife.bind and the state_full_layout lookup, or both
        // find no views.
        setContentView();
        mUnBinder = ButterKnife.bind(this);
        // Null when the layout has no view with this id; every state method then returns early or
        // falls back to the progress dialog.
        mStateFullLayout = findViewById(R.id.state_full_layout);
        // onDestroy asks isRegisterEventBus again, so an override must return the same value for
        // the whole lifetime or register and unregister will not pair up.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
        // Runs last, after views are bound, so a subclass can read its Intent and fill the bound
        // views directly.
        parserIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the canonical class name, the same string onPause passes, so each start
        // matches its end.
        JAnalyticsManager.onPageStart(this,this.getClass().getCanonicalName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        JAnalyticsManager.onPageEnd(this,this.getClass().getCanonicalName());
    }

    @Override
    public void onUserInteraction() {
        // Records the time of every touch or key interaction through TimeUtils.setTimeStamp.
        TimeUtils.setTimeStamp(System.currentTimeMillis());
    }

    public void showLoading() {
        mProgressUtil.showLoading(this);
    }

    public void hideLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    public void showLoading(String msg) {
        // The loading state fills the StatefulLayout only when there is no content yet and the
        // layout exists; otherwise, including the default hasContent of true, a progress dialog
        // covers the page. The msg argument is not used.
        if (!hasContent()) {
            if (mStateFullLayout == null) {
                mProgressUtil.showLoading(this);
            } else {
                mStateFullLayout.showLoading();
            }
        } else {
            mProgressUtil.showLoading(this);
        }
    }

    @Override
    public void hideLoading(String msg) {
        // Only the progress dialog is dismissed; msg is not used.
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    public void showErrorCallback(Throwable tr) {
        // The checks run in order: ServerException, then GsonSyntaxException, then ApiException.
        // When handleError returns false, control falls through to the next check and ends at
        // showEmptyView. For example, a ServerException with unmatched code 500 and message "busy"
        // toasts "busy", then shows the empty state if hasContent() is false.
        if (tr instanceof ServerException) {
            ServerException exception = (ServerException) tr;
            if (handleError(exception.getCode(), exception.getMsg(), exception.getErrorData())) return;
        }
        if (tr instanceof GsonSyntaxException) {
            GsonSyntaxException exception = (GsonSyntaxException) tr;
            if (handleError(exception.getCode(), exception.getMessage(), null)) return;
        }
        if (tr instanceof ApiException) {
            ApiException exception = (ApiException) tr;
            // A failed host lookup or an SSL failure counts as offline and skips handleError, so
            // no toast appears.
            if (exception.getCause() instanceof UnknownHostException || exception.getCause() instanceof SSLException) {
                showNetworkOffline();
                return;
            }
            if (handleError(exception.getCode(), exception.getDisplayMessage(),
                    exception.getUrl())) return;
        }
        showEmptyView();
    }

    /**
     * Returns true when a redirect or hook has consumed the code, and false when the caller should
     * carry on. The codes are matched as literals and against RxUtil.CODE_SUCCESS.
     */
    private boolean handleError(int code, String message, String data) {
        if (code == 9001
                || code == 99001) {
            // 未登录或登录失效
            NavigationUtil.toLogin(this);
            return true;
        } else if (code == RxUtil.CODE_SUCCESS) {
            // A success code that arrives as an error still ends in the empty state.
            showEmptyView();
            return true;
        } else if (code == 30017) {
            needToSignIn(message);
            return true;
        }  else if (code == 30016
                || code == 30026) {
            needToRealNameAuth(message);
            return true;
        } else if (code == 30018) {
            neetToUpgradeMedal(message);
            return true;
        } else if (code == 30019) {
            needToApplayLabel(message, data);
            return true;
        } else if (code == 7007) {
            needToResetPayPwd(message);
            return true;
        } else if (code == 31211) {
            needToSetPaymentPassword(message);
            return true;
        } else if (code == 31210) {
            balanceNotEnough(message);
            return true;
        } else {
            // An unmatched code toasts its message centred, only if the message is non-empty, and
            // returns false so showErrorCallback goes on to showEmptyView.
            if (!StringUtils.isEmpty(message)) {
                Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return false;
        }
    }

    /**
     * Does nothing without a StatefulLayout. With no content, a full offline view offers a retry
     * through onRetryFetchData. With content, a top banner offset by getActionBarSize opens
     * NetworkTipsActivity when tapped.
     */
    protected void showNetworkOffline() {
        if (mStateFullLayout == null) {
            return;
        }
        if (!hasContent()) {
            mStateFullLayout.showOffline(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryFetchData();
                }
            });
        } else {
            mStateFullLayout.showOfflineForTop(getActionBarSize(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(BaseActivity.this, NetworkTipsActivity.class));
                }
            });
        }
    }

    /**
     * showContentView acts only when hasContent() is true and showEmptyView only when it is false,
     * so exactly one of them changes the layout, and neither does without a StatefulLayout.
     */
    protected void showContentOrEmptyView() {
        showContentView();
        showEmptyView();
    }

    private void showContentView() {
        if (mStateFullLayout == null) {
            return;
        }
        if (hasContent()) {
            mStateFullLayout.showContent();
        }
    }

    protected void showEmptyView() {
        if (mStateFullLayout == null) {
            return;
        }
        if (!hasContent()) {
            //判断空信息内容是否为空，为空显示默认内容，否则显示指定内容
            String errorMsg = getEmptyText();
            if (StringUtils.isEmpty(errorMsg)) {
                mStateFullLayout.showEmpty();
                // Both branches pass isShowEmptyAndContent(), true by default, to
                // showOrHideContent.
                mStateFullLayout.showOrHideContent(isShowEmptyAndContent());
            } else {
                mStateFullLayout.showEmpty(errorMsg);
                mStateFullLayout.showOrHideContent(isShowEmptyAndContent());
            }
        }
    }

    // 子类可覆写
    protected boolean isShowEmptyAndContent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unbinds, dismisses the dialog, then unregisters under the same isRegisterEventBus check
        // used in onCreate; fixInputMethodManagerLeak gets this activity last.
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        mProgressUtil.dismiss();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        ViewUtils.fixInputMethodManagerLeak(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
        if (event != null) {
            eventHandle(event);
        }
    }

    public boolean isRegisterEventBus() {
        return false;
    }

    public void eventHandle(EventBean event) {

    }

    /**
     * Must call setContentView with the screen's layout, because onCreate binds views right after
     * it.
     */
    protected abstract void setContentView();

    /**
     * 是否已有content；为false时由mStateFullLayout显示加载、空、离线状态，
     * 否则以弹框或顶部提示的方式覆盖在原布局上
     *
     * @return
     */
    protected boolean hasContent() {
        return true;
    }

    protected void parserIntent() {

    }

    protected void balanceNotEnough(String message) {
        //余额不足
    }

    protected void onRetryFetchData() {

    }

    protected String getEmptyText() {
        return null;
    }

    /**
     * Offset handed to showOfflineForTop; the default is 0.
     */
    protected int getActionBarSize() {
        return 0;
    }

    protected void needToSignIn(String message) {

    }

    protected void needToRealNameAuth(String message) {

    }

    protected void neetToUpgradeMedal(String message) {

    }

    protected void needToApplayLabel(String message, String data) {

    }

    protected void needToResetPayPwd(String message) {

    }

    protected void needToSetPaymentPassword(String message) {

    }

    @Override
    public void setPresenter(T presenter) {

    }

    /**
     * Does nothing below API 21, where WindowInsets handling and setStatusBarColor are
     * unavailable; call it once the window exists.
     */
    protected void setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                // Lets the view apply its default insets, then zeroes only the top inset so
                // content draws under the transparent status bar while the left, right and bottom
                // insets stay.
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(
                        defaultInsets.getSystemWindowInsetLeft(),
                        0,
                        defaultInsets.getSystemWindowInsetRight(),
                        defaultInsets.getSystemWindowInsetBottom());
            });
            // Dispatches insets again now, so the listener takes effect without waiting for the
            // next layout change.
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }
    }

}
