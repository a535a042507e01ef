/*
 * Fresco image view that is its own click listener. A click opens the user page for the stored
 * uid. Callers set uid and anonymous beforehand. Nothing happens for anonymous users, for empty or
 * non-digit uids, or when the context is not an Activity.
 */
package com.evmetro.znj.community.forum.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 用户头像：点击进入该用户的主页，匿名时不可点
 */
public class MyImageView extends SimpleDraweeView implements View.OnClickListener {
    private String uid;
    //1 匿名
    private int anonymous;

    public MyImageView(Context context) {
        super(context);
        // Both constructors register the click. A later setOnClickListener call replaces this
        // handler.
        setOnClickListener(this);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public void onClick(View v) {
        // The digits-only test guards the parseInt below, but an all-digit uid beyond the int
        // range, such as '9999999999', still makes parseInt throw.
        if (anonymous == 1 || TextUtils.isEmpty(uid) || !TextUtils.isDigitsOnly(uid)
                || !(getContext() instanceof Activity)) {
            return;
        }
        Bundle data = new Bundle();
        data.putInt("key_user_id", Integer.parseInt(uid));
        NavigationUtil.toUserMainPage2((Activity) getContext(), data);
    }
}
