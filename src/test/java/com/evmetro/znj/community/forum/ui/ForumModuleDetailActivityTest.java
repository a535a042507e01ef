/*
 * Tests the home page of forum 12, opened as user 10086: its header counts, pinned post and post
 * list, following and unfollowing, and posting. The effects of a new post are checked on the
 * counts, the community tabs, search, the user's page and the post detail. A post with a picture
 * is followed to the uploaded file's bytes and into the detail's HTML. The public post helper
 * fills in and submits the editor, and the goods discussion test uses it as well.
 */
package com.evmetro.znj.community.forum.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.Photos;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.community.search.ForumResultActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.ui.CommunityActivity;
import com.evmetro.znj.main.ui.CommunityActivityTest;
import com.evmetro.znj.main.ui.fragment.NewsFragmentTest;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.union.TestViews;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** 吧 (版块) 首页: 吧信息、置顶帖、帖子列表; 关注 (成功后页面重新取吧信息), 发帖. */
@RunWith(RobolectricTestRunner.class)
public class ForumModuleDetailActivityTest {

    private ForumModuleDetailActivity open() throws Exception {
        LoginManager.saveLoginUser(new Gson().fromJson("{\"uid\":10086}", UserInfo.class));
        return Screens.start(ForumModuleDetailActivity.class, new Intent().putExtra("intent_key_forum_id", "12"));
    }

    @Test
    public void showsForumTopPostAndPosts() throws Exception {
        ForumModuleDetailActivity activity = open();
        String texts = Screens.texts(activity);
        // Header texts: the forum name on its own line, 36 topics, and 4 posts today.
        assertTrue(texts, texts.contains("本地生活\n") && texts.contains("主题 36") && texts.contains("今日 4"));
        assertTrue(texts.contains("本版规则"));
        assertTrue(texts.contains("花友阿梅"));
        ((View) TestViews.text(activity.getWindow().getDecorView(), "本版规则").getParent()).performClick();
        // The row holding the rules title was clicked, not the text itself, and the intent it
        // started is read here.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8800, next.getIntExtra("forum_post_id", 0));
        texts = Screens.texts(Screens.start(ForumDetailActivity.class, next));
        assertTrue(texts, texts.contains("本版规则\n版主\n"));
        TestViews.clickItem(activity.getWindow().getDecorView(), "花市停车哪里方便");
        texts = Screens.texts(Screens.start(ForumDetailActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()));
        assertTrue(texts, texts.contains("花市停车哪里方便\n老李\n") && texts.contains("江滨公园北门有地下停车场"));
    }

    /** 关注: 重取吧信息后仍是已关注, 我关注的吧列出它; 取消关注两处都撤回. */
    @Test
    public void followIsKeptAndListedUntilUnfollowed() throws Exception {
        ForumModuleDetailActivity activity = open();
        TextView follow = activity.findViewById(R.id.tv_follow);
        TestViews.click(activity.findViewById(R.id.forum_follow_container));
        Screens.settle();
        // showedToast matches any toast shown so far, not only the latest one.
        assertTrue(ShadowToast.showedToast("关注成功"));
        assertEquals("已关注", follow.getText().toString());
        // The follow must also reach the followed-forum list that the community test reads, and
        // the unfollow must remove it from there.
        assertTrue(CommunityActivityTest.followedForums().contains("本地生活"));
        TestViews.click(activity.findViewById(R.id.forum_follow_container));
        Screens.settle();
        assertEquals("关注", follow.getText().toString());
        assertFalse(CommunityActivityTest.followedForums().contains("本地生活"));
    }

