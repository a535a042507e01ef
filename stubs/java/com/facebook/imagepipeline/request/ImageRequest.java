// Stand-in for Fresco (native code only, can't run on the JVM): an image request keeps its source, resize options and postprocessor.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequest {

    private final Uri mSourceUri;
    private final ResizeOptions mResizeOptions;
    private final Postprocessor mPostprocessor;

    ImageRequest(ImageRequestBuilder builder) {
        mSourceUri = builder.getSourceUri();
        mResizeOptions = builder.getResizeOptions();
        mPostprocessor = builder.getPostprocessor();
    }

    /**
     * A null uri builds a sourceless request here; Fresco returns null.
     */
    public static ImageRequest fromUri(Uri uri) {
        return ImageRequestBuilder.newBuilderWithSource(uri).build();
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ResizeOptions getResizeOptions() {
        return mResizeOptions;
    }

    public Postprocessor getPostprocessor() {
        return mPostprocessor;
    }
}
