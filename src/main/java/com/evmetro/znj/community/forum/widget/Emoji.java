/*
 * Immutable pair holding the bracketed marker stored in text and the string drawn in its place.
 * EmojiUtil builds these and FaceFragment shows them.
 */
package com.evmetro.znj.community.forum.widget;

/**
 * 一个表情：content 为写入文字中的标记（如 [微笑]），unicode 为显示的字符
 */
public class Emoji {
    private final String content;
    private final String unicode;

    public Emoji(String content, String unicode) {
        this.content = content;
        this.unicode = unicode;
    }

    public String getContent() {
        return content;
    }

    public String getUnicode() {
        return unicode;
    }
}
