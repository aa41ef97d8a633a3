/*
 * Hosts a two-page profile editor: a ViewPager holding a basic-information fragment and a photo
 * fragment, with a tab strip kept in step with the pager. startThis refuses to open the screen
 * while SugarConst.isCanEditData is false. obtainData builds both fragments and asks UserModelImpl
 * for the current profile and albums, and the success callbacks pass each result to its fragment.
 * Saving checks both fragments, gathers their data into two JSON objects and an EditDataBus, posts
 * that on the event bus and closes. Leaving asks the fragments whether anything changed and, if
 * so, shows a dialog to discard or submit.
 */
package com.zennevo.play.ui.activity.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.bean.EditDataBus;
import com.zennevo.play.commot.bean.EditUserInfo;
import com.zennevo.play.commot.bean.EditUserPhoto;
import com.zennevo.play.commot.utils.AndroidBug5497Workaround;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.databinding.ActivityEditDataNewBinding;
import com.zennevo.play.model.UserModel;
import com.zennevo.play.model.callback.user.EditUserInfoCallBack;
import com.zennevo.play.model.impl.UserModelImpl;
import com.zennevo.play.ui.adapter.FragmentAdapter;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.fragment.editData.BasicDataFragment;
import com.zennevo.play.ui.fragment.editData.PhotoDataFragment;
import com.zennevo.play.widget.tab.ScaleMaxTransitionTab;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 编辑个人资料
 */
public class EditDataNewActivity extends ToolbarBaseActivity1<ActivityEditDataNewBinding> implements EditUserInfoCallBack {

    /**
     * Opens on the basic-information page, position 0.
     */
    public static void startThis(Context context) {
        startThis(context, 0);
    }

