package com.evmetro.znj.zjfm.anchor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;

/**
 * 添加图片
 */
public class ZjDynamicImgsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Worked example for a 1080px-wide screen at density 3, where 30dp is 90px: itemWidth = (1080
     * - 90) / 3 = 330, itemHeight = 330 + 30 = 360, picWidth = 330 - 30 = 300.
     */
    private int itemWidth;
    private int itemHeight;
    private int picWidth;

    public ZjDynamicImgsAdapter() {
        super(R.layout.zjfm_item_dynamic_image, null);
        itemWidth = (ScreenUtils.getScreenWidth(ZjBridge.instance().getContext())) - DensityUtils.dpToPixel(ZjBridge.instance().getContext(), 30.0f);
        itemWidth = itemWidth / 3;
        itemHeight = itemWidth + DensityUtils.dpToPixel(ZjBridge.instance().getContext(), 10.0f);
        picWidth = itemWidth - DensityUtils.dpToPixel(ZjBridge.instance().getContext(), 10.0f);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the close button is handled. It is registered only on tiles that hold real
                // paths, so the add tile never reaches this branch.
                if (view.getId() == R.id.close_button) {
                    ZjDynamicImgsAdapter.this.remove(position);
                    // After removal, an add tile is restored only if the list is non-empty and its
                    // last entry is a real path. If the list became empty, nothing is added.
                    if (getItemCount() > 0 && !TextUtils.isEmpty(getItem(getItemCount() - 1))) {
                        ZjDynamicImgsAdapter.this.addData("");
                    }
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        FrameLayout frameLayout = helper.getView(R.id.layout_item);
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // Every tile is forced to the precomputed size, whatever the layout file specifies.
        layoutParams.height = itemHeight;
        layoutParams.width = itemWidth;
        frameLayout.setLayoutParams(layoutParams);

        SimpleDraweeView imageView = helper.getView(R.id.image);
        ViewGroup.LayoutParams imageLayoutParams = imageView.getLayoutParams();
        // The image is square, 10dp narrower than the tile on each axis.
        imageLayoutParams.width = imageLayoutParams.height = picWidth;
        imageView.setLayoutParams(imageLayoutParams);

        ImageView closeBtn = helper.getView(R.id.close_button);
        // An empty string renders as the add tile with no close button.
        if (TextUtils.isEmpty(item)) {
            closeBtn.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_add_image);
        } else {
            closeBtn.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.close_button);
            // Paths that already carry the file scheme are used as they are. Bare paths are
            // prefixed so the image view receives a file URI.
            if (item.startsWith("file://")) {
                imageView.setImageURI(item);
            } else {
                imageView.setImageURI("file://" + item);
            }
        }
    }
}
