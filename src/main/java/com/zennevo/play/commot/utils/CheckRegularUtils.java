package com.zennevo.play.commot.utils;

import java.util.regex.Pattern;

public class CheckRegularUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 6 to 16 characters, letters and digits only, with at least one of each. */
    private static final Pattern LETTER_DIGIT = Pattern.compile("^(?=.*[A-Za-z])(?=.*[0-9])[A-Za-z0-9]{6,16}$");

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isLetterDigit(String str) {
        return str != null && LETTER_DIGIT.matcher(str).matches();
    }

    /**
     * True when str holds a character other than a letter, digit, space or combining mark (marks
     * keep scripts such as Devanagari valid), e.g. punctuation, symbols or emoji.
     */
    public static boolean isSpecialStr(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); ) {
            int cp = str.codePointAt(i);
            int type = Character.getType(cp);
            boolean ok = Character.isLetterOrDigit(cp) || Character.isSpaceChar(cp)
                    || type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK
                    || type == Character.ENCLOSING_MARK;
            if (!ok) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
