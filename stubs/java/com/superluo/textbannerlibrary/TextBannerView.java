// Stand-in for textbannerlibrary: shows one line of text at a time, turning to the next every few seconds; a click reports the line shown.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends FrameLayout {

    private static final int INTERVAL = 3000;

    private final TextView mTextView;
    private final List<String> mDatas = new ArrayList<>();
    private ITextBannerItemClickListener mListener;
    private int mPosition;
    private boolean mStarted;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                show((mPosition + 1) % mDatas.size());
                postDelayed(this, INTERVAL);
            }
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextView = new TextView(context);
        mTextView.setSingleLine(true);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mPosition < mDatas.size()) {
                    mListener.onItemClick(mDatas.get(mPosition), mPosition);
                }
            }
        });
    }

    public void setDatas(List<String> datas) {
        stopViewAnimator();
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        show(0);
        startViewAnimator();
    }

    public void startViewAnimator() {
        if (!mStarted) {
            mStarted = true;
            postDelayed(mTurnTask, INTERVAL);
        }
    }

    public void stopViewAnimator() {
        mStarted = false;
        removeCallbacks(mTurnTask);
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Swaps the text of one TextView with no animation, whereas the library flips between
     * TextViews in a ViewFlipper with in and out animations.
     */
    private void show(int position) {
        mPosition = position;
        mTextView.setText(position < mDatas.size() ? mDatas.get(position) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopViewAnimator();
    }
}
