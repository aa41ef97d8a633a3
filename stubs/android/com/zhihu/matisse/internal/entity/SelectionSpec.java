// Stand-in for Matisse (com.zhihu.matisse, not served here), written for this app.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The settings of the current pick, shared by SelectionCreator and the picker screen. */
public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public List<Filter> filters;
    public int spanCount;
    public float thumbnailScale;
    public ImageEngine imageEngine;
    public boolean originalable;
    public boolean originalChecked;
    public int originalMaxSize;
    public List<Item> selectedItems;
    public OnSelectedListener onSelectedListener;
    public OnCheckedListener onCheckedListener;
    /** Offers a "Shoot" entry: the host's video recorder (the activity answering VIDEO_CAPTURE in its own package). */
    public boolean shoot;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }

    public static SelectionSpec getCleanInstance() {
        SelectionSpec s = INSTANCE;
        s.mimeTypeSet = null;
        s.themeId = 0;
        s.orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        s.countable = false;
        s.maxSelectable = 1;
        s.filters = new ArrayList<>();
        s.spanCount = 3;
        s.thumbnailScale = 0.5f;
        s.imageEngine = null;
        s.originalable = false;
        s.originalChecked = false;
        s.originalMaxSize = Integer.MAX_VALUE;
        s.selectedItems = new ArrayList<>();
        s.onSelectedListener = null;
        s.onCheckedListener = null;
        s.shoot = false;
        return s;
    }
}
