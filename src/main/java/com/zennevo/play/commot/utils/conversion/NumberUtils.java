package com.zennevo.play.commot.utils.conversion;

import java.util.Random;

/**
 * Lenient number parsing of Objects (numbers, strings such as " 42 " or "3.7", view tags); null or
 * unparsable values give the default.
 */
public class NumberUtils {
    private static final Random RANDOM = new Random();

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    /**
     * Decimals are cut toward zero: "3.7" -> 3.
     */
    public static int toInt(Object value, int defValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return defValue;
        }
        String s = value.toString().trim();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(s);
            } catch (NumberFormatException e1) {
                return defValue;
            }
        }
    }

    public static float toFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value == null) {
            return 0f;
        }
        try {
            return Float.parseFloat(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Random integer in [min, max), e.g. a list index with (0, size); min when max <= min.
     */
    public static int getRandomInteger(int min, int max) {
        return max <= min ? min : min + RANDOM.nextInt(max - min);
    }
}
