/*
 * Static helpers that do money arithmetic and formatting through BigDecimal, clean up amount input
 * in an EditText, check phone numbers, passwords and nicknames against fixed patterns, mask or
 * space out phone, ID and code strings, split comma lists and hash text to MD5 hex. No method
 * keeps state between calls, and the three patterns are compiled once and shared.
 */
package com.evmetro.znj.util;

import android.text.InputFilter;
import android.widget.EditText;

import com.evmetro.lib.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 金额计算、格式化与输入校验
 */
public class Tool {

    /**
     * Exactly 11 digits starting with 1; the anchors reject any extra text before or after.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * The two lookaheads require at least one letter and one digit somewhere, and the body allows
     * only letters and digits, 6 to 20 long: "abcdef" fails and "abc123" passes.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");
    /**
     * One or more chars from the common CJK block, ASCII letters, digits, underscore, hyphen or
     * space.
     */
    private static final Pattern VALID_CHAR = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_\\- ]+$");

    /**
     * 金额显示：保留两位小数
     */
    public static String getString(double value) {
        return getString(value, 2);
    }

    public static String getString(Double value) {
        // A null amount is shown as "0.00".
        return getString(value == null ? 0 : value.doubleValue(), 2);
    }

    public static String getString(double value, int scale) {
        // BigDecimal.valueOf works from the double's shortest decimal text, so 2.675 rounds
        // HALF_UP to "2.68" without binary error; toPlainString keeps large values out of exponent
        // form.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留 scale 位小数
     */
    public static String getDouble(double value, int scale) {
        return getString(value, scale);
    }

    /**
     * 整数金额去掉小数部分，否则保留两位小数
     */
    public static String keepString2Int(String value) {
        BigDecimal decimal = new BigDecimal(value);
        // Zero is caught by signum, so it gives "0" whatever its scale; any value with no nonzero
        // fraction digit, such as "12.00" or "1E+3", is cut to an integer ("12", "1000").
        if (decimal.signum() == 0 || decimal.stripTrailingZeros().scale() <= 0) {
            return decimal.setScale(0, RoundingMode.DOWN).toPlainString();
        }
        // A real fraction always shows two places: "12.5" gives "12.50" and "3.456" gives "3.46".
        // Text that is not a number makes the constructor throw NumberFormatException.
        return decimal.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 去掉小数末尾的 0，如 "12.50" 得 "12.5"，"3.00" 得 "3"
     */
    public static String trimTrailingZero(String value) {
        if (StringUtils.isEmpty(value)) {
            return "0";
        }
        // stripTrailingZeros can turn "100" into 1E+2; toPlainString prints it back as "100".
        BigDecimal decimal = new BigDecimal(value).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }

    public static double add(double v1, double v2, int scale) {
        // The sum is rounded to scale before it becomes a double again, so add(0.1, 0.2, 2)
        // returns 0.3 with no trailing zeros kept.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double v1, int v2, int scale) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 除法，保留 scale 位小数（向下取，保证均分后不超过总额）
     */
    public static double divide(double v1, int v2, int scale) {
        // DOWN truncates toward zero: divide(10, 3, 2) is 3.33, so three shares stay under 10. A
        // v2 of 0 makes divide throw ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.DOWN).doubleValue();
    }

    /**
     * 金额输入：限制小数位数，去掉多余的前导 0，以 "." 开头时补 0
     */
    public static void editZeroLimit(CharSequence s, int scale, EditText editText) {
        String text = s.toString();
        String limited = text;
        int dot = limited.indexOf('.');
        // Cuts extra fraction digits: with scale 2, "1.234" becomes "1.23"; with scale 0, "1.5"
        // becomes "1." because the dot is kept.
        if (dot >= 0 && limited.length() - dot - 1 > scale) {
            limited = limited.substring(0, dot + scale + 1);
        }
        // Runs after truncation so the dot index found above still fits the text; ".5" becomes
        // "0.5".
        if (limited.startsWith(".")) {
            limited = "0" + limited;
        }
        // Removes one leading zero unless a dot follows it: "05" becomes "5", "0.5" stays, and
        // "005" becomes "05" in this call.
        if (limited.length() > 1 && limited.startsWith("0") && limited.charAt(1) != '.') {
            limited = limited.substring(1);
        }
        // Text is written back only when it changed, so when this runs from a text-change
        // listener, already-clean text causes no further round; the cursor goes to the end.
        if (!limited.equals(text)) {
            editText.setText(limited);
            editText.setSelection(limited.length());
        }
    }

    public static boolean isPhone(String phone) {
        return !StringUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * 密码须为6-20位字母与数字组合
     */
    public static boolean isPwdValid(String password) {
        return !StringUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * 昵称只允许中文、字母、数字、下划线、横线与空格
     */
    public static boolean isValidChar(String text) {
        return !StringUtils.isEmpty(text) && VALID_CHAR.matcher(text).matches();
    }

    /**
     * 只保留中文和姓名中的间隔号
     */
    public static String filterCharByZw(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Keeps only chars in the common CJK block and the middle dot, so "A·B张" gives "·张"; a
            // null input stays null.
            if ((c >= '\u4e00' && c <= '\u9fa5') || c == '·') {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * 手机号中间四位打码：138****5678
     */
    public static String getPhone(String phone) {
        // Text under 11 chars comes back as is; longer text keeps its first three and last four
        // chars around exactly four stars.
        if (StringUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 手机号按 3-4-4 分段：138 1234 5678
     */
    public static String getPhoneBySlip(String phone) {
        // Only text of exactly 11 chars is split; any other length is returned unchanged.
        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * 身份证号只显示首尾：1101**********1234
     */
    public static String getIdCard(String idCard) {
        // Under 8 chars is returned unchanged; otherwise every char between the first and last
        // four becomes a star, so 18 chars get 10 stars and 8 chars get none.
        if (StringUtils.isEmpty(idCard) || idCard.length() < 8) {
            return idCard;
        }
        StringBuilder builder = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /**
     * 券码每四位加一个空格
     */
    public static String formString(String text) {
        if (StringUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            // A space goes before each new group of four: "ABCDEFGHIJ" gives "ABCD EFGH IJ".
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(text.charAt(i));
        }
        return builder.toString();
    }

    /**
     * 禁止输入空格
     */
    public static InputFilter getSpaceFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            String text = source.subSequence(start, end).toString();
            // Under the InputFilter contract, null keeps the inserted text as typed and a returned
            // string replaces it, so pasted "a b" is inserted as "ab".
            return text.contains(" ") ? text.replace(" ", "") : null;
        };
    }

    /**
     * 拆分以逗号分隔的参数名
     */
    public static List<String> slipParams(String params) {
        List<String> list = new ArrayList<>();
        if (StringUtils.isEmpty(params)) {
            return list;
        }
        // Pieces are trimmed and blank ones skipped: "a, b,,c " gives [a, b, c].
        for (String param : params.split(",")) {
            if (!param.trim().isEmpty()) {
                list.add(param.trim());
            }
        }
        return list;
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff stops negative bytes from sign-extending, so each byte is two
                // lower-case hex digits and the result is 32 chars.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
