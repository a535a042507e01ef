/*
 * Overlays state views on the content children of a FrameLayout. ensureStateViews lazily adds a
 * full-size centered container (progress bar, image, text) and a top tip bar, and each method that
 * touches those views calls it first, directly or through showState. Content is every child except
 * those two views and is shown or hidden together, while the state view being shown is brought to
 * the front so it covers the content.
 */
package com.evmetro.lib.widget.state;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 状态布局：布局中写在里面的子View为内容，另可显示加载中、空、离线（整页或顶部提示）状态
 */
public class StatefulLayout extends FrameLayout {

    /**
     * Fixed text shown in each state, not taken from resources.
     */
    private static final String EMPTY_TEXT = "暂无数据";
    private static final String LOADING_TEXT = "加载中...";
    private static final String OFFLINE_TEXT = "网络不给力，点击重试";
    private static final String OFFLINE_TOP_TEXT = "网络不可用，请检查网络设置";

    private LinearLayout mStateContainer;
    private ProgressBar mProgressBar;
    private ImageView mStateImage;
    private TextView mStateText;
    private TextView mTopTip;
    /**
     * Image resource for the empty state; 0 means no image is shown.
     */
    private int mEmptyImgRes;

    public StatefulLayout(Context context) {
        this(context, null);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Built after inflation, so the state views are added after the XML children.
        ensureStateViews();
    }

    private void ensureStateViews() {
        // Later calls return early so the state views are never added twice.
        if (mStateContainer != null) {
            return;
        }
        Context context = getContext();
        mStateContainer = new LinearLayout(context);
        mStateContainer.setOrientation(LinearLayout.VERTICAL);
        mStateContainer.setGravity(Gravity.CENTER);
        mStateContainer.setVisibility(GONE);

        mProgressBar = new ProgressBar(context);
        mStateContainer.addView(mProgressBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStateImage = new ImageView(context);
        mStateContainer.addView(mStateImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        mStateContainer.addView(mStateText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // MATCH_PARENT lets it cover the whole layout and, when clickable, catch taps over the
        // content area.
        addView(mStateContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTopTip = new TextView(context);
        mTopTip.setGravity(Gravity.CENTER);
        mTopTip.setText(OFFLINE_TOP_TEXT);
        mTopTip.setVisibility(GONE);
        // 10dp converted to pixels, e.g. 30px at density 3.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        mTopTip.setPadding(padding, padding, padding, padding);
        mTopTip.setBackgroundColor(0xFFFFF1D9);
        // Pinned to the top; showOfflineForTop moves it down through topMargin.
        addView(mTopTip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    private void setContentVisibility(boolean visible) {
        // Every child other than the two state views counts as content, including children added
        // later.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mStateContainer && child != mTopTip) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private void showState(boolean loading, int imgRes, String text, OnClickListener listener) {
        ensureStateViews();
        // The full-page state and the top tip are not shown together by this path.
        mTopTip.setVisibility(GONE);
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        if (imgRes != 0) {
            mStateImage.setImageResource(imgRes);
            mStateImage.setVisibility(VISIBLE);
        } else {
            mStateImage.setVisibility(GONE);
        }
        mStateText.setText(text);
        mStateContainer.setOnClickListener(listener);
        // setOnClickListener(null) does not clear clickable, so this is what lets taps pass
        // through when there is no listener.
        mStateContainer.setClickable(listener != null);
        mStateContainer.setVisibility(VISIBLE);
        // Moves the container to the end of the child list so it draws above the content.
        mStateContainer.bringToFront();
    }

    public void setEmptyImgRes(int emptyImgRes) {
        mEmptyImgRes = emptyImgRes;
    }

    public void showContent() {
        ensureStateViews();
        mStateContainer.setVisibility(GONE);
        mTopTip.setVisibility(GONE);
        setContentVisibility(true);
    }

    public void showLoading() {
        setContentVisibility(false);
        // Loading shows the progress bar and text only, with no image.
        showState(true, 0, LOADING_TEXT, null);
    }

    public void showEmpty() {
        showEmpty(EMPTY_TEXT);
    }

    public void showEmpty(String message) {
        setContentVisibility(false);
        // Uses the image set through setEmptyImgRes, or none while it is still 0.
        showState(false, mEmptyImgRes, message, null);
    }

    /**
     * 空状态时内容是否同时显示
     */
    public void showOrHideContent(boolean show) {
        // Only toggles content and leaves the state container as it is, so content can appear
        // beneath the empty view.
        setContentVisibility(show);
    }

    /**
     * 整页显示离线状态，点击重试
     */
    public void showOffline(OnClickListener retryListener) {
        setContentVisibility(false);
        showState(false, 0, OFFLINE_TEXT, retryListener);
    }

    /**
     * 内容不变，在距顶部 top 处显示离线提示条
     */
    public void showOfflineForTop(int top, OnClickListener listener) {
        ensureStateViews();
        // Hides the full-page state but leaves content visibility unchanged.
        mStateContainer.setVisibility(GONE);
        LayoutParams params = (LayoutParams) mTopTip.getLayoutParams();
        // top is in pixels from this layout's top edge.
        params.topMargin = top;
        mTopTip.setLayoutParams(params);
        mTopTip.setOnClickListener(listener);
        mTopTip.setVisibility(VISIBLE);
        mTopTip.bringToFront();
    }
}
