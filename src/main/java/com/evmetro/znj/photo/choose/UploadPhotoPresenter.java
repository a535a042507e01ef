/*
 * Base presenter that shrinks images and uploads them through the API service. uploadSinglePic
 * compresses one path on an io thread, reads the resulting file's pixel size, and posts the file
 * name, type, width, height and the file itself as multipart parts. compressAndUpload runs
 * uploadSinglePic for each path in turn and joins the returned aids with underscores. Subclasses
 * call these methods and subscribe to the returned observables.
 */
package com.evmetro.znj.photo.choose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 压缩并上传图片
 */
public abstract class UploadPhotoPresenter extends RxPresenter {
    /**
     * Longest side allowed after sampling. Sampling only halves, so the result can land well below
     * this.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;
    private static final MediaType TEXT = MediaType.parse("text/plain");

    /**
     * 压缩后上传单张图片
     *
     * @param type 图片用途
     */
    protected Observable<ImageInfo> uploadSinglePic(String path, int type) {
        return Observable.fromCallable(() -> compress(path))
                .subscribeOn(Schedulers.io())
                .flatMap(file -> {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // Bounds-only decode reads width and height without loading pixels. If
                    // compress fell back to the original path, these are the original's
                    // dimensions.
                    BitmapFactory.decodeFile(file.getPath(), options);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                            RequestBody.create(MediaType.parse("image/jpeg"), file));
                    return RetrofitManager.getInstance().getApiService().uploadImage(
                            RequestBody.create(TEXT, file.getName()),
                            RequestBody.create(TEXT, String.valueOf(type)),
                            RequestBody.create(TEXT, String.valueOf(options.outWidth)),
                            RequestBody.create(TEXT, String.valueOf(options.outHeight)),
                            part);
                })
                .map(RxUtil.<ImageInfo>transformerJson());
    }

    /**
     * 依次压缩上传多张图片，返回以“_”连接的附件 id；没有图片时返回“-1”
     */
    protected Observable<String> compressAndUpload(List<String> paths, int type) {
        // Null or empty input returns the sentinel -1 without any upload.
        if (paths == null || paths.isEmpty()) {
            return Observable.just("-1");
        }
        return Observable.fromIterable(paths)
                .concatMap(path -> uploadSinglePic(path, type))
                .map(ImageInfo::getAid)
                .toList()
                .map(aids -> {
                    // For example, aids 12, 7 and 30 become 12_7_30.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < aids.size(); i++) {
                        if (i > 0) {
                            sb.append("_");
                        }
                        sb.append(aids.get(i));
                    }
                    return sb.toString();
                })
                .toObservable();
    }

    /**
     * 长边缩到 MAX_SIDE 以内，存为 JPEG 临时文件
     */
    private static File compress(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until the long side fits. For a 4000x3000 image: 4000, then
        // 2000, then 1000, which is at most 1280, so sampleSize 4 decodes to about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // When decoding fails, the original file is uploaded unchanged.
        if (bitmap == null) {
            return new File(path);
        }
        // With no directory given, the file goes to the system temp folder.
        File out = File.createTempFile("upload_", ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
        }
        bitmap.recycle();
        return out;
    }
}
