/*
 * Builds a bottom-sheet style menu fragment through chained setters that fill three parallel
 * lists: item text, item color and item click listener. initView reads those lists once to add an
 * optional title row and one centered row per item into the container, with a divider under the
 * title and between items. Items must therefore be added before the view is created. The separate
 * cancel view always dismisses the sheet.
 */
package com.zennevo.play.ui.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialogFragment;
import com.zennevo.play.commot.utils.conversion.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog extends BaseDialogFragment {

    /**
     * strList, colorList and listenerList stay index-aligned; every add or remove touches all
     * three at the same index.
     */
    private List<String> strList = new ArrayList<>();
    private List<Integer> colorList = new ArrayList<>();
    private List<View.OnClickListener> listenerList = new ArrayList<>();
    private String titleStr, cancelStr;
    /**
     * The title defaults to the same dark gray as the items, but with alpha 0x99 so it looks
     * lighter.
     */
    private int titleColor = 0x991A1A1A, cancelColor = 0xFF1A1A1A;
    private LinearLayout asSelectLl;
    private AppCompatTextView asCancel;

    public ActionSheetDialog() {
    }

    public ActionSheetDialog setCancel(String cancelStr,int cancelColor) {
        this.cancelStr = cancelStr;
        this.cancelColor = cancelColor;
        return this;
    }

    public ActionSheetDialog setCancel(String cancelStr) {
        this.cancelStr = cancelStr;
        return this;
    }

    public ActionSheetDialog setTitle(String titleStr) {
        this.titleStr = titleStr;
        return this;
    }

    public ActionSheetDialog setTitle(String titleStr, int titleColor) {
        this.titleStr = titleStr;
        this.titleColor = titleColor;
        return this;
    }

    public ActionSheetDialog addItem(String str, int color, View.OnClickListener listener) {
        strList.add(str);
        colorList.add(color);
        listenerList.add(listener);
        return this;
    }

    public ActionSheetDialog addItem(String str, View.OnClickListener listener) {
        strList.add(str);
        colorList.add(0xFF1A1A1A);
        listenerList.add(listener);
        return this;
    }


    public ActionSheetDialog removeItem(int position){
        // Because position is an int, colorList.remove(int) removes by index, not by matching
        // color value.
        strList.remove(position);
        colorList.remove(position);
        listenerList.remove(position);
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action_sheet;
    }

    @Override
    public void initView(View view) {
        asSelectLl = view.findViewById(R.id.as_selectLl);
        asCancel = view.findViewById(R.id.as_cancel);
        if (!TextUtils.isEmpty(titleStr)) {
            AppCompatTextView title = new AppCompatTextView(getContext());
            title.setHeight((int) getResources().getDimension(R.dimen.dp50));
            title.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            title.setText(titleStr);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(titleColor);
            title.setGravity(Gravity.CENTER);
            asSelectLl.addView(title);
            View line = new View(getContext());
            line.setBackgroundColor(getResources().getColor(R.color.color_e));
            // The divider is a plain View sized to full width and dp1 high, tinted with color_e.
            asSelectLl.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp1));
        }
        int size = strList.size();
        for (int i = 0; i < size; i++) {
            AppCompatTextView title = new AppCompatTextView(getContext());
            title.setHeight((int) getResources().getDimension(R.dimen.dp50));
            title.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            title.setText(strList.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(colorList.get(i));
            // Rows with a null listener get no click handler, so tapping them neither runs an
            // action nor dismisses the sheet.
            if (listenerList.get(i) != null) {
                int finalI = i;
                title.setOnClickListener(v -> {
                    // Dismisses before running the item action, so the action runs with the sheet
                    // already closing.
                    dismiss();
                    listenerList.get(finalI).onClick(v);
                });
            }
            title.setGravity(Gravity.CENTER);
            asSelectLl.addView(title);
            // Skipping the divider after the last row means n items produce n-1 dividers; e.g.
            // three items give text, line, text, line, text.
            if (i != size - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.color_e));
                asSelectLl.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp1));
            }
        }
    }

    @Override
    public void initData() {
        // The layout's own cancel text is kept when no cancel string was set, but the cancel color
        // is always applied.
        if (!StringUtils.isEmpty(cancelStr)){
            asCancel.setText(cancelStr);
        }
        asCancel.setTextColor(cancelColor);
    }

    @Override
    public void initEvent() {
        asCancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDestroyView() {
        // Clears the rows that initView added before the base class tears the view down.
        asSelectLl.removeAllViews();
        super.onDestroyView();
    }


}
