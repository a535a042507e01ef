/*
 * Lists users the current user has blocked, using the paged list base class. request fetches one
 * page of the block list, and bindItem fills avatar, name, title and an unblock label. A click
 * asks for confirmation, then calls shield with the user's uid and 0. On success the row is
 * removed locally and RESULT_OK is set for the caller.
 */
package com.evmetro.znj.mine.shielduser;

import android.view.View;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.mine.mainpage.model.FollowUserBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 屏蔽的用户，点击可取消屏蔽
 */
public class ShieldUserListActivity extends MinePagedListActivity<FollowUserBean> {

    @Override
    protected String getTitleText() {
        return "屏蔽的用户";
    }

    @Override
    protected Observable<JsonCallback<List<FollowUserBean>>> request(int page, int rows) {
        return RetrofitManager.getInstance().getUserService().getShieldList(page, rows);
    }

    @Override
    protected void bindItem(ItemHolder holder, FollowUserBean item) {
        holder.icon.setVisibility(View.VISIBLE);
        holder.icon.setImageURI(item.getHeadImg());
        holder.title.setText(item.getUserName());
        holder.desc.setText(item.getTitle());
        holder.extra.setText("取消屏蔽");
    }

    @Override
    protected void onItemClicked(final FollowUserBean item) {
        // The lambda runs only when the confirm button is pressed. The request then goes through
        // base-json mapping, retry and a loading indicator before reaching the observer.
        DialogUtil.showConfirmDialog(this, "确定取消屏蔽" + item.getUserName() + "吗？", "确定", () ->
                mDisposable.add(RetrofitManager.getInstance().getUserService().shield(item.getUid(), 0)
                        .map(RxUtil.transformerBaseJson())
                        .compose(RxUtil.<Boolean>transformerRetryWhen())
                        .compose(RxUtil.<Boolean>applyLoadingIndicator(this))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Removes the row locally instead of reloading the page;
                                // showContentOrEmptyView then handles the case where the last user
                                // was removed.
                                mData.remove(item);
                                notifyDataChanged();
                                showContentOrEmptyView();
                                // Lets the launching screen know the block list changed.
                                setResult(RESULT_OK);
                            }
                        })));
    }
}
