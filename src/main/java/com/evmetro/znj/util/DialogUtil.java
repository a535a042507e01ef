/*
 * Static helpers that build, fill in and show the app's dialogs, mostly through the DialogPlus
 * builder and a few through the platform Dialog and AlertDialog. Most methods follow one order:
 * configure a builder, call create(), look up child views in the holder or inflated view, style or
 * fill them, then call show(). Some methods do that lookup after show() instead. Callers receive
 * clicks through DialogPlus OnClickListener or OnItemClickListener, or through the small callback
 * interfaces declared here, and a few methods return the DialogPlus so the caller can dismiss or
 * update it later. The only state kept between calls is a set of one-shot flags in
 * SharedPreferenceManager, which the guide overlays read before showing and clear afterwards.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ListHolder;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.OverlayWithTransparentHoleImageView;
import com.evmetro.lib.widget.RoundCheckBox;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.VerifyCodeLayout;
import com.evmetro.znj.locallife.shoppingcart.model.AbnormalAdapter;
import com.evmetro.znj.locallife.shoppingcart.model.CartChild;
import com.evmetro.znj.locallife.shoppingcart.model.FilterOrderInfo;
import com.evmetro.znj.locallife.shoppingcart.model.OrderListWithBankType;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.mainpage.adapter.UserInfoEditBaseAdapter;
import com.evmetro.znj.mine.settings.widget.ConfirmPatternLayout;
import com.evmetro.znj.mine.settings.widget.FingerprintValifyLayout;
import com.evmetro.znj.mine.settings.widget.PatternLayout;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields or instances; every method is static and builds a fresh dialog on each call, so
 * two calls show two separate dialogs.
 */
public class DialogUtil {

    /**
     * Receives the bank area id chosen in showChooseBankAreaDialog; it is called only when a
     * confirmed choice exists, never with the -1 "nothing selected" marker.
     */
    public interface OnBankTypeSelectedListener {
        void onBankTypeSelectedListener(int bankAreaId);
    }

    /**
     * Callback for showShareDialog: each method matches one of the two share rows, and the dialog
     * dismisses itself right after calling it.
     */
    public interface OnShareListener {
        void shareToWeChatFriend();

        void shareToWeChatFriendCircle();
    }

    /**
     * Generic item callback shared by the profile editors: the gender-style list passes the
     * Integer tag for the tapped row, and the birthday picker passes a "yyyy-MM-dd" string.
     */
    public interface OnDialogItemClickedListener<T> {
        void onItemClicked(T item);
    }

    /**
     * Passes an empty title, which the full overload treats as "keep the layout's default title".
     */
    public static void showConfirmDialog(Context context, String msg, String confirmText, boolean showCancel, final ConfirmCallBack confirmCallBack, final DismissCallBack dismissCallBack) {
        showConfirmDialog(context, msg, confirmText, showCancel, confirmCallBack, dismissCallBack, "");
    }

