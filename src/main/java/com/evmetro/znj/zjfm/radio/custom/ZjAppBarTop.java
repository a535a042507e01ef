/*
 * Fades a ZjToolbar as an AppBarLayout collapses. Each vertical offset is turned into a 0–1
 * fraction, which sets the alpha of the white background and blends the close, open and play
 * colours between fixed colour pairs. Colours are read once in the constructor. Updates start only
 * after initAppbarLayoutLis registers this object with the layout.
 */
package com.evmetro.znj.zjfm.radio.custom;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;

import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.view.ZjToolbar;

public class ZjAppBarTop implements AppBarLayout.OnOffsetChangedListener{
    ZjToolbar mZjToolbar;
    protected Context mContext;
    private ArgbEvaluator evaluator;
    private ArgbEvaluator evaluator2;
    private ArgbEvaluator evaluator3;


    protected int white_color;
    protected int black_color;
    protected int red_color;

    public ZjAppBarTop(Context context, ZjToolbar zjToolbar){
        mContext = context;
        mZjToolbar = zjToolbar;

        initUI();
    }

    private void initUI() {
        evaluator = new ArgbEvaluator();
        evaluator2 = new ArgbEvaluator();
        evaluator3 = new ArgbEvaluator();

        white_color = ContextCompat.getColor(mContext, R.color.white);
        black_color = ContextCompat.getColor(mContext, R.color.black);
        red_color = ContextCompat.getColor(mContext, R.color.red);
    }

    /**
     * Must be called to receive offsets, because the constructor does not register the listener.
     */
    public void initAppbarLayoutLis(AppBarLayout mAppbarLayout){
        mAppbarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction = |offset| / total scroll range: 0 when fully expanded and 1 when fully
        // collapsed. For example, an offset of -150 with a range of 300 gives 0.5.
        float alpha = Math.abs(1 * verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        // The background is the white colour with its alpha scaled by the fraction, so the toolbar
        // goes from transparent to opaque white.
        mZjToolbar.setBackgroundColor(changeAlpha(mContext.getResources().getColor(R.color.white),alpha));
        // Close goes from black to white, open from white to black, and play from white to red.
        // Play also receives the raw fraction.
        mZjToolbar.setCloseColor((int) evaluator.evaluate(alpha, black_color, white_color));
        mZjToolbar.setOpenColor((int) evaluator2.evaluate(alpha,white_color,
                black_color));
        mZjToolbar.setPlayColor((int) evaluator3.evaluate(alpha,white_color,red_color),alpha);

    }

    /**
     * Keeps the red, green and blue channels and multiplies only the alpha channel by fraction,
     * truncating the result. For example, an alpha of 255 with 0.5 gives (int) 127.5 = 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
}
