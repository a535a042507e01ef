/*
 * A slide-up traveller picker that is shown and hidden through the FragmentManager under a fixed
 * tag, instead of being destroyed. showDialog adds a new instance or reuses the existing one and
 * applies the mode, the maximum and the preselection. After the views are bound, init builds the
 * presenter, the list, pull-to-refresh and the adapter, and then requests the first page. The
 * presenter answers through showContent, showNextPageOfTravellers and hideLoading. Confirm passes
 * the selection to the host activity, which must implement ConfirmCallback, then slides the panel
 * out and hides it.
 */
package com.evmetro.znj.locallife.pay.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.settings.visitor.VisitorInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SelectingTravellersDialogFragment extends BaseFragment<SelectingTravellerContract.Presenter>
        implements SelectingTravellerContract.View {

    /**
     * Both showDialog and dismiss look up the single instance by this tag.
     */
    public static final String DIALOG_TAG = "dialog";

    private static final String KEY_MAX = "max";
    private static final String KEY_MODE = "mode";

    /**
     * Set when the panel is hidden; onHiddenChanged replays the slide-in only after such a hide,
     * because init already plays it the first time.
     */
    private boolean mIsHide = false;

    /**
     * These package-private views are assigned by the view binding class.
     */
    StatefulLayout mStatefulLayout;
    PullToRefreshRecyclerView mPtr;
    private RecyclerView mRecyclerView;
    TextView mTips;
    View content;
    View bg;

    private SelectingTravellersAdapter mAdapter;
    private SelectingTravellersPresenter mPresenter;

    /**
     * The host activity is cast to this interface on confirm; the adapter also uses the two mode
     * constants.
     */
    public interface ConfirmCallback {
        int MODE_MULTI = 0;
        int MODE_SINGLE = 1;

        void confirm(List<VisitorInfo> selectedTravellers);

        void confirmSingle(VisitorInfo visitorInfo);
    }

    public static Fragment newInstance(int max, int mode) {
        SelectingTravellersDialogFragment fragment = new SelectingTravellersDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_MAX, max);
        args.putInt(KEY_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The presenter is created first because the refresh listeners and the final load call it.
     */
    private void init() {
        mPresenter = new SelectingTravellersPresenter(this);
        fadeInAnimation();
        // The empty listener consumes taps on the backdrop, so they do not reach the screen
        // beneath it.
        bg.setOnClickListener(v -> {
            // do nothing, just intercept the click event
        });
        // 下拉刷新
        mRecyclerView = mPtr.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pulling down reloads from the first page; pulling up asks for the next page.
        mPtr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.getNextPageOfTravellersList();
            }
        });

        mAdapter = new SelectingTravellersAdapter(this);

        // Without arguments the tip shows 1, and the adapter keeps its defaults.
        int max = 1;
        Bundle args = getArguments();
        if (args != null) {
            max = args.getInt(KEY_MAX);
            mAdapter.setCurMode(args.getInt(KEY_MODE));
            mAdapter.setMaxSelectableNum(max);
        }

        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                DrawableUtils.makeDividerHorizontal(1,
                        DensityUtils.dpToPixel(getContext(), 10.0F), 0, 0xffeeeeee)));

        mRecyclerView.setAdapter(mAdapter);
        mTips.setText(Util.getString(R.string.maximum_num_of_travellers_can_choose, max));


        mPresenter.getData();
    }

    /**
     * Used when an existing instance is reused; the adapter redraws only if the mode actually
     * changes.
     */
    public void setupMode(int max, int mode) {
        mAdapter.setCurMode(mode);
        mAdapter.setMaxSelectableNum(max);
        mTips.setText(Util.getString(R.string.maximum_num_of_travellers_can_choose, max));
    }

    /**
     * Being called by fragment manager.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mIsHide) {
            fadeInAnimation();
        }
        if (!hidden) {
            // This stays null until init runs, so a show that comes first skips the scroll.
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    private void fadeInAnimation() {
        Animation slideIn = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        content.startAnimation(slideIn);
    }

    /**
     * dismiss runs only when the slide-out ends, so the panel is hidden once it is off-screen.
     */
    public void fadeOutAnimationAndDismiss() {
        Animation slideOut = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        content.startAnimation(slideOut);
        slideOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @OnClick(R.id.cancel_btn)
    void cancel() {
        fadeOutAnimationAndDismiss();
    }

    @OnClick(R.id.btn_ok)
    void confirm() {
        if (getActivity() != null && mAdapter != null) {
            // Multi mode passes a copy, so later toggles do not change what the host receives;
            // single mode may pass null if no one was picked.
            if (mAdapter.getCurMode() == SelectingTravellersDialogFragment.ConfirmCallback.MODE_MULTI) {
                ((ConfirmCallback) getActivity()).confirm(new ArrayList<>(getSelectedVisitors()));
            } else {
                ((ConfirmCallback) getActivity()).confirmSingle(mAdapter.getSelectedSingleTraveller());
            }
        }
        // Closes the panel whether or not a callback was delivered.
        fadeOutAnimationAndDismiss();
    }

    /**
     * Hides the fragment rather than removing it, which keeps the adapter state for showDialog to
     * reuse.
     */
    private void dismiss() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            Fragment target =
                    fragmentManager.findFragmentByTag(SelectingTravellersDialogFragment.DIALOG_TAG);
            if (target != null && target.isAdded()) {
                fragmentManager.beginTransaction().hide(target).commit();
                mIsHide = true;
            }
        }
    }

    @OnClick(R.id.add_traveller)
    void addTraveller() {
        NavigationUtil.toVisitorAddOrEdit(this, null);
    }

    /**
     * On the first call a new instance is added to fragment_container, and the visitors and
     * visitor arguments are not applied. Later calls reuse it and push the preselection that
     * matches the mode.
     */
    public static void showDialog(FragmentManager fragmentManager, int max, List<VisitorInfo> visitors, VisitorInfo visitor, int mode) {
        Fragment target = fragmentManager.findFragmentByTag(SelectingTravellersDialogFragment.DIALOG_TAG);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (target == null || !target.isAdded()) {
            target = SelectingTravellersDialogFragment.newInstance(max, mode);
            transaction.add(R.id.fragment_container, target, SelectingTravellersDialogFragment.DIALOG_TAG);
        } else {
            SelectingTravellersDialogFragment fragment = (SelectingTravellersDialogFragment) target;
            fragment.setupMode(max, mode);
            if (mode == ConfirmCallback.MODE_MULTI) {
                fragment.setSelectedTravellers(visitors);
            } else {
                fragment.setSelectedTraveller(visitor);
            }
        }
        transaction.show(target).commit();
    }

    /**
     * Does nothing before init has created the adapter.
     */
    private void setSelectedTraveller(VisitorInfo visitor) {
        if (mAdapter != null) {
            mAdapter.setSelectedSingleTraveller(visitor);
        }
    }

    private void setSelectedTravellers(List<VisitorInfo> travellers) {
        if (mAdapter != null) {
            mAdapter.setSelectedTravellers(travellers);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_select_traveller;
    }

    /**
     * The adapter takes the new list first, so the rows are ready before the stateful layout
     * switches to content or to the empty view.
     */
    @Override
    public void showContent(List<VisitorInfo> travellers) {
        mAdapter.setTravellers(travellers);
        if (ListUtils.isEmpty(travellers)) {
            mStatefulLayout.showEmpty();
        } else {
            mStatefulLayout.showContent();
        }
    }

    /**
     * Both hideLoading overloads also end the pull-to-refresh indicator, so it does not keep
     * spinning after a load.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        mPtr.onRefreshComplete();
    }

    @Override
    public void hideLoading(String msg) {
        super.hideLoading(msg);
        mPtr.onRefreshComplete();
    }

    /**
     * An empty or null page means the end of the data, and shows the no-more-data toast.
     */
    @Override
    public void showNextPageOfTravellers(List<VisitorInfo> nextPageTravellers) {
        if (nextPageTravellers != null && nextPageTravellers.size() > 0) {
            if (mAdapter != null) {
                mAdapter.appendTravellers(nextPageTravellers);
            }
        } else {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_OK, such as an add or edit, reloads from the first page.
        if (resultCode == Activity.RESULT_OK) {
            if (mPresenter != null) {
                mPresenter.getData();
            }
        }
    }

    public List<VisitorInfo> getSelectedVisitors() {
        return mAdapter.getSelectedTravellers();
    }

    /**
     * Back behaves like cancel: it slides out and hides, and no callback is delivered.
     */
    public void onBack() {
        cancel();
    }

}
