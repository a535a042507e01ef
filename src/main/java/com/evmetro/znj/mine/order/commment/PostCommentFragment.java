/*
 * Review form for the goods of one order. onViewCreated reads the order id, items and additional
 * flag from the arguments. It shows one thumbnail per item, hides the rating for an additional
 * review and connects photo picking to PopulateImgLayout. submit checks the text and hands
 * everything to PostCommentPresenter. The presenter calls onPostCommentSuccess, which posts an
 * event, sets RESULT_OK and closes the screen. The picker's limit comes from getMaxCount, which
 * keeps the total at no more than six images.
 */
package com.evmetro.znj.mine.order.commment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;

/**
 * 评价表单：订单商品、评分（追加评价时不评分）、文字与最多 6 张图片
 */
public class PostCommentFragment extends ChoosePhotoFragment<PostCommentPresenter> implements PostCommentPresenter.View {

    /**
     * Upper bound on attached images; getMaxCount subtracts the images already chosen.
     */
    private static final int MAX_IMAGE_COUNT = 6;

    private int orderId;
    private ArrayList<OrderItem> orderItems;
    private boolean isAdditional;

    private RatingBar mRatingBar;
    private EditText mContentView;
    private PopulateImgLayout mImageLayout;
    /**
     * Created in onViewCreated and released in onDestroyView.
     */
    private PostCommentPresenter mPresenter;

    public static PostCommentFragment newInstance(Bundle args) {
        PostCommentFragment fragment = new PostCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_comment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A missing key yields 0.
        orderId = args.getInt("intent_key_order_id");
        // Either key is accepted. intent_key_order_list wins when both are present, and orderItems
        // stays null when neither is.
        orderItems = args.getParcelableArrayList("intent_key_order_list");
        if (orderItems == null) {
            orderItems = args.getParcelableArrayList("intent_key_order_item");
        }
        isAdditional = args.getBoolean("intent_key_additional_evaluation", false);
        mPresenter = new PostCommentPresenter(this);

        LinearLayout goodsContainer = view.findViewById(R.id.post_comment_goods);
        // A null or empty item list simply shows no thumbnails.
        if (!ListUtils.isEmpty(orderItems)) {
            for (OrderItem item : orderItems) {
                View goodsView = LayoutInflater.from(getContext()).inflate(R.layout.item_post_comment_goods, goodsContainer, false);
                ((SimpleDraweeView) goodsView.findViewById(R.id.post_comment_goods_image)).setImageURI(item.getThumbnail());
                goodsContainer.addView(goodsView);
            }
        }
        mRatingBar = view.findViewById(R.id.post_comment_rating);
        // The rating row is hidden for an additional review, but submit still reads the bar and
        // sends at least 1.
        view.findViewById(R.id.post_comment_rating_container).setVisibility(isAdditional ? View.GONE : View.VISIBLE);
        mContentView = view.findViewById(R.id.post_comment_content);
        mContentView.setHint(isAdditional ? R.string.post_comment_append_hint : R.string.post_comment_hint);
        mImageLayout = view.findViewById(R.id.post_comment_images);
        // Gives the image grid the picker listener inherited from ChoosePhotoFragment.
        mImageLayout.setSelectPicListener(listener);
        view.findViewById(R.id.post_comment_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Whitespace-only text counts as empty and blocks submission with a toast.
        String content = mContentView.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            ToastUtil.showShortToast(R.string.post_comment_empty);
            return;
        }
        // Rounds the stars and clamps the result to at least 1. For example, 0 or 0.4 stars become
        // 1, and 3.5 becomes 4.
        int score = Math.max(1, Math.round(mRatingBar.getRating()));
        // Null items become an empty list, which makes an empty goodsIds string. The paths are
        // copied, so later changes to the grid do not alter this upload.
        mPresenter.postComment(orderId, orderItems == null ? new ArrayList<>() : orderItems, score, content,
                new ArrayList<>(mImageLayout.getPathList()), isAdditional);
    }

    @Override
    public void onPostCommentSuccess() {
        ToastUtil.showShortToast(R.string.post_comment_success);
        EventBusUtil.postEvent(new EventBean<>(1));
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    protected int getMaxCount() {
        // Remaining slots: with 2 images chosen this gives 6 - 2 = 4, and 0 once six are attached.
        return MAX_IMAGE_COUNT - mImageLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> pathList) {
        // Adds each returned path in order; staying within six relies on the picker honouring
        // getMaxCount.
        for (String path : pathList) {
            mImageLayout.populateImage(path);
        }
    }

    @Override
    protected void takePhoto(String imgPath) {
        mImageLayout.populateImage(imgPath);
    }

    @Override
    public void onDestroyView() {
        // mPresenter is null if onViewCreated never ran.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroyView();
    }
}
