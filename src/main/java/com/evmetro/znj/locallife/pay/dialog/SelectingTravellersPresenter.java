/*
 * Loads the user's saved travellers page by page for the picker dialog and passes each page to the
 * view. getData reloads page 1. getNextPageOfTravellersList asks for the page after the last one
 * that returned data. Subscriptions are registered through addSubscribe.
 */
package com.evmetro.znj.locallife.pay.dialog;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class SelectingTravellersPresenter extends RxPresenter implements SelectingTravellerContract.Presenter {
    private static final int PAGE_SIZE = 20;

    private final SelectingTravellerContract.View mView;
    private final UserService mUserService;
    /**
     * Last page known to hold data; starts at 1.
     */
    private int mCurrentPage = 1;

    public SelectingTravellersPresenter(SelectingTravellerContract.View view) {
        mView = view;
        // Registers itself with the view.
        mView.setPresenter(this);
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * 重新加载第一页
     */
    @Override
    public void getData() {
        addSubscribe(mUserService.queryVisitorList("gdmmVisitor", 1, PAGE_SIZE)
                .map(RxUtil.<List<VisitorInfo>>transformerJson())
                .compose(RxUtil.<List<VisitorInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<VisitorInfo>>(mView) {
                    @Override
                    public void onNext(List<VisitorInfo> travellers) {
                        // Reset only when the reload succeeds, so a failed reload keeps the old
                        // page number.
                        mCurrentPage = 1;
                        mView.showContent(travellers);
                    }
                }));
    }

    @Override
    public void getNextPageOfTravellersList() {
        final int page = mCurrentPage + 1;
        addSubscribe(mUserService.queryVisitorList("gdmmVisitor", page, PAGE_SIZE)
                .map(RxUtil.<List<VisitorInfo>>transformerJson())
                .compose(RxUtil.<List<VisitorInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<VisitorInfo>>(mView) {
                    @Override
                    public void onNext(List<VisitorInfo> travellers) {
                        // An empty page leaves the counter as it is, so the next call asks for the
                        // same page again. For example, at page 2 an empty answer for page 3 keeps
                        // 2. The view still receives the empty list.
                        if (!ListUtils.isEmpty(travellers)) {
                            mCurrentPage = page;
                        }
                        mView.showNextPageOfTravellers(travellers);
                    }
                }));
    }
}
