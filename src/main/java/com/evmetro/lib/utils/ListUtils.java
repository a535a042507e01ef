/*
 * Null-safe emptiness check for any Collection: null and a collection with no elements both count
 * as empty.
 */
package com.evmetro.lib.utils;

import java.util.Collection;

public class ListUtils {

    private ListUtils() {
    }

    /**
     * 集合为 null 或没有元素
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
