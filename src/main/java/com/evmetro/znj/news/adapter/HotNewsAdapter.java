/*
 * Feeds a RecyclerView list of hot news articles behind a fixed header row. Position 0 is always
 * the header. When the article list is null or empty, one placeholder row follows it; otherwise
 * each later position p shows article p-1. The type returned by getItemViewType picks which holder
 * onCreateViewHolder inflates, and onBindViewHolder passes the adapter position to that holder's
 * bindViewHolder, which reads the shared mArticles list. setData swaps that list and redraws every
 * row.
 */
package com.evmetro.znj.news.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.main.model.NewsArticle;

import java.util.List;

public class HotNewsAdapter extends RecyclerView.Adapter<AbstractItemViewHolder> {

    private static final int TYPE_HEADER = 1;

    private static final int TYPE_ITEM = 2;

    private static final int TYPE_NO_DATA = 3;

    /**
     * Shared by the adapter and the item holders and stored by reference from setData. It may be
     * null, which the count and type logic treat like an empty list.
     */
    private List<NewsArticle> mArticles;

    public int getItemViewType(int position) {
        // Any position other than 0 is an item when there are articles, and a placeholder
        // otherwise. With 3 articles, positions 1 to 3 are TYPE_ITEM; with none, position 1 is
        // TYPE_NO_DATA.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (!ListUtils.isEmpty(mArticles)) {
            return TYPE_ITEM;
        } else {
            return TYPE_NO_DATA;
        }
    }

    public NewsArticle getItem(int position) {
        // Subtracts the header's slot to get the list index. It returns null for the header, for
        // positions past the last article and for an empty list. With 3 articles, position 3 gives
        // index 2 and position 4 gives null.
        if (ListUtils.isEmpty(mArticles) || position <= 0 || position > mArticles.size()) {
            return null;
        }
        return mArticles.get(position - 1);
    }

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.layout_hot_news_header, parent, false));
            case TYPE_ITEM:
                return new HotNewsItemViewHolder(inflater.inflate(R.layout.layout_hot_news_item, parent, false));
            case TYPE_NO_DATA:
            // Unknown view types also get the placeholder holder rather than failing.
            default:
                return new NoDataViewHolder(inflater.inflate(R.layout.layout_forum_home_item_no_data, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(AbstractItemViewHolder holder, int position) {
        // Each holder type decides for itself how to use the adapter position.
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. A null or empty list still yields 2 rows (header and
        // placeholder); 5 articles yield 6.
        int count = !ListUtils.isEmpty(mArticles) ? mArticles.size() : 1;
        return count + 1;
    }

    public void setData(List<NewsArticle> data) {
        mArticles = data;
        // A full refresh, because the new list may differ in size and no per-item change set is
        // computed.
        notifyDataSetChanged();
    }

    /**
     * One ranked article row; the rank equals the adapter position, so the first article ranks 1.
     */
    class HotNewsItemViewHolder extends AbstractItemViewHolder {

        ImageView mNoIv;

        TextView mNoTv;

        SimpleDraweeView mPreviewImage;

        TextView mTitle;

        TextView mDate;

        AwesomeTextView mTag;

        TextView mSourceText;

        SimpleDraweeView mSourceIcon;

        View mCountIcon;

        TextView mCount;

        public HotNewsItemViewHolder(View itemView) {
            super(itemView);
        }

        public void bindViewHolder(int position) {
            // The header offset is undone here; a null entry returns before any view is touched.
            NewsArticle article = mArticles.get(position - 1);
            if (article == null) {
                return;
            }

            // Ranks 1 to 3 show a drawable and hide the number text; from rank 4 the number is
            // shown as text, so position 7 shows "7". Both branches set both visibilities because
            // holders are recycled across ranks.
            if (position <= 3) {
                mNoIv.setVisibility(View.VISIBLE);
                mNoTv.setVisibility(View.GONE);
                switch (position) {
                    case 1:
                        mNoIv.setImageResource(R.drawable.ic_hot_news_no1);
                        break;
                    case 2:
                        mNoIv.setImageResource(R.drawable.ic_hot_news_no2);
                        break;
                    case 3:
                        mNoIv.setImageResource(R.drawable.ic_hot_news_no3);
                        break;
                    default:
                }
            } else {
                mNoIv.setVisibility(View.GONE);
                mNoTv.setVisibility(View.VISIBLE);
                mNoTv.setText(String.valueOf(position));
            }

            // Display modes 1 and 3 use the preview field as it is. Mode 2 splits it on semicolons
            // and keeps the first entry, so "a.jpg;b.jpg" gives "a.jpg". Any other mode keeps the
            // empty string.
            String previewImage = "";
            switch (article.getDisplayMode()) {
                case 1:
                    previewImage = article.getPreviewImage();
                    break;
                case 2:
                    String images[] = article.getPreviewImage().split(";");
                    if (images.length > 0) {
                        previewImage = images[0];
                    }
                    break;
                case 3:
                    previewImage = article.getPreviewImage();
                    break;
                default:
            }

            mPreviewImage.setImageURI(previewImage);
            mTitle.setText(article.getTitle());

            // This list always hides the date and tag views.
            mDate.setVisibility(View.GONE);
            mTag.setVisibility(View.GONE);

            // The source text shows only when the flag is 1 and the source string is non-empty;
            // otherwise it is hidden.
            if (article.getIsSource() == 1) {
                mSourceText.setVisibility(View.VISIBLE);
                String text = article.getSource();
                if (!TextUtils.isEmpty(text)) {
                    mSourceText.setVisibility(View.VISIBLE);
                    mSourceText.setText(text);
                } else {
                    mSourceText.setVisibility(View.GONE);
                }
            } else {
                mSourceText.setVisibility(View.GONE);
            }
            mSourceIcon.setVisibility(View.GONE);

            // The view count and its icon are shown or hidden together, based on the flag value 1.
            if (article.getIsClickNum() == 1) {
                mCount.setVisibility(View.VISIBLE);
                mCountIcon.setVisibility(View.VISIBLE);
                mCount.setText(article.getViewed());
            } else {
                mCount.setVisibility(View.GONE);
                mCountIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Header row. Binding only gives its top view a white rounded background.
     */
    class HeaderViewHolder extends AbstractItemViewHolder {

        View mTopForCategory;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // The 20 dp radius is converted to pixels so it scales with screen density.
            Drawable drawable = DrawableUtils.makeRoundDrawable(
                    Color.WHITE, DensityUtils.dpToPixel(mTopForCategory.getContext(), 20),
                    AwesomeTextView.ViewGroupPosition.TOP);
            ViewUtils.setBackgroundDrawable(mTopForCategory, drawable);
        }
    }

    /**
     * Placeholder row shown under the header when there are no articles.
     */
    class NoDataViewHolder extends AbstractItemViewHolder {

        NoDataViewHolder(View itemView) {
            super(itemView);
        }

        public void bindViewHolder(int position) {
            // Paints the root view white so the placeholder matches the white header above it.
            itemView.setBackgroundColor(Color.WHITE);
        }
    }

}
