// Stand-in for Matisse (com.zhihu.matisse, not served here), written for this app.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/** Asked before an item is selected; a non-null cause refuses it and is shown to the user. */
public abstract class Filter {
    /** The types this filter is about. */
    protected abstract Set<MimeType> constraintTypes();

    public abstract IncapableCause filter(Context context, Item item);
}
