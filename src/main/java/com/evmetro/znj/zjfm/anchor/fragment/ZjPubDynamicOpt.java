/*
 * Runs the "post a dynamic" flow for a fragment. Once storage permissions are granted, it shows a
 * three-option dialog: text only, take a photo, or pick from the album. It then opens
 * ZjPubDynamicActivity with plain text, the picked image or video, or the camera capture. Album
 * picks come back through onActivityResult, which the host fragment has to forward to this class.
 * Camera captures arrive as events through eventHandle. A static serial shared by every instance
 * makes sure only the instance that launched the latest camera session reacts to those events.
 */
package com.evmetro.znj.zjfm.anchor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.anchor.ZjCameraActivity;
import com.evmetro.znj.zjfm.anchor.ZjPubDynamicActivity;
import com.evmetro.znj.zjfm.util.Utilities;
import com.evmetro.znj.zjfm.util.ZjDialogUtil;
import com.evmetro.znj.zjfm.view.ZjVideoHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZjPubDynamicOpt {
    private Context mContext;
    private String anchorId;
    private String videoDuration;

    /**
     * Request code for the album pick; onActivityResult ignores results carrying any other code.
     */
    public final int REQ_GET_MDDIA=121;

    /**
     * Static, so it is shared by all instances; it is incremented each time any instance launches
     * the camera.
     */
    public static int CAMERA_OPT_SERIAL =1;
    /**
     * This instance's copy of the serial from its last camera launch; eventHandle drops capture
     * events once another launch has moved the shared serial past it.
     */
    private int curCameraOptSerial;

    private Fragment fragment;

    public ZjPubDynamicOpt(Fragment fragment, String anchorId, String videoDuration) {
        // The context is taken once here, so the fragment should already be attached when this
        // object is constructed.
        this.mContext = fragment.getContext();
        this.fragment=fragment;
        this.anchorId = anchorId;
        this.videoDuration=videoDuration;
    }

    public void showSelectDlg(){
        // The dialog appears only after both storage permissions are granted; on denial a toast
        // lists the denied permissions.
        Acp.getInstance(mContext).request(
                new AcpOptions.Builder().setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        createDlg();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void createDlg() {
        // Texts and ids are paired by position, so the string array must list its entries in the
        // same order as post_only_text, post_take_photo, post_from_album.
        List<String> msgs = Arrays.asList(StringUtils.getStringArray(mContext, R.array.dynamic_post_msg));
        List<Integer> ids = Arrays.asList(R.id.post_only_text, R.id.post_take_photo, R.id.post_from_album);
        ZjDialogUtil.showCommonDialog(mContext,id -> {
            // Without an anchor id, every choice is silently dropped.
            if(TextUtils.isEmpty(anchorId)){
                return;
            }
            switch (id) {
                case R.id.post_only_text:
                    ZjPubDynamicActivity.startTxt(mContext,anchorId,null,null);
                    break;

                case R.id.post_from_album:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*;video/*");
                    // The request is started from the fragment, so the result reaches the fragment
                    // and must be passed on to onActivityResult here.
                    fragment.startActivityForResult(intent,REQ_GET_MDDIA);
                    break;

                case R.id.post_take_photo:
                    gotoNext();
                    break;

                default:
                    break;
            }
        },msgs,ids);
    }

    private void gotoNext() {
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // Bumping the shared serial and recording it here marks this instance as
                        // the owner of the capture events that follow.
                        CAMERA_OPT_SERIAL++;
                        curCameraOptSerial=CAMERA_OPT_SERIAL;
                        // The camera gets its limit in milliseconds, e.g. videoDuration "15" gives
                        // 15000.
                        ZjCameraActivity.start(mContext,getSupportVideoSecond() * 1000);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * Allowed video length in seconds: an empty value, or a parsed value of zero or below, falls
     * back to 30. For example, "0" gives 30 and "60" gives 60.
     */
    private int getSupportVideoSecond(){
        int alloVideoDuration=30;
        if(!TextUtils.isEmpty(videoDuration)){
            alloVideoDuration=Integer.parseInt(videoDuration);
        }

        if(alloVideoDuration<=0){
            alloVideoDuration=30;
        }

        return alloVideoDuration;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks fall through and do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != REQ_GET_MDDIA) {
                return;
            }

            Uri uri = data.getData();
            String filePath = Utilities.getFilePath(mContext, uri);

            if (TextUtils.isEmpty(filePath)) {
                return;
            }

            // An image is passed as a one-item picture list, a video as a path in the last
            // argument, and any other file only shows a toast.
            if (Utilities.isImage(filePath)) {
                ArrayList<String> picList = new ArrayList<>();
                picList.add(filePath);
                ZjPubDynamicActivity.startTxt(mContext, anchorId,picList,null);
            } else if (Utilities.isVideo(filePath)) {
                long videoDurations = ZjVideoHelper.getVideoDurations(filePath);
                int alloVideoDuration=getSupportVideoSecond();

                // The limit is scaled by 1000 for the comparison, e.g. with the 30-second default
                // anything longer than 30000 is rejected.
                if(videoDurations>alloVideoDuration*1000){
                    ToastUtil.showShortToast("视频时长不能超过"+alloVideoDuration+"秒");
                    return;
                }

                ZjPubDynamicActivity.startTxt(mContext, anchorId,null,filePath);
            } else {
                ToastUtil.showShortToast("请选择图片或者mp4格式的视频");
            }
        }
    }

    public void eventHandle(EventBean bean) {
        switch (bean.getEventCode()){
            // picture taken by the camera
            case 3307:
                // Ignore the capture unless this instance started the most recent camera session.
                if(curCameraOptSerial!= CAMERA_OPT_SERIAL){
                    break;
                }

                ArrayList<String> picList = new ArrayList<>();
                String picPath = (String) bean.getData();
                picList.add(picPath);
                ZjPubDynamicActivity.startTxt(mContext,anchorId,picList,null);
                break;

            // video recorded by the camera
            case 3308:
                if(curCameraOptSerial!= CAMERA_OPT_SERIAL){
                    break;
                }

                String videoPath = (String) bean.getData();
                // Unlike an album video, a camera-recorded video is opened through the
                // five-argument startTxt with true.
                ZjPubDynamicActivity.startTxt(mContext,anchorId,null,videoPath,true);
                break;

            default:
                break;

        }
    }
}
