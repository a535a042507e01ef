/*
 * Adapter that keeps a list of items between an optional single header and an optional single
 * footer. The header or footer takes up an adapter position only while its data is non-null.
 * Adapter positions map to the layout: header at 0, then the items, then the footer last. Item
 * positions are shifted by the header count before they reach subclass binding, and the view type
 * picks which create hook runs. Every change to the data calls notifyDataSetChanged.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 列表数据的 Adapter，可带一个头部和一个尾部：头部、尾部的数据不为 null 时才显示
 *
 * @param <VH> ViewHolder
 * @param <T>  列表项数据
 * @param <H>  头部数据
 * @param <F>  尾部数据
 */
public abstract class RecyclerArrayAdapter<VH extends RecyclerView.ViewHolder, T, H, F>
        extends RecyclerView.Adapter<VH> {

    /**
     * The header and footer types use the lowest int values, so they stay clear of the item type 0
     * and any small item types a subclass returns.
     */
    protected static final int TYPE_HEADER = Integer.MIN_VALUE;
    protected static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    protected static final int TYPE_ITEM = 0;

    private final List<T> mItems = new ArrayList<>();
    private H mHeader;
    private F mFooter;

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * @param position 列表项在数据中的位置（不含头部）
     */
    protected abstract void onBindItemViewHolder(VH holder, int position);

    /**
     * 设置了头部数据的子类要覆写
     */
    protected VH onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Runs only when a non-null header has produced the header view type. A subclass that sets
        // a header without overriding this method fails here.
        throw new IllegalStateException(getClass().getName() + " has a header but does not create its view holder");
    }

    /**
     * 设置了尾部数据的子类要覆写
     */
    protected VH onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " has a footer but does not create its view holder");
    }

    /**
     * 头部由 ViewHolder 自己取 {@link #getHeader()} 显示时，子类可不覆写
     */
    protected void onBindHeaderViewHolder(VH holder, int position) {
    }

    /**
     * 尾部由 ViewHolder 自己取 {@link #getFooter()} 显示时，子类可不覆写
     */
    protected void onBindFooterViewHolder(VH holder, int position) {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isHeaderPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        } else if (isFooterPosition(position)) {
            onBindFooterViewHolder(holder, position);
        } else {
            // Example: with a header, 3 items and a footer, the count is 5. Position 0 is the
            // header, positions 1 to 3 are bound as items 0 to 2, and position 4 is the footer.
            onBindItemViewHolder(holder, position - getHeaderCount());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * 列表项数量加上头部、尾部
     */
    @Override
    public int getItemCount() {
        // With no items but both a header and a footer the count is 2: the header at 0 and the
        // footer at 1.
        return getHeaderCount() + mItems.size() + getFooterCount();
    }

    private int getHeaderCount() {
        return mHeader == null ? 0 : 1;
    }

    private int getFooterCount() {
        return mFooter == null ? 0 : 1;
    }

    private boolean isHeaderPosition(int position) {
        // A null header never matches, so with no header, position 0 is the first item or the
        // footer.
        return mHeader != null && position == 0;
    }

    private boolean isFooterPosition(int position) {
        // Depends on getItemCount, so the footer is always the last position, however many items
        // there are.
        return mFooter != null && position == getItemCount() - 1;
    }

    public H getHeader() {
        return mHeader;
    }

    public void setHeader(H header) {
        // Passing null removes the header row. Every position below it moves up by one.
        mHeader = header;
        notifyDataSetChanged();
    }

    public F getFooter() {
        return mFooter;
    }

    public void setFooter(F footer) {
        mFooter = footer;
        notifyDataSetChanged();
    }

    /**
     * @param position 列表项在数据中的位置（不含头部）
     */
    public T getItem(int position) {
        // The index counts items only, without the header. Example: with a header, adapter
        // position 1 is getItem(0).
        return mItems.get(position);
    }

    /**
     * 全部列表项数据
     */
    public List<T> getAll() {
        // Returns the adapter's own list. Changing it directly does not notify the RecyclerView.
        return mItems;
    }

    /**
     * 用新数据替换全部列表项
     */
    public void addAll(Collection<? extends T> items) {
        // Clears before adding, so this replaces the contents. A null collection leaves the list
        // empty.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加列表项
     */
    public void appendAll(Collection<? extends T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * 在指定位置插入多个列表项
     */
    public void appendAll(int index, Collection<? extends T> items) {
        // index is an item index, not counting the header. An index outside 0 to size throws
        // IndexOutOfBoundsException.
        if (items != null) {
            mItems.addAll(index, items);
        }
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        mItems.add(index, item);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes the first element equal to item by equals. If none matches, the list stays the
        // same but the adapter is still notified.
        mItems.remove(item);
        notifyDataSetChanged();
    }
}
