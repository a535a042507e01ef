/*
 * Holds process-wide static settings for a simple analytics component: an on/off switch for the
 * service, a logging flag, a base URL, two identity values and twenty numbered string slots. Each
 * setter for the identity values and slots stores the value here and then passes the same value to
 * AnalyticsConfigForwarder, so the two stay in step after every call. Code outside the class can
 * reach the numbered slots only through setFieldValue, which maps a slot name to its private
 * setter. Of the slots, only slot 0 has a public getter.
 */
package com.webank.simple.wbanalytics;

import android.text.TextUtils;

public class WBSimpleAnalyticsConfig {
    /**
     * Log tag built from the class's simple name; used for the warning in setEnableWBAService.
     */
    private static final String TAG = WBSimpleAnalyticsConfig.class.getSimpleName();
    /**
     * The service starts enabled and stays so until setEnableWBAService(false) is called.
     */
    private static boolean enableWBAService = true;
    /**
     * Logging starts off. The flag is only stored and read here; nothing in this class checks it.
     */
    private static boolean logEnable = false;

    public static boolean isEnableWBAService() {
        return enableWBAService;
    }

    /**
     * Stores the new flag first, then logs a warning only when the service is being turned off;
     * turning it back on logs nothing.
     */
    public static void setEnableWBAService(boolean enableWBAService) {
        WBSimpleAnalyticsConfig.enableWBAService = enableWBAService;
        if (!enableWBAService) {
            WBSLogger.w(TAG, "!!!!!!WBAnalyticsService has been disabled!!!!!!");
        }
    }

    public static boolean isLogEnable() {
        return logEnable;
    }

    public static void setLogEnable(boolean logEnable) {
        WBSimpleAnalyticsConfig.logEnable = logEnable;
    }

    /**
     * Starts as null and is returned exactly as it was set, with no check of its format.
     */
    private static String baseUrl;
    /**
     * ecifNo and unionId have setters but no getters here, so their stored copies are only written
     * in this class.
     */
    private static String ecifNo;
    private static String unionId;
    /**
     * Twenty numbered slots, 0 to 19, all null until set through setFieldValue.
     */
    private static String field_y_0;
    private static String field_y_1;
    private static String field_y_2;
    private static String field_y_3;
    private static String field_y_4;
    private static String field_y_5;
    private static String field_y_6;
    private static String field_y_7;
    private static String field_y_8;
    private static String field_y_9;
    private static String field_y_10;
    private static String field_y_11;
    private static String field_y_12;
    private static String field_y_13;
    private static String field_y_14;
    private static String field_y_15;
    private static String field_y_16;
    private static String field_y_17;
    private static String field_y_18;
    private static String field_y_19;

    static public String getBaseUrl() {
        return baseUrl;
    }

    static public void setBaseUrl(String baseUrl) {
        WBSimpleAnalyticsConfig.baseUrl = baseUrl;
    }

    /**
     * Assigns the local field before forwarding. A null or empty value is stored and forwarded
     * unchanged.
     */
    static public void setEcifNo(String ecifNo) {
        WBSimpleAnalyticsConfig.ecifNo = ecifNo;
        AnalyticsConfigForwarder.setEcifNo(ecifNo);
    }

    /**
     * Same pattern as setEcifNo: local store first, then the forwarder receives the identical
     * value.
     */
    public static void setUnionId(String unionId) {
        WBSimpleAnalyticsConfig.unionId = unionId;
        AnalyticsConfigForwarder.setUnionId(unionId);
    }

    /**
     * The only public getter among the slots; the getters for slots 1 to 19 are private.
     */
    public static String getField_y_0() {
        return field_y_0;
    }

    /**
     * The slot setters are private, so a slot changes only when setFieldValue matches its exact
     * name. Each setter below follows this store-then-forward pattern.
     */
    private static void setField_y_0(String field_y_0) {
        WBSimpleAnalyticsConfig.field_y_0 = field_y_0;
        AnalyticsConfigForwarder.setField_y_0(field_y_0);
    }

    private static String getField_y_1() {
        return field_y_1;
    }

    private static void setField_y_1(String field_y_1) {
        WBSimpleAnalyticsConfig.field_y_1 = field_y_1;
        AnalyticsConfigForwarder.setField_y_1(field_y_1);
    }

    private static String getField_y_2() {
        return field_y_2;
    }

    private static void setField_y_2(String field_y_2) {
        WBSimpleAnalyticsConfig.field_y_2 = field_y_2;
        AnalyticsConfigForwarder.setField_y_2(field_y_2);
    }

    private static String getField_y_3() {
        return field_y_3;
    }

    private static void setField_y_3(String field_y_3) {
        WBSimpleAnalyticsConfig.field_y_3 = field_y_3;
        AnalyticsConfigForwarder.setField_y_3(field_y_3);
    }

    private static String getField_y_4() {
        return field_y_4;
    }

    private static void setField_y_4(String field_y_4) {
        WBSimpleAnalyticsConfig.field_y_4 = field_y_4;
        AnalyticsConfigForwarder.setField_y_4(field_y_4);
    }

    private static String getField_y_5() {
        return field_y_5;
    }

    private static void setField_y_5(String field_y_5) {
        WBSimpleAnalyticsConfig.field_y_5 = field_y_5;
        AnalyticsConfigForwarder.setField_y_5(field_y_5);
    }

    private static String getField_y_6() {
        return field_y_6;
    }

    private static void setField_y_6(String field_y_6) {
        WBSimpleAnalyticsConfig.field_y_6 = field_y_6;
        AnalyticsConfigForwarder.setField_y_6(field_y_6);
    }

    private static String getField_y_7() {
        return field_y_7;
    }

