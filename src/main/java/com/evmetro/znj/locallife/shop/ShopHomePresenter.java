/*
 * Drives the shop home screen. It reads the shop id from the activity's intent extras, loads the
 * shop details and, when the user is logged in, checks for unread messages, passing each result to
 * the view. The constructor starts both loads, so creating the presenter is enough to fill the
 * screen. The other methods open the search, introduction and map screens with bundles built from
 * shop data, and show a phone picker from the list saved by setPhoneData.
 */
package com.evmetro.znj.locallife.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

public class ShopHomePresenter extends RxPresenter implements ShopHomeContract.Presenter {
    private final Activity mContext;
    private final ShopHomeContract.View mView;
    private final LocalLifeService mApiService;
    private final int shopId;
    /**
     * Null until setPhoneData runs; toTell does nothing while the list is null or empty.
     */
    private List<String> mPhoneList;

    public ShopHomePresenter(Activity context, ShopHomeContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mApiService = RetrofitManager.getInstance().getLocalLifeService();
        Bundle bundle = context.getIntent().getExtras();
        // Missing extras give a shop id of 0, and that 0 is still sent in the detail request.
        shopId = bundle == null ? 0 : bundle.getInt("intent_key_store_id");
        // The view gets its presenter before any request starts.
        mView.setPresenter(this);
        getData();
    }

    @Override
    public void getData() {
        getShopInfo();
        // Unread messages are requested only when logged in, so a logged-out user never gets a
        // message point update.
        if (LoginManager.checkLoginState()) {
            getNotReadMessage();
        }
    }

    private void getShopInfo() {
        addSubscribe(mApiService.getShopDetail("gdmmShop", "shopHome", shopId)
                .map(RxUtil.<ShopInfoBean>transformerJson())
                .compose(RxUtil.<ShopInfoBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>(mView) {
                    @Override
                    public void onNext(ShopInfoBean shopInfoBean) {
                        super.onNext(shopInfoBean);
                        mView.showShopInfo(shopInfoBean);
                    }
                }));
    }

    private void getNotReadMessage() {
        addSubscribe(mApiService.hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean data) {
                        super.onNext(data);
                        // Passes both the unread flag and the count, so the view decides how to
                        // show the point.
                        mView.isShowMessagePoint(data.getHasNotRead(), data.getNotReadNum());
                    }
                }));
    }

    @Override
    public void jumpToShopSearch(String shopId) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_store_id", shopId);
        NavigationUtil.toShopSearch(mContext, bundle);
    }

    @Override
    public void jumpToShopIntroduce(ShopInfoBean info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_store_info", info);
        NavigationUtil.toShopIntroduce(mContext, bundle);
    }

    @Override
    public void jumpToShopAddr(ShopInfoBean info) {
        // Copies only the fields the map screen uses into a ShopMapBean; the coordinates stay
        // strings and are parsed on that screen.
        ShopMapBean bean = new ShopMapBean();
        bean.setShopName(info.getShopName());
        bean.setShopAddr(info.getAddress());
        bean.setShopTell(info.getTell());
        bean.setLatitude(info.getLatitude());
        bean.setLongitude(info.getLongitude());
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_key_store_map", bean);
        NavigationUtil.toShopMap(mContext, bundle);
    }

    @Override
    public void toTell(Context context, OnClickListener dialogListener, OnItemClickListener itemListener) {
        if (ListUtils.isEmpty(mPhoneList)) {
            return;
        }
        DialogUtil.showContactPhoneDialog(context, mPhoneList, dialogListener, itemListener);
    }

    @Override
    public void setPhoneData(ShopInfoBean info) {
        // Stores the result of getShopPhoneList, so a shop with an empty phone list still gets
        // numbers split from tell.
        mPhoneList = info.getShopPhoneList();
    }
}
