/*
 * Binds audio items into list rows with cover, title, description, city or episode count, and a
 * short date. When play status is enabled, tapping a cover drives the shared ZjRadioPlayManager.
 * Tapping the cover of the current item toggles pause and start, and tapping any other item starts
 * it from the beginning. Every row is then redrawn to update its play or playing icon. The static
 * formatTime helper is also used by VideoNewAdapter.
 */
package com.evmetro.znj.union.choice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 首页单个单音频item
 *
 */
public class AudioNewAdapter extends BaseQuickAdapter<UnionAlbumItem, BaseViewHolder> {
    /**
     * When true, convert registers the cover as a click target and shows the play-state icon. When
     * false, cover taps never reach the child click listener.
     */
    boolean isShowPlayStatus;
    /**
     * When true, the city slot shows the episode count instead of the city name.
     */
    boolean isShowEposieNum;

    public AudioNewAdapter() {
        super(R.layout.union_item_choice_audio_new, null);
        isShowPlayStatus = false;
        isShowEposieNum = false;

        // This listener only fires for views registered through addOnClickListener in convert,
        // which happens only when isShowPlayStatus is true.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_pic:
                        if (isCurPlayItem(getItem(position))) {
                            if (ZjRadioPlayManager.getInstance().isPlayIng()) {
                                ZjRadioPlayManager.getInstance().pause();
                            } else {
                                ZjRadioPlayManager.getInstance().start();
                            }
                        } else {
                            // Playback of another item starts at offset 0.
                            ZjRadioPlayManager.getInstance().startNewAudio(getItem(position), 0);
                        }
                        // The whole list is refreshed, not just one row, so that the previously
                        // playing row also loses its playing icon.
                        notifyDataSetChanged();
                        break;
                }
            }
        });
    }
    /**
     * The comparison is by reference, so only the exact object the manager holds matches, not an
     * equal copy. It also requires isPlayAniEnable(1) to be true.
     */
    private boolean isCurPlayItem(UnionAlbumItem item) {
        return ZjRadioPlayManager.isPlayAniEnable(1)
                && item == ZjRadioPlayManager.getInstance().getPlayItem();
    }

    public void setShowPlayStatus(boolean showPlayStatus) {
        isShowPlayStatus = showPlayStatus;
    }

    public void setShowEposieNum(boolean showEposieNum) {
        isShowEposieNum = showEposieNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, UnionAlbumItem item) {

        ((SimpleDraweeView) helper.getView(R.id.iv_pic)).setImageURI(item.getLogo());
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getDescription());
        if (isShowEposieNum) {
            // Renders as "共" + count + "集"; a null divSize prints "null".
            helper.setText(R.id.tv_city, "共" + item.getDivSize() + "集");
        } else {
            helper.setText(R.id.tv_city, item.getCityName());
        }
        helper.setText(R.id.tv_date, formatTime(item.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));

        if (isShowPlayStatus) {
            helper.addOnClickListener(R.id.iv_pic);
            SimpleDraweeView gifPlay = helper.getView(R.id.iv_play_status);
            ImageView ivPlay = helper.getView(R.id.iv_status);
            // Both indicators are hidden first. ivPlay is then made visible in either branch with
            // the playing or idle drawable, so gifPlay stays hidden.
            ivPlay.setVisibility(View.GONE);
            gifPlay.setVisibility(View.GONE);

            if (isCurPlayItem(item) && ZjRadioPlayManager.getInstance().isPlayIng()) {
                ivPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.drawable.union_audio_playing);
            } else {
                ivPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.drawable.union_audio_play);
            }
        }


    }

    /**
     * The input is parsed with pattern in the default time zone and re-formatted with patternTo in
     * GMT+8. Any exception, including a null or mismatched input, is swallowed and the original
     * string is returned unchanged.
     */
    public static String formatTime(String time, String pattern, String patternTo) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat(pattern);
            SimpleDateFormat sft = new SimpleDateFormat(patternTo);
            sft.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            time = sft.format(sf.parse(time));
        } catch (Exception e) {
        }
        return time;
    }
}
