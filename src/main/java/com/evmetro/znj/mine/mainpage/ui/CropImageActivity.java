/*
 * Loads an image from the path extra into ClipImageLayout for cropping, downsampled so its longer
 * side is at most 1280 pixels. doChoose writes the clipped bitmap as a JPEG into the cache
 * directory and returns its absolute path under the same extra key. doCancel returns a canceled
 * result, and a missing or undecodable image ends the screen with a toast.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;
import com.evmetro.znj.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪头像：intent_key_string 为图片路径，确定后返回裁剪图的路径（intent_key_string）
 */
public class CropImageActivity extends BaseActivity<BasePresenter> {
    private static final int MAX_SIDE = 1280;

    ClipImageLayout mClipImageLayout;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_crop_image);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = decode(getIntent().getStringExtra("intent_key_string"));
        if (bitmap == null) {
            ToastUtil.showShortToast("图片读取失败");
            finish();
            return;
        }
        mClipImageLayout.setImageBitmap(bitmap);
    }

    /**
     * Reads only the bounds first, then doubles the sample size until the longer side fits. For
     * example, a 4000x3000 image gives 2000 at sample 2 and 1000 at sample 4, so it decodes at
     * sample 4 to about 1000x750. If the bounds can't be read, outWidth is -1 and the loop stays
     * at 1.
     */
    private static Bitmap decode(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public void doCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    public void doChoose() {
        Bitmap bitmap = mClipImageLayout.clip();
        // Timestamped names keep earlier crops from being overwritten; on a write failure the
        // screen stays open.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            ToastUtil.showShortToast("图片保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("intent_key_string", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
