/*
 * View and presenter pair for post search results. getPostList starts a keyword search at page 1,
 * and loadMore asks for the next page of that keyword. The view receives each page through
 * showContent.
 */
package com.evmetro.znj.community.search;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;

import java.util.List;

public interface ForumResultContract {

    interface View extends BaseView<Presenter> {
        /**
         * @param isLoadMore true 时为下一页
         */
        void showContent(List<ForumDetailPostItemBean> list, boolean isLoadMore);

        /**
         * Removes the row at pos after its post has been deleted on the server.
         */
        void deleteShowItem(int pos);
    }

    interface Presenter extends BasePresenter {
        void getPostList(String keyword);

        void loadMore(String keyword);
    }
}
