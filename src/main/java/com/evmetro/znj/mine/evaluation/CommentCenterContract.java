/*
 * Links the evaluation-center screen to its presenter. The presenter fetches the pending-comment
 * count, paged order lists for each status and order deletions, then reports back through the
 * view's callbacks.
 */
package com.evmetro.znj.mine.evaluation;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.List;

/**
 * 评价中心：待评价、已评价、待追评的订单
 */
public interface CommentCenterContract {

    interface View extends BaseView<Presenter> {

        /**
         * When isRefresh is true the view replaces its list; when false it appends the rows.
         */
        void showContent(List<OrderInfo> mDataList, boolean isRefresh);

        /**
         * Position is the adapter index that was passed to deleteOrder, returned so the view can
         * remove that row.
         */
        void showDeleteOrderSuccess(int position);

        /**
         * 待评价数量
         */
        void updateItemNum(String num);
    }

    interface Presenter extends BasePresenter {

        void getCommentNum();

        /**
         * status：6 待评价，7 已评价，8 待追评
         */
        void getCommentList(int status, int page);

        void deleteOrder(int orderId, int position);
    }
}
