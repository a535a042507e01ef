/*
 * Data holder for one specification: its name, its code and its selectable values, each with an id
 * and a name.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import java.util.List;

/**
 * 商品的一种规格（如颜色）及其可选值，来自商品详情的 specificationItems（JSON 数组）
 */
public class StandardItem {
    private String name;
    private String code;
    private List<Value> values;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<Value> getValues() {
        return values;
    }

    public static class Value {
        /**
         * GoodsStandardLayout matches this id against a selected Label's id to pre-select a value.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
