/*
 * Attaches one click handler per RecyclerView that maps a clicked row to its adapter position and
 * forwards it to an item listener. addTo keeps at most one live instance per RecyclerView in a
 * weakly keyed registry. Each instance registers a child-attach listener so rows coming on screen
 * get the shared handler, and setOnItemClickListener also wires the rows already visible.
 * removeFrom drops the registry entry and unregisters the attach listener.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 给 RecyclerView 的条目加点击事件，回调的 position 为 adapter 中的位置
 */
public class ItemClickSupport {

    /**
     * Keys are weak, so a discarded RecyclerView drops out of the map. Values are weak references
     * too, so a lookup may find a collected instance, and addTo then creates a new one.
     */
    private static final Map<RecyclerView, WeakReference<ItemClickSupport>> SUPPORTS = new WeakHashMap<>();

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getChildAdapterPosition returns NO_POSITION for a row whose adapter position is
                // unknown, for example while it is being removed; such clicks are dropped.
                int position = mRecyclerView.getChildAdapterPosition(v);
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
                }
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Rows attached before any listener is set get no handler here;
                    // setOnItemClickListener covers the rows that are visible at that moment.
                    if (mOnItemClickListener != null) {
                        view.setOnClickListener(mOnClickListener);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        WeakReference<ItemClickSupport> ref = SUPPORTS.get(view);
        ItemClickSupport support = ref != null ? ref.get() : null;
        if (support == null) {
            support = new ItemClickSupport(view);
            SUPPORTS.put(view, new WeakReference<>(support));
        }
        return support;
    }

    public static ItemClickSupport removeFrom(RecyclerView view) {
        WeakReference<ItemClickSupport> ref = SUPPORTS.remove(view);
        ItemClickSupport support = ref != null ? ref.get() : null;
        if (support != null) {
            view.removeOnChildAttachStateChangeListener(support.mAttachListener);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // 已经显示出来的条目也要加上点击事件
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            // Every visible child is wired even when the listener is null; those clicks are then
            // ignored by the null check in the shared handler.
            mRecyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
        }
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
