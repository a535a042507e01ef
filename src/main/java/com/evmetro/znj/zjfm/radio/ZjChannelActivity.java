/*
 * Shows broadcast channels fetched from the server as swipeable pages under a tab strip, plus a
 * three-column grid of the same channels that an arrow button toggles open and shut for direct
 * selection. onCreate requests the list, and only a non-empty result reaches initData. initData
 * wires the pager, tabs, grid and arrow to the one shared chList, so a position means the same
 * channel everywhere, then selects the page named by the "channelId" extra. The arrow toggle
 * rotates the ImageView, and AnimationLis flips the grid group's visibility as that rotation
 * starts. The page title follows the selected channel's name.
 */
package com.evmetro.znj.zjfm.radio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.Group;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.radio.ZjBcInfo;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.radio.adapter.ZjChannePopAdapter;
import com.evmetro.znj.zjfm.radio.adapter.ZjChannelFmPagerAdapter;
import com.evmetro.znj.zjfm.view.PagerSlidingTabStrip;

import java.util.List;

public class ZjChannelActivity extends BaseZJActivity {

    @BindView(R.id.all_fm_tabs)
    PagerSlidingTabStrip mSlidingTabStrip;

    @BindView(R.id.all_fm_pager)
    ViewPager mPager;

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    @BindView(R.id.group_id)
    Group mDownShow;

    @BindView(R.id.rv_change_radio)
    RecyclerView mRvChangeRadio;

    @BindView(R.id.v_down_show_bg)
    View mViewShowBg;

    private ZjChannelFmPagerAdapter mPagerAdapter;
    /**
     * Filled only by the server response. Its index order is the page order, the grid order and
     * the title lookup order.
     */
    private List<ZjBcInfo> chList;
    private ZjChannePopAdapter channelPopAdapter;

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_listen_radio);
    }

    /**
     * channelId may be null or empty, and then initData opens on the first page.
     */
    public static void start(Context context,String channelId) {
        context.startActivity(new Intent(context, ZjChannelActivity.class).putExtra("channelId",channelId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("听广播");
        zjToolbar.setShowPlay(true);
        // The loading indicator is tied to this activity, and the subscription is handed to
        // addSubscribe.
        addSubscribe(ZjV1Api.getGbFmList("0", 1)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<List<ZjBcInfo>>() {
                    @Override
                    public void onNext(List<ZjBcInfo> zjBcInfoList) {
                        super.onNext(zjBcInfoList);
                        chList = zjBcInfoList;
                        // On a null or empty list no views are wired, so the pager, tabs and arrow
                        // stay inert and the title keeps its initial value.
                        if (chList != null && !chList.isEmpty()) {
                            initData();
                        }
                    }
                }));
    }

    private void initData() {
        // Sets the title to page 0's name before any page-change event arrives.
        setPageTitle(chList.get(0).getName());
        mSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes chList directly because the pager adapter was built from the
                // same list.
                setPageTitle(chList.get(position).getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        }); //设置监听
        // Built from the same list as the grid, so grid position i and page i are the same
        // channel.
        mPagerAdapter = new ZjChannelFmPagerAdapter(getSupportFragmentManager(), chList);
        mPager.setAdapter(mPagerAdapter);
        mSlidingTabStrip.setViewPager(mPager);
        mIvArrow.setOnClickListener(v -> {
            // Drops any running or filled rotation before the new one starts, so quick repeated
            // taps don't stack animations.
            mIvArrow.clearAnimation();
            // Reads the visibility before toggling, because AnimationLis uses this earlier value
            // to decide which way to switch.
            int visible = mDownShow.getVisibility();
            if (visible == View.VISIBLE) {
                //显示 关闭
                close(visible);
            } else {
                //关闭 显示
                open(visible);
            }
        });
        channelPopAdapter = new ZjChannePopAdapter();
        channelPopAdapter.setNewData(chList);
        mRvChangeRadio.setLayoutManager(new GridLayoutManager(ZjChannelActivity.this, 3));
        mRvChangeRadio.setAdapter(channelPopAdapter);
        channelPopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid is open whenever one of its items can be tapped, so this simulated
                // arrow click closes it before the pager jumps to the same index.
                mIvArrow.performClick();
                mPager.setCurrentItem(position);
            }
        });
        // Pages are matched by getFmId against the extra, and the first match wins. If nothing
        // matches, the pager stays on the page it showed after setAdapter.
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("channelId"))){
            String channelId = getIntent().getExtras().getString("channelId");
            for (int i = 0, size = chList.size(); i < size; i++) {
                if (channelId.equals(chList.get(i).getFmId())){
                    mPager.setCurrentItem(i);
                    break;
                }
            }
        }else {
            mPager.setCurrentItem(0);
        }

    }

    /**
     * 关闭
     */
    private void close(int visible) {
        // Turns the arrow from 180 back to 0 degrees, undoing open's rotation.
        rotateAnim(180, 0).setAnimationListener(new AnimationLis(visible));
    }

    /**
     * 显示
     */
    private void open(int visible) {
        rotateAnim(0, 180).setAnimationListener(new AnimationLis(visible));
    }

    /**
     * Holds the group's visibility from before the toggle and switches the group as soon as the
     * rotation starts, not after its 300 ms. A starting state of INVISIBLE matches neither branch
     * and changes nothing.
     */
    public class AnimationLis implements Animation.AnimationListener {
        private int visible;

        public AnimationLis(int visible) {
            this.visible = visible;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (visible == View.VISIBLE) {
                mDownShow.setVisibility(View.GONE);
            } else if (visible == View.GONE) {
                mDownShow.setVisibility(View.VISIBLE);
                // Tapping the backdrop behaves like tapping the arrow, which closes the grid. The
                // listener is set again on every open.
                mViewShowBg.setOnClickListener(v -> mIvArrow.performClick());
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Rotates around the arrow's centre, and setFillAfter keeps the final angle so the next toggle
     * starts from it. Callers attach their listener after startAnimation returns; the start
     * callback still arrives, because it fires when the animation first runs on a later frame.
     */
    public RotateAnimation rotateAnim(float fromDegrees, float toDegrees) {
        RotateAnimation rotateAnimation = new RotateAnimation(
                fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(300);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        mIvArrow.startAnimation(rotateAnimation);
        return rotateAnimation;
    }

}
