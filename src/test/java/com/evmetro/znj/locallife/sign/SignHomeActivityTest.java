/*
 * Tests the sign-in home screen for the user saved from info.json. start saves that user and opens
 * the screen. The tests check weather and income figures and that the sign button opens the sign
 * ad screen with hasSignIn false. They also check that signing in raises the balance and total
 * income seen on a new home screen, and that the history button opens the history screen.
 */
package com.evmetro.znj.locallife.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.evmetro.znj.R;
import com.evmetro.znj.Screens;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.Clicks;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SignHomeActivityTest {

    /** 签到首页要先登录 (NavigationUtil.toSignHome 经 startActivityBeforeCheckLogin) */
    private SignHomeActivity start() throws Exception {
        // The relative path resolves against the working directory of the test process.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/users/info.json")), "UTF-8");
        LoginManager.saveLoginUser(new Gson().fromJson(json, UserInfo.class));
        return Screens.start(SignHomeActivity.class, new Intent());
    }

    @Test
    public void showsWeatherIncomeAndOpensSignAd() throws Exception {
        SignHomeActivity activity = start();
        String texts = Screens.texts(activity);
        assertTrue(texts, texts.contains("城市听友"));
        assertTrue(texts, texts.contains("多云转晴"));
        assertTrue(texts, texts.contains("12~21°"));
        assertTrue(texts, texts.contains("128.50"));
        assertTrue(texts, texts.contains("3.21%"));
        assertTrue(texts, texts.contains("36.80"));
        assertTrue(texts, texts.contains("签到"));

        activity.findViewById(R.id.sign_reward_sign_button).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SignAdActivity.class.getName(), next.getComponent().getClassName());
        // With a default of true, assertFalse passes only if hasSignIn was sent as false.
        assertFalse(next.getBooleanExtra("hasSignIn", true));
    }

    /** 看完签到广告 (5 秒) 同意协议后签到 (sign/signIn); 回到签到首页, 它读到已签到和加上签到奖励的余额、累计收益. */
    @Test
    public void signingInShowsSignedAndReward() throws Exception {
        SignHomeActivity home = start();
        home.findViewById(R.id.sign_reward_sign_button).performClick();
        Screens.settle();
        // The ad screen is started from the exact intent the home screen produced, so it gets the
        // same extras.
        SignAdActivity ad = Screens.start(SignAdActivity.class, Shadows.shadowOf(home).getNextStartedActivity());
        Screens.settle();
        Screens.settle();
        ((CheckBox) ad.findViewById(R.id.sign_in_protocol_checkbox)).setChecked(true);
        // The sign view is clicked through Clicks.click rather than performClick.
        Clicks.click(ad.findViewById(R.id.sign_in_sign_view));
        Screens.settle();
        assertTrue(Screens.texts(ad).contains("已签到"));

        // start saves the user again and opens a new home screen, which must read the signed-in
        // state.
        String texts = Screens.texts(start());
        assertTrue(texts, texts.contains("已签到"));
        // Worked numbers: balance 128.50 becomes 129.00 and total income 36.80 becomes 37.30, a
        // reward of 0.50 in each.
        assertTrue(texts, texts.contains("129.00") && texts.contains("37.30"));
    }

    @Test
    public void historyButtonOpensHistory() throws Exception {
        SignHomeActivity activity = start();
        activity.findViewById(R.id.sign_history_btn).performClick();
        Screens.settle();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SignHistoryActivity.class.getName(), next.getComponent().getClassName());
    }
}
