/*
 * Does for fragments what BaseActivity does for screens: the same loading, empty, offline and
 * error-to-hook flow, spread over the fragment view lifecycle. onCreate caches the host activity
 * and the progress helper and can register with EventBus. onCreateView inflates getLayoutId() and
 * finds an optional status-bar spacer, and onViewCreated binds views and looks up the optional
 * StatefulLayout. getContext is overridden to return the cached host, which every toast, dialog
 * and navigation call here uses. Error codes go through the same mapping as the activity, except
 * that 31211 and 31210 have no hooks and fall into the toast branch.
 */
package com.evmetro.znj.common;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.http.exception.GsonSyntaxException;
import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;

import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView<T>{

    private Unbinder mUnBinder;
    /**
     * 布局中的状态控件，布局中没有时为null
     */
    private StatefulLayout mStateFullLayout;
    /**
     * Set in onCreate by casting getActivity(), so a host that is not a BaseActivity throws
     * ClassCastException there; it is null before onCreate.
     */
    protected BaseActivity mContext;
    protected ProgressUtil mProgressUtil;
    /**
     * Spacer view with id status_holder; null when the layout lacks one, and sized only by
     * showStatusBarHolder.
     */
    private View mStatusHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (BaseActivity) getActivity();
        mProgressUtil = ProgressUtil.instance();
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mStatusHolder = view.findViewById(R.id.status_holder);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, so bound fields and mStateFullLayout are valid only after the view
        // has been created.
        mUnBinder = ButterKnife.bind(this, view);
        mStateFullLayout = view.findViewById(R.id.state_full_layout);
    }

    /**
     * Layout resource that onCreateView inflates.
     */
    protected abstract int getLayoutId();

    /**
     * Does nothing without the spacer or below API 19. With show true, the spacer takes the status
     * bar height from BarUtils and becomes visible; with false it becomes GONE and takes no space.
     * If the spacer has no layout params, nothing changes, not even its visibility.
     */
    protected void showStatusBarHolder(boolean show) {
        if (mStatusHolder != null && Build.VERSION.SDK_INT >= 19) {
            if (show) {
                ViewGroup.LayoutParams params = mStatusHolder.getLayoutParams();
                if (params == null) {
                    return;
                }
                params.height = BarUtils.getStatusBarHeight(getContext());
                mStatusHolder.setLayoutParams(params);
                mStatusHolder.setVisibility(View.VISIBLE);
            } else {
                mStatusHolder.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading() {
        // Passes the cached host activity, not the fragment, to the progress helper.
        mProgressUtil.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Same choice as the activity: the StatefulLayout loading state appears only when
        // hasContent() is false and the layout exists; otherwise a dialog appears. msg is not
        // used.
        if (!hasContent()) {
            if (mStateFullLayout == null) {
                mProgressUtil.showLoading(getContext());
            } else {
                mStateFullLayout.showLoading();
            }
        } else {
            mProgressUtil.showLoading(getContext());
        }
    }

    @Override
    public void hideLoading(String msg) {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    public void showErrorCallback(Throwable tr) {
        // Same chain as the activity: a false result from handleError falls through to the next
        // check and ends at showEmptyView.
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
            // Host-lookup and SSL failures show the offline state and skip handleError and its
            // toast.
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
     * Matches the same codes as the activity up to 7007. Everything else reaches the else branch,
     * so code 31211 with message "x" toasts "x" and returns false, which leads on to
     * showEmptyView.
     */
    private boolean handleError(int code, String message, String data) {
        if (code == 9001
                || code == 99001) {
            // 未登录或登录失效
            NavigationUtil.toLogin(getContext());
            return true;
        } else if (code == RxUtil.CODE_SUCCESS) {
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
        } else {
            if (!StringUtils.isEmpty(message)) {
                Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return false;
        }
    }

    /**
     * Private here, so subclasses cannot call it, unlike the activity's protected version; the
     * behaviour is otherwise the same.
     */
    private void showNetworkOffline() {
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
                    startActivity(new Intent(getContext(), NetworkTipsActivity.class));
                }
            });
        }
    }

    /**
     * hasContent() decides which of the two acts, and neither acts without a StatefulLayout.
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
    public BaseActivity getContext() {
        return mContext;
    }

    @Override
    public void onDestroy() {
        // Unregisters under the same isRegisterEventBus check as onCreate, so an override must not
        // change its answer.
        super.onDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        mProgressUtil.dismiss();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    /**
     * Main-thread subscriber that forwards only non-null EventBean objects to eventHandle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
        if (event != null) {
            eventHandle(event);
        }
    }

    public void eventHandle(EventBean event) {

    }

    public boolean isRegisterEventBus() {
        return false;
    }

    protected boolean hasContent() {
        return true;
    }

    protected void onRetryFetchData() {

    }

    /**
     * Public here but protected in the activity; null or empty keeps the StatefulLayout's default
     * empty text.
     */
    public String getEmptyText() {
        return null;
    }

    /**
     * Offset for the top offline banner; the default is 0.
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

    @Override
    public void setPresenter(T presenter) {

    }

}
