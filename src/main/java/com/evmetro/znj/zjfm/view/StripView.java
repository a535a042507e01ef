/*
 * A framed section widget that inflates its container layout into itself, lets ButterKnife fill
 * the view fields, and takes its header text from an XML attribute. Callers register one click
 * listener through any setClick method, which also shows an icon. A tap on the header then reaches
 * that listener once for each icon that is visible.
 */
package com.evmetro.znj.zjfm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.znj.R;

public class StripView extends FrameLayout {

    FrameLayout topLayout;
    TextView tvTopDesc;
    ImageView ivMore;
    ImageView ivOtherCity;
    RecyclerView rvContent;
    FrameLayout flPostDynamic;

    /**
     * One listener shared by the three setters: each call replaces the previous listener, but
     * icons shown by earlier calls stay visible.
     */
    private View.OnClickListener clicMorekListener;

    public StripView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public StripView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StripView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with this as root must come before bind, because binding looks the child views up
     * in that tree. Without attrs, the header keeps the layout's text.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.zjfm_home_strip_container, this);
        ButterKnife.bind(this, inflate);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StripView, defStyleAttr, 0);
            // Index 0 is the first attribute declared in R.styleable.StripView; the string is read
            // before the array is recycled.
            String desc = a.getString(0);
            a.recycle();
            tvTopDesc.setText(desc);
        }
    }

    /**
     * Runs on a header tap. With both icons visible, the listener fires twice, first with ivMore
     * and then with ivOtherCity. With no listener or no visible icon, nothing happens.
     */
    public void onViewClicked() {
        if (clicMorekListener != null) {
            if (ivMore.getVisibility() == VISIBLE) {
                clicMorekListener.onClick(ivMore);
            }
            if (ivOtherCity.getVisibility() == VISIBLE) {
                clicMorekListener.onClick(ivOtherCity);
            }
        }
    }

    public TextView getTvTopDesc() {
        return tvTopDesc;
    }

    public ImageView getIvMore() {
        return ivMore;
    }

    public FrameLayout getTopLayout() {
        return topLayout;
    }

    public RecyclerView getRvContent() {
        return rvContent;
    }

    public void setClickMore(View.OnClickListener clicMorekListener) {
        this.clicMorekListener = clicMorekListener;
        ivMore.setVisibility(VISIBLE);
    }

    /**
     * Like setClickMore, but it also swaps the icon image.
     */
    public void setClickMoreUnion(View.OnClickListener clicMorekListener) {
        this.clicMorekListener = clicMorekListener;
        ivMore.setVisibility(VISIBLE);
        ivMore.setImageResource(R.drawable.union_more);
    }

    public void setClickOtherCity(View.OnClickListener clicMorekListener) {
        this.clicMorekListener = clicMorekListener;
        ivOtherCity.setVisibility(VISIBLE);
    }

    public void setTopDesc(String desc) {
        tvTopDesc.setText(desc);
    }

    public FrameLayout getFlPostDynamic() {
        return flPostDynamic;
    }
}
