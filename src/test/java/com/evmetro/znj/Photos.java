/*
 * Test helper for choosing and showing images. choose clicks the gallery option in a picker dialog
 * that is already open and asserts that GalleryActivity was launched for a result. It then writes
 * a 64x48 solid-colour JPEG to a temp file, hands that path back as the selected image list, and
 * settles the app. uri reads the address a Fresco image view was asked to load, and fetch
 * downloads a URL's body, so tests can compare what was uploaded with what is displayed.
 */
package com.evmetro.znj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import org.robolectric.Shadows;

/** 选图和看图: 在弹出的选图框里点 "从相册选择", 替相册答回一张测试自己画的图; 读出图片视图的地址和替身在那里给的内容. */
public final class Photos {

    private Photos() {
    }

    /** activity 里的选图框已弹出: 点 "从相册选择", 相册答回一张新画的 JPEG (临时文件), 返回这个文件. */
    public static File choose(Activity activity) throws Exception {
        activity.findViewById(R.id.dialog_gallery).performClick();
        // This takes the next pending for-result launch. If the click started nothing, accessing
        // intent throws a NullPointerException.
        Intent gallery = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        File file = File.createTempFile("photo_", ".jpg");
        // The temp file is removed only when the JVM exits, not when the test ends.
        file.deleteOnExit();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 144, 255));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Passing back the same intent lets Robolectric match the result to the request code used
        // at launch. The path goes in as a one-element list under the key the app reads.
        Shadows.shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "intent_key_choose_image_list", new ArrayList<>(Collections.singletonList(file.getPath()))));
        // This lets any request started by the result, such as an upload, finish before the caller
        // checks anything.
        Screens.settle();
        return file;
    }

    /** 图片视图 (SimpleDraweeView) 显示的地址 */
    public static String uri(View image) {
        // This expects a Fresco pipeline controller with an image request already set. Anything
        // else throws ClassCastException or NullPointerException.
        return ((PipelineDraweeController) ((SimpleDraweeView) image).getController()).getImageRequest().getSourceUri().toString();
    }

    /** GET 这个地址答回的内容 */
    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // readAllBytes reads the whole response into memory and needs Java 9 or later.
            return in.readAllBytes();
        }
    }
}
