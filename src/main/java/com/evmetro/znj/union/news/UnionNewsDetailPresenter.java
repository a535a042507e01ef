/*
 * Swaps the news detail presenter's data source for the union endpoints while keeping its view
 * contract. getData loads the article, shows it and then requests comment page 1. getComments
 * hands each page's records to the inherited onComments along with the page number. sendComment
 * posts a top-level comment and reloads page 1 on success, and getUnionMoreCommentList fetches a
 * comment's full reply list for an adapter callback.
 */
package com.evmetro.znj.union.news;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.news.NewsDetailContract;
import com.evmetro.znj.news.NewsDetailPresenter;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.union.choice.bean.UnionComment;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.union.net.UnionService;
import com.evmetro.znj.union.news.bean.UnionCommentItem;
import com.evmetro.znj.union.shortvideo.baan.RspUnionList;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 联盟资讯详情：正文、评论（带前几条回复）、展开全部回复、发表评论
 */
public class UnionNewsDetailPresenter extends NewsDetailPresenter {
    //联盟评论所属模块：资讯
    private static final String RES_MODULE_ARTICLE = "article";

    public UnionNewsDetailPresenter(NewsDetailContract.View view, String articleId) {
        super(view, articleId);
    }

    /**
     * Fetched on each call from the RetrofitManager singleton, which caches the service instance.
     */
    private UnionService service() {
        return RetrofitManager.getInstance().getUnionService();
    }

    @Override
    public void getData() {
        addSubscribe(service().getNewsDetail(mArticleId)
                .map(RxUtil.<NewsContentItem>transformerJson())
                .compose(RxUtil.<NewsContentItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<NewsContentItem>(mView) {
                    @Override
                    public void onNext(NewsContentItem item) {
                        super.onNext(item);
                        mView.showDetail(item);
                        // Comments are requested only after the detail arrives, so a failed detail
                        // load leaves them unrequested.
                        getComments(1);
                    }
                }));
    }

    @Override
    protected void getComments(final int page) {
        // Page size comes from the inherited PAGE_SIZE, and the loading indicator is tied to mView
        // through applyLoadingIndicator.
        addSubscribe(service().getNewsCommentList(mArticleId, page, PAGE_SIZE)
                .map(RxUtil.<RspUnionList<UnionCommentItem>>transformerJson())
                .compose(RxUtil.<RspUnionList<UnionCommentItem>>transformerRetryWhen())
                .compose(RxUtil.<RspUnionList<UnionCommentItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<RspUnionList<UnionCommentItem>>() {
                    @Override
                    public void onNext(RspUnionList<UnionCommentItem> rsp) {
                        super.onNext(rsp);
                        onComments(rsp.getRecords(), page);
                    }
                }));
    }

    /**
     * 取一条评论的全部回复
     */
    public void getUnionMoreCommentList(String parentId, final UnionNCommentChildAdapter.MoreCallBack callBack) {
        addSubscribe(service().getNewsReplyList(parentId)
                .map(RxUtil.<List<UnionCommentItem>>transformerJson())
                .compose(RxUtil.<List<UnionCommentItem>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<UnionCommentItem>>(mView) {
                    @Override
                    public void onNext(List<UnionCommentItem> list) {
                        super.onNext(list);
                        // An empty reply list never reaches the callback, so the caller gets no
                        // notification in that case.
                        if (!ListUtils.isEmpty(list)) {
                            callBack.callBack(list);
                        }
                    }
                }));
    }

    @Override
    public void sendComment(String content) {
        // Module "article" and type "1" with an empty parentId mark a top-level comment. The null
        // path list skips image upload in UnionApi.sendComment, and the comment is not anonymous.
        addSubscribe(UnionApi.sendComment(RES_MODULE_ARTICLE, "1", "", mArticleId, content, null, false)
                .compose(RxUtil.<UnionComment>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<UnionComment>(mView) {
                    @Override
                    public void onNext(UnionComment comment) {
                        super.onNext(comment);
                        mView.onSendCommentSuccess();
                        // The reload starts only after a successful send; a failed send leaves the
                        // comment list as it was.
                        getComments(1);
                    }
                }));
    }
}
