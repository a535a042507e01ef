package com.evmetro.znj.mine.mainpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.ToolbarActionbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MottoActivityTest {

    /** 如 NavigationUtil.toMotto: 原签名放在 KEY_EDIT_USER_INFO; 保存到 users/editInfo 后交回新签名. */
    @Test
    public void savesMottoAndRefusesSensitiveOrLongText() throws Exception {
        MottoActivity activity = Screens.start(MottoActivity.class,
                new Intent().putExtra("KEY_EDIT_USER_INFO", "听见城市"));
        EditText motto = activity.findViewById(R.id.motto);
        assertTrue(Screens.texts(activity).contains("个性签名\n"));
        assertEquals("听见城市", motto.getText().toString());

        motto.setText("一二三四五六七八九十一二三四五六");
        assertEquals(15, motto.getText().length());
        assertEquals("个性签名不能超过15个字", ShadowToast.getTextOfLatestToast());

        motto.setText("周末刷单返利");
        ((ToolbarActionbar) activity.findViewById(R.id.toolbar)).getRightText().performClick();
        Screens.settle();
        assertEquals("内容包含敏感词“刷单返利”，请修改后提交", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        motto.setText("慢慢走, 欣赏啊");
        ((ToolbarActionbar) activity.findViewById(R.id.toolbar)).getRightText().performClick();
        Screens.settle();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals("慢慢走, 欣赏啊", Shadows.shadowOf(activity).getResultIntent().getStringExtra("key_edit_user_info_back"));
        assertEquals("慢慢走, 欣赏啊", EditMyPageFragment.map.get("title"));
    }
}
