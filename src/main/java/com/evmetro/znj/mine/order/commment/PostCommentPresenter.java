/*
 * Submits an order review in two steps. compressAndUpload turns the local image paths into aids.
 * flatMap then posts the review with those aids, the order id, the comma-joined goods ids, the
 * score, the text and the append flag. The response goes through the base JSON transformer and the
 * retry policy, and success is reported to the View. The subscription is registered through
 * addSubscribe.
 */
package com.evmetro.znj.mine.order.commment;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发表（追加）订单评价：先压缩上传图片，再提交评价
 */
public class PostCommentPresenter extends UploadPhotoPresenter {

    /**
     * 图片用途：商品评价
     */
    private static final int IMAGE_TYPE_COMMENT = 4;

    /**
     * Callback contract implemented by the form. The same object also serves as the BaseView for
     * the retry transformer and the observer.
     */
    public interface View extends BaseView<PostCommentPresenter> {
        void onPostCommentSuccess();
    }

    private final View mView;

    public PostCommentPresenter(View view) {
        mView = view;
    }

    public void postComment(int orderId, List<OrderItem> items, int score, String content, List<String> imagePaths,
                            boolean isAdditional) {
        // Joins goods ids with commas and no trailing comma. For example, ids 12, 7 and 30 give
        // "12,7,30", and an empty list gives "".
        StringBuilder goodsIds = new StringBuilder();
        for (OrderItem item : items) {
            if (goodsIds.length() > 0) {
                goodsIds.append(",");
            }
            goodsIds.append(item.getGoodsId());
        }
        addSubscribe(compressAndUpload(imagePaths, IMAGE_TYPE_COMMENT)
                .flatMap(aids -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("service_name", "gdmmComment");
                    params.put("orderId", orderId);
                    params.put("goodsIds", goodsIds.toString());
                    params.put("score", score);
                    params.put("content", content);
                    params.put("aids", aids);
                    // Sent as 1 for an additional review and 0 for a first review.
                    params.put("isAppend", isAdditional ? 1 : 0);
                    return RetrofitManager.getInstance().getUserService().postComment(params);
                })
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        mView.onPostCommentSuccess();
                    }
                }));
    }
}
