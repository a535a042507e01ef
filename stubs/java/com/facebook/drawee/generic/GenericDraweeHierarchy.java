// Stand-in for Fresco (native code only, can't run on the JVM): keeps the placeholder and failure images; the placeholder is what the view shows, as no image is fetched here.
package com.facebook.drawee.generic;

import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {

    private final ImageView mView;
    private int mPlaceholderResId;
    private int mFailureResId;

    public GenericDraweeHierarchy(ImageView view) {
        mView = view;
    }

    public void setPlaceholderImage(int resourceId, ScalingUtils.ScaleType scaleType) {
        mPlaceholderResId = resourceId;
        mView.setScaleType(scaleType.imageViewScaleType());
        mView.setImageResource(resourceId);
    }

    public void setFailureImage(int resourceId, ScalingUtils.ScaleType scaleType) {
        mFailureResId = resourceId;
    }

    public int getPlaceholderImage() {
        return mPlaceholderResId;
    }

    public int getFailureImage() {
        return mFailureResId;
    }
}
