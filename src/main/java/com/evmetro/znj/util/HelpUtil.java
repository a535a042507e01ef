/*
 * Joins the ids of the selected labels with underscores, in the map's iteration order.
 */
package com.evmetro.znj.util;

import com.evmetro.znj.locallife.productdetail.entity.Label;

import java.util.Map;

public class HelpUtil {

    /**
     * 已选规格转为查询单品的参数：各规格值 id 按选择顺序以 "_" 连接
     */
    public static String conertMapToString(Map<String, Label> map) {
        StringBuilder builder = new StringBuilder();
        for (Label label : map.values()) {
            // The separator goes before every id but the first: ids 12 and 7 give "12_7", and an
            // empty map gives an empty string.
            if (builder.length() > 0) {
                builder.append('_');
            }
            builder.append(label.getId());
        }
        return builder.toString();
    }
}
