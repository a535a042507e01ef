/*
 * Pairs the view and presenter roles of the ad hop page. The presenter fetches coupons, red
 * packets, post and module details and logs user actions. The view receives forum details for
 * permission checks and decides whether failures show a dialog.
 */
package com.evmetro.znj.common.ad;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;

/**
 * 广告、推送点开后的跳转
 */
public interface CommonAdContract {

    interface View extends BaseView<Presenter> {
        /**
         * 请求出错时是否弹框提示（否则直接关闭）
         */
        void setNeedErrorDialog(boolean needErrorDialog);

        void checkCartPermission(ForumDetailInfo data);

        void checkForumMoudle(ForumDetailBaseInfoBean data);
    }

    interface Presenter extends BasePresenter {
        void directGetCoupon(String resourceId);

        void directGetRedBag(String resourceId);

        void getFmPostDetail(int postId);

        void getForumCartDetailById(String postId);

        void getForumMoudleDetailById(String id);

        void userActionLog(BaseAdBean data);
    }
}
