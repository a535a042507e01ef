/*
 * Declares the contract between the real-name authentication presenter and its screens, with one
 * Presenter serving three view kinds. The presenter fetches certify data or a biz token per
 * provider and hands it back through the matching View callback, then confirms success with that
 * provider's ticket, order number or captured data. KindsView gets the available auth types and
 * the outcome of a per-type state check. ResultView only shows a finished AuthenticationBean.
 */
package com.evmetro.znj.mine.settings.authentication.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthTypeBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.authentication.model.KuangShiBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.TencentBizTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.ZMCertifyBean;

import java.util.List;

public interface AuthenticationContract {
    interface View extends BaseView<Presenter> {
        // 唤起支付宝刷脸认证
        void doZMCertifiy(ZMCertifyBean zmCertifyBean);

        void launchCZMCertfyResult(int result);

        void onGetAliCloudRPToken(AliCloudRPTokenBean aliCloudRPTokenBean);

        void onGetTencentBizToken(TencentBizTokenBean tencentBizTokenBean);

        void onGetKuangShiBizToken(KuangShiBizTokenBean kuangShiBizTokenBean);
        void toResult();
    }

    interface Presenter extends BasePresenter {
        void doAuthentication(String name, String id);

        // 阿里云实名认证
        void getAliRealToken(String name, String mIdCardNumber);

        void authRealSuccess(String ticketId);
        // 腾讯云实名认证
        void getTencentBizToken(String name, String id);

        void authTencentAuthSuccess(String orderNo);

        // 旷世KYC认证
        void getKuangShiBizToken(String name, String id);
        /**
         * Unlike the other success calls, this one takes the name, id and biz token again along
         * with the image bytes, not a single ticket or order id.
         */
        void authKuangShiAuthSuccess(String name, String id, String bizToken, byte[] imageBestAuthenticated);

        /**
         * authType uses the same values that KindsOfAuthActivity reads from AuthTypeBean.getValue,
         * such as 1 for the ID entry.
         */
        void checkAuthState(int authType);

        void getResultData();

        void queryAuthAvailableType();

    }

    interface KindsView extends BaseView<AuthenticationContract.Presenter> {

        void onAuthType(List<AuthTypeBean> authTypeBeanList);

        void toResult();

        /**
         * Returns the checked type with the status so the view knows which flow to open.
         */
        void onCheckAuthState(int mAuthType, Boolean status);
    }

    /**
     * 实名认证结果回调
     */
    interface ResultView extends BaseView<Presenter> {
        void showContent(AuthenticationBean result);
    }
}
