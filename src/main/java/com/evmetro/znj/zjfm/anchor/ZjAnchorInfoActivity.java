/*
 * Shows one anchor's details on a full-screen page. start puts a serializable item into the
 * intent, and onCreate reads it back to fill the title, the description and two image views.
 * clickClose ends the page. onCreate uses the view fields right after super.onCreate, so the
 * binding class must have assigned them by then.
 */
package com.evmetro.znj.zjfm.anchor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.ZjZhuBoItem;

public class ZjAnchorInfoActivity extends BaseZJActivity {
    SimpleDraweeView mItemFmImage;
    SimpleDraweeView iv_head_bg;
    TextView mTvInfoTitle;
    TextView mTvInfoDes;
    ImageView mIvClose;//关闭的ImageView
    private ZjZhuBoItem zhuBoItem;

    @Override
    protected void setContentView() {
        setContentView(R.layout.zjfm_activity_anchor_info);
    }

    public static void start(Activity activity, ZjZhuBoItem zhuBoItem) {
        Intent intent = new Intent(activity, ZjAnchorInfoActivity.class);
        // The key "zhuBoItem" must match the one read back in onCreate.
        intent.putExtra("zhuBoItem", zhuBoItem);
        activity.startActivity(intent);
    }

    public void clickClose() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvClose.getLayoutParams();
            layoutParams.topMargin = BarUtils.getStatusBarHeight(this);
            mIvClose.setLayoutParams(layoutParams);
        }
        // If the extra is missing, zhuBoItem is null and the setText call below throws.
        zhuBoItem = (ZjZhuBoItem) getIntent().getSerializableExtra("zhuBoItem");
        mTvInfoTitle.setText(zhuBoItem.getAnchorName());
        mTvInfoDes.setText(zhuBoItem.getAnchorDesc());
        mItemFmImage.setImageURI(zhuBoItem.getAnchorImgUrl());
        // The same image URL also fills the header background view through Util.loadImage.
        Util.loadImage(zhuBoItem.getAnchorImgUrl(), iv_head_bg, 2, 20);
    }
}
