/*
 * Binds union news rows and shows each publish time relative to a server time that is set
 * beforehand.
 */
package com.evmetro.znj.union.news;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.union.news.bean.NewsInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 联盟资讯列表：标题、来源、发布时间（按服务器时间显示为“几分钟前”等）和预览图
 */
public class UnionNewsAdapter extends BaseQuickAdapter<NewsInfo, BaseViewHolder> {

    /**
     * Server time in seconds. A value of 0 means unknown, and then every row shows the full date
     * and time.
     */
    private long mServerTime;

    public UnionNewsAdapter(List<NewsInfo> data) {
        super(R.layout.item_news_article, data);
    }

    /**
     * @param serverTime 服务器时间（秒）
     */
    public void setServerTime(String serverTime) {
        try {
            mServerTime = Long.parseLong(serverTime);
        } catch (NumberFormatException e) {
            // Null and non-numeric input both end up here.
            mServerTime = 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsInfo item) {
        helper.setText(R.id.news_article_title, item.getTitle());
        helper.setText(R.id.news_article_source, item.getSource());
        helper.setText(R.id.news_article_time, getShowTime(item.getCreateTime()));
        SimpleDraweeView image = helper.getView(R.id.news_article_image);
        image.setImageURI(item.getPreviewImage());
    }

    private String getShowTime(String createTime) {
        long time;
        try {
            time = Long.parseLong(createTime);
        } catch (NumberFormatException e) {
            // A time that is not a number is shown as it came, and null is shown as an empty
            // string.
            return createTime == null ? "" : createTime;
        }
        long diff = mServerTime - time;
        // An unknown server time, or a publish time later than the server time, falls back to the
        // date with hour and minute.
        if (mServerTime <= 0 || diff < 0) {
            return TimeUtils.converToDateStr(time, "yyyy-MM-dd HH:mm");
        }
        // Example: server time 10000 and created 9700 give diff 300, shown as 5 minutes ago. Diff
        // 5400 gives 1 hour ago by integer division. Diff 86400 or more shows only the date.
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        }
        return TimeUtils.converToDateStr(time, "yyyy-MM-dd");
    }
}
