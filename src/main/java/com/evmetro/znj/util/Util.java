/*
 * Static helpers used across the app: most resolve resources through the application context held
 * by ZNJApplication, so callers need not pass a Context, while the keyboard, cookie and process
 * helpers take one explicitly. They read assets and streams into text or bytes, split delimited
 * strings into lists, build styled spans for TextViews, move the soft keyboard and view
 * translation, load images with Fresco, and read or write preference-backed values through
 * SharedPreferenceManager. The only mutable state is lastClickTime, which isFastClick reads and
 * overwrites on every call from any caller.
 */
package com.evmetro.znj.util;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.notification.DefaultNotificationFactory;
import com.evmetro.lib.utils.ColorUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.login.LoginManager;
import com.google.gson.Gson;
import com.lorverio.lib.tools.MMTools;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Util {

    /**
     * Minimum gap in milliseconds between two isFastClick calls for the later call to return true.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Epoch milliseconds of the latest isFastClick call. It starts at 0, so the first call returns
     * true.
     */
    private static long lastClickTime;
    private static final String HASH_ALGORITHM = "MD5";
    /**
     * BigInteger.toString accepts radixes up to 36, and any radix outside 2..36 silently falls
     * back to 10, so this value is also the largest that takes effect.
     */
    private static final int RADIX = 10 + 26; // 10 digits + 26 letters

    /**
     * The path is relative to the assets folder. Any IOException, such as a missing asset, becomes
     * null instead of an exception, so callers must check for null.
     */
    public static String getHtmlFromFile(Context context, String file) {
        try {
            AssetManager assets = context.getAssets();
            InputStream in = assets.open(file);
            return getStringFromInputStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Decodes with the platform default charset and appends '\n' after every line, so "\r\n"
     * endings become "\n" and the result ends with a newline even if the source did not. An empty
     * stream gives "". The caller still owns the stream and must close it.
     */
    public static String getStringFromInputStream(InputStream is) throws IOException {
        InputStreamReader isr = new InputStreamReader(is);
        StringBuilder sb = new StringBuilder();
        BufferedReader br = new BufferedReader(isr);
        String line = br.readLine();
        while (line != null) {
            sb.append(line).append('\n');
            line = br.readLine();
        }
        return sb.toString();
    }

    /**
     * Turns a color resource id into an ARGB int. makeLine, createPiece, setAttributeStr and the
     * drawable helpers all go through here, so their color arguments are resource ids, not raw
     * colors.
     */
    public static int resolveColor(int resId) {
        return ColorUtils.resolveColor(resId, ZNJApplication.getInstance().getContext());
    }


    /**
     * 根据id获取string
     *
     * @param id
     * @return
     */
    public static String getString(int id, Object... args) {
        return StringUtils.getString(ZNJApplication.getInstance().getContext(), id, args);
    }


    public static String[] getStringArray(int id) {
        return StringUtils.getStringArray(ZNJApplication.getInstance().getContext(), id);
    }


    /**
     * 根据id获取int[]
     *
     * @param id
     * @return
     */
    public static int[] getIntArray(int id) {
        return ZNJApplication.getInstance().getContext().getResources().getIntArray(id);
    }

    /**
     * 获取int
     *
     * @param id
     * @return
     */
    public static int getInt(int id) {
        return ZNJApplication.getInstance().getContext().getResources().getInteger(id);
    }

    public static int[] getDrawableIds(int id) {
        // Each entry's resource id is copied out, with 0 for entries that are not resource
        // references. The array must be recycled before returning because it must not be used
        // after recycle.
        TypedArray typedArray = ZNJApplication.getInstance().getContext().getResources().obtainTypedArray(id);
        int len = typedArray.length();
        int[] resIds = new int[len];

        for (int i = 0; i < len; i++) {
            resIds[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();


        return resIds;
    }

    /**
     * 获取像素尺寸
     *
     * @param id
     * @return
     */
    public static int getDimensionPixelSize(int id) {

        return DensityUtils.getDimensionPixelSize(ZNJApplication.getInstance().getContext(), id);
    }


    public static int getScreenW() {
        return DensityUtils.getScreenWidthPixel(ZNJApplication.getInstance().getContext());
    }

    public static int getScreenH() {
        return DensityUtils.getScreenHeightPixel(ZNJApplication.getInstance().getContext());
    }

    public static Drawable getDrawable(int resId) {
        return DrawableUtils.getDrawable(ZNJApplication.getInstance().getContext(), resId);
    }


    public static Drawable makeLine(int colorId, int width) {
        // Both parameters are reassigned: width arrives as a dimension resource id and becomes
        // pixels, and colorId arrives as a color resource id and becomes ARGB before the line
        // drawable is built.
        width = getDimensionPixelSize(width);
        colorId = resolveColor(colorId);
        return DrawableUtils.makeLine(width, colorId);
    }

    /**
     * 获取渐变色
     *
     * @param color1   起始颜色
     * @param color2   结束颜色
     * @param fraction 百分比 0-1
     * @return
     */
    public static int getAnimatedColor(int color1, int color2, float fraction) {
        // Each channel, alpha included, is interpolated linearly and truncated toward zero. For
        // example, 0xFF000000 to 0xFFFFFFFF at 0.5 gives 255*0.5 = 127.5 -> 127 per RGB channel,
        // which is 0xFF7F7F7F. The fraction is not clamped, so values outside 0..1 extrapolate.
        int a1 = Color.alpha(color1), r1 = Color.red(color1), g1 = Color.green(color1), b1 = Color.blue(color1);
        int a2 = Color.alpha(color2), r2 = Color.red(color2), g2 = Color.green(color2), b2 = Color.blue(color2);
        int a = (int) (a1 + (a2 - a1) * fraction);
        int r = (int) (r1 + (r2 - r1) * fraction);
        int g = (int) (g1 + (g2 - g1) * fraction);
        int b = (int) (b1 + (b2 - b1) * fraction);
        return Color.argb(a, r, g, b);
    }


    /**
     * 隐藏软键盘
     *
     * @param context
     * @param editText
     */
    public static void hideSoftInputFromWindow(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null editText skips hiding, but the input method service is still fetched.
        if (editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static int compareTwoDoubleSign(double a, double b) {

        int c = -1;
        try {
            // Double.compare orders NaN above every number and 0.0 above -0.0. For example,
            // compare(1.0, 2.0) is -1 and compare(2.0, 2.0) is 0.
            c = Double.compare(a, b);
        } catch (Exception e) {

        }
        return c;
    }

    public static File getExternalImgFilesDir() {
        return StorageUtils.getExternalImgFilesDir(ZNJApplication.getInstance().getContext());
    }

    // Builds an MD5 digest of the input and renders its absolute value in radix 36 (0-9, a-z)
    public static String generate(String taskID) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance(HASH_ALGORITHM);
            // The bytes come from the default charset, so the same text can hash differently on
            // platforms with a different default.
            md.update((taskID).getBytes());
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // The digest is read as a signed two's-complement number, and abs() drops the sign so the
        // output never starts with '-'. Leading zeros vanish, so the output length varies from
        // input to input.
        BigInteger convertedHash = new BigInteger(digest);
        String decimal = convertedHash.abs().toString(RADIX);
        return decimal;
    }

    public static List<String> parserStr(String strs) {

        // Delegates with a comma as the separator.
        return parserStr(strs, ",");
    }

    public static List<String> parserStr(String strs, String sp) {

        // The separator is a regular expression, so "." or "|" must be escaped. Null or empty
        // input returns an empty list, never null. Empty pieces are dropped, so "a,,b," gives [a,
        // b].
        List<String> results = new ArrayList<>();

        if (StringUtils.isEmpty(strs)) {
            return results;
        }

        String[] sps = strs.split(sp);
        for (String ps : sps) {
            if (!StringUtils.isEmpty(ps)) {
                results.add(ps);
            }
        }

        return results;

    }

    public static List<Integer> convetIntegers(String strs) {
        return convetIntegers(strs, ",");
    }

    public static List<Integer> convetIntegers(String strs, CharSequence sp) {

        // Same splitting rules as parserStr. Integer.valueOf throws NumberFormatException on any
        // non-numeric or padded piece such as " 2". For example, "1,2,,3" gives [1, 2, 3].
        List<Integer> results = new ArrayList<>();

        if (StringUtils.isEmpty(strs)) {
            return results;
        }

        String[] sps = strs.split(sp.toString());
        for (String ps : sps) {
            if (!StringUtils.isEmpty(ps)) {
                results.add(Integer.valueOf(ps));
            }
        }

        return results;
    }

    /**
     * 创建一个piece
     *
     * @param content
     * @param colorId
     * @param textSizeId
     * @return
     */
    public static BabushkaText.Piece createPiece(String content, int colorId, int textSizeId) {
        // colorId and textSizeId are resource ids, resolved here to an ARGB color and a pixel
        // size.
        return new BabushkaText.Piece.Builder(content)
                .textColor(resolveColor(colorId))
                .textSize(getDimensionPixelSize(textSizeId))
                .build();
    }


    public static <T> T convertJsonToObject(String json, Class<T> clazz) {

        Gson gson = new Gson();
        // A new Gson instance is built on each call. A null json returns null, and malformed json
        // throws JsonSyntaxException.
        return gson.fromJson(json, clazz);
    }

    public static <T> T convertJsonToObject(String json, Type clazz) {

        // This overload takes a Type, which is needed for generic targets such as a List of some
        // class, whose element type a Class cannot express.
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }


    public static boolean hasPattern() {
        // A pattern counts as set when the stored pattern hash string is non-empty.
        String res = SharedPreferenceManager.instance().getPatternSha1();
        return !StringUtils.isEmpty(res);
    }

    public static boolean hasFingerPrintPassword() {
        return SharedPreferenceManager.instance().getHasFingerPrintPassword();
    }

    public static void remvoeRemainUnlockCount() {
        SharedPreferenceManager.instance().removeRemainUnlockCount();
    }


    public static List<String> slipStringByDh(String Str) {
        // Unlike parserStr, this returns null for null or empty input and keeps empty middle
        // pieces. Trailing empties are still removed by String.split, so "a,,b" gives [a, "", b]
        // and "a," gives [a].
        List<String> ids = new ArrayList<>();
        if (TextUtils.isEmpty(Str))
            return null;
        if (!Str.contains(",")) {
            ids.add(Str);
            return ids;
        }
        String[] strings = Str.split(",");
        for (String string : strings) {
            ids.add(string);
        }
        return ids;
    }


    /**
     * 根据链接拿到指定参数 地区id
     *
     * @param url 链接
     * @return
     */
    public static String getChinaIdBySlip(String url) {
        // url must not be null. The result is the text after the first "nid=" up to the next '&'.
        // For example, "x?nid=42&t=1" gives "42", and "x?nid=" gives "".
        if (!url.contains("nid=")) {
            return null;
        }
        String nid = url.substring(url.indexOf("nid=") + ("nid=").length());
        return nid.split("&")[0];
    }


    /**
     * 给一段文字颜色设置
     *
     * @param content    文字内容
     * @param splitStr   分割的文字
     * @param pxSize     文字大小（pixel）
     * @param normal     普通的颜色 如果不需要，设置为0即可
     * @param color      指定的颜色
     * @param isHideHead 是否加粗
     * @return
     */
    public static SpannableStringBuilder textColorSpannable(String content, String splitStr, int pxSize, int normal, int color, boolean isHideHead) {
        SpannableStringBuilder spannableStringBuilder = null;
        // Only the first occurrence of splitStr is styled. If it is absent, headStart is -1 and
        // the text is returned without spans. For "总计 100 元" with splitStr "100", headStart is 3
        // and headEnd is 6, so color covers [3,6), normal covers [0,3) and [6,8), and size and
        // bold also apply to [3,6) when requested.
        int headStart = content.indexOf(splitStr);
        int headEnd = headStart + splitStr.length();
        spannableStringBuilder = new SpannableStringBuilder(content);
        if (headStart >= 0 && headEnd >= 0) {
            if (pxSize > 0) {
                AbsoluteSizeSpan head = new AbsoluteSizeSpan(pxSize);
                spannableStringBuilder.setSpan(head, headStart, headEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (isHideHead) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableStringBuilder.setSpan(styleSpan, headStart, headEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // A normal value of 0 means no surrounding color, so fully transparent black cannot be
            // requested as the normal color.
            if (normal != 0) {
                ForegroundColorSpan normalSpan = new ForegroundColorSpan(normal);
                spannableStringBuilder.setSpan(normalSpan, 0, headStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            spannableStringBuilder.setSpan(colorSpan, headStart, headEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            if (normal != 0) {
                ForegroundColorSpan footSpan = new ForegroundColorSpan(normal);
                spannableStringBuilder.setSpan(footSpan, headEnd, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;

    }

    /**
     * 给一段文字颜色设置
     *
     * @param content    内容
     * @param splitStr   分割的文字
     * @param pxSize     文字尺寸 尺寸 （pixel）
     * @param color      设置颜色
     * @param isHideHead 是否加粗
     * @return
     */
    public static SpannableStringBuilder setColorSpannable(String content, String splitStr, int pxSize, int color, boolean isHideHead) {
        // Passes normal as 0, so only the matched text is recolored and the rest keeps the
        // TextView's color.
        return textColorSpannable(content, splitStr, pxSize, 0, color, isHideHead);
    }

    public static SpannableStringBuilder setAttributeStr(String content, String head) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        // The head is drawn in the blue color resource and comes before the content, which is
        // appended unstyled.
        if (!TextUtils.isEmpty(head)) {
            spannableStringBuilder.append(head);
            ForegroundColorSpan headSpan = new ForegroundColorSpan(resolveColor(R.color.color_3982f6_bule));
            spannableStringBuilder.setSpan(headSpan, 0, head.length() + 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append(content);
        return spannableStringBuilder;
    }


    /**
     * Buffers the whole stream in memory in 4096-byte chunks and closes the stream it was given,
     * so callers must not reuse it. Read failures propagate to the caller.
     */
    public static byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // 创建一个字节缓冲区
        byte[] buffer = new byte[4096];
        // 每次读取的字节长度，如果为-1，代表全部读取完毕
        int len = 0;
        // 从输入流读取数据到buffer
        while ((len = inStream.read(buffer)) != -1) {
            // 把buffer中的数据写入输出流，中间参数代表起始位置，len代表写入的长度
            outStream.write(buffer, 0, len);
        }
        // 关闭输出流和输入流
        outStream.close();
        inStream.close();
        // 返回outStream里的字节数据
        return outStream.toByteArray();
    }

    public static Drawable getDrawableCorner(Context context, int fillColor, int cornerValue) {
        // fillColor is a color resource id, and cornerValue is in dp, converted to pixels here.
        return DrawableUtils.makeRoundDrawable(resolveColor(fillColor), DensityUtils.dpToPixel(context, cornerValue), AwesomeTextView.ViewGroupPosition.SOLO);
    }

    public static Drawable getDrawableStroke(Context context, int fillColor, int strokColor, int strokeWidth, int cornerValue) {
        // Both colors are resource ids. The corner radius is converted from dp, but strokeWidth is
        // passed through unconverted.
        return DrawableUtils.makeRoundDrawable(resolveColor(fillColor), resolveColor(strokColor), strokeWidth, DensityUtils.dpToPixel(context, cornerValue), AwesomeTextView.ViewGroupPosition.SOLO);
    }


    /**
     * 隐藏当前焦点视图的软键盘
     *
     * @param activity
     */
    public static void hideSoftInputFromWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocusView = activity.getCurrentFocus();
        // Nothing happens when no view has focus. HIDE_NOT_ALWAYS leaves the keyboard up if it was
        // shown forcibly.
        if (currentFocusView != null) {
            imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 隐藏虚拟键盘
     *
     * @param activity
     */
    public static void hideSoftKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so it works even when no view has focus.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }


    /**
     * 切换虚拟键盘的显示状态
     *
     * @param context
     */
    public static void hideSoftInputWindow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // This toggles rather than hides, so a hidden keyboard gets shown by the same call.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


    /**
     * 隐藏虚拟键盘
     *
     * @param context
     */
    public static void hideSoftInputWindow(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // view must be non-null and attached, since its window token identifies the window to hide
        // from.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * 显示虚拟键盘
     *
     * @param context
     */
    public static void showSoftInputWindow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // Also a toggle: with the forced-show flag it opens a hidden keyboard, and if the keyboard
        // is already visible it hides it.
        imm.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 获取焦点并且显示虚拟键盘
     *
     * @param context
     * @param editText
     */
    public static void showSoftInputWindow(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput generally has effect only when editText already has focus. This call does
        // not request focus, so callers should do that first.
        imm.showSoftInput(editText, 0);
    }

    public static int clamp(int value, int low, int high) {
        // For example, clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0. If low exceeds high, high
        // is returned.
        return Math.min(high, Math.max(low, value));
    }


    public static void loadImage(String url, SimpleDraweeView simpleDraweeView, int radius, int iterations) {

        try {
            // The box-blur postprocessor runs on the decoded bitmap. Any failure, such as
            // Uri.parse on a null url, is printed and swallowed, leaving the view's image as it
            // was.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(radius, iterations))
                    .build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void showSetSnapUpSuccessTips() {
        // Both strings are shown together as a two-part custom toast.
        String content1 = getString(R.string.product_detail_purchase_setting_tips_1);
        String content2 = getString(R.string.product_detail_purchase_setting_tips_2);
        ToastUtil.showCustomView(content1, content2);
    }

    public static void showObtainAllCouponsSuccessTips() {
        // Two-part custom toast shown after all coupons are obtained.
        String content1 = getString(R.string.coupons_otain_all_tips_1);
        String content2 = getString(R.string.coupons_otain_all_tips_2);
        ToastUtil.showCustomView(content1, content2);
    }

    public static void showSanpupNotification(Context context, int goodsId, String name) {
        DefaultNotificationFactory notificationFactory = new DefaultNotificationFactory(context);

        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("intent_key_goods_id", goodsId);
        // goodsId serves as the request code, so each goods item gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same goods is scheduled again.
        PendingIntent intentGoodsDetail = PendingIntent.getActivity(context, goodsId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationFactory.showSnapupRemindNotification(goodsId, intentGoodsDetail, name);
    }


    public static boolean isFastClick() {
        long nowTimeMillis = System.currentTimeMillis();
        // Returns true when at least 1000 ms have passed since the previous call, meaning the
        // click may proceed. Rejected calls also reset the timer, so calls at 0, 600 and 1200 ms
        // return true, false, false, because only 600 ms separate the last two.
        boolean falg = (nowTimeMillis - lastClickTime) >= MIN_CLICK_DELAY_TIME;
        lastClickTime = nowTimeMillis;
        return falg;
    }

    public static void setupMoneyTextView(TextView textView, String price, float size) {

        SpannableString spannableString = new SpannableString("¥" + price);
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(size);
        // Only the "¥" at index 0..1 is scaled relative to the normal text size. For example, 0.7
        // shrinks the currency sign while the price keeps full size.
        spannableString.setSpan(relativeSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableString);
    }

    public static CharSequence formHtml(String info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the two-argument form with legacy mode is used, matching the older
            // single-argument parsing on earlier versions.
            return Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(info);
        }

    }

    public static void updateTimeStamp(long timestamp) {
        // Stored through SharedPreferenceManager, so the value persists across launches and
        // getTimeStamp reads it back.
        SharedPreferenceManager.instance().setTimeStamp(timestamp);
    }

    public static long getTimeStamp() {
        return SharedPreferenceManager.instance().getTimeStamp();
    }

    public static void frescoSetImageUri(SimpleDraweeView simpleDraweeView, String url, int loadingResId) {
        // A null or empty url shows loadingResId in place of a network image.
        if (TextUtils.isEmpty(url)) {
            simpleDraweeView.setImageResource(loadingResId);
        } else {
            simpleDraweeView.setImageURI(url);
        }
    }


    public static String caclBuyPasswordSign(int Id, int count, int expectPrice, String payPw, String salt) {
        String PasswordSalt = Tool.md5(salt);
        int uid = LoginManager.getUid();
        // Parts are joined as decimal text with no separators, in the order uid, hashed salt,
        // count, expectPrice, Id. For example, uid 7, count 2, price 300 and Id 15 give "7" + hash
        // + "2300" + "15". Reordering any part changes the resulting signature.
        String buy_pwd = uid + PasswordSalt + count + expectPrice + Id;
        return MMTools.sign(buy_pwd, payPw);
    }


    public static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds the running-process entry whose pid matches this process, or returns null if none
        // matches.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == android.os.Process.myPid()) {
                return appProcess.processName;
            }
        }
        return null;
    }


    public static void removeViewFormParent(View view) {
        if (view == null)
            return;
        ViewParent pare = view.getParent();
        // Only a FrameLayout parent is handled. A view under any other parent stays attached.
        if (pare instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) pare;
            frameLayout.removeView(view);
        }
    }


    public static void delete(EditText editText) {
        Editable editable = editText.getText();
        int position = editText.getSelectionStart();
        // Acts like backspace: deletes the character before the selection start. With "abc" and
        // the cursor at 2, the result is "ac". At position 0 nothing happens.
        if (editable != null && editable.length() > 0) {
            if (position > 0) {
                editable.delete(position - 1, position);
            }
        }
    }


    public static void scrollTo(EditText editText, ViewGroup root) {
        int location[] = new int[2];
        editText.getLocationOnScreen(location);
        int paddingX = editText.getPaddingBottom() + editText.getPaddingTop();
        // hideOffSet is the on-screen y of the field's bottom plus its vertical paddings. The
        // reserved zone is 35% of the screen height plus dp_50. For example, with a 2000 px screen
        // and dp_50 at 150, the zone is 850; a field at y 1400, 100 high with 20 padding gives
        // 1520, so the offset is -370 and root moves up 370 px. A non-negative offset leaves root
        // in place.
        int hideOffSet = location[1] + editText.getHeight() + paddingX;
        int scrollOffSet = (int) (getScreenH() * (float) 0.35 + Util.getDimensionPixelSize(R.dimen.dp_50));
        int scrollOffYY = getScreenH() - scrollOffSet - hideOffSet;
        if (scrollOffYY < 0) {
            // The animation always starts from translationY 0, whatever root's current translation
            // is.
            ObjectAnimator anim = ObjectAnimator.ofFloat(root, "translationY", 0F, scrollOffYY);
            anim.setDuration(400).start();
        }
    }


    public static void scrollTo(ViewGroup root) {
        // Returns root to its untranslated position over 150 ms, undoing scrollTo(EditText,
        // ViewGroup).
        ObjectAnimator anim = ObjectAnimator.ofFloat(root, "translationY", 0);
        anim.setDuration(150).start();
    }


    public static void toReport(BaseActivity context) {
        // Waits 500 ms behind the loading indicator and then shows the thank-you toast. No request
        // is sent in this code.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<Long>applySchedulers())
                .compose(RxUtil.<Long>applyLoadingIndicator(context))
                .subscribeWith(new SimpleDisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        super.onNext(value);
                        ToastUtil.showShortToast("感谢您的举报");
                    }
                });
    }

    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        // Same lookup as getProcessName, except a missing match returns "" instead of null.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    public static boolean syncCookie(String url, String cookie) {
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the CookieSyncManager must be created before the imported CookieManager
            // is used.
            CookieSyncManager.createInstance(ZNJApplication.getInstance().getContext());
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookie);
        String newCookie = cookieManager.getCookie(url);
        // True whenever any cookie is readable for url afterwards, which includes cookies that
        // were already stored before this call.
        return !StringUtils.isEmpty(newCookie);
    }

    public static void clearWebViewCookies(Context context) {
        // From API 22, removing and then flushing persists the empty store. Older versions wrap
        // the removal in a CookieSyncManager start, stop and sync instead.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    public static String getGenderName(int gender) {
        String arg = "未知";
        // Maps 0, 1 and 2 to the three labels. Any other value keeps the default label "未知".
        switch (gender) {
            case 0:
                arg = "男";
                break;
            case 1:
                arg = "女";
                break;
            case 2:
                arg = "保密";
                break;
        }
        return arg;
    }
}
