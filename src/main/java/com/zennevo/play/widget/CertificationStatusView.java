package com.zennevo.play.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevo.play.R;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.ui.activity.me.EditDataNewActivity;

/**
 * Banner above the lists of the home, likes and visitors screens that asks the user to complete
 * the profile. refreshStatus() reads the saved completeness ("infoPercent", e.g. "60%"): the
 * banner shows it while it is below 100% and hides otherwise. A tap opens the profile editor.
 */
public class CertificationStatusView extends LinearLayout {
    private final TextView textView;

    public CertificationStatusView(Context context) {
        this(context, null);
    }

    public CertificationStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        if (getBackground() == null) setBackgroundColor(0xFFFFF4E5);
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) setPadding(pad, pad / 2, pad, pad / 2);
        textView = new TextView(context);
        textView.setTextColor(0xFFE0A526);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView go = new TextView(context);
        go.setText(">");
        go.setTextColor(0xFFE0A526);
        addView(go, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> EditDataNewActivity.startThis(getContext()));
        refreshStatus();
    }

    public void refreshStatus() {
        int value = parsePercent(UserSp.getSingleton().readInfoPercent());
        if (value < 0 || value >= 100) {
            setVisibility(GONE);
            return;
        }
        textView.setText(getContext().getString(R.string.Data_integrity) + " " + value + "%");
        setVisibility(VISIBLE);
    }

    /** "60%" or "60" gives 60; null or no digits gives -1. */
    private static int parsePercent(String percent) {
        if (TextUtils.isEmpty(percent)) return -1;
        String digits = percent.replaceAll("[^0-9.]", "");
        try {
            return digits.isEmpty() ? -1 : (int) Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
