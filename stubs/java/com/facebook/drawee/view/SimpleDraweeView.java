// Stand-in for Fresco (native code only, can't run on the JVM): an ImageView that keeps the image URI and controller it is given.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {

    private final GenericDraweeHierarchy mHierarchy = new GenericDraweeHierarchy(this);
    private DraweeController mController;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(getController())
                .build());
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString != null ? Uri.parse(uriString) : null);
    }

    public void setController(DraweeController controller) {
        // This stub only stores the controller. Fresco attaches it to the hierarchy and starts
        // fetching the image, but here nothing is loaded or shown.
        mController = controller;
    }

    public DraweeController getController() {
        return mController;
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }
}
