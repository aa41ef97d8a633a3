package com.zennevo.play.commot.utils.conversion;

import android.view.View;
import android.widget.TextView;

import java.security.SecureRandom;

public class StringUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * True for null, blank text and the text "null" (how a missing JSON value may arrive).
     */
    public static boolean isEmpty(CharSequence s) {
        if (s == null) {
            return true;
        }
        String t = s.toString().trim();
        return t.isEmpty() || "null".equalsIgnoreCase(t);
    }

    public static String getTextString(TextView textView) {
        CharSequence text = textView == null ? null : textView.getText();
        return text == null ? "" : text.toString();
    }

    public static String getTextStringTrim(TextView textView) {
        return getTextString(textView).trim();
    }

    /**
     * The view's tag as text (screens keep picked codes and ids there); "" when there is none.
     */
    public static String getTextTag(View view) {
        Object tag = view == null ? null : view.getTag();
        return tag == null ? "" : tag.toString();
    }

    /**
     * length random letters and digits, e.g. the request notice "a8Kq2Z".
     */
    public static String createRandomCharData(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
