// Stand-in for the Android support library: v7 AppCompatActivity, a FragmentActivity (support fragments on the framework fragment manager).
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
