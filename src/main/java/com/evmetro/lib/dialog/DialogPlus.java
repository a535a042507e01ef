/*
 * Builds an overlay inside the hosting Activity's content frame rather than a separate window. A
 * full-size clickable backdrop holds a vertical container that stacks an optional header, the
 * holder's content view and an optional footer, positioned by gravity. All layout and listener
 * wiring happens once in the constructor from the builder's values. show adds the backdrop and
 * animates the container in; dismiss removes it at once and then notifies the dismiss listener.
 * The mShowing flag makes repeated show or dismiss calls no-ops, and outside taps and the back key
 * both go through the same cancelable flag.
 */
package com.evmetro.lib.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 覆盖在 Activity 内容之上的对话框：遮罩层 + 内容（头部、Holder、尾部），按 gravity 摆放
 */
public class DialogPlus {

    private static final int ANIM_DURATION = 200;

    private final ViewGroup mDecorView;
    private final FrameLayout mRootView;
    private final LinearLayout mContentContainer;
    private final Holder mHolder;
    private final boolean mCancelable;
    private final boolean mIgnoreAnim;
    private final int mGravity;
    private final int[] mIgnoreIds;
    private final OnClickListener mOnClickListener;
    private final OnDismissListener mOnDismissListener;
    private boolean mShowing;

    public static DialogPlusBuilder newDialog(Context context) {
        return new DialogPlusBuilder(context);
    }

