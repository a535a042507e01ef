/*
 * Lets a user write and publish a forum post. The activity hosts one form fragment, passes its
 * launch extras to it as arguments, and forwards a picked goods item back into it. On submit the
 * fragment checks the text, uploads any images, puts their ids into the form and sends it with
 * addPost. On success it posts EVENT_FOCUS_CHANGED, returns RESULT_OK and closes.
 */
package com.evmetro.znj.community.forum.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjUploadUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 发帖：标题、正文、图片（最多 9 张）、匿名、关联商品；商品讨论（类型 3）时商品已带入
 */
public class EditPostActivity extends BaseActivity {
    //发帖类型：3 商品讨论
    private static final int TYPE_GOODS_DISCUSS = 3;
    /**
     * Request code checked in onActivityResult; a result is applied only when it has this code,
     * RESULT_OK and non-null data.
     */
    private static final int REQUEST_ADD_GOODS = 10000;

    private EditPostFragment mFragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_post);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        String forumName = getIntent().getStringExtra("key_forum_name");
        toolbar.setTitle(TextUtils.isEmpty(forumName) ? "发帖" : "发帖 · " + forumName);
        // After a configuration change the fragment manager has already restored the form, so
        // looking it up first avoids adding a second fragment and losing the input. Only a fresh
        // start creates one, with the intent extras as its arguments.
        mFragment = (EditPostFragment) getSupportFragmentManager().findFragmentById(R.id.edit_post_container);
        if (mFragment == null) {
            mFragment = new EditPostFragment();
            mFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.edit_post_container, mFragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_GOODS && resultCode == RESULT_OK && data != null) {
            // The chosen goods replaces any goods already on the form.
            mFragment.setGoods(data.getStringExtra("intent_key_goods_id"), data.getStringExtra("intent_key_goods_img"),
                    data.getStringExtra("intent_key_goods_name"));
        }
    }

    /**
     * 发帖表单
     */
    public static class EditPostFragment extends ChoosePhotoFragment<BasePresenter> {
        private static final int MAX_IMAGE_COUNT = 9;
        private static final int MAX_IMAGE_SIZE = 500;

        /**
         * Holds the submit chain so onDestroy can dispose it; otherwise a late success would call
         * getActivity() on a detached fragment.
         */
        private final CompositeDisposable mDisposables = new CompositeDisposable();
        private EditText mSubject;
        private EditText mContent;
        private PopulateImgLayout mImages;
        private CheckBox mAnonymous;
        private SimpleDraweeView mGoodsImg;
        private TextView mGoodsName;
        /**
         * Read from the forum_post_id argument and sent as forumId; when absent, the form sends an
         * empty string.
         */
        private String mForumId;
        private String mGoodsId;

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_edit_post;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Falls back to an empty Bundle, so the reads below return null or 0 instead of
            // failing when the fragment has no arguments.
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            mForumId = args.getString("forum_post_id");
            mSubject = view.findViewById(R.id.edit_post_subject);
            mContent = view.findViewById(R.id.edit_post_content);
            mImages = view.findViewById(R.id.edit_post_images);
            mAnonymous = view.findViewById(R.id.edit_post_anonymous);
            mGoodsImg = view.findViewById(R.id.edit_post_goods_img);
            mGoodsName = view.findViewById(R.id.edit_post_goods_name);
            mImages.setSelectPicListener(listener);
            // In goods-discussion mode (type 3) the goods comes from the arguments and the goods
            // row gets no click listener, so it cannot be changed. In every other mode the row
            // opens goods selection.
            if (args.getInt("intent_key_post_forum_type") == TYPE_GOODS_DISCUSS) {
                setGoods(args.getString("intent_key_goods_id"), args.getString("intent_key_goods_img"),
                        args.getString("intent_key_goods_name"));
            } else {
                view.findViewById(R.id.edit_post_goods).setOnClickListener(v -> NavigationUtil.toAddGoods(getActivity()));
            }
            view.findViewById(R.id.edit_post_submit).setOnClickListener(v -> submit());
        }

        void setGoods(String goodsId, String goodsImg, String goodsName) {
            mGoodsId = goodsId;
            mGoodsImg.setImageURI(goodsImg);
            mGoodsName.setText(goodsName);
        }

        /**
         * Both fields are trimmed first, so input of only spaces counts as empty. The
         * sensitive-word check runs on subject and content joined together; a non-empty result is
         * shown in the toast and stops the submit.
         */
        private void submit() {
            String subject = mSubject.getText().toString().trim();
            String content = mContent.getText().toString().trim();
            if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(content)) {
                ToastUtil.showShortToast("请填写标题和内容");
                return;
            }
            String keyword = RealmHelper.getSensitiveWord(subject + content);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, keyword));
                return;
            }
            // The map is final because the flatMap below adds imgIds to it after the upload
            // finishes, just before addPost sends it.
            final Map<String, String> params = new HashMap<>();
            params.put("forumId", mForumId == null ? "" : mForumId);
            params.put("subject", subject);
            params.put("content", content);
            params.put("isAnonymous", mAnonymous.isChecked() ? "1" : "0");
            if (!TextUtils.isEmpty(mGoodsId)) {
                params.put("goodsId", mGoodsId);
            }
            List<String> paths = mImages.getPathList();
            // With no images, an empty list is emitted at once. The same flatMap path still runs,
            // and imgIds is sent as an empty string.
            Observable<List<ImageInfo>> upload = ListUtils.isEmpty(paths)
                    ? Observable.just((List<ImageInfo>) new ArrayList<ImageInfo>())
                    : ZjUploadUtil.uploadData(MAX_IMAGE_SIZE, new ArrayList<>(paths));
            ForumService service = RetrofitManager.getInstance().getForumService();
            mDisposables.add(upload.flatMap(images -> {
                // Joins upload ids with commas and no trailing comma: ids 11 and 12 give "11,12",
                // and a single id gives just that id.
                StringBuilder ids = new StringBuilder();
                for (ImageInfo image : images) {
                    if (ids.length() > 0) {
                        ids.append(',');
                    }
                    ids.append(image.getAid());
                }
                params.put("imgIds", ids.toString());
                return service.addPost(params);
            }).map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen(this))
                    .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                        @Override
                        public void onNext(Boolean ok) {
                            super.onNext(ok);
                            ToastUtil.showShortToast("发帖成功");
                            // ForumHotFragment reloads its first page on this code, so the new
                            // post shows up there.
                            EventBusUtil.postEvent(new EventBean(ForumPresenter.EVENT_FOCUS_CHANGED));
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }));
        }

        @Override
        protected int getMaxCount() {
            // Returns the remaining picks, not the total: with 4 images already on the form the
            // picker may add 5 more, and with 9 it may add 0.
            return MAX_IMAGE_COUNT - mImages.getPathList().size();
        }

        @Override
        protected void chooseGalleryPhoto(ArrayList<String> pathList) {
            for (String path : pathList) {
                mImages.populateImage(path);
            }
        }

        @Override
        protected void takePhoto(String imgPath) {
            mImages.populateImage(imgPath);
        }

        @Override
        public void onDestroy() {
            mDisposables.clear();
            super.onDestroy();
        }
    }
}
