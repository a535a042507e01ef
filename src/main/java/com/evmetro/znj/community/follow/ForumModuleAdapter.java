/*
 * Binds forum module items into a fixed row layout: the logo URI, the name, the description, and
 * one line that joins the subject count and today's post count from two formatted string
 * resources.
 */
package com.evmetro.znj.community.follow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.znj.R;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 吧列表：图标、名称、简介、主题数与今日发帖数
 */
public class ForumModuleAdapter extends BaseQuickAdapter<ForumModuleChildItem, BaseViewHolder> {

    public ForumModuleAdapter() {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(R.layout.layout_forum_module_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumModuleChildItem item) {
        ((SimpleDraweeView) helper.getView(R.id.forum_module_logo)).setImageURI(item.getLogo());
        helper.setText(R.id.forum_module_name, item.getName());
        helper.setText(R.id.forum_module_desc, item.getDescription());
        // Each count is inserted as a string into its own resource format, and the two results are
        // joined by two spaces.
        helper.setText(R.id.forum_module_num, mContext.getString(R.string.forum_subject_num, String.valueOf(item.getSubjectNum()))
                + "  " + mContext.getString(R.string.forum_today_post_num, String.valueOf(item.getTodayPostNum())));
    }
}
