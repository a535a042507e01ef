/*
 * Shows a single radio station, chosen by matching the int extra intent_key_index against fmId.
 * The full station list is loaded through GbAllFmPresenter. On a match, showContent sets the title
 * to the station name and places that station's GbFmPageFragment in the content frame; with no
 * match, it shows the empty view. A network failure shows the error view, whose retry button calls
 * getData again. The presenter is unsubscribed in onDestroy.
 */
package com.evmetro.znj.radio.bcastlive;

import android.os.Bundle;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.radio.GbFmPageFragment;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmContract;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmPresenter;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;

import java.util.List;

/**
 * 电台直播间：intent_key_index 为电台 id，显示该台并可收听直播
 */
public class BroadCastLiveActivity extends BaseActivity<GbAllFmContract.Presenter> implements GbAllFmContract.View {
    private GbAllFmPresenter mPresenter;
    private ErrorView mErrorView;
    private ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_broadcast_live);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar.setTitle(R.string.fm_live);
        mErrorView = findViewById(R.id.error_view);
        // The listener uses mPresenter, which is assigned just below; a click can only arrive
        // after onCreate, when the field is already set.
        mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getData();
            }
        }), findViewById(R.id.fl_content_whole));
        mPresenter = new GbAllFmPresenter(this);
        mPresenter.getData();
    }

    @Override
    public void showContent(List<GbAllFmInfos> fmInfosList) {
        // A missing extra gives 0, which matches only a station whose fmId is 0.
        int fmId = getIntent().getIntExtra("intent_key_index", 0);
        for (GbAllFmInfos info : fmInfosList) {
            if (info.getFmId() == fmId) {
                mErrorView.showNormalView();
                mToolbar.setTitle(info.getName());
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content_whole, GbFmPageFragment.newInstance(info))
                        .commitAllowingStateLoss();
                return;
            }
        }
        // Reached when no fmId matches, including when the list is empty.
        mErrorView.showEmptyView();
    }

    @Override
    public void showErrorPage() {
        mErrorView.showNetErrorView();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
