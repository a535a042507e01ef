/*
 * Collects a name and a national ID number, checks them, then starts one of several real-name
 * verification flows, chosen by the auth type taken from the launching intent. onNextStep
 * validates the input through checkUserInput, stores name and identityString, and asks the
 * presenter for a token or a direct check. The presenter answers through the View callbacks below,
 * which hand the token to an SDK or an external app and report the outcome back to the presenter.
 * Success ends in toResult or launchCZMCertfyResult, which open the result page and finish with
 * RESULT_OK. Failures go to showErrorCallback, and the external-app flow returns later as an
 * event-bus event handled by eventHandle.
 */
package com.evmetro.znj.mine.settings.authentication.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.CheckIdCard;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifiyResult;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.AuthenticationPresenter;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.KeyboardHelper;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.aliyun.auth.AlirpSdk;
import com.lorverio.lib.kuangshi.auth.KuangshiAuth;
import com.lorverio.lib.tencent.auth.TencentAuth;

import java.net.URLEncoder;
import java.util.List;

public class FaceIdentifyActivity extends BaseActivity<AuthenticationContract.Presenter> implements AuthenticationContract.View {

    /**
     * Event code that eventHandle matches to recognise the certification result posted on the
     * event bus; the sender must use the same value.
     */
    public static final int ZM_RETURN_CODE = 2018;

    ToolbarActionbar actionbar;

    EditText userNameEt;

    EditText idNumEt;

    TextView bindPhone;
    AwesomeTextView tips;

    AwesomeTextView nextStep;
    KeyboardView mKeyboardView;

    private AuthenticationPresenter mPresenter;
    private String tel;
    private String bizNo;

    /**
     * Filled by checkUserInput and read again by eventHandle and the face-check callback, so they
     * hold whatever input was last validated.
     */
    private String name;
    private String identityString;
    /**
     * Selects both the toolbar title in initView and the flow in onNextStep; it defaults to 1 when
     * the intent has no key_auth_type extra.
     */
    private int authType;
    /**
     * Forwarded to the result page by both toResult and launchCZMCertfyResult.
     */
    private boolean isFromRefund;


    @Override
    protected void parserIntent() {
        super.parserIntent();
        authType = getIntent().getIntExtra("key_auth_type", 1);
        isFromRefund = getIntent().getBooleanExtra("key_from_refund", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so eventHandle can receive a result
        // posted while the user is in the external app.
        EventBusUtil.register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void eventHandle(EventBean bean) {
        if (bean.getEventCode() == ZM_RETURN_CODE) {
            // Example: JSON that converts to a result with passed true sends the stored name, the
            // stored ID, its biz_no and true to the presenter; a payload that fails conversion is
            // dropped without any message.
            String string = (String) bean.getData();
            Log.d("TAG", "STRING ===>" + string);
            ZMCertifiyResult data = Util.convertJsonToObject(string, ZMCertifiyResult.class);
            if (null == data) {
                return;
            }
            mPresenter.sendZMCertfyResult(name, identityString, data.getBiz_no(), data.isPassed());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Added on each resume and removed in onStop, so the shared watcher does not pile up
        // across repeated resumes.
        userNameEt.addTextChangedListener(textWatcher);
        idNumEt.addTextChangedListener(textWatcher);
    }

    private void initData() {
        // Created after initView has run, so nothing reached from initView may use mPresenter.
        mPresenter = new AuthenticationPresenter(this);

        //init kuangshi api
        KuangshiAuth.init(this, "com.evmetro.znj");

    }

    private void initView() {

        KeyboardHelper keyboardHelper = new KeyboardHelper(this, mKeyboardView);
        keyboardHelper.attachTo(idNumEt);

        // Any value without its own case, such as 5, shows the same title as type 3.
        switch (authType) {
            case 1:
                actionbar.setTitle(R.string.title_id_identify);
                break;
            case 2:
                actionbar.setTitle(R.string.title_face_identify);
                break;
            case 3:
                actionbar.setTitle(R.string.title_tel_identify);
                break;
            case 4:
                actionbar.setTitle(R.string.title_alicloud_rp_identify);
                break;
            case 6:
                actionbar.setTitle(R.string.title_tencent_identify);
                break;
            case 7:
                actionbar.setTitle(R.string.title_kuangshi_identify);
                break;
            default:
                actionbar.setTitle(R.string.title_tel_identify);
                break;
        }


        // A logged-out user leaves this screen at once; otherwise the bound phone loads
        // asynchronously and fills bindPhone when it arrives, and errors are only printed.
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(userInfo -> {
                tel = userInfo.getPhone();
                bindPhone.setText(tel);
            }, Throwable::printStackTrace);
        } else {
            finish();
        }

        String startText = tips.getText().toString();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(startText);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Util.resolveColor(R.color.app_label_3));
        // Colours characters 0 to 4 of the existing tip text, so the layout text needs at least
        // five characters for setSpan to accept this range.
        spannableString.setSpan(foregroundColorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tips.setText(spannableString);


    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_face_identify);
    }

    public void onNextStep() {
        if (!checkUserInput()) { //验证用户名和身份证是否有效
            return;
        }
        // Each case hands the validated name and ID to a different presenter call; types with no
        // case here, including 3, start nothing.
        switch (authType) {
            case 1:
                mPresenter.doAuthentication(name, identityString);
                break;
            case 2:
                mPresenter.doZMAuthentication(name, identityString);
                break;
            case 4:
                mPresenter.getAliRealToken(name, identityString);
                break;
            case 6:
                mPresenter.getTencentBizToken(name, identityString);
                break;
            case 7:
                mPresenter.getKuangShiBizToken(name, identityString);
                break;
        }
    }

    private boolean checkUserInput() {
        name = userNameEt.getText().toString();
        // An empty name only moves focus to the field and shows no toast, unlike an invalid ID.
        if (TextUtils.isEmpty(name)) {
            userNameEt.requestFocus();
            return false;
        }
        identityString = idNumEt.getText().toString();

        // Checked on an uppercase copy, so lowercase letters are checked as uppercase, while
        // identityString keeps the case the user typed.
        CheckIdCard checker = new CheckIdCard(identityString.toUpperCase());
        if (!checker.validate()) {
            ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_id_error));
            return false;
        }