    /**
     * @param pos 0 基本信息 1照片
     */
    public static void startThis(Context context, int pos) {
        // A null context is ignored without a message.
        if (context == null) {
            return;
        }
        // While editing is disallowed, a toast is shown instead of starting the screen.
        if (!SugarConst.isCanEditData) {
            ToastUtils.show(R.string.Unable_to_edit);
            return;
        }
        Intent intent = new Intent(context, EditDataNewActivity.class);
        intent.putExtra("pos", pos);
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, for example an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both fragments are kept so that submit, back and the load callbacks can reach them; they
     * stay null until obtainData runs, hence the null checks elsewhere.
     */
    private BasicDataFragment basicDataFragment;
    private PhotoDataFragment photoDataFragment;
    /**
     * Built the first time back() finds unsaved edits, then reused.
     */
    private Alert2Dialog finishDialog;
    /**
     * Index of the starting page, read from the "pos" extra; it also decides which tab title is
     * drawn selected when first built.
     */
    private int pos;

    private UserModel userModel;

    @Override
    protected ActivityEditDataNewBinding setContentBinding() {
        return ActivityEditDataNewBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // With swipe-back off, the exits left are the toolbar back button and the Back key, and
        // both go through back() and its unsaved-edit check.
        setSwipeBackEnable(false);
        AndroidBug5497Workaround.assistActivity(this);
        setBaseTitle("");
        // The toolbar's right text view is turned into the Save button.
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp25);
        baseBinding.baseRightTv.setEnabled(true);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.save);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp8), 0, (int) getDimension(R.dimen.dp8), 0);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.enable_white_black));
        baseBinding.baseRightTv.setBackgroundResource(R.drawable.enable_e_e9bf87);

        userModel = new UserModelImpl();

        // Defaults to 0, the basic page, when the extra is missing.
        pos = getIntent().getIntExtra("pos", 0);
    }

    @Override
    protected void obtainData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(basicDataFragment = new BasicDataFragment());
        fragments.add(photoDataFragment = new PhotoDataFragment());

        List<String> mDataList = new ArrayList<>();
        mDataList.add(getString(R.string.Basic_information));
        mDataList.add(getString(R.string.my_photo));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewBinding.viewPager.setAdapter(adapter);
        // A limit of 2 with two pages keeps both fragments alive, so their entered data survives
        // page switches and is still there when submit() and back() query them.
        viewBinding.viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        int padding = (int) getDimension(R.dimen.dp8);
        commonNavigator.setRightPadding(padding);
        commonNavigator.setLeftPadding(padding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Only the title whose index equals pos starts selected; after that, selection
                // follows the page-change listener set in initEvent.
                ScaleMaxTransitionTab titleView = new ScaleMaxTransitionTab.Builder()
                        .setPadding((int) getDimension(R.dimen.dp7))
                        .setScaleValue(0.5f)
                        .setTextSize(getDimension(R.dimen.sp16))
                        .setSelect(index == pos)
                        .setSelectedColor(Color.parseColor("#FF1A1A1A"))
                        .setNormalColor(Color.parseColor("#991A1A1A"))
                        .setYOffice(getDimension(R.dimen.dp8))
                        .setTitle(mDataList.get(index), index)
                        .builder(getContext());
                // Tapping a title only moves the pager; the tab strip then updates through the
                // pager listener.
                titleView.setOnClickListener(view -> {
                    viewBinding.viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setYOffset(0);
                linePagerIndicator.setXOffset((int) getDimension(R.dimen.dp7));
                linePagerIndicator.setLineHeight((int) getDimension(R.dimen.dp5));
                linePagerIndicator.setLineWidth(0);
                linePagerIndicator.setRoundRadius(0);
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(1.0f));
                linePagerIndicator.setColors(Color.parseColor("#FFE9BF87"));
                return linePagerIndicator;
            }
        });
        viewBinding.tabLayout.setNavigator(commonNavigator);

        // The two requests are independent, and each result comes back through this activity's
        // callback methods.
        userModel.getEditUserInfo(this);
        userModel.getMyAlbums(this);
    }

    @Override
    protected void initEvent() {
        baseBinding.baseBack.setOnClickListener(view -> back());
        baseBinding.baseRightTv.setOnClickListener(view -> submit());
        // Forwards every pager event to the tab strip so the underline and title scaling follow
        // swipes as well as taps.
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewBinding.tabLayout.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                viewBinding.tabLayout.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewBinding.tabLayout.onPageScrollStateChanged(state);
            }
        });
        // Opens the requested page; ViewPager clamps an index outside 0–1 into range.
        viewBinding.viewPager.setCurrentItem(pos);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While a photo preview is showing the key is consumed here and nothing else happens;
        // otherwise back() decides, and neither branch calls super.onKeyUp.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowLookPhoto()) {
                return false;
            }
            back();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The basic page is checked before the photo page; the first failure switches the pager to the
     * failing page and stops, so nothing is posted.
     */
    private void submit() {
        boolean canGo = false;
        if (basicDataFragment != null) {
            canGo = basicDataFragment.checkMandatory(true);
            if (!canGo) {
                viewBinding.viewPager.setCurrentItem(0);
                return;
            }
        }
        if (photoDataFragment != null) {
            canGo = photoDataFragment.checkMandatory();
            if (!canGo) {
                viewBinding.viewPager.setCurrentItem(1);
                return;
            }
        }
        // canGo holds the result of the last check that ran; when both fragments are null it stays
        // false and nothing happens.
        if (canGo) {
            // The basic fragment fills user and userPrivate, the photo fragment fills the bus, and
            // the activity closes right after posting; the save itself is left to whoever receives
            // the event.
            JSONObject user = new JSONObject();
            JSONObject userPrivate = new JSONObject();
            basicDataFragment.submit(user, userPrivate);
            EditDataBus editDataBus = new EditDataBus();
            photoDataFragment.submit(editDataBus);
            editDataBus.setUser(user);
            editDataBus.setUserPrivate(userPrivate);
            EventBusUtils.postEvent(editDataBus);
            finish();
        }
    }

    /**
     * The photo fragment is asked only when the basic fragment reports no edits; if neither
     * reports edits the screen closes without a prompt.
     */
    private void back() {
        boolean is = false;
        if (basicDataFragment != null) {
            is = basicDataFragment.checkBackIsEdited();
        }
        if (!is) {
            if (photoDataFragment != null) {
                is = photoDataFragment.checkBackIsEdited();
            }
        }
        if (!is) {
            finish();
            return;
        }
        // The negative button discards and closes; the positive one runs submit(), which may
        // switch to a failing page instead of closing.
        if (finishDialog == null) {
            finishDialog = new Alert2Dialog(getContext());
            finishDialog.setCanceledOnTouchOutside(true);
            finishDialog.setTitle(getString(R.string.The_information_entered_is_not_saved))
                    .setNegativeButton(getString(R.string.back), getResources().getColor(R.color.s_black), view -> finish())
                    .setPositiveButton(getString(R.string.submit), getResources().getColor(R.color.s_red), view -> submit());
        }
        finishDialog.show();
    }

    @Override
    public void getEditUserInfoSuc(EditUserInfo editUserInfo) {
        // Results that arrive after the activity has begun finishing are dropped.
        if (isFinishing()) {
            return;
        }
        if (basicDataFragment != null) {
            basicDataFragment.setEditUserInfo(editUserInfo);
        }
    }

    @Override
    public void getEditUserPhotoSuc(EditUserPhoto editUserPhoto) {
        if (isFinishing()) {
            return;
        }
        if (photoDataFragment != null) {
            photoDataFragment.setEditUserInfo(editUserPhoto);
        }
    }

    /**
     * A failed load is ignored, and the fragments keep whatever state they already had.
     */
    @Override
    public void getEditUserInfoFail() {

    }
}
