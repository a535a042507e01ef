/*
 * Hop page that reads a BaseAdBean from the KEY_AD_ITEM extra and hands it to CommonAdPresenter,
 * which decides what opens next. A missing extra closes the page at once. Errors also close the
 * page, unless the presenter asked for an error dialog through setNeedErrorDialog. The presenter's
 * subscriptions are dropped in onDestroy.
 */
package com.evmetro.znj.common.ad;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;

/**
 * 无界面的中转页：按广告（推送、H5、轮播）的跳转信息打开对应页面后关闭
 */
public class CommonAdActivity extends BaseWithDialogActivity<CommonAdContract.Presenter> implements CommonAdContract.View {
    private CommonAdPresenter mPresenter;
    private boolean mNeedErrorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the extra is checked, with this activity as both context and view, so
        // onDestroy can always unsubscribe.
        mPresenter = new CommonAdPresenter(this, this);
        BaseAdBean adBean = getIntent().getParcelableExtra("KEY_AD_ITEM");
        if (adBean == null) {
            finish();
            return;
        }
        mPresenter.showInfo(adBean);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_common_ad);
    }

    @Override
    public void setNeedErrorDialog(boolean needErrorDialog) {
        mNeedErrorDialog = needErrorDialog;
    }

    @Override
    public void showErrorCallback(Throwable tr) {
        // The flag defaults to false, so unless the presenter asked for a dialog, an error simply
        // ends the hop page.
        if (!mNeedErrorDialog) {
            finish();
            return;
        }
        super.showErrorCallback(tr);
    }

    @Override
    public void checkCartPermission(ForumDetailInfo data) {
        mPresenter.checkCartPermission(this, data);
    }

    @Override
    public void checkForumMoudle(ForumDetailBaseInfoBean data) {
        mPresenter.checkCartPermission(this, data);
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's pending work while the activity is going away.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
