/*
 * Hands out one fragment per tab index. Each fragment is built on its first request and cached in
 * a static SparseArrayCompat, so later calls with the same index return the same instance for the
 * life of the process.
 */
package com.evmetro.znj.radio.broadcast.factory;

import android.support.v4.util.SparseArrayCompat;

import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.radio.broadcast.BroadCastingFragment;
import com.evmetro.znj.radio.broadcast.LiveRadioFragment;
import com.evmetro.znj.radio.broadcast.TVFragment;

public class FragmentFactory {
    private static SparseArrayCompat<BaseFragment> mBaseFragments = new SparseArrayCompat<>();

    public static BaseFragment createFragment(int index) {
        BaseFragment baseFragment = mBaseFragments.get(index);
        if (baseFragment == null) {
            switch (index) {
                case 0:
                    baseFragment = BroadCastingFragment.newInstance();
                    break;
                case 1:
                    baseFragment = TVFragment.newInstance("tv");
                    break;
                case 2:
                    baseFragment = LiveRadioFragment.newInstance();
                    break;
            }
            // The result is stored even when the index is not 0, 1 or 2. In that case null is
            // cached and returned, and the next call repeats the lookup.
            mBaseFragments.put(index, baseFragment);
        }

        return baseFragment;
    }
}
