// Stand-in for Fresco (native code only, can't run on the JVM): keeps the image request it shows; no image is decoded, so there is no animatable.
package com.facebook.drawee.backends.pipeline;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController implements DraweeController {

    private ImageRequest mImageRequest;
    private boolean mAutoPlayAnimations;

    PipelineDraweeController(ImageRequest imageRequest, boolean autoPlayAnimations) {
        initialize(imageRequest, autoPlayAnimations);
    }

    void initialize(ImageRequest imageRequest, boolean autoPlayAnimations) {
        mImageRequest = imageRequest;
        mAutoPlayAnimations = autoPlayAnimations;
    }

    public ImageRequest getImageRequest() {
        return mImageRequest;
    }

    public boolean isAutoPlayAnimations() {
        return mAutoPlayAnimations;
    }

    @Override
    public Animatable getAnimatable() {
        return null;
    }
}
