/*
 * Opens at the bottom of the screen at full screen width and lists filter options in a
 * three-column grid backed by FilterAdapter. setData replaces the options, and setInitFilter asks
 * the adapter to reset its state. The sure button dismisses and then reports the adapter's
 * selections and indexes to OnFilterListener as two strings.
 */
package com.zennevo.play.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zennevo.play.R;
import com.zennevo.play.base.dialog.BaseDialog;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.ui.adapter.FilterAdapter;
import com.zennevo.play.widget.sys.recycler.AllRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选弹窗
 *
 */

public class FilterDialog extends BaseDialog {

    private AllRecyclerView fList;
    private AppCompatTextView fSure;
    private FilterAdapter filterAdapter;

    private OnFilterListener onFilterListener;

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        this.onFilterListener = onFilterListener;
    }

    public FilterDialog(Context context) {
        super(context,R.style.NormalDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_filter;
    }

    @Override
    protected void initView() {
        fList = findViewById(R.id.f_list);
        fSure = findViewById(R.id.f_sure);

        fList.setLayoutManager(new GridLayoutManager(getContext(),3));
        // Starts empty; setData fills it later.
        filterAdapter = new FilterAdapter(getContext(), new ArrayList<>());
        fList.setAdapter(filterAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        // Without a listener the button only dismisses.
        fSure.setOnClickListener(v -> {
            dismiss();
            if(null!=onFilterListener){
                onFilterListener.onSure(filterAdapter.getSelects(),filterAdapter.getIndexs());
            }
        });
    }

    /**
     * 初始化过滤器
     */
    public void setInitFilter(){
        // Guarded because filterAdapter exists only after initView. setData has no such guard, so
        // initView must have run before setData is called.
        if(null!=filterAdapter){
            filterAdapter.initStatus();
        }
    }

    public FilterDialog setData(List<String> list){
        filterAdapter.replaceData(list);
        return this;
    }

    @Override
    protected int getDialogWight() {
        return StatusBarUtils.getScreenWidth(getContext());
    }

    @Override
    protected int getDialogGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnFilterListener {
        void onSure(String selectArr, String statusArr);
    }

}
