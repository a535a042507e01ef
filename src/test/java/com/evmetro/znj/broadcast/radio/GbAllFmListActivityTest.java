/*
 * Drives the all-stations radio list screen through Robolectric. One test opens it on a chosen
 * station and checks that the pager lands on that station. The other points the backend at an
 * unreachable address and checks for the error page, then restores the backend and taps retry. The
 * static helpers build the launch intent that carries the station id, and search a view tree for a
 * label.
 */
package com.evmetro.znj.broadcast.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.util.RetrofitManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GbAllFmListActivityTest {

    /** NavigationUtil.toFMList(activity, bundle), bundle 里是要打开的电台 fmId. */
    private static Intent forStation(int fmId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", fmId);
        return new Intent().putExtras(bundle);
    }

    /**
     * Searches depth first, checking the view itself before its children in child order. It
     * returns the first TextView whose whole text equals text exactly, or null when nothing in the
     * tree matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void listsAllStationsAndOpensOnTheChosenOne() throws Exception {
        GbAllFmListActivity activity = Screens.start(GbAllFmListActivity.class, forStation(2));
        String texts = Screens.texts(activity);
        for (String text : new String[]{"全部电台", "新闻广播 FM93.8", "交通广播 FM101.2", "音乐广播 FM97.5", "路况直通车"}) {
            assertTrue(text, texts.contains(text));
        }
        // Station id 2 opens pager page 1, one less than the id; the retry test below expects id 1
        // to land on page 0.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.all_fm_pager)).getCurrentItem());
    }

    @Test
    public void unreachableBackendShowsTheErrorPageAndRetryLoads() throws Exception {
        Screens.backend();
        // Keeps the original backend address so that it can be put back before the retry.
        String backend = System.getProperty(RetrofitManager.BACKEND_PROPERTY);
        System.setProperty(RetrofitManager.BACKEND_PROPERTY, "http://127.0.0.1:9/");
        Intent intent = forStation(1).setClassName(RuntimeEnvironment.getApplication(), GbAllFmListActivity.class.getName());
        GbAllFmListActivity activity = Robolectric.buildActivity(GbAllFmListActivity.class, intent).setup().get();
        // Settles four times before looking for the retry label, so the failing load and the error
        // page it leads to are done before the check.
        for (int i = 0; i < 4; i++) {
            Screens.settle();
        }
        View retry = withText(activity.getWindow().getDecorView(), "重新加载");
        assertTrue(retry.isShown());
        assertFalse(Screens.texts(activity).contains("新闻广播 FM93.8"));
        // Restoring the address before the click lets the retry reach the working backend. The
        // station list then appears, and the pager starts at page 0 for station 1.
        System.setProperty(RetrofitManager.BACKEND_PROPERTY, backend);
        retry.performClick();
        Screens.settle();
        assertTrue(Screens.texts(activity).contains("新闻广播 FM93.8"));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.all_fm_pager)).getCurrentItem());
    }
}
