package com.veltania.view.filter.util;

import java.util.Collection;

/**
 * Small checks used by the filter panels.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
