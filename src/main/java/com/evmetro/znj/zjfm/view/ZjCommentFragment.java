/*
 * Runs a comment input bar with a text field, an emoji panel, an image panel, an anonymous toggle
 * and an optional comment-type switch, and hands finished input to a host through
 * ZjCommentCallBack. Text and staged images go through the checks in onSend before reaching the
 * callback. Every gated action first passes commentStatus to ZjBridge.checkCanComment, and the
 * value "0" disables the field. view_empty is an overlay that is visible while the keyboard or a
 * panel is open, and touching it folds the bar. The setters only store their flags when the view
 * doesn't exist yet, and onViewCreated then applies them.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZjCommentFragment extends ChoosePhotoFragment implements
        InputContentChangeListener, FaceFragment.OnEmojiClickListener {

    EditText etReply;
    ImageView ivAddOther;
    ImageView ivKeyboard;
    ImageView ivAddEmoj;
    FrameLayout layoutImg;
    ImageView iv_comment_type;
    LinearLayout layoutInput;
    FrameLayout layoutFace;
    ZjPopulateImgLayout populateImgLayout;
    BadgeView tvImgNum;
    View view_empty;
    View view_unable;
    AwesomeTextView tvAnonymous;
    ImageView iv_goods_img;
    ImageView iv_goods_img_holder;
    /**
     * When true, picked images are staged in populateImgLayout and sent later with the text; when
     * false, each pick is sent at once as an image-only comment.
     */
    protected boolean isSelectMultiPicMode = true;
    private boolean isSupportAnonymous = true;//是否支持匿名发布
    private boolean isSupportSwitchCmtType = false;//是否支持切换发布的评论类型(互动或文章)
    /**
     * "0" disables the input bar here and in setTxtHint; any other non-empty value enables it.
     */
    private String commentStatus = "1";//评论栏类型

    public static ZjCommentFragment instance() {
        return new ZjCommentFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the input row a light grey pill background with a 16dp corner radius.
        ViewUtils.setBackgroundDrawable(layoutInput, DrawableUtils.makeRoundDrawable(0xFFEEEEEE, DensityUtils.dpToPixel(getContext(), 16)));
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);

        // Reuses a FaceFragment already in the container, for example one the child fragment
        // manager restored, so that a second one is not added; the listener is set on whichever
        // instance is used.
        FaceFragment emoticonsFragment = (FaceFragment) getChildFragmentManager().findFragmentById(R.id.layout_face);
        if (emoticonsFragment == null) {
            emoticonsFragment = FaceFragment.instance();
            // commitAllowingStateLoss does not throw if the fragment's state has already been
            // saved.
            getChildFragmentManager().beginTransaction().add(R.id.layout_face, emoticonsFragment).commitAllowingStateLoss();
        }
        emoticonsFragment.setListener(this);

        //点击软键盘上的发送
        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Both SEND and DONE send; returning true consumes the action, so the editor does
                // not apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    onSend();
                    return true;
                }
                return false;
            }
        });

        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reacts only while the overlay is hidden, that is, while the bar is folded;
                // logged-out users are sent to login and lose focus so the keyboard stays closed.
                if (hasFocus && view_empty.getVisibility() == View.GONE) {
                    if (!ZjBridge.instance().isLogin()) {
                        etReply.clearFocus();
                        NavigationUtil.toLogin(getActivity());
                        return;
                    }
                    if (!checkCanComment()) {
                        etReply.clearFocus();
                        return;
                    }
                    keybroadClick();
                }
            }
        });

        view_empty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch still reaches the views under the overlay while the
                // bar folds and the host is told through onLayoutFold(true).
                if (view_empty.getVisibility() == View.VISIBLE) {
                    hidePopLayout();
                    if (mCallBack != null) {
                        mCallBack.onLayoutFold(true);
                    }
                }
                return false;
            }
        });
        // Applies flags that were set before the view existed; later setter calls update these
        // views directly.
        tvAnonymous.setVisibility(isSupportAnonymous ? View.VISIBLE : View.GONE);
        iv_comment_type.setVisibility(isSupportSwitchCmtType ? View.VISIBLE : View.GONE);
        if ("0".equals(commentStatus)) {
            view_unable.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkCanComment() {
        return ZjBridge.checkCanComment(commentStatus);
    }

    /**
     * Does nothing without a callback. The checks run in order: comment status, then empty
     * (trimmed text and no images), then more than 500 characters, then sensitive words from
     * RealmHelper; the first failure shows a toast and keeps the text. Example: "   " with no
     * images gives the empty toast, while " hi " with two images sends "hi".
     */
    public void onSend() {
        if (mCallBack != null) {
            if (!checkCanComment()) {
                return;
            }
            String content = etReply.getText().toString().trim();
            List<String> pathList = populateImgLayout.getPathList();
            if (TextUtils.isEmpty(content) && pathList.size() == 0) {
                ToastUtil.showShortToast(mContext.getString(R.string.broadcast_video_live_msg_content_is_empty));
                return;
            }

            if (!TextUtils.isEmpty(content)) {
                if (content.length() > 500) {
                    ToastUtil.showShortToast(mContext.getString(R.string.broadcast_video_live_msg_content_is_over_length));
                    return;
                }
                String sensitiveWord = RealmHelper.getSensitiveWord(content);
                if (!TextUtils.isEmpty(sensitiveWord)) {
                    ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, sensitiveWord));
                    return;
                }
            }
            // Clears only the text before calling back; staged images stay until reset() is
            // called.
            hidePopLayout();
            etReply.setText("");
            if (mCallBack != null) {
                mCallBack.onSend(content, pathList, tvAnonymous.isSelected());
            }
        }
    }

    /**
     * Closes both panels and shows the overlay so that a tap outside folds the bar.
     */
    protected void keybroadClick() {
        layoutImg.setVisibility(View.GONE);
        layoutFace.setVisibility(View.GONE);
        view_empty.setVisibility(View.VISIBLE);
        show_keyboard_from(getActivity(), layoutInput);
    }

    public void cliceInputEt() {
        keybroadClick();
        // KeyBoard opens the keyboard after a 300 ms delay.
        KeyBoard(etReply, 0);
    }

    public void cliceAnonymous() {
        tvAnonymous.setSelected(!tvAnonymous.isSelected());
        tvAnonymous.setText(tvAnonymous.isSelected() ? "已匿名" : "匿名");
    }

    public void clickUnable() {
        checkCanComment();
    }

    public void hidePopLayout() {
        layoutImg.setVisibility(View.GONE);
        layoutFace.setVisibility(View.GONE);
        view_empty.setVisibility(View.GONE);
        etReply.clearFocus();
        hide_keyboard_from(getContext(), layoutInput);
    }

    /**
     * Needs login and a passing status check, like clickEmoj.
     */
    public void clickAddImg() {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }
        if (!checkCanComment()) {
            return;
        }
        // If the emoji panel is open, the panels swap at once; otherwise the image panel appears
        // 100 ms later through a Handler on the calling thread, while the keyboard is hidden
        // straight away.
        if (isSelectMultiPicMode) {
            view_empty.setVisibility(View.VISIBLE);
            if (layoutFace.getVisibility() == View.VISIBLE) {
                layoutFace.setVisibility(View.GONE);
                layoutImg.setVisibility(View.VISIBLE);
            } else {
                layoutFace.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutImg.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
            hide_keyboard_from(getContext(), layoutInput);
        } else {
            // In single-picture mode a picker dialog opens with the same selection listener.
            new ZjDialogSelectPic().show(getContext().getSupportFragmentManager(), "selectPic", listener);
        }
    }

    /**
     * Mirrors clickAddImg for the emoji panel and also swaps the emoji icon for the keyboard icon,
     * so that slot returns to typing through clickKeyboard.
     */
    public void clickEmoj(View post) {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }
        if (!checkCanComment()) {
            return;
        }
        view_empty.setVisibility(View.VISIBLE);
        if (layoutImg.getVisibility() == View.VISIBLE) {
            layoutImg.setVisibility(View.GONE);
            layoutFace.setVisibility(View.VISIBLE);
        } else {
            layoutImg.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutFace.setVisibility(View.VISIBLE);
                }
            }, 100);
        }
        hide_keyboard_from(getContext(), layoutInput);
        ivAddEmoj.setVisibility(View.GONE);
        ivKeyboard.setVisibility(View.VISIBLE);
    }

    public void clickKeyboard(View post) {
        ivAddEmoj.setVisibility(View.VISIBLE);
        ivKeyboard.setVisibility(View.GONE);
        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
        etReply.requestFocus();
        keybroadClick();
        KeyBoard(etReply, 0);
    }

    /**
     * Toggles between type "2" (post icon, selected) and "1" (interact icon, unselected) and
     * reports each change to the callback.
     */
    public void clickCommentType() {
        iv_comment_type.setSelected(!iv_comment_type.isSelected());
        if (iv_comment_type.isSelected()) {
            iv_comment_type.setImageResource(R.drawable.zjfm_comment_post);
            if (mCallBack != null) {
                mCallBack.onSwitchCmtType("2");
            }
        } else {
            iv_comment_type.setImageResource(R.drawable.zjfm_comment_interact);
            if (mCallBack != null) {
                mCallBack.onSwitchCmtType("1");
            }
        }
    }

    /**
     * In multi mode the total is capped at six: with 4 images staged, the gallery may add 2 more.
     * Single mode allows 1.
     */
    @Override
    protected int getMaxCount() {
        if (isSelectMultiPicMode) {
            return 6 - populateImgLayout.getPathList().size();
        } else {
            return 1;
        }
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList list) {
        if (!ListUtils.isEmpty(list)) {
            if (isSelectMultiPicMode) {
                for (Object path : list) {
                    populateImgLayout.populateImage((String) path);
                }
            } else {
                if (mCallBack != null) {
                    mCallBack.onSend("", list, tvAnonymous.isSelected());
                }
            }
        }
    }

    @Override
    protected void takePhoto(String imgPath) {
        if (!StringUtils.isEmpty(imgPath)) {
            if (isSelectMultiPicMode) {
                populateImgLayout.populateImage(imgPath);
            } else {
                ArrayList<String> picTemp = new ArrayList<>();
                picTemp.add(imgPath);
                if (mCallBack != null) {
                    mCallBack.onSend("", picTemp, tvAnonymous.isSelected());
                }
            }
        }
    }

    /**
     * Ignores hasChanged and reads the staged count directly; the badge is hidden at 0 and
     * otherwise shows the count.
     */
    @Override
    public void onChange(boolean hasChanged) {
        int imgSize = populateImgLayout.getPathList().size();
        tvImgNum.setVisibility(imgSize == 0 ? View.GONE : View.VISIBLE);
        tvImgNum.setNumber(imgSize);
    }

    /**
     * A trailing bracketed token is deleted as one unit: "a[xy]" becomes "a", cut from the last
     * "[" to the end. If the text does not end with "]", or has no "[", a DEL key event removes a
     * single character instead. Each branch then re-renders the emoji.
     */
    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etReply.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            etReply.getEditableText().append(emoji.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(), etReply.getText().length());
            etReply.requestFocus();
        }
        displayTextView();
    }

    /**
     * EmojiUtil rebuilds the field's display from its plain text, which can move the caret, so the
     * caret is put back at the end; an IOException is only logged.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_framgent_send_cmt;
    }

    /**
     * Does nothing when the status check fails; the keyboard is forced open only if asked for and
     * the status is not "0".
     */
    public void setTxtHint(String hint, boolean shouldShowKeyBoardMode) {
        if (!checkCanComment()) {
            return;
        }
        if (etReply != null) {
            etReply.setHint(hint);
            if (shouldShowKeyBoardMode && !"0".equals(commentStatus)) {
                etReply.setFocusable(true);
                etReply.setFocusableInTouchMode(true);
                etReply.requestFocus();
                KeyBoard(etReply, 0);
            }
        }
    }

    /**
     * Skipped before the view exists. The badge is refreshed here from the cleared list, the same
     * way onChange does it.
     */
    public void reset() {
        if (etReply != null) {
            etReply.setText("");
            populateImgLayout.clearAllPic();
            int imgSize = populateImgLayout.getPathList().size();
            tvImgNum.setVisibility(imgSize == 0 ? View.GONE : View.VISIBLE);
            tvImgNum.setNumber(imgSize);
        }
    }

    public void setIsAnonymous(boolean anonymous) {
        tvAnonymous.setSelected(anonymous);
        tvAnonymous.setText(tvAnonymous.isSelected() ? "已匿名" : "匿名");
    }

    /**
     * Before view creation only the flag is stored, and onViewCreated applies it.
     */
    public void setSupportAnonymous(boolean supportAnonymous) {
        isSupportAnonymous = supportAnonymous;
        if (tvAnonymous != null) {
            tvAnonymous.setVisibility(isSupportAnonymous ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each call also reports type "1" to the callback, whatever the flag is.
     */
    public void setSupportSwitchCmtType(boolean isSupportSwitchCmtType) {
        this.isSupportSwitchCmtType = isSupportSwitchCmtType;
        if (iv_comment_type != null) {
            iv_comment_type.setVisibility(this.isSupportSwitchCmtType ? View.VISIBLE : View.GONE);
        }
        if (mCallBack != null) {
            mCallBack.onSwitchCmtType("1");
        }
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    /**
     * A null or empty status is ignored and the previous one is kept. Before the view exists only
     * the field changes, and onViewCreated then shows view_unable for "0".
     */
    public void setCommentStatus(String commentStatus) {
        if (TextUtils.isEmpty(commentStatus)) {
            return;
        }
        this.commentStatus = commentStatus;
        if ("0".equals(commentStatus)) {
            setIsComment(false);
        } else {
            setIsComment(true);
        }
    }

    /**
     * Runs after 300 ms on a Timer thread with a new Timer for each call; status 0 forces the
     * keyboard open, 1 hides it, and any other value does nothing.
     */
    public void KeyBoard(final EditText txtSearchKey, final int status) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) txtSearchKey.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (status == 0) {
                    imm.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
                } else if (status == 1) {
                    imm.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    /**
     * The host implements fold and send; onSwitchCmtType has an empty default, so overriding it is
     * optional.
     */
    public static abstract class ZjCommentCallBack {
        public abstract void onLayoutFold(boolean isClickHideBtn);

        public abstract void onSend(String content, List<String> pic, boolean isAnonymous);

        public void onSwitchCmtType(String cmtType) {
        }
    }

    protected ZjCommentCallBack mCallBack;

    public void setCallBack(ZjCommentCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setSelectPicMode(boolean isSelectMultiPicMode) {
        this.isSelectMultiPicMode = isSelectMultiPicMode;
    }

    /**
     * Disabling also clears focus and covers the field with view_unable; enabling removes the
     * cover.
     */
    public void setIsComment(boolean isComment) {
        if (etReply != null) {
            if (!isComment) {
                etReply.clearFocus();
                etReply.setEnabled(false);
                view_unable.setVisibility(View.VISIBLE);
            } else {
                etReply.setEnabled(true);
                view_unable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The goods icon and its holder always share visibility; the listener is set even when they
     * are hidden.
     */
    public void showShopIcon(boolean isShow, View.OnClickListener listener) {
        if (iv_goods_img != null) {
            iv_goods_img.setVisibility(isShow ? View.VISIBLE : View.GONE);
            iv_goods_img_holder.setVisibility(isShow ? View.VISIBLE : View.GONE);
            iv_goods_img.setOnClickListener(listener);
        }
    }
}
