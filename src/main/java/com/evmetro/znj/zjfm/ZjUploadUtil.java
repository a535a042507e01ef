/*
 * Uploads a list of local files one after another. Each path first goes through prepare on an IO
 * thread, which may swap a large image for a smaller temporary JPEG, then upload posts it as a
 * multipart request with its name, kind and pixel size. The results are gathered in input order
 * into one list.
 */
package com.evmetro.znj.zjfm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.util.Utilities;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 电台发帖、评论的附件上传：图片超过 maxSize（KB）时先压缩，其它文件原样上传
 */
public class ZjUploadUtil {
    /**
     * Media type for the plain text form fields sent beside the file.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final int JPEG_QUALITY = 80;
    private static final int MAX_SAMPLE_SIZE = 16;

    /**
     * 依次上传 pathList 中的文件，按顺序给出上传结果
     */
    public static Observable<List<ImageInfo>> uploadData(int maxSize, List<String> pathList) {
        // concatMap subscribes to each file's chain only after the previous one completes, so
        // uploads run one at a time and results keep pathList order; an error from any file ends
        // the stream without a list.
        return Observable.fromIterable(pathList)
                .concatMap(path -> Observable.fromCallable(() -> prepare(path, maxSize))
                        .subscribeOn(Schedulers.io())
                        .flatMap(ZjUploadUtil::upload))
                .toList()
                .toObservable();
    }

    private static Observable<ImageInfo> upload(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the header, filling outWidth and outHeight without
        // allocating pixels.
        BitmapFactory.decodeFile(file.getPath(), options);
        boolean image = Utilities.isImage(file.getPath());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(image ? "image/jpeg" : "application/octet-stream"), file));
        // A file that can't be decoded, such as a video, leaves a size that is not positive, and
        // Math.max sends it as 0.
        return RetrofitManager.getInstance().getApiService().uploadImage(
                RequestBody.create(TEXT, file.getName()),
                RequestBody.create(TEXT, image ? "image" : "file"),
                RequestBody.create(TEXT, String.valueOf(Math.max(options.outWidth, 0))),
                RequestBody.create(TEXT, String.valueOf(Math.max(options.outHeight, 0))),
                part)
                .map(RxUtil.<ImageInfo>transformerJson());
    }

    /**
     * 大于 maxSize KB 的图片逐次减半尺寸压缩为 JPEG，直到不超过 maxSize 或已缩到 1/16
     */
    private static File prepare(String path, int maxSize) throws Exception {
        File source = new File(path);
        // maxSize is in KB, so 1024 gives 1048576 bytes; the long cast keeps large sizes from
        // overflowing int.
        long maxBytes = (long) maxSize * 1024;
        if (!Utilities.isImage(path) || source.length() <= maxBytes) {
            return source;
        }
        File out = source;
        // Tries sample sizes 1, 2, 4, 8 and 16, so at most five passes, each decoding from the
        // source path so JPEG loss does not stack. For a 3 MB photo and a 1024 KB limit, pass one
        // re-encodes at full size at quality 80 and, if still too big, pass two halves width and
        // height.
        for (int sampleSize = 1; sampleSize <= MAX_SAMPLE_SIZE && out.length() > maxBytes; sampleSize *= 2) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return source;
            }
            // The previous temporary output is removed before a new one is made; the source file
            // is not deleted here.
            if (out != source) {
                out.delete();
            }
            out = File.createTempFile("zj_upload_", ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos);
            }
            bitmap.recycle();
        }
        // After the pass at sample size 16 the file is returned even if it is still above the
        // limit.
        return out;
    }
}
