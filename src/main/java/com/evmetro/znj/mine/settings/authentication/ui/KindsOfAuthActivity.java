/*
 * Shows the available real-name authentication methods and starts the one the user picks. On
 * create it builds an AuthenticationPresenter and asks it for the available types. onAuthType then
 * inflates one row per type, each with its icon and click handler. A click, after a permission
 * request for the AliCloud and KuangShi flows, asks the presenter to check that type's state, and
 * onCheckAuthState opens either face identification or the result screen. The refund flag from the
 * intent is forwarded to those screens, and a RESULT_OK from any started activity closes this one.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.widget.DividerLinearLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.authentication.model.AuthTypeBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class KindsOfAuthActivity extends BaseActivity<AuthenticationContract.Presenter> implements AuthenticationContract.KindsView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mActionbar;

    /**
     * Filled by onAuthType, which clears it and adds one inflated row per available type.
     */
    @BindView(R.id.kinds)
    DividerLinearLayout kindsList;

    @BindView(R.id.auth_id)
    View auth_id;
    @BindView(R.id.auth_id_text)
    TextView auth_id_text;

    @BindView(R.id.auth_alipay_face)
    View auth_alipay_face;
    @BindView(R.id.auth_alipay_face_text)
    TextView auth_alipay_face_text;

    @BindView(R.id.auth_alicloud_rp)
    View auth_alicloud_rp;
    @BindView(R.id.auth_alicloud_rp_text)
    TextView auth_alicloud_rp_text;

    @BindView(R.id.auth_tencent)
    View auth_tencent;
    @BindView(R.id.auth_tencent_text)
    TextView auth_tencent_text;

    @BindView(R.id.auth_kuangshi)
    View auth_kuangshi;
    @BindView(R.id.auth_kuangshi_text)
    TextView auth_kuangshi_text;

    /**
     * Null until initData runs in onCreate, and every checkAuthState call goes through it.
     */
    private AuthenticationPresenter mAuthenticationPresenter;
    /**
     * Read from key_from_refund (default false) and passed on to both the face identification and
     * result screens.
     */
    private boolean isFromRefund;


    @Override
    protected void parserIntent() {
        super.parserIntent();
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // Runs last because the query's onAuthType callback writes into kindsList.
        initData();
    }

    private void initData() {
        mAuthenticationPresenter = new AuthenticationPresenter(this);
        mAuthenticationPresenter.queryAuthAvailableType();
    }

    private void initView() {
        mActionbar.setActionBarBg(R.color.transparent);
        mActionbar.hideDivider();
        mActionbar.setTitle(R.string.settings_real_name_auth, R.color.white);
        mActionbar.setLefDrawable(R.drawable.ic_back_press);
        TranslucentBarUtils.setStatusBarColor(getWindow(), Color.BLACK);

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_kinds_of_auth);
    }

    @OnClick(R.id.auth_id)
    public void authWithId() {
        // Type 1 matches the case 1 row in onAuthType, and each handler below passes its row's
        // value the same way.
        checkAuthState(1);
    }

    @OnClick(R.id.auth_alipay_face)
    public void authWithAlipayFace() {
        checkAuthState(2);
    }

    @OnClick(R.id.auth_alicloud_rp)
    public void authAliCloudRP() {
        // Camera and vibrate permissions are requested first. The type 4 check runs only once they
        // are granted; otherwise a toast lists the denied permissions.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                checkAuthState(4);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                            }
                        });
    }

    @OnClick(R.id.auth_tencent)
    public void authTencent() {
        // The Tencent flow requests no runtime permissions here before checking type 6.
        checkAuthState(6);
    }

    @OnClick(R.id.auth_kuangshi)
    public void authKuangShi() {
        // Same pattern as type 4, but it also asks for external storage write permission before
        // checking type 7.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                checkAuthState(7);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
                            }
                        });

    }

    /**
     * Sends the type to the presenter, whose answer comes back through onCheckAuthState.
     */
    private void checkAuthState(int type) {
        mAuthenticationPresenter.checkAuthState(type);
    }

    @Override
    public void onCheckAuthState(int mAuthType, Boolean status) {
        // On true it opens face identification for the checked type with the refund flag. On false
        // it opens the result screen with code 11002 and keeps this activity open.
        if (status) {
            NavigationUtil.toFaceIdentify(this, mAuthType, isFromRefund);
        } else {
            NavigationUtil.realNameAuthenticationResult(this, 11002);
        }
    }

    @Override
    public void toResult() {
        // Opens the result screen as a success with the refund flag, then finishes so back does
        // not return to this list.
        NavigationUtil.realNameAuthenticationResult(this, true, isFromRefund);
        finish();
    }

    @Override
    public void onAuthType(List<AuthTypeBean> authTypeBeanList) {
        // An empty list returns early and leaves whatever rows kindsList already shows.
        if (ListUtils.isEmpty(authTypeBeanList)) {
            return;
        }
        // Clearing first makes a repeated callback rebuild the list instead of appending duplicate
        // rows.
        kindsList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (AuthTypeBean authTypeBean : authTypeBeanList) {
            // Inflated against kindsList for its layout params but not attached, so the addView
            // below attaches it exactly once.
            View childItemView = inflater.inflate(R.layout.layout_child_auth_kind, kindsList, false);
            TextView childItemTextView = childItemView.findViewById(R.id.auth_text);
            childItemTextView.setText(authTypeBean.getName());
            // A value outside 1, 2, 4, 6 and 7 still gets a row with its name, but no icon and no
            // click handler. A value of 4, for example, gets the AliCloud icon, and a tap runs the
            // permission request before checking type 4.
            switch (authTypeBean.getValue()) {
                case 2:
                    DrawableUtils.setTextViewLeftDrawable(childItemTextView, R.drawable.ic_auth_alipay_face);
                    childItemView.setOnClickListener(view -> authWithAlipayFace());
                    break;
                case 1:
                    DrawableUtils.setTextViewLeftDrawable(childItemTextView, R.drawable.ic_auth_id);
                    childItemView.setOnClickListener(view -> authWithId());
                    break;
                case 4:
                    DrawableUtils.setTextViewLeftDrawable(childItemTextView, R.drawable.ic_auth_alicloud_rp);
                    childItemView.setOnClickListener(view -> authAliCloudRP());
                    break;
                case 6:
                    DrawableUtils.setTextViewLeftDrawable(childItemTextView, R.drawable.ic_auth_tencent);
                    childItemView.setOnClickListener(view -> authTencent());
                    break;
                case 7:
                    DrawableUtils.setTextViewLeftDrawable(childItemTextView, R.drawable.ic_auth_kuangshi);
                    childItemView.setOnClickListener(view -> authKuangShi());
                    break;
            }
            kindsList.addView(childItemView);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity started from here that returns RESULT_OK closes this screen; the request
        // code is not checked.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

}
