// Stand-in for the Android support library: v4 FragmentActivity, an Activity whose support fragment manager is its framework fragment manager.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
