// Stand-in for the Android support library: v4 Fragment, run by a framework android.app.Fragment (Fragment.Host) that hands it every lifecycle call.
package android.support.v4.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Unlike the support library, which runs its own fragment manager and lifecycle, each fragment
 * here is backed by one framework Host made on first use; adding, showing and every lifecycle call
 * happen on that framework fragment.
 */
public class Fragment {

    private Host mHost;
    private Bundle mArguments;

    public Fragment() {
    }

    /**
     * 按类名建一个 Fragment（系统重建界面时用）。
     */
    public static Fragment instantiate(Context context, String fname, Bundle args) {
        try {
            // Classes load through this stub's class loader, not the context's, and a failure
            // surfaces as IllegalStateException, where the support library throws
            // Fragment.InstantiationException.
            Fragment f = (Fragment) Fragment.class.getClassLoader().loadClass(fname).newInstance();
            if (args != null) {
                args.setClassLoader(f.getClass().getClassLoader());
                f.setArguments(args);
            }
            return f;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + fname, e);
        }
    }

    /**
     * 框架里代表这个 Fragment 的 android.app.Fragment，第一次用到时建立。
     */
    Host host() {
        if (mHost == null) {
            Host host = new Host();
            Bundle state = new Bundle();
            state.putString(Host.OWNER_CLASS, getClass().getName());
            state.putBundle(Host.OWNER_ARGS, mArguments);
            host.setArguments(state);
            attachHost(host);
        }
        return mHost;
    }

    void attachHost(Host host) {
        mHost = host;
        host.mOwner = this;
    }

    /**
     * 框架 Fragment 对应的支持库 Fragment；不是由支持库建立的返回 null。
     */
    static Fragment ownerOf(android.app.Fragment fragment) {
        return fragment instanceof Host ? ((Host) fragment).owner() : null;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
        if (mHost != null) {
            mHost.getArguments().putBundle(Host.OWNER_ARGS, args);
        }
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return (FragmentActivity) host().getActivity();
    }

    public Context getContext() {
        return host().getContext();
    }

    public final Resources getResources() {
        return host().getResources();
    }

    public final String getString(int resId) {
        return host().getString(resId);
    }

    public final FragmentManager getFragmentManager() {
        android.app.FragmentManager manager = host().getFragmentManager();
        // A new wrapper is made on every call, so two calls do not return the same FragmentManager
        // object, unlike the support library.
        return manager == null ? null : new FragmentManager(manager);
    }

    public final FragmentManager getChildFragmentManager() {
        return new FragmentManager(host().getChildFragmentManager());
    }

    public View getView() {
        return host().getView();
    }

    public final int getId() {
        return host().getId();
    }

    public final boolean isAdded() {
        return host().isAdded();
    }

    public final boolean isVisible() {
        return host().isVisible();
    }

    public final boolean isHidden() {
        return host().isHidden();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        host().setUserVisibleHint(isVisibleToUser);
    }

    public boolean getUserVisibleHint() {
        return host().getUserVisibleHint();
    }

    public void setMenuVisibility(boolean menuVisible) {
        host().setMenuVisibility(menuVisible);
    }

    public void startActivity(Intent intent) {
        host().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        host().startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        host().startActivityForResult(intent, requestCode, options);
    }

    // ---- 生命周期：框架经 Host 调到这里，默认实现交回框架 ----

    public void onAttach(Context context) {
        host().superOnAttach(context);
    }

    public void onCreate(Bundle savedInstanceState) {
        host().superOnCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        host().superOnViewCreated(view, savedInstanceState);
    }

    public void onStart() {
        host().superOnStart();
    }

    public void onResume() {
        host().superOnResume();
    }

    public void onHiddenChanged(boolean hidden) {
        host().superOnHiddenChanged(hidden);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        host().superOnActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        host().superOnConfigurationChanged(newConfig);
    }

    public void onPause() {
        host().superOnPause();
    }

    public void onStop() {
        host().superOnStop();
    }

    public void onDestroyView() {
        host().superOnDestroyView();
    }

    public void onDestroy() {
        host().superOnDestroy();
    }

    public void onDetach() {
        host().superOnDetach();
    }

    /**
     * 框架里的替身：框架 FragmentManager 管理它，它把每个回调交给支持库 Fragment。
     * 继承 DialogFragment，这样支持库的 DialogFragment 也用它显示对话框；普通 Fragment 关掉对话框模式。
     */
    public static class Host extends android.app.DialogFragment {
        static final String OWNER_CLASS = "android.support:fragment";
        static final String OWNER_ARGS = "android.support:arguments";

        Fragment mOwner;

        public Host() {
        }

        Fragment owner() {
            if (mOwner == null) {
                // 系统重建界面时框架只重建 Host：按保存的类名和参数重建支持库 Fragment
                Bundle state = getArguments();
                Fragment owner = Fragment.instantiate(getActivity(), state.getString(OWNER_CLASS), state.getBundle(OWNER_ARGS));
                owner.attachHost(this);
            }
            return mOwner;
        }

        @Override
        public void onAttach(Context context) {
            owner().onAttach(context);
        }

        void superOnAttach(Context context) {
            super.onAttach(context);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            owner().onCreate(savedInstanceState);
        }

        void superOnCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The framework DialogFragment shows a dialog when added without a container; turning
            // that off for owners that are not dialog fragments keeps plain fragments from opening
            // one, a case the support Fragment never has because it is not a DialogFragment.
            if (!(mOwner instanceof DialogFragment)) {
                setShowsDialog(false);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return owner().onCreateView(inflater, container, savedInstanceState);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            owner().onViewCreated(view, savedInstanceState);
        }

        void superOnViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        @Override
        public void onStart() {
            owner().onStart();
        }

        void superOnStart() {
            super.onStart();
        }

        @Override
        public void onResume() {
            owner().onResume();
        }

        void superOnResume() {
            super.onResume();
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            owner().onHiddenChanged(hidden);
        }

        void superOnHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            owner().onActivityResult(requestCode, resultCode, data);
        }

        void superOnActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            owner().onConfigurationChanged(newConfig);
        }

        void superOnConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
        }

        @Override
        public void onPause() {
            owner().onPause();
        }

        void superOnPause() {
            super.onPause();
        }

        @Override
        public void onStop() {
            owner().onStop();
        }

        void superOnStop() {
            super.onStop();
        }

        @Override
        public void onDestroyView() {
            owner().onDestroyView();
        }

        void superOnDestroyView() {
            super.onDestroyView();
        }

        @Override
        public void onDestroy() {
            owner().onDestroy();
        }

        void superOnDestroy() {
            super.onDestroy();
        }

        @Override
        public void onDetach() {
            owner().onDetach();
        }

        void superOnDetach() {
            super.onDetach();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return ((DialogFragment) owner()).onCreateDialog(savedInstanceState);
        }

        Dialog superOnCreateDialog(Bundle savedInstanceState) {
            return super.onCreateDialog(savedInstanceState);
        }

        /**
         * 支持库的过场动画是 res/anim 的补间动画：在视图上播放，框架按它的时长等待。
         */
        @Override
        public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
            // The framework would load nextAnim as an animator resource, while the support library
            // plays res/anim tweens itself; here a ValueAnimator of the tween's length only makes
            // the framework wait while the tween runs on the view, and nextAnim 0 means no
            // animation.
            if (nextAnim == 0) {
                return null;
            }
            final Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animation.getDuration());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator a) {
                    View view = getView();
                    if (view != null) {
                        view.startAnimation(animation);
                    }
                }
            });
            return animator;
        }
    }
}
