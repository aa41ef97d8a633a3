/*
 * Collects the dialog flag and title for an options picker and passes them, with the context and
 * listener, to the OptionsPickerView constructor in build. The title defaults to an empty string,
 * and the picker is laid over the activity unless isDialog(true) is set; each build call creates a
 * new picker.
 */
package com.zennevo.play.widget.pickerview.builder;

import android.content.Context;

import com.zennevo.play.widget.pickerview.listener.OnOptionsSelectListener;
import com.zennevo.play.widget.pickerview.view.OptionsPickerView;

/**
 * Builds an {@link OptionsPickerView}.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private boolean isDialog;
    private String title = "";

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder isDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    /**
     * The item type T is chosen by the caller at build time; the builder itself stores nothing of
     * that type.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, isDialog, title);
    }
}
