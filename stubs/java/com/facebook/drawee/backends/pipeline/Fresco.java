// Stand-in for Fresco (native code only, can't run on the JVM): hands out controller builders; nothing is fetched or decoded.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {

    private static Context sContext;

    /**
     * This only keeps the context, unlike Fresco, which sets up its image pipeline here.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
