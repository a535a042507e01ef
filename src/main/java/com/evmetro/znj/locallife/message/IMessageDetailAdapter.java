/*
 * Turns a list of chat messages into alternating bubble rows for a RecyclerView, split into the
 * current user's messages and everyone else's. getItemViewType compares each message's sender with
 * the stored user id to choose between two view holders, and onBindItemViewHolder fills text or
 * image content, the avatar from the shared msgDetailBean, and a time label. Whether the time
 * label shows is worked out while binding, from the gap to the previous item. Taps on images go to
 * an optional ClickImgListener, and long presses on text open a popup built by copyPop with copy
 * and report actions.
 */
package com.evmetro.znj.locallife.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;

public class IMessageDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, IMsgDetailItemBean,
        Void, Void> {
    Context mContext;
    /**
     * Holds the popup most recently opened by copyPop; its click listeners read this field when
     * tapped, so they dismiss whichever popup is current.
     */
    CustomPopWindow popWindow = null;
    /**
     * Supplies the avatars for both sides: uid and image for the user's own rows, friend uid and
     * image for the other rows. While it is null, binding leaves the avatar views untouched.
     */
    IMsgDetailBean msgDetailBean;

    /**
     * View-type values returned by getItemViewType; -1 is also returned and is handled by the
     * default branch in onCreateItemViewHolder.
     */
    public static final int TYPE_OTHER = 1;
    public static final int TYPE_MINE = 2;

    public IMessageDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * Receives the adapter position of a tapped message image; both holder types report through
     * it, and taps are ignored while no listener is set.
     */
    public interface ClickImgListener {
        void clickImg(int position);
    }

    ClickImgListener clickImgListener;

    public void setClickImgListener(ClickImgListener clickImgListener) {
        this.clickImgListener = clickImgListener;
    }

    /**
     * Reads the stored uid on every call, so the split follows whoever is logged in at bind time.
     * For example, uid 42 with sender 42 gives TYPE_MINE, and sender 7 gives TYPE_OTHER. A null
     * bean or a sender of 0 gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        IMsgDetailItemBean bean = getItem(position);
        if (bean != null && bean.getSender() != 0) {
            if (SharedPreferenceManager.instance().getUid() == -1) {
                // no logged-in user
                return -1;
            } else {
                if (SharedPreferenceManager.instance().getUid() == bean.getSender()) {
                    // sent by the current user
                    return TYPE_MINE;
                } else {
                    return TYPE_OTHER;
                }
            }
        }
        return -1;
    }


    /**
     * Only stores the bean and triggers no refresh, so rows already bound keep their avatars until
     * they are bound again.
     */
    public void setMsgDetailBean(IMsgDetailBean msgDetailBean) {
        this.msgDetailBean = msgDetailBean;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_OTHER:
            // TYPE_OTHER shares its branch with default, so the -1 type (no user, sender 0 or null
            // bean) is shown with the other-side layout.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imessage_detial_other, parent, false);
                holder = new OtherItemViewHolder(view);
                break;
            }
            case TYPE_MINE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_imessage_detial_my, parent, false);
                holder = new MineItemViewHolder(view);
                break;
            }
        }
        return holder;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        IMsgDetailItemBean bean = getItem(position);
        // The show-time flag is written into the bean itself, so it stays on the list item. The
        // first item is skipped and keeps whatever flag its bean already carries.
        if (position > 0) {
            IMsgDetailItemBean detailItemBean = getItem(position - 1);
            String lastItemTime = detailItemBean.getCreateTime();
            String createTime = bean.getCreateTime();
            // Stays 0 when either timestamp is empty, which keeps the time hidden for that row.
            int createTimeStamp = 0;
            if (!TextUtils.isEmpty(lastItemTime) && !TextUtils.isEmpty(createTime)) {
                int currentCreateTime = Integer.parseInt(createTime);
                int lastTime = Integer.parseInt(lastItemTime);
                createTimeStamp = currentCreateTime - lastTime;
            }
            // show the time only when more than 30 minutes passed since the previous message
            if (createTimeStamp > 1800) {
                bean.setShowTime(true);
            } else {
                bean.setShowTime(false);
            }
        }

        // The same binding steps follow for both holder types. Only the view fields and the avatar
        // source differ.
        if (holder instanceof MineItemViewHolder) {
            MineItemViewHolder myHolder = ((MineItemViewHolder) holder);
            // type 1 is a text message, type 2 an image
            myHolder.icontentLayout.setVisibility(bean.getType() == 1 ? View.VISIBLE : View.GONE);
            myHolder.ipicLayout.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
            // The text is set even when the label is hidden, so it is already correct if a later
            // bind turns the label on.
            myHolder.imessageTime.setText(bean.getRealTime());
            myHolder.imessageTime.setVisibility(bean.isShowTime() ? View.VISIBLE : View.GONE);
            if (msgDetailBean != null) {
                myHolder.imHeadIv.setUid(msgDetailBean.getUid());
                myHolder.imHeadIv.setImageURI(msgDetailBean.getImageUrl());
            }
            // Types other than 1 and 2 hide both layouts and leave the content views as they were.
            switch (bean.getType()) {
                case 1:
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        try {
                            // If the emoji helper throws IOException, the trace is printed and the
                            // view keeps its previous text.
                            EmojiUtil.handlerEmojiText(myHolder.imessageContent, bean.getContent(), mContext);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Holders are recycled, so clearing the text stops an earlier message's
                        // content from showing in this row.
                        myHolder.imessageContent.setText("");
                    }
                    break;
                case 2:
                    // For image messages the content string is the image URI.
                    myHolder.imessageImg.setImageURI(bean.getContent());
                    break;
            }
        } else if (holder instanceof OtherItemViewHolder) {
            OtherItemViewHolder otherHolder = ((OtherItemViewHolder) holder);
            // type 1 is a text message, type 2 an image
            otherHolder.oPontentLayout.setVisibility(bean.getType() == 1 ? View.VISIBLE : View.GONE);
            otherHolder.oPicLayout.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
            otherHolder.oMessageTime.setText(bean.getRealTime());
            otherHolder.oMessageTime.setVisibility(bean.isShowTime() ? View.VISIBLE : View.GONE);
            if (msgDetailBean != null) {
                // Other-side rows take the friend's uid and image instead of the user's own.
                otherHolder.oMHeadIv.setUid(msgDetailBean.getFriendUid());
                otherHolder.oMHeadIv.setImageURI(msgDetailBean.getFriendImageUrl());
            }
            switch (bean.getType()) {
                case 1:
                    if (!TextUtils.isEmpty(bean.getContent())) {
                        try {
                            EmojiUtil.handlerEmojiText(otherHolder.oMessageContent, bean.getContent(), mContext);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        otherHolder.oMessageContent.setText("");
                    }
                    break;
                case 2:
                    otherHolder.oMessageImg.setImageURI(bean.getContent());
                    break;
            }
        }
    }

    /**
     * An inner, non-static class, so its listeners can reach mContext, clickImgListener, getItem
     * and copyPop on the adapter.
     */
    class OtherItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_o_messageContent)
        public TextView oMessageContent;
        @BindView(R.id.icon_o_message_picture_img)
        SimpleDraweeView oMessageImg;
        @BindView(R.id.o_message_time)
        public AwesomeTextView oMessageTime;
        @BindView(R.id.o_message_layout)
        RelativeLayout oPontentLayout;
        @BindView(R.id.o_message_picture_layout)
        RelativeLayout oPicLayout;
        @BindView(R.id.icon_o_message)
        MyImageView oMHeadIv;

        public OtherItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // White bubbles with a 5dp radius, converted to pixels through mContext, anchored
            // LEFT. Each layout gets its own Drawable instance, because a drawable's bounds are
            // set by the view that draws it.
            Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(mContext, 5), AwesomeTextView.ViewGroupPosition.LEFT);
            ViewUtils.setBackgroundDrawable(oPontentLayout, drawable);
            Drawable drawable2 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(mContext, 5), AwesomeTextView.ViewGroupPosition.LEFT);
            ViewUtils.setBackgroundDrawable(oPicLayout, drawable2);
            // getAdapterPosition is read at tap time, so the position passed on reflects the row's
            // current place in the list.
            oMessageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickImgListener != null)
                        clickImgListener.clickImg(getAdapterPosition());
                }
            });
            // Looks up the bean at the current adapter position and offers its content for
            // copying.
            oMessageContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    IMsgDetailItemBean bean = getItem(position);
                    copyPop(v, bean.getContent());
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    class MineItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_messageContent)
        public TextView imessageContent;
        @BindView(R.id.icon_message_img)
        SimpleDraweeView imessageImg;
        @BindView(R.id.i_message_time)
        public AwesomeTextView imessageTime;
        @BindView(R.id.icon_message_layout)
        RelativeLayout icontentLayout;
        @BindView(R.id.message_my_picture_layout)
        RelativeLayout ipicLayout;
        @BindView(R.id.icon_message)
        MyImageView imHeadIv;

        public MineItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Own-message bubbles use the red colour and the dp_10 dimension, anchored RIGHT, in
            // contrast to the white left-side bubbles.
            Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_ff504e_red), Util.getDimensionPixelSize(R.dimen.dp_10), AwesomeTextView.ViewGroupPosition.RIGHT);
            ViewUtils.setBackgroundDrawable(icontentLayout, drawable);
            Drawable drawable2 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_ff504e_red), Util.getDimensionPixelSize(R.dimen.dp_10), AwesomeTextView.ViewGroupPosition.RIGHT);
            ViewUtils.setBackgroundDrawable(ipicLayout, drawable2);
            imessageImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickImgListener != null)
                        clickImgListener.clickImg(getAdapterPosition());
                }
            });
            imessageContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAdapterPosition();
                    IMsgDetailItemBean bean = getItem(position);
                    copyPop(v, bean.getContent());
                    return false;
                }
            });
        }
    }

    /**
     * Inflates the popup layout, wires its two actions, then creates and shows a new popup
     * anchored to the pressed view v. The new popup replaces the one held in popWindow.
     */
    public void copyPop(View v, String content) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_msg_delete_2, null);
        // Every action first dismisses the current popup. Only the pop_delete_tv view then copies
        // the text.
        View.OnClickListener closeOnClickListener = (View.OnClickListener) v1 -> {
            if (popWindow != null)
                popWindow.dissmiss();
            int id = v1.getId();
            if (id == R.id.pop_delete_tv) {
                ClipboardManager clipboard = (ClipboardManager)
                        mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the content as plain text with no label.
                ClipData clipData = ClipData.newPlainText(null, content);
                clipboard.setPrimaryClip(clipData);
            }
        };
        TextView copyView = (TextView) popView.findViewById(R.id.pop_delete_tv);
        copyView.setText("\u590d\u5236");
        copyView.setOnClickListener(closeOnClickListener);
        View reportView = popView.findViewById(R.id.id_forum_report);
        // The report action also dismisses the popup first. Any exception thrown while opening the
        // report dialog is caught and printed.
        reportView.setOnClickListener(v1 -> {
            if (popWindow != null)
                popWindow.dissmiss();
            try {
                DialogUtil.reportDialog(mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The popup is focusable and closes on outside touches; showUpWindow places it relative to
        // the pressed view.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(popView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showUpWindow(v);
    }

}
