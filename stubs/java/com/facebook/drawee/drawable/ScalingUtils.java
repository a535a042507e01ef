// Stand-in for Fresco (native code only, can't run on the JVM): the scale types, as the ImageView's own.
package com.facebook.drawee.drawable;

import android.widget.ImageView;

public class ScalingUtils {

    public enum ScaleType {
        CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE);

        private final ImageView.ScaleType mImageViewScaleType;

        ScaleType(ImageView.ScaleType imageViewScaleType) {
            mImageViewScaleType = imageViewScaleType;
        }

        public ImageView.ScaleType imageViewScaleType() {
            return mImageViewScaleType;
        }
    }
}
