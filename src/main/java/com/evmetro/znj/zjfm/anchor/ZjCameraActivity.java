/*
 * Lets the user take a photo or record a video with a camera app into a new file in this app's
 * storage, then posts the file path on the event bus and closes. capture keeps the chosen output
 * file in a field so onActivityResult can check it once the camera returns.
 */
package com.evmetro.znj.zjfm.anchor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;

import java.io.File;

/**
 * 发布动态：拍照或录像（时长不超过 maxDuration 毫秒），结果以事件 3307（照片路径）/ 3308（视频路径）发出
 */
public class ZjCameraActivity extends BaseZJActivity {

    /**
     * The request code also picks the event: photo gives 3307, any other code 3308.
     */
    private static final int REQ_TAKE_PHOTO = 1;
    private static final int REQ_RECORD_VIDEO = 2;

    private int maxDuration;
    private File outFile;

    public static void start(Context context, int maxDuration) {
        Intent intent = new Intent(context, ZjCameraActivity.class);
        intent.putExtra("maxDuration", maxDuration);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_camera);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("拍摄");
        // maxDuration is in milliseconds and defaults to 30000 when the extra is missing.
        maxDuration = getIntent().getIntExtra("maxDuration", 30 * 1000);
        findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", REQ_TAKE_PHOTO);
            }
        });
        findViewById(R.id.tv_record_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture(MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", REQ_RECORD_VIDEO);
            }
        });
    }

    private void capture(String action, String suffix, int requestCode) {
        // Falls back to internal storage when external files storage is not available.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The millisecond timestamp gives each capture its own file name.
        outFile = new File(dir, "dynamic_" + System.currentTimeMillis() + suffix);
        // The authority must match a FileProvider declared for this package; the content uri lets
        // the camera app write into this app's file.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".android.fileprovider", outFile);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (requestCode == REQ_RECORD_VIDEO) {
            // The camera takes the limit in whole seconds, so integer division drops the rest:
            // 30000 gives 30, 15500 gives 15.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxDuration / 1000);
        }
        // Stops with a toast when no app handles the action, instead of starting an intent nothing
        // can receive.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtil.showShortToast("没有可用的相机");
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one where no file was written, ends quietly and leaves the page
        // open.
        if (resultCode != RESULT_OK || outFile == null || !outFile.exists()) {
            return;
        }
        EventBusUtil.postEvent(new EventBean<>(requestCode == REQ_TAKE_PHOTO ? 3307 : 3308, outFile.getAbsolutePath()));
        finish();
    }
}
