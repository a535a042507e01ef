/*
 * Runs the visitor list through an edit, a delete and an add. The list starts with two visitors.
 * saveAndReturn plays the editor's part: it starts VisitorAddOrEditActivity from the intent the
 * list launched and saves it with a new name and a fixed phone and ID. It then hands the editor's
 * result code and intent back to the list. After each step the test checks the adapter count and
 * the order of names in the rendered texts.
 */
package com.evmetro.znj.mine.settings.visitor;

import static com.evmetro.znj.mine.Clicks.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VisitorListActivityTest {

    /** 编辑页保存后把结果交回列表, 列表重新读 gdmm/list gdmmVisitor */
    private static void saveAndReturn(VisitorListActivity list, ShadowActivity.IntentForResult open, String name)
            throws Exception {
        // Starting the editor from the captured intent gives it the same extras, so when editing
        // it already holds the chosen visitor.
        VisitorAddOrEditActivity editor = Screens.start(VisitorAddOrEditActivity.class, open.intent);
        ((EditText) editor.findViewById(R.id.name_edittext)).setText(name);
        ((EditText) editor.findViewById(R.id.phone_edittext)).setText("13700137000");
        ((EditText) editor.findViewById(R.id.card_id_edittext)).setText("330106199203034567");
        click(editor.findViewById(R.id.save_tv));
        Screens.settle();
        // The editor's own result code and data are forwarded rather than a forced RESULT_OK, so a
        // refused save would reach the list as one.
        Shadows.shadowOf(list).receiveResult(open.intent, Shadows.shadowOf(editor).getResultCode(),
                Shadows.shadowOf(editor).getResultIntent());
        Screens.settle();
    }

    /**
     * 出行人列表 (gdmm/list gdmmVisitor): 编辑带着该出行人打开编辑页, 保存后列表读回改过的名字; 删除确认后去掉;
     * 添加的出行人排在后面, 删掉的不再回来.
     */
    @Test
    public void listsVisitorsEditsAndDeletes() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        VisitorListActivity activity = Screens.start(VisitorListActivity.class);
        // The adapter lives in the refreshable view inside the pull-to-refresh wrapper, not in the
        // wrapper itself.
        RecyclerView list = ((PullToRefreshRecyclerView) activity.findViewById(R.id.ptr_recycler_view)).getRefreshableView();
        assertEquals(2, list.getAdapter().getItemCount());
        String texts = Screens.texts(list);
        // Phones are shown grouped 3-4-4; for example, 13800138000 appears as 138 0013 8000.
        assertTrue(texts, texts.contains("张三\n138 0013 8000"));
        assertTrue(texts, texts.contains("李四"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit_tv).performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VisitorAddOrEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        VisitorInfo info = edit.intent.getParcelableExtra("INTENT_KEY_VISITOR_INFO");
        assertEquals("张三", info.getName());
        saveAndReturn(activity, edit, "张小三");
        assertEquals(2, list.getAdapter().getItemCount());
        // The first row now shows the new name and the fixed phone 13700137000, grouped as 137
        // 0013 7000. The count is still two, so the save replaced the row instead of adding one.
        assertTrue(Screens.texts(list), Screens.texts(list).startsWith("张小三\n137 0013 7000"));

        // Position 1 is the second visitor, and the count falls to one only after the dialog is
        // confirmed.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_tv).performClick();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("确定要删除该出行人吗？"));
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        assertEquals(1, list.getAdapter().getItemCount());

        click(activity.findViewById(R.id.add_btn_ll));
        // The add button starts the editor for a result with no visitor attached, and the same
        // helper completes the save.
        saveAndReturn(activity, Shadows.shadowOf(activity).getNextStartedActivityForResult(), "欧阳小梅");
        texts = Screens.texts(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The added visitor comes after the edited one, and the deleted one is not read back.
        assertTrue(texts, texts.startsWith("张小三") && texts.contains("欧阳小梅") && !texts.contains("李四"));
    }
}
