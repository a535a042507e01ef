// Stand-in for Fresco (native code only, can't run on the JVM): the size an image is to be decoded at.
package com.facebook.imagepipeline.common;

public class ResizeOptions {

    public final int width;
    public final int height;

    /**
     * Sizes of zero or less are kept here, unlike Fresco, which rejects them.
     */
    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
