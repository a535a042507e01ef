// Stand-in for the Android support library: v4 DialogFragment, shown through the framework android.app.DialogFragment that hosts it.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Unlike the support library, every call here runs on the framework DialogFragment that hosts this
 * fragment.
 */
public class DialogFragment extends Fragment {

    public static final int STYLE_NO_TITLE = android.app.DialogFragment.STYLE_NO_TITLE;

    public void setStyle(int style, int theme) {
        host().setStyle(style, theme);
    }

    public int getTheme() {
        return host().getTheme();
    }

    public void show(FragmentManager manager, String tag) {
        host().show(manager.mManager, tag);
    }

    public void dismiss() {
        host().dismiss();
    }

    public void dismissAllowingStateLoss() {
        host().dismissAllowingStateLoss();
    }

    public Dialog getDialog() {
        return host().getDialog();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return host().superOnCreateDialog(savedInstanceState);
    }
}
