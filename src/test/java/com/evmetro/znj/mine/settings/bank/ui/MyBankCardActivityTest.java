/*
 * Opens the bank-card screen for a set uid and checks that it shows the bound card's bank and card
 * kind. It also checks the masked number, where only the last four digits follow three groups of
 * asterisks.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import static org.junit.Assert.assertTrue;

import com.evmetro.znj.Screens;
import com.evmetro.znj.common.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    /** 我的银行卡 (gdmm/list gdmmBankCard): 绑定的卡显示银行、卡种和卡号末四位 */
    @Test
    public void listsTheBoundCard() throws Exception {
        SharedPreferenceManager.instance().setUid(10086);
        String texts = Screens.texts(Screens.start(MyBankCardActivity.class));
        // Passing texts as the message prints the whole screen text when any of the three parts is
        // missing.
        assertTrue(texts, texts.contains("中国银行") && texts.contains("储蓄卡") && texts.contains("**** **** **** 1234"));
    }
}