    /**
     * Shows the update prompt; showCancel controls both whether the dialog is cancelable and
     * whether the close icon stays visible. The caller's listener gets every click, so it must
     * dismiss the dialog itself.
     */
    public static void showUpdateDialogTip(Context context, String msg, boolean showCancel, OnClickListener onClickListener) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_update_tip);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(showCancel)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .create();
        // Views are read from the ViewHolder's inflated view, which is available once create() has
        // run.
        View view=viewHolder.getInflatedView();
        TextView contentTv = (TextView) view.findViewById(R.id.tv_update_content);
        TextView confirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        View close= view.findViewById(R.id.iv_close);
        contentTv.setText(msg);
        // Lets long update notes scroll inside the text view instead of stretching the dialog past
        // the screen.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A mandatory update has no close icon, and because the dialog is also not cancelable in
        // that case, the confirm button is the only way out.
        if(!showCancel){
            close.setVisibility(View.GONE);
        }
        // Gives the confirm button a solid rounded background with a 20dp corner radius, built in
        // code rather than taken from a drawable resource.
        ViewUtils.setBackgroundDrawable(confirmTv, DrawableUtils.makeRoundDrawable(Color.parseColor("#fb6f4d"),
                DensityUtils.dpToPixel(context, 20), AwesomeTextView.ViewGroupPosition.SOLO));
        dialogPlus.show();
    }

    /**
     * Shows the download-progress dialog and returns it, so the caller can update and later
     * dismiss it; the dismiss listener lets the caller react when it closes.
     */
    public static DialogPlus showUpdateDownDialog(Context context, boolean showCancel, OnDismissListener onDismissListener) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_update_progress);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(showCancel)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnDismissListener(onDismissListener)
                .create();
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Convenience overload: cancel button shown and no dismiss callback.
     */
    public static void showConfirmDialog(Context context, String msg, String confirmText, final ConfirmCallBack confirmCallBack) {
        showConfirmDialog(context, msg, confirmText, true, confirmCallBack, null);
    }

    /**
     * Same as above, but also forwards a dismiss callback.
     */
    public static void showConfirmDialog(Context context, String msg, String confirmText, final ConfirmCallBack confirmCallBack, final DismissCallBack dismissCallBack) {
        showConfirmDialog(context, msg, confirmText, true, confirmCallBack, dismissCallBack);
    }

    /**
     * Core confirm dialog that the other showConfirmDialog overloads and needLoginDialog delegate
     * to. It is never cancelable by back press or outside tap, so a visible button is the only way
     * to close it. An empty confirmText or title keeps the text in the layout.
     */
    public static void showConfirmDialog(Context context, String msg, String confirmText, boolean showCancel, final ConfirmCallBack confirmCallBack, final DismissCallBack dismissCallBack, String title) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_is_sure);
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Confirm dismisses first and then runs confirmCallBack, so the dismiss listener
                // below fires before the confirm callback.
                switch (view.getId()) {
                    case R.id.dialod_cancel_tv:
                        // Cancel only dismisses; any caller reaction comes through the dismiss
                        // listener.
                        dialog.dismiss();
                        break;
                    case R.id.dialod_confirm_tv:
                        // The confirm case has no break and falls into default, which only breaks,
                        // so nothing more runs.
                        dialog.dismiss();
                        if (confirmCallBack != null) {
                            confirmCallBack.callBack();
                        }
                    default:

                        break;
                }

            }
        };
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        if (dismissCallBack != null) {
                            dismissCallBack.callDismiss();
                        }
                    }
                })
                .create();
        dialogPlus.show();
        // The message, title and button views are filled after show(); they belong to the same
        // inflated view, so the shown dialog picks up the changes.
        View view = viewHolder.getInflatedView();
        TextView msgTv = (TextView) view.findViewById(R.id.dialod_msg_tv);
        TextView confirmTv = (TextView) view.findViewById(R.id.dialod_confirm_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.dialod_cancel_tv);
        TextView titleTv = (TextView) view.findViewById(R.id.dialod_title_tv);
        LinearLayout sureLayout = (LinearLayout) view.findViewById(R.id.dialog_sure_ll);
        // Gives the box a white background with 5dp rounded corners, built in code.
        ViewUtils.setBackgroundDrawable(sureLayout, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5),
                AwesomeTextView.ViewGroupPosition.SOLO));
        msgTv.setText(msg);
        // Title, confirm text and cancel visibility all keep the layout defaults unless the caller
        // supplies a value.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }

        // With showCancel false and the dialog not cancelable, confirm is the only way to close
        // it.
        if (!showCancel) {
            cancelTv.setVisibility(View.GONE);
        }
    }

    /**
     * Differs from showConfirmDialog in three ways: callbacks run before the dismiss,
     * dismissCallBack is bound to the cancel button rather than to dismissal, and the dialog is
     * cancelable. A back press or outside tap therefore closes it without calling either callback.
     */
    public static void showConfirmAndCancelDialog(Context context, String msg, String confirmText, boolean showCancel, final ConfirmCallBack confirmCallBack, final DismissCallBack dismissCallBack) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_is_sure);
        OnClickListener onClickListener = new OnClickListener() {

            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialod_cancel_tv:
                        // The cancel callback runs while the dialog is still showing, then the
                        // dialog is dismissed.
                        if (dismissCallBack != null) {
                            dismissCallBack.callDismiss();
                        }
                        dialog.dismiss();
                        break;
                    case R.id.dialod_confirm_tv:
                        // The confirm callback runs before the dismiss; the case then falls into
                        // default, which only breaks.
                        if (confirmCallBack != null) {
                            confirmCallBack.callBack();
                        }
                        dialog.dismiss();
                    default:
                        break;
                }
            }
        };
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .create();
        dialogPlus.show();
        View view = viewHolder.getInflatedView();
        TextView msgTv = (TextView) view.findViewById(R.id.dialod_msg_tv);
        TextView confirmTv = (TextView) view.findViewById(R.id.dialod_confirm_tv);
        TextView cancelTv = (TextView) view.findViewById(R.id.dialod_cancel_tv);
        LinearLayout sureLayout = (LinearLayout) view.findViewById(R.id.dialog_sure_ll);
        ViewUtils.setBackgroundDrawable(sureLayout, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5),
                AwesomeTextView.ViewGroupPosition.SOLO));
        msgTv.setText(msg);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }

        // Hiding cancel removes the only button that calls dismissCallBack, though the dialog can
        // still be closed by back press or outside tap.
        if (!showCancel) {
            cancelTv.setVisibility(View.GONE);
        }
    }

    /**
     * Shortest overload: the layout's default confirm label and no dismiss callback.
     */
    public static void showConfirmDialog(Context context, String msg, final ConfirmCallBack confirmCallBack) {
        showConfirmDialog(context, msg, "", true, confirmCallBack, null);
    }

    /**
     * Shows the "reward less" notice. The caller's listener gets every click and is responsible
     * for dismissing; this method never dismisses.
     */
    public static void rewardLessDialog(Context context, String msg, String confirmText, OnClickListener onClickListener) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_reward_less);

        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .create();
        dialogPlus.show();
        View view = viewHolder.getInflatedView();
        TextView msgTv = (TextView) view.findViewById(R.id.tv_dialog_msg);
        TextView confirmTv = (TextView) view.findViewById(R.id.tv_dialog_btn_text);
        LinearLayout sureLayout = (LinearLayout) view.findViewById(R.id.ll_reward_less_bg);
        ViewUtils.setBackgroundDrawable(sureLayout, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5),
                AwesomeTextView.ViewGroupPosition.SOLO));
        msgTv.setText(msg);
        // An empty confirmText keeps the button label from the layout.
        if (!TextUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }
    }

    /**
     * Shared builder for the success-style dialogs. isRegistDialog doubles as the cancelable flag,
     * and isShow reveals the close icon. The caller's listener handles clicks, and
     * dismissCallBack, when non-null, runs on dismissal.
     */
    public static void successDialog(Context context, int picRes, CharSequence content, String buttonText, String tipsText, boolean isRegistDialog, int textColor, OnClickListener clickListener, final DismissCallBack dismissCallBack, boolean isShow) {
        ViewHolder viewHolder = new ViewHolder(R.layout.reward_success_dialog_layout);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(isRegistDialog)
                .setIgnoreAnim(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(clickListener)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialogPlus) {
                        if (dismissCallBack != null) {
                            dismissCallBack.callDismiss();
                        }
                    }
                })
                .create();
        dialogPlus.show();
        View view = viewHolder.getInflatedView();
        TextView messageTv = (TextView) view.findViewById(R.id.reward_success_dialog_tv);
        ImageView iconImageview = (ImageView) view.findViewById(R.id.icon_iv);
        TextView tipsTv = (TextView) view.findViewById(R.id.reward_success_dialog_tip_tv);
        TextView confirmTv = (TextView) view.findViewById(R.id.reward_success_dialog_next_tv);
        ImageView clossImageView = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout sureLayout = (LinearLayout) view.findViewById(R.id.reward_success_bg_ll);
        ViewUtils.setBackgroundDrawable(sureLayout, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5),
                AwesomeTextView.ViewGroupPosition.SOLO));
        messageTv.setText(content);
        // The layout already shows the default success icon, so a different image is only set when
        // picRes is not that icon.
        if (picRes != R.drawable.reward_success_icon) {
            // An unknown resource id raises NotFoundException, which is caught here, so the icon
            // already in the layout stays.
            try {
                iconImageview.setImageResource(picRes);
            } catch (Resources.NotFoundException e) {
            }

        }
        if (picRes != R.color.font_color_ff6666_red) {
            try {
                messageTv.setTextColor(Util.resolveColor(textColor));
            } catch (Resources.NotFoundException e) {
            }

        }
        // An empty buttonText hides the button altogether rather than leaving the layout's label.
        if (!TextUtils.isEmpty(buttonText)) {
            confirmTv.setText(buttonText);
        } else {
            confirmTv.setVisibility(View.GONE);
        }
        // The tips line only becomes visible when text is given; otherwise it keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsTv.setVisibility(View.VISIBLE);
            tipsTv.setText(tipsText);
        }
        // The close icon is only ever made visible here, never hidden, so false keeps the layout's
        // visibility.
        if (isShow) {
            clossImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sign-in success preset: default icon, red message text, not cancelable, no close icon.
     */
    public static void signSuccessDialog(Context context, CharSequence content, String buttonText, String tipsText, OnClickListener clickListener) {
        successDialog(context, R.drawable.reward_success_icon, content, buttonText, tipsText, false, R.color.font_color_ff6666_red, clickListener, null, false);
    }

    /**
     * Reward success preset, the same as the sign-in preset except the caller picks the message
     * color resource.
     */
    public static void rewardSuccessDialog(Context context, CharSequence content, String buttonText, String tipsText, int textColor, OnClickListener clickListener) {
        successDialog(context, R.drawable.reward_success_icon, content, buttonText, tipsText, false, textColor, clickListener, null, false);
    }

    /**
     * Payment success preset: fixed message and "view detail" button strings, red text, and the
     * close icon shown.
     */
    public static void paySuccessDialog(Context context, OnClickListener clickListener) {
        successDialog(context, R.drawable.reward_success_icon, context.getString(R.string.bianmin_pay_success_2), context.getString(R.string.order_detail_query_detail), null, false,
                R.color.font_color_ff6666_red, clickListener, null, true);
    }

    /**
     * Bottom sheet for picking an image source, with the standard cancel footer; which option was
     * tapped reaches the caller only through onClickListener.
     */
    public static void showSelectPicDialog(Context context, OnClickListener onClickListener) {
        DialogPlus.newDialog(context)
                .setFooter(R.layout.dialog_shop_tell)
                .setOnClickListener(onClickListener)
                .setContentHolder(new ViewHolder(R.layout.dialog_select_image))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setContentBackgroundResource(R.color.bg_color_f5f5f5_white)
                .create().show();
    }

    /**
     * Variant that relabels the two options to match mimeType and stores mimeType as each option's
     * tag, so the shared click listener can tell which media kind was asked for. The dialog is not
     * cancelable, so the caller's listener must dismiss it.
     */
    public static void showSelectPicDialog(Context context, OnClickListener onClickListener, String mimeType) {
        DialogPlus dialog = DialogPlus.newDialog(context)
                .setFooter(R.layout.dialog_shop_tell)
                .setOnClickListener(onClickListener)
                .setContentHolder(new ViewHolder(R.layout.dialog_select_image))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setContentBackgroundResource(R.color.bg_color_f5f5f5_white)
                .setCancelable(false)
                .create();
        dialog.show();
        // The holder view is read after show(), and both option views come from it.
        View contentView = dialog.getHolderView();
        TextView tvTake = contentView.findViewById(R.id.dialog_take_picture);
        TextView tvGallery = contentView.findViewById(R.id.dialog_gallery);
        boolean isEmptyContent = true;
        String takeContent = null;
        String galleryContent = null;
        if (mimeType.equals("video/*")) {
            takeContent = context.getString(R.string.take_video);
            galleryContent = context.getString(R.string.local_video);
            isEmptyContent = false;
        } else if (mimeType.equals("image/*")) {
            takeContent = context.getString(R.string.take_picture);
            galleryContent = context.getString(R.string.gallery);
            isEmptyContent = false;
        } else if (mimeType.equals("audio/*")) {
            takeContent = context.getString(R.string.take_audio);
            galleryContent = context.getString(R.string.local_audio);
            isEmptyContent = false;
        } else {
            galleryContent = context.getString(R.string.local_file);
        }
        // The capture option is hidden whenever none of the three known types matched.
        tvTake.setVisibility(isEmptyContent ? View.GONE : View.VISIBLE);
        // Only non-empty labels are applied, so in the fallback case the hidden capture view keeps
        // its layout text and gets no tag.
        if (!TextUtils.isEmpty(takeContent)) {
            tvTake.setTag(mimeType);
            tvTake.setText(takeContent);
        }
        if (!TextUtils.isEmpty(galleryContent)) {
            tvGallery.setTag(mimeType);
            tvGallery.setText(galleryContent);
        }
    }

    /**
     * Informational dialog with no click handling; it closes only by back press or outside tap,
     * since it is cancelable. Its width is 80% of the value from Util.getScreenW(), for example
     * 864px when that value is 1080.
     */
    public static void showUnRegisterApplySuccessDialog(Context context) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_unregister_apply_success);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentWidth((int) (Util.getScreenW() * 0.8))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();

        // The rounded white background goes on the whole holder view, with the corner radius taken
        // from the dp_10 dimension.
        Drawable background = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), Util.getDimensionPixelSize(R.dimen.dp_10),
                AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(dialogPlus.getHolderView(), background);

        dialogPlus.show();
    }

    /**
     * Not cancelable and no dismiss is wired here, so the caller's clickListener must close the
     * dialog from one of its buttons.
     */
    public static void showUnRegisterApplyReviewDialog(Context context, OnClickListener clickListener) {
        ViewHolder viewHolder = new ViewHolder(R.layout.layout_setting_unregister_review_dialog);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setIgnoreAnim(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(clickListener)
                .create();
        dialogPlus.show();

        View view = viewHolder.getInflatedView();
        LinearLayout cancelLayout = (LinearLayout) view.findViewById(R.id.account_cancel_dialog_bg_ll);
        ViewUtils.setBackgroundDrawable(cancelLayout, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 10),
                AwesomeTextView.ViewGroupPosition.SOLO));

    }

    /**
     * The content view is inflated by hand, so its text and background can be set before it is
     * wrapped in a ViewHolder.
     */
    public static void showPostCommentSuccessDialog(Context context, boolean isAudit, OnClickListener clickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_success, null);
        TextView commentTips = view.findViewById(R.id.comment_tips);
        // Audited comments get a different tip string; otherwise the layout text stays.
        if (isAudit) {
            commentTips.setText(R.string.goods_comments_is_audit);
        }
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_white),
                Util.getDimensionPixelSize(R.dimen.dp_3)));
        // 75% of the screen width; for a reported width of 1080 this gives 810px after the int
        // cast.
        int contentWidth = (int) (Util.getScreenW() * 0.75F);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentWidth(contentWidth)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(clickListener)
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Asks the user to add a shipping address and returns the dialog. Any click in the dialog
     * dismisses it first; confirm then opens the add-address screen.
     */
    public static DialogPlus showSetAddressDialog(final Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content, null);
        TextView textView = contentView.findViewById(R.id.dialog_content_textview);
        textView.setText(R.string.confirm_order_set_address_tips);
        // The same dp_35 margin is applied left and right, so the dialog is inset evenly from both
        // screen edges.
        int margin = Util.getDimensionPixelSize(R.dimen.dp_35);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(contentView))
                .setFooter(R.layout.dialog_confirm_cancel)
                .setHeader(R.layout.dialog_header)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setMargin(margin, 0, margin, 0)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.bg_white)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_2))
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        // Dismissing before the switch means every click closes the dialog,
                        // including clicks on views matched by neither case.
                        dialogPlus.dismiss();
                        int id = view.getId();
                        switch (id) {
                            case R.id.dialog_cancel:
                                dialogPlus.dismiss();
                                break;
                            case R.id.dialog_confirm:
                                // Both bundle keys are set to 1 for the add-address screen, which
                                // reads them.
                                Bundle bundle = new Bundle();
                                bundle.putInt("addressType", 1);
                                bundle.putInt("intent_key_type", 1);
                                NavigationUtil.toAddAddress(context, bundle);
                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Tips dialog that closes only through btn_ok or the builder's default cancel behaviour; other
     * clicks inside it are ignored.
     */
    public static void showRechargeTipsDialog(Context context) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_recharge_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.btn_ok:
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Same structure as showRechargeTipsDialog, using the success-tips layout.
     */
    public static void showRechargeSuccessTipsDialog(Context context) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_recharge_success_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.btn_ok:
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }


    /**
     * Full-screen gesture check shown over a white overlay and not cancelable. Pattern results go
     * to confirmCallback, and the toolbar's left button is the only built-in way out.
     */
    public static DialogPlus showConfirmLockPatternDialog(final Context context, PatternLayout.Callback confirmCallback) {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_confirm_pattern, null);
        ToolbarActionbar toolbarActionbar = (ToolbarActionbar) view.findViewById(R.id.toolbar);
        toolbarActionbar.setTitle(R.string.gesture_verify);

        ConfirmPatternLayout confirmPatternLayout = (ConfirmPatternLayout) view.findViewById(R.id.confirm_pattern_layout);
        confirmPatternLayout.setCallback(confirmCallback);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setOutMostMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOverlayBackgroundResource(R.color.white)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            // Leaving the check dismisses the dialog, resets the stored timestamp
                            // to 0 and finishes the host activity when it is a BaseActivity; other
                            // Context types only lose the dialog.
                            case R.id.toolbar_left:
                                dialogPlus.dismiss();
                                // The timestamp is logged before the reset, so the log shows the
                                // value that is about to be cleared.
                                Logger.d(TimeUtils.getTimeStamp());
                                TimeUtils.setTimeStamp(0L);
                                if(context instanceof BaseActivity) {
                                    ((BaseActivity) context).finish();
                                }
                                break;
                        }
                    }
                })
                .create();
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Full-screen fingerprint check that is not cancelable and has no click listener; the inflated
     * layout itself closes the dialog.
     */
    public static DialogPlus showConfirmFingerprintDialog(final Context context) {
        FingerprintValifyLayout layout = (FingerprintValifyLayout) LayoutInflater.from(context).inflate(R.layout.activity_fingerprint_valify, null);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(layout))
                .setOutMostMargin(0, 0, 0, 0)
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOverlayBackgroundResource(R.color.white)
                .setCancelable(false)
                .setBind(false)
                .create();
        // The layout gets the dialog reference before show(), so it can dismiss the dialog as soon
        // as it receives a result.
        layout.setDialogPlus(dialogPlus);
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Wraps a caller-built refund options layout in a centered dialog and returns it, so the
     * caller can dismiss it once an option is chosen. No click listener is attached here.
     */
    public static DialogPlus showRefundWayOptions(final Context context, View layout) {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_40);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(layout))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentBackgroundResource(R.color.white)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_4))
                .setMargin(margin, 0, margin, 0)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setIgnoreAnim(true)
                .setGravity(Gravity.CENTER)
                .setIgnoreIds(R.id.radio_group, R.id.radio_button_free, R.id.radio_button_normal)
                .create();
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Shows refund status options with a transparent content background; every click goes to the
     * caller, which must dismiss.
     */
    public static void showRefundStatusDialog(Context context, OnClickListener onClickListener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_refund_status_options))
                .setContentBackgroundResource(R.color.bg_transparent)
                .setOnClickListener(onClickListener)
                .create()
                .show();
    }

    /**
     * Pay-password error dialog: not cancelable and inset by dp_60 on both sides. The view's own
     * rounded background uses the same corner radius as the content, so the two corners match.
     */
    public static void showPayPasswordErrorDialog(final Context context, OnClickListener clickListener) {
        int corner = Util.getDimensionPixelSize(R.dimen.dp_5);
        int margin = Util.getDimensionPixelSize(R.dimen.dp_60);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paypwd_error, null);
        ViewUtils.setBackgroundDrawable(view, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), corner));

        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentBackgroundCorner(corner)
                .setMargin(margin, 0, margin, 0)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setOnClickListener(clickListener)
                .create()
                .show();
    }

    /**
     * Shows recharge tips as HTML built from jsonStr by WebUtil; the dialog is cancelable and also
     * has an optional close view.
     */
    public static void showMobileRechargeTipsDialog(Context context, String jsonStr) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.layout_huafei_wenxin_tips_dialog))
                .setContentBackgroundResource(R.color.transparent)
                .create();

        View holderView = dialogPlus.getHolderView();
        WebView webView = (WebView) holderView.findViewById(R.id.bianmin_huafei_hint_msg);
        // Using the asset base URL lets relative links, images or styles in the generated HTML
        // resolve to files bundled in the app's assets.
        webView.loadDataWithBaseURL("file:///android_asset/", WebUtil.getMobileRechargeHtml(jsonStr), "text/html", "UTF-8", "");

        View viewById = holderView.findViewById(R.id.bianmin_huafei_wenxin_tips_dialog_close);
        // The close view is looked up defensively and wired only if the layout contains it;
        // without it the dialog still closes by back press.
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogPlus.dismiss();
                }
            });
        }
        dialogPlus.show();
    }

    /**
     * Wraps the caller's VerifyCodeLayout and returns the dialog. It is not cancelable, so the
     * close icon is the only built-in exit. The soft keyboard is hidden on several paths so it
     * does not outlive the dialog.
     */
    public static DialogPlus showInputVerifyCodeDialog(final Context context, final VerifyCodeLayout layout) {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_40);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setCancelable(false)
                .setContentHolder(new ViewHolder(layout))
                .setMargin(margin, 0, margin, 0)
                .setIgnoreIds(R.id.dialog_confirm_button, R.id.dialog_reobtain_verify_code)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_10))
                .setContentBackgroundResource(R.color.white)
                .setGravity(Gravity.CENTER)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Closing stops the layout's countdown before dismissing, so the countdown
                        // does not keep running after the dialog is gone.
                        if(view.getId() == R.id.dialog_close_imageview){
                            layout.cancelCountDown();
                            dialog.dismiss();
                        }else if(view.getId() == R.id.dialog_tips){
                            Util.hideSoftInputFromWindow(context, layout.getInputEditText());
                        }
                    }
                })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        Util.hideSoftInputFromWindow(context, layout.getInputEditText());
                    }
                })
                .create();
        // Taps on the root view, which covers the area around the content, also hide the keyboard;
        // it is set after create() because the root view comes from the built dialog.
        dialogPlus.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hideSoftInputFromWindow(context, layout.getInputEditText());
            }
        });

        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Bottom share sheet; shareListener is called directly and has no null check, so callers must
     * pass one.
     */
    public static void showShareDialog(final Context context, final OnShareListener shareListener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_news_share))
                .setFooter(R.layout.layout_share_dialog_bottom)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.dialog_cancel_tv:
                                dialogPlus.dismiss();
                                break;
                            case R.id.news_share_pp_ll:
                                // Each share row calls its callback before dismissing, so the
                                // callback runs while the dialog is still attached.
                                shareListener.shareToWeChatFriend();
                                dialogPlus.dismiss();
                                break;
                            case R.id.news_share_ppq_ll:
                                shareListener.shareToWeChatFriendCircle();
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Shows a caller-built instructions view as a bottom sheet; only the btn_complete id dismisses
     * it, besides the cancelable back or outside tap.
     */
    public static void showPurchaseInstructionsDialog(Context context, View view) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.btn_complete:
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Lets the user pick one bank area out of those grouped in filterOrderInfo and reports it to
     * listener on "go to pay". Radio-button behaviour is built by hand from RoundCheckBox views,
     * with the current choice held in a one-element array.
     */
    public static void showChooseBankAreaDialog(final Context context, FilterOrderInfo filterOrderInfo, final OnBankTypeSelectedListener listener) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_choose_bank_type))
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();

        View holderView = dialogPlus.getHolderView();

        LinearLayout mChooseBankBox = (LinearLayout) holderView.findViewById(R.id.choose_bank_box);
        LinearLayout mChooseBankItemBox = (LinearLayout) holderView.findViewById(R.id.choose_bank_item_box);
        View mChooseBankBackView = holderView.findViewById(R.id.choose_bank_back);
        View mChooseBankGoToPayView = holderView.findViewById(R.id.choose_bank_go_to_pay);

        ViewUtils.setBackgroundDrawable(mChooseBankBox, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 10),
                AwesomeTextView.ViewGroupPosition.SOLO));

        // With no grouped orders the method shows a toast and returns before show(), so no dialog
        // appears even though one was already created.
        final SparseArrayCompat<OrderListWithBankType> orderListWithBankTypeArr = filterOrderInfo.getOrderWithBankTypeSparseArray();
        if (orderListWithBankTypeArr == null || orderListWithBankTypeArr.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_select_goods_error);
            return;
        }
        final LayoutInflater mInflater = LayoutInflater.from(context);
        // A one-element array so the anonymous listeners below can update the selection; -1 means
        // nothing has been selected yet.
        final int[] selectedBankAreaId = {-1};
        // Collects every check box, so selecting one can uncheck all the others.
        final List<RoundCheckBox> checks = new ArrayList<>();

        int size = orderListWithBankTypeArr.size();
        // Iterates from the last index down, so rows are added in reverse key order. For keys [3,
        // 7, 9], the row for 9 is added first and is pre-selected.
        for (int i = size - 1; i >= 0; i--) {
            OrderListWithBankType bankTypeItem = orderListWithBankTypeArr.get(orderListWithBankTypeArr.keyAt(i));
            View view = mInflater.inflate(R.layout.choose_bank_item, mChooseBankBox, false);
            final RoundCheckBox check = (RoundCheckBox) view.findViewById(R.id.choose_bank_item_bank_check);
            TextView bankName = (TextView) view.findViewById(R.id.choose_bank_item_bank_name);
            // The first row added (index size - 1) starts checked, and its id seeds the selection,
            // so "go to pay" works without a tap.
            if (i == size - 1) {
                check.setChecked(true);
                selectedBankAreaId[0] = bankTypeItem.getBankAreaId();
            }
            // Each check box carries its bank area id as a tag, and each name label carries its
            // check box, so either view's click can reach the id.
            check.setTag(bankTypeItem.getBankAreaId());
            bankName.setTag(check);
            bankName.setText(bankTypeItem.getBankName());
            bankName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoundCheckBox tag = (RoundCheckBox) view.getTag();
                    // Tapping the name of the row that is already selected does nothing, so a
                    // selection cannot be toggled off through the label.
                    if (tag.isChecked()) {
                        return;
                    }
                    tag.toggle();
                }
            });
            checks.add(check);
            // Single mode is set on every box; the uncheck-others loop below handles the
            // exclusivity across boxes.
            check.setSingleMode(true);
            check.setOnCheckedChangeListener(new RoundCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChangeListener(RoundCheckBox button, boolean isChecked) {
                    // The unchecked events caused by the loop below are ignored here, which keeps
                    // the loop from re-entering itself.
                    if (!isChecked) {
                        return;
                    }
                    // Only the box that was just checked stays checked. The selected id is then
                    // read from its tag, which unboxes the Integer stored above.
                    for (RoundCheckBox checkBox : checks) {
                        checkBox.setChecked(checkBox == button);
                    }
                    selectedBankAreaId[0] = (int) button.getTag();
                }
            });
            mChooseBankItemBox.addView(view);
        }
        mChooseBankBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });

        mChooseBankGoToPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with no selection (-1) does nothing and keeps the dialog open.
                if (selectedBankAreaId[0] != -1) {
                    listener.onBankTypeSelectedListener(selectedBankAreaId[0]);
                    dialogPlus.dismiss();
                }
            }
        });

        dialogPlus.show();
    }

    /**
     * List picker for profile fields such as gender. array supplies the labels and arrayTag
     * supplies the value reported for each position, matched by index.
     */
    public static void showEditGenderEtcDialog(Context context, String[] array, Integer[] arrayTag, final OnDialogItemClickedListener<Integer> listener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ListHolder(DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xffEEEEEE)))
                .setAdapter(new UserInfoEditBaseAdapter(array))
                .setFooter(R.layout.dialog_shop_tell)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // A tapped row with no matching tag (position >= arrayTag.length) is
                        // ignored and the dialog stays open.
                        if (position < arrayTag.length) {
                            listener.onItemClicked(arrayTag[position]);
                            dialog.dismiss();
                        }
                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // The footer's cancel view dismisses without calling the listener.
                        int id = view.getId();
                        if (id == R.id.shop_tell_cancel_tv) {
                            dialog.dismiss();
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Date picker for the birthday field. birthday is read with length(), so it must be non-null;
     * only a 10-character value is parsed. The result is returned as "yyyy-MM-dd" through
     * listener.
     */
    public static void showEditBirthdayDialog(Context context, String birthday, final OnDialogItemClickedListener<String> listener) {
        final DialogPlus dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_choose_date))
                .setIgnoreIds(R.id.choose_date_picker)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        if (view.getId() == R.id.choose_date_cancel) {
                            dialogPlus.dismiss();
                        }
                    }
                })
                .create();
        View holderView = dialog.getHolderView();
        View okView = holderView.findViewById(R.id.choose_date_ok);
        final DatePicker datePicker = (DatePicker) holderView.findViewById(R.id.choose_date_picker);
        // Any other length, such as an empty string, leaves the picker at its default date.
        if (birthday.length() == 10) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            try {
                Date date = sdf.parse(birthday);
                // java.util.Date years count from 1900 and months from 0. "1990-05-17" gives
                // getYear() 90, so the picker gets year 1990, month 4 and day 17; DatePicker
                // months are also 0-based. A parse failure is only printed and the picker keeps
                // its default date.
                datePicker.init(date.getYear() + 1900, date.getMonth(), date.getDate(), null);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        okView.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {
                int day = datePicker.getDayOfMonth();
                int month = datePicker.getMonth();
                // The reverse conversion. A picked 1990 with month 4 and day 17 becomes new
                // Date(90, 4, 17), which formats back to "1990-05-17".
                int year = datePicker.getYear() - 1900;
                Date date = new Date(year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String s = sdf.format(date);
                listener.onItemClicked(s);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Plain AlertDialog with fixed Chinese title, message and button strings. Confirm starts
     * ACTION_CALL, which dials the number directly and, on Android, needs the CALL_PHONE
     * permission.
     */
    public static void showPhoneDialog(Context context, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确认拨打电话吗？");
        final Context dialogContext = context;
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // The number is appended as-is to a tel: URI, for example "tel:4001234567".
                intent.setData(Uri.parse("tel:" + phone));
                dialogContext.startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Bottom invite-share sheet; all clicks, including closing, go to the caller's listener.
     */
    public static void showInviteShareDialog(Context context, OnClickListener onClickListener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_invite_share_dialog))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .create()
                .show();
    }

    /**
     * Bottom sheet with a single text row and the standard cancel footer. cancelText null keeps
     * the layout text, and cancelTextColor -1 keeps the layout color.
     */
    public static void dialogByDown(Context context, OnClickListener onItemClickListener, String cancelText, int cancelTextColor) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialogplus_only_text))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onItemClickListener)
                .create();
        TextView textView = (TextView) dialogPlus.getHolderView().findViewById(R.id.dialogplus_tv);
        if (cancelText != null) {
            textView.setText(cancelText);
        }
        // -1 is used as the "no color" marker; since -1 is also the int for opaque white
        // (0xFFFFFFFF), white cannot be set through this parameter.
        if (cancelTextColor != -1) {
            textView.setTextColor(cancelTextColor);
        }
        dialogPlus.show();
    }

    /**
     * Bottom list of shield options from a string array resource. Row taps go to the caller's
     * listener, which must dismiss, while the footer's cancel view dismisses here.
     */
    public static void showShieldDialog(Context context, OnItemClickListener listener){
        String[] menuStr = Util.getStringArray(R.array.shield_menu);
        DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, R.layout.layout_dialog_report_item, R.id.item_tv, menuStr))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnItemClickListener(listener)
                .setOnClickListener((dialog, view) -> {
                   switch (view.getId()) {
                       case R.id.shop_tell_cancel_tv:
                           dialog.dismiss();
                           break;
                   }
                })
                .create()
                .show();
    }

    /**
     * Prompt to turn on push notifications; the caller's listener handles the buttons. The dialog
     * is cancelable, so it also closes without any click reaching the listener.
     */
    public static void showNotifyOpen(Context context, OnClickListener onClickListener) {
        ViewHolder viewHolder = new ViewHolder(R.layout.dialog_open_push);
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(viewHolder)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .create();
        dialogPlus.show();
        View view = viewHolder.getInflatedView();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_content);
        Drawable background = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5),
                AwesomeTextView.ViewGroupPosition.SOLO);
        // The rounded white background is applied after show(), to the inner content layout rather
        // than the holder.
        ViewUtils.setBackgroundDrawable(layout, background);
    }

    /**
     * Bottom list of contact phone numbers. Both row taps and footer clicks go to the caller,
     * which is responsible for dialing and dismissing.
     */
    public static void showContactPhoneDialog(Context context, List<String> dataList, OnClickListener onClickListener, OnItemClickListener listener) {
        DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, R.layout.layout_tell_item, R.id.item_tv, dataList))
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onClickListener)
                .setOnItemClickListener(listener)
                .create()
                .show();
    }

    /**
     * Wraps the caller's password entry view and returns the dialog. The keyboard is raised
     * shortly after showing so the user can type at once.
     */
    public static DialogPlus showBuyPasswordDialog(final Activity context, final View inflatedView) {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_40);

        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(inflatedView))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setIgnoreIds(R.id.btn_confirm)
                .setContentBackgroundCorner(Util.getDimensionPixelSize(R.dimen.dp_4))
                .setMargin(margin, 0, margin, 0)
                .setIgnoreAnim(true)
                .setCancelable(true)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            // Cancel dismisses and hides the keyboard; as the last case, its
                            // missing break has no effect.
                            case R.id.btn_cancle:
                                dialogPlus.dismiss();
                                Util.hideSoftKeyBoard(context);
                        }
                    }
                })
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();
        // The 200 ms delay is posted on the content view, so showSoftInputWindow runs on the UI
        // thread after show() has started attaching the dialog.
        long showDelay = 200;
        inflatedView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Util.showSoftInputWindow(context);
            }
        }, showDelay);
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Shortcut for dialogByDown that keeps both the layout's text and its color.
     */
    public static void clearDialog(Context context, OnClickListener onItemClickListener) {
        dialogByDown(context, onItemClickListener, null, -1);
    }

    /**
     * Lists unavailable cart items and offers "back to cart" or "clear". An empty or null list, as
     * judged by ListUtils.isEmpty, shows nothing.
     */
    public static void showAbnormalGoodsDialog(Context context, List<CartChild> abnormalList, View.OnClickListener backToCartListener, View.OnClickListener clearAbnormalGoodsListener) {
        if (ListUtils.isEmpty(abnormalList)) {
            return;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.layout_abnormal)).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setGravity(Gravity.CENTER).setCancelable(false).create();
        View dialogView = dialogPlus.getHolderView();
        RecyclerView abnormalRecycler = (RecyclerView) dialogView.findViewById(R.id.abnormal_recycler);
        AwesomeTextView backTextView = (AwesomeTextView) dialogView.findViewById(R.id.abnormal_back);
        AwesomeTextView abnormalTextView = (AwesomeTextView) dialogView.findViewById(R.id.abnormal_clear);

        // Up to two items take their natural height; three or more get a fixed 170dp box, so the
        // list scrolls inside the dialog instead of growing.
        LinearLayout.LayoutParams layoutParams = abnormalList.size() <= 2 ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPixel(context, 170));
        abnormalRecycler.setLayoutParams(layoutParams);

        Drawable background = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(context, 5),
                AwesomeTextView.ViewGroupPosition.SOLO);
        // The rounded white background covers the whole holder view.
        ViewUtils.setBackgroundDrawable(dialogView, background);

        AbnormalAdapter adapter = new AbnormalAdapter();
        adapter.setData(abnormalList);
        abnormalRecycler.setAdapter(adapter);
        // Both buttons dismiss first and then forward the click to the optional caller listener,
        // which receives the tapped view.
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (backToCartListener != null) {
                    backToCartListener.onClick(v);
                }
            }
        });

        abnormalTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (clearAbnormalGoodsListener != null) {
                    clearAbnormalGoodsListener.onClick(v);
                }
            }
        });
        dialogPlus.show();

    }

    /**
     * Shows the first popup ad only; any further entries in banners are ignored. An empty or null
     * list shows nothing.
     */
    public static void showLocalLifePopupAdDialog(final Context context, List<PopupAdBean> banners) {
        if (ListUtils.isEmpty(banners)) {
            return;
        }
        // The 20px left and right margins are raw pixel values, not dimension resources.
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_popup_ad_dialog))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.CENTER)
                .setMargin(20,0,20,0)
                .setCancelable(false)
                .create();

        final PopupAdBean popupAdBean = banners.get(0);

        View holderView = dialogPlus.getHolderView();
        SimpleDraweeView imageView = (SimpleDraweeView) holderView.findViewById(R.id.popup_ad_image);
        imageView.setImageURI(popupAdBean.getImgUrl());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image always starts navigation, but the dialog only closes when the
                // ad's link mod id is non-zero; for 0 the ad stays on screen.
                NavigationUtil.toCommonAd(context, popupAdBean);
                if(popupAdBean.getLinkModid() != 0) {
                    dialogPlus.dismiss();
                }
            }
        });
        ImageView imageClose = (ImageView) holderView.findViewById(R.id.popup_ad_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        dialogPlus.show();
    }

    /**
     * Overload without a toggle listener, so tapping the toggle view only dismisses.
     */
    public static DialogPlus showFingerPasswordDialog(final Context context, int type, OnDismissListener dismissListener) {
        return showFingerPasswordDialog(context, type, null, dismissListener);
    }

    /**
     * Fingerprint prompt whose visible parts depend on type. It is not cancelable; cancel and
     * toggle are the exits, and each dismisses before notifying the caller.
     */
    public static DialogPlus showFingerPasswordDialog(final Context context, int type, View.OnClickListener onClickListener, OnDismissListener dismissListener) {

        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_finger_password_dialog))
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setIgnoreAnim(true)
                .setGravity(Gravity.CENTER)
                .setCancelable(false)
                .create();
        View holderView = dialogPlus.getHolderView();

        View fingerPrintBox = holderView.findViewById(R.id.finger_print_box);
        TextView fingerPrintTips = (TextView) holderView.findViewById(R.id.finger_print_tips);
        TextView fingerPrintRetry = (TextView) holderView.findViewById(R.id.finger_print_retry);
        TextView fingerPrintCancel = (TextView) holderView.findViewById(R.id.finger_print_cancel);
        View fingerPrintDivider = holderView.findViewById(R.id.finger_print_divider);
        TextView fingerPrintToggle = (TextView) holderView.findViewById(R.id.finger_print_toggle);

        ViewUtils.setBackgroundDrawable(fingerPrintBox, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                DensityUtils.dpToPixel(context, 12), AwesomeTextView.ViewGroupPosition.SOLO));

        // type 1 shows only the tips, type 2 only retry, and type 3 adds the divider and toggle to
        // retry. Any other value leaves each view's layout visibility.
        switch (type) {
            case 2:
                fingerPrintTips.setVisibility(View.GONE);
                fingerPrintRetry.setVisibility(View.VISIBLE);
                fingerPrintDivider.setVisibility(View.GONE);
                fingerPrintToggle.setVisibility(View.GONE);
                break;
            case 1:
                fingerPrintTips.setVisibility(View.VISIBLE);
                fingerPrintRetry.setVisibility(View.GONE);
                fingerPrintDivider.setVisibility(View.GONE);
                fingerPrintToggle.setVisibility(View.GONE);
                break;
            case 3:
                fingerPrintTips.setVisibility(View.GONE);
                fingerPrintRetry.setVisibility(View.VISIBLE);
                fingerPrintDivider.setVisibility(View.VISIBLE);
                fingerPrintToggle.setVisibility(View.VISIBLE);
                break;
        }
        fingerPrintCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                if (dismissListener != null) {
                    // dismissListener is called directly with a null dialog, so listeners passed
                    // here must not use their argument.
                    dismissListener.onDismiss(null);
                }
            }
        });
        fingerPrintToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
                // The toggle forwards its own view to the caller, after dismissing.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        dialogPlus.show();
        return dialogPlus;
    }

    /**
     * Lists newly received coupons with a highlighted count; listData must be non-null because its
     * size is read directly. The dialog is not cancelable, so only the close view dismisses it.
     */
    public static void showCouponDialog(Context context, List<CouponsInfo> listData) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_success_coupon))
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        if (view.getId() == R.id.coupon_dialog_close) {
                            dialogPlus.dismiss();
                        }
                    }
                })
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();
        View holderView = dialogPlus.getHolderView();
        ScrollView layout = (ScrollView) holderView.findViewById(R.id.scroll_layout);
        LinearLayout coupon_container = (LinearLayout) holderView.findViewById(R.id.coupon_container);
        TextView msgTv = (TextView) holderView.findViewById(R.id.coupon_dialog_num_tv);
        ViewUtils.setBackgroundDrawable(layout, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                DensityUtils.dpToPixel(context, 10), AwesomeTextView.ViewGroupPosition.SOLO));
        int couponNum = listData.size();
        String msg = Util.getString(R.string.coupon_dialog_num, String.valueOf(couponNum));
        LinearLayout.LayoutParams params;
        // Up to three coupons take their natural height; four or more get a fixed 281dp scroll
        // area with a dp_15 top margin either way.
        if (couponNum <= 3) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPixel(context, 281));
        }
        params.topMargin = Util.getDimensionPixelSize(R.dimen.dp_15);
        layout.setLayoutParams(params);
        // Only the count within the message is colored. For five coupons, the "5" inside the
        // formatted string gets the yellow color.
        msgTv.setText(Util.setColorSpannable(msg, String.valueOf(couponNum), 0, Util.resolveColor(R.color.color_ffea00_yellow), false));
        LayoutInflater inflater = LayoutInflater.from(context);
        // The container is cleared before filling, so any placeholder children in the layout do
        // not show up next to the coupon rows.
        coupon_container.removeAllViews();
        for (CouponsInfo couponsInfo : listData) {
            View itemView = inflater.inflate(R.layout.dialog_success_coupon_item, null, false);
            LinearLayout itemLL = (LinearLayout) itemView.findViewById(R.id.coupon_dialog_item_ll);
            MoneyTextView moneyTv = (MoneyTextView) itemView.findViewById(R.id.coupon_dialog_item_money_tv);
            TextView contentTv = (TextView) itemView.findViewById(R.id.coupon_dialog_item_content_tv);
            TextImageView timeTv = (TextImageView) itemView.findViewById(R.id.coupon_dialog_item_time_tv);
            moneyTv.setAmount(couponsInfo.getAmount());
            contentTv.setText(couponsInfo.getName());
            // Begin and end times are turned into strings and formatted as "yyyy.MM.dd", then
            // joined with "-", for example "2020.01.01-2020.01.31".
            timeTv.setText(new StringBuffer().append(TimeUtils.formatTime(couponsInfo.getBeginTime() + "", "yyyy.MM.dd"))
                    .append("-")
                    .append(TimeUtils.formatTime(couponsInfo.getEndTime() + "", "yyyy.MM.dd")).toString());
            // coupon type: 0 all, 1 goods, 4 shop, 2 area
            switch (couponsInfo.getType()) {
                // Types not listed in the switch keep the item layout's default background.
                case 0:
                    itemLL.setBackgroundResource(R.drawable.bg_coupon_item_all);
                    break;
                case 1:
                    itemLL.setBackgroundResource(R.drawable.bg_coupon_item_goods);
                    break;
                case 4:
                    itemLL.setBackgroundResource(R.drawable.bg_coupon_item_shop);
                    break;
                case 2:
                    itemLL.setBackgroundResource(R.drawable.bg_coupon_item_area);
                    break;
            }
            coupon_container.addView(itemView);
        }

        dialogPlus.show();
    }

    /**
     * Full-height informational dialog; the caller's listener handles clicks and must dismiss it.
     */
    public static void showAbcTipsDialog(Context context, OnClickListener onItemClickListener) {
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_abc))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener(onItemClickListener)
                .create()
                .show();
    }

    /**
     * One-time guide that punches a circular hole over view and places the guide label to its
     * right. The saved flag is read first and cleared after showing, so it appears once until the
     * flag is set again. Tapping the label dismisses and calls listener with a null dialog.
     */
    public static void showUserInfoGuideTop(final Context context, View view, View dismiss, final OnDismissListener listener) {
        if(!SharedPreferenceManager.instance().getUserInfoSettingsMoved()){
            return;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_user_info_guide_top))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();

        View holderView = dialogPlus.getHolderView();
        OverlayWithTransparentHoleImageView overlayWithTransparentHoleImageView = (OverlayWithTransparentHoleImageView) holderView.findViewById(R.id.overlay);
        View settings = holderView.findViewById(R.id.guide_settings);

        Rect rect = new Rect();
        // view must already be laid out and visible, because its on-screen rectangle positions the
        // hole.
        view.getGlobalVisibleRect(rect);

        OverlayWithTransparentHoleImageView.RoundRect settingsRoundRect = new OverlayWithTransparentHoleImageView.RoundRect();
        // The hole is a square whose side is the target's width, centered on the target; a
        // 60px-wide icon gets a 60x60 hole.
        Rect settingsRect = OverlayWithTransparentHoleImageView.makeRectCenterWith(context, rect, rect.width(), rect.width());
        settingsRoundRect.setRect(settingsRect);
        // A radius of half the side turns the square hole into a circle.
        settingsRoundRect.setRadius(settingsRect.width() / 2);

        List<OverlayWithTransparentHoleImageView.RoundRect> roundRects = new ArrayList<>();
        roundRects.add(settingsRoundRect);
        // The label's margins are set from the hole, so its left edge is the hole's right edge and
        // its top is the hole's top; this cast requires the label's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) settings.getLayoutParams();
        layoutParams.leftMargin = settingsRect.right;
        layoutParams.topMargin = settingsRect.top;
        settings.setLayoutParams(layoutParams);

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
                if(listener != null){
                    listener.onDismiss(null);
                }
            }
        });

        overlayWithTransparentHoleImageView.setHoles(roundRects);

        dialogPlus.show();
        // The flag is cleared only after show(), so an early return above leaves it unchanged.
        SharedPreferenceManager.instance().setUserInfoSettingsMoved(false);
    }

    /**
     * One-time guide for the lower settings entry with a pill-shaped hole; it is gated and cleared
     * with its own saved flag.
     */
    public static void showUserInfoGuideBottom(final Context context, View view) {
        if(!SharedPreferenceManager.instance().getUserInfoFirstEnterBottom()){
            return;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_user_info_guide_bottom))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();

        View holderView = dialogPlus.getHolderView();
        OverlayWithTransparentHoleImageView overlayWithTransparentHoleImageView = (OverlayWithTransparentHoleImageView) holderView.findViewById(R.id.overlay);
        View guideSettings = holderView.findViewById(R.id.guide_user_info_settings);

        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);

        OverlayWithTransparentHoleImageView.RoundRect settingsRoundRect = new OverlayWithTransparentHoleImageView.RoundRect();
        // The hole is 12dp wider than the target and 20px shorter, and the radius of half its
        // height gives rounded ends.
        Rect settingsRect = OverlayWithTransparentHoleImageView.makeRectCenterWith(context, rect,
                rect.width() + DensityUtils.dpToPixel(context, 12), rect.height() - 20);
        settingsRoundRect.setRect(settingsRect);
        settingsRoundRect.setRadius(settingsRect.height() / 2);

        List<OverlayWithTransparentHoleImageView.RoundRect> roundRects = new ArrayList<>();
        roundRects.add(settingsRoundRect);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideSettings.getLayoutParams();
        // bottomMargin positions the label above the hole. With a screen height of 1920, a hole
        // top of 1700 and 10dp at 30px, the margin is 1920 - 1700 + 30 = 250, leaving a 30px gap.
        layoutParams.bottomMargin = DensityUtils.getScreenHeightPixel(context) - settingsRect.top + DensityUtils.dpToPixel(context, 10);
        guideSettings.setLayoutParams(layoutParams);

        guideSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        overlayWithTransparentHoleImageView.setHoles(roundRects);

        dialogPlus.show();
        SharedPreferenceManager.instance().setUserInfoFirstEnterBottom(false);
    }

    /**
     * One-time guide for the edit entry on the "my" page: a circular hole with the guide label to
     * its left, gated by its own saved flag.
     */
    public static void showMyPageGuide(final Context context, View editView) {
        if(!SharedPreferenceManager.instance().getMyPageFirstEnter()){
            return;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_my_page_guide))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .create();

        View holderView = dialogPlus.getHolderView();
        OverlayWithTransparentHoleImageView overlayWithTransparentHoleImageView = (OverlayWithTransparentHoleImageView) holderView.findViewById(R.id.overlay);
        View guideEditUserInfo = holderView.findViewById(R.id.guide_enter_edit);

        Rect rect = new Rect();
        editView.getGlobalVisibleRect(rect);

        OverlayWithTransparentHoleImageView.RoundRect editRoundRect = new OverlayWithTransparentHoleImageView.RoundRect();
        // The square side is the target's height minus 10px; a 100px-tall view gets a 90x90 hole,
        // and the radius of half that makes it round.
        Rect editRect = OverlayWithTransparentHoleImageView.makeRectCenterWith(context, rect, rect.height() - 10, rect.height() - 10);
        editRoundRect.setRect(editRect);
        editRoundRect.setRadius(editRect.height() / 2);

        List<OverlayWithTransparentHoleImageView.RoundRect> roundRects = new ArrayList<>();
        roundRects.add(editRoundRect);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideEditUserInfo.getLayoutParams();
        layoutParams.topMargin = editRect.top;
        // rightMargin ends the label 10dp to the left of the hole. For a width of 1080, a hole
        // left of 900 and 10dp at 30px, the margin is 1080 - 900 + 30 = 210.
        layoutParams.rightMargin = DensityUtils.getScreenWidthPixel(context) - editRect.left + DensityUtils.dpToPixel(context, 10);
        guideEditUserInfo.setLayoutParams(layoutParams);

        guideEditUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogPlus.dismiss();
            }
        });

        overlayWithTransparentHoleImageView.setHoles(roundRects);

        dialogPlus.show();
        SharedPreferenceManager.instance().setMyPageFirstEnter(false);
    }

    /**
     * One-time guide for the QR code entry. Unlike the other guides it uses a plain Dialog with
     * the guide_dialog style, and it places the label just below the hole.
     */
    public static void showLocalLifeGuide(final Context context, View qrcode) {
        if(!SharedPreferenceManager.instance().getLocalLifeQrcode()){
            return;
        }
        Dialog dialog = new Dialog(context, R.style.guide_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_local_life_guide, null);

        dialog.setContentView(view);
        dialog.setCancelable(false);
        // The dialog is shown before the overlay is set up; the holes and label position are
        // applied afterwards to the same view.
        dialog.show();

        OverlayWithTransparentHoleImageView overlayWithTransparentHoleImageView = (OverlayWithTransparentHoleImageView) view.findViewById(R.id.overlay);
        View qrcodeView = view.findViewById(R.id.guide_local_life_qrcode);

        Rect rect = new Rect();
        qrcode.getGlobalVisibleRect(rect);

        OverlayWithTransparentHoleImageView.RoundRect roundRect = new OverlayWithTransparentHoleImageView.RoundRect();

        // The hole is 20dp larger than the target's width in both directions, a square that the
        // radius below makes circular.
        int size = rect.width() + DensityUtils.dpToPixel(context, 20);

        // The extra false argument selects a different makeRectCenterWith overload from the other
        // guides.
        Rect qrcodeRect = OverlayWithTransparentHoleImageView.makeRectCenterWith(context, rect, size, size, false);
        roundRect.setRect(qrcodeRect);
        roundRect.setRadius(qrcodeRect.height() / 2);

        List<OverlayWithTransparentHoleImageView.RoundRect> roundRects = new ArrayList<>();
        roundRects.add(roundRect);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) qrcodeView.getLayoutParams();
        layoutParams.topMargin = qrcodeRect.bottom;
        qrcodeView.setLayoutParams(layoutParams);

        qrcodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        overlayWithTransparentHoleImageView.setHoles(roundRects);

        // The flag is cleared at the end here, after the dialog is already showing.
        SharedPreferenceManager.instance().setLocalLifeQrcode(false);
    }

    /**
     * Delayed-balance tips on a transparent background with a deeper dp_20 bottom padding. It is
     * not cancelable, so btn_ok is the only exit.
     */
    public static void showBalanceTipsDialog(final Context context) {
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        int padding20 = Util.getDimensionPixelSize(R.dimen.dp_20);
        DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_balance_delay_tips))
                .setGravity(Gravity.CENTER)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPadding(padding, padding, padding, padding20)
                .setContentBackgroundResource(R.color.bg_transparent)
                .setCancelable(false)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        switch (view.getId()) {
                            case R.id.btn_ok:
                                dialogPlus.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Cling overlay for the order list with one circular hole near the top-right corner; any click
     * dismisses it. It does not check the saved flag, but it clears it after showing.
     */
    public static void showOrderListClingDialog(Context context) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_order_list_cling))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT).setIgnoreAnim(true).setCancelable(true).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        dialogPlus.dismiss();
                    }
                }).create();
        OverlayWithTransparentHoleImageView overlayWithTransparentHoleImageView = (OverlayWithTransparentHoleImageView) dialogPlus.getHolderView().
                findViewById(R.id.overlay);
        int screenW = Util.getScreenW();
        int dp10 = Util.getDimensionPixelSize(R.dimen.dp_10);
        int dp20 = Util.getDimensionPixelSize(R.dimen.dp_20);
        List<OverlayWithTransparentHoleImageView.RoundRect> roundRects = new ArrayList<>();
        OverlayWithTransparentHoleImageView.RoundRect trueItem = new OverlayWithTransparentHoleImageView.RoundRect();
        // With a width of 1080, dp10 at 30 and dp20 at 60, the hole spans 930 to 1050 horizontally
        // and 30 to 150 vertically: a 120px square whose 60px radius makes it round, inset 30px
        // from the top and right.
        int start = screenW - dp20*2 - dp10;
        int right = screenW - dp10;
        int top = dp10;
        int bottom = top + dp20*2;
        Rect realItemRect = new Rect(start, top, right, bottom);
        trueItem.setRect(realItemRect);
        trueItem.setRadius(dp20);
        roundRects.add(trueItem);
        overlayWithTransparentHoleImageView.setHoles(roundRects);
        dialogPlus.show();
        SharedPreferenceManager.instance().setUserOrderListCling(false);
    }

    /**
     * Cling overlay for goods detail with two holes from makeRoundRectList; any click dismisses
     * it, and the saved flag is cleared after showing without being read first.
     */
    public static void showGoodsDetailClingDialog(Context context) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(R.layout.dialog_goods_detail_cling))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT).setIgnoreAnim(true).setCancelable(true).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialogPlus, View view) {
                        dialogPlus.dismiss();
                    }
                }).create();
        OverlayWithTransparentHoleImageView overlayWithTransparentHoleImageView = (OverlayWithTransparentHoleImageView) dialogPlus.getHolderView().
                findViewById(R.id.overlay);
        List<OverlayWithTransparentHoleImageView.RoundRect> roundRectList = makeRoundRectList(context);
        overlayWithTransparentHoleImageView.setHoles(roundRectList);
        dialogPlus.show();
        SharedPreferenceManager.instance().setGoodsDetailCling(false);
    }

    /**
     * Builds the two fixed circular holes for the goods-detail cling, one near the bottom-left and
     * one at mid-height on the left edge, from screen height, status bar height and dimension
     * resources.
     */
    private static List<OverlayWithTransparentHoleImageView.RoundRect> makeRoundRectList(Context context) {
        List<OverlayWithTransparentHoleImageView.RoundRect> roundRects = new ArrayList<>();

        OverlayWithTransparentHoleImageView.RoundRect roundRectMsg = new OverlayWithTransparentHoleImageView.RoundRect();
        OverlayWithTransparentHoleImageView.RoundRect roundRectCar = new OverlayWithTransparentHoleImageView.RoundRect();

        int screenH = Util.getScreenH();
        int dp20 = Util.getDimensionPixelSize(R.dimen.dp_20);
        int dp15 = Util.getDimensionPixelSize(R.dimen.dp_15);
        int statusBarLine = BarUtils.getStatusBarHeight(context);

        int dp2 = Util.getDimensionPixelSize(R.dimen.dp_2);

        // The first hole's top sits 2dp above a 40dp-tall circle at the bottom, with the status
        // bar height subtracted as well. For a height of 1920, dp20 at 60, dp2 at 6 and a status
        // bar of 72, it is 1920 - 120 - 6 - 72 = 1722.
        int start = screenH - dp20 * 2 - dp2 - statusBarLine;
        int right = dp15 + dp20 * 2;
        int top = dp15;
        // Rect takes left, top, right, bottom, so the value named top (dp15) is the left edge
        // here; continuing the example, the hole is (45, 1722, 165, 1842).
        Rect msgRect = new Rect(top, start, right, start + dp20 * 2);

        roundRectMsg.setRect(msgRect);
        roundRectMsg.setRadius(dp20);
        roundRects.add(roundRectMsg);

        // The second hole starts at half the screen height, 5dp from the left edge: for the same
        // numbers, (15, 960, 135, 1080).
        int start2 = screenH /2;
        int dp5 = Util.getDimensionPixelSize(R.dimen.dp_5);
        Rect carRect = new Rect(dp5 , start2, dp20 * 2 + dp5, start2 +dp20*2);
        roundRectCar.setRect(carRect);
        roundRectCar.setRadius(dp20);
        roundRects.add(roundRectCar);

        return roundRects;
    }

    /**
     * Lists the installed map apps for navigating to addr at the given coordinates. When none of
     * the three known packages is installed, a toast is shown and no dialog is built.
     */
    public static void showDaoHangList(Activity context, String addr, double latitude, double longitude) {
        if (!OpenMapUtil.isAppInstalled("com.baidu.BaiduMap") && !OpenMapUtil.isAppInstalled("com.autonavi.minimap") && !OpenMapUtil.isAppInstalled("com.tencent.map")) {
            ToastUtil.showShortToast("您还未安装地图应用");
            return;
        }
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_dialog_addr_daohang))
                .setFooter(R.layout.dialog_daohang_bottom)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener((dialog, view) -> {
                    // Each map option opens its app with the same address and coordinates, then
                    // dismisses; clicks on any other view are ignored.
                    switch (view.getId()) {
                        case R.id.cancel_tv:
                            dialog.dismiss();
                            break;
                        case R.id.map_gaode_tv:
                            OpenMapUtil.openGaode(context, addr, latitude, longitude);
                            dialog.dismiss();
                            break;
                        case R.id.map_baidu_tv:
                            OpenMapUtil.openBaidu(context, addr, latitude, longitude);
                            dialog.dismiss();
                            break;
                        case R.id.map_tecent_tv:
                            OpenMapUtil.openTencent(context, addr, latitude, longitude);
                            dialog.dismiss();
                            break;
                        default:
                    }
                })
                .create();

        View view = dialogPlus.getHolderView();
        TextView gaodemap = (TextView) view.findViewById(R.id.map_gaode_tv);
        TextView baidumap = (TextView) view.findViewById(R.id.map_baidu_tv);
        TextView tencentmap = (TextView) view.findViewById(R.id.map_tecent_tv);
        // Each option is visible only when its package is installed, so at least one row shows
        // after the check above.
        gaodemap.setVisibility(OpenMapUtil.isAppInstalled("com.autonavi.minimap") ? View.VISIBLE : View.GONE);
        baidumap.setVisibility(OpenMapUtil.isAppInstalled("com.baidu.BaiduMap") ? View.VISIBLE : View.GONE);
        tencentmap.setVisibility(OpenMapUtil.isAppInstalled("com.tencent.map") ? View.VISIBLE : View.GONE);
        dialogPlus.show();
    }

    /**
     * One-time auction guide on a semi-transparent overlay, gated by its saved flag; the jump view
     * is the only exit because the dialog is not cancelable.
     */
    public static void showAuctionMainClingDialog(Context context) {
        if(!SharedPreferenceManager.instance().getAuctionMainCling()){
            return;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.layout_auction_guide_top))
                .setContentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setIgnoreAnim(true)
                .setCancelable(false)
                .setOverlayBackgroundResource(R.color.transparent_cc)
                .create();
        dialogPlus.show();
        View dissmiss = dialogPlus.getHolderView().findViewById(R.id.iv_jump);
        dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPlus.dismiss();
            }
        });
        // The flag is cleared right after show(), so the guide does not appear again even if it is
        // never dismissed.
        SharedPreferenceManager.instance().setAuctionMainCling(false);
    }

    /**
     * Login prompt built on the core confirm dialog: null confirm text keeps the layout label, a
     * login title is set, and confirm navigates to login with a null argument.
     */
    public static void needLoginDialog(final Context context) {
        showConfirmDialog(context, context.getString(R.string.dialog_msg_need_login), null, true, new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.gotoLogin(null);
            }
        }, null, context.getString(R.string.dialog_title_login));
    }

    /**
     * Privacy statement shown as HTML from jsonStr in a WebView. It is not cancelable, so the
     * caller's listener must close it from its buttons. context must be a BaseActivity, because
     * tapped links are opened through a cast to that type.
     */
    public static void showPrivacyStatementDialog(final Context context, String jsonStr, OnClickListener listener) {
        DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.dialog_privacy_statement))
                .setOverlayBackgroundResource(Util.resolveColor(R.color.transparent))
                .setOnClickListener(listener)
                .create();
        View holderView = dialogPlus.getHolderView();
        LinearLayout ll= (LinearLayout) holderView.findViewById(R.id.privacy_statement_ll);
        ViewUtils.setBackgroundDrawable(ll, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                DensityUtils.dpToPixel(context, 8), AwesomeTextView.ViewGroupPosition.SOLO));
        WebView webView = (WebView) holderView.findViewById(R.id.dialog_privacy_webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An empty URL, or one containing "tel:", goes to the default WebView handling;
                // everything else opens in the app's own web page screen and is consumed here by
                // returning true.
                if (StringUtils.isEmpty(url) || url.indexOf("tel:") >= 0){
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    Bundle bundle = new Bundle();
                    // key_visible_set false is passed to the web page screen, which reads it.
                    bundle.putBoolean("key_visible_set", false);
                    NavigationUtil.toHtml5((BaseActivity) context, url, bundle);
                    return true;
                }
            }
        });
        // The client is installed before loading, so the link handling above applies to the first
        // page too; the asset base URL lets relative resources resolve to bundled files.
        webView.loadDataWithBaseURL("file:///android_asset/", WebUtil.getMobileRechargeHtml(jsonStr), "text/html", "UTF-8", "");
        dialogPlus.show();
    }

    /**
     * Shows the account-deletion agreement as HTML from jsonStr, under a title formatted with the
     * app name; it closes by back press, outside tap or the optional close view.
     */
    public static void showDeleteAccountProtocalDialog(final Context context, String jsonStr) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.layout_delete_account_protocol_dialog))
                .setContentBackgroundResource(R.color.transparent)
                .create();

        View holderView = dialogPlus.getHolderView();
        ViewUtils.setBackgroundDrawable(holderView, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                DensityUtils.dpToPixel(context, 8), AwesomeTextView.ViewGroupPosition.SOLO));
        TextView title = holderView.findViewById(R.id.delete_account_protocol_dialog_title);
        title.setText(Util.getString(R.string.settings_unregister_agreement, Util.getString(R.string.app_name)));
        WebView webView = (WebView) holderView.findViewById(R.id.delete_account_protocol_webview);
        webView.loadDataWithBaseURL("file:///android_asset/", WebUtil.getMobileRechargeHtml(jsonStr), "text/html", "UTF-8", "");

        View viewById = holderView.findViewById(R.id.delete_account_protocol_dialog_close);
        if (viewById != null) {
            viewById.setOnClickListener(v -> dialogPlus.dismiss());
        }
        dialogPlus.show();
    }

    /**
     * Report sheet from a string array resource. Tapping any row starts the same report flow
     * whichever reason was picked, so context must be a BaseActivity for the cast below.
     */
    public static void reportDialog(Context context) {
        final String[] menuStr = Util.getStringArray(R.array.report_dialog_str);
        DialogPlus.newDialog(context)
                .setAdapter(new ArrayAdapter<>(context, R.layout.layout_dialog_report_item, R.id.item_tv, menuStr))
                .setHeader(R.layout.dialog_report_header)
                .setFooter(R.layout.dialog_shop_tell)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .setOnClickListener((dialog, view) -> {
                    switch (view.getId()) {
                        case R.id.shop_tell_cancel_tv:
                            dialog.dismiss();
                            break;
                    }
                })
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        // Starts the report flow and then dismisses; the chosen item and position
                        // are not passed on.
                        Util.toReport((BaseActivity) context);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }
}
