/*
 * Builds the request map for saving a visitor and passes the VisitorInfo the server returns to the
 * view.
 */
package com.evmetro.znj.mine.settings.visitor;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.Map;

public class VisitorAddPresenter extends RxPresenter implements VisitorAddContract.Presenter {

    private final VisitorAddContract.View mView;

    public VisitorAddPresenter(VisitorAddContract.View view) {
        mView = view;
    }

    @Override
    public void addOrUpdateVisitor(int visitorId, String name, String phone, String cardId, int isSelf) {
        Map<String, Object> params = new HashMap<>();
        // Same service_name value that VisitorPresenter sends with its list and delete requests.
        params.put("service_name", "gdmmVisitor");
        // The -1 sentinel leaves visitorId out of the map entirely; any other value, for example
        // 12, is sent as visitorId=12 for an update.
        if (visitorId != -1) {
            params.put("visitorId", visitorId);
        }
        params.put("name", name);
        params.put("phone", phone);
        params.put("cardId", cardId);
        // isSelf is sent under the key selfEnable, the same name VisitorInfo uses for that flag.
        params.put("selfEnable", isSelf);
        addSubscribe(RetrofitManager.getInstance().getUserService().saveVisitor(params)
                .map(RxUtil.<VisitorInfo>transformerJson())
                .compose(RxUtil.<VisitorInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<VisitorInfo>(mView) {
                    @Override
                    public void onNext(VisitorInfo info) {
                        mView.saveSuccess(info);
                    }
                }));
    }
}
