// Stand-in for the Android support library: v4 FragmentManager, a view of the framework android.app.FragmentManager that speaks in support fragments.
package android.support.v4.app;

public class FragmentManager {

    final android.app.FragmentManager mManager;

    FragmentManager(android.app.FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(mManager.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return Fragment.ownerOf(mManager.findFragmentById(id));
    }

    public Fragment findFragmentByTag(String tag) {
        return Fragment.ownerOf(mManager.findFragmentByTag(tag));
    }

    public void popBackStack() {
        mManager.popBackStack();
    }

    public int getBackStackEntryCount() {
        return mManager.getBackStackEntryCount();
    }

}
