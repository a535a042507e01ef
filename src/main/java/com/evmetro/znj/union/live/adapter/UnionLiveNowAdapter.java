/*
 * Fills a "now playing" cell with the item's title and logo. It then attaches an animated local
 * drawable to a second image view. A new image controller is built and started on every bind, so
 * each recycled cell plays the animation again.
 */
package com.evmetro.znj.union.live.adapter;

import android.graphics.drawable.Animatable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.znj.R;
import com.evmetro.znj.union.live.bean.LiveItem;

public class UnionLiveNowAdapter extends BaseQuickAdapter<LiveItem, BaseViewHolder> {

    public UnionLiveNowAdapter() {
        super(R.layout.union_item_home_live_now, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveItem item) {

        helper.setText(R.id.tv_title, item.getName());
        SimpleDraweeView ivPic = helper.getView(R.id.iv_pic);
        ivPic.setImageURI(item.getLogo());

        SimpleDraweeView ivPlaying = helper.getView(R.id.iv_playing);
        // The request reads a bundled drawable resource, not a network URL, and it uses no resize
        // options here.
        ImageRequestBuilder imageRequestBuilder =
                ImageRequestBuilder.newBuilderWithResourceId(R.drawable.union_live_now_playing);
        DraweeController mDraweeController =
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(imageRequestBuilder.build())
                        .setAutoPlayAnimations(true)
                        .build();
        ivPlaying.setController(mDraweeController);
        // The animation is started right away if the frame is already available. If not, the
        // auto-play setting starts it once loading finishes.
        Animatable animatable = mDraweeController.getAnimatable();
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
        }
    }
}
