// Stand-in for the Android support library: v4 ContextCompat, the framework Context call for colors.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    protected ContextCompat() {
    }

    /**
     * This always calls the API 23 method; the support library falls back to the resources below
     * API 23.
     */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
