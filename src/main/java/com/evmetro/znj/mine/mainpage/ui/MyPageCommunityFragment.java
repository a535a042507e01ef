/*
 * Shows a user's community content as two child lists, posts and replies, stacked in one
 * container, with only one visible at a time. onViewCreated creates both children, gives them this
 * fragment and the presenter, registers the reply child with the presenter, and shows the post
 * list first. setPostData and setReplyData cache their lists so data that arrives before the
 * children exist can be handed over later, and they forward it right away once the children exist.
 * Tab titles are rebuilt from the stored totals on every change, but only once the tab views
 * exist.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 个人主页的社区内容：帖子 / 回复两个列表切换
 */
public class MyPageCommunityFragment extends BaseFragment<MainPageContract.Presenter> {

    /**
     * Tab labels: the selected one is red and its text carries the total, e.g. "帖子(3)" after
     * setPostNum(3).
     */
    TextView mPost;
    TextView mReply;

    /**
     * Must be set before onViewCreated, which passes it to both children and calls setReplyView on
     * it.
     */
    private MainPageContract.Presenter mPresenter;
    private MyPageCommunityPostFragment mPostFragment;
    private MyPageCommunityPostFragment mReplyFragment;
    /**
     * Totals come from the total argument, not from the list size, so they can exceed the number
     * of loaded items.
     */
    private int mPostNum;
    private int mReplyNum;
    //列表页建好前到达的数据，建好后补上
    private List<PostItemBean> mPosts;
    private List<PostItemBean> mReplies;

    public static MyPageCommunityFragment newInstance() {
        return new MyPageCommunityFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_page_community;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both children are the same class; which one holds replies depends only on the data it is
        // given and on being the one passed to setReplyView.
        mPostFragment = MyPageCommunityPostFragment.newInstance();
        mReplyFragment = MyPageCommunityPostFragment.newInstance();
        mPostFragment.setParent(this);
        mReplyFragment.setParent(this);
        mPostFragment.setPresenter(mPresenter);
        mReplyFragment.setPresenter(mPresenter);
        mPresenter.setReplyView(mReplyFragment);
        // Both children share one container with replies hidden; the synchronous commit means
        // switchTo's show and hide below act on fragments already added.
        getChildFragmentManager().beginTransaction()
                .add(R.id.my_page_community_container, mPostFragment)
                .add(R.id.my_page_community_container, mReplyFragment)
                .hide(mReplyFragment)
                .commitNowAllowingStateLoss();
        //子页的视图在本页 onViewCreated 之后才建好，建好后再交给它们已到的数据
        view.post(() -> {
            mPostFragment.setData(mPosts);
            mReplyFragment.setData(mReplies);
        });
        // Shows any totals that arrived before the views were bound.
        updateTitles();
        showCommunityPost();
    }

    public void showCommunityPost() {
        switchTo(true);
    }

    public void showCommunityReply() {
        switchTo(false);
    }

    /**
     * true makes the post tab selected and red and shows its list; false does the reverse; uses an
     * asynchronous commit, unlike the initial add.
     */
    private void switchTo(boolean post) {
        mPost.setSelected(post);
        mReply.setSelected(!post);
        mPost.setTextColor(Util.resolveColor(post ? R.color.font_color_e52f17_red : R.color.color_333333_gray));
        mReply.setTextColor(Util.resolveColor(post ? R.color.color_333333_gray : R.color.font_color_e52f17_red));
        getChildFragmentManager().beginTransaction()
                .show(post ? mPostFragment : mReplyFragment)
                .hide(post ? mReplyFragment : mPostFragment)
                .commit();
    }

    /**
     * The list is cached even when the child exists, so a later onViewCreated can pass it to a
     * newly created child; the total only changes the title.
     */
    public void setPostData(List<PostItemBean> list, int total) {
        mPosts = list;
        if (mPostFragment != null) {
            mPostFragment.setData(list);
        }
        setPostNum(total);
    }

    /**
     * Mirrors setPostData, but sets mReplyNum directly because there is no reply counterpart to
     * setPostNum.
     */
    public void setReplyData(List<PostItemBean> list, int total) {
        mReplies = list;
        if (mReplyFragment != null) {
            mReplyFragment.setData(list);
        }
        mReplyNum = total;
        updateTitles();
    }

    public void setPostNum(int num) {
        mPostNum = num;
        updateTitles();
    }

    private void updateTitles() {
        // Before the views are bound the counts are only stored, and the call in onViewCreated
        // shows them later.
        if (mPost == null) {
            return;
        }
        mPost.setText("帖子(" + mPostNum + ")");
        mReply.setText("回复(" + mReplyNum + ")");
    }
}
