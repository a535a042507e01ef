// Stand-in for Fresco (native code only, can't run on the JVM): what a drawee view is given to show.
package com.facebook.drawee.interfaces;

import android.graphics.drawable.Animatable;

public interface DraweeController {

    /** 动图，图片未解码时为 null */
    Animatable getAnimatable();
}
