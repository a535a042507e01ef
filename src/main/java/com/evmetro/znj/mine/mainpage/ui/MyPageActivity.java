/*
 * Shows one user's profile page, either the logged-in user's or the one whose id arrives in the
 * intent, and lets a visitor follow, message or block that user. The user id must be read before
 * onCreate builds the MainPagePresenter, because the presenter is bound to it. The presenter
 * reports back through the show* callbacks, and showMainPage stores the returned bean in mInfo.
 * showFollowState and showShieldState write their flags back into that same bean, so the follow
 * toggle and the tag redraw always read the last state the presenter confirmed. The public
 * no-argument methods are user actions: they either navigate away or ask the presenter to change
 * follow or block state.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.ExpandLayout;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabPagerAdapter;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.model.MainPageInfoBean;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.mainpage.widget.ClipImageView;
import com.evmetro.znj.mine.mainpage.widget.GetScrollerVelocityNestedScrollView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.lucasr.twowayview.widget.TwoWayView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 个人主页：资料、照片墙、标签、帖子与回复；看别人时可关注、私信、屏蔽
 */
public class MyPageActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.MainPageView {
    /**
     * Scroll offset, in pixels, that flips the toolbar between its two looks; there is no
     * blending. For example, scrollY 150 keeps the start colours and hides the title, while 250
     * switches to the end colours and shows the title.
     */
    private static final int SCROLL_SLOP = 200;
    /**
     * onActivityResult compares against this code; only a RESULT_OK result carrying it reloads the
     * profile.
     */
    private static final int REQUEST_EDIT = 5;

    SimpleDraweeView mAvatar;
    TextView mNickName;
    TextView mUserLevel;
    TextView mFollowCount;
    TextView mFansCount;
    TextView mMotto;
    View mPhotoWallBox;
    TextView mPhotoWallImageCount;
    ExpandLayout mExpandLayout;
    View mToEditUserInfo;
    FlowLayout mTagsContainer;
    TextView mAllTags;
    ClipImageView mCover;
    TwoWayView mPhotoWallRecycler;
    View mToolbar;
    ImageView mBack;
    FrameLayout mShieldUser;
    AwesomeTextView mShieldUserText;
    AwesomeTextView mCancelShieldUser;
    StickyNestedScrollView mScrollView;
    View mTitleBottomLine;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView mTitle;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout mFollowBox;
    TextView mFollowButton;
    TextView mTalkButton;
    View mStatusHolder;

    /**
     * Start/end colour pairs read by the scroll listener: start while at the top, end once
     * scrolled past SCROLL_SLOP; initView applies the start set before any scroll happens.
     */
    int mToolBarStartColor;
    int mToolBarEndColor;
    int mBackStartColor;
    int mBackEndColor;
    int mBottomLineTintStartColor;
    int mBottomLineTintEndColor;

