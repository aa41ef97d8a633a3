package com.zennevo.play.commot.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * With a translucent status bar adjustResize does not shrink the content for the soft keyboard.
 * This watches the visible window frame: without a listener the content view's height follows the
 * space above the keyboard; with one, the keyboard height (0 when hidden) is reported instead.
 */
public class AndroidBug5497Workaround {

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(int height);
    }

    private final View childOfContent;
    private final OnKeyboardChangeListener listener;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity, null);
    }

    public static void assistActivity(Activity activity, OnKeyboardChangeListener listener) {
        new AndroidBug5497Workaround(activity, listener);
    }

    private AndroidBug5497Workaround(Activity activity, OnKeyboardChangeListener listener) {
        this.listener = listener;
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        if (childOfContent != null) {
            childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom;
        if (usableHeight == usableHeightPrevious || usableHeight <= 0) {
            return;
        }
        usableHeightPrevious = usableHeight;
        int fullHeight = childOfContent.getRootView().getHeight();
        int keyboard = fullHeight - usableHeight;
        // Less than a quarter of the screen is taken to be the navigation bar, not a keyboard.
        boolean shown = keyboard > fullHeight / 4;
        if (listener != null) {
            listener.onKeyboardChange(shown ? keyboard : 0);
            return;
        }
        ViewGroup.LayoutParams lp = childOfContent.getLayoutParams();
        lp.height = shown ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        childOfContent.requestLayout();
    }
}
