/*
 * Album detail screen that opens from an album id and type passed in the intent. It fetches the
 * album detail to fill the header image and a two-page tab pager, and separately fetches the
 * favorite state for logged-in users. The favorite button and share button read that cached state.
 * App-bar scrolling fades the header, and a login event reloads both requests so the favorite
 * state appears after signing in.
 */
package com.evmetro.znj.zjfm.album;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjFavoriteItem;
import com.evmetro.znj.zjfm.bean.rsp.ZjChoiceItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.radio.custom.ZjAppBarTop;
import com.evmetro.znj.zjfm.view.ZjToolbar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 专辑详情
 */
public class ZjAlbumActivity extends BaseZJActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.tab_layout) TabLayout mTab;
    @BindView(R.id.viewpager) ViewPager mVp;
    @BindView(R.id.appbar) AppBarLayout mAppBarLayout;
    @BindView(R.id.tl_toolbar) ZjToolbar mZjToolbar;
    @BindView(R.id.cl_parent_album) ConstraintLayout mConstraintLayout;
    /**
     * Favorite toggle button; its background reflects isCollected.
     */
    @BindView(R.id.tv_album_collection) TextView collectStatus;
    @BindView(R.id.iv_head_bg) SimpleDraweeView headView;
    @BindView(R.id.view_bg) View view_bg;
    @BindView(R.id.fl_top) View topView;


    /**
     * Album detail from the last successful fetch; null until then, which is why share() returns
     * early.
     */
    private ZjChoiceItem item;
    private String albumId;
    /**
     * Album type from the intent; "1" and "2" pick the share link kind, and it is passed on to the
     * programs fragment.
     */
    private String type;


    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_album);
    }


    /**
     * Keys "albumId" and "albumType" must match those read in parseIntent.
     */
    public static void start(Context context, String albumId, String albumType) {
        Bundle bundle = new Bundle();
        bundle.putString("albumId", albumId);
        bundle.putString("albumType", albumType);
        Intent intent = new Intent(context, ZjAlbumActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Local favorite state, set from the server check and flipped after each successful toggle
     * request.
     */
    boolean isCollected = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must run before initData, since both requests use albumId.
        parseIntent();
        initData();
        mZjToolbar.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }


    @OnClick(R.id.tv_album_share)
    public void share() {
        if (item == null) {
            return;
        }
        // Falls back to the album name and description when no dedicated share text is set.
        String title = StringUtils.isEmpty(item.getShare_title()) ? item.getName() : item.getShare_title();
        String desc = StringUtils.isEmpty(item.getShare_desc()) ? item.getDescription() : item.getShare_desc();
        String url = ShareUtil.getZjfmShareUrlV2(ShareEnum.AUDIO_ALBUM, albumId);
        // Types other than "1" or "2" keep the audio album link built above.
        if ("1".equals(type)) {
            url = ShareUtil.getZjfmShareUrlV2(ShareEnum.AUDIO_ALBUM, albumId);
        } else if ("2".equals(type)) {
            url = ShareUtil.getZjfmShareUrlV2(ShareEnum.VIDEO_ALBUM, albumId);
        }
        ShareUtil.getInstance().showShareDialog(this, title, desc, url, item.getShare_icon());
    }


    private void initData() {
        // The subscription is registered with addSubscribe, and the result is cached in the item
        // field before the view is rebuilt from it.
        addSubscribe(ZjV2Api.getChoiceDetail(albumId).subscribeWith(new SimpleDisposableObserver<ZjChoiceItem>() {
            @Override
            public void onNext(ZjChoiceItem item) {
                super.onNext(item);
                ZjAlbumActivity.this.item = item;
                refreshView();
            }
        }));

        // Runs alongside the detail request rather than after it, so the favorite state may arrive
        // first.
        checkCollectStatus();
    }

    private void checkCollectStatus() {
        // Guests skip the check, so the button keeps its not-favorited background until a login
        // event reruns initData.
        if (ZjBridge.instance().isLogin()) {
            addSubscribe(ZjV2Api.getCollectStatus(albumId, "2").subscribeWith(new SimpleDisposableObserver<ZjFavoriteItem>() {
                @Override
                public void onNext(ZjFavoriteItem favoriteItem) {
                    super.onNext(favoriteItem);
                    // A flag of 1 means favorited; any other value counts as not favorited.
                    isCollected = favoriteItem.getFlag() == 1;
                    setCollectStatus();
                }
            }));
        }
    }


    private void initView() {
        // The header and its backdrop both take two thirds of the screen width, e.g. 1080 px wide
        // gives 720 px tall.
        view_bg.getLayoutParams().height = DensityUtils.getScreenWidthPixel(this) * 2 / 3;
        headView.getLayoutParams().height = DensityUtils.getScreenWidthPixel(this) * 2 / 3;
        new ZjAppBarTop(this, mZjToolbar).initAppbarLayoutLis(mAppBarLayout);
        mZjToolbar.setBackListener(view -> finish());
        // Posted so the indicator is adjusted after the tab layout has been attached and laid out.
        mTab.post(() -> setIndicator(mTab, 65, 65));
        initListener();
        // White background with 10dp rounded top corners for the content area under the header.
        Drawable background = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), Util.getDimensionPixelSize(R.dimen.dp_10), AwesomeTextView.ViewGroupPosition.TOP);
        ViewUtils.setBackgroundDrawable(topView, background);
    }

    private void initListener() {
        mAppBarLayout.addOnOffsetChangedListener(this);
        mZjToolbar.setBackListener(view -> finish());
    }


    private void refreshView() {
        headView.setImageURI(item.getLogo());
        // The first tab label carries the program count, e.g. 12 programs gives "节目 (12)".
        List<String> tabs = Arrays.asList("节目" + " (" + item.getNums() + ")", "简介");
        // Adapter and tabs are rebuilt on each successful detail fetch, including the refetch
        // after login.
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), getFragments(), tabs);
        mVp.setAdapter(adapter);
        mTab.setupWithViewPager(mVp);
    }


    private void setCollectStatus() {
        Drawable colledDra = DrawableUtils.getDrawable(this, R.drawable.zjfm_collection_bg);
        Drawable doColledDra = DrawableUtils.getDrawable(this, R.drawable.zjfm_collected_bg);
        ViewUtils.setBackgroundDrawable(collectStatus, isCollected ? doColledDra : colledDra);
    }

    @Override
    public void eventHandle(EventBean bean) {
        super.eventHandle(bean);
        // Login reruns both the detail fetch and the favorite check.
        if (bean.getEventCode() == LoginManager.EVENT_LOGIN) {
            initData();
        }

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @OnClick(R.id.tv_album_collection)
    void collection() {
        sendCollectRequest();
    }


    /**
     * 收藏
     */
    private void sendCollectRequest() {
        // Guests are sent to login instead of toggling.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(this);
            return;
        }
        // Sends the opposite of the current state: not favorited sends "1", favorited sends "0".
        int status = !isCollected ? 1 : 0;
        addSubscribe(ZjV2Api.setCollectStatus(albumId, 2, "" + status).subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                super.onNext(success);
                // The Boolean value is not checked; any emitted result flips the local state and
                // picks the toast text.
                isCollected = !isCollected;
                String strTip = isCollected ? "添加收藏成功！" : "取消收藏！";
                setCollectStatus();
                ToastUtil.showShortToast(strTip);
            }
        }));
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Ratio of collapse from 0 to 1, e.g. offset -150 with a scroll range of 300 gives 0.5, so
        // the header fades to alpha 0.5.
        float offsetRatio = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
        mConstraintLayout.setAlpha(1 - offsetRatio);
    }


    private void parseIntent() {
        albumId = getIntent().getStringExtra("albumId");
        type = getIntent().getStringExtra("albumType");
    }


    private List<BaseFragment> getFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        // Order in the list must match the tab labels: programs first, then the synopsis.
        BaseFragment synopsisFragment = SynopsisFragment.newInstance(item);
        BaseFragment numberFragment = SynopsisNumberFragment.newInstance(item, type);
        fragments.add(numberFragment);
        fragments.add(synopsisFragment);
        return fragments;
    }


    /**
     * Shrinks each tab by giving it equal weight plus fixed side margins, converted with system
     * display metrics, e.g. 65 dip at density 2.0 becomes 130 px per side.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the TabLayout's private strip field by reflection to reach the tab child
            // views.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        // Each tab child loses its padding and gets zero width with weight 1, so all tabs share
        // the remaining width equally after the margins.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