    private MainPagePresenter mPresenter;
    private MyPageCommunityFragment mCommunityFragment;
    /**
     * Null until the first showMainPage, which is why the follow, shield and tag code all check it
     * for null.
     */
    private MainPageInfoBean mInfo;
    private int mUid;
    /**
     * Whether the tag list is expanded past its first six entries; only toggle flips it.
     */
    private boolean mShowAllTags;
    /**
     * Backing list for PhotoAdapter. It is final and refilled in place, so the adapter and the
     * preview screen always read this one instance.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_page);
    }

    @Override
    protected void parserIntent() {
        Bundle extras = getIntent().getExtras();
        // Falls back to the logged-in uid both when there are no extras and when key_user_id is
        // absent, so opening without extras shows the user's own page.
        mUid = extras != null ? extras.getInt("key_user_id", LoginManager.getUid()) : LoginManager.getUid();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new MainPagePresenter(this, mUid);
        initView();
        // Loads only after initView, since the callbacks need mCommunityFragment and the photo
        // adapter to exist already.
        mPresenter.getData();
    }

    private boolean isMine() {
        // Picks between the owner's edit entry and a visitor's follow and block controls.
        return mUid == LoginManager.getUid();
    }

    private void initView() {
        // Sizes the spacer to the status bar height so the toolbar content sits below the status
        // bar.
        ViewGroup.LayoutParams params = mStatusHolder.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight(this);
        mStatusHolder.setLayoutParams(params);

        mToEditUserInfo.setVisibility(isMine() ? View.VISIBLE : View.GONE);
        mFollowBox.setVisibility(isMine() ? View.GONE : View.VISIBLE);
        mShieldUser.setVisibility(isMine() ? View.GONE : View.VISIBLE);
        // The unblock button starts hidden; showShieldState reveals it only once loaded data says
        // the user is blocked.
        mCancelShieldUser.setVisibility(View.GONE);

        mToolbar.setBackgroundColor(mToolBarStartColor);
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        mScrollView.setOnScrollChangeListener(new GetScrollerVelocityNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(GetScrollerVelocityNestedScrollView v, int scrollX, int scrollY,
                                       int oldScrollX, int oldScrollY) {
                boolean top = scrollY <= SCROLL_SLOP;
                ViewUtils.setColorFilter(mBack, top ? mBackStartColor : mBackEndColor);
                mToolbar.setBackgroundColor(top ? mToolBarStartColor : mToolBarEndColor);
                mTitleBottomLine.setBackgroundColor(top ? mBottomLineTintStartColor : mBottomLineTintEndColor);
                mTitle.setVisibility(top ? View.INVISIBLE : View.VISIBLE);
            }
        });
        // Hidden at first because the page opens scrolled to the top, which matches the listener's
        // top state.
        mTitle.setVisibility(View.INVISIBLE);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the full load; showMainPage or showErrorCallback then stops the
                // spinner.
                mPresenter.getData();
            }
        });

        mPhotoWallRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mPhotoWallRecycler.setAdapter(new PhotoAdapter());

        // The page has one tab. The presenter's post and reply results reach this fragment through
        // showCommunityPost and showCommunityReply, so the fragment must be created here before
        // any data arrives.
        mCommunityFragment = MyPageCommunityFragment.newInstance();
        mCommunityFragment.setPresenter(mPresenter);
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(mCommunityFragment);
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments,
                Collections.singletonList(getString(R.string.my_page_community))));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void showMainPage(MainPageInfoBean info) {
        // Stops the spinner whether the load came from a pull or from onCreate.
        mSwipeRefreshLayout.setRefreshing(false);
        mInfo = info;
        mAvatar.setImageURI(info.getHeadImg());
        mCover.setImageURI(info.getCoverImg());
        mNickName.setText(info.getUserName());
        mTitle.setText(info.getUserName());
        // For example, medal level 3 is shown as "LV3".
        mUserLevel.setText("LV" + info.getMedalLevel());
        mFollowCount.setText("关注 " + info.getFollowNum());
        mFansCount.setText("粉丝 " + info.getFansNum());
        mMotto.setText(TextUtils.isEmpty(info.getTitle()) ? getString(R.string.my_page_no_motto) : info.getTitle());

        // Clears before copying so that a reload with no photos empties the wall; a null photo
        // list counts as empty and hides the box.
        mPhotos.clear();
        if (info.getPhotos() != null) {
            mPhotos.addAll(info.getPhotos());
        }
        mPhotoWallBox.setVisibility(mPhotos.isEmpty() ? View.GONE : View.VISIBLE);
        mPhotoWallImageCount.setText(String.valueOf(mPhotos.size()));
        // The whole list was replaced, so the adapter is told the entire data set changed.
        mPhotoWallRecycler.getAdapter().notifyDataSetChanged();

        showTags();
        // The flags are ints: only 1 means true, and any other value means false.
        showFollowState(info.getIsFollow() == 1);
        showShieldState(info.getIsShield() == 1);
    }

    private void showTags() {
        mTagsContainer.removeAllViews();
        // A null mInfo is treated like an empty tag list, which hides both the tags and the "all
        // tags" toggle.
        List<UserTagBean> tags = mInfo == null ? null : mInfo.getTags();
        if (ListUtils.isEmpty(tags)) {
            mTagsContainer.setVisibility(View.GONE);
            mAllTags.setVisibility(View.GONE);
            return;
        }
        mTagsContainer.setVisibility(View.VISIBLE);
        // When collapsed, at most six tags are drawn. For example, with 10 tags the collapsed view
        // shows 6 and the expanded view shows 10. The toggle appears only when there are more than
        // six tags.
        int max = mShowAllTags ? tags.size() : Math.min(tags.size(), 6);
        // Padding is 6dp on the sides and half of that above and below; if 6dp is 18px, the
        // padding is 18px horizontal and 9px vertical.
        int padding = DensityUtils.dpToPixel(this, 6);
        for (int i = 0; i < max; i++) {
            TextView tag = new TextView(this);
            tag.setText(tags.get(i).getName());
            tag.setPadding(padding, padding / 2, padding, padding / 2);
            mTagsContainer.addView(tag);
        }
        mAllTags.setVisibility(tags.size() > 6 ? View.VISIBLE : View.GONE);
        mAllTags.setText(mShowAllTags ? "收起" : "全部标签");
    }

    @Override
    public void showCommunityPost(List<PostItemBean> list, int total) {
        mCommunityFragment.setPostData(list, total);
    }

    @Override
    public void showCommunityReply(List<PostItemBean> list, int total) {
        mCommunityFragment.setReplyData(list, total);
    }

    @Override
    public void showFollowState(boolean followed) {
        // Records the confirmed state so the next doOrUndoFollow sends the opposite request.
        if (mInfo != null) {
            mInfo.setIsFollow(followed ? 1 : 0);
        }
        mFollowButton.setText(followed ? "已关注" : "+ 关注");
        mFollowButton.setSelected(followed);
    }

    @Override
    public void showShieldState(boolean shielded) {
        if (mInfo != null) {
            mInfo.setIsShield(shielded ? 1 : 0);
        }
        // State is still recorded on the user's own page, but the block controls stay hidden there
        // as set in initView.
        if (isMine()) {
            return;
        }
        // Exactly one of block/unblock is visible for another user's page.
        mShieldUser.setVisibility(shielded ? View.GONE : View.VISIBLE);
        mCancelShieldUser.setVisibility(shielded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorCallback(Throwable tr) {
        // Stops the spinner before the base class handles the error, so a failed refresh does not
        // keep spinning.
        mSwipeRefreshLayout.setRefreshing(false);
        super.showErrorCallback(tr);
    }

    public void toFollow() {
        NavigationUtil.toFollow(this, mUid);
    }

    public void toFans() {
        NavigationUtil.toFans(this, mUid);
    }

    public void to_edit() {
        NavigationUtil.toEditMyPage(this);
    }

    /**
     * Redraws from the data already held in mInfo; there is no network reload.
     */
    public void toggle() {
        mShowAllTags = !mShowAllTags;
        showTags();
    }

