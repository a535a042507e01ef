/*
 * Builds styled text from ordered pieces: addPiece queues Piece objects made by Piece.Builder, and
 * display joins them in a SpannableStringBuilder with color and size spans over each piece's
 * range. Pieces stay in the list after display, so later addPiece and display calls add to the
 * earlier pieces until reset clears them.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 由多段不同颜色、字号的文字拼成的 TextView：addPiece 后 display 显示
 */
public class BabushkaText extends TextView {

    /**
     * Insertion order is display order.
     */
    private final List<Piece> mPieces = new ArrayList<>();

    public BabushkaText(Context context) {
        this(context, null);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        mPieces.add(piece);
    }

    /**
     * 清除所有片段
     */
    public void reset() {
        mPieces.clear();
        // Also clears the shown text, since display is not called again here.
        setText("");
    }

    /**
     * 把已加入的片段拼起来显示
     */
    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            // Each piece's range, e.g. pieces "12" and "km" give ranges 0 to 2 and 2 to 4.
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // 0 means no color span, so the TextView's own color applies; a fully transparent
            // black cannot be set this way.
            if (piece.textColor != 0) {
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Size is in pixels; zero or negative keeps the TextView's own size.
            if (piece.textSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(piece.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    /**
     * 一段文字及其颜色、字号（px）
     */
    public static class Piece {
        private final String text;
        private final int textColor;
        private final int textSize;

        /**
         * Copies the builder's values, so later builder calls do not change a built Piece.
         */
        private Piece(Builder builder) {
            text = builder.text;
            textColor = builder.textColor;
            textSize = builder.textSize;
        }

        /**
         * text is fixed by the constructor; color and size default to 0, which display treats as
         * unset.
         */
        public static class Builder {
            private final String text;
            private int textColor;
            private int textSize;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder textSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
