/*
 * Drives the anchor detail screen under Robolectric and checks two things: the rendered text, read
 * as one joined string, and which activity each tap starts. Screens come from open(), which
 * defaults to anchor 901 and passes the id as the String extra anchorId. A follow-on page is
 * reached in two steps. First, expect() asserts the class of the next started intent. Then that
 * page is started from the same intent, so the extras the app set are kept. Login state is held in
 * the SharedPreferenceManager singleton and carries over between tests.
 */
package com.evmetro.znj.zjfm.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * 主播详情和它带出的页面: 动态/节目/资料三个页签 (ZjAnchorProgramFragment, ZjAnchorDataFragment),
 * 主播简介, 更多相册, 更多视频, 视频播放, 动态的全部评论.
 */
@RunWith(RobolectricTestRunner.class)
public class ZjAnchorDetailActivityTest {

    /** 登录状态存在跨测试的单例里, 每个测试后退出. */
    @After
    public void logout() {
        // A uid of 0 counts as logged out; followNeedsLoginThenToggles depends on it to reach the
        // login prompt before it logs in.
        SharedPreferenceManager.instance().setUid(0);
    }

    private ZjAnchorDetailActivity open() throws Exception {
        return open("901");
    }

    /**
     * The id goes in as a String extra, not an int, under the key anchorId.
     */
    private ZjAnchorDetailActivity open(String anchorId) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("anchorId", anchorId);
        return Screens.start(ZjAnchorDetailActivity.class, intent);
    }

    /**
     * Fails unless the next started intent targets cls, then returns that intent so the caller can
     * start the page with the extras the app built.
     */
    private static Intent expect(Class<?> cls) throws InterruptedException {
        Intent next = ZjViews.nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsAnchorAndTabsAndOpensInfo() throws Exception {
        ZjAnchorDetailActivity activity = open();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("1280人关注TA"));
        assertTrue(texts, texts.contains("《早安城市》主持人，陪你走过每个清晨"));
        // Joined texts separate views with newlines, so this checks that the four tab titles are
        // adjacent and in this order.
        assertTrue(texts, texts.contains("动态\n有货\n节目\n资料"));
        assertTrue(texts, texts.contains("今天的早安城市聊通勤，欢迎来互动"));
        assertTrue(texts, texts.contains("TA的相册"));
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        // The pager was just moved to index 2, the programs tab; settling lets that page fill
        // before its texts are read.
        Screens.settle();
        texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("TA的专辑\n老城故事"));
        assertTrue(texts, texts.contains("TA的节目\n直播\n早安城市\n2026-12-10(07:00~09:00)"));

        ZjViews.click(activity.findViewById(R.id.head_top));
        // The info page must open from the very intent the header tap produced.
        ZjAnchorInfoActivity info = Screens.start(ZjAnchorInfoActivity.class, expect(ZjAnchorInfoActivity.class));
        String infoTexts = Screens.texts(info);
        assertTrue(infoTexts, infoTexts.contains("小雨\n《早安城市》主持人，陪你走过每个清晨"));

        // 另一位主播 (推荐主播列表里的林夕) 是她自己的资料, 没有小雨的动态
        texts = Screens.texts(open("903"));
        // Anchor 903 already shows 已关注 with no tap, and the dynamic text of anchor 901 must not
        // appear in its list.
        assertTrue(texts, texts.contains("2310人关注TA"));
        assertTrue(texts, texts.contains("《夜读时光》主播"));
        assertTrue(texts, texts.contains("已关注"));
        assertTrue(texts, !texts.contains("今天的早安城市聊通勤，欢迎来互动"));
    }

    /** 资料页: 更多相册 (3 张), 更多视频 (2 个), 点视频播放它. */
    @Test
    public void dataTabOpensPhotosVideosAndPlayer() throws Exception {
        ZjAnchorDetailActivity activity = open();
        ZjViews.find(activity.getWindow().getDecorView(), "TA的相册").performClick();
        Intent photos = expect(ZjAnchorMorePhotosActivity.class);
        // The photos page is opened with id 3001, not the 901 the detail screen was opened with.
        assertEquals("3001", photos.getStringExtra("anchorId"));
        ZjAnchorMorePhotosActivity photosPage = Screens.start(ZjAnchorMorePhotosActivity.class, photos);
        assertTrue(Screens.texts(photosPage).contains("主播相册"));
        // The count comes from the list adapter, so it includes rows that are not laid out.
        assertEquals(3, ZjViews.list(photosPage.getWindow().getDecorView()).getAdapter().getItemCount());

        ZjViews.find(activity.getWindow().getDecorView(), "TA的视频").performClick();
        ZjAnchorMoreVideoActivity videos = Screens.start(ZjAnchorMoreVideoActivity.class,
                expect(ZjAnchorMoreVideoActivity.class));
        RecyclerView list = ZjViews.list(videos.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the first row must start the player with that video's address under
        // intent_key_string.
        list.getChildAt(0).performClick();
        Intent play = expect(ZjAnchorPlayerActivity.class);
        assertEquals("https://media.app-two.example/anchor/901/v1.mp4", play.getStringExtra("intent_key_string"));
        ZjAnchorPlayerActivity player = Screens.start(ZjAnchorPlayerActivity.class, play);
        // The player is playing right after start, with no extra tap.
        assertTrue(((IjkVideoView) player.findViewById(R.id.video_view)).isPlaying());
    }

    /** 点一条动态看全部评论: 动态本身和后端的两条评论. */
    @Test
    public void dynamicOpensAllReplies() throws Exception {
        ZjAnchorDetailActivity activity = open();
        ZjViews.clickRow(activity.getWindow().getDecorView(), "今天的早安城市聊通勤，欢迎来互动");
        ZjAnchorReplysActivity replys = Screens.start(ZjAnchorReplysActivity.class,
                expect(ZjAnchorReplysActivity.class));
        String texts = Screens.texts(replys);
        assertTrue(texts, texts.contains("全部评论"));
        assertTrue(texts, texts.contains("今天的早安城市聊通勤，欢迎来互动"));
        assertTrue(texts, texts.contains("骑车上班的路过"));
    }

    /** 登录后评论一条动态: 后端回的评论 (带着发出的内容) 加在这条动态的评论里. */
    @Test
    public void commentOnADynamicAppearsUnderIt() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        ZjAnchorDetailActivity activity = open();
        // clickIn and send are helpers shared with ZjRadioStationActivityTest; here they target
        // the comment-count view in this dynamic's row and then the bottom input bar.
        ZjRadioStationActivityTest.clickIn(activity, "今天的早安城市聊通勤，欢迎来互动", R.id.tv_comment_num);
        ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_act_bottom), "明天聊聊早餐吧");
        String texts = Screens.texts(activity);
        // The comment is shown as the commenter's nickname, a full-width colon, then the sent
        // text.
        assertTrue(texts, texts.contains("城市听友：明天聊聊早餐吧"));
    }

    /**
     * 登录用户是主播 905: 在自己的主页发布纯文字动态, 动态列表重读后有它, 点开的全部评论只有它自己的 (还没有);
     * 在它的更多里删除, 重新打开主页也不再有它.
     */
    @Test
    public void publishedDynamicIsListedAndDeletedOneIsGone() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ZjAnchorDetailActivity activity = open("905");
        ((View) ZjViews.find(activity.getWindow().getDecorView(), "发布动态").getParent()).performClick();
        // The tap goes to the parent view of the 发布动态 label. The type chooser is then read from
        // the most recently shown dialog.
        ZjViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "纯文字").performClick();
        ZjPubDynamicActivity publish = Screens.start(ZjPubDynamicActivity.class, expect(ZjPubDynamicActivity.class));
        ((EditText) publish.findViewById(R.id.et_content)).setText("周末直播间见");
        ZjViews.find(publish.getWindow().getDecorView(), "发布").performClick();
        // Settle before reading texts, because the detail list is reloaded after publishing.
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("周末直播间见"));
        ZjViews.clickRow(activity.getWindow().getDecorView(), "周末直播间见");
        String replies = Screens.texts(Screens.start(ZjAnchorReplysActivity.class, expect(ZjAnchorReplysActivity.class)));
        // The reply page must show the new dynamic and none of the sample reply text.
        assertTrue(replies, replies.contains("周末直播间见") && !replies.contains("每天坐地铁听你的节目"));

        ZjRadioStationActivityTest.clickIn(activity, "周末直播间见", R.id.iv_more);
        ZjViews.clickInPopup("删除");
        // Reopening anchor 905 checks that the deletion lasts beyond the list on screen.
        assertTrue(!Screens.texts(open("905")).contains("周末直播间见"));
    }

    /** 主播录一段视频发动态: 发布页转屏重建后, 录好的视频还在; 离开发布页才删去这个临时文件. */
    @Test
    public void recordedVideoDraftSurvivesRotation() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // This ResolveInfo is registered for ACTION_VIDEO_CAPTURE in the shadow package manager,
        // so an intent for that action resolves under Robolectric.
        ResolveInfo recorder = new ResolveInfo();
        recorder.activityInfo = new ActivityInfo();
        recorder.activityInfo.packageName = "com.example.camera";
        recorder.activityInfo.name = "RecordActivity";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), recorder);
        ZjAnchorDetailActivity activity = open("905");
        ((View) ZjViews.find(activity.getWindow().getDecorView(), "发布动态").getParent()).performClick();
        ZjViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        ZjCameraActivity camera = Screens.start(ZjCameraActivity.class, expect(ZjCameraActivity.class));
        camera.findViewById(R.id.tv_record_video).performClick();
        Intent record = Shadows.shadowOf(camera).getNextStartedActivity();
        // No recorder runs here, so the test creates the output file itself. It goes in the app's
        // external files dir, named by the last path segment of the EXTRA_OUTPUT uri the camera
        // page sent.
        File video = new File(camera.getExternalFilesDir(null),
                ((Uri) record.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        assertTrue(video.createNewFile());
        // Hands RESULT_OK back for the record intent, as a recorder would after saving; the next
        // started intent must then be the publish page.
        Shadows.shadowOf(camera).receiveResult(record, Activity.RESULT_OK, null);

        // An ActivityController is used so the test can drive recreate and the teardown steps
        // itself.
        ActivityController<ZjPubDynamicActivity> publish =
                Robolectric.buildActivity(ZjPubDynamicActivity.class, expect(ZjPubDynamicActivity.class)).setup();
        // recreate acts like a configuration change such as rotation; the draft file must still
        // exist afterwards.
        publish.recreate();
        assertTrue(video.exists());
        // finish() first makes isFinishing true during destroy, which marks a real exit as
        // distinct from the recreate above; only then must the file be gone.
        publish.get().finish();
        publish.pause().stop().destroy();
        assertFalse(video.exists());
    }

    /** 关注: 没登录去登录; 登录后关注成功, 按钮变为已关注. */
    @Test
    public void followNeedsLoginThenToggles() throws Exception {
        ZjAnchorDetailActivity activity = open();
        // Run while logged out, the tap must lead to login rather than follow.
        ZjViews.assertGoesToLogin(() -> ZjViews.click(activity.findViewById(R.id.tv_attention)));

        SharedPreferenceManager.instance().setUid(10086);
        ZjViews.click(activity.findViewById(R.id.tv_attention));
        Screens.settle();
        // The toast must match exactly, including the full-width exclamation mark.
        assertEquals("关注成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.texts(activity).contains("已关注"));
    }
}
