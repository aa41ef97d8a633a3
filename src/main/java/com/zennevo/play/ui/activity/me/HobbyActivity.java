/*
 * Lets the user pick hobby labels arranged in groups, preselects labels whose ids came in as a
 * comma-separated string, and returns the chosen ids the same way. obtainData asks SysModelImpl
 * for the groups, and onHobbyList adds one row per group with an icon and a flow layout of labels.
 * Each group's selected positions are kept in selectPositions. setBackData turns them into the
 * result once, and both finish and onBackPressed call it, so the submit button only has to close
 * the screen.
 */
package com.zennevo.play.ui.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennevo.play.R;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.HobbyLabelBean;
import com.zennevo.play.commot.bean.LabelBean;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ActivityHobbyBinding;
import com.zennevo.play.databinding.ItemHobbyBinding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.callback.sys.HobbyLabelCallBack;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.widget.flowlayout.FlowLayout;
import com.zennevo.play.widget.flowlayout.TagAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HobbyActivity extends ToolbarBaseActivity1<ActivityHobbyBinding> implements HobbyLabelCallBack {

    /**
     * Request code for startActivityForResult; the calling fragment matches it when the result
     * comes back.
     */
    public static final int REQ = 228;

    /**
     * Started from a fragment so the result goes to that fragment; hobbyIds is a comma-separated
     * list of aimIds, e.g. "3,7".
     */
    public static void startThis(Fragment fragment,String hobbyIds) {
        Intent intent = new Intent(fragment.getContext(), HobbyActivity.class);
        intent.putExtra("hobbyIds", hobbyIds);
        fragment.startActivityForResult(intent, REQ);
    }

    private SysModel sysModel;
    private String[] hobbyIds;

    @Override
    protected ActivityHobbyBinding setContentBinding() {
        return ActivityHobbyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.select_hobby));
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp25);
        baseBinding.baseRightTv.setEnabled(true);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.submit);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp8), 0, (int) getDimension(R.dimen.dp8), 0);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.enable_white_black));
        baseBinding.baseRightTv.setBackgroundResource(R.drawable.enable_e_e9bf87);

        String hobbyIdsExtra = getIntent().getStringExtra("hobbyIds");
        if (!TextUtils.isEmpty(hobbyIdsExtra)) {
            // "3,7" becomes ["3", "7"]; a null or empty extra leaves hobbyIds null, so no label
            // starts selected.
            hobbyIds = hobbyIdsExtra.split(",");
        }
        sysModel = new SysModelImpl();
    }

    @Override
    protected void obtainData() {
        sysModel.getHobbyLabelList(this);
    }

    @Override
    protected void initEvent() {
        // Submitting only closes the screen; the overridden finish() puts the result together
        // first.
        baseBinding.baseRightTv.setOnClickListener(view -> finish());
    }

    private List<HobbyLabelBean> hobbyLabelBeans;
    /**
     * Maps a group index to the selected positions within that group's label list, starting from
     * the preselected labels and replaced when the user changes a selection in that group.
     */
    private HashMap<Integer, Set<Integer>> selectPositions = new HashMap<>();
    /**
     * Stays null until setBackData first builds the result, then marks it as done so a second
     * call, such as a back press that also ends in finish(), does not rebuild it.
     */
    private StringBuilder hobbyId = null;

    @Override
    public void onHobbyList(List<HobbyLabelBean> hobbyLabelBeans) {
        if (isFinishing()) {
            return;
        }
        // With no groups, nothing is drawn and setBackData later sets no result.
        if (CollectionUtils.isEmpty(hobbyLabelBeans)) {
            return;
        }
        this.hobbyLabelBeans = hobbyLabelBeans;
        int size = hobbyLabelBeans.size();
        for (int i = 0; i < size; i++) {
            HobbyLabelBean hobbyLabelBean = hobbyLabelBeans.get(i);
            // Each row is attached to the container in loop order, so row i shows group i.
            ItemHobbyBinding binding = ItemHobbyBinding.inflate(getLayoutInflater(), viewBinding.linear, true);
            // Only the first row's divider gets the extra top margin.
            if (i == 0) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.line.getLayoutParams();
                params.topMargin = (int) getDimension(R.dimen.dp35);
                binding.line.setLayoutParams(params);
            }
            GlideUtil.load(getContext(), hobbyLabelBean.getUrl(), binding.img);
            List<LabelBean> labels = hobbyLabelBean.getList();
            // A group with no labels keeps its icon row but gets no adapter and no selectPositions
            // entry, so it adds nothing to the result.
            if (CollectionUtils.isEmpty(labels)) {
                continue;
            }
            // The listener reads the group index back from this tag to know which entry in
            // selectPositions to replace.
            binding.tab.setTag(i);

            binding.tab.setOnSelectListener(selectPosList -> {
                int tag = NumberUtils.toInt(binding.tab.getTag());
                selectPositions.put(tag, selectPosList);
            });
            binding.tab.setAdapter(new TagAdapter<LabelBean>(labels) {
                @Override
                public View getView(FlowLayout parent, int position, LabelBean label) {
                    TextView pro = (TextView) LayoutInflater.from(HobbyActivity.this.getContext())
                            .inflate(R.layout.layout_tv, binding.tab, false);
                    pro.setText(label.getValue());
                    return pro;
                }

                // A label starts selected when its aimId exactly equals one passed-in id;
                // comparison is exact, so " 7" with a space would not match "7".
                @Override
                public boolean setSelected(int position, LabelBean s) {
                    if (hobbyIds == null) {
                        return false;
                    }
                    for (String id : hobbyIds) {
                        if (id.equals(s.getAimId())) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            // Seeds the group with whatever the tab reports as selected right after the adapter is
            // set, so a group the user never touches still returns its preselected ids.
            selectPositions.put(i, binding.tab.getSelectedList());
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling closes the screen.
        setBackData();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Every path that closes the screen goes through here, so the result is set before the
        // activity ends.
        setBackData();
        super.finish();
    }

    /**
     * If the list never loaded, no result is set and the caller sees a cancel. Groups without
     * labels add no ids.
     */
    private void setBackData() {
        if (hobbyId != null) {
            return;
        }
        if (CollectionUtils.isEmpty(hobbyLabelBeans)) {
            return;
        }
        hobbyId = new StringBuilder();
        int index = 0;
        int groupCount = hobbyLabelBeans.size();
        // Ids are joined in group order, and within a group in the iteration order of its position
        // set.
        for (; index < groupCount; index++) {
            if (selectPositions.containsKey(index)) {
                Set<Integer> selected = selectPositions.get(index);
                if (CollectionUtils.isEmpty(selected)) {
                    continue;
                }
                List<LabelBean> list = hobbyLabelBeans.get(index).getList();
                for (Integer integer : selected) {
                    // Positions index into that group's label list.
                    LabelBean labelBean = list.get(integer);
                    // A comma goes before every id except the first: ids 3 then 7 give "3,7".
                    if (!hobbyId.toString().equals("")) {
                        hobbyId.append(',');
                    }
                    hobbyId.append(labelBean.getAimId());
                }
            }
        }
        // RESULT_OK is returned even when nothing is selected, with an empty string as the ids.
        Intent intent = new Intent();
        intent.putExtra("hobbyIds", hobbyId.toString());
        setResult(RESULT_OK, intent);
    }
}
