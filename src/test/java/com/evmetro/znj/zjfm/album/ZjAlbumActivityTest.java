/*
 * Tests the album screen, opened with albumId and albumType extras. The episode list, synopsis and
 * count come from the backend for each album id, and clicking an episode starts the audio detail
 * screen. Collecting needs login and then toggles. Login is the uid in the SharedPreferenceManager
 * singleton, which is reset to 0 after each test.
 */
package com.evmetro.znj.zjfm.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evmetro.znj.Screens;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.zjfm.ZjViews;
import com.evmetro.znj.zjfm.choice.ZjChoiceAudioDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZjAlbumActivityTest {

    private ZjAlbumActivity open() throws Exception {
        // Album 301 is the default used by most tests here.
        return open("301");
    }

    private ZjAlbumActivity open(String albumId) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("albumId", albumId);
        // albumType is fixed at "1" for every album opened here, including 701 to 703.
        intent.putExtra("albumType", "1");
        return Screens.start(ZjAlbumActivity.class, intent);
    }

    /** 专辑详情: 节目页签带集数, 节目列表和简介 (SynopsisFragment) 来自后端; 点一集进音频详情; 另一张专辑是它自己的. */
    @Test
    public void showsEpisodesAndSynopsisAndOpensEpisode() throws Exception {
        ZjAlbumActivity activity = open();
        String texts = Screens.texts(activity);
        // The tab label carries the episode count: 2 for album 301 and 60 for album 703.
        assertTrue(texts, texts.contains("节目 (2)"));
        assertTrue(texts, texts.contains("第二集 码头旧事"));
        assertTrue(texts, texts.contains("讲述城市街巷里的旧时光"));

        // clickRow clicks the RecyclerView item itself, so the row's click handling runs rather
        // than a listener on the text view.
        ZjViews.clickRow(activity.getWindow().getDecorView(), "第一集 老街的早晨");
        // This is the activity's shadow, so only Intents started by this activity are seen.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ZjChoiceAudioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("albumId"));
        assertEquals("3011", next.getStringExtra("episodeId"));

        // Each further album opens as a new activity. The negative checks show that one album's
        // episodes do not carry over to another.
        texts = Screens.texts(open("703"));
        assertTrue(texts, texts.contains("节目 (60)"));
        assertTrue(texts, texts.contains("第一篇 雨夜的信"));
        assertTrue(texts, texts.contains("每晚一篇美文"));
        assertTrue(texts, !texts.contains("第二集 码头旧事"));
        texts = Screens.texts(open("701"));
        assertTrue(texts, texts.contains("第一集 城墙根下") && texts.contains("第二集 巷口的裁缝铺"));
        assertTrue(texts, !texts.contains("第一集 老街的早晨"));
        texts = Screens.texts(open("702"));
        assertTrue(texts, texts.contains("跟着主播探店") && texts.contains("第一期 老字号小笼包"));
        assertTrue(texts, !texts.contains("第一集 老街的早晨"));
    }

    /** 没登录时收藏先去登录, 不发请求. */
    @Test
    public void collectWithoutLoginGoesToLogin() throws Exception {
        ZjAlbumActivity activity = open();
        // The click goes through ZjViews.click so that ButterKnife's debounce flag is open.
        ZjViews.assertGoesToLogin(() -> ZjViews.click(activity.findViewById(R.id.tv_album_collection)));
    }

    /** 登录后收藏: 请求成功提示添加收藏, 再点取消收藏. */
    @Test
    public void collectToggles() throws Exception {
        // Sets a nonzero uid before the screen opens; logout puts it back to 0.
        SharedPreferenceManager.instance().setUid(10086);
        ZjAlbumActivity activity = open();
        ZjViews.click(activity.findViewById(R.id.tv_album_collection));
        // Settle after each click so the toast read is that click's result. Without it, the second
        // assertion could still see the first toast.
        Screens.settle();
        assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
        ZjViews.click(activity.findViewById(R.id.tv_album_collection));
        Screens.settle();
        assertEquals("取消收藏！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The uid lives in a singleton that outlives the test, so it is reset to keep later tests
     * logged out.
     */
    @After
    public void logout() {
        SharedPreferenceManager.instance().setUid(0);
    }
}
