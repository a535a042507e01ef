/*
 * Drives the identity-verification screens by calling UserService endpoints and passing the parsed
 * results to one of three view callbacks. Every request uses the same chain: call an endpoint, map
 * the raw response through an RxUtil JSON transformer, add an RxUtil retry transformer and
 * sometimes a loading indicator, then subscribe with a SimpleDisposableObserver whose onNext
 * updates the view. Each resulting disposable is handed to addSubscribe from the RxPresenter base.
 * Several flows come in pairs: a get...Token method delivers a token to the view, and a matching
 * auth...Success method later reports the outcome, after which the view is told to move on through
 * toResult.
 */
package com.evmetro.znj.mine.settings.authentication.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthDetailBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthTypeBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;
import com.evmetro.znj.mine.settings.authentication.presenter.contract.AuthenticationContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One class serves three screens: the result page, the verification page and the method-selection
 * page, told apart by which constructor created it.
 */
public class AuthenticationPresenter extends RxPresenter implements AuthenticationContract.Presenter {
    /**
     * Used only by getResultData, and set only by the ResultView constructor.
     */
    private AuthenticationContract.ResultView resultView;
    /**
     * Used by the verification, token and success-report methods, and set only by the View
     * constructor.
     */
    private AuthenticationContract.View view;
    /**
     * Used only by checkAuthState and queryAuthAvailableType, and set only by the KindsView
     * constructor.
     */
    private AuthenticationContract.KindsView kindsView;
    /**
     * Final and assigned once in the private constructor, which every public constructor chains to
     * first.
     */
    private final UserService mUserService;

    /**
     * Private, so a presenter is always created with exactly one view; the other two view fields
     * stay null.
     */
    private AuthenticationPresenter(){
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * Only getResultData may be called on a presenter built this way, since the other methods use
     * view or kindsView.
     */
    public AuthenticationPresenter(AuthenticationContract.ResultView resultView) {
        this();
        this.resultView = resultView;
    }

    /**
     * Suits every method that reports through view, but not getResultData, checkAuthState or
     * queryAuthAvailableType.
     */
    public AuthenticationPresenter(AuthenticationContract.View view) {
        this();
        this.view = view;
    }

    /**
     * Suits only checkAuthState and queryAuthAvailableType.
     */
    public AuthenticationPresenter(AuthenticationContract.KindsView view) {
        this();
        this.kindsView = view;
    }

    @Override
    public void getResultData() {
        // The observer gets no view argument, although the retry transformer is given resultView.
        addSubscribe(mUserService.getAuthenticationInfo()
                .map(RxUtil.<AuthenticationBean>transformerJson())
                .compose(RxUtil.<AuthenticationBean>transformerRetryWhen(resultView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>() {
                    @Override
                    public void onNext(AuthenticationBean authenticationBean) {
                        super.onNext(authenticationBean);
                        resultView.showContent(authenticationBean);
                    }
                }));
    }

    public void doZMAuthentication(String name, String idNo) {
        // The certification URL is fetched with fixed type and action arguments plus a callback
        // URI; the result is forwarded only when the parsed bean is non-null.
        addSubscribe(mUserService.getZMCertificationUrl("aLi","face",name,idNo,"scmeyourappid://zhima.certification")
        .map(RxUtil.<ZMCertifyBean>transformerJson())
        .compose(RxUtil.<ZMCertifyBean>transformerRetryWhen(view))
        .subscribeWith(new SimpleDisposableObserver<ZMCertifyBean>(view) {
            @Override
            public void onNext(ZMCertifyBean certifyBean) {
                super.onNext(certifyBean);
                if (certifyBean != null){
                    view.doZMCertifiy(certifyBean);
                }
            }
        }));
    }

    @Override
    public void doAuthentication(final String name, final String idNo) {
        // Uses transformerBaseJson rather than transformerJson because the caller needs only a
        // Boolean outcome, not a data bean.
        addSubscribe(mUserService.doAuthentication(name,idNo)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean s) {
                        super.onNext(s);
                        // The Boolean value is ignored, so any emitted value moves the view to the
                        // result screen.
                        view.toResult();
                    }

                    // Both overrides only call super, so errors and completion are handled
                    // entirely by SimpleDisposableObserver.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /*认证结果反馈给服务器*/
    public void sendZMCertfyResult(String certNo,String userName,String idNo,final boolean isPassed){
        // The isPassed flag is sent as 1 or 0, so true becomes 1.
        addSubscribe(mUserService.sendZMCertifyResult(certNo,userName,"2",idNo,isPassed ? 1 : 0)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // A failed certification is still reported to the server, but only a
                        // passed one moves the view on, always with the argument 0.
                        if (isPassed){
                            view.launchCZMCertfyResult(0);
                        }
                    }
                    }));
    }

