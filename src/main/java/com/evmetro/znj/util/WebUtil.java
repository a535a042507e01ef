/*
 * Turns HTML detail text into a page a WebView can show. dealImgStr gathers every img src into a
 * caller's list and makes each image call window.JS.openImage with its index in that list, and
 * initHtmlByJs wraps a body in a page that fits images to the screen width. getMobileRechargeHtml
 * builds such a page from a JSON array of tip strings or from plain text.
 */
package com.evmetro.znj.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 富文本详情的 HTML 处理：收集图片地址、图片点击交给 JS 接口（window.JS.openImage(下标)）、适配屏幕宽度
 */
public class WebUtil {

    /**
     * Group 1 is the src value in single or double quotes; each match spans one whole img tag, in
     * any letter case.
     */
    private static final Pattern IMG = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>",
            Pattern.CASE_INSENSITIVE);

    /**
     * 收集图片地址到 imgList，并给每张图片加上点击查看大图
     */
    public static String dealImgStr(String html, ArrayList<String> imgList) {
        if (html == null) {
            return null;
        }
        // Clearing first makes the index in each onclick equal the position of that image's src in
        // imgList.
        imgList.clear();
        Matcher matcher = IMG.matcher(html);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            int index = imgList.size();
            imgList.add(matcher.group(1));
            String img = matcher.group(0);
            String clickable = img.replaceFirst("(?i)<img", "<img onclick=\"window.JS.openImage(" + index + ")\"");
            // quoteReplacement stops a "$" or backslash in the tag, such as inside a URL, from
            // being read as a group reference.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(clickable));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    /**
     * 论坛式详情：同 {@link #dealImgStr}
     */
    public static String formatHtmlDataByForum(String html, ArrayList<String> imgList) {
        return dealImgStr(html, imgList);
    }

    /**
     * 包成完整页面：图片宽度不超过屏幕
     */
    public static String initHtmlByJs(String body) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    /**
     * 话费充值温馨提示：服务端给的提示文字（JSON 字符串数组或纯文本）逐条显示
     */
    public static String getMobileRechargeHtml(String jsonStr) {
        StringBuilder body = new StringBuilder();
        try {
            org.json.JSONArray array = new org.json.JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                body.append("<p>").append(array.optString(i)).append("</p>");
            }
        } catch (org.json.JSONException e) {
            // Text that does not parse as a JSON array becomes one paragraph.
            body.append("<p>").append(jsonStr).append("</p>");
        }
        return initHtmlByJs(body.toString());
    }
}
