/*
 * Fills a RecyclerView with short-video rows, each showing a thumbnail, title, duration, source
 * label, praise count and share button taken from the adapter's item list. A tap on the thumbnail
 * hands a copy of the whole list to ShortVideoManager and opens the player at that row, and a tap
 * on the container opens the detail screen. Share and praise taps go to the listener, and
 * updatePraiseUI changes the stored item and the praise button once the praise state is known.
 */
package com.evmetro.znj.radio.shortvideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoItemAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ShortVideoPlayItem,Void,Void> {

    private final Context mContext;
    private final String catId;
    /**
     * May be null, in which case share and praise taps do nothing.
     */
    private ShortVideoListener listener;
    /**
     * Passed unchanged to both the player and detail activities.
     */
    int fromPage;

    public ShortVideoItemAdapter(Context context, String catId, int fromPage, ShortVideoListener listener) {
        this.mContext = context;
        this.catId = catId;
        this.listener = listener;
        this.fromPage = fromPage;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply the layout params
        // declared on the layout's root.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_video, null));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ViewHolder)viewHolder).bindViewHolder(position);
    }

    public class ViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.online_video_image)
        SimpleDraweeView videoImage;
        @BindView(R.id.tv_online_video_duration)
        AwesomeTextView videoDuration;
        @BindView(R.id.tv_online_video_title)
        TextView videoTitle;
        @BindView(R.id.tv_online_video_source)
        TextView videoSoruce;
        @BindView(R.id.btn_online_video_prise)
        TextImageView btnPraise;
        @BindView(R.id.container_detail)
        View containerVideo;
        @BindView(R.id.btn_share)
        ImageView btnShare;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindViewHolder(final int position) {
            // A null entry returns early, so that row gets no new text, image or listeners.
            final ShortVideoPlayItem onLineVideoItem = ShortVideoItemAdapter.this.getAll().get(position);
            if (onLineVideoItem == null) {
                return;
            }
            videoImage.setImageURI(onLineVideoItem.getVideoImgUrl());
            videoTitle.setText(onLineVideoItem.getTitle());
            // The item stores seconds and stringForTime takes milliseconds, so 95 becomes 95000.
            videoDuration.setText(new TimeUtils().stringForTime(onLineVideoItem.getVideoSecond()*1000));
            videoSoruce.setText("来源："+ onLineVideoItem.getSource());
            // Only the string "1" counts as praised; any other value, including null, shows the
            // unpraised icon and gray text.
            btnPraise.setLeftDrawable(DrawableUtils.getDrawable(mContext,"1".equals(onLineVideoItem.getIsPraise()) ? R.drawable.icon_shortvideo_praise : R.drawable.icon_shortvideo_unpraise));
            // An empty count is shown as "0".
            btnPraise.setText(StringUtils.isEmpty(onLineVideoItem.getPraiseNum()) ? "0" : onLineVideoItem.getPraiseNum());
            btnPraise.setTextColor(Util.resolveColor("1".equals(onLineVideoItem.getIsPraise()) ? R.color.color_e52f17_red : R.color.color_dddddd_gray));
            // Listeners are replaced on every bind, so each one captures this bind's position and
            // item.
            videoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is copied so the manager and the player get a fixed snapshot that
                    // later adapter changes cannot alter, although the items themselves are
                    // shared.
                    List<ShortVideoPlayItem> playItems = new ArrayList<ShortVideoPlayItem>();
                    playItems.addAll(ShortVideoItemAdapter.this.getAll());
                    ShortVideoManager.setPlayItems(playItems);
                    ShortVideoPlayActivity.start(mContext,position,catId, playItems,fromPage);
                }
            });
            containerVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is turned into a string by concatenation.
                    ShortVideoDetailActivity.start(mContext, onLineVideoItem.getId()+"",fromPage);
                }
            });
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!= null){
                        listener.share(onLineVideoItem);
                    }
                }
            });
            btnPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!= null) {
                        listener.praise(position,onLineVideoItem);
                    }
                }
            });

        }

        /**
         * Sets the stored item's praise flag, moves its count up or down by one, and redraws the
         * button. For example, "5" becomes "6" on praise, and "0" on unpraise becomes -1 and is
         * clamped to 0. When the count is empty, only the flag changes and the button is left as
         * it was. A non-numeric count, a null item or a bad index is printed and ignored.
         */
        public void updatePraiseUI(int position,boolean isPraise){
            try {
                ShortVideoPlayItem currentItem = ShortVideoItemAdapter.this.getAll().get(position);
                // This runs before the parse, so the flag is kept even when the count fails to
                // parse.
                currentItem.setIsPraise(isPraise ? "1" : "0");
                if (!StringUtils.isEmpty(currentItem.getPraiseNum())) {
                    int priseCont = Integer.parseInt(currentItem.getPraiseNum());
                    if (isPraise) {
                        priseCont++;
                    } else {
                        priseCont--;
                        // The count never drops below zero.
                        priseCont = priseCont < 0 ? 0 : priseCont;
                    }
                    currentItem.setPraiseNum("" + priseCont);
                    btnPraise.setLeftDrawable(DrawableUtils.getDrawable(mContext,isPraise ? R.drawable.icon_shortvideo_praise : R.drawable.icon_shortvideo_unpraise));
                    btnPraise.setText(priseCont + "");
                    btnPraise.setTextColor(Util.resolveColor(isPraise ? R.color.color_e52f17_red : R.color.color_dddddd_gray));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }
}
