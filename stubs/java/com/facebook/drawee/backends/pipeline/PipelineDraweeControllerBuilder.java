// Stand-in for Fresco (native code only, can't run on the JVM): builds a controller that keeps what it is given.
package com.facebook.drawee.backends.pipeline;

import android.net.Uri;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeControllerBuilder {

    private ImageRequest mImageRequest;
    private DraweeController mOldController;
    private boolean mAutoPlayAnimations;

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        mImageRequest = uri != null ? ImageRequest.fromUri(uri) : null;
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        mImageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        mOldController = oldController;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        mAutoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public PipelineDraweeController build() {
        // 旧的控制器可以复用时沿用它，与 Fresco 相同
        if (mOldController instanceof PipelineDraweeController) {
            PipelineDraweeController old = (PipelineDraweeController) mOldController;
            old.initialize(mImageRequest, mAutoPlayAnimations);
            return old;
        }
        return new PipelineDraweeController(mImageRequest, mAutoPlayAnimations);
    }
}
