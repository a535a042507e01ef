// Stand-in for Fresco (native code only, can't run on the JVM): copies the source bitmap, then lets the subclass work on the copy.
package com.facebook.imagepipeline.request;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public abstract class BasePostprocessor implements Postprocessor {

    @Override
    public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
        new Canvas(destBitmap).drawBitmap(sourceBitmap, 0, 0, null);
        process(destBitmap);
    }

    /** 子类在此处理复制好的图片 */
    public abstract void process(Bitmap bitmap);

    /**
     * Fresco's default is "Unknown postprocessor"; this stub gives the class's simple name.
     */
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
