/*
 * Drives a comment input bar: a reply field plus three mutually exclusive bottom panels (add,
 * image picker, emoji), with a backdrop view that is shown whenever any panel or the keyboard is
 * open. showPannel is the single place that switches panel visibility and records the choice in
 * showPannelType, which clickAddOther reads to toggle. Sending checks login, empty input, length
 * and sensitive words, then clears the field and hands the trimmed text, picked image paths and
 * anonymous flag to the ZjCommentCallBack set by the host. Images arrive through the inherited
 * photo hooks; in multi mode they accumulate in populateImgLayout, while in single mode each pick
 * is sent at once with empty text.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.content.Context;
import android.os.Bundle;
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

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZjCommentFragment extends ChoosePhotoFragment implements InputContentChangeListener, FaceFragment.OnEmojiClickListener {
    /**
     * Panel states passed to showPannel; any other value falls to the default branch, which stores
     * it in showPannelType but changes no visibility.
     */
    public final static int LAYOUT_NONE = 0;
    public final static int LAYOUT_ADD = 1;
    public final static int LAYOUT_IMG = 2;
    public final static int LAYOUT_EMOIJ = 3;

    EditText etReply;
    LinearLayout layoutInput;
    ImageView ivAddEmoj;
    ImageView ivKeyboard;
    ImageView ivAddOther;
    BadgeView tvImgNum;
    FrameLayout layoutImg;    //图片布局
    FrameLayout layoutFace;   //表情布局
    LinearLayout layoutAdd;   //add

    TextView tv_anonymous;    //是否匿名
    ImageView iv_anonymous;    //是否匿名

    View view_empty;
    ZjPopulateImgLayout populateImgLayout;  //已选择的图片显示View

    /**
     * Holds the last value given to showPannel; starts at LAYOUT_NONE.
     */
    private int showPannelType = 0;
    protected ZjCommentCallBack mCallBack;

    /**
     * True: up to 6 images collect in populateImgLayout before sending. False: one image per pick,
     * sent immediately.
     */
    protected boolean isSelectMultiPicMode = true; //多选图片

    private boolean isSupportAnonymous = true;//是否支持匿名
    public static ZjCommentFragment instance() {
        return new ZjCommentFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The image layout reports each add or remove back through onChange, which keeps the count
        // badge in sync.
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);

        // Reuses a FaceFragment already in the container, for example after recreation, so a
        // second copy is not added; the listener is set again either way because this fragment
        // instance is new.
        FaceFragment faceFragment = (FaceFragment) getChildFragmentManager().findFragmentById(R.id.layout_face);
        if (faceFragment == null) {
            faceFragment = FaceFragment.instance();
            getChildFragmentManager().
                    beginTransaction().
                    add(R.id.layout_face, faceFragment).
                    commitAllowingStateLoss();
        }
        faceFragment.setListener(this);

        etReply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Send or Done action so the IME does not run its
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                    //点击发送按钮触发的事件
                    onSend();
                    return true;
                }
                return false;
            }
        });
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only runs while the backdrop is hidden; keybroadClick makes it visible, so later
                // focus events do not repeat this. Logged-out users lose focus and are sent to
                // login.
                if (hasFocus && view_empty.getVisibility() == View.GONE) {
                    if (!LoginManager.checkLoginState()) {
                        etReply.clearFocus();
                        NavigationUtil.toLogin(getActivity());
                    } else {
                        keybroadClick();
                    }
                }
            }
        });

        view_empty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the visible backdrop collapses all panels, reports a fold to the
                // callback and hides the keyboard; returning false leaves the touch unconsumed.
                if (view_empty.getVisibility() == View.VISIBLE) {
                    showPannel(LAYOUT_NONE);
                    if (mCallBack != null) {
                        mCallBack.onLayoutFold(true);
                    }
                    hide_keyboard_from(getContext(), layoutInput);
                }
                return false;
            }
        });
    }

    /**
     * Checks run in order: login, empty (text is trimmed, so "   " with no images counts as
     * empty), length over 500 (500 passes, 501 fails), then a sensitive-word lookup whose matched
     * word is shown in the toast. Picked images are not cleared here; reset does that.
     */
    public void onSend() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }

        if (mCallBack != null) {
            String content = etReply.getText().toString().trim();
            List<String> files = populateImgLayout.getPathList();

            //没有输评论内容和图片
            if (TextUtils.isEmpty(content) && files.size() == 0) {
                ToastUtil.showShortToast(getString(R.string.broadcast_video_live_msg_content_is_empty));
                return;
            }

            if (!TextUtils.isEmpty(content)) {
                if (content.length() > 500) {
                    ToastUtil.showShortToast(getString(R.string.broadcast_video_live_msg_content_is_over_length));
                    return;
                }
                String sensitiveWord = RealmHelper.getSensitiveWord(content);
                if (!TextUtils.isEmpty(sensitiveWord)) {
                    ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, sensitiveWord));
                    return;
                }
            }

            //清空界面状态
            showPannel(LAYOUT_NONE);
            etReply.setText("");

            if (null != mCallBack) {
                mCallBack.onSend(content, files, tv_anonymous.isSelected());
            }

        }
    }

    /**
     * Closing panels via showPannel also hides the backdrop, so it is made visible again so that a
     * tap outside the keyboard still collapses it.
     */
    protected void keybroadClick() {
        showPannel(LAYOUT_NONE);
        view_empty.setVisibility(View.VISIBLE);
        show_keyboard_from(getActivity(), layoutInput);
    }

    /**
     * Same as a keyboard click, plus a delayed request to show the IME.
     */
    public void cliceInputEt() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
        } else {
            keybroadClick();
            KeyBoard(etReply, 0);
        }
    }

    public void cliceAnonymous() {
        // The selected state of tv_anonymous is the anonymous flag passed to every onSend call;
        // the label and icon are swapped to match.
        tv_anonymous.setSelected(!tv_anonymous.isSelected());
        tv_anonymous.setText(tv_anonymous.isSelected() ? "取消匿名" : "匿名回复");
        iv_anonymous.setImageResource(tv_anonymous.isSelected() ? R.drawable.forum_post_anonymous : R.drawable.forum_post_cancel_anonymous);
    }

    public void clickSendBtn() {
        onSend();
    }

    public void clickAddImg() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
        } else {
            // Multi mode opens the inline image panel; single mode shows a picker dialog that
            // shares the same listener.
            if (isSelectMultiPicMode) {
                showPannel(LAYOUT_IMG);
                hide_keyboard_from(getContext(), layoutInput);
            } else {
                ZjDialogSelectPic dialog = new ZjDialogSelectPic();
                dialog.show(getContext().getSupportFragmentManager(), "selectPic", listener);
            }
        }
    }

    public void clickAddOther() {

        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }

        // Acts as a toggle: from no panel or emoji it opens the add panel, and from the add or
        // image panel it closes everything.
        if (showPannelType == LAYOUT_NONE || showPannelType == LAYOUT_EMOIJ) {
            showPannel(LAYOUT_ADD);
            view_empty.setVisibility(View.VISIBLE);
        } else {
            showPannel(LAYOUT_NONE);
        }
    }

    /**
     * Only LAYOUT_NONE resets the emoji and keyboard icons; the other cases leave them alone,
     * which is why clickEmoj swaps them itself.
     */
    private void showPannel(int type) {
        showPannelType = type;
        switch (type) {
            case LAYOUT_NONE:
                view_empty.setVisibility(View.GONE);
                layoutFace.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.GONE);
                layoutImg.setVisibility(View.GONE);

                ivAddEmoj.setVisibility(View.VISIBLE);
                ivKeyboard.setVisibility(View.GONE);
                break;
            case LAYOUT_ADD:
                view_empty.setVisibility(View.VISIBLE);
                layoutFace.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.VISIBLE);
                layoutImg.setVisibility(View.GONE);
                break;
            case LAYOUT_IMG:
                view_empty.setVisibility(View.VISIBLE);
                layoutFace.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.GONE);
                layoutImg.setVisibility(View.VISIBLE);
                break;
            case LAYOUT_EMOIJ:
                view_empty.setVisibility(View.VISIBLE);
                layoutFace.setVisibility(View.VISIBLE);
                layoutAdd.setVisibility(View.GONE);
                layoutImg.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void clickEmoj(View v) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
        } else {
            showPannel(LAYOUT_EMOIJ);
            hide_keyboard_from(getContext(), layoutInput);

            ivAddEmoj.setVisibility(View.GONE);
            ivKeyboard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps the icons back and makes the field focusable and focused; that focus change can also
     * reach the focus listener, which itself calls keybroadClick.
     */
    public void clickKeyboard(View v) {
        ivAddEmoj.setVisibility(View.VISIBLE);
        ivKeyboard.setVisibility(View.GONE);

        etReply.setFocusable(true);
        etReply.setFocusableInTouchMode(true);
        etReply.requestFocus();

        keybroadClick();
        KeyBoard(etReply, 0);
    }

    @Override
    protected int getMaxCount() {
        if (isSelectMultiPicMode) {
            return 6 - populateImgLayout.getPathList().size();
        } else {
            return 1;
        }
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList paths) {
        if (!ListUtils.isEmpty(paths)) {
            if (isSelectMultiPicMode) {
                for (Object data : paths) {
                    populateImgLayout.populateImage((String) data);
                }
            } else {
                if (null != mCallBack) {
                    mCallBack.onSend("", paths, tv_anonymous.isSelected());
                }
            }
        }
    }

    @Override
    protected void takePhoto(String path) {
        if (!StringUtils.isEmpty(path)) {
            if (isSelectMultiPicMode) {
                populateImgLayout.populateImage(path);
            } else {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                if (null != mCallBack) {
                    mCallBack.onSend("", paths, tv_anonymous.isSelected());
                }
            }
        }
    }

    @Override
    public void onChange(boolean isChange) {
        int size = populateImgLayout.getPathList().size();
        tvImgNum.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        tvImgNum.setNumber(size);
    }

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
     * Re-parses the whole text so EmojiUtil can render tokens as images, then puts the cursor at
     * the end; an IOException is only logged.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置输入框提示文字
     */
    public void setTxtHint(String hint, boolean isOpenKeyborad) {
        if (etReply != null) {
            etReply.setHint(hint);
            if (isOpenKeyborad) {
                etReply.setFocusable(true);
                etReply.setFocusableInTouchMode(true);
                etReply.requestFocus();
                KeyBoard(etReply, 0);
            }
        }
    }

    /**
     * Clears text and picked images, then refreshes the badge the same way onChange does.
     */
    public void reset() {
        if (etReply != null) {
            etReply.setText("");
            populateImgLayout.clearAllPic();
            int size = populateImgLayout.getPathList().size();
            tvImgNum.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
            tvImgNum.setNumber(size);
        }
    }

    /**
     * @param txtSearchKey
     * @param status       0：显示 1：隐藏
     */
    public void KeyBoard(final EditText txtSearchKey, final int status) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager m = (InputMethodManager) txtSearchKey
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (status == 0) {
                    m.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
                } else if (status == 1) {
                    m.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
            }
        }, 300);
    }


    /**
     * Without a callback, onSend stops after the login check and single-mode picks are dropped.
     */
    public void setCallBack(ZjCommentCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * onSend receives trimmed text, image paths and the anonymous flag. onLayoutFold is only
     * called here with true, from a backdrop touch.
     */
    public abstract static class ZjCommentCallBack {
        //点击发送
        public abstract void onSend(String content, List<String> imageVos, boolean isAnonymity);

        //面板收起
        public abstract void onLayoutFold(boolean isFold);
    }

    /**
     * Affects getMaxCount, the add-image action and how picked images are delivered.
     */
    public void setSelectPicMode(boolean isMulti) {
        this.isSelectMultiPicMode = isMulti;
    }

    /**
     * false clears focus and disables the field; true changes nothing, so it does not re-enable a
     * disabled field.
     */
    public void setIsComment(boolean isComment) {
        if (!isComment) {
            if (etReply != null) {
                etReply.clearFocus();
                etReply.setEnabled(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_framgent_send_cmt_v2;
    }
}
