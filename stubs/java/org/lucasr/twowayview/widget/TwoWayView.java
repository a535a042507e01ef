// Stand-in for twowayview: a RecyclerView, laid out by the layout manager its user sets.
package org.lucasr.twowayview.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TwoWayView extends RecyclerView {

    public TwoWayView(Context context) {
        this(context, null);
    }

    public TwoWayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoWayView(Context context, AttributeSet attrs, int defStyle) {
        // Reads no layoutManager from attrs, unlike twowayview, which sets one from XML.
        super(context, attrs, defStyle);
    }
}
