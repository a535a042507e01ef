/*
 * Lists the fans of a user as a paged list on MinePagedListActivity, which calls request for each
 * page and bindItem for each row. The uid from key_user_id, defaulting to the logged-in user,
 * picks both the title and the request target. MyFollowActivity reuses all of this with another
 * title and request.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.mine.mainpage.model.FollowUserBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * 粉丝列表：key_user_id 为被查看的用户
 */
public class MyFansActivity extends MinePagedListActivity<FollowUserBean> {

    /**
     * Protected so MyFollowActivity can read it for its own title and request.
     */
    protected int mUid;

    @Override
    protected void parserIntent() {
        mUid = getIntent().getIntExtra("key_user_id", LoginManager.getUid());
    }

    @Override
    protected String getTitleText() {
        return mUid == LoginManager.getUid() ? "我的粉丝" : "TA的粉丝";
    }

    @Override
    protected Observable<JsonCallback<List<FollowUserBean>>> request(int page, int rows) {
        return RetrofitManager.getInstance().getUserService().getFansList(mUid, page, rows);
    }

    @Override
    protected void bindItem(ItemHolder holder, FollowUserBean item) {
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageURI(item.getHeadImg());
        holder.title.setText(item.getUserName());
        holder.desc.setText(item.getTitle());
        holder.extra.setText(item.getIsFollow() == 1 ? "已关注" : "");
    }

    @Override
    protected void onItemClicked(FollowUserBean item) {
        Bundle bundle = new Bundle();
        // Opens the tapped user's main page with the same key_user_id extra this screen reads.
        bundle.putInt("key_user_id", item.getUid());
        NavigationUtil.toUserMainPage2(this, bundle);
    }
}