    public void onBackClicked() {
        finish();
    }

    public void shieldUser() {
        // Blocking asks for confirmation first; unblocking below goes straight to the presenter.
        DialogUtil.showConfirmDialog(this, "屏蔽后将不再看到TA的内容，确定屏蔽吗？", "屏蔽",
                () -> mPresenter.doOrUndoShield(true));
    }

    public void cancelShieldUser() {
        mPresenter.doOrUndoShield(false);
    }

    public void doOrUndoFollow() {
        // An unknown state (mInfo still null) counts as not followed, so a tap sends a follow
        // request.
        boolean followed = mInfo != null && mInfo.getIsFollow() == 1;
        mPresenter.doOrUndoFollow(!followed);
    }

    public void talkWithFriend() {
        Bundle bundle = new Bundle();
        // The uid travels as a string under this key.
        bundle.putString("intent_key_uid", String.valueOf(mUid));
        NavigationUtil.toIMessageDetail(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            mPresenter.getData();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions before the base teardown, so late results do not
        // reach a destroyed page.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Photo wall adapter: fixed 80dp square images with a 5dp right gap, reading mPhotos directly
     * by position.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView image = new SimpleDraweeView(parent.getContext());
            int size = DensityUtils.dpToPixel(parent.getContext(), 80);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
            params.rightMargin = DensityUtils.dpToPixel(parent.getContext(), 5);
            image.setLayoutParams(params);
            // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((SimpleDraweeView) holder.itemView).setImageURI(mPhotos.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole list and the tapped index, so the preview opens on the
                    // photo that was tapped.
                    NavigationUtil.toPreviewAlbum(MyPageActivity.this, mPhotos, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }
    }
}
