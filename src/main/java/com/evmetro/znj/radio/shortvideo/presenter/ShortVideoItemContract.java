/*
 * Contract for one category's video list: loading first or further pages, fetching a video's
 * details to show a share dialog, and praising an item. The view receives a page, an error signal,
 * or the praise result with the row position.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import android.content.Context;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;

import java.util.List;

/**
 * 短视频：一个分类的列表
 */
public interface ShortVideoItemContract {

    interface View extends BaseView<Presenter> {
        void showContent(List<ShortVideoPlayItem> list);

        void showError();

        void showPraiseSuccess(int position, boolean isPraise);
    }

    interface Presenter extends BasePresenter {
        /**
         * @param queryType 1 首次加载，2 加载更多（从 latestId 之后）
         */
        void getShorVideoList(String catId, int queryType, String latestId, int pageIndex);

        /**
         * 取视频详情后弹出分享
         */
        void getShortVideoInfo(Context context, String videoId);

        void praise(int position, ShortVideoPlayItem item);
    }
}
