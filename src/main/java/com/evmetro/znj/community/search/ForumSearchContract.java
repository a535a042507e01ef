/*
 * Marker View and Presenter types that pair the forum search screen with its presenter; neither
 * adds methods to its base interface.
 */
package com.evmetro.znj.community.search;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface ForumSearchContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {
    }
}
