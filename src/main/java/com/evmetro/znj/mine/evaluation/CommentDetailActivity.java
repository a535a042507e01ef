/*
 * Lists every comment on one order, using the paged-list base with pull-to-refresh only. Each row
 * merges the comment text, any follow-up and an image count into the title, and shows the time and
 * score beside it.
 */
package com.evmetro.znj.mine.evaluation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.mine.order.commment.list.GoodsCommentInfo;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * 订单的评价详情：intent_key_order_id
 */
public class CommentDetailActivity extends MinePagedListActivity<GoodsCommentInfo> {

    private int mOrderId;

    @Override
    protected void parserIntent() {
        // A missing extra yields 0, and 0 is then sent as the order id.
        mOrderId = getIntent().getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected String getTitleText() {
        return "评价详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-up loading stays off because request ignores page and rows and fetches the whole
        // comment list for the order.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected Observable<JsonCallback<List<GoodsCommentInfo>>> request(int page, int rows) {
        return RetrofitManager.getInstance().getUserService().queryOrderComments("gdmmComment", mOrderId);
    }

    @Override
    protected void bindItem(ItemHolder holder, GoodsCommentInfo item) {
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageURI(item.getAvatar());
        // Null content starts an empty builder, so a comment that has only a follow-up or images
        // still gets text. Example: content Good, follow-up Fine, two images gives Good, then
        // 追评：Fine, then [图片2张], each on its own line.
        StringBuilder content = new StringBuilder(item.getContent() == null ? "" : item.getContent());
        if (!TextUtils.isEmpty(item.getAppendContent())) {
            content.append("\n追评：").append(item.getAppendContent());
        }
        if (item.getImgUrls() != null && !item.getImgUrls().isEmpty()) {
            content.append("\n[图片").append(item.getImgUrls().size()).append("张]");
        }
        holder.title.setText(content);
        holder.desc.setText(TimeUtils.converToDateStr(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The score is shown as its number followed by 分.
        holder.extra.setText(item.getScore() + "分");
    }
}
