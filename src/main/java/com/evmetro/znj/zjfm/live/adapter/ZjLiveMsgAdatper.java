/*
 * Binds live-stream chat messages to rows showing the sender name, time, avatar, and either a
 * picture or emoji-aware text. A message whose uid matches sendUid gets a pink bubble, and every
 * other message a gray one. refreshLoginStatus updates that uid and redraws all rows. Picture rows
 * take their height from the stored dimensions and open a preview of all pictures in the list on
 * tap. Text rows offer a copy popup on long press.
 */
package com.evmetro.znj.zjfm.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnefen.media.entity.ExtraInfo;
import com.galnefen.media.entity.MessageInfo;
import com.galnefen.media.entity.PictureInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.live.other.ZjCopyPopWin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 视频直播消息适配器
 */

public class ZjLiveMsgAdatper extends BaseQuickAdapter<MessageInfo, BaseViewHolder> {

    public static final String NORMAL_USER   = "0";
    public static final String MODERATOR     = "1";
    /**
     * Fixed image width in pixels, set in convert from EmojiUtil.dip2px(100) on each bind and used
     * as the base for getMaxHeight.
     */
    private int                maxSize;
    private String sendUid;

    // 发送图片
    public static final String IMAGE = "picture2";
    // 纯文本
    public static final String TXT   = "text2";
    /**
     * Created on the first long press and reused for every later one.
     */
    private ZjCopyPopWin mCopyWin;

    public ZjLiveMsgAdatper() {
        super(R.layout.zjfm_item_video_live_detail_message, null);
        sendUid = ZjBridge.instance().getUserId();
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        maxSize = EmojiUtil.dip2px(mContext,100);
        helper.setText(R.id.nickname_textview, item.getNickName());
        helper.setText(R.id.date_textview, formatTime(item.getCreateTime()));
        String moderator = null;
        String headImg = null;
        ExtraInfo extraInfo = item.getExtraInfo();
        if (extraInfo != null) {
            if (!TextUtils.isEmpty(extraInfo.getModerator())) {
                moderator = extraInfo.getModerator();
            }
            headImg = extraInfo.getHeadImg();
        }
        SimpleDraweeView view = helper.getView(R.id.user_head_imageview);
        view.setImageURI(headImg);

        View msgContainer = helper.getView(R.id.msg_image_container);
        boolean isSenter = isSenter(item);
        if (isSenter){
            msgContainer.setBackgroundResource(R.drawable.bg_live_pink_selector);
        }else {
            msgContainer.setBackgroundResource(R.drawable.bg_live_gray_selector);
        }
        SimpleDraweeView msgContentImage = helper.getView(R.id.msg_content_imageview);
        TextView msg_content_textview = helper.getView(R.id.msg_content_textview);
        FrameLayout imageContainer = helper.getView(R.id.msg_image_container);

        // An empty URL is used when the message carries no picture info.
        String picUrl = item.getPictureInfo()!=null?item.getPictureInfo().getUrl():"";
        if (IMAGE.equals(item.getType())){
            msgContentImage.setVisibility(View.VISIBLE);
            msg_content_textview.setVisibility(View.GONE);
            msgContentImage.getLayoutParams().width = maxSize;
            msgContentImage.getLayoutParams().height = getMaxHeight(item);
            msgContentImage.setImageURI(picUrl);
            msgContentImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewBigPicture(item);
                }
            });

            // Rows are recycled, so this removes a long-press listener that a text message may
            // have left on the same container.
            imageContainer.setOnLongClickListener(null);
        }else {
            msgContentImage.setVisibility(View.GONE);
            msg_content_textview.setVisibility(View.VISIBLE);
            try {
                EmojiUtil.handlerEmojiText(msg_content_textview, item.getContent(), mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            imageContainer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mCopyWin == null) {
                        mCopyWin = new ZjCopyPopWin(mContext);
                    }
                    mCopyWin.showCopy(msg_content_textview, item.getContent());
                    return true;
                }
            });
        }
    }

    /**
     * When nobody is logged in, the previous uid stays. The full redraw recolors bubbles that now
     * match, or no longer match, the sender.
     */
    public void refreshLoginStatus(){
        if (LoginManager.checkLoginState()) {
            sendUid = "" + LoginManager.getUid();
        }
        notifyDataSetChanged();
    }

    private void previewBigPicture(MessageInfo item) {
        PictureInfo pictureInfo = item.getPictureInfo();
        if (pictureInfo == null || TextUtils.isEmpty(pictureInfo.getUrl())) {
            return;
        }
        // Collects every message in the list that has a non-null picture URL, whatever its type,
        // so the preview can page through all of them.
        ArrayList<String> urlList = new ArrayList<>();
        urlList.clear();
        List<MessageInfo> mData = getData();
        for (int i = 0; i < mData.size(); i++) {
            MessageInfo temp = mData.get(i);
            PictureInfo info = temp.getPictureInfo();
            if (info!=null&&info.getUrl()!=null){
                urlList.add(info.getUrl());
            }
        }
        String current = pictureInfo.getUrl();
        int currentIndex = 0;
        // If the same URL appears more than once, the first occurrence opens. A URL missing from
        // the list falls back to index 0.
        if (urlList.contains(current)){
            currentIndex = urlList.indexOf(current);
        }
        NavigationUtil.toPreviewAlbum(mContext,urlList,currentIndex);
    }

    private int getMaxHeight(MessageInfo item) {
        PictureInfo pictureInfo = item.getPictureInfo();
        if (pictureInfo==null){
            return maxSize;
        }
        String height = pictureInfo.getHeight();
        String width = pictureInfo.getWidth();
        if (TextUtils.isEmpty(width)||TextUtils.isEmpty(height)||width.equals("0")||height.equals("0")){
            return maxSize;
        }
        // Keeps the aspect ratio at the fixed width. With maxSize 300px, a picture 200 wide and
        // 400 high gets 400*300/200 = 600px. The multiply runs before the divide, and the result
        // is truncated to an integer.
        return Integer.valueOf(height) * maxSize /Integer.valueOf(width);
    }

    private boolean isSenter(MessageInfo item) {
        // A missing uid on either side counts as someone else's message.
        if (TextUtils.isEmpty(sendUid) || TextUtils.isEmpty(item.getUid())) {
            return false;
        }
        return sendUid.equals(item.getUid());
    }


    /**
     * 时间格式化
     */
    public static String formatTime(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        SimpleDateFormat sdf;

        // Calendar.MONTH counts from 0, so values below 9 mean January to September. A time in
        // March formats as "3-05 14:30", and one in November as "11-05 14:30".
        if (cal.get(Calendar.MONTH) < 9) {
            sdf = new SimpleDateFormat("M-dd HH:mm");
        } else {
            sdf = new SimpleDateFormat("MM-dd HH:mm");
        }

        // The output shows GMT+8 wall time whatever the device time zone is.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        return sdf.format(cal.getTime());

    }


}
