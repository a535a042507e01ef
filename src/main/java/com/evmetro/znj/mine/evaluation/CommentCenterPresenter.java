/*
 * Presenter for the evaluation center. Each call builds a request through the user service,
 * unwraps the JSON envelope, retries on failure and passes the result to the view. Every
 * subscription goes through addSubscribe, so the base presenter can dispose of it. The constructor
 * registers itself on the view, so the view holds its presenter as soon as this object exists.
 */
package com.evmetro.znj.mine.evaluation;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价中心：待评价数量、各状态的订单列表、删除订单
 */
public class CommentCenterPresenter extends RxPresenter implements CommentCenterContract.Presenter {
    /**
     * Rows per page, sent with every list request.
     */
    private static final int PAGE_SIZE = 10;

    private final CommentCenterContract.View mView;
    /**
     * Taken once from the RetrofitManager singleton when the presenter is created.
     */
    private final UserService mUserService = RetrofitManager.getInstance().getUserService();

    public CommentCenterPresenter(Context context, CommentCenterContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void getCommentNum() {
        // Unlike the other two requests, no view is given to the retry transformer or the observer
        // here. The count reaches the view already converted to a string.
        addSubscribe(mUserService.getCommonCount("gdmmOrder", "waitCommentNum")
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<CommonCountBean>() {
                    @Override
                    public void onNext(CommonCountBean bean) {
                        mView.updateItemNum(String.valueOf(bean.getTotalNum()));
                    }
                }));
    }

    @Override
    public void getCommentList(int status, final int page) {
        // Example: status 6 and page 1 send service_name=gdmmOrder, status=6, page=1 and rows=10.
        Map<String, Object> params = new HashMap<>();
        params.put("service_name", "gdmmOrder");
        params.put("status", status);
        params.put("page", page);
        params.put("rows", PAGE_SIZE);
        addSubscribe(mUserService.queryOrderList(params)
                .map(RxUtil.<List<OrderInfo>>transformerJson())
                .compose(RxUtil.<List<OrderInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<OrderInfo>>(mView) {
                    @Override
                    public void onNext(List<OrderInfo> list) {
                        // Page is final so this callback can read it. Page 1 counts as a fresh
                        // load, so showContent replaces the list; any later page appends.
                        mView.showContent(list, page == 1);
                    }
                }));
    }

    @Override
    public void deleteOrder(int orderId, final int position) {
        // transformerBaseJson turns the response into a Boolean. Only this request gets the
        // loading indicator.
        addSubscribe(mUserService.deleteOrder("gdmmOrder", orderId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The emitted Boolean is not inspected, so any value that arrives reports
                        // the row at position as deleted.
                        mView.showDeleteOrderSuccess(position);
                    }
                }));
    }
}
