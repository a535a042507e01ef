/*
 * Tests address management: adding, editing, deleting, and a save that is refused. Robolectric
 * does not run started activities, so edit() takes the intent the manage screen started for a
 * result, starts the editor with it, and runs an Editing action on it. It then returns the
 * editor's result code to the manage screen, which reloads its list from the stub. Each test signs
 * in with uid 10086.
 */
package com.evmetro.znj.mine.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {

    /** 在编辑页 (由管理页打开) 做 action, 把结果交回管理页, 它重新读 gdmm/list gdmmUserAddress */
    private static void edit(AddressManageActivity manage, Editing action) throws Exception {
        // A click that opens the editor must come first; otherwise there is no pending intent and
        // the call returns null.
        ShadowActivity.IntentForResult open = Shadows.shadowOf(manage).getNextStartedActivityForResult();
        AddressAddOrEditActivity editor = Screens.start(AddressAddOrEditActivity.class, open.intent);
        action.on(editor);
        Screens.settle();
        // Only the result code is returned; the data is null, so the manage screen has to reload
        // from the backend.
        Shadows.shadowOf(manage).receiveResult(open.intent, Shadows.shadowOf(editor).getResultCode(), null);
        Screens.settle();
    }

    /**
     * A custom interface lets the lambdas throw checked exceptions.
     */
    private interface Editing {
        void on(Activity editor) throws Exception;
    }

    /** 新增 (选省市区, 设为默认, 原来的默认地址不再默认), 编辑, 删除收货地址: 每次回到管理页, 列表都是后端留下的样子 */
    @Test
    public void addedEditedAndDeletedAddressesShowSoInTheList() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        AddressManageActivity manage = Screens.start(AddressManageActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) manage.findViewById(R.id.mine_list)).getRefreshableView();
        // The stub starts with exactly one saved address.
        assertEquals(1, list.getAdapter().getItemCount());

        ((ToolbarActionbar) manage.findViewById(R.id.toolbar)).getRightText().performClick();
        edit(manage, editor -> {
            ((EditText) editor.findViewById(R.id.address_name)).setText("慕容小北");
            ((EditText) editor.findViewById(R.id.address_mobile)).setText("13500135000");
            ((EditText) editor.findViewById(R.id.address_detail)).setText("保俶路 18 号");
            // Marks the new address as default, which clears the default mark from the old one.
            editor.findViewById(R.id.address_default).performClick();
            editor.findViewById(R.id.address_region).performClick();
            // The region picker asks for province, then city, then district in turn, and each time
            // the first item is chosen.
            for (int level = 0; level < 3; level++) {
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            }
            editor.findViewById(R.id.address_save).performClick();
        });
        String texts = Screens.texts(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The new default address is listed first, followed by the old one.
        assertTrue(texts, texts.startsWith("慕容小北  13500135000\n浙江省杭州市西湖区保俶路 18 号\n默认\n张三"));
        assertFalse(texts, texts.contains("文三路 90 号\n默认"));

        // Tapping the first row opens the editor for that address.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        edit(manage, editor -> {
            ((EditText) editor.findViewById(R.id.address_detail)).setText("保俶路 20 号");
            editor.findViewById(R.id.address_save).performClick();
        });
        texts = Screens.texts(list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts, texts.startsWith("慕容小北  13500135000\n浙江省杭州市西湖区保俶路 20 号"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        edit(manage, editor -> {
            editor.findViewById(R.id.address_delete).performClick();
            // Settling lets the delete confirmation dialog appear before its confirm button is
            // pressed.
            Screens.settle();
            editor.findViewById(R.id.dialod_confirm_tv).performClick();
        });
        texts = Screens.texts(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts, texts.startsWith("张三  13800138000") && !texts.contains("慕容小北"));
    }

    /** 只选了省, 关掉选市的对话框就保存: 提示选择地区, 什么也不存 */
    @Test
    public void anAddressWithOnlyAProvinceIsNotSaved() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        AddressManageActivity manage = Screens.start(AddressManageActivity.class);
        ((ToolbarActionbar) manage.findViewById(R.id.toolbar)).getRightText().performClick();
        edit(manage, editor -> {
            ((EditText) editor.findViewById(R.id.address_name)).setText("慕容小北");
            ((EditText) editor.findViewById(R.id.address_mobile)).setText("13500135000");
            ((EditText) editor.findViewById(R.id.address_detail)).setText("保俶路 18 号");
            editor.findViewById(R.id.address_region).performClick();
            // Only the province is chosen; the city dialog is then dismissed without a choice.
            Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            editor.findViewById(R.id.address_save).performClick();
            // The assertion runs inside the action, while the editor is still in front.
            assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        });
        RecyclerView list = ((PullToRefreshRecyclerView) manage.findViewById(R.id.mine_list)).getRefreshableView();
        // The list still holds only the original address.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
