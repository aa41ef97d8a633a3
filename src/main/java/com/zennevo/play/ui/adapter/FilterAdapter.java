/*
 * Lists string options as check boxes and records checked positions, as strings, in indexs. Each
 * bind syncs its box with that list and installs a listener that adds or removes the position.
 * getSelects and getIndexs turn the list into comma-joined text. initStatus and replaceData both
 * clear the selection, the latter before the new data is bound.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zennevo.play.R;
import com.zennevo.play.base.adapter.RecyclerBaseAdapter;
import com.zennevo.play.base.adapter.ViewHolder;
import com.zennevo.play.commot.utils.conversion.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerBaseAdapter<String> {

    private List<String> indexs = new ArrayList<>();

    public FilterAdapter(Context context, List<String> listData) {
        super(context, listData);
    }


    public void initStatus(){
        indexs = new ArrayList<>();
    }

    /**
     * 获取已选中item values
     */
    public String getSelects(){
        // Checking every item, or having no items at all, counts as no filter and gives an empty
        // string. Example: items a, b, c with positions 2 then 0 checked give "c,a", with no
        // spaces and in the order they were checked.
        if(indexs.size()==getItemCount())return "";
        StringBuilder value = new StringBuilder();
        for (String index : indexs) {
            int position = NumberUtils.toInt(index);
            if(!value.toString().equals(""))value.append(",");
            value.append(getDataList().get(position));
        }
        return value.toString();
    }

    /**
     * 获取已选中索引拼接
     */
    public String getIndexs(){
        if(indexs.size()==getItemCount())return "";
        // List.toString gives "[2, 0]", and trimming the brackets leaves "2, 0", with a space
        // after each comma; an empty selection gives "".
        return indexs.toString().substring(1,indexs.toString().length()-1);
    }

    @Override
    protected void bindDataForView(ViewHolder viewHolder, String data, int position) {
        AppCompatCheckBox textView = viewHolder.getView(R.id.i_f_text);
        textView.setText(data);

        // The box always mirrors the stored selection for this position.
        textView.setOnCheckedChangeListener(null);
        textView.setChecked(indexs.contains(position+""));
        textView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                String str = position+"";
                if(!indexs.contains(str)){
                    indexs.add(str);
                }
            } else {
                String str = position+"";
                if(indexs.contains(str)){
                    indexs.remove(str);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getView(R.layout.item_filter, parent);
        return new ViewHolder(view);
    }

    @Override
    public void replaceData(List<String> data) {
        indexs = new ArrayList<>();
        super.replaceData(data);
    }
}