        return true;
    }

    @Override
    public void showErrorCallback(Throwable e) {
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            Log.d("TAG", "CODE===>" + code);
            // These three codes open the result page with the code instead of the generic error
            // handling; only 11002 also closes this screen, so after 11001 or 11003 the user can
            // come back here.
            if (code == 11001 || code == 11002 || code == 11003) {
                // 跳转到结果页
                NavigationUtil.realNameAuthenticationResult(this, code);
                if (code == 11002){
                    finish();
                }
            } else {
                super.showErrorCallback(e);
            }
        } else {
            super.showErrorCallback(e);
        }
    }

    @Override
    public void toResult() {
        NavigationUtil.realNameAuthenticationResult(this, true, isFromRefund);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * One watcher serves both fields, so typing in either field re-filters the name and
     * re-evaluates the button.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            String oldNameText = userNameEt.getText().toString();
            String newNameText = Tool.filterCharByZw(oldNameText);
            if (!oldNameText.equals(newNameText)) {
                // When filterCharByZw changes the name, the listener is detached around setText,
                // since setText would otherwise call onTextChanged again from inside itself; the
                // cursor then moves to the end of the filtered text.
                userNameEt.removeTextChangedListener(this);
                userNameEt.setText(newNameText);
                userNameEt.addTextChangedListener(this);
                userNameEt.setSelection(newNameText.length());
            }

            // Only checks that both fields are non-empty; the real validation waits for
            // checkUserInput when the button is pressed.
            if (!TextUtils.isEmpty(userNameEt.getText().toString()) && !TextUtils.isEmpty(idNumEt.getText().toString())) {
                nextStep.setEnabled(true);
            } else {
                nextStep.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onStop() {
        userNameEt.removeTextChangedListener(textWatcher);
        idNumEt.removeTextChangedListener(textWatcher);
        super.onStop();
    }


    /**********************************************  芝麻 start  *************************************************/

    @Override
    public void doZMCertifiy(ZMCertifyBean zmCertifyBean) {
        // The certify response supplies both the biz number kept here and the URL opened in the
        // external app.
        bizNo = zmCertifyBean.getBizNo();
        doVerify(zmCertifyBean.getUrl());
    }

    @Override
    public void launchCZMCertfyResult(int result) {
        // Unlike toResult, passes the numeric result and a true flag to the result page.
        NavigationUtil.realNameAuthenticationResult(this, result, true, isFromRefund);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 唤起支付宝 开始认证
     *
     * @param url 地址
     */
    private void doVerify(String url) {
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            // The certify URL is percent-encoded with the platform default charset, so it survives
            // as the url query parameter of the alipays deep link.
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(action);
        } else {
            // When no app handles the scheme, the user can open the download page in a browser or
            // dismiss the dialog.
            new AlertDialog.Builder(this).setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

        }
    }

    /**
     * 判断支付宝客户端是否已安装，建议调用H5页面认证之前首先调用此接口
     */
    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // True when at least one activity resolves the bare scheme; a null list counts as not
        // installed.
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    /**********************************************  芝麻 end  *************************************************/




    /**
     * 阿里云实名认证
     */

    @Override
    public void onGetAliCloudRPToken(AliCloudRPTokenBean aliCloudRPTokenBean) {
        // When the SDK calls back, the presenter is given the ticket id from the same token
        // response.
        AlirpSdk.start(aliCloudRPTokenBean.getToken(), this, result ->
                mPresenter.authRealSuccess(aliCloudRPTokenBean.getTicketId()));
    }

    /**
     * 腾讯云实名认证
     */
    @Override
    public void onGetTencentBizToken(TencentBizTokenBean tencentBizTokenBean) {
        // Order number, sign, face id and nonce all come from the token response, the logged-in
        // uid is passed as a string, and the same order number goes with the success report.
        TencentAuth.openCloudFaceService(this, "YOUR_TENCENT_APP_ID", "YOUR_TENCENT_LICENCE",
                tencentBizTokenBean.getOrderNo(), tencentBizTokenBean.getSign(), tencentBizTokenBean.getFaceId(),
                tencentBizTokenBean.getNonce(), String.valueOf(LoginManager.getUid()), result -> mPresenter.authTencentAuthSuccess(tencentBizTokenBean.getOrderNo()));
    }

    /**
     * 北京旷世认证
     */
    @Override
    public void onGetKuangShiBizToken(KuangShiBizTokenBean kuangShiBizTokenBean) {
        String bizToken = kuangShiBizTokenBean.getBiz_token();
        // The lambda reads name and identityString when it runs, so it sends the values stored by
        // the last checkUserInput, together with the token and the image the SDK returns.
        KuangshiAuth.start(this, bizToken, imageBestAuthenticated ->
                mPresenter.authKuangShiAuthSuccess(name, identityString, bizToken, imageBestAuthenticated));
    }

}
