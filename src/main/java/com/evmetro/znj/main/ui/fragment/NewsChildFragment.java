/*
 * Shows the articles of one news category in a pull-to-refresh list, with an optional ad banner as
 * the first row. A pull-down, fetchData or retry asks NewsChildPresenter for the first page; it
 * answers through showContent, which replaces ads and articles together. A pull-up asks for the
 * next page, and the result comes back through showNextPageArticles, which only appends articles.
 * ArticleAdapter keeps both lists and shifts article positions by one whenever ads exist. Every
 * presenter callback, including onDataError, ends the refresh animation first.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.presenter.NewsChildPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.util.NavigationUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯栏目下的文章列表，顶部为栏目广告
 */
public class NewsChildFragment extends LazyFragment<NewsContract.ChildPresenter> implements NewsContract.ChildView {
    /**
     * List wrapper that provides pull-down refresh and pull-up paging around a RecyclerView.
     */
    private PullToRefreshRecyclerView mPtrRecyclerView;
    /**
     * Created in onViewCreated from the category id in the arguments; unsubscribed in onDestroy.
     */
    private NewsChildPresenter mPresenter;
    /**
     * Built with the fragment and kept across view rebuilds, so hasContent reflects the last data
     * that was loaded.
     */
    private final ArticleAdapter mAdapter = new ArticleAdapter();

    /**
     * Only the category id goes into the arguments, under the key that onViewCreated reads back.
     */
    public static NewsChildFragment newInstance(NewsCategory category) {
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", category.getCatId());
        NewsChildFragment fragment = new NewsChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_child;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mPtrRecyclerView = view.findViewById(R.id.news_child_list);
        // The third argument is passed as null.
        mPresenter = new NewsChildPresenter(this, getArguments().getString("key_category_id"), null);
        RecyclerView recyclerView = mPtrRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // BOTH enables pull-down refresh and pull-up paging; the listener below sends each gesture
        // to a different presenter call.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        mPtrRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down reloads the first page, ads included.
                mPresenter.getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks the presenter for the following page of articles, without ads.
                mPresenter.getNewsArticlesForPage();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void fetchData() {
        mPresenter.getData();
    }

    @Override
    public void showContent(NewsBean newsBean) {
        mPtrRecyclerView.onRefreshComplete();
        // A response without an article block gives null here, which setData treats as an empty
        // list, so the ads can still show.
        List<NewsArticle> articles = newsBean.getArticles() == null ? null : newsBean.getArticles().getData();
        mAdapter.setData(newsBean.getAds(), articles);
        // Decides between the content and empty views after the adapter has the new data;
        // hasContent counts the ad row too.
        showContentOrEmptyView();
    }

    @Override
    public void showNextPageArticles(JsonCallback<List<NewsArticle>> articles) {
        mPtrRecyclerView.onRefreshComplete();
        // An empty next page leaves the list unchanged because appendArticles ignores empty input.
        mAdapter.appendArticles(articles.getData());
    }

    @Override
    public void onDataError() {
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected boolean hasContent() {
        // The ad row counts as content, so a category that has ads but no articles does not show
        // the empty view.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.getData();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * Mixes one ad row and the article rows in a single list; the ad row exists only while mAds is
     * not empty, and it is always at position 0.
     */
    private static class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_AD = 0;
        private static final int TYPE_ARTICLE = 1;
        private final List<AdInfo> mAds = new ArrayList<>();
        private final List<NewsArticle> mArticles = new ArrayList<>();

        /**
         * Replaces both lists at once; a null argument leaves that list empty instead of failing.
         */
        void setData(List<AdInfo> ads, List<NewsArticle> articles) {
            mAds.clear();
            mArticles.clear();
            if (ads != null) {
                mAds.addAll(ads);
            }
            if (articles != null) {
                mArticles.addAll(articles);
            }
            notifyDataSetChanged();
        }

        /**
         * Appends without touching the ads, so the position offset that hasAd gives stays the
         * same.
         */
        void appendArticles(List<NewsArticle> articles) {
            if (!ListUtils.isEmpty(articles)) {
                mArticles.addAll(articles);
                notifyDataSetChanged();
            }
        }

        private boolean hasAd() {
            return !mAds.isEmpty();
        }

        @Override
        public int getItemViewType(int position) {
            // With ads, position 0 is the banner and everything else is an article; with no ads,
            // every position is an article.
            return hasAd() && position == 0 ? TYPE_AD : TYPE_ARTICLE;
        }

        @Override
        public int getItemCount() {
            // Example: 2 ads and 10 articles give 11 rows, because all ads share one banner row.
            return mArticles.size() + (hasAd() ? 1 : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_AD) {
                return new AdHolder(inflater.inflate(R.layout.item_news_ad, parent, false));
            }
            return new ArticleHolder(inflater.inflate(R.layout.item_news_article, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The banner gets the whole ad list and starts auto-scrolling on every bind.
            if (holder instanceof AdHolder) {
                AdBanner banner = ((AdHolder) holder).banner;
                banner.isShowTitle(true);
                banner.setData(mAds);
                banner.startAutoScroll();
                return;
            }
            // Subtracts the banner row: with ads, position 1 maps to article 0; without ads,
            // position 1 maps to article 1.
            final NewsArticle article = mArticles.get(position - (hasAd() ? 1 : 0));
            ArticleHolder articleHolder = (ArticleHolder) holder;
            articleHolder.title.setText(article.getTitle());
            articleHolder.source.setText(article.getSource());
            articleHolder.time.setText(article.getCreateTime());
            articleHolder.image.setImageURI(article.getPreviewImage());
            // The id and type are copied into the bundle that opens the detail page.
            articleHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("key_news_id", article.getArticleId());
                    bundle.putInt("key_news_type", article.getType());
                    NavigationUtil.toNewsDetail(v.getContext(), bundle);
                }
            });
        }
    }

    private static class AdHolder extends RecyclerView.ViewHolder {
        final AdBanner banner;

        AdHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.news_ad_banner);
        }
    }

    private static class ArticleHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final TextView title;
        final TextView source;
        final TextView time;

        ArticleHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.news_article_image);
            title = itemView.findViewById(R.id.news_article_title);
            source = itemView.findViewById(R.id.news_article_source);
            time = itemView.findViewById(R.id.news_article_time);
        }
    }
}
