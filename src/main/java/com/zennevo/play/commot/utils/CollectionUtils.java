package com.zennevo.play.commot.utils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Index of value in an ascending list of amounts such as {"30", ..., "300", "300+"}: the exact
     * entry if present, else the first entry whose leading number is at least value, else the last
     * entry (e.g. 9999, sent for the open-ended "300+", maps to "300+"). -1 for an empty list.
     */
    public static int isContains(String[] array, String value) {
        if (array == null || array.length == 0) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            if (array[i] != null && array[i].equals(value)) {
                return i;
            }
        }
        long target = leadingNumber(value);
        if (target >= 0) {
            for (int i = 0; i < array.length; i++) {
                long n = leadingNumber(array[i]);
                if (n >= target) {
                    return i;
                }
            }
        }
        return array.length - 1;
    }

    private static long leadingNumber(String s) {
        if (s == null) {
            return -1;
        }
        int end = 0;
        s = s.trim();
        while (end < s.length() && end < 18 && Character.isDigit(s.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Long.parseLong(s.substring(0, end));
    }
}
