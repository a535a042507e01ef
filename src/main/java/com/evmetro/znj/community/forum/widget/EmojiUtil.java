/*
 * Keeps a fixed, ordered table from bracketed markers to display strings and renders those markers
 * through replacement spans. The static block fills the table once, at class load. getEmojiList
 * feeds the picker panel. handlerEmojiText scans the text with a regex, looks up each bracketed
 * token and covers only the known ones with an EmojiSpan. The underlying characters stay
 * unchanged, so copying or sending the text still yields the markers.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情：文字中的 [名称] 标记显示为对应的表情字符，文字本身不变（发送的仍是标记）
 */
public class EmojiUtil {
    /**
     * Matches '[', then one or more characters that are not brackets, then ']'. For example,
     * '[[微笑]' matches only '[微笑]', and '[]' does not match at all.
     */
    private static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[^\\[\\]]+\\]");
    /**
     * LinkedHashMap keeps insertion order, which becomes the panel order. Putting the same marker
     * again would replace its value but keep its first position.
     */
    private static final Map<String, Emoji> EMOJI_MAP = new LinkedHashMap<>();

    static {
        add("[微笑]", 0x1F642);
        add("[大笑]", 0x1F604);
        add("[偷笑]", 0x1F92D);
        add("[可爱]", 0x1F60A);
        add("[色]", 0x1F60D);
        add("[亲亲]", 0x1F618);
        add("[得意]", 0x1F60E);
        add("[调皮]", 0x1F61C);
        add("[呲牙]", 0x1F601);
        add("[流泪]", 0x1F622);
        add("[大哭]", 0x1F62D);
        add("[发怒]", 0x1F621);
        add("[惊讶]", 0x1F632);
        add("[害羞]", 0x1F633);
        add("[疑问]", 0x1F914);
        add("[睡]", 0x1F634);
        add("[晕]", 0x1F635);
        add("[汗]", 0x1F613);
        add("[撇嘴]", 0x1F612);
        add("[再见]", 0x1F44B);
        add("[强]", 0x1F44D);
        add("[弱]", 0x1F44E);
        add("[握手]", 0x1F91D);
        add("[胜利]", 0x270C);
        add("[OK]", 0x1F44C);
        add("[鼓掌]", 0x1F44F);
        add("[抱拳]", 0x1F64F);
        add("[爱心]", 0x2764);
        add("[心碎]", 0x1F494);
        add("[玫瑰]", 0x1F339);
        add("[太阳]", 0x2600);
        add("[月亮]", 0x1F319);
        add("[咖啡]", 0x2615);
        add("[蛋糕]", 0x1F382);
        add("[礼物]", 0x1F381);
    }

    private static void add(String content, int codePoint) {
        // Character.toChars returns a surrogate pair for code points above 0xFFFF, so the display
        // string can be two chars long.
        EMOJI_MAP.put(content, new Emoji(content, new String(Character.toChars(codePoint))));
    }

    /**
     * 全部表情，按面板顺序
     */
    public static List<Emoji> getEmojiList() {
        // Each call returns a fresh copy wrapped read-only, so callers cannot alter the table
        // through it.
        return Collections.unmodifiableList(new ArrayList<>(EMOJI_MAP.values()));
    }

    /**
     * 把 text 中的表情标记显示为表情后设给 textView
     */
    public static void handlerEmojiText(TextView textView, CharSequence text, Context context) throws IOException {
        // Null text clears the view instead of building an empty span string.
        if (text == null) {
            textView.setText(null);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        // find resumes after each match, so matches never overlap. Tokens such as '[abc]' that are
        // missing from the table stay as plain text.
        while (matcher.find()) {
            Emoji emoji = EMOJI_MAP.get(matcher.group());
            if (emoji != null) {
                // The span covers exactly the marker. EXCLUSIVE_EXCLUSIVE keeps it from growing
                // over text inserted at either edge.
                builder.setSpan(new EmojiSpan(emoji.getUnicode()), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. Example: 5
        // dp at density 1.5 is 7.5, plus 0.5 gives 8.0, which becomes 8 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 用表情字符代替标记绘制
     */
    private static class EmojiSpan extends ReplacementSpan {
        private final String unicode;

        EmojiSpan(String unicode) {
            this.unicode = unicode;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(unicode));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            // Drawn on baseline y with the TextView's own paint, so size and colour follow the
            // text.
            canvas.drawText(unicode, x, y, paint);
        }
    }
}
