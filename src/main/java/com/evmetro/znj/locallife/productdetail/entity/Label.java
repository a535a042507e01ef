/*
 * Immutable label used both for specification choices and for display tags, created only through
 * the nested Builder. The builder requires a name and leaves the rest at Java defaults: null
 * strings, zero id and fill color, and false for required.
 */
package com.evmetro.znj.locallife.productdetail.entity;

/**
 * 标签：商品规格值（所属规格 category、规格编码 code、规格值 id）或商品标签（填充色、是否必显）
 */
public class Label {
    private final String name;
    private final String category;
    private final String code;
    private final int id;
    private final int defaultFillColor;
    private final boolean isRequired;

    /**
     * Every builder field is copied once, so later builder changes do not affect a label already
     * built.
     */
    private Label(Builder builder) {
        this.name = builder.name;
        this.category = builder.category;
        this.code = builder.code;
        this.id = builder.id;
        this.defaultFillColor = builder.defaultFillColor;
        this.isRequired = builder.isRequired;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public int getDefaultFillColor() {
        return defaultFillColor;
    }

    public boolean isRequired() {
        return isRequired;
    }

    /**
     * 标签上显示的文字
     */
    @Override
    public String toString() {
        return name;
    }

    public static class Builder {
        private final String name;
        private String category;
        private String code;
        private int id;
        private int defaultFillColor;
        private boolean isRequired;

        public Builder(String name) {
            this.name = name;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder id(int id) {
            this.id = id;
            return this;
        }

        /**
         * The parameter is named as a color resource id, but the value is stored and returned
         * exactly as given.
         */
        public Builder defaultFillColor(int colorResId) {
            this.defaultFillColor = colorResId;
            return this;
        }

        public Builder isRequired(boolean isRequired) {
            this.isRequired = isRequired;
            return this;
        }

        /**
         * Each call creates a new Label, so one builder can produce several labels.
         */
        public Label build() {
            return new Label(this);
        }
    }
}
