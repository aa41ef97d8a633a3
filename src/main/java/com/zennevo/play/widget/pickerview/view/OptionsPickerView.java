/*
 * A single-column options picker. setPicker turns each item into its String.valueOf text for one
 * wheel, and confirm reports that wheel's index as the first option, with 0 for the other two.
 * Nothing is reported when the list is empty or the listener is null.
 */
package com.zennevo.play.widget.pickerview.view;

import android.content.Context;
import android.view.View;

import com.zennevo.play.widget.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker over one list of options; confirm reports the chosen index.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, boolean isDialog, String title) {
        super(context, isDialog, title);
        this.listener = listener;
        wheel1 = addWheel();
    }

    public void setPicker(List<T> options1Items) {
        List<String> texts = new ArrayList<>();
        if (options1Items != null) {
            for (T item : options1Items) {
                // A null item becomes the text "null".
                texts.add(String.valueOf(item));
            }
        }
        // A null list leaves the wheel empty.
        wheel1.setItems(texts);
    }

    public void setSelectOptions(int option1) {
        // The wheel clamps out-of-range indexes to its first or last entry.
        wheel1.setCurrentItem(option1);
    }

    @Override
    protected void onConfirm(View v) {
        if (listener != null && wheel1.getItemsCount() > 0) {
            listener.onOptionsSelect(wheel1.getCurrentItem(), 0, 0, v);
        }
    }
}
