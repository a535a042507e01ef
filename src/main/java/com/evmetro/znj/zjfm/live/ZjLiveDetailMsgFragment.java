/*
 * Shows a live detail's message list inside a pull-to-refresh recycler and hides the new-message
 * hint once the user scrolls back to the top. onViewCreated takes the inner RecyclerView, gives it
 * a vertical linear layout and a new message adapter, then adds a scroll listener. The bound views
 * are used directly there, so they must already be set when it runs.
 */
package com.evmetro.znj.zjfm.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.zjfm.BaseZJFragment;
import com.evmetro.znj.zjfm.live.adapter.ZjLiveMsgAdatper;

public class ZjLiveDetailMsgFragment extends BaseZJFragment {
    @BindView(R.id.pull_to_recycler_view)
    PullToRefreshRecyclerView mPullRecyclerViewLayout;
    @BindView(R.id.stateful_layout)
    StatefulLayout stateFullLayout;
    //新消息提示
    @BindView(R.id.tv_new_msg_arrvie)
    TextView tvNewMsg;
    /**
     * Inner list taken from the pull-to-refresh wrapper; it stays null until onViewCreated runs.
     */
    RecyclerView mRecyclerView;
    private ZjLiveMsgAdatper messageAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = mPullRecyclerViewLayout.getRefreshableView();
         mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new ZjLiveMsgAdatper();
        mRecyclerView.setAdapter(messageAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView,newState);
                // The check runs only when scrolling stops, not on every scroll frame.
                if(newState== RecyclerView.SCROLL_STATE_IDLE){
                    // This cast holds because onViewCreated installs a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // Position 0 means the top of the list is in view. The hint is hidden then,
                    // and nothing here shows it again.
                    if(layoutManager.findFirstVisibleItemPosition()==0){
                        tvNewMsg.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_activity_live_detail_msg;
    }
}
