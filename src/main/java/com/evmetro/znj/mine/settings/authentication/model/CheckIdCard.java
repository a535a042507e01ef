/*
 * Checks an 18-character resident identity number in three stages: a format pattern, a strict
 * birth-date parse, then a weighted checksum on the first 17 digits. The first failing stage
 * returns false, so later stages can assume the earlier ones passed.
 */
package com.evmetro.znj.mine.settings.authentication.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18 位居民身份证号校验：格式、出生日期与末位校验码
 */
public class CheckIdCard {

    /**
     * One weight per each of the first 17 digits. The sum of digit times weight, taken mod 11,
     * indexes CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String cardNumber;

    public CheckIdCard(String cardNumber) {
        // Null becomes an empty string and spaces are trimmed, so validate never sees null and
        // fails the format check on empty input.
        this.cardNumber = cardNumber == null ? "" : cardNumber.trim();
    }

    public boolean validate() {
        // Seventeen digits followed by a digit or an uppercase X. A lowercase x is rejected.
        if (!cardNumber.matches("\\d{17}[0-9X]")) {
            return false;
        }
        // Characters 7 to 14 hold the birth date as yyyyMMdd.
        if (!isBirthdayValid(cardNumber.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a weighted sum of 35 gives 35 % 11 = 2, so the last character must be 'X'.
        return CHECK_CODES[sum % 11] == cardNumber.charAt(17);
    }

    private boolean isBirthdayValid(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 20230230 instead of rolling them
        // into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // The date must be in the past and the year must be at least 1900.
            return date.before(new Date()) && Integer.parseInt(birthday.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
