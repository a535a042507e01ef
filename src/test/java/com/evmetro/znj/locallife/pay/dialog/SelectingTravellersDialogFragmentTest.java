package com.evmetro.znj.locallife.pay.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SelectingTravellersDialogFragmentTest {

    /** 门票类商品 (联系人 + 游客, intent_key_type 3) 买 2 张, 在确认订单页点 "添加游客" */
    @Test
    public void choosesTwoTravellersForTheOrder() throws Exception {
        String json = new String(Files.readAllBytes(
                Paths.get("stubs/server/data/gdmm/invoke/gdmmGoods/findById/goodsId=501.json")), "UTF-8");
        ProductDetailInfo info = new Gson().fromJson(json, ProductDetailInfo.class);
        Intent intent = new Intent()
                .putParcelableArrayListExtra("intent_key_order_list", info.convertProductToOrderList(info, "250g", 2))
                .putExtra("intent_key_from", 1)
                .putExtra("intent_key_source", "GOODS")
                .putExtra("intent_key_physical", false)
                .putExtra("intent_key_type", 3)
                .putExtra("intent_key_checked_string", "2026-12-20");
        PayActivity activity = Screens.start(PayActivity.class, intent);

        activity.findViewById(R.id.order_tourist_iv_add).performClick();
        Screens.settle();
        SelectingTravellersDialogFragment dialog = (SelectingTravellersDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(SelectingTravellersDialogFragment.DIALOG_TAG);
        assertTrue(Screens.texts(dialog.getView()).contains("最多可选择2位出行人"));
        RecyclerView list = dialog.mPtr.getRefreshableView();
        assertEquals(2, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chk).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chk).performClick();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        Screens.settle();
        String texts = Screens.texts(activity.findViewById(R.id.order_tourist_list));
        assertTrue(texts, texts.contains("张三"));
        assertTrue(texts, texts.contains("李四"));
    }
}
