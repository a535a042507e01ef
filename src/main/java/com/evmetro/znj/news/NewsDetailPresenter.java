/*
 * Loads one news article, then its comments page by page, and posts new comments. getData fetches
 * the article, shows it, and only then asks for comment page 1. getMoreComments requests
 * mCurrentPage + 1, and onComments updates mCurrentPage only when it accepts a page. A successful
 * post reloads comment page 1. Every request is registered through addSubscribe.
 */
package com.evmetro.znj.news;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯详情：正文、分页评论、发表评论
 */
public class NewsDetailPresenter extends RxPresenter implements NewsDetailContract.Presenter {
    /**
     * Comments per page, sent as pageSize.
     */
    protected static final int PAGE_SIZE = 20;
    //评论所属资源类型：资讯
    private static final String RES_TYPE_ARTICLE = "3";

    protected final NewsDetailContract.View mView;
    protected final String mArticleId;
    /**
     * Last accepted comment page, starting at 1.
     */
    protected int mCurrentPage = 1;

    public NewsDetailPresenter(NewsDetailContract.View view, String articleId) {
        mView = view;
        mArticleId = articleId;
    }

    private NewsService service() {
        return RetrofitManager.getInstance().getNewsService();
    }

    @Override
    public void getData() {
        addSubscribe(service().getLocalNewsDetail(mArticleId)
                .map(RxUtil.<NewsContentItem>transformerJson())
                .compose(RxUtil.<NewsContentItem>transformerRetryWhen())
                .compose(RxUtil.<NewsContentItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<NewsContentItem>(mView) {
                    @Override
                    public void onNext(NewsContentItem item) {
                        super.onNext(item);
                        mView.showDetail(item);
                        // Comments are requested only after the article has been shown.
                        getComments(1);
                    }
                }));
    }

    @Override
    public void getMoreComments() {
        getComments(mCurrentPage + 1);
    }

    protected void getComments(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("resType", RES_TYPE_ARTICLE);
        params.put("resId", mArticleId);
        params.put("currentPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        addSubscribe(service().getNewsCommentList(params)
                .compose(RxUtil.<JsonCallback<List<NewsCommentItem>>>transformerRetryWhen())
                .compose(RxUtil.<JsonCallback<List<NewsCommentItem>>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
                    @Override
                    public void onNext(JsonCallback<List<NewsCommentItem>> callback) {
                        super.onNext(callback);
                        onComments(callback.getData(), page);
                    }
                }));
    }

    protected void onComments(List<? extends NewsCommentItem> comments, int page) {
        // An empty page after the first leaves mCurrentPage unchanged. Example: at page 3, page 4
        // comes back empty, mCurrentPage stays 3, and the next getMoreComments asks for page 4
        // again.
        if (page > 1 && ListUtils.isEmpty(comments)) {
            mView.showComments(comments, false);
            return;
        }
        mCurrentPage = page;
        // The flag is true only for the first page.
        mView.showComments(comments, page == 1);
    }

    @Override
    public void sendComment(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmComment");
        params.put("resType", RES_TYPE_ARTICLE);
        params.put("resId", mArticleId);
        params.put("type", "1");
        params.put("content", content);
        addSubscribe(service().addNewsComment(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        mView.onSendCommentSuccess();
                        // Reloading page 1 also resets mCurrentPage to 1 through onComments.
                        getComments(1);
                    }
                }));
    }
}
