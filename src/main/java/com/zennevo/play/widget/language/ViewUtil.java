package com.zennevo.play.widget.language;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /**
     * Relabels every AppTextView under root with its string resources, after
     * SugarConst.changeLanguage switched the configuration's locale.
     */
    public static void updateViewLanguage(View root) {
        if (root instanceof AppTextView) {
            ((AppTextView) root).updateLanguage();
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                updateViewLanguage(group.getChildAt(i));
            }
        }
    }
}
