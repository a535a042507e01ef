/*
 * Contract for the short-video category tabs: the presenter requests the category list and the
 * view receives it through showContent.
 */
package com.evmetro.znj.radio.shortvideo.presenter;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoItem;

import java.util.List;

/**
 * 短视频：分类 tab
 */
public interface ShortVideoContract {

    interface View extends BaseView<Presenter> {
        void showContent(List<ShortVideoItem> categorys);
    }

    interface Presenter extends BasePresenter {
        void getShortVideoCategorList();
    }
}
