/*
 * Tests the traveller picker dialog on the pay screen for a ticket-type order of 2 items. The open
 * helper starts PayActivity for goods 501 with type 3 and a date, taps the add-traveller button,
 * and returns the dialog found by its tag. It hands the activity back through a one-item array,
 * because a method returns only one value. One test checks two travellers and confirms them into
 * the order's list. The other adds a traveller through the visitor editor and sees the dialog's
 * list grow from 2 to 3.
 */
package com.evmetro.znj.locallife.pay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.mine.Clicks;
import com.evmetro.znj.mine.settings.visitor.VisitorAddOrEditActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SelectingTravellersDialogFragmentTest {

    /** 门票类商品 (联系人 + 游客, intent_key_type 3) 买 2 张的确认订单页, 点 "添加游客" 打开出行人选择 */
    private static SelectingTravellersDialogFragment open(PayActivity[] host) throws Exception {
        // Uses the same goods file as PayActivityTest; the count of 2 given here matches the limit
        // of 2 travellers the dialog shows.
        String json = new String(Files.readAllBytes(
                Paths.get("stubs/server/data/gdmm/invoke/gdmmGoods/findById/goodsId=501.json")), "UTF-8");
        ProductDetailInfo info = new Gson().fromJson(json, ProductDetailInfo.class);
        // The date goes in intent_key_checked_string; apart from type and date, the extras match
        // buyNow(false) except that intent_key_boolean is not set.
        Intent intent = new Intent()
                .putParcelableArrayListExtra("intent_key_order_list", info.convertProductToOrderList(info, "250g", 2))
                .putExtra("intent_key_from", 1)
                .putExtra("intent_key_source", "GOODS")
                .putExtra("intent_key_physical", false)
                .putExtra("intent_key_type", 3)
                .putExtra("intent_key_checked_string", "2026-12-20");
        PayActivity activity = Screens.start(PayActivity.class, intent);
        activity.findViewById(R.id.order_tourist_iv_add).performClick();
        // Settling lets the dialog fragment be added before it is looked up by its tag.
        Screens.settle();
        // The activity is handed back through host[0] for the caller to use.
        host[0] = activity;
        return (SelectingTravellersDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(SelectingTravellersDialogFragment.DIALOG_TAG);
    }

    @Test
    public void choosesTwoTravellersForTheOrder() throws Exception {
        PayActivity[] host = new PayActivity[1];
        SelectingTravellersDialogFragment dialog = open(host);
        PayActivity activity = host[0];
        assertTrue(Screens.texts(dialog.getView()).contains("最多可选择2位出行人"));
        RecyclerView list = dialog.mPtr.getRefreshableView();
        // The backend lists two saved travellers.
        assertEquals(2, list.getAdapter().getItemCount());

        // The list is measured and laid out by hand at 1000 by 2000 so its view holders exist;
        // without a layout, findViewHolderForAdapterPosition has none to return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chk).performClick();
        // OK copies the two checked travellers into the order's tourist list on the pay screen.
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        Screens.settle();
        String texts = Screens.texts(activity.findViewById(R.id.order_tourist_list));
        assertTrue(texts, texts.contains("张三"));
        assertTrue(texts, texts.contains("李四"));
    }

    /** 在选择框里添加出行人: 保存后选择框重新读出行人 (gdmm/list gdmmVisitor), 新的人在列表里 */
    @Test
    public void addedTravellerIsListed() throws Exception {
        PayActivity[] host = new PayActivity[1];
        SelectingTravellersDialogFragment dialog = open(host);
        Clicks.click(dialog.getView().findViewById(R.id.add_traveller));
        // Add traveller starts the editor for a result from the host activity, so the request is
        // read from the host's shadow.
        ShadowActivity.IntentForResult add = Shadows.shadowOf(host[0]).getNextStartedActivityForResult();
        VisitorAddOrEditActivity editor = Screens.start(VisitorAddOrEditActivity.class, add.intent);
        ((EditText) editor.findViewById(R.id.name_edittext)).setText("司马小雨");
        ((EditText) editor.findViewById(R.id.phone_edittext)).setText("13600136000");
        ((EditText) editor.findViewById(R.id.card_id_edittext)).setText("330106199505056789");
        Clicks.click(editor.findViewById(R.id.save_tv));
        Screens.settle();
        // The editor's result intent is delivered to the host with RESULT_OK, as the system would.
        Shadows.shadowOf(host[0]).receiveResult(add.intent, Activity.RESULT_OK, Shadows.shadowOf(editor).getResultIntent());
        Screens.settle();
        RecyclerView list = dialog.mPtr.getRefreshableView();
        // Receiving the result makes the dialog read the travellers again, so it now has three
        // rows.
        assertEquals(3, list.getAdapter().getItemCount());
        // The list is laid out again so the new row is bound before its text is read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertTrue(Screens.texts(list), Screens.texts(list).contains("司马小雨"));
    }
}
