/*
 * Tests the add-visitor form. fill writes the name, phone and ID number into the three fields.
 * Clicking save then either finishes with RESULT_OK and the saved visitor in
 * INTENT_KEY_VISITOR_INFO, or refuses with a toast naming the problem. In the refusal test each
 * step has exactly one field wrong.
 */
package com.evmetro.znj.mine.settings.visitor;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VisitorAddOrEditActivityTest {

    /**
     * fill overwrites all three fields every time, so each refusal step starts from a fully known
     * form.
     */
    private void fill(Activity activity, String name, String phone, String cardId) {
        ((EditText) activity.findViewById(R.id.name_edittext)).setText(name);
        ((EditText) activity.findViewById(R.id.phone_edittext)).setText(phone);
        ((EditText) activity.findViewById(R.id.card_id_edittext)).setText(cardId);
    }

    /** 添加出行人: 保存到 gdmm/save gdmmVisitor, 把保存后的出行人作为结果交回列表. */
    @Test
    public void savesVisitorAndReturnsIt() throws Exception {
        VisitorAddOrEditActivity activity = Screens.start(VisitorAddOrEditActivity.class);
        assertTrue(Screens.texts(activity).contains("添加出行人"));
        fill(activity, "赵六", "13700137000", "11010519491231002X");
        click(activity.findViewById(R.id.save_tv));
        Screens.settle();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        VisitorInfo saved = Shadows.shadowOf(activity).getResultIntent().getParcelableExtra("INTENT_KEY_VISITOR_INFO");
        // Only a lower bound is checked, so any id the save assigns above 2 passes.
        assertTrue(saved.getVisitorId() > 2);
        assertEquals("赵六", saved.getName());
        assertTrue(activity.isFinishing());
    }

    /** 缺姓名 / 身份证号 / 手机号不对时不保存, 提示原因. */
    @Test
    public void incompleteFormIsRefused() throws Exception {
        VisitorAddOrEditActivity activity = Screens.start(VisitorAddOrEditActivity.class);
        // The name is empty while the phone and ID are valid, so the name is the only field at
        // fault.
        fill(activity, "", "13700137000", "11010519491231002X");
        click(activity.findViewById(R.id.save_tv));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        fill(activity, "王五", "13700137000", "");
        click(activity.findViewById(R.id.save_tv));
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        // Seven digits is too short for a mobile number, and the name and ID are filled, so only
        // the phone check can fail.
        fill(activity, "王五", "1370013", "11010519491231002X");
        click(activity.findViewById(R.id.save_tv));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The activity is still open after all three refusals, so none of them saved.
        assertFalse(activity.isFinishing());
    }
}
