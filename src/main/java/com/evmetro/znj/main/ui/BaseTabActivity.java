/*
 * Hosts five tab fragments beneath a BottomBar and shows one at a time in `main_content_frame`,
 * finding each by its tag. `onCreate` builds the fragments, binds the tab listener and reads the
 * forum and category extras. Intent extras choose the starting tab. `onResume` asks the news
 * fragment to jump to a pending category and clears that category once the jump succeeds.
 * Subclasses can react to tab changes by overriding `selectTabIndex`.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.lib.widget.bottombar.BottomBar;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.main.ui.fragment.LocalLifeFragment;
import com.evmetro.znj.main.ui.fragment.NewsFragment;
import com.evmetro.znj.main.ui.fragment.UserInfoFragment;
import com.evmetro.znj.union.UnionFragment;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjfmFragment;
import com.orhanobut.logger.Logger;

/**
 * Tab 基类
 */
public abstract class BaseTabActivity extends BaseActivity {
    private static final int TAB_ITEMS = 5;
    public BottomBar mBottomBar;
    protected BaseFragment[] fragments = new BaseFragment[TAB_ITEMS];
    /**
     * `TAGS[i]` is the fragment-manager tag for `fragments[i]`; `switchFragment` pairs the two
     * arrays by index, so both need `TAB_ITEMS` entries in matching order.
     */
    private static final String[] TAGS = {"BroadcastFragment", "CommunityFragment", "NewsFragment",
            "LocalLifeFragment", "UserInfoFragment"};

    /**
     * Read once from resources, when the class is loaded.
     */
    private static final int DEFAULT_INDEX = Util.getInt(R.integer.default_selected_tab);
    private int curPosition;
    private String curChildPosition;
    /**
     * Stays -1 when the intent has no forum id extra.
     */
    public int forumId = -1;
    public String categoryId;
    protected LocalLifeFragment mLocalLifeFragment;
    protected ZjfmFragment zjfmFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        bindBottomBarListener();
        forumId = getIntent().getIntExtra("intent_key_forum_id", -1);
        categoryId = getIntent().getStringExtra("key_category_id");
    }

    @Override
    public void onUserInteraction() {
        int pos = mBottomBar.getCurrentTabPosition();
        // Base interaction handling runs only when the current tab is neither the default tab nor
        // position 4. For example, with a default of 2, tabs 2 and 4 skip it.
        if (pos != DEFAULT_INDEX && pos != 4) {
            super.onUserInteraction();
        }

    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        // With no tab extra the activity opens on the default tab; the child position is kept as a
        // raw string.
        curPosition = intent.getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
        curChildPosition = intent.getStringExtra("intent_key_child_fragment_pos");
    }

    private void bindBottomBarListener() {
        // Runs the hook and sets the bar to the starting tab before the listener is attached.
        selectTabIndex(curPosition);
        mBottomBar.setDefaultTabPosition(curPosition);
        mBottomBar.setOnTabSelectListener(new BottomBar.OnTabSelectListener() {
            @Override
            public void onTabSelected(int position) {
                Logger.d("position =%d", position);
                // Switches the visible fragment first and then runs the subclass hook.
                switchFragment(position);
                selectTabIndex(position);
            }
        });
    }

    /**
     * Empty hook that subclasses override to react to a tab change.
     */
    public void selectTabIndex(int position) {

    }

    /**
     * Creates every tab fragment up front. `zjfmFragment` and `mLocalLifeFragment` are also kept
     * as typed references for subclasses.
     */
    private void init() {
        zjfmFragment = new ZjfmFragment();
        fragments[Constants.TAB_INDEX_FM] = zjfmFragment;

        fragments[Constants.TAB_INDEX_COMMUNITY] = UnionFragment.newInstance();
        fragments[Constants.TAB_INDEX_NEWS] = NewsFragment.newInstance();
        mLocalLifeFragment = LocalLifeFragment.newInstance();
        fragments[Constants.TAB_INDEX_LOCALLIFE] = mLocalLifeFragment;
        fragments[Constants.TAB_INDEX_MINE] = UserInfoFragment.newInstance();

        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            int position = intent.getIntExtra("intent_key_fragment_pos", DEFAULT_INDEX);
            // Moves the bar only when the requested tab differs from the current one.
            // `curPosition` is not updated here.
            if (mBottomBar.getCurrentTabPosition() != position) {
                mBottomBar.setDefaultTabPosition(position);
            }
            forumId = intent.getIntExtra("intent_key_forum_id", -1);
            // Refreshed here so that the next `onResume` sees a newly requested category.
            categoryId = intent.getStringExtra("key_category_id");

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(categoryId)) {
            // The category is cleared only when `jumpToCategory` returns true, so the jump is
            // tried again on each resume until it succeeds. The cast relies on `init` placing a
            // NewsFragment at this index.
            if (((NewsFragment) fragments[Constants.TAB_INDEX_NEWS]).jumpToCategory()) {
                categoryId = null;
            }
        }
    }

    /**
     * Hides every other added fragment, then either shows the target or adds it under its tag, all
     * in one transaction. `commitAllowingStateLoss` lets the switch run even after the activity
     * state has been saved.
     */
    protected void switchFragment(int position) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (position != i) {
                Fragment fragment = fm.findFragmentByTag(TAGS[i]);
                if (fragment != null && fragment.isAdded()) {
                    ft.hide(fragment);
                }
            }
        }
        Fragment f = fm.findFragmentByTag(TAGS[position]);
        if (f != null && f.isAdded()) {
            ft.show(f).commitAllowingStateLoss();
        }
        // The first time a tab is selected, its fragment is added to the container with its tag,
        // so later switches find it by tag.
        if (f == null) {
            ft.add(R.id.main_content_frame, fragments[position], TAGS[position]).commitAllowingStateLoss();
        }
    }

    public BottomBar getBottomBar() {
        return mBottomBar;
    }
}
