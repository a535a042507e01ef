/*
 * Shows the local-life page: a toolbar with a search button, a top ad banner, and a set of service
 * entries that each open a destination through NavigationUtil. refreshData runs once the view is
 * built and again each time the fragment is unhidden. It always re-requests the top ad but asks
 * for the popup ad only until one has actually been shown, which isPopupShown tracks. The popup
 * request's subscription is kept so onDestroy can dispose it.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.CommonAdView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 本地生活：顶部广告与各项服务入口，首次进入时弹出活动广告
 */
public class LocalLifeFragment extends BaseFragment {
    /**
     * Banner at the top of the page; refreshData reloads it on every refresh.
     */
    private CommonAdView mAdView;
    /**
     * Subscription of the latest popup-ad request, disposed in onDestroy so a late response does
     * not reach a destroyed fragment.
     */
    private Disposable mPopupDisposable;
    /**
     * Set only after a popup dialog is really displayed, so an empty or unseen response lets a
     * later refresh try again.
     */
    private boolean isPopupShown;

    public static LocalLifeFragment newInstance() {
        return new LocalLifeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_local_life;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showStatusBarHolder(true);
        ToolbarActionbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.local_life);
        toolbar.setBackVisibility(false);
        toolbar.setUpRigthIcon(R.drawable.ic_search, v -> NavigationUtil.toSearchHome(getContext(), null));
        mAdView = view.findViewById(R.id.local_life_ad_view);
        // Sign-in needs a logged-in user; the other entries open their pages without a login
        // check.
        view.findViewById(R.id.local_life_sign).setOnClickListener(v -> {
            if (checkLogin()) {
                NavigationUtil.toSign(getContext());
            }
        });
        view.findViewById(R.id.local_life_mobile_recharge).setOnClickListener(v -> NavigationUtil.toMobileRecharge(getContext()));
        // Water, gas and electricity share one destination and differ only in the integer passed:
        // 1, 3 and 2 respectively.
        view.findViewById(R.id.local_life_water_recharge).setOnClickListener(v -> NavigationUtil.toWaterRecharge(getContext(), 1));
        view.findViewById(R.id.local_life_gas_recharge).setOnClickListener(v -> NavigationUtil.toWaterRecharge(getContext(), 3));
        view.findViewById(R.id.local_life_electric_recharge).setOnClickListener(v -> NavigationUtil.toWaterRecharge(getContext(), 2));
        view.findViewById(R.id.local_life_shopping_cart).setOnClickListener(v -> NavigationUtil.toShoppingCart(getContext()));
        view.findViewById(R.id.local_life_scan).setOnClickListener(v -> NavigationUtil.toScan(getContext()));
        // First load; later loads come from onHiddenChanged when the fragment becomes visible
        // again.
        refreshData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible refreshes, so hiding the fragment sends no request.
        if (!hidden) {
            refreshData();
        }
    }

    private void refreshData() {
        mAdView.sendAdRequest(AdEnum.LOCAL_LIFE_INDEX.getModule(), AdEnum.LOCAL_LIFE_INDEX.getCode(), null);
        // Once a popup has been shown, later refreshes reload only the banner.
        if (!isPopupShown) {
            requestPopupAd();
        }
    }

    /**
     * Loads the popup ad list, unwrapping the JSON envelope and retrying through RxUtil before the
     * observer sees the list.
     */
    private void requestPopupAd() {
        mPopupDisposable = RetrofitManager.getInstance().getApiService()
                .getPopupAd("gdmmAd", AdEnum.LOCAL_LIFE_POPUP.getModule(), AdEnum.LOCAL_LIFE_POPUP.getCode())
                .map(RxUtil.<List<PopupAdBean>>transformerJson())
                .compose(RxUtil.<List<PopupAdBean>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<PopupAdBean>>() {
                    @Override
                    public void onNext(List<PopupAdBean> banners) {
                        super.onNext(banners);
                        // An empty list or a fragment that is no longer visible shows nothing and
                        // leaves isPopupShown false, so the next time the fragment is unhidden the
                        // request is retried.
                        if (!ListUtils.isEmpty(banners) && isVisible()) {
                            isPopupShown = true;
                            DialogUtil.showLocalLifePopupAdDialog(getContext(), banners);
                        }
                    }
                });
    }

    /**
     * Returns true when logged in; otherwise opens the login page and returns false, so the caller
     * skips its action.
     */
    private boolean checkLogin() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext());
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        if (mPopupDisposable != null) {
            mPopupDisposable.dispose();
        }
        super.onDestroy();
    }
}
