// Stand-in for the Android support library: v4 ViewCompat, the framework View calls it wraps.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    protected ViewCompat() {
    }

    /**
     * This always calls the API 20 method; the support library falls back on older API levels.
     */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
