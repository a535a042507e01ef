/*
 * Lists ZjHearInfo programs with a live or replay badge, a logo, the forum and channel names, and
 * a date and time range, and marks at most one row as playing. Tapping a row sets curPlayIndex and
 * passes the whole list to the host activity's play controller. refreshPlayStatus sets the same
 * index from ZjRadioPlayManager's current item. convert then shows the shared frame animation on
 * that row and a static triangle on every other row.
 */
package com.evmetro.znj.zjfm.radio.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.radio.ZjHearInfo;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivity;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

public class ZjRadioProgramAdapter extends BaseQuickAdapter<ZjHearInfo, BaseViewHolder> {

    /**
     * Position of the row drawn as playing, where -1 means no row.
     */
    private int curPlayIndex = -1;
    GradientDrawable gradientRed;
    GradientDrawable gradientBlue;
    ZjRadioStationActivity mActivity;

    public ZjRadioProgramAdapter() {
        super(R.layout.zjfm_item_radio_program, null);
        // Field initializers run before the constructor body, so animationDrawable1 already exists
        // here. It gets three frames of 200 ms each. The frames are loaded through ZjBridge's
        // context because mContext is not used in the constructor.
        animationDrawable1.addFrame(ZjBridge.instance().getContext().getResources().
                getDrawable(R.drawable.zjfm_play_status_1), 200);
        animationDrawable1.addFrame(ZjBridge.instance().getContext().getResources().
                getDrawable(R.drawable.zjfm_play_status_2), 200);
        animationDrawable1.addFrame(ZjBridge.instance().getContext().getResources().
                getDrawable(R.drawable.zjfm_play_status_3), 200);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is highlighted at once, before playback is requested. The
                // controller is only called when the adapter's context is a ZjRadioStationActivity
                // whose getPlayController() is non-null. It receives the full list and the clicked
                // item's play id.
                curPlayIndex = position;
                notifyDataSetChanged();
                if(mContext instanceof ZjRadioStationActivity){
                    mActivity = (ZjRadioStationActivity) mContext;
                    if(mActivity.getPlayController()!=null)
                        mActivity.getPlayController().setPlayList(getData(),getItem(position).getAudioPlayId(),true);

                }
            }
        });
    }

    /**
     * Finds the playing row again after playback changes elsewhere. When isPlaying is false, or
     * the manager's item is null or has a page type other than 5, the index becomes -1.
     */
    public void refreshPlayStatus(boolean isPlaying){
        ZjHearInfo info = null;
        if(isPlaying){
            if(ZjRadioPlayManager.getInstance().getPlayItem() != null && ZjRadioPlayManager.getInstance().getPlayItem().getAudioPageType() == 5)
                info = (ZjHearInfo) ZjRadioPlayManager.getInstance().getPlayItem();
        }
        if(info == null) {
            curPlayIndex = -1;
        }else {
            // The index is reset before the search so that a playing item missing from this list
            // clears the highlight.
            curPlayIndex = -1;
            if(getData()!=null && getData().size()>0){
                int count = getItemCount();
                for(int i = 0; i<count;i++){
                    ZjHearInfo item = getItem(i);
                    // A row matches only if both the detail id and the play id are equal, so two
                    // rows that share a detail id are told apart by play id. The first match wins.
                    if(info.getAudioDetailId().equals(item.getAudioDetailId())
                            && info.getAudioPlayId().equals(item.getAudioPlayId())){
                        curPlayIndex = i;
                        break;
                    }
                }
            }
        }

        // Redraws every row even when the index did not change, so that each row's icon shows the
        // new state.
        notifyDataSetChanged();
    }

    AnimationDrawable animationDrawable1 = new AnimationDrawable();

    @Override
    protected void convert(BaseViewHolder helper, ZjHearInfo item) {
        // Built once on the first bind, when mContext is available, with an 8 dp corner radius.
        // Checking gradientBlue also covers gradientRed because both are set together.
        if(gradientBlue == null) {
            gradientRed = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xffffa68c, 0xffff6167});
            gradientRed.setCornerRadius(DensityUtils.dpToPixel(mContext, 8));
            gradientBlue = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{0xffe7a8ff, 0xffa46dff});
            gradientBlue.setCornerRadius(DensityUtils.dpToPixel(mContext, 8));
        }
        TextView tvState = helper.getView(R.id.tv_program_state);
        if(item.isAudioLive()){
            ViewUtils.setBackgroundDrawable(tvState, gradientRed);
            tvState.setText("直播");
        }else {
            ViewUtils.setBackgroundDrawable(tvState, gradientBlue);
            tvState.setText("回听");
        }

        ((SimpleDraweeView)helper.getView(R.id.iv_pic)).setImageURI(item.getProgramLogo());
        helper.setText(R.id.tv_title, item.getForumName());
        // The description reads date(start~end), for example 2-parts date "X(08:00~09:00)" built
        // from the three getters as returned.
        helper.setText(R.id.tv_desc, item.getStartDate() +
                "(" +item.getStartTime() + "~" + item.getEndTime() +")");
        helper.setText(R.id.tv_ch_anme, item.getFmName());
        ImageView ivPlayStatus = (ImageView) helper.getView(R.id.iv_play_status);
        // A single AnimationDrawable instance is shared, so only the row at curPlayIndex uses it.
        // The else branch also resets a recycled view that last showed the animation.
        if(curPlayIndex == helper.getAdapterPosition()){
            ivPlayStatus.setImageDrawable(animationDrawable1);
            animationDrawable1.start();
        }else {
            ivPlayStatus.setImageResource(R.drawable.zjfm_play_triangle);
        }
    }
}
