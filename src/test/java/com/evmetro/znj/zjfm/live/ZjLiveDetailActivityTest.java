/*
 * Robolectric tests for the live room screen, started directly with an intent carrying liveId and
 * pageType. They check the room name and comments from the backend, and the shopping cart fragment
 * opened from the goods icon. They also check that comments sent after logging in each appear
 * once, newest first, even after older comments are loaded.
 */
package com.evmetro.znj.zjfm.live;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.evmetro.znj.R;
import com.evmetro.znj.union.TestViews;
import com.evmetro.znj.Screens;
import com.evmetro.znj.zjfm.radio.ZjRadioStationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZjLiveDetailActivityTest {

    /** 直播详情: 直播间名和观众评论来自后端; 带货直播间点购物袋弹出商品列表 (ZjLiveShoppingCartFragment). */
    @Test
    public void showsRoomAndCommentsAndOpensGoods() throws Exception {
        Intent intent = new Intent();
        intent.putExtra("liveId", "401");
        intent.putExtra("pageType", 0);
        ZjLiveDetailActivity activity = Screens.start(ZjLiveDetailActivity.class, intent);
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("城市早新闻直播间"));
        assertTrue(texts, texts.contains("今天地铁二号线有点挤"));

        activity.findViewById(R.id.iv_goods_img).performClick();
        Screens.settle();
        // The cart is found by the fragment tag "live" after settling; the instanceof message
        // prints whatever was found if the check fails.
        Fragment cart = activity.getSupportFragmentManager().findFragmentByTag("live");
        assertTrue(String.valueOf(cart), cart instanceof ZjLiveShoppingCartFragment);
        String cartTexts = Screens.texts(cart.getView());
        assertTrue(cartTexts, cartTexts.contains("共2件商品"));
        assertTrue(cartTexts, cartTexts.contains("雨花茶礼盒\n直播间专享\n￥88.00"));
    }

    /** 登录后在直播间连发三条评论: 每条刷新后只出现一次, 新的在上; 上拉看更早的评论不再列出它们. */
    @Test
    public void sentCommentsEachAppearOnceAndNotAsOlder() throws Exception {
        // Logs in through the shared helper in ZjRadioStationActivityTest, so the comment bar may
        // send.
        ZjRadioStationActivityTest.login();
        Intent intent = new Intent();
        intent.putExtra("liveId", "401");
        intent.putExtra("pageType", 0);
        ZjLiveDetailActivity activity = Screens.start(ZjLiveDetailActivity.class, intent);
        String[] sent = {"主持人早上好", "晚高峰也请播报路况", "明早七点见"};
        for (String text : sent) {
            ZjRadioStationActivityTest.send(activity.findViewById(R.id.layout_bottom), text);
        }
        // Pulling the list by -600 loads older comments; the sent ones must not come back a second
        // time in that older page.
        TestViews.pull(activity.findViewById(R.id.pull_to_recycler_view), -600);
        TestViews.listedOnceInOrder(Screens.texts(activity), sent[2], sent[1], sent[0], "今天地铁二号线有点挤");
    }
}
