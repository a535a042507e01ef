/*
 * Static helpers shared by zjfm screen tests. They find a visible TextView by exact text with a
 * depth-first search, and click it or the RecyclerView row that holds it. They also wait for the
 * main thread and read the next started Intent. Others prepare Robolectric for login redirects,
 * popups, ButterKnife clicks and playable media. Several helpers call Screens.settle, so that
 * requests started by a click are answered before the caller checks results.
 */
package com.evmetro.znj.zjfm;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.zjfm.view.ZjPlayAudioService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * zjfm 各页面测试共用: 按文字找到看得见的视图, 点它所在的列表行 (或它自己).
 */
public final class ZjViews {

    private ZjViews() {
    }

    /** 第一个文字等于 text 的看得见的 TextView. */
    public static TextView find(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("屏幕上没有: " + text, found);
        return found;
    }

    /**
     * Pre-order depth-first search. A view that is not VISIBLE prunes its whole subtree, and the
     * first match in child order wins, so of two visible views with the same text the earlier one
     * in the tree is returned.
     */
    private static TextView search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares with the CharSequence, so styled text can still match. The whole
        // text must be equal; a substring does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = search(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 点文字所在的列表行; 不在列表里时点文字本身. */
    public static void clickRow(View root, String text) {
        View view = find(root, text);
        View row = view;
        // Walks up until the parent is a RecyclerView or is not a View at all (the top of the
        // hierarchy). If a RecyclerView was reached, row is its direct child, the item view.
        // Otherwise the original text view is clicked.
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        (row.getParent() instanceof RecyclerView ? row : view).performClick();
    }

    /** 下一个被启动的页面 (等主线程处理完点击引起的请求). */
    public static Intent nextStarted() throws InterruptedException {
        Screens.settle();
        // Reads from the application's shadow, not an activity's, so Intents started from any
        // context are seen. Each call removes the Intent it returns, and returns null when none is
        // queued.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** 没登录时 click 把用户带到登录页 (一键登录的替身拒绝, 应用转到手机号登录页). */
    public static void assertGoesToLogin(Runnable click) throws InterruptedException {
        // READ_PHONE_STATE is granted before the click, so the redirect this checks is the one
        // taken with that permission held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        click.run();
        Intent next = nextStarted();
        assertNotNull("没有启动登录页", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 下拉刷新列表 (R.id.pull_to_recycler_view) 里的列表. */
    public static RecyclerView list(View root) {
        PullToRefreshRecyclerView refresh = root.findViewById(R.id.pull_to_recycler_view);
        // getRefreshableView returns the wrapped RecyclerView. A root without
        // pull_to_recycler_view gives null here and a NullPointerException.
        return refresh.getRefreshableView();
    }

    /** 点最近弹出的 PopupWindow 里文字为 text 的一项, 等它引起的请求回来. */
    public static void clickInPopup(String text) throws InterruptedException {
        // Only the most recently shown PopupWindow is searched, so the caller must open it first,
        // for example through a row's more icon.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(popup.getContentView(), text).performClick();
        Screens.settle();
    }

    /**
     * 点 ButterKnife 绑定的视图. 它的防连点开关是静态的, 由点击时 post 的任务打开; 上一个测试结束时
     * 主线程队列被清掉, 开关可能还关着, 先打开它.
     */
    public static void click(View view) {
        try {
            // Reaches the private static field by reflection. If the field is missing, the failure
            // becomes an AssertionError that fails the test.
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The target is null because the field is static.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** 让应用绑定到播放服务, 并让这些地址能播 (各一小时). */
    public static void playableUrls(String... urls) {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly, and its binder is registered for an Intent equal to
        // bind. A bindService call with such an Intent gets this binder.
        ZjPlayAudioService service = Robolectric.buildService(ZjPlayAudioService.class).create().get();
        Intent bind = new Intent(app, ZjPlayAudioService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, ZjPlayAudioService.class), service.onBind(bind));
        for (String url : urls) {
            // Each URL gets media info with a duration of 3600000 ms (one hour) and a preparation
            // delay of 0, so ShadowMediaPlayer knows how to prepare it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url)),
                    new ShadowMediaPlayer.MediaInfo(3600000, 0));
        }
    }
}
