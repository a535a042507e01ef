/*
 * Static view helpers shared by the community, news and search tests. They find views by exact
 * text or by type, tap a list item, drag a pull-to-refresh control, and check the order of lines
 * in screen text. Both lookups walk the tree depth-first in child order and return the first
 * match; clickItem builds on text, and pull builds on first and Screens.settle.
 */
package com.evmetro.znj.union;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.Screens;

import java.lang.reflect.Field;

/**
 * 社区/资讯/搜索页面测试共用: 按文字或类型找看得见的视图, 点列表里的一项, 拉动列表, 查列表里的文字.
 */
public final class TestViews {

    /**
     * Only static helpers; never instantiated.
     */
    private TestViews() {
    }

    /** 文字正好是 text 的第一个看得见的 TextView (输入框除外), 没有时 null. */
    public static TextView text(View root, String text) {
        // Stopping at a view that is not VISIBLE skips its whole subtree, so nothing under a
        // hidden parent is returned even if its own flag is VISIBLE.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // EditText extends TextView, so without this check text typed into an input would match;
        // the compare is exact, so "龙井" does not match "西湖龙井明前茶".
        if (root instanceof TextView && !(root instanceof EditText) && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 第一个 cls 类型的视图 (不论是否看得见), 没有时 null. */
    public static <T extends View> T first(View root, Class<T> cls) {
        // Unlike text, this ignores visibility, so it can return a list that is not currently
        // shown.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 像用户那样点一个 ButterKnife 绑定的视图: 它的 DebouncingOnClickListener 点一次后关掉所有点击, 等主线程下一轮
     * 再打开; 前一个测试留下的关闭状态 (那一轮没跑) 在这里复位, 真机上用户两次点击之间总有这一轮.
     */
    public static void click(View view) throws Exception {
        // The flag is a static field of ButterKnife's listener, hence setBoolean on null. It is
        // forced back to true because a click made in this or an earlier test turned it off, and
        // the main-loop step that turns it back on may not have run.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        view.performClick();
    }

    /**
     * 像用户那样拉动 view 所在的下拉刷新控件后松手: dy 小于 0 时先把列表滚到底再往上拉 (加载下一页), 大于 0 往下拉
     * (刷新), 再等请求回来.
     */
    public static void pull(View view, float dy) throws InterruptedException {
        View refresh = view;
        // Precondition: view must sit inside a PullToRefreshBase, because the climb has no other
        // stop.
        while (!(refresh instanceof PullToRefreshBase)) {
            refresh = (View) refresh.getParent();
        }
        RecyclerView list = first(refresh, RecyclerView.class);
        // Only an upward drag on a list that has items scrolls first; putting the last item in
        // view lets the drag reach the load-more end.
        if (dy < 0 && list != null && list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Screens.settle();
        }
        // Every touch is placed at the control's centre, offset vertically only.
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // For dy = -600 the moves go to offsets 0, -40 and -600, and the release happens at -600;
        // the short first step already points in dy's direction before the full distance.
        float[] path = {0, Math.signum(dy) * 40, dy};
        // All events share one timestamp, used as both down time and event time.
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (float step : path) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y + step, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Waits so the refresh or next-page request can come back before the caller reads the
        // list.
        Screens.settle();
    }

    /** texts 里每行文字都正好出现一次, 并且依次排着. */
    public static void listedOnceInOrder(String texts, String... lines) {
        // at holds the index of the previous line. Each line must be found after it and only once
        // (indexOf equals lastIndexOf). For example, with texts "a\nb\n" and lines a, b: a is at
        // 0, which is greater than -1, and b is at 2, which is greater than 0. Matching is by
        // substring, so a line also passes when it sits inside a longer text line.
        int at = -1;
        for (String line : lines) {
            assertTrue(texts, texts.indexOf(line) > at && texts.indexOf(line) == texts.lastIndexOf(line));
            at = texts.indexOf(line);
        }
    }

    /** 点显示 text 的那一列表项 (RecyclerView 的直接子视图). */
    public static void clickItem(View root, String text) {
        // Precondition: the text must be visible inside a RecyclerView. The climb stops at the
        // RecyclerView's direct child, which is the item view, and that view is the one clicked.
        View view = text(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
