package com.zennevo.play.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.databinding.ActivityDynamicListBinding;
import com.zennevo.play.ui.fragment.DynamicFragment;

/**
 * 动态列表
 */
public class DynamicListActivity extends ToolbarBaseActivity1<ActivityDynamicListBinding> {
    private AppCompatTextView unreadText;
    private String userId;

    /**
     * An empty userId opens nothing. Whether this is the current user's own list is decided here,
     * at launch.
     */
    public static void startThis(Context context, boolean isNv, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        boolean myself = userId.equals(SugarConst.USER_USERID);
        Intent intent = new Intent(context, DynamicListActivity.class);
        intent.putExtra("isMyself", myself);
        intent.putExtra("isNv", isNv);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected ActivityDynamicListBinding setContentBinding() {
        return ActivityDynamicListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        boolean myself = getIntent().getBooleanExtra("isMyself", false);
        boolean isNv = getIntent().getBooleanExtra("isNv", false);
        userId = getIntent().getStringExtra("userId");
        // The own-list title takes precedence over the she/he choice.
        setBaseBigTitle(getString(myself ? R.string.you_dynamic : isNv ? R.string.she_dynamic : R.string.he_dynamic));

        // The messages button on the right is shown only on the current user's own list.
        if (myself) {
            baseBinding.baseRightTv.setPadding(0, 0, 0, 0);
            baseBinding.baseRightTv.setVisibility(View.VISIBLE);
            baseBinding.baseRightTv.setText(R.string.dynamic_message);
        }
    }

    @Override
    protected void obtainData() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.frame, DynamicFragment.getInstance(userId));
        // Allowed even after state has been saved; the add may then be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightTv.setOnClickListener(v -> {
            // Clears the badge before opening the messages screen.
            setUnreadMessage(0);
            startActivity(DynamicMessageActivity.class);
        });
    }

    /**
     * 添加动态未读消息
     */
    public void setUnreadMessage(int unreadCount) {
        if (unreadCount > 0) {
            if (unreadText == null) {
                unreadText = new AppCompatTextView(getContext());
                unreadText.setTextColor(Color.WHITE);
                unreadText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.sp10));
                unreadText.setBackgroundResource(R.drawable.round_red);
                unreadText.setGravity(Gravity.CENTER);
                unreadText.setMinimumWidth((int) getDimension(R.dimen.dp12));
                unreadText.setPadding((int) getDimension(R.dimen.dp2), 0, (int) getDimension(R.dimen.dp2), 0);
                ConstraintLayout.LayoutParams textParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getDimension(R.dimen.dp12));
                textParams.topToTop = R.id.baseRightTv;
                textParams.endToEnd = R.id.baseRightTv;
                unreadText.setTranslationX(getDimension(R.dimen.dp5));
                unreadText.setTranslationY(-getDimension(R.dimen.dp5));
                // Inserted at child index 3 of the title layout, pinned to the top-end corner of
                // baseRightTv and shifted 5dp right and 5dp up.
                baseBinding.baseTitleLayout.addView(unreadText, 3, textParams);
            }

            if (unreadCount > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText(String.valueOf(unreadCount));
            }
        } else {
            if (unreadText != null) {
                baseBinding.baseTitleLayout.removeView(unreadText);
                unreadText = null;
            }
        }
    }
}
