/*
 * Contract between the full-screen short-video player and its presenter. The view receives list
 * pages, list errors and praise results. The presenter loads pages, fetches a video's detail,
 * toggles praise and records plays.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;

import java.util.List;

/**
 * 短视频全屏播放
 */
public interface ShortVideoPlayContract {

    interface View extends BaseView<Presenter> {
        /**
         * In ShortVideoPlayPresenter, pos is the position given to praise and isFavor is the
         * praise state that was requested.
         */
        void showPraiseSuccess(int pos, boolean isFavor);

        void showContent(List<ShortVideoPlayItem> items, boolean isRefresh);

        void showListError();
    }

    interface Presenter extends BasePresenter {
        void getShorVideoList(String catId, int queryType, String latestId, boolean isRefresh, int pageIndex);

        void getShortVideoInfo(Context context, String videoId);

        void praise(int position, ShortVideoPlayItem item);

        /**
         * 播放次数统计
         */
        void addClickHandle(String videoId);
    }
}
