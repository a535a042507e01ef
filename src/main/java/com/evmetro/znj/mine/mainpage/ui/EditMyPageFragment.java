/*
 * Drives the profile editing screen, loading the user's info into the static map and showing
 * avatar, cover, photo wall, tags, profile fields and fill-in counters. The presenter's getData
 * answer arrives in showUserInfo, which rebuilds map and mPhotos and renders them through
 * showFields. Dialog edits and uploaded images write into map and then submit the whole map; the
 * presenter's success callback re-renders and sets RESULT_OK on the host activity. Name, motto,
 * interest and job come back from separate screens through onActivityResult. Photo picks record a
 * purpose in mChooseType first, which getMaxCount and onPhotoChosen later read.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.model.MainPageInfoBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑个人资料：头像、封面、照片墙、昵称、性别、生日、签名、兴趣等，每项修改后提交全部资料
 */
public class EditMyPageFragment extends ChoosePhotoFragment<MainPageContract.Presenter>
        implements MainPageContract.EditMyPageView {
    /**
     * Scroll offset in pixels up to which the toolbar keeps its start colours.
     */
    private static final int SCROLL_SLOP = 200;
    /**
     * Photo wall capacity; it caps the gallery pick count and decides whether the "+" tile is
     * shown.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * Request codes for the text editing screens; onActivityResult maps each one to a key in map.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_MOTTO = 2;
    private static final int REQUEST_FAVOURITE = 3;
    private static final int REQUEST_JOB = 4;
    /**
     * Result code that onActivityResult treats as a cropped avatar to upload.
     */
    private static final int REQUEST_CROP = 10;

    /**
     * Index 0 and 1 match gender codes "1" and "2" in map, as decoded in showFields and sent from
     * editGender.
     */
    private static final String[] GENDERS = {"男", "女"};
    /**
     * Option lists for chooseOne; the chosen text itself is stored in map, not its index.
     */
    private static final String[] EDUCATIONS = {"初中及以下", "高中", "大专", "本科", "硕士及以上"};
    private static final String[] INCOMES = {"3000以下", "3000-5000", "5000-8000", "8000-15000", "15000以上"};
    private static final String[] MARRIAGES = {"未婚", "已婚"};
    private static final String[] HAS_CAR = {"有", "无"};

    /**
     * 当前的全部资料，各编辑页修改一项后整体提交
     */
    public static Map<String, String> map = new HashMap<>();

    /**
     * View references the fragment reads without assigning them in this class; they must be set
     * before onViewCreated uses them.
     */
    View mToolbar;
    ImageView mBack;
    SimpleDraweeView mAvatar;
    TextView mHomePageImageNum;
    FlowLayout mAddPhotoBox;
    View mPhotoWallContainer;
    TextView mRealName;
    TextView mGenderName;
    TextView mBirthday;
    TextView mMobile;
    TextView mMotto;
    TextView mInterest;
    TextView mEducation;
    TextView mIncome;
    TextView mJob;
    TextView mMarriage;
    TextView mHasCar;
    SimpleDraweeView mCover;
    View mTopBox;
    FlowLayout mTagsContainer;
    NestedScrollView mScrollView;
    View mTitleBottomLine;
    TextView mUserName;
    ImageView mAddUserBackgroundImageButton;
    TextView mMustNum;
    TextView mOptionalNum;

    /**
     * Colour pairs for the toolbar, back icon and title underline: the start value while scrollY ≤
     * SCROLL_SLOP, the end value beyond it.
     */
    int mToolBarStartColor;
    int mToolBarEndColor;
    int mBackStartColor;
    int mBackEndColor;
    int mBottomLineTintStartColor;
    int mBottomLineTintEndColor;

    private MainPageContract.Presenter mPresenter;
    private MainPageInfoBean mInfo;
    /**
     * Photo wall URLs in display order; every change is mirrored into map as a comma-joined
     * "photos" entry.
     */
    private final ArrayList<String> mPhotos = new ArrayList<>();
    /**
     * 正在选图的用途
     */
    private int mChooseType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_my_page;
    }

    @Override
    public void setPresenter(MainPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter has to reach mPresenter through setPresenter here, because getData is
        // called on it at the end of this method.
        new MainPagePresenter(this);
        mToolbar.setBackgroundColor(mToolBarStartColor);
        ViewUtils.setColorFilter(mBack, mBackStartColor);
        mTitleBottomLine.setBackgroundColor(mBottomLineTintStartColor);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // A two-state switch with no blending: scrollY 150 keeps the start colours, 250
                // switches to the end colours.
                boolean top = scrollY <= SCROLL_SLOP;
                mToolbar.setBackgroundColor(top ? mToolBarStartColor : mToolBarEndColor);
                ViewUtils.setColorFilter(mBack, top ? mBackStartColor : mBackEndColor);
                mTitleBottomLine.setBackgroundColor(top ? mBottomLineTintStartColor : mBottomLineTintEndColor);
            }
        });
        mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto(MainPageContract.Presenter.IMAGE_AVATAR);
            }
        });
        mPresenter.getData();
    }

    @Override
    public void showUserInfo(MainPageInfoBean info) {
        mInfo = info;
        // map is static and shared, so it is emptied before the new values go in; keys the server
        // left blank stay absent.
        map.clear();
        put("userName", info.getUserName());
        put("title", info.getTitle());
        // Gender 0 counts as unset: put gets null and removes the key, so the gender row is blank
        // and not counted.
        put("gender", info.getGender() == 0 ? null : String.valueOf(info.getGender()));
        put("birthday", info.getBirthday());
        put("interest", info.getInterest());
        put("education", info.getEducation());
        put("income", info.getIncome());
        put("job", info.getJob());
        put("marriage", info.getMarriage());
        put("hasCar", info.getHasCar());
        put("headImg", info.getHeadImg());
        put("coverImg", info.getCoverImg());
        mPhotos.clear();
        // A null photo list leaves the wall empty; put then removes "photos", because joining no
        // items gives an empty string.
        if (info.getPhotos() != null) {
            mPhotos.addAll(info.getPhotos());
        }
        put("photos", TextUtils.join(",", mPhotos));

        mAvatar.setImageURI(info.getHeadImg());
        mCover.setImageURI(info.getCoverImg());
        mMobile.setText(info.getMobile());
        // The real-name row is a status label, not a name: "已认证" when isAuth is 1, otherwise
        // "去认证".
        mRealName.setText(info.getIsAuth() == 1 ? "已认证" : "去认证");
        showTags(info.getTags());
        showFields();
    }

    /**
     * Null or empty values remove the key, so an absent key means "not filled" to count and
     * showFields.
     */
    private void put(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        } else {
            map.remove(key);
        }
    }

    /**
     * Fills each row from map rather than mInfo, so local edits show before the server data is
     * reloaded.
     */
    private void showFields() {
        mUserName.setText(map.get("userName"));
        String gender = map.get("gender");
        mGenderName.setText("1".equals(gender) ? GENDERS[0] : "2".equals(gender) ? GENDERS[1] : null);
        mBirthday.setText(map.get("birthday"));
        mMotto.setText(map.get("title"));
        mInterest.setText(map.get("interest"));
        mEducation.setText(map.get("education"));
        mIncome.setText(map.get("income"));
        mJob.setText(map.get("job"));
        mMarriage.setText(map.get("marriage"));
        mHasCar.setText(map.get("hasCar"));
        showPhotoWall();
        // Counts non-empty keys; with only headImg and userName set, the label reads "2/4".
        int must = count("headImg", "userName", "gender", "birthday");
        int optional = count("title", "interest", "education", "income", "job", "marriage", "hasCar");
        mMustNum.setText(must + "/4");
        mOptionalNum.setText(optional + "/7");
    }

    /**
     * Returns how many of the given keys have a non-empty value in map.
     */
    private int count(String... keys) {
        int count = 0;
        for (String key : keys) {
            if (!TextUtils.isEmpty(map.get(key))) {
                count++;
            }
        }
        return count;
    }

    private void showTags(List<UserTagBean> tags) {
        // Old tags are removed first so a repeat call does not duplicate them; a null list leaves
        // the container empty.
        mTagsContainer.removeAllViews();
        if (tags == null) {
            return;
        }
        int padding = DensityUtils.dpToPixel(getContext(), 6);
        for (UserTagBean tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.getName());
            // 6dp horizontal padding and half of it vertically, taken after the pixel conversion.
            view.setPadding(padding, padding / 2, padding, padding / 2);
            mTagsContainer.addView(view);
        }
    }

    private void showPhotoWall() {
        // Rebuilds the whole wall each time, so every tile's position and url match the current
        // mPhotos.
        mAddPhotoBox.removeAllViews();
        mHomePageImageNum.setText(mPhotos.size() + "/" + MAX_PHOTOS);
        int size = DensityUtils.dpToPixel(getContext(), 70);
        for (int i = 0; i < mPhotos.size(); i++) {
            final int position = i;
            final String url = mPhotos.get(i);
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            image.setImageURI(mPhotos.get(i));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toPreviewAlbum(getContext(), mPhotos, position);
                }
            });
            image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    DialogUtil.showConfirmDialog(getContext(), "删除这张照片？", "删除", () -> {
                        // Removes the first entry equal to this url, then pushes the shortened
                        // list; the wall itself is redrawn only when the submit succeeds.
                        mPhotos.remove(url);
                        put("photos", TextUtils.join(",", mPhotos));
                        submit();
                    });
                    return true;
                }
            });
            mAddPhotoBox.addView(image, photoParams(size));
        }
        // With 9 photos the "+" tile is left out, so no more can be added from the wall.
        if (mPhotos.size() < MAX_PHOTOS) {
            TextView add = new TextView(getContext());
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xffeeeeee);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePhoto(MainPageContract.Presenter.IMAGE_PHOTO_WALL);
                }
            });
            mAddPhotoBox.addView(add, photoParams(size));
        }
    }

    /**
     * Square tile of the given pixel size with 5dp right and bottom gaps.
     */
    private ViewGroup.MarginLayoutParams photoParams(int size) {
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.rightMargin = DensityUtils.dpToPixel(getContext(), 5);
        params.bottomMargin = params.rightMargin;
        return params;
    }

    private void choosePhoto(int type) {
        // Stored before the dialog opens, because the pick arrives later and getMaxCount and
        // onPhotoChosen branch on it.
        mChooseType = type;
        DialogUtil.showSelectPicDialog(getContext(), listener, "image/*");
    }

    @Override
    protected int getMaxCount() {
        // Photo wall picks are limited to the free slots (6 photos allow 3 more); avatar and cover
        // picks allow one.
        return mChooseType == MainPageContract.Presenter.IMAGE_PHOTO_WALL ? MAX_PHOTOS - mPhotos.size() : 1;
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> pathList) {
        // Each path is handled on its own, so a multi-pick uploads and submits once per image.
        for (String path : pathList) {
            onPhotoChosen(path);
        }
    }

    @Override
    protected void takePhoto(String imgPath) {
        onPhotoChosen(imgPath);
    }

    private void onPhotoChosen(String path) {
        // Avatar images go to cropping first; onActivityResult uploads a REQUEST_CROP result as
        // the avatar. Cover and wall images are uploaded directly.
        if (mChooseType == MainPageContract.Presenter.IMAGE_AVATAR) {
            NavigationUtil.toCropImage(this, path);
        } else {
            mPresenter.uploadImage(mChooseType, path);
        }
    }

    @Override
    public void showUploadedImage(int type, String url) {
        // Updates map for the image's purpose, then submits the whole profile; a new wall photo is
        // drawn only after that submit succeeds, through showFields.
        if (type == MainPageContract.Presenter.IMAGE_AVATAR) {
            put("headImg", url);
            mAvatar.setImageURI(url);
        } else if (type == MainPageContract.Presenter.IMAGE_COVER) {
            put("coverImg", url);
            mCover.setImageURI(url);
        } else {
            mPhotos.add(url);
            put("photos", TextUtils.join(",", mPhotos));
        }
        submit();
    }

    /**
     * 提交全部资料，成功后刷新显示
     */
    private void submit() {
        // Sends all of map, not just the changed key; on success it re-renders and tells the host
        // activity that data changed.
        mPresenter.editUserInfo(map, new Runnable() {
            @Override
            public void run() {
                showFields();
                getActivity().setResult(Activity.RESULT_OK);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, leaving map unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CROP) {
            mPresenter.uploadImage(MainPageContract.Presenter.IMAGE_AVATAR, data.getStringExtra("intent_key_string"));
            return;
        }
        // Text editors return their value under this key; an empty value removes the field through
        // put.
        String value = data.getStringExtra("key_edit_user_info_back");
        switch (requestCode) {
            case REQUEST_NAME:
                put("userName", value);
                break;
            case REQUEST_MOTTO:
                put("title", value);
                break;
            case REQUEST_FAVOURITE:
                put("interest", value);
                break;
            case REQUEST_JOB:
                put("job", value);
                break;
            // Unknown request codes return here, so they cause no re-render and no RESULT_OK.
            default:
                return;
        }
        // No submit is called on this path; the change stays in map and goes out with the next
        // submit.
        showFields();
        getActivity().setResult(Activity.RESULT_OK);
    }

    public void onBackClicked() {
        getActivity().finish();
    }

    public void toRealNameAuthentication() {
        // Already verified users stay on this screen; before data loads (mInfo null) the
        // verification screen still opens.
        if (mInfo != null && mInfo.getIsAuth() == 1) {
            return;
        }
        NavigationUtil.realNameAuthentication(getActivity());
    }

    public void addUserBackgroundImages() {
        choosePhoto(MainPageContract.Presenter.IMAGE_COVER);
    }

    public void addMoreTag() {
        NavigationUtil.toTagsActivity(getActivity());
    }

    public void editUserName() {
        // Passes "" when no name is stored, so the editor never receives null.
        NavigationUtil.toEditUserName(this, REQUEST_NAME, map.containsKey("userName") ? map.get("userName") : "");
    }

    public void editGender() {
        // Dialog tags 1 and 2 are the stored gender codes; the chosen tag is saved as text and
        // submitted at once.
        DialogUtil.showEditGenderEtcDialog(getContext(), GENDERS, new Integer[]{1, 2}, item -> {
            put("gender", String.valueOf(item));
            submit();
        });
    }

    public void editBirthday() {
        DialogUtil.showEditBirthdayDialog(getContext(), map.get("birthday"), item -> {
            put("birthday", item);
            submit();
        });
    }

    public void toEditUserTelNumber() {
        NavigationUtil.configAccountAndSecurity(getActivity());
    }

    public void editFavourite() {
        NavigationUtil.toEditFavouriteEtc(this, REQUEST_FAVOURITE, map.get("interest"), EditUserInfoType.FAVOURITE);
    }

    public void editJob() {
        NavigationUtil.toEditFavouriteEtc(this, REQUEST_JOB, map.get("job"), EditUserInfoType.JOB);
    }

    public void toEditMotto() {
        NavigationUtil.toMotto(this, REQUEST_MOTTO, map.containsKey("title") ? map.get("title") : "");
    }

    public void editEducation() {
        chooseOne(EDUCATIONS, "education");
    }

    public void editIncome() {
        chooseOne(INCOMES, "income");
    }

    public void editMarriage() {
        chooseOne(MARRIAGES, "marriage");
    }

    public void editHasCar() {
        chooseOne(HAS_CAR, "hasCar");
    }

    /**
     * Tags are the indices 0..n-1; the callback maps the index back to its text, e.g. index 2 in
     * editIncome stores "5000-8000", and submits at once.
     */
    private void chooseOne(final String[] items, final String key) {
        Integer[] tags = new Integer[items.length];
        for (int i = 0; i < items.length; i++) {
            tags[i] = i;
        }
        DialogUtil.showEditGenderEtcDialog(getContext(), items, tags, item -> {
            put(key, items[item]);
            submit();
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribes presenter work before the fragment is torn down; mPresenter may be null if
        // the view was never created.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
