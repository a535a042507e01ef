// Stand-in for Fresco (native code only, can't run on the JVM): work done on a decoded bitmap.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;

public interface Postprocessor {

    void process(Bitmap destBitmap, Bitmap sourceBitmap);

    String getName();
}
