/*
 * Robolectric tests for the radio station screen, which is opened by bcId. The file also holds
 * helpers that the other radio and post tests share. login saves a user read from JSON, and click
 * presses ButterKnife-bound buttons. row climbs from a text to its list row, clickIn and send act
 * on rows and comment bars, and assertPicture checks a detail picture. The tests cover posts and
 * tabs, the top player, text and sound comment dialogs, hold-to-record, and picture and sound
 * uploads. They also cover the header collapse with paging and each station's comment switch.
 * touch and swipe feed raw MotionEvents with x fixed at 5.
 */
package com.evmetro.znj.zjfm.radio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.Photos;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;
import com.evmetro.znj.zjfm.post_detail.other.ZjAudioManager;
import com.evmetro.znj.zjfm.post_detail.other.ZjMediaManager;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZjRadioStationActivityTest {

    /** 电台直播间: 由 ZjBridge / 节目列表经 ZjRadioStationActivity.start(context, bcId, "") 打开 */
    private ZjRadioStationActivity start(String bcId) throws Exception {
        Intent intent = new Intent().putExtra("bcId", bcId).putExtra("playId", "");
        return Screens.start(ZjRadioStationActivity.class, intent);
    }

    public static void login() throws Exception {
        // Saving the parsed UserInfo through LoginManager makes the app see a logged-in user;
        // tests that send comments or posts call this first.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/users/info.json")), "UTF-8");
        LoginManager.saveLoginUser(new Gson().fromJson(json, UserInfo.class));
    }

    /**
     * 点 ButterKnife 绑定的按钮. 它的防抖开关是静态的, 靠 post 到主线程的任务复原; 别的测试最后一次点击后
     * 主线程队列被清空时开关一直关着, 所以先打开, 点完让主线程跑一下.
     */
    public static void click(View view) {
        try {
            // The field is static, so it is set with a null target; a missing class or field fails
            // the test with an AssertionError.
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** 最近弹出的底部对话框里看得见的文字 */
    static String dialogTexts() {
        // Only the most recent dialog is read, so call this right after the wanted dialog opens.
        return Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** 列表里显示着 text 的那一行 */
    static View row(Activity activity, String text) {
        View view = ZjViews.find(activity.getWindow().getDecorView(), text);
        // Climbs parents until the view is a direct child of a RecyclerView, which is the item
        // view; the text must sit inside a RecyclerView item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** 点标签栏上的页签, 等它的列表加载 */
    static void tab(View root, String title) throws Exception {
        ((View) ZjViews.find(root, title).getParent()).performClick();
        Screens.settle();
    }

    /** 点那一行里的按钮 (如评论数), 等对话框的请求回来 */
    public static void clickIn(Activity activity, String text, int buttonId) throws Exception {
        // The button is looked up inside that row only, so the same id in other rows is not hit.
        row(activity, text).findViewById(buttonId).performClick();
        Screens.settle();
    }

    /** 电台的评论栏 (互动页签下面) 里写一句并按发送 */
    public static void send(View commentBar, String text) throws Exception {
        EditText input = commentBar.findViewById(R.id.et_input);
        input.setText(text);
        // The send editor action mimics the keyboard's send key; settling afterwards lets the
        // reply and the refreshed list appear before assertions.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.settle();
    }

    @Test
    public void showsStationWithPostsAndOpensAPost() throws Exception {
        ZjRadioStationActivity activity = start("11");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("浙江经济广播"));
        assertTrue(texts, texts.contains("每天早上的财经新闻和听众互动"));
        assertTrue(texts, texts.contains("主播小航"));
        assertTrue(texts, texts.contains("回顾(3)"));
        assertTrue(texts, texts.contains("今天的路况播报很及时"));
        assertTrue(texts, texts.contains("听众小丽：同感"));
        assertTrue(texts, texts.contains("2026-12-10 08:10"));

        ZjViews.clickRow(activity.getWindow().getDecorView(), "今天的路况播报很及时");
        Intent next = ZjViews.nextStarted();
        assertEquals(ZjInteractDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("bcId"));
        assertEquals("1", next.getStringExtra("commentStatus"));
        // The post reaches the detail as a serializable ZjForumPost extra, and its id "41" must
        // match the clicked row.
        assertEquals("41", ((ZjForumPost) next.getSerializableExtra("ZjForumPost")).getItemPostId());
        texts = Screens.texts(Screens.start(ZjInteractDetailActivity.class, next));
        assertTrue(texts, texts.contains("今天的路况播报很及时\n"));
        assertTrue(texts, texts.contains("Lv3"));
        assertTrue(texts, texts.contains("15阅读"));

        // 另一条帖子的详情是它自己的
        ZjViews.clickRow(activity.getWindow().getDecorView(), "听众老周");
        texts = Screens.texts(Screens.start(ZjInteractDetailActivity.class, ZjViews.nextStarted()));
        assertTrue(texts, texts.contains("想点一首老歌"));
        assertTrue(texts, texts.contains("Lv5"));
        assertTrue(texts, texts.contains("9阅读"));
        assertTrue(texts, !texts.contains("今天的路况播报很及时"));

        // 另一个电台的互动是它自己的
        texts = Screens.texts(start("12"));
        // Station "12" lists its own interactions, not those of station "11".
        assertTrue(texts, texts.contains("夜里开车听你们的节目很安心"));
        assertTrue(texts, !texts.contains("今天的路况播报很及时"));
    }

    /** 回顾页签列出往期节目, 顶部播放器播放第一期; 话题页签列出电台的话题 */
    @Test
    public void reviewAndTopicTabsAndTopPlayer() throws Exception {
        String url = "http://media.example/replay/1103.mp3";
        // The replay URL is given to ZjViews.playableUrls before the activity starts; the end of
        // the test expects the top player to play exactly this URL.
        ZjViews.playableUrls(url);
        ZjRadioStationActivity activity = start("11");
        // Tabs are found by their visible title, which for reviews includes the count.
        tab(activity.getWindow().getDecorView(), "回顾(3)");
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("回听\n浙江经济广播\n2026-12-09(07:00~09:00)"));
        assertTrue(texts, texts.contains("2026-12-07(07:00~09:00)"));
        tab(activity.getWindow().getDecorView(), "话题");
        texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("#你家附近哪条路最堵#\n已有88人查看话题"));
        assertTrue(texts, texts.contains("#上班路上听什么#\n已有46人查看话题"));

        ZjViews.click(activity.findViewById(R.id.radio_top_player).findViewById(R.id.iv_play));
        Screens.settle();
        assertEquals(url, ZjRadioPlayManager.getInstance().getPlayingUrl());
        assertTrue("没在播放", ZjRadioPlayManager.getInstance().isPlayIng());
        // The player comes from getInstance and is shared, so it is stopped to keep playback out
        // of later tests.
        ZjRadioPlayManager.getInstance().stop();
    }

    @Test
    public void commentsDialogListsRepliesAndCountsANewComment() throws Exception {
        login();
        ZjRadioStationActivity activity = start("11");
        // Tapping the comment count of post 41 opens its text comments dialog, which has no
        // hold-to-talk button.
        clickIn(activity, "今天的路况播报很及时", R.id.tv_comment_num);
        String texts = dialogTexts();
        assertTrue(texts, texts.contains("同感，今天准时到公司了"));
        assertTrue(texts, texts.contains("(1)"));
        assertTrue(texts, !texts.contains("按住 说话"));

        // 发表后回调里出的错 (如把宿主当成别的页面) 会让应用崩溃: 收集起来
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            send(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我也这么觉得");
        } finally {
            // Restored in finally even if sending throws, so later tests keep RxJava's default
            // handling.
            RxJavaPlugins.reset();
        }
        assertEquals("[]", crashes.toString());
        texts = dialogTexts();
        // One new comment takes the count from (1) to (2).
        assertTrue(texts, texts.contains("(2)"));
    }

    @Test
    public void soundPostOpensItsSoundComments() throws Exception {
        login();
        ZjRadioStationActivity activity = start("11");
        // This listener's post is a sound post, so its dialog has the hold-to-talk button and a 6s
        // voice reply but none of post 41's replies.
        clickIn(activity, "听众老周", R.id.tv_comment_num);
        String texts = dialogTexts();
        assertTrue(texts, texts.contains("按住 说话"));
        assertTrue(texts, texts.contains("听众小吴"));
        assertTrue(texts, texts.contains("6s"));
        assertTrue(texts, !texts.contains("同感，今天准时到公司了"));
    }

    /** 语音评论的按钮: 按住录音, 手指移出取消, 松开复原 */
    @Test
    public void soundButtonRecordsWhileHeld() throws Exception {
        login();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE);
        ZjRadioStationActivity activity = start("11");
        clickIn(activity, "听众老周", R.id.tv_comment_num);
        TextView button = ZjViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "按住 说话");
        // Down, then a move at the same y of 10 inside the button, shows the release-to-finish
        // label; moving to y -500, far above, switches to release-to-cancel.
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_MOVE, 10);
        assertEquals("松开结束", button.getText().toString());
        touch(button, MotionEvent.ACTION_MOVE, -500);
        assertEquals("松开取消", button.getText().toString());
        touch(button, MotionEvent.ACTION_UP, -500);
        assertEquals("按住说话", button.getText().toString());
    }

    /**
     * 带图发帖: 图先上传 (common/upload), 互动列表里新帖显示这张图, 它的地址答回上传的图;
     * 点开是它自己的互动详情: 0 阅读, 这张图按它的宽高 (64x48) 占满一行
     */
    @Test
    public void postedPictureIsListedAndServed() throws Exception {
        login();
        ZjRadioStationActivity activity = start("11");
        // click is used because the add button is ButterKnife-bound; the first child's image entry
        // then opens the picker that Photos.choose answers with a file.
        click(activity.findViewById(R.id.iv_add_other));
        ((ViewGroup) activity.findViewById(R.id.community_populate_layout)).getChildAt(0).findViewById(R.id.image).performClick();
        File photo = Photos.choose(activity);
        send(activity.findViewById(R.id.layout_bottom), "保俶塔下的晚霞");
        View image = ((ViewGroup) row(activity, "保俶塔下的晚霞").findViewById(R.id.my_post_item_imgs)).getChildAt(0);
        // The thumbnail's address is fetched, and its bytes must equal the chosen file's, so the
        // upload is served back unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Photos.fetch(Photos.uri(image)));

        ZjViews.clickRow(activity.getWindow().getDecorView(), "保俶塔下的晚霞");
        ZjInteractDetailActivity detail = Screens.start(ZjInteractDetailActivity.class, ZjViews.nextStarted());
        // A fresh post has 0 reads.
        assertTrue(Screens.texts(detail), Screens.texts(detail).contains("0阅读"));
        assertPicture(Photos.uri(image), ((ViewGroup) detail.findViewById(R.id.layout_content)).getChildAt(0));
    }

    /** 详情里的一张图: 地址是 url, 高按上传的图的宽高 (64x48) 随行宽 (屏宽减去左右 15dp) */
    public static void assertPicture(String url, View picture) {
        assertEquals(url, Photos.uri(picture));
        // Row width is screen width minus 30dp, 15dp on each side; height keeps the 64x48 ratio,
        // so a 300px width needs 300 * 48 / 64 = 225.
        int width = DensityUtils.getScreenWidthPixel(picture.getContext()) - DensityUtils.dpToPixel(picture.getContext(), 30);
        assertEquals(width * 48 / 64, picture.getLayoutParams().height);
    }

    /** 语音评论: 录下的文件先上传, 列表里新的一条点开播放的地址答回这份录音 */
    @Test
    public void recordedSoundCommentPlaysTheUploadedRecording() throws Exception {
        login();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.VIBRATE);
        // Every media source reports a 2000 ms duration and no preparation delay, so the player
        // accepts the uploaded URL under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ZjRadioStationActivity activity = start("11");
        clickIn(activity, "听众老周", R.id.tv_comment_num);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView button = ZjViews.find(dialog, "按住 说话");
        touch(button, MotionEvent.ACTION_DOWN, 10);
        touch(button, MotionEvent.ACTION_MOVE, 10);
        // Settling after the move lets recording begin, so getCurrentFilePath names the file in
        // use.
        Screens.settle();
        // 麦克风录下的内容
        byte[] recording = "#!AMR\n城市听友的语音".getBytes("UTF-8");
        // Known bytes overwrite the recorder's file before release, so the uploaded content can be
        // compared later.
        Files.write(Paths.get(ZjAudioManager.getInstance().getCurrentFilePath()), recording);
        touch(button, MotionEvent.ACTION_UP, 10);
        Screens.settle();

        // The new sound comment is found by its author's name and climbed up to its list row, as
        // row does.
        View sound = ZjViews.find(dialog, "城市听友");
        while (!(sound.getParent() instanceof RecyclerView)) {
            sound = (View) sound.getParent();
        }
        sound.findViewById(R.id.tv_sound_desc).performClick();
        Field source = DataSource.class.getDeclaredField("dataSource");
        source.setAccessible(true);
        // Robolectric keeps the source string in a private field of DataSource; reflection reads
        // it to get the URL the shared ZjMediaManager player was given.
        String url = (String) source.get(Shadows.shadowOf(ZjMediaManager.mPlayer).getDataSource());
        assertArrayEquals(recording, Photos.fetch(url));
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are 0 and x is fixed at 5; y is in the receiving view's
        // coordinates, and the event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 5, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** 手指从 from 拖到 to 再松开 */
    private static void swipe(View view, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, from);
        // Ten moves step evenly from from to to; for 100 to 200 they land at 110, 120, up to 200,
        // so the last move matches the up position.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, to);
        // Runs tasks posted during the gesture before the caller checks state.
        ShadowLooper.idleMainLooper();
    }

    /** 列表上滑先收起头部 (标题栏变白), 收到底才能上拉加载下一页; 滑回顶部再下滑, 头部展开, 又只能下拉 */
    @Test
    public void swipingTheListCollapsesTheHeaderAndPullingUpLoadsMore() throws Exception {
        ZjRadioStationActivity activity = start("11");
        View root = activity.getWindow().getDecorView();
        View pager = activity.findViewById(R.id.viewpager);
        AppBarLayout appBar = activity.mAppBarLayout;
        // The pull-to-refresh wrapper sits three parents above a row; it starts in pull-from-start
        // mode.
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) row(activity, "今天的路况播报很及时").getParent().getParent().getParent();
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
        // A 20px upward drag starting just inside the pager collapses the header only partly, and
        // in that middle state both pull directions are disabled.
        swipe(root, pager.getTop() + 3, pager.getTop() - 17);
        assertEquals(PullToRefreshBase.Mode.DISABLED, list.getMode());

        // Dragging far past the top collapses the header fully. The app bar moves up by its whole
        // scroll range, and the pager sits right below the toolbar and tabs, down to its parent's
        // bottom. The toolbar turns white and only pull-up is allowed.
        swipe(root, pager.getTop() + 3, -1000);
        assertEquals(-appBar.getTotalScrollRange(), appBar.getTop());
        assertEquals(activity.mZjToolbar.getBottom() + activity.mTab.getHeight(), pager.getTop());
        assertEquals(((View) pager.getParent()).getHeight(), pager.getBottom());
        assertEquals(Color.WHITE, ((ColorDrawable) activity.mZjToolbar.getBackground()).getColor());
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, list.getMode());

        // A 300px upward drag at the list end asks for the next page; the toast shows there is no
        // more, and refreshing must have ended.
        swipe(root, 350, 50);
        Screens.settle();
        assertEquals("没问下一页", "没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertTrue("下一页没回来", !list.isRefreshing());

        // A long downward drag scrolls back and expands the header: the app bar returns to top 0,
        // the toolbar becomes fully transparent, and pull-down is allowed again.
        swipe(root, 100, 3000);
        assertEquals(0, appBar.getTop());
        assertEquals(0, Color.alpha(((ColorDrawable) activity.mZjToolbar.getBackground()).getColor()));
        assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
    }

    @Test
    public void commentsNeedLogin() throws Exception {
        LoginManager.clearAll();
        ZjRadioStationActivity activity = start("11");
        // With login cleared, tapping a post's comment count must go to login.
        ZjViews.assertGoesToLogin(() -> row(activity, "今天的路况播报很及时").findViewById(R.id.tv_comment_num).performClick());
    }

    /** 评论栏: 空内容、超过 500 字、含敏感词不发, 先审后发的电台提示待审核, 关闭评论的电台不让发, 语音评论弹窗的录音按钮也被盖住 */
    @Test
    public void commentBarFollowsTheStationsCommentSwitch() throws Exception {
        login();
        ZjRadioStationActivity activity = start("12");
        View bar = activity.findViewById(R.id.layout_bottom);
        // Station "12" shows comments only after review; empty input is refused before anything is
        // sent.
        send(bar, "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.broadcast_video_live_msg_content_is_empty),
                ShadowToast.getTextOfLatestToast());
        // 501 copies of one character, one over the 500 limit; new char[501] holds only '\0', and
        // replace turns each into that character.
        send(bar, new String(new char[501]).replace('\0', '好'));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.broadcast_video_live_msg_content_is_over_length),
                ShadowToast.getTextOfLatestToast());
        // The sensitive word is filled into the message format, so the expected toast names it.
        send(bar, "今晚不赌博");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_submit_error_sensitive_word, "赌博"),
                ShadowToast.getTextOfLatestToast());
        send(bar, "晚上好");
        assertEquals("评论已提交，审核通过后显示", ShadowToast.getTextOfLatestToast());

        // Station "13" has comments switched off: the bar refuses to send, and its sound comment
        // dialog shows a covering view over the record button.
        activity = start("13");
        send(activity.findViewById(R.id.layout_bottom), "还能留言吗");
        assertEquals("当前内容暂不支持评论", ShadowToast.getTextOfLatestToast());
        clickIn(activity, "听众小陈", R.id.tv_comment_num);
        View cover = ShadowDialog.getLatestDialog().findViewById(R.id.view_unable);
        assertEquals(View.VISIBLE, cover.getVisibility());
    }
}
