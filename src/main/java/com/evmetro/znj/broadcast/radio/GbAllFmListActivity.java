/*
 * Shows every radio station as a page in a tabbed ViewPager and lets the user jump between
 * stations from a pull-down popup of name tags. onCreate creates a GbAllFmPresenter and asks it
 * for data. This activity's side of the contract is showContent and showErrorPage: showContent
 * builds the pager adapter, selects the page whose id matches the one passed to actionStart, and
 * then starts page-change analytics. openDown builds the popup from the adapter's list each time
 * it opens, and closeUp dismisses it. onDestroy unsubscribes the presenter.
 */
package com.evmetro.znj.broadcast.radio;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.broadcast.radio.adapter.GbAllFmPagerAdapter;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmContract;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmPresenter;
import com.evmetro.znj.broadcast.radio.widget.PagerSlidingTabStrip;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.radio.shortvideo.widget.FmNavTopBar;
import com.evmetro.znj.util.Util;

import java.util.List;

public class GbAllFmListActivity extends BaseActivity<GbAllFmContract.Presenter>
        implements GbAllFmContract.View, FmNavTopBar.NavOnClickListener {
    PagerSlidingTabStrip mSlidingTabStrip;
    ViewPager mPager;
    ImageView mIvPullDown;
    ImageView mIvPullUp;
    LinearLayout mLlShowPullDown;
    LinearLayout mLlShowPullUp;
    View mBgView;
    FmNavTopBar mFmNavTopBar;
    LinearLayout mLayoutNormal;
    ErrorView mErrorView;
    /**
     * Created in onCreate; also used by the error view's retry and unsubscribed in onDestroy.
     */
    private GbAllFmPresenter mGbAllFmPresenter;
    private GbAllFmPagerAdapter mPagerAdapter;
    /**
     * Null until the first openDown; each showUp replaces it with a new instance.
     */
    private GbListPopWindow mPopupWindow;

    /**
     * The extra holds an FM id, not a position: setPagerAdapter compares it with each entry's
     * getFmId to find the starting page.
     */
    public static void actionStart(Context context, int fmId) {
        Intent intent = new Intent(context, GbAllFmListActivity.class);
        intent.putExtra("intent_key_index", fmId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGbAllFmPresenter = new GbAllFmPresenter(this);
        mGbAllFmPresenter.getData();
        initToolbar();

        // Retry shows the loading state and then runs the same fetch again; mLayoutNormal is
        // handed to the error view together with the retry data.
        ErrorData errorData = ErrorData.builder()
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        mGbAllFmPresenter.getData();
                    }
                });
        mErrorView.setData(errorData, mLayoutNormal);
    }

    private void initListener() {
        // Only onPageSelected does anything: it counts a "BroadCastSelect" event on each
        // selection, including jumps made through setCurrentPager from the popup.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                CountEvent event = new CountEvent("BroadCastSelect");
                JAnalyticsInterface.onEvent(ZNJApplication.getInstance().getContext(), event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initToolbar() {
        mFmNavTopBar.setLeftImage(R.drawable.ic_back_normal);
        mFmNavTopBar.setNavOnClickListener(this);
        mFmNavTopBar.setBarSharedDisplay(false);
        mFmNavTopBar.setTitle(Util.getString(R.string.fm_vodio_title));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gb_all_fm_list);
    }

    @Override
    public void setPresenter(GbAllFmContract.Presenter presenter) {
    }

    @Override
    public void showContent(List<GbAllFmInfos> fmInfosList) {
        // The listener is added after setPagerAdapter, so the initial jump to the requested
        // station is not counted as a selection.
        mErrorView.showNormalView();
        setPagerAdapter(fmInfosList);
        initListener();
    }

    @Override
    public void showErrorPage() {
        mErrorView.showNetErrorView();
    }

    /**
     * The tab strip is attached after the adapter is set, so its tabs match the new list.
     */
    public void setPagerAdapter(List<GbAllFmInfos> fmInfosList) {
        mPagerAdapter = new GbAllFmPagerAdapter(getSupportFragmentManager(), fmInfosList);
        mPager.setAdapter(mPagerAdapter);
        mSlidingTabStrip.setViewPager(mPager);
        int fmId = getIntent().getExtras().getInt("intent_key_index");
        // Stays 0 when no entry matches. Example: ids [5, 9, 12] with fmId 9 gives position 1;
        // fmId 7 gives position 0.
        int fmPosition = 0;
        for (int i = 0; i < fmInfosList.size(); i++) {
            if (fmId == fmInfosList.get(i).getFmId()) {
                fmPosition = i;
                break;
            }
        }
        setCurrentPager(fmPosition);
    }

    private void setCurrentPager(int fmPosition) {
        mPager.setCurrentItem(fmPosition);
    }

    @Override
    protected void onDestroy() {
        mGbAllFmPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFmNavTopBar.initStartAndStopOpern();
    }

    /**
     * Both arrow icons route here through the click bindings; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //点击打开下拉框
            case R.id.iv_pull_down:
                openDown();
                break;
            //点击关闭下拉框
            case R.id.iv_pull_up:
                closeUp();
                break;
            default:
                break;
        }
    }

    /**
     * 点开下拉框
     */
    private void openDown() {
        // Swaps the header rows so the up arrow shows while the popup is open.
        mLlShowPullUp.setVisibility(View.VISIBLE);
        mLlShowPullDown.setVisibility(View.INVISIBLE);
        showUp();
        // Rotates the up arrow from 0 through 90 to 180 degrees over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvPullUp, "rotation"
                , new float[]{0.f, 90.f, 180.f});
        animator.setDuration(500);
        animator.start();
    }

    /**
     * 收起下拉框
     */
    private void closeUp() {
        // The header rows are swapped back even when no popup is showing.
        mLlShowPullUp.setVisibility(View.INVISIBLE);
        mLlShowPullDown.setVisibility(View.VISIBLE);
        // The popup is dismissed and the down arrow turned back from 180 to 0 only if it is
        // currently showing.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            ObjectAnimator animator = ObjectAnimator.ofFloat(mIvPullDown, "rotation"
                    , new float[]{180.f, 90.f, 0.f});
            animator.setDuration(500);
            animator.start();
        }
    }

    /**
     * 展示下拉框里面的内容
     */
    private void showUp() {
        //初始化视图
        View view = View.inflate(this, R.layout.popuplayout_classification, null);
        FlexboxLayout popFlexboxLayout = (FlexboxLayout) view.findViewById(R.id.flex_box);
        View bgView = view.findViewById(R.id.bg_view);
        // A new popup is built on each open, so the tags always reflect the adapter's current list
        // and page.
        mPopupWindow = new GbListPopWindow();
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The popup's own background is dimmed to 40% opacity, and tapping it closes the popup
        // like the up arrow does.
        bgView.setAlpha(0.4f);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeUp();
            }
        });

        GbAllFmPagerAdapter adapter = (GbAllFmPagerAdapter) mPager.getAdapter();
        // Before any data has loaded there is no adapter, and the method returns without showing
        // the popup.
        if(adapter==null){
            return;
        }
        List<GbAllFmInfos> datas = adapter.getDatas();
        int fmListSize = datas.size();
        popFlexboxLayout.removeAllViews();
        //当前频道index
        int currentIndex = mPager.getCurrentItem();
        //添加标签，频道
        for (int i = 0; i < fmListSize; i++) {
            // One tag per station. The tag's index equals the pager position it jumps to, and only
            // the current page's tag is marked selected.
            TextView textView = (TextView) View.inflate(this, R.layout.gmall_list_item, null);
            textView.setText(datas.get(i).getName());
            FlexboxLayout.LayoutParams tvParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams
                    .WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
            tvParams.setMargins(20, 0, 20, 30);
            textView.setLayoutParams(tvParams);
            popFlexboxLayout.addView(textView);
            setOnClick(textView, i);
            //设置当前页面为select状态
            textView.setSelected(currentIndex == i ? true : false);
        }
        //显示popupWindow
        showDownCenterWindow(mBgView);
    }

    /**
     * Any showing popup is dismissed before it is shown again. Below API 24 it drops down from the
     * anchor view; otherwise GbListPopWindow.showPopWindow places it.
     */
    public void showDownCenterWindow(View view) {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }

            if (Build.VERSION.SDK_INT < 24) {
                mPopupWindow.showAsDropDown(view);
            } else {
                mPopupWindow.showPopWindow(view);
            }
        }
    }

    /**
     * 添加对应的点击事件
     *
     * @param textView 点击的textview
     * @param index    那一项
     */
    private void setOnClick(TextView textView, final int index) {
        // Closes the popup first, then moves the pager. The page change is logged by the listener
        // from initListener.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeUp();
                setCurrentPager(index);
            }
        });
    }

    @Override
    public void leftOnClickListener() {
        finish();
    }

    public void setLeftAndRightAnimation(View view) {

    }

    public FmNavTopBar getFmNavTopBar() {
        return mFmNavTopBar;
    }

    public void setFmNavTopBar(FmNavTopBar fmNavTopBar) {
        mFmNavTopBar = fmNavTopBar;
    }
}
