/*
 * Opens the motto editor the way the edit-profile screen does, by replaying the intent that screen
 * started for a result, and checks that the current motto is prefilled. It then checks three
 * things: the length cap, the refusal of a sensitive word, and a successful save. On a good save
 * the text comes back in the result and shows on the personal page while the nickname stays as it
 * was.
 */
package com.evmetro.znj.mine.mainpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.Clicks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MottoActivityTest {

    /**
     * 从编辑资料页 (EditMyPageActivity, 资料取自 users/mainPage) 点签名打开; 保存全部资料到 users/editInfo 后,
     * 个人主页读到新签名, 其它资料不变.
     */
    @Test
    public void savesMottoAndRefusesSensitiveOrLongText() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        EditMyPageActivity edit = Screens.start(EditMyPageActivity.class);
        Clicks.click(edit.findViewById(R.id.me_motto_box));
        MottoActivity activity = Screens.start(MottoActivity.class,
                Shadows.shadowOf(edit).getNextStartedActivityForResult().intent);
        EditText motto = activity.findViewById(R.id.motto);
        assertTrue(Screens.texts(activity).contains("个性签名\n"));
        assertEquals("爱听广播的本地人", motto.getText().toString());

        motto.setText("一二三四五六七八九十一二三四五六");
        // Sixteen characters are set but only fifteen remain, because the field cuts at the cap
        // and a toast explains why.
        assertEquals(15, motto.getText().length());
        assertEquals("个性签名不能超过15个字", ShadowToast.getTextOfLatestToast());

        motto.setText("周末刷单返利");
        ((ToolbarActionbar) activity.findViewById(R.id.toolbar)).getRightText().performClick();
        Screens.settle();
        assertEquals("内容包含敏感词“刷单返利”，请修改后提交", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the editor open, so the same activity is reused for the next
        // attempt.
        assertFalse(activity.isFinishing());

        motto.setText("慢慢走, 欣赏啊");
        ((ToolbarActionbar) activity.findViewById(R.id.toolbar)).getRightText().performClick();
        Screens.settle();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The new motto returns under the same result key the nickname editor uses.
        assertEquals("慢慢走, 欣赏啊", Shadows.shadowOf(activity).getResultIntent().getStringExtra("key_edit_user_info_back"));

        MyPageActivity page = Screens.start(MyPageActivity.class);
        assertEquals("慢慢走, 欣赏啊", ((TextView) page.findViewById(R.id.me_motto)).getText().toString());
        // The unchanged nickname shows that saving the motto kept the other profile fields.
        assertEquals("城市听友", ((TextView) page.findViewById(R.id.me_nick_name)).getText().toString());
    }
}
