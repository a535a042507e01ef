/*
 * Pairs the visitor edit view and presenter; one call both creates and updates, and saveSuccess
 * receives the VisitorInfo the server returns.
 */
package com.evmetro.znj.mine.settings.visitor;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface VisitorAddContract {

    interface View extends BaseView<Presenter> {
        void saveSuccess(VisitorInfo info);
    }

    interface Presenter extends BasePresenter {
        // visitorId 为 -1 时新增，否则修改
        void addOrUpdateVisitor(int visitorId, String name, String phone, String cardId, int isSelf);
    }
}
