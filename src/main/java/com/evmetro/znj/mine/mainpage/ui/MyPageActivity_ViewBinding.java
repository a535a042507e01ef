/*
 * Attaches MyPageActivity's profile-screen views to the activity's fields, routes clicks on nine
 * of them to activity methods, and loads six colors into the activity. The constructor does all
 * lookups at once against a root view, and any missing or wrongly typed view makes the Butter
 * Knife helper throw right there. Each view that gets a listener is also kept in a private field,
 * so unbind can detach exactly those listeners. Every binding must end with one call to unbind: it
 * clears the activity's view fields and listeners, and a second call throws.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.ExpandLayout;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.widget.ClipImageView;
import com.evmetro.znj.mine.mainpage.widget.StickyNestedScrollView;

import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Butter Knife Unbinder for MyPageActivity; one instance serves one activity for one view
 * hierarchy.
 */
public class MyPageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so null here means the bindings are
   * already gone.
   */
  private MyPageActivity target;

  /**
   * This and the eight similar fields below each keep a view that was given a click listener;
   * unbind needs them because the activity's own fields are nulled before the listeners are
   * removed.
   */
  private View view2131297774;

  private View view2131297773;

  private View view2131297818;

  private View view2131297747;

  private View view2131297820;

  private View view2131297822;

  private View view2131297821;

  private View view2131297775;

  private View view2131297813;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public MyPageActivity_ViewBinding(MyPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups search beneath source, and the activity's fields are filled in place rather than
   * returned.
   */
  @UiThread
  public MyPageActivity_ViewBinding(final MyPageActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if no view has this id under source or it is not a
    // SimpleDraweeView.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.me_nick_name, "field 'mNickName'", TextView.class);
    target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.me_user_level, "field 'mUserLevel'", TextView.class);
    // A view that has both a field and a handler is found once, then cast. The activity field, the
    // private field and the listener all use that same View instance.
    view = Utils.findRequiredView(source, R.id.me_follow, "field 'mFollowCount' and method 'toFollow'");
    target.mFollowCount = Utils.castView(view, R.id.me_follow, "field 'mFollowCount'", TextView.class);
    view2131297774 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches toFollow only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fans, "field 'mFansCount' and method 'toFans'");
    target.mFansCount = Utils.castView(view, R.id.me_fans, "field 'mFansCount'", TextView.class);
    view2131297773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toFans();
      }
    });
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.me_motto, "field 'mMotto'", TextView.class);
    // Stored as a plain View with no type check, like mToolbar, mTitleBottomLine and mStatusHolder
    // below.
    target.mPhotoWallBox = Utils.findRequiredView(source, R.id.me_photo_wall_box, "field 'mPhotoWallBox'");
    target.mPhotoWallImageCount = Utils.findRequiredViewAsType(source, R.id.me_photos_wall_count_tv, "field 'mPhotoWallImageCount'", TextView.class);
    target.mExpandLayout = Utils.findRequiredViewAsType(source, R.id.me_expand, "field 'mExpandLayout'", ExpandLayout.class);
    // mToEditUserInfo is a plain View, so it is assigned directly without a castView check.
    view = Utils.findRequiredView(source, R.id.me_to_edit, "field 'mToEditUserInfo' and method 'to_edit'");
    target.mToEditUserInfo = view;
    view2131297818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.to_edit();
      }
    });
    // Only the tags container is bound here; mAllTags below is the view whose click calls toggle.
    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.me_tags, "field 'mTagsContainer'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.me_all_tags, "field 'mAllTags' and method 'toggle'");
    target.mAllTags = Utils.castView(view, R.id.me_all_tags, "field 'mAllTags'", TextView.class);
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggle();
      }
    });
    target.mCover = Utils.findRequiredViewAsType(source, R.id.me_cover, "field 'mCover'", ClipImageView.class);
    target.mPhotoWallRecycler = Utils.findRequiredViewAsType(source, R.id.me_recycler, "field 'mPhotoWallRecycler'", TwoWayView.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.me_toolbar, "field 'mToolbar'");
    view = Utils.findRequiredView(source, R.id.me_toolbar_back, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.me_toolbar_back, "field 'mBack'", ImageView.class);
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    // mShieldUser and mCancelShieldUser get separate handlers, so blocking and unblocking a user
    // start from two different views.
    view = Utils.findRequiredView(source, R.id.me_toolbar_shield, "field 'mShieldUser' and method 'shieldUser'");
    target.mShieldUser = Utils.castView(view, R.id.me_toolbar_shield, "field 'mShieldUser'", FrameLayout.class);
    view2131297822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shieldUser();
      }
    });
    target.mShieldUserText = Utils.findRequiredViewAsType(source, R.id.me_toolbar_shield_text, "field 'mShieldUserText'", AwesomeTextView.class);
    view = Utils.findRequiredView(source, R.id.me_toolbar_cancel_shield_user, "field 'mCancelShieldUser' and method 'cancelShieldUser'");
    target.mCancelShieldUser = Utils.castView(view, R.id.me_toolbar_cancel_shield_user, "field 'mCancelShieldUser'", AwesomeTextView.class);
    view2131297821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelShieldUser();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.me_scroll, "field 'mScrollView'", StickyNestedScrollView.class);
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.postAndReplyViewPager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.me_title, "field 'mTitle'", TextView.class);
    // Only the refresh layout is bound here; no refresh listener is attached to it in this
    // binding.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFollowBox = Utils.findRequiredViewAsType(source, R.id.me_follow_container, "field 'mFollowBox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.me_follow_button, "field 'mFollowButton' and method 'doOrUndoFollow'");
    target.mFollowButton = Utils.castView(view, R.id.me_follow_button, "field 'mFollowButton'", TextView.class);
    view2131297775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOrUndoFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_talk, "field 'mTalkButton' and method 'talkWithFriend'");
    target.mTalkButton = Utils.castView(view, R.id.me_talk, "field 'mTalkButton'", TextView.class);
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.talkWithFriend();
      }
    });
    target.mStatusHolder = Utils.findRequiredView(source, R.id.status_holder, "field 'mStatusHolder'");
    // Colors are read from the source view's context with ContextCompat, which returns resolved
    // ARGB ints rather than resource ids.
    Context context = source.getContext();
    // Three start/end pairs follow: the toolbar goes from transparent to white, the back icon from
    // white to color_333333_gray, and the bottom line from transparent to bg_color_e1e1e1_white.
    target.mToolBarStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mToolBarEndColor = ContextCompat.getColor(context, R.color.white);
    target.mBackStartColor = ContextCompat.getColor(context, R.color.white);
    target.mBackEndColor = ContextCompat.getColor(context, R.color.color_333333_gray);
    target.mBottomLineTintStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mBottomLineTintEndColor = ContextCompat.getColor(context, R.color.bg_color_e1e1e1_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageActivity target = this.target;
    // A second unbind call fails here, before it can touch the views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binding already counts as
    // unbound.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind, so it must not
    // use them once this has run.
    target.mAvatar = null;
    target.mNickName = null;
    target.mUserLevel = null;
    target.mFollowCount = null;
    target.mFansCount = null;
    target.mMotto = null;
    target.mPhotoWallBox = null;
    target.mPhotoWallImageCount = null;
    target.mExpandLayout = null;
    target.mToEditUserInfo = null;
    target.mTagsContainer = null;
    target.mAllTags = null;
    target.mCover = null;
    target.mPhotoWallRecycler = null;
    target.mToolbar = null;
    target.mBack = null;
    target.mShieldUser = null;
    target.mShieldUserText = null;
    target.mCancelShieldUser = null;
    target.mScrollView = null;
    target.mTitleBottomLine = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTitle = null;
    target.mSwipeRefreshLayout = null;
    target.mFollowBox = null;
    target.mFollowButton = null;
    target.mTalkButton = null;
    target.mStatusHolder = null;

    // Removing each listener drops the anonymous class, which holds the activity as target, from
    // the view. Nulling the field then releases the view itself.
    view2131297774.setOnClickListener(null);
    view2131297774 = null;
    view2131297773.setOnClickListener(null);
    view2131297773 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131297822.setOnClickListener(null);
    view2131297822 = null;
    view2131297821.setOnClickListener(null);
    view2131297821 = null;
    view2131297775.setOnClickListener(null);
    view2131297775 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
  }
}