    /** 发帖: 吧的主题数、今日数加一 (社区的版块列表里也是), 新帖列在吧的最新发表、热门、搜索结果 (带吧名) 和我的主页的帖子里; 点开是它自己的帖子详情. */
    @Test
    public void newPostIsListedInItsForumHotAndSearch() throws Exception {
        ForumModuleDetailActivity activity = open();
        TestViews.click(activity.findViewById(R.id.rel_post_new_forum));
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditPostActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives the forum id 12 as a string under the forum_post_id key, along with
        // the forum name.
        assertEquals("12", next.getStringExtra("forum_post_id"));
        assertEquals("本地生活", next.getStringExtra("key_forum_name"));
        post(next, "江边新开了一家茶馆", "老板是本地人，茶很香");
        String texts = Screens.texts(activity);
        // The counts on the still-open page go from 36 topics and 4 today to 37 and 5 without the
        // page being reopened.
        assertTrue(texts, texts.contains("主题 37") && texts.contains("今日 5"));
        activity = open();
        assertTrue(Screens.texts(activity).contains("江边新开了一家茶馆\n老板是本地人，茶很香"));
        TestViews.clickItem(activity.getWindow().getDecorView(), "江边新开了一家茶馆");
        texts = Screens.texts(Screens.start(ForumDetailActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()));
        assertTrue(texts, texts.contains("本地生活\n江边新开了一家茶馆\n城市听友\n"));
        // Tab 0 of the community screen must list the new post, and tab 1 must show the forum row
        // with the new counts.
        texts = Screens.texts(Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 0)));
        assertTrue(texts, texts.contains("江边新开了一家茶馆"));
        texts = Screens.texts(Screens.start(CommunityActivity.class, new Intent().putExtra("tabIndex", 1)));
        assertTrue(texts, texts.contains("本地生活\n吃喝玩乐都在这里\n主题 37  今日 5"));
        texts = Screens.texts(Screens.start(ForumResultActivity.class, new Intent().putExtra("key_keyword", "茶馆")));
        assertTrue(texts, texts.contains("江边新开了一家茶馆") && texts.contains("本地生活"));
        // User 10086's page must show a post count of 22 and the new title as its own line.
        texts = Screens.texts(Screens.start(MyPageActivity.class, new Intent().putExtra("key_user_id", 10086)));
        assertTrue(texts, texts.contains("帖子(22)") && texts.contains("\n江边新开了一家茶馆\n"));
    }

    /** 带图发帖: 图先上传 (common/upload), 吧的帖子列表里新帖显示这张图, 它的地址答回上传的图; 点开的帖子详情正文后也有这张图. */
    @Test
    public void postedPictureIsListedAndServed() throws Exception {
        ForumModuleDetailActivity activity = open();
        TestViews.click(activity.findViewById(R.id.rel_post_new_forum));
        Screens.settle();
        EditPostActivity edit = Screens.start(EditPostActivity.class, Shadows.shadowOf(activity).getNextStartedActivity());
        ((ViewGroup) edit.findViewById(R.id.edit_post_images)).getChildAt(0).findViewById(R.id.image).performClick();
        // After the first image slot is tapped, Photos.choose supplies the picked file, which is
        // kept so its bytes can be compared later.
        File photo = Photos.choose(edit);
        ((EditText) edit.findViewById(R.id.edit_post_subject)).setText("湖边的早樱开了");
        ((EditText) edit.findViewById(R.id.edit_post_content)).setText("拍了一张给大家看看");
        edit.findViewById(R.id.edit_post_submit).performClick();
        Screens.settle();
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        activity = open();
        View item = NewsFragmentTest.itemWithText(activity.getWindow().getDecorView(), "湖边的早樱开了");
        String url = Photos.uri(item.findViewById(R.id.forum_item_image));
        // The picture URL shown in the list must serve exactly the bytes of the chosen file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Photos.fetch(url));
        TestViews.clickItem(activity.getWindow().getDecorView(), "湖边的早樱开了");
        ForumDetailActivity detail = Screens.start(ForumDetailActivity.class, Shadows.shadowOf(activity).getNextStartedActivity());
        String html = Shadows.shadowOf(TestViews.first(detail.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data;
        // The picture follows the body text as an img tag pointing at the same URL, and tapping it
        // opens image 0 through the JS bridge.
        assertTrue(html, html.contains("拍了一张给大家看看<img onclick=\"window.JS.openImage(0)\" src=\"" + url + "\"/>"));
    }

    /** 在帖子列表里屏蔽一个作者: 列表重取后不再有 TA 的帖子. */
    @Test
    public void shieldedAuthorsPostsLeaveTheList() throws Exception {
        ForumModuleDetailActivity activity = open();
        View item = NewsFragmentTest.itemWithText(activity.getWindow().getDecorView(), "花市停车哪里方便");
        // The list is kept before shielding so that its texts can still be read after the rows are
        // fetched again.
        View list = (View) item.getParent();
        item.findViewById(R.id.forum_item_shield).performClick();
        // Confirms the shield in the dialog; the settle after it lets the list reload.
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("年宵花市攻略"));
        // Every post by the shielded author must be gone, including the author's name, while other
        // authors' posts stay.
        assertFalse(texts, texts.contains("花市停车哪里方便") || texts.contains("老李"));
    }

    /** 在发帖页 (next 打开的) 填上标题和正文发出 */
    public static void post(Intent next, String subject, String content) throws Exception {
        // Starts the editor from the intent its caller captured, so any extras set there, such as
        // forum or goods data, are kept.
        EditPostActivity edit = Screens.start(EditPostActivity.class, next);
        ((EditText) edit.findViewById(R.id.edit_post_subject)).setText(subject);
        ((EditText) edit.findViewById(R.id.edit_post_content)).setText(content);
        edit.findViewById(R.id.edit_post_submit).performClick();
        // Settles so the submit request finishes before the success toast is checked; callers can
        // then look for the new post right away.
        Screens.settle();
        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
    }
}
