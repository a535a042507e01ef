/*
 * Hosts the post detail fragment under a toolbar with share and collect icons. The post id comes
 * from the intent, and the fragment is created only when its container is empty, so a recreated
 * activity reuses the restored one. The toolbar is handed to the fragment in either case. The
 * collect icon reports the current state to the fragment, and share builds its text and link from
 * the fragment's loaded detail.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.ShareUtil;

/**
 * 帖子详情页：标题栏（收藏、分享）与帖子详情 ForumDetailFragment
 */
public class ForumDetailActivity extends BaseActivity {
    /**
     * The share description is cut to this many characters.
     */
    private static final int SHARE_DESC_LENGTH = 50;

    private ToolbarActionbar mToolbar;
    private ForumDetailFragment mFragment;
    private boolean mIsCollection;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("帖子详情");
        mToolbar.setUpRightIcon2(android.R.drawable.ic_menu_share, v -> share());
        // Starts as not collected; callers update the icon through setIsCollection.
        setIsCollection(false);
        // Defaults to 0 when the extra is missing.
        int postId = getIntent().getIntExtra("forum_post_id", 0);
        mFragment = (ForumDetailFragment) getSupportFragmentManager().findFragmentById(R.id.forum_detail_container);
        if (mFragment == null) {
            mFragment = ForumDetailFragment.newInstance(postId);
            getSupportFragmentManager().beginTransaction().add(R.id.forum_detail_container, mFragment).commit();
        }
        mFragment.setToolbar(mToolbar);
    }

    /**
     * 收藏图标：已收藏时点击取消，否则点击收藏
     */
    public void setIsCollection(boolean isCollection) {
        mIsCollection = isCollection;
        // The click passes 1 when already collected and 0 otherwise, reading mIsCollection at
        // click time rather than when the listener is set.
        mToolbar.setUpRigthIcon(isCollection ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off,
                v -> mFragment.sendCollectionListener(mIsCollection ? 1 : 0));
    }

    private void share() {
        ForumDetailInfo info = mFragment.getDetailInfo();
        // Does nothing until the fragment has loaded the detail.
        if (info == null) {
            return;
        }
        String desc = info.getSubject();
        // Example: a 120-character subject gives a 50-character description, while the share title
        // keeps the full subject.
        if (desc != null && desc.length() > SHARE_DESC_LENGTH) {
            desc = desc.substring(0, SHARE_DESC_LENGTH);
        }
        String url = ShareUtil.getShareUrl2(ShareEnum.TOPIC_POST_DETAIL, String.valueOf(info.getId()));
        ShareUtil.getInstance().showShareDialog(this, info.getSubject(), desc, url, info.getImgUrl());
    }
}
