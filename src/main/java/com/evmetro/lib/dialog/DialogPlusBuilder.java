/*
 * Fluent collector of dialog settings. Each setter stores one value and returns the builder so
 * calls can chain. create passes the builder itself to the DialogPlus constructor, which has
 * package access to these fields. Nothing is validated here, and unset values keep the defaults
 * declared on the fields.
 */
package com.evmetro.lib.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * DialogPlus 的参数，DialogPlus.newDialog(context) 返回
 */
public class DialogPlusBuilder {

    /**
     * Fixed at construction; only this package can create a builder, since the constructor is not
     * public.
     */
    final Context context;
    Holder holder;
    ListAdapter adapter;
    int headerLayoutRes;
    int footerLayoutRes;
    /**
     * Defaults are bottom gravity, cancelable, click binding on, full width and content-wrapping
     * height.
     */
    int gravity = Gravity.BOTTOM;
    boolean cancelable = true;
    boolean ignoreAnim;
    boolean bind = true;
    /**
     * Width and height take the same kind of value as the LayoutParams constants used as their
     * defaults.
     */
    int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    int overlayBackgroundResource;
    int contentBackgroundResource;
    int contentBackgroundCorner;
    /**
     * The three four-slot arrays hold left, top, right and bottom in that order. Their setters
     * fill them in place, so the array references never change.
     */
    final int[] margin = new int[4];
    final int[] padding = new int[4];
    final int[] outMostMargin = new int[4];
    /**
     * Starts as an empty array rather than null, so an unset value means no ignored ids.
     */
    int[] ignoreIds = new int[0];
    OnClickListener onClickListener;
    OnItemClickListener onItemClickListener;
    OnDismissListener onDismissListener;

    DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(Holder holder) {
        this.holder = holder;
        return this;
    }

    /**
     * 列表内容（ListHolder）的适配器
     */
    public DialogPlusBuilder setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public DialogPlusBuilder setHeader(int layoutRes) {
        this.headerLayoutRes = layoutRes;
        return this;
    }

    public DialogPlusBuilder setFooter(int layoutRes) {
        this.footerLayoutRes = layoutRes;
        return this;
    }

    public DialogPlusBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * 为true时点击遮罩或返回键关闭对话框
     */
    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * 为true时显示不做进入动画
     */
    public DialogPlusBuilder setIgnoreAnim(boolean ignoreAnim) {
        this.ignoreAnim = ignoreAnim;
        return this;
    }

    /**
     * 为false时不给内容中的View设置点击监听（内容自己处理点击）
     */
    public DialogPlusBuilder setBind(boolean bind) {
        this.bind = bind;
        return this;
    }

    public DialogPlusBuilder setContentWidth(int width) {
        this.contentWidth = width;
        return this;
    }

    public DialogPlusBuilder setContentHeight(int height) {
        this.contentHeight = height;
        return this;
    }

    /**
     * 遮罩背景
     */
    public DialogPlusBuilder setOverlayBackgroundResource(int resource) {
        this.overlayBackgroundResource = resource;
        return this;
    }

    /**
     * 内容背景（颜色资源时可配合 setContentBackgroundCorner 做圆角）
     */
    public DialogPlusBuilder setContentBackgroundResource(int resource) {
        this.contentBackgroundResource = resource;
        return this;
    }

    public DialogPlusBuilder setContentBackgroundCorner(int corner) {
        this.contentBackgroundCorner = corner;
        return this;
    }

    public DialogPlusBuilder setMargin(int left, int top, int right, int bottom) {
        margin[0] = left;
        margin[1] = top;
        margin[2] = right;
        margin[3] = bottom;
        return this;
    }

    public DialogPlusBuilder setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        return this;
    }

    /**
     * 遮罩层相对窗口的边距
     */
    public DialogPlusBuilder setOutMostMargin(int left, int top, int right, int bottom) {
        outMostMargin[0] = left;
        outMostMargin[1] = top;
        outMostMargin[2] = right;
        outMostMargin[3] = bottom;
        return this;
    }

    /**
     * 这些id的View不设置对话框的点击监听
     */
    public DialogPlusBuilder setIgnoreIds(int... ids) {
        // The array is stored as given, not copied; if a caller passes an existing array and
        // changes it later, this setting changes too.
        this.ignoreIds = ids;
        return this;
    }

    public DialogPlusBuilder setOnClickListener(OnClickListener listener) {
        this.onClickListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public DialogPlusBuilder setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    /**
     * Can be called more than once; each call constructs a new DialogPlus from this same builder.
     */
    public DialogPlus create() {
        return new DialogPlus(this);
    }
}
