/*
 * Lets an anchor compose a post of text plus either up to nine images or a single video, then
 * uploads the media and submits the post. The startTxt methods put the anchor id, image list,
 * video path and camera flag into the intent, and onCreate reads them back. In image mode the
 * adapter's list holds the real paths plus one empty string that acts as the "add" cell while
 * there is room; getPicPaths strips that marker. publish uploads images and video in parallel,
 * sends the post with the resulting URLs, and finishes on success. onDestroy deletes a
 * camera-recorded video once the page is finishing.
 */
package com.evmetro.znj.zjfm.anchor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjDynamicImgsAdapter;
import com.evmetro.znj.zjfm.live.other.ZjLiveDetailOpt;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.util.Utilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 主播发布动态：文字，加图片（最多 9 张）或一个视频
 */
public class ZjPubDynamicActivity extends BaseZJActivity {

    /**
     * Cap on images; once the list reaches nine, no "add" cell is appended.
     */
    private static final int MAX_PIC_COUNT = 9;
    /**
     * Request code for the image picker; onActivityResult ignores every other code.
     */
    private static final int REQ_PICK_IMAGE = 1;

    private String anchorId;
    private String videoPath;
    /**
     * True only when the five-argument startTxt passes it; it decides whether onDestroy deletes
     * the video file.
     */
    private boolean videoFromCamera;

    private EditText etContent;
    /**
     * Stays null in video mode, which getPicPaths handles by returning an empty list.
     */
    private ZjDynamicImgsAdapter imgsAdapter;

    public static void startTxt(Context context, String anchorId, ArrayList<String> picList, String videoPath) {
        // This overload treats the video as not recorded by the camera, so the file is kept after
        // publishing.
        startTxt(context, anchorId, picList, videoPath, false);
    }

    /**
     * @param videoFromCamera 视频是刚录的临时文件，发布后删除
     */
    public static void startTxt(Context context, String anchorId, ArrayList<String> picList, String videoPath,
                                boolean videoFromCamera) {
        Intent intent = new Intent(context, ZjPubDynamicActivity.class);
        intent.putExtra("anchorId", anchorId);
        intent.putStringArrayListExtra("picList", picList);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoFromCamera", videoFromCamera);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentViewWithTitle(R.layout.zjfm_activity_pub_dynamic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("发布动态");
        anchorId = getIntent().getStringExtra("anchorId");
        videoPath = getIntent().getStringExtra("videoPath");
        videoFromCamera = getIntent().getBooleanExtra("videoFromCamera", false);
        ArrayList<String> picList = getIntent().getStringArrayListExtra("picList");

        etContent = findViewById(R.id.et_content);
        RecyclerView rvImgs = findViewById(R.id.rv_imgs);
        ImageView ivVideo = findViewById(R.id.iv_video_thumb);

        // A non-empty videoPath selects video mode even when picList is also given, and picList is
        // then ignored.
        if (!TextUtils.isEmpty(videoPath)) {
            // 视频动态不再加图片
            rvImgs.setVisibility(View.GONE);
            findViewById(R.id.layout_video).setVisibility(View.VISIBLE);
            ivVideo.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
        } else {
            findViewById(R.id.layout_video).setVisibility(View.GONE);
            imgsAdapter = new ZjDynamicImgsAdapter();
            rvImgs.setLayoutManager(new GridLayoutManager(this, 3));
            rvImgs.setAdapter(imgsAdapter);
            List<String> data = new ArrayList<>();
            if (picList != null) {
                data.addAll(picList);
            }
            // For example, 3 passed paths become 3 paths plus "" (4 cells), while 9 paths get no
            // "add" cell.
            if (data.size() < MAX_PIC_COUNT) {
                data.add("");
            }
            imgsAdapter.setNewData(data);
            imgsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 最后一格空的是"添加图片"
                    if (TextUtils.isEmpty(imgsAdapter.getItem(position))) {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("image/*");
                        startActivityForResult(intent, REQ_PICK_IMAGE);
                    }
                }
            });
        }

        // The colour argument is an ARGB int.
        setRightTitle("发布", 0xffff6167, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    /**
     * Skips empty strings, which removes the "add" marker; the result holds only real paths in
     * display order.
     */
    private List<String> getPicPaths() {
        List<String> paths = new ArrayList<>();
        if (imgsAdapter != null) {
            for (String path : imgsAdapter.getData()) {
                if (!TextUtils.isEmpty(path)) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    private void publish() {
        final String content = etContent.getText().toString().trim();
        final List<String> pics = getPicPaths();
        // Requires at least one of text, image or video; text that is only whitespace counts as
        // empty after trim.
        if (TextUtils.isEmpty(content) && pics.isEmpty() && TextUtils.isEmpty(videoPath)) {
            ToastUtil.showShortToast("请输入动态内容");
            return;
        }
        List<String> videos = new ArrayList<>();
        if (!TextUtils.isEmpty(videoPath)) {
            videos.add(videoPath);
        }
        // zip waits for both uploads and pairs their string results, which flatMap passes on as
        // urls[0] (images) and urls[1] (video).
        addSubscribe(Observable.zip(ZjLiveDetailOpt.compressAndUpload(pics, 1024, false),
                ZjLiveDetailOpt.compressAndUpload(videos, Integer.MAX_VALUE, false),
                (imgUrls, videoUrl) -> new String[]{imgUrls, videoUrl})
                .flatMap(urls -> ZjV2Api.postAnchorAddNews(anchorId, content, urls[0], urls[1]))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean result) {
                        super.onNext(result);
                        // Only a true result posts the refresh event and closes the page; a false
                        // result leaves the draft open.
                        if (result) {
                            ToastUtil.showShortToast("发布成功");
                            // 动态列表刷新
                            EventBusUtil.postEvent(new EventBean(3318));
                            finish();
                        }
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and a missing result intent.
        if (requestCode != REQ_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = Utilities.getFilePath(this, data.getData());
        // The pick must resolve to a file path that Utilities.isImage accepts; otherwise a toast
        // asks for an image.
        if (TextUtils.isEmpty(path) || !Utilities.isImage(path)) {
            ToastUtil.showShortToast("请选择图片");
            return;
        }
        // Rebuilds the list from the real paths, appends the new one, and re-adds the "add" cell
        // only if there is still room. For example, 8 images plus 1 gives 9 images and no "add"
        // cell.
        List<String> pics = getPicPaths();
        pics.add(path);
        if (pics.size() < MAX_PIC_COUNT) {
            pics.add("");
        }
        imgsAdapter.setNewData(pics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes only when the page is really finishing, not on a configuration-change destroy,
        // and only for camera-recorded videos; a video picked from storage is left alone.
        if (isFinishing() && videoFromCamera && !TextUtils.isEmpty(videoPath)) {
            new File(videoPath).delete();
        }
    }
}
