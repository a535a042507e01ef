// Stand-in for the Android support library: constraint-layout Group, whose visibility is given to the views named in its app:constraint_referenced_ids.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Group extends View {

    private String[] mReferencedNames = new String[0];

    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
        String ids = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "constraint_referenced_ids");
        if (ids != null && !ids.trim().isEmpty()) {
            mReferencedNames = ids.split(",");
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The stub pushes its visibility to the referenced views itself, on every setVisibility
        // and on attach, under any ViewGroup parent; in constraint-layout, ConstraintLayout
        // applies it during layout.
        if (getParent() instanceof ViewGroup) {
            applyVisibility((ViewGroup) getParent());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ViewGroup) {
            applyVisibility((ViewGroup) getParent());
        }
    }

    /**
     * 把自己的可见性交给引用的视图。
     */
    void applyVisibility(ViewGroup parent) {
        for (String name : mReferencedNames) {
            int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
            View view = id == 0 ? null : parent.findViewById(id);
            if (view != null && view.getVisibility() != getVisibility()) {
                view.setVisibility(getVisibility());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
