/*
 * Base fragment for screens that take a camera photo or pick images from GalleryActivity. The
 * listener field handles taps in a choice dialog. The camera branch stores the target file path in
 * mPhotoPath before launching, and onActivityResult later passes that path, or the gallery's
 * returned path list, to the subclass through takePhoto or chooseGalleryPhoto. Subclasses supply
 * getMaxCount, which is sent to the gallery as its selection cap, and they also get helpers to
 * hide or show the soft keyboard.
 */
package com.evmetro.znj.photo.choose;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.photo.gallery.GalleryActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * 可拍照或从相册选图的页面：选择弹框的点击由 listener 处理，结果交给子类
 */
public abstract class ChoosePhotoFragment<T extends BasePresenter> extends BaseFragment<T> {
    private static final int REQUEST_TAKE_PHOTO = 101;
    private static final int REQUEST_GALLERY = 102;
    /**
     * File the camera was told to write; set in openCamera and read when the camera result
     * arrives.
     */
    private String mPhotoPath;

    /**
     * view tells which option was tapped. Any other view id only dismisses a non-null dialog.
     */
    protected ChoosePhotoListener listener = (dialog, view) -> {
        // zjfm 的选图弹框自己关闭, 传来的 dialog 为空
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view.getId() == R.id.dialog_take_picture) {
            openCamera();
        } else if (view.getId() == R.id.dialog_gallery) {
            Intent intent = new Intent(getContext(), GalleryActivity.class);
            intent.putExtra("intent_key_max_choose_count", getMaxCount());
            startActivityForResult(intent, REQUEST_GALLERY);
        }
    };

    private void openCamera() {
        // Saved in the app-specific pictures folder, with a millisecond timestamp in the name so
        // each capture gets its own file.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        mPhotoPath = file.getPath();
        // The camera app gets a content Uri from FileProvider plus write permission, not a raw
        // path; this authority must match the app's FileProvider declaration.
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".android.fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO && mPhotoPath != null) {
            takePhoto(mPhotoPath);
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            // Same extra key that GalleryActivity fills in confirm.
            ArrayList<String> paths = data.getStringArrayListExtra("intent_key_choose_image_list");
            if (paths != null) {
                chooseGalleryPhoto(paths);
            }
        }
    }

    /**
     * 最多可选的图片数
     */
    protected abstract int getMaxCount();

    protected abstract void chooseGalleryPhoto(ArrayList<String> pathList);

    protected abstract void takePhoto(String imgPath);

    /**
     * 收起软键盘
     */
    protected void hide_keyboard_from(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 弹出软键盘，输入焦点给 view
     */
    protected void show_keyboard_from(Activity activity, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
