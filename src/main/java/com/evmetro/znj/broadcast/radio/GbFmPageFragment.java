/*
 * Shows one radio station page built from a serialized station object in its arguments, and
 * toggles that station's live stream through the shared radio play manager singleton. The play
 * button's icon reflects whether the manager is playing this station, matched by audio play id. It
 * is set on each click and set again in onResume, since playback can change while the page is not
 * visible.
 */
package com.evmetro.znj.broadcast.radio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.broadcast.radio.presenter.GbAllFmContract;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 全部电台中的一页：台标、台名、正在直播的节目，播放 / 暂停该台直播
 */
public class GbFmPageFragment extends BaseFragment<GbAllFmContract.Presenter> {
    private GbAllFmInfos mFmInfo;
    private ImageView mIvPlay;

    public static GbFmPageFragment newInstance(GbAllFmInfos info) {
        Bundle args = new Bundle();
        // The key must match the one read back in onViewCreated.
        args.putSerializable("intent_key_object", info);
        GbFmPageFragment fragment = new GbFmPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gb_fm_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click handler and onResume both depend on mFmInfo, so it must be set here before
        // either can run.
        mFmInfo = (GbAllFmInfos) getArguments().getSerializable("intent_key_object");
        ((SimpleDraweeView) view.findViewById(R.id.iv_fm_logo)).setImageURI(mFmInfo.getLogo());
        ((TextView) view.findViewById(R.id.tv_fm_name)).setText(mFmInfo.getName());
        ((TextView) view.findViewById(R.id.tv_fm_program)).setText(mFmInfo.getProgramName());
        mIvPlay = view.findViewById(R.id.iv_fm_play);
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZjRadioPlayManager manager = ZjRadioPlayManager.getInstance();
                if (isThisFmPlaying()) {
                    manager.pause();
                    mIvPlay.setImageResource(R.drawable.union_audio_play);
                } else {
                    // Starts this station with 0 as the second argument; the icon switches to
                    // pause without waiting for playback to begin.
                    manager.startNewAudio(mFmInfo, 0);
                    mIvPlay.setImageResource(R.drawable.broadcast_pause);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mIvPlay.setImageResource(isThisFmPlaying() ? R.drawable.broadcast_pause : R.drawable.union_audio_play);
    }

    private boolean isThisFmPlaying() {
        ZjRadioPlayManager manager = ZjRadioPlayManager.getInstance();
        // True only when the manager is playing, has a current item, and that item's audio play id
        // equals this page's. A paused manager or another station gives false, so the next click
        // starts this station.
        return manager.isPlayIng() && manager.getPlayItem() != null
                && mFmInfo.getAudioPlayId().equals(manager.getPlayItem().getAudioPlayId());
    }
}
