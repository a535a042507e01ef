// Stand-in for the Android support library: v4 FragmentManager, a view of the framework android.app.FragmentManager that speaks in support fragments.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    public static final int POP_BACK_STACK_INCLUSIVE = android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE;

    final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public boolean executePendingTransactions() {
        return mManager.executePendingTransactions();
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.ownerOf(mManager.findFragmentByTag(tag));
    }

    public Fragment findFragmentById(int id) {
        return Fragment.ownerOf(mManager.findFragmentById(id));
    }

    public List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (android.app.Fragment f : mManager.getFragments()) {
            Fragment owner = Fragment.ownerOf(f);
            if (owner != null) {
                fragments.add(owner);
            }
        }
        return fragments;
    }

    public void popBackStack() {
        mManager.popBackStack();
    }

    public boolean popBackStackImmediate() {
        return mManager.popBackStackImmediate();
    }

    public void popBackStack(String name, int flags) {
        mManager.popBackStack(name, flags);
    }

    public int getBackStackEntryCount() {
        return mManager.getBackStackEntryCount();
    }

    public boolean isDestroyed() {
        return mManager.isDestroyed();
    }

    public boolean isStateSaved() {
        return mManager.isStateSaved();
    }
}
