// Stand-in for the Android support library: v4 DialogFragment, shown through the framework android.app.DialogFragment that hosts it.
package android.support.v4.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    public static final int STYLE_NORMAL = android.app.DialogFragment.STYLE_NORMAL;
    public static final int STYLE_NO_TITLE = android.app.DialogFragment.STYLE_NO_TITLE;
    public static final int STYLE_NO_FRAME = android.app.DialogFragment.STYLE_NO_FRAME;
    public static final int STYLE_NO_INPUT = android.app.DialogFragment.STYLE_NO_INPUT;

    public void setStyle(int style, int theme) {
        host().setStyle(style, theme);
    }

    public int getTheme() {
        return host().getTheme();
    }

    public void show(FragmentManager manager, String tag) {
        host().show(manager.mManager, tag);
    }

    public int show(FragmentTransaction transaction, String tag) {
        return host().show(transaction.mTransaction, tag);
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

    public void setCancelable(boolean cancelable) {
        host().setCancelable(cancelable);
    }

    public boolean isCancelable() {
        return host().isCancelable();
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return host().superOnCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        host().superOnCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host().superOnDismiss(dialog);
    }
}
