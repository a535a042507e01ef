/*
 * Hosts three comment-list tabs under a toolbar with a top advert, and shows a count in the first
 * tab's title. onCreate builds the presenter before initView, because initView ends by asking the
 * presenter for the count. The presenter reports back through updateItemNum, and onDestroy
 * unsubscribes it. updateCommentNum lets other code request a fresh count. showContent and
 * showDeleteOrderSuccess are required by the view contract but do nothing here.
 */
package com.evmetro.znj.mine.evaluation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabPagerAdapter;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.order.CommentStatusManager;
import com.evmetro.znj.mine.order.OrderInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommentCenterActivity extends BaseActivity<CommentCenterContract.Presenter> implements CommentCenterContract.View {

    ViewPager mPager;
    TabLayout mTabLayout;
    public ToolbarActionbar mToolbar;

    public TabPagerAdapter tabPagerAdapter;

    CommentCenterPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initView runs, because initView calls getCommentNum on
        // it.
        mPresenter = new CommentCenterPresenter(this, this);
        initView();
        CommentStatusManager.fetchStatus();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy stops presenter work from calling back into a view
        // that is being torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void initView() {
        mToolbar.setTitle(R.string.comment_center_title);

        mToolbar.setAdViewVisible(true);
        mToolbar.sendAdRequest(AdEnum.COMMENT_CENTER_TOP.getModule(), AdEnum.COMMENT_CENTER_TOP.getCode(), null);

        mPager.setOffscreenPageLimit(2);
        // The adapter is kept in a field because updateItemNum later rewrites its title at
        // position 0.
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getFragments(), getPageTitles());
        mPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mPager);

        mPresenter.getCommentNum();
    }

    public void updateCommentNum(){
        mPresenter.getCommentNum();
    }

    @Override
    public void showContent(List<OrderInfo> mDataList, boolean isRefresh) {

    }

    @Override
    public void showDeleteOrderSuccess(int position) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_center);
    }

    protected List<String> getPageTitles() {
        return Arrays.asList(StringUtils.getStringArray(mContext, R.array.my_evaluation_array));
    }

    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fList = new ArrayList<>();
        // Position 0, the fragment created with 6, is the tab whose title updateItemNum changes.
        fList.add(CommentListFragment.newInstance(6));
        fList.add(CommentListFragment.newInstance(7));
        fList.add(CommentListFragment.newInstance(8));
        return fList;
    }

    @Override
    public void updateItemNum(String num) {
        // The title is rebuilt from the unchanged first entry of my_evaluation_array on each call,
        // so repeated updates replace the count instead of appending to it. For example, num "3"
        // yields that entry followed by "(3)".
        String itemString = Arrays.asList(StringUtils.getStringArray(mContext, R.array.my_evaluation_array)).get(0)
                + "(" + num + ")";
        tabPagerAdapter.updateTitle(itemString,0);
    }

}