    private static void setField_y_7(String field_y_7) {
        WBSimpleAnalyticsConfig.field_y_7 = field_y_7;
        AnalyticsConfigForwarder.setField_y_7(field_y_7);
    }

    private static String getField_y_8() {
        return field_y_8;
    }

    private static void setField_y_8(String field_y_8) {
        WBSimpleAnalyticsConfig.field_y_8 = field_y_8;
        AnalyticsConfigForwarder.setField_y_8(field_y_8);
    }

    private static String getField_y_9() {
        return field_y_9;
    }

    private static void setField_y_9(String field_y_9) {
        WBSimpleAnalyticsConfig.field_y_9 = field_y_9;
        AnalyticsConfigForwarder.setField_y_9(field_y_9);
    }

    private static String getField_y_10() {
        return field_y_10;
    }

    private static void setField_y_10(String field_y_10) {
        WBSimpleAnalyticsConfig.field_y_10 = field_y_10;
        AnalyticsConfigForwarder.setField_y_10(field_y_10);
    }

    private static String getField_y_11() {
        return field_y_11;
    }

    private static void setField_y_11(String field_y_11) {
        WBSimpleAnalyticsConfig.field_y_11 = field_y_11;
        AnalyticsConfigForwarder.setField_y_11(field_y_11);
    }

    private static String getField_y_12() {
        return field_y_12;
    }

    private static void setField_y_12(String field_y_12) {
        WBSimpleAnalyticsConfig.field_y_12 = field_y_12;
        AnalyticsConfigForwarder.setField_y_12(field_y_12);
    }

    private static String getField_y_13() {
        return field_y_13;
    }

    private static void setField_y_13(String field_y_13) {
        WBSimpleAnalyticsConfig.field_y_13 = field_y_13;
        AnalyticsConfigForwarder.setField_y_13(field_y_13);
    }

    private static String getField_y_14() {
        return field_y_14;
    }

    private static void setField_y_14(String field_y_14) {
        WBSimpleAnalyticsConfig.field_y_14 = field_y_14;
        AnalyticsConfigForwarder.setField_y_14(field_y_14);
    }

    private static String getField_y_15() {
        return field_y_15;
    }

    private static void setField_y_15(String field_y_15) {
        WBSimpleAnalyticsConfig.field_y_15 = field_y_15;
        AnalyticsConfigForwarder.setField_y_15(field_y_15);
    }

    private static String getField_y_16() {
        return field_y_16;
    }

    private static void setField_y_16(String field_y_16) {
        WBSimpleAnalyticsConfig.field_y_16 = field_y_16;
        AnalyticsConfigForwarder.setField_y_16(field_y_16);
    }

    private static String getField_y_17() {
        return field_y_17;
    }

    private static void setField_y_17(String field_y_17) {
        WBSimpleAnalyticsConfig.field_y_17 = field_y_17;
        AnalyticsConfigForwarder.setField_y_17(field_y_17);
    }

    private static String getField_y_18() {
        return field_y_18;
    }

    private static void setField_y_18(String field_y_18) {
        WBSimpleAnalyticsConfig.field_y_18 = field_y_18;
        AnalyticsConfigForwarder.setField_y_18(field_y_18);
    }

    /**
     * Last slot. Adding a slot means adding a field, a getter, a setter, a matching forwarder
     * method and a case in setFieldValue.
     */
    private static String getField_y_19() {
        return field_y_19;
    }

    private static void setField_y_19(String field_y_19) {
        WBSimpleAnalyticsConfig.field_y_19 = field_y_19;
        AnalyticsConfigForwarder.setField_y_19(field_y_19);
    }

    /**
     * Returns true only when the name matches one of the twenty slots; in that case the value has
     * been stored and forwarded. Otherwise it returns false and changes nothing. For example,
     * ("field_y_3", "abc") sets slot 3 and returns true, and ("other", "abc") returns false.
     */
    public static boolean setFieldValue(String name, String val) {
        // TextUtils.isEmpty treats null as empty, so a null name returns false here. This guard
        // matters because a switch on a null String throws NullPointerException. The prefix test
        // also rejects unrelated names before the switch runs.
        if (TextUtils.isEmpty(name) || !name.startsWith("field_y_")) {
            return false;
        }
        // Matching is exact and case-sensitive. "field_y_20" and "field_y_01" pass the prefix test
        // but reach the default branch and return false. The value itself is never checked, so a
        // null value clears the slot.
        switch (name) {
            case "field_y_0":
                setField_y_0(val);
                break;
            case "field_y_1":
                setField_y_1(val);
                break;
            case "field_y_2":
                setField_y_2(val);
                break;
            case "field_y_3":
                setField_y_3(val);
                break;
            case "field_y_4":
                setField_y_4(val);
                break;
            case "field_y_5":
                setField_y_5(val);
                break;
            case "field_y_6":
                setField_y_6(val);
                break;
            case "field_y_7":
                setField_y_7(val);
                break;
            case "field_y_8":
                setField_y_8(val);
                break;
            case "field_y_9":
                setField_y_9(val);
                break;
            case "field_y_10":
                setField_y_10(val);
                break;
            case "field_y_11":
                setField_y_11(val);
                break;
            case "field_y_12":
                setField_y_12(val);
                break;
            case "field_y_13":
                setField_y_13(val);
                break;
            case "field_y_14":
                setField_y_14(val);
                break;
            case "field_y_15":
                setField_y_15(val);
                break;
            case "field_y_16":
                setField_y_16(val);
                break;
            case "field_y_17":
                setField_y_17(val);
                break;
            case "field_y_18":
                setField_y_18(val);
                break;
            case "field_y_19":
                setField_y_19(val);
                break;
            // Names that have the right prefix but no slot end here without touching any state.
            default:
                return false;
        }
        // Reached only after one of the twenty cases has run its setter.
        return true;
    }
}
