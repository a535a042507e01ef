/*
 * Abstract comment input bar. Subclasses supply etReply, emojiContainer and sendComment, while
 * this class wires the emoji panel, the keyboard toggle and the photo picker. Text goes out
 * through clickSend with a null image list. Picked or captured photos go out as an empty-text
 * comment with their paths. emojiContainer must be set by the time this onViewCreated runs past
 * its super call.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.view.ZjDialogSelectPic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 直播留言输入栏：文字、表情、图片（拍照或相册），发送交给子类
 */
public abstract class MessageFragment<T extends BasePresenter> extends ChoosePhotoFragment<T>
        implements FaceFragment.OnEmojiClickListener {
    /**
     * Upper bound on gallery selection, reported through getMaxCount.
     */
    private static final int MAX_PIC_COUNT = 9;

    protected EditText etReply;
    protected FrameLayout emojiContainer;

    /**
     * 发送文字或图片
     */
    protected abstract void sendComment(String content, List<String> imgPaths);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks for an existing panel first, so a recreated fragment reuses the restored child
        // instead of adding a second one.
        FaceFragment faceFragment = (FaceFragment) getChildFragmentManager().findFragmentById(emojiContainer.getId());
        if (faceFragment == null) {
            faceFragment = FaceFragment.instance();
            getChildFragmentManager().beginTransaction()
                    .add(emojiContainer.getId(), faceFragment)
                    .commitAllowingStateLoss();
        }
        // Set in both paths so a reused panel also reports to this instance.
        faceFragment.setListener(this);
    }

    /**
     * 是否允许留言
     */
    public void setIsComment(boolean isComment) {
        etReply.setEnabled(isComment);
        // Disabling hides the emoji panel; enabling does not reopen it.
        if (!isComment) {
            emojiContainer.setVisibility(View.GONE);
        }
    }

    void clickSend() {
        // Text is trimmed, so whitespace-only input reaches sendComment as an empty string; no
        // emptiness check is made here.
        sendComment(etReply.getText().toString().trim(), null);
    }

    void clickEmoji() {
        // Toggles between the emoji panel and the soft keyboard so only one of them shows.
        if (emojiContainer.getVisibility() == View.VISIBLE) {
            emojiContainer.setVisibility(View.GONE);
            show_keyboard_from(getActivity(), etReply);
        } else {
            hide_keyboard_from(getActivity(), etReply);
            emojiContainer.setVisibility(View.VISIBLE);
        }
    }

    void clickPic() {
        // A logged-out user is sent to login and no picker opens.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getActivity());
            return;
        }
        hide_keyboard_from(getActivity(), etReply);
        new ZjDialogSelectPic().show(getContext().getSupportFragmentManager(), "selectPic", listener);
    }

    @Override
    protected int getMaxCount() {
        return MAX_PIC_COUNT;
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> pathList) {
        // A null or empty selection sends nothing.
        if (pathList != null && !pathList.isEmpty()) {
            sendComment("", pathList);
        }
    }

    @Override
    protected void takePhoto(String imgPath) {
        // Each capture is sent at once as a single-image comment.
        sendComment("", Collections.singletonList(imgPath));
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            etReply.getEditableText().append(emoji.getContent());
            // Moves the caret to the end, after the inserted emoji text.
            etReply.setSelection(etReply.getText().length());
        }
    }

    @Override
    public void onEmojiDelete() {
        Editable text = etReply.getText();
        if (text.length() == 0) {
            return;
        }
        // 末尾是 [表情] 时整个删掉
        String content = text.toString();
        // By default only the last character is deleted.
        int start = content.length() - 1;
        if (content.endsWith("]")) {
            // Example: for "hi[smile]", the last '[' is at 2, so "[smile]" is removed and "hi"
            // remains. For "a]" there is no '[', so only ']' goes.
            int index = content.lastIndexOf("[");
            if (index != -1) {
                start = index;
            }
        }
        text.delete(start, content.length());
    }
}
