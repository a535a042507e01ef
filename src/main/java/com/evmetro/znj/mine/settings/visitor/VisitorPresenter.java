/*
 * Loads a page of visitors and deletes single visitors through one UserService, passing results
 * back to the view. Both requests carry the service name gdmmVisitor and are registered through
 * addSubscribe.
 */
package com.evmetro.znj.mine.settings.visitor;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class VisitorPresenter extends RxPresenter implements VisitorContract.Presenter {

    private final VisitorContract.View mView;
    private final UserService mUserService;

    public VisitorPresenter(VisitorContract.View view) {
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void queryVisitorList(int page, int pageSize) {
        // Unlike the other requests, this one calls transformerRetryWhen without the view and
        // instead hands the view to applyLoadingIndicator.
        addSubscribe(mUserService.queryVisitorList("gdmmVisitor", page, pageSize)
                .map(RxUtil.<List<VisitorInfo>>transformerJson())
                .compose(RxUtil.<List<VisitorInfo>>transformerRetryWhen())
                .compose(RxUtil.<List<VisitorInfo>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<VisitorInfo>>(mView) {
                    @Override
                    public void onNext(List<VisitorInfo> visitorInfos) {
                        mView.showContent(visitorInfos);
                    }
                }));
    }

    @Override
    public void deleteVisitor(VisitorInfo visitorInfo) {
        // Only the visitor's id is sent; the anonymous observer keeps visitorInfo and passes it
        // back on success.
        addSubscribe(mUserService.deleteVisitor("gdmmVisitor", visitorInfo.getVisitorId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        mView.deleteSuccess(visitorInfo);
                    }
                }));
    }
}
