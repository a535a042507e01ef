// Stand-in for the Android support library: constraint-layout Guideline, an invisible line in a ConstraintLayout (at a begin/end offset or a percent) that other children anchor to.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public Guideline(Context context) {
        super(context);
        super.setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // 参考线始终不可见
    }

    public void setGuidelinePercent(float ratio) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.setGuidePercent(ratio);
        setLayoutParams(params);
    }
}