    @Override
    public void checkAuthState(final int authType) {
        // Loads the user's authentication state, then reduces it to a single Boolean for the
        // requested authType.
        addSubscribe(mUserService.getUserAuthState()
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(kindsView))
                .map(authenticateToHost -> {
                    if(authenticateToHost != null){
                        final List<AuthDetailBean> authenticationList = authenticateToHost.getAuthenticationList();
                        if(authenticationList != null){
                            for(AuthDetailBean authDetail : authenticationList){
                                if(authDetail.getType() == authType && authDetail.getCanUseTimes() > 0){
                                    return true;
                                }
                            }
                        }
                    }
                    // Also reached for an empty list or when no entry has uses left.
                    return false;
                }).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // The requested authType is passed back with the result, so the view can tell
                // which check answered.
                kindsView.onCheckAuthState(authType, success);
            }
        }));
    }

    @Override
    public void getAliRealToken(String name, String idNo) {
        // The token bean is forwarded without a null check, unlike doZMAuthentication.
        addSubscribe(mUserService.getAliCloudRPToken("aLiReal","real",name,idNo)
                .map(RxUtil.<AliCloudRPTokenBean>transformerJson())
                .compose(RxUtil.<AliCloudRPTokenBean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<AliCloudRPTokenBean>(view) {
                    @Override
                    public void onNext(AliCloudRPTokenBean tokenBean) {
                        super.onNext(tokenBean);
                        view.onGetAliCloudRPToken(tokenBean);
                    }
                }));
    }

    @Override
    public void authRealSuccess(String bizNo) {
        // The second half of the getAliRealToken flow: bizNo comes from the verification the token
        // started, and success leads to toResult.
        addSubscribe(mUserService.authRealSuccess(bizNo)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.toResult();
                    }
                }));
    }

    @Override
    public void getTencentBizToken(String name, String idNo) {
        // Same shape as getAliRealToken, with its own fixed type and action arguments, and the
        // bean is forwarded without a null check.
        addSubscribe(mUserService.getTencentBizToken("tencentCloud","invoke",name,idNo)
                .map(RxUtil.<TencentBizTokenBean>transformerJson())
                .compose(RxUtil.<TencentBizTokenBean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<TencentBizTokenBean>(view) {
                    @Override
                    public void onNext(TencentBizTokenBean bizTokenBean) {
                        super.onNext(bizTokenBean);
                        view.onGetTencentBizToken(bizTokenBean);
                    }
                }));
    }

    @Override
    public void authTencentAuthSuccess(String bizNo) {
        // Completes the getTencentBizToken flow and, like the other success reports, ignores the
        // Boolean value.
        addSubscribe(mUserService.authTencentSuccess(bizNo)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.toResult();
                    }
                }));
    }

    @Override
    public void getKuangShiBizToken(String name, String idNo) {
        // Fetches the token that authKuangShiAuthSuccess later reports back with its captured
        // image.
        addSubscribe(mUserService.getKuangShiBizToken("kuangShi","invoke",name,idNo)
                .map(RxUtil.<KuangShiBizTokenBean>transformerJson())
                .compose(RxUtil.<KuangShiBizTokenBean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<KuangShiBizTokenBean>(view) {
                    @Override
                    public void onNext(KuangShiBizTokenBean bizTokenBean) {
                        super.onNext(bizTokenBean);
                        view.onGetKuangShiBizToken(bizTokenBean);
                    }
                }));
    }

    @Override
    public void authKuangShiAuthSuccess(String bizNo,String name, String idNo,byte[] imageData) {
        // Each text field becomes its own text/plain RequestBody so that it can be sent as one
        // part of the multipart request.
        RequestBody certCode = RequestBody.create(MediaType.parse("text/plain"), bizNo);
        RequestBody certId = RequestBody.create(MediaType.parse("text/plain"), name);
        RequestBody certName = RequestBody.create(MediaType.parse("text/plain"), idNo);
        // A null media type leaves the image part without a Content-Type; the bytes are sent as
        // given.
        RequestBody image = RequestBody.create(null, imageData);
        // The image goes in a form field named meglive_data, with a fixed file name.
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("meglive_data", "meglive_data.jpg", image);
        addSubscribe(mUserService.authKuangShiSuccess(certCode,certId,certName,imagePart)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        view.toResult();
                    }
                }));
    }

    @Override
    public void queryAuthAvailableType(){
        // The list of available methods is passed to the view as it is, with no filtering and no
        // null check.
        addSubscribe(mUserService.queryAuthType("gdmmDictionary","queryAuthenticationType")
                .map(RxUtil.<List<AuthTypeBean>>transformerJson())
                .compose(RxUtil.<List<AuthTypeBean>>transformerRetryWhen())
                .compose(RxUtil.<List<AuthTypeBean>>applyLoadingIndicator(kindsView))
                .subscribeWith(new SimpleDisposableObserver<List<AuthTypeBean>>() {
                    @Override
                    public void onNext(List<AuthTypeBean> authTypeBeen) {
                        super.onNext(authTypeBeen);
                        kindsView.onAuthType(authTypeBeen);
                    }
                }));
    }
}
