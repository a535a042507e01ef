/*
 * Pairs the private-message detail view with its presenter. The presenter loads pages of messages
 * and sends text or images. The view receives each loaded page, or each sent message.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * 私信详情
 */
public interface IMessageDetailContract {

    interface View extends BaseView<Presenter> {
        /**
         * @param page 1 为最新一页，之后为更早的消息
         */
        void showMessages(IMsgDetailBean bean, int page);

        void showSentMessage(IMsgDetailItemBean item);
    }

    interface Presenter extends BasePresenter {
        void getMessages(int page);

        void sendText(String content);

        void sendImage(String path);
    }
}
