/*
 * Binds the profile-editing fragment's layout to its fields, attaches debounced click handlers to
 * the back button, the real-name entry, the add-image button, the add-tag button and every
 * editable profile row, and resolves six toolbar colors. The constructor needs an explicit source
 * view and has no window-based overload. It runs in three stages: field lookups mixed with
 * listener wiring, then color resolution from the source's context. unbind() nulls the view
 * fields, detaches each stored listener view and throws on a second call. The color ints are not
 * cleared.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;

public class EditMyPageFragment_ViewBinding implements Unbinder {
  private EditMyPageFragment target;

  /**
   * This field and the fourteen that follow each hold one clicked view so its listener can be
   * removed. Each field is named after the same number that appears in its name in the
   * constructor.
   */
  private View view2131297820;

  private View view2131297807;

  private View view2131297753;

  private View view2131297744;

  private View view2131297745;

  private View view2131297827;

  private View view2131297777;

  private View view2131297750;

  private View view2131297814;

  private View view2131297784;

  private View view2131297768;

  private View view2131297780;

  private View view2131297787;

  private View view2131297795;

  private View view2131297790;

  /**
   * Lookup order matters only for failures: the first missing or mistyped id throws an
   * IllegalStateException naming the field or method, and no later views are bound.
   */
  public EditMyPageFragment_ViewBinding(final EditMyPageFragment target, View source) {
    this.target = target;

    View view;
    // The toolbar is bound as a plain View, so no type is enforced for me_toolbar.
    target.mToolbar = Utils.findRequiredView(source, R.id.me_toolbar, "field 'mToolbar'");
    // The back arrow is both a field and a click source. Finding it once and then casting it
    // ensures the listener and the field point to the same ImageView.
    view = Utils.findRequiredView(source, R.id.me_toolbar_back, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.me_toolbar_back, "field 'mBack'", ImageView.class);
    view2131297820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.me_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mHomePageImageNum = Utils.findRequiredViewAsType(source, R.id.me_photos_wall_count_tv, "field 'mHomePageImageNum'", TextView.class);
    target.mAddPhotoBox = Utils.findRequiredViewAsType(source, R.id.me_add_photo_box, "field 'mAddPhotoBox'", FlowLayout.class);
    // The photo wall container is bound as a plain View, unlike the typed FlowLayout box above it.
    target.mPhotoWallContainer = Utils.findRequiredView(source, R.id.me_photos_wall, "field 'mPhotoWallContainer'");
    // The real-name row is bound the same way as the back arrow. The field keeps the TextView, and
    // view2131297807 keeps it for unbinding.
    view = Utils.findRequiredView(source, R.id.me_real_name, "field 'mRealName' and method 'toRealNameAuthentication'");
    target.mRealName = Utils.castView(view, R.id.me_real_name, "field 'mRealName'", TextView.class);
    view2131297807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRealNameAuthentication();
      }
    });
    target.mGenderName = Utils.findRequiredViewAsType(source, R.id.me_gender_et, "field 'mGenderName'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.me_birthday_et, "field 'mBirthday'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.me_tel_number_et, "field 'mMobile'", TextView.class);
    target.mMotto = Utils.findRequiredViewAsType(source, R.id.me_motto_et, "field 'mMotto'", TextView.class);
    target.mInterest = Utils.findRequiredViewAsType(source, R.id.me_interest_et, "field 'mInterest'", TextView.class);
    target.mEducation = Utils.findRequiredViewAsType(source, R.id.me_education_et, "field 'mEducation'", TextView.class);
    target.mIncome = Utils.findRequiredViewAsType(source, R.id.me_income_et, "field 'mIncome'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.me_job_et, "field 'mJob'", TextView.class);
    target.mMarriage = Utils.findRequiredViewAsType(source, R.id.me_marriage_et, "field 'mMarriage'", TextView.class);
    target.mHasCar = Utils.findRequiredViewAsType(source, R.id.me_car_et, "field 'mHasCar'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.me_cover, "field 'mCover'", SimpleDraweeView.class);
    // mTopBox and mTitleBottomLine below are untyped View lookups.
    target.mTopBox = Utils.findRequiredView(source, R.id.me_top_box, "field 'mTopBox'");
    target.mTagsContainer = Utils.findRequiredViewAsType(source, R.id.me_tags, "field 'mTagsContainer'", FlowLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.me_scroll, "field 'mScrollView'", NestedScrollView.class);
    target.mTitleBottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'mTitleBottomLine'");
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.me_username, "field 'mUserName'", TextView.class);
    // This binds the add-image button and uses view2131297744, the fourth declared field. The
    // binding order does not follow the order in which the fields are declared.
    view = Utils.findRequiredView(source, R.id.me_add_image, "field 'mAddUserBackgroundImageButton' and method 'addUserBackgroundImages'");
    target.mAddUserBackgroundImageButton = Utils.castView(view, R.id.me_add_image, "field 'mAddUserBackgroundImageButton'", ImageView.class);
    view2131297744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addUserBackgroundImages();
      }
    });
    target.mMustNum = Utils.findRequiredViewAsType(source, R.id.me_personal_must_num, "field 'mMustNum'", TextView.class);
    target.mOptionalNum = Utils.findRequiredViewAsType(source, R.id.me_personal_optional_num, "field 'mOptionalNum'", TextView.class);
    // From here on, each row container gets only a click handler and no field. The handler calls
    // the matching edit or navigation method on the fragment when the row is tapped, while the
    // TextViews bound above show the values.
    view = Utils.findRequiredView(source, R.id.me_add_more_tag, "method 'addMoreTag'");
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMoreTag();
      }
    });
    // The username box, not the mUserName text itself, receives the tap that opens the name
    // editor.
    view = Utils.findRequiredView(source, R.id.me_username_box, "method 'editUserName'");
    view2131297827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserName();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_gender_box, "method 'editGender'");
    view2131297777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_birthday_box, "method 'editBirthday'");
    view2131297750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editBirthday();
      }
    });
    // The phone row calls toEditUserTelNumber(), while the other rows call edit-prefixed methods.
    // The names come from the fragment and are kept as they stand.
    view = Utils.findRequiredView(source, R.id.me_tel_number_box, "method 'toEditUserTelNumber'");
    view2131297814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditUserTelNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_interest_box, "method 'editFavourite'");
    view2131297784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editFavourite();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_education_box, "method 'editEducation'");
    view2131297768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_income_box, "method 'editIncome'");
    view2131297780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editIncome();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_job_box, "method 'editJob'");
    view2131297787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_motto_box, "method 'toEditMotto'");
    view2131297795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditMotto();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_marriage_box, "method 'editMarriage'");
    view2131297790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMarriage();
      }
    });
    // The car row is wired last but is stored in view2131297753, the third declared field. Each
    // field still pairs with exactly one view.
    view = Utils.findRequiredView(source, R.id.me_car_box, "method 'editHasCar'");
    view2131297753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editHasCar();
      }
    });
    // Colors are resolved once at bind time from the source view's context. Later theme or
    // configuration changes do not update these ints unless the binding is made again.
    Context context = source.getContext();
    // These are start/end pairs: the toolbar goes from transparent to white, the back icon from
    // white to color_333333_gray, and the bottom line from transparent to bg_color_e1e1e1_white.
    // How the fragment blends them is up to the fragment.
    target.mToolBarStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mToolBarEndColor = ContextCompat.getColor(context, R.color.white);
    target.mBackStartColor = ContextCompat.getColor(context, R.color.white);
    target.mBackEndColor = ContextCompat.getColor(context, R.color.color_333333_gray);
    target.mBottomLineTintStartColor = ContextCompat.getColor(context, R.color.transparent);
    target.mBottomLineTintEndColor = ContextCompat.getColor(context, R.color.bg_color_e1e1e1_white);
  }

  @Override
  public void unbind() {
    EditMyPageFragment target = this.target;
    // target is cleared before the fields, so a failure partway through still leaves the binding
    // marked as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mBack = null;
    target.mAvatar = null;
    target.mHomePageImageNum = null;
    target.mAddPhotoBox = null;
    target.mPhotoWallContainer = null;
    target.mRealName = null;
    target.mGenderName = null;
    target.mBirthday = null;
    target.mMobile = null;
    target.mMotto = null;
    target.mInterest = null;
    target.mEducation = null;
    target.mIncome = null;
    target.mJob = null;
    target.mMarriage = null;
    target.mHasCar = null;
    target.mCover = null;
    target.mTopBox = null;
    target.mTagsContainer = null;
    target.mScrollView = null;
    target.mTitleBottomLine = null;
    target.mUserName = null;
    target.mAddUserBackgroundImageButton = null;
    target.mMustNum = null;
    target.mOptionalNum = null;

    // Each stored view has its listener removed before its reference is dropped. This stops the
    // debounced handlers from calling into a fragment whose view fields are now null.
    view2131297820.setOnClickListener(null);
    view2131297820 = null;
    view2131297807.setOnClickListener(null);
    view2131297807 = null;
    view2131297744.setOnClickListener(null);
    view2131297744 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297827.setOnClickListener(null);
    view2131297827 = null;
    view2131297777.setOnClickListener(null);
    view2131297777 = null;
    view2131297750.setOnClickListener(null);
    view2131297750 = null;
    view2131297814.setOnClickListener(null);
    view2131297814 = null;
    view2131297784.setOnClickListener(null);
    view2131297784 = null;
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
    view2131297780.setOnClickListener(null);
    view2131297780 = null;
    view2131297787.setOnClickListener(null);
    view2131297787 = null;
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131297790.setOnClickListener(null);
    view2131297790 = null;
    view2131297753.setOnClickListener(null);
    view2131297753 = null;
  }
}
