/*
 * Tests the nickname editor, started with the old name in KEY_EDIT_USER_INFO. save types a name,
 * clicks the toolbar's right text and settles. A valid name is returned as the result and stored
 * in SharedPreferenceManager, after which both the personal page and the mine tab read it. Names
 * that are too short, contain a space or contain a sensitive word leave the editor open and show a
 * toast naming the reason.
 */
package com.evmetro.znj.mine.mainpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditUserNameActivityTest {

    /** 如 NavigationUtil.toEditUserName: 原昵称放在 KEY_EDIT_USER_INFO. */
    private EditUserNameActivity start() throws Exception {
        return Screens.start(EditUserNameActivity.class, new Intent().putExtra("KEY_EDIT_USER_INFO", "城市听友"));
    }

    /**
     * The refusal test calls this several times on one activity. Each call replaces the whole text
     * before submitting.
     */
    private void save(Activity activity, String name) throws Exception {
        ((EditText) activity.findViewById(R.id.user_name)).setText(name);
        ((ToolbarActionbar) activity.findViewById(R.id.toolbar)).getRightText().performClick();
        Screens.settle();
    }

    /** 保存到 users/editName 后, 个人主页 (users/mainPage) 和 "我的" 页 (users/info 的 nickName) 都读到新昵称. */
    @Test
    public void savesNewName() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        EditUserNameActivity activity = start();
        assertTrue(Screens.texts(activity).contains("修改昵称\n"));
        assertEquals("城市听友", ((EditText) activity.findViewById(R.id.user_name)).getText().toString());
        save(activity, "西湖边的风");
        // The saved name comes back through the result intent under key_edit_user_info_back, for
        // the screen that opened the editor.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("西湖边的风", Shadows.shadowOf(activity).getResultIntent().getStringExtra("key_edit_user_info_back"));
        // The stored nickname is updated as well, which is where later screens can read it.
        assertEquals("西湖边的风", SharedPreferenceManager.instance().getNickName());
        assertTrue(activity.isFinishing());

        MyPageActivity page = Screens.start(MyPageActivity.class);
        assertEquals("西湖边的风", ((TextView) page.findViewById(R.id.me_nick_name)).getText().toString());
        MainActivity main = Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_MINE));
        assertEquals("西湖边的风", ((TextView) main.findViewById(R.id.user_info_nickname)).getText().toString());
    }

    /** 太短, 含空格, 含敏感词 (启动时从 gdmmSensitiveWord 同步) 的昵称不提交. */
    @Test
    public void badNamesAreRefused() throws Exception {
        EditUserNameActivity activity = start();
        // One character falls below the minimum of two.
        save(activity, "风");
        assertEquals("昵称不能少于2个字符", ShadowToast.getTextOfLatestToast());
        // The space check applies even when the length is valid.
        save(activity, "西湖 风");
        assertEquals("昵称不能包含空格", ShadowToast.getTextOfLatestToast());
        save(activity, "刷单返利达人");
        // The toast quotes the matched sensitive word, which is a substring of the name.
        assertEquals("内容包含敏感词“刷单返利”，请修改后提交", ShadowToast.getTextOfLatestToast());
        // None of the three refused names closed the editor.
        assertFalse(activity.isFinishing());
    }
}
