// Stand-in for the Android support library: v7 OrientationHelper, here the orientation constants layout managers are built with.
package android.support.v7.widget;

public abstract class OrientationHelper {

    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL = LinearLayoutManager.VERTICAL;

    private OrientationHelper() {
    }
}
