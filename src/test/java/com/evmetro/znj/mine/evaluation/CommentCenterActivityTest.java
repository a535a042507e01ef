/*
 * Checks the comment centre's three tabs (waiting, done, awaiting follow-up) as user 10086. One
 * test follows a waiting order into the post-comment screen and checks the extras it carries.
 * Another posts a comment with a chosen photo, reopens the centre and checks that the order moved
 * from waiting to done; it then reads the stored image URL through the user service and decodes
 * the image. The last test deletes the only done order through a confirm dialog. The list helper
 * reaches each tab's RecyclerView through the fragments held by the activity's tabPagerAdapter.
 */
package com.evmetro.znj.mine.evaluation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.Photos;
import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.PostCommentActivity;
import com.evmetro.znj.util.RetrofitManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CommentCenterActivityTest {

    /**
     * Takes the fragment at the given tab index and unwraps its bill_list pull-to-refresh view to
     * the inner RecyclerView. getView is null until the fragment has built its view, so call this
     * only on a started activity.
     */
    private static RecyclerView list(CommentCenterActivity activity, int tab) {
        return ((PullToRefreshRecyclerView) activity.tabPagerAdapter.getItem(tab).getView()
                .findViewById(R.id.bill_list)).getRefreshableView();
    }

    /** 待评价 (gdmmOrder status 6) 的数量在标签上, 点订单去评价页, 带着订单商品. */
    @Test
    public void waitingOrdersOpenPostComment() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        CommentCenterActivity activity = Screens.start(CommentCenterActivity.class);
        String texts = Screens.texts(activity);
        // The tab label carries the waiting count, two here, matching the two rows below.
        assertTrue(texts, texts.contains("待评价(2)"));
        RecyclerView waiting = list(activity, 0);
        assertEquals(2, waiting.getAdapter().getItemCount());
        assertTrue(texts, texts.contains("龙井新茶 250g\n"));
        // A multi-item order is shown by its first goods name plus the item count.
        assertTrue(texts, texts.contains("双人下午茶套餐 等2件商品"));
        assertTrue(texts, texts.contains("去评价"));

        // Row 1 is the two-item order 7202, so the intent must carry that id and both order items
        // as a parcelable list.
        waiting.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent post = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PostCommentActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(7202, post.getIntExtra("intent_key_order_id", 0));
        ArrayList<OrderItem> items = post.getParcelableArrayListExtra("intent_key_order_list");
        assertEquals(2, items.size());
        // The default passed here is true, so the check fails if the additional-evaluation extra
        // is missing, not only if it is true.
        assertFalse(post.getBooleanExtra("intent_key_additional_evaluation", true));
    }

    /**
     * 评价页带一张图提交 (图先上传, gdmm/save gdmmComment orderId aids) 后再进评价中心: 评过的订单不在待评价里, 在已评价里,
     * 标签的数量少一; 点它看评价详情 (gdmm/list gdmmComment orderId): 这条评价带着一张图, 图的地址答回上传的图.
     */
    @Test
    public void postedCommentTakesTheOrderOutOfWaiting() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        CommentCenterActivity activity = Screens.start(CommentCenterActivity.class);
        // Row 1 is again order 7202. Its started intent is replayed into a real
        // PostCommentActivity.
        list(activity, 0).findViewHolderForAdapterPosition(1).itemView.performClick();
        PostCommentActivity post = Screens.start(PostCommentActivity.class, Shadows.shadowOf(activity).getNextStartedActivity());
        ((ViewGroup) post.findViewById(R.id.post_comment_images)).getChildAt(0).findViewById(R.id.image).performClick();
        // Clicking the first image slot and then choosing a photo attaches one picture, which the
        // detail screen later counts as one image.
        Photos.choose(post);
        ((EditText) post.findViewById(R.id.post_comment_content)).setText("下午茶分量足, 咖啡豆也香");
        // A successful submit finishes the post screen, which the isFinishing check below relies
        // on.
        post.findViewById(R.id.post_comment_submit).performClick();
        Screens.settle();
        assertTrue(post.isFinishing());

        // A fresh instance is started so that counts and lists are read again rather than kept
        // from the first instance.
        activity = Screens.start(CommentCenterActivity.class);
        assertTrue(Screens.texts(activity).contains("待评价(1)"));
        String waiting = Screens.texts(list(activity, 0));
        assertTrue(waiting, waiting.contains("龙井新茶 250g"));
        assertFalse(waiting, waiting.contains("双人下午茶套餐"));
        String done = Screens.texts(list(activity, 1));
        // The done tab now holds the newly commented order plus one that was already done.
        assertTrue(done, done.contains("双人下午茶套餐") && done.contains("桂花糕礼盒"));

        list(activity, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        String detail = Screens.texts(Screens.start(CommentDetailActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()));
        // The detail screen shows only the comment text and an image count, so the URL cannot be
        // read from the view and is queried directly instead.
        assertTrue(detail, detail.contains("下午茶分量足, 咖啡豆也香\n[图片1张]"));
        // 详情页只显示图的张数: 按它的请求读出这张图的地址
        String url = RetrofitManager.getInstance().getUserService().queryOrderComments("gdmmComment", 7202)
                .blockingFirst().getData().get(0).getImgUrls().get(0);
        // A width of 64 shows that the URL serves an image that decodes, not just some bytes.
        byte[] image = Photos.fetch(url);
        assertEquals(64, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
    }

    /** 已评价 (status 7) 的订单长按确认后删除, 删空后显示空状态; 待追评 (status 8) 没有订单也是空状态. */
    @Test
    public void doneOrderIsDeletedAfterConfirm() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        CommentCenterActivity activity = Screens.start(CommentCenterActivity.class);
        RecyclerView done = list(activity, 1);
        // Before deleting, the done tab holds exactly one order.
        assertEquals(1, done.getAdapter().getItemCount());
        Screens.settle();
        // A long press opens the confirm dialog. Its confirm view is found through the activity
        // and clicked to go ahead with the delete.
        done.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Screens.settle();
        activity.findViewById(R.id.dialod_confirm_tv).performClick();
        Screens.settle();
        assertEquals(0, done.getAdapter().getItemCount());
        // With its last order deleted, the done tab shows the empty-state text. Tab 2 has no
        // orders at all and shows the same text.
        assertTrue(Screens.texts(activity.tabPagerAdapter.getItem(1).getView()).contains("暂无数据"));
        assertTrue(Screens.texts(activity.tabPagerAdapter.getItem(2).getView()).contains("暂无数据"));
    }
}
