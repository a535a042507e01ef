// Stand-in for the Android support library: v7 AppCompatDialogFragment, a DialogFragment whose dialog is the plain framework Dialog on its theme.
package android.support.v7.app;

import android.support.v4.app.DialogFragment;

public class AppCompatDialogFragment extends DialogFragment {
}
