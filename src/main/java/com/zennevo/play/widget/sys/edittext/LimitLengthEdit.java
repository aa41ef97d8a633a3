package com.zennevo.play.widget.sys.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text whose android:maxLength counts a wide (non-ASCII) character as two and an ASCII one as
 * one, the same measure as {@link #getTextLength(String)}.
 */
public class LimitLengthEdit extends AppCompatEditText {

    public LimitLengthEdit(Context context) {
        this(context, null);
    }

    public LimitLengthEdit(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LimitLengthEdit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Swap the plain length filter that android:maxLength installs for the weighted one.
        InputFilter[] filters = getFilters();
        for (int i = 0; i < filters.length; i++) {
            if (filters[i] instanceof InputFilter.LengthFilter) {
                filters[i] = new WeightedLengthFilter(((InputFilter.LengthFilter) filters[i]).getMax());
            }
        }
        setFilters(filters);
    }

    /**
     * Length where every character above 0x7F counts 2 and every other character counts 1, so
     * "ab" is 2 and two CJK characters are 4.
     */
    public static int getTextLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) > 0x7F ? 2 : 1;
        }
        return length;
    }

    private static class WeightedLengthFilter implements InputFilter {
        private final int max;

        WeightedLengthFilter(int max) {
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
            int room = max - getTextLength(kept);
            if (room <= 0) {
                return "";
            }
            int i = start;
            while (i < end) {
                int w = source.charAt(i) > 0x7F ? 2 : 1;
                if (w > room) {
                    break;
                }
                room -= w;
                i++;
            }
            if (i > start && i < end && Character.isHighSurrogate(source.charAt(i - 1))) {
                i--;
            }
            // null keeps the input as typed.
            return i == end ? null : source.subSequence(start, i);
        }
    }
}
