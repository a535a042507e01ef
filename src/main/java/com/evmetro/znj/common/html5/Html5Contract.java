/*
 * Defines the calls between the H5 page and its presenter. The presenter proxies requests and
 * loads cart counts, unread status and share data by resource id, page address or news id. The
 * view receives each result through its matching show or callback method. reqId ties a proxied
 * response back to its request.
 */
package com.evmetro.znj.common.html5;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.HashMap;

/**
 * H5 页面
 */
public interface Html5Contract {

    interface View extends BaseView<Presenter> {
        void showHtmlItem(Html5ShareItem item);

        void showWhiteList(String whiteList);

        void onGetShareMetaData(Html5ShareItem item);

        void shareWxFriend();

        void shareWxFriendCircle();

        void agentRequestSuccess(String reqId, String result);

        void agentRequestFail(String reqId);

        void showShoppingCartNum(int num);

        void isShowMessagePoint(int criterionId, int num);
    }

    interface Presenter extends BasePresenter {
        /**
         * 代 H5 发起请求（H5 不能直接跨域访问的接口）
         */
        void agentRequest(String reqId, String reqUrl, HashMap<String, String> paramMap);

        void getShoppingCartNum();

        void getHasMessage();

        /**
         * 按资源 id 查询 H5 页面及其分享信息
         */
        void queryHtml5Share(String resourceId);

        /**
         * 按页面地址查询分享信息
         */
        void queryShareByUrl(String url);

        /**
         * 本地新闻的分享信息
         */
        void getLoacalData(String newsId);
    }
}
