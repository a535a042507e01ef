/*
 * Pairs the visitor list view and presenter; deleteSuccess gets back the very VisitorInfo passed
 * to deleteVisitor, so the view can remove that item.
 */
package com.evmetro.znj.mine.settings.visitor;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public interface VisitorContract {

    interface View extends BaseView<Presenter> {
        void showContent(List<VisitorInfo> result);

        void deleteSuccess(VisitorInfo visitorInfo);
    }

    interface Presenter extends BasePresenter {
        void queryVisitorList(int page, int pageSize);

        void deleteVisitor(VisitorInfo visitorInfo);
    }
}
