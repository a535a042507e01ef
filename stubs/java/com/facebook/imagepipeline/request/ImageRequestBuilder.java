// Stand-in for Fresco (native code only, can't run on the JVM): builds an image request from what it is given.
package com.facebook.imagepipeline.request;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

public class ImageRequestBuilder {

    private Uri mSourceUri;
    private ResizeOptions mResizeOptions;
    private Postprocessor mPostprocessor;

    private ImageRequestBuilder() {
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        ImageRequestBuilder builder = new ImageRequestBuilder();
        builder.mSourceUri = uri;
        return builder;
    }

    /** 本地资源图片，与 Fresco 相同的 res:/// 地址 */
    public static ImageRequestBuilder newBuilderWithResourceId(int resId) {
        return newBuilderWithSource(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build());
    }

    public ImageRequestBuilder setResizeOptions(ResizeOptions resizeOptions) {
        mResizeOptions = resizeOptions;
        return this;
    }

    public ImageRequestBuilder setPostprocessor(Postprocessor postprocessor) {
        mPostprocessor = postprocessor;
        return this;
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

    /**
     * Builds without checking the source: a null Uri still gives a request here, whereas Fresco's
     * build throws a BuilderException.
     */
    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
