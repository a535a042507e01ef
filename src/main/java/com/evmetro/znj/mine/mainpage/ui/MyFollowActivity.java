/*
 * Shows the users someone follows by reusing MyFansActivity's uid parsing, row binding and item
 * clicks, changing only the title and the list request.
 */
package com.evmetro.znj.mine.mainpage.ui;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.model.FollowUserBean;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * 关注列表：key_user_id 为被查看的用户
 */
public class MyFollowActivity extends MyFansActivity {

    @Override
    protected String getTitleText() {
        return mUid == LoginManager.getUid() ? "我的关注" : "TA的关注";
    }

    @Override
    protected Observable<JsonCallback<List<FollowUserBean>>> request(int page, int rows) {
        // Same paging arguments as the fans list, sent to the follow-list endpoint.
        return RetrofitManager.getInstance().getUserService().getFollowList(mUid, page, rows);
    }
}