    DialogPlus(DialogPlusBuilder builder) {
        Context context = builder.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The overlay is added to the Activity's android.R.id.content frame, so it sits above the
        // activity layout inside the same window; findActivity throws if the context does not lead
        // to an Activity.
        mDecorView = findActivity(context).getWindow().getDecorView().findViewById(android.R.id.content);
        // 未指定内容时为列表（配合 setAdapter）
        mHolder = builder.holder != null ? builder.holder : new ListHolder(null);
        mCancelable = builder.cancelable;
        mIgnoreAnim = builder.ignoreAnim;
        mGravity = builder.gravity;
        mIgnoreIds = builder.ignoreIds;
        mOnClickListener = builder.onClickListener;
        mOnDismissListener = builder.onDismissListener;

        // 遮罩层
        mRootView = new FrameLayout(context);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The four-element margin arrays are read in setMargins order (left, top, right, bottom);
        // the content margin and padding arrays below follow the same order.
        rootParams.setMargins(builder.outMostMargin[0], builder.outMostMargin[1],
                builder.outMostMargin[2], builder.outMostMargin[3]);
        mRootView.setLayoutParams(rootParams);
        mRootView.setBackgroundResource(builder.overlayBackgroundResource);
        // The backdrop consumes every tap that reaches it, but it only dismisses when cancelable;
        // otherwise taps outside the content are swallowed without effect.
        mRootView.setClickable(true);
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCancelable) {
                    dismiss();
                }
            }
        });

        // 内容
        mContentContainer = new LinearLayout(context);
        mContentContainer.setOrientation(LinearLayout.VERTICAL);
        // Making the container clickable keeps taps on its empty areas from falling through to the
        // backdrop's dismiss listener.
        mContentContainer.setClickable(true);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                builder.contentWidth, builder.contentHeight, builder.gravity);
        contentParams.setMargins(builder.margin[0], builder.margin[1], builder.margin[2], builder.margin[3]);
        mContentContainer.setPadding(builder.padding[0], builder.padding[1], builder.padding[2], builder.padding[3]);
        if (builder.contentBackgroundResource != 0) {
            // With a positive corner radius the resource id is read as a color and painted into a
            // rounded GradientDrawable, so it must then name a color resource. With zero or a
            // negative radius it is used as any background resource.
            if (builder.contentBackgroundCorner > 0) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(context.getResources().getColor(builder.contentBackgroundResource));
                background.setCornerRadius(builder.contentBackgroundCorner);
                mContentContainer.setBackground(background);
            } else {
                mContentContainer.setBackgroundResource(builder.contentBackgroundResource);
            }
        }
        mRootView.addView(mContentContainer, contentParams);

        if (builder.headerLayoutRes != 0) {
            View header = inflater.inflate(builder.headerLayoutRes, mContentContainer, false);
            mContentContainer.addView(header);
            assignClickListenerRecursively(header);
        }
        View holderView = mHolder.getView(inflater, mContentContainer);
        // With a fixed or MATCH_PARENT content height, the holder view gets height 0 and weight 1
        // so it fills whatever space the header and footer leave; with WRAP_CONTENT it keeps its
        // natural height and weight 0.
        boolean fillHeight = builder.contentHeight != ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams holderParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, fillHeight ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, fillHeight ? 1 : 0);
        // A view can have only one parent, so a holder view that is still attached elsewhere, for
        // example one reused from an earlier dialog, is detached first; addView would otherwise
        // throw.
        if (holderView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holderView.getParent()).removeView(holderView);
        }
        mContentContainer.addView(holderView, holderParams);
        // List holders receive the adapter and the item-click listener, which is handed this
        // dialog. Any other holder's views get click listeners only when the builder's bind flag
        // is set, while the header and footer are always wired.
        if (mHolder instanceof ListHolder) {
            ListHolder listHolder = (ListHolder) mHolder;
            if (builder.adapter != null) {
                listHolder.setAdapter(builder.adapter);
            }
            if (builder.onItemClickListener != null) {
                listHolder.setOnItemClickListener(this, builder.onItemClickListener);
            }
        } else if (builder.bind) {
            assignClickListenerRecursively(holderView);
        }
        if (builder.footerLayoutRes != 0) {
            View footer = inflater.inflate(builder.footerLayoutRes, mContentContainer, false);
            mContentContainer.addView(footer);
            assignClickListenerRecursively(footer);
        }

        // 返回键
        mContentContainer.setFocusable(true);
        mContentContainer.setFocusableInTouchMode(true);
        mContentContainer.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is acted on, and it is consumed even when the
                // dialog is not cancelable, so a non-cancelable dialog swallows it. Every other
                // key, and the key-down of back, is passed on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mCancelable) {
                        dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Walks the ContextWrapper chain through getBaseContext until it meets an Activity; an
        // application context, or a chain without an Activity, ends at the exception.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalArgumentException("DialogPlus needs an Activity context");
    }

    private void assignClickListenerRecursively(View parent) {
        // Recurses depth-first through the children in reverse index order and then wires the view
        // itself. AdapterView subclasses are not descended into and never get a click listener,
        // because AdapterView rejects setOnClickListener with an exception.
        if (parent instanceof ViewGroup && !(parent instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                assignClickListenerRecursively(group.getChildAt(i));
            }
        }
        setClickListener(parent);
    }

    private void setClickListener(View view) {
        // Only views with an id get a listener, and views whose ids are in mIgnoreIds keep
        // whatever listener they already had. Any other view with an id has its existing click
        // listener replaced.
        if (view.getId() == View.NO_ID || view instanceof AdapterView) {
            return;
        }
        for (int id : mIgnoreIds) {
            if (id == view.getId()) {
                return;
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go to the dialog-level listener with the dialog and the clicked view.
                // Without one, the click is consumed but does nothing, and the dialog is not
                // dismissed automatically.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(DialogPlus.this, v);
                }
            }
        });
    }

    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        mDecorView.addView(mRootView);
        if (!mIgnoreAnim) {
            // The comparison is exact. Gravity BOTTOM|CENTER_HORIZONTAL is not equal to BOTTOM, so
            // such a dialog fades in instead of sliding up from the content frame's height.
            if (mGravity == Gravity.BOTTOM) {
                mContentContainer.setTranslationY(mDecorView.getHeight());
                mContentContainer.animate().translationY(0).setDuration(ANIM_DURATION).start();
            } else {
                mContentContainer.setAlpha(0f);
                mContentContainer.animate().alpha(1f).setDuration(ANIM_DURATION).start();
            }
        }
        mContentContainer.requestFocus();
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        // Any running entry animation is cancelled and the backdrop is removed immediately, with
        // no exit animation. The dismiss listener runs after the removal.
        mContentContainer.animate().cancel();
        mDecorView.removeView(mRootView);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(this);
        }
    }

    /**
     * 内容View（ViewHolder 的布局或 ListHolder 的列表）
     */
    public View getHolderView() {
        // Returns whatever the holder reports as inflated; this is only meaningful once the
        // constructor has asked the holder for its view.
        return mHolder.getInflatedView();
    }

    /**
     * 遮罩层（整个对话框的根View）
     */
    public View getRootView() {
        return mRootView;
    }
}
