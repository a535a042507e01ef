package com.evmetro.znj.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @Before
    public void signedOut() {
        LoginManager.clearAll();
    }

    private MainActivity openMineTab() throws Exception {
        return Screens.start(MainActivity.class,
                new Intent().putExtra("intent_key_fragment_pos", Constants.TAB_INDEX_MINE));
    }

    @Test
    public void guestSeesTheLoginButtonWhichOpensLogin() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = openMineTab();
        View login = activity.findViewById(R.id.user_info_has_not_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.user_info_has_login_box).getVisibility());
        login.performClick();
        Screens.settle();
        assertEquals(LoginActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInUserSeesNameAndCounts() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        MainActivity activity = openMineTab();
        assertEquals(View.GONE, activity.findViewById(R.id.user_info_has_not_login).getVisibility());
        assertEquals("城市听友", ((TextView) activity.findViewById(R.id.user_info_nickname)).getText().toString());
        assertEquals("1张待使用", ((TextView) activity.findViewById(R.id.user_info_card_num)).getText().toString());
        assertEquals("500猫粮", ((TextView) activity.findViewById(R.id.user_info_food_stamp)).getText().toString());
        assertEquals("1张可用", ((TextView) activity.findViewById(R.id.user_info_coupons_text)).getText().toString());
        assertEquals("12.50元", ((TextView) activity.findViewById(R.id.user_info_red_packets_tips)).getText().toString());
    }
}
