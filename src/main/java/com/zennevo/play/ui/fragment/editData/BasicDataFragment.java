/*
 * Fills a profile-editing form from an EditUserInfo, lets the user change each field through edit
 * dialogs, bottom pickers, the address and hobby activities and two tag flows, and then writes the
 * result into two JSON objects. Each field keeps its stored value in its view's tag and a display
 * label in its text. obtainData, the pickers, onActivityResult, checkMandatory, checkBackIsEdited
 * and submit all read or write those tags. setEditUserInfo must run first: it attaches the
 * listeners and then fills the form, and until then obtainData and initEvent return at once and
 * the two check methods return false. The listeners keep three counters (accounts, aims, wanted)
 * up to date, and checkMandatory reads them.
 */
package com.zennevo.play.ui.fragment.editData;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.bean.EditUserInfo;
import com.zennevo.play.commot.bean.LabelBean;
import com.zennevo.play.commot.listener.OnTextWatcher;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.EditUtils;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.conversion.NumberUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.FragmentBasicDataBinding;
import com.zennevo.play.ui.activity.me.HobbyActivity;
import com.zennevo.play.ui.activity.register.SelectAddressActivity;
import com.zennevo.play.ui.dialog.EditDialog;
import com.zennevo.play.widget.flowlayout.FlowLayout;
import com.zennevo.play.widget.flowlayout.TagAdapter;
import com.zennevo.play.widget.pickerview.builder.OptionsPickerBuilder;
import com.zennevo.play.widget.pickerview.builder.TimePickerBuilder;
import com.zennevo.play.widget.pickerview.view.OptionsPickerView;
import com.zennevo.play.widget.pickerview.view.TimePickerView;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class BasicDataFragment extends BaseFragment<FragmentBasicDataBinding> {

    /**
     * Only used to post the delayed scroll in checkMandatory. onDestroyView removes its pending
     * callbacks and sets it to null.
     */
    private Handler mHandler = new Handler();
    /**
     * Each picker is built on first use and then reused, so it reopens at the position last
     * chosen.
     */
    private TimePickerView pvBirthday;
    private OptionsPickerView<String> pvHeight, pvWeight, pvAnnualIncome, pvEducation, pvMarriage, pvDrink, pvSmoking, pvRace;
    /**
     * Snapshot from the server. It fills the form, is the baseline for checkBackIsEdited, and
     * supplies allAimList and allWantedList, which selected tag positions are mapped back through.
     */
    private EditUserInfo editUserInfo;
    /**
     * Created lazily on the first tap of their row and reused on later taps.
     */
    private EditDialog editNikeName, editSelfIntroduction, editJob;
    /**
     * Number of selected dating-purpose tags. obtainData seeds it from aimList and the tab's
     * select listener replaces it. checkMandatory treats 0 as missing, and hopeGetTabCount follows
     * the same rule.
     */
    private int datingPurposeTabCount;
    private int hopeGetTabCount;

    @Override
    protected FragmentBasicDataBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        // The inflater and container passed in are not used; the binding is inflated from the
        // fragment's own inflater with no parent.
        return FragmentBasicDataBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The three expandable panels start collapsed. Their header rows toggle them in initEvent,
        // and checkMandatory expands a panel whose count is zero.
        viewBinding.socialAccountLayout.setVisibility(View.GONE);
        viewBinding.datingPurposeLayout.setVisibility(View.GONE);
        viewBinding.hopeGetLayout.setVisibility(View.GONE);

        // Count labels show "0" until obtainData or the listeners replace them.
        viewBinding.socialAccount.setText(String.format(getString(R.string.fill_count), "0"));
        viewBinding.datingPurpose.setText(String.format(getString(R.string.select_count), "0"));
        viewBinding.hopeGet.setText(String.format(getString(R.string.select_count), "0"));
    }

    /**
     * initEvent runs before obtainData, so the shared account watcher is already attached when
     * obtainData sets the WeChat, Facebook and QQ texts. That lets accountNum and its label
     * reflect the loaded accounts.
     */
    public void setEditUserInfo(EditUserInfo editUserInfo) {
        this.editUserInfo = editUserInfo;
        initEvent();
        obtainData();
    }

    @Override
    protected void obtainData() {
        // Does nothing until setEditUserInfo has supplied data and the fragment is attached to a
        // context.
        if (editUserInfo == null || getContext() == null) {
            return;
        }
        viewBinding.nickname.setText(editUserInfo.name);

        // The tag is the value that checkMandatory, checkBackIsEdited and submit read; the text is
        // only for display.
        viewBinding.birthday.setTag(editUserInfo.birthday);
        viewBinding.birthday.setText(editUserInfo.birthday);

        /*工作地址*/
        String countryName = editUserInfo.country;
        String provinceName = editUserInfo.province;
        String cityName = editUserInfo.city;
        // The tag holds the three ids separated by spaces, for example "3 45 130".
        // SelectAddressActivity receives this format and submit splits it. The text is built only
        // from the non-empty names.
        viewBinding.workAddress.setTag(editUserInfo.countryId + " " + editUserInfo.provinceId + " " + editUserInfo.cityId);
        // The text is cleared because the names are appended. With no country name but a province,
        // the text starts with a space, as in " Province City".
        viewBinding.workAddress.setText("");
        if (!StringUtils.isEmpty(countryName)) {
            viewBinding.workAddress.append(countryName);
        }
        if (!StringUtils.isEmpty(provinceName)) {
            viewBinding.workAddress.append(" " + provinceName);
        }
        if (!StringUtils.isEmpty(cityName)) {
            viewBinding.workAddress.append(" " + cityName);
        }

        // Height and weight are stored only when positive. Otherwise the tag stays unset, so
        // checkMandatory flags the field and checkPickerDialog can open its picker.
        if (editUserInfo.height > 0) {
            viewBinding.height.setTag(editUserInfo.height);
            viewBinding.height.setText(editUserInfo.height + "cm");
        }
        if (editUserInfo.weight > 0) {
            viewBinding.weight.setTag(editUserInfo.weight);
            viewBinding.weight.setText(editUserInfo.weight + "kg");
        }

        /*年收入*/
        int low = editUserInfo.annualIncomeLow;
        int high = editUserInfo.annualIncomeHigh;
        if (high <= 0) {
            viewBinding.annualIncome.setTag("");
        } else if (high <= 10) {
            viewBinding.annualIncome.setTag(getString(R.string.income_low));
        } else if (low >= 300) {
            viewBinding.annualIncome.setTag(getString(R.string.income_high));
        } else {
            viewBinding.annualIncome.setTag(low + "~" + high + getString(R.string.income_unit));
        }
        viewBinding.annualIncome.setText(StringUtils.getTextTag(viewBinding.annualIncome));

        // These setText calls reach accountWatcher, which recounts the filled accounts and updates
        // the socialAccount label.
        viewBinding.weChat.setText(editUserInfo.wechat);
        viewBinding.facebook.setText(editUserInfo.facebook);
        viewBinding.qq.setText(editUserInfo.qq);

        /*交友目的*/
        List<LabelBean> aimList = editUserInfo.aimList;
        datingPurposeTabCount = aimList == null ? 0 : aimList.size();
        List<LabelBean> allAimList = editUserInfo.allAimList;
        viewBinding.datingPurpose.setText(String.format(getString(R.string.select_count), Integer.toString(datingPurposeTabCount)));
        // The adapter lists every option in allAimList and preselects those whose aimId matches an
        // entry in aimList. getSelectedList later returns positions in allAimList, which
        // checkBackIsEdited and submit index back into.
        viewBinding.datingPurposeTab.setAdapter(new TagAdapter<LabelBean>(allAimList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelBean labelBean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, viewBinding.datingPurposeTab, false);
                tv.setText(labelBean.getValue());
                return tv;
            }

            @Override
            public boolean setSelected(int position, LabelBean s) {
                // With no saved aims, nothing starts selected; otherwise an option is selected if
                // any saved entry has an equal aimId.
                if (aimList == null) {
                    return false;
                } else {
                    for (LabelBean labelBean : aimList) {
                        if (labelBean.getAimId().equals(s.getAimId())) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        });

        /*希望得到*/
        List<LabelBean> wantedList = editUserInfo.wantedList;
        hopeGetTabCount = wantedList == null ? 0 : wantedList.size();
        List<LabelBean> allWantedList = editUserInfo.allWantedList;
        viewBinding.hopeGet.setText(String.format(getString(R.string.select_count), Integer.toString(hopeGetTabCount)));
        // Same scheme as dating purpose, over allWantedList and wantedList. Items are matched by
        // their aimId here as well.
        viewBinding.hopeGetTab.setAdapter(new TagAdapter<LabelBean>(allWantedList) {
            @Override
            public View getView(FlowLayout parent, int position, LabelBean labelBean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, viewBinding.hopeGetTab, false);
                tv.setText(labelBean.getValue());
                return tv;
            }

            @Override
            public boolean setSelected(int position, LabelBean s) {
                if (wantedList == null) {
                    return false;
                } else {
                    for (LabelBean labelBean : wantedList) {
                        if (labelBean.getAimId().equals(s.getAimId())) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        });

         /*自我介绍*/
        viewBinding.introduceMyself.setTag(editUserInfo.selfIntroduction);
        viewBinding.introduceMyself.setText(TextUtils.isEmpty(editUserInfo.selfIntroduction) ? "" : getString(R.string.have_fill));

        /*职业*/
        viewBinding.job.setTag(editUserInfo.job);
        viewBinding.job.setText(editUserInfo.job);

        /*兴趣爱好*/
        String hobby = editUserInfo.newHobby;
        viewBinding.hobby.setText(TextUtils.isEmpty(hobby) ? "" : getString(R.string.chosen));
        viewBinding.hobby.setTag(hobby);

        // The stored education value is an index into SugarConst.getEducationList. An index beyond
        // the list shows entry 0 while the tag keeps the stored value: with 6 entries and a stored
        // "9", entry 0 is shown and the tag is still "9".
        String education = editUserInfo.education;
        viewBinding.education.setTag(education);
        if (!TextUtils.isEmpty(education)) {
            List<String> educationList = SugarConst.getEducationList(getContext());
            int value = NumberUtils.toInt(education);
            if (educationList.size() <= value) {
                value = 0;
            }
            viewBinding.education.setText(educationList.get(value));
        }

        // Marital status, drink, smoking and race use the same index lookup as education, each
        // with its own SugarConst list, the same fallback to entry 0 and the raw value kept in the
        // tag.
        String personalMarriage = editUserInfo.maritalStatus;
        viewBinding.personalMarriage.setTag(personalMarriage);
        if (!TextUtils.isEmpty(personalMarriage)) {
            List<String> marriageList = SugarConst.getMarriageList(getContext());
            int value = NumberUtils.toInt(personalMarriage);
            if (marriageList.size() <= value) {
                value = 0;
            }
            viewBinding.personalMarriage.setText(marriageList.get(value));
        }

        String drink = editUserInfo.drink;
        viewBinding.drink.setTag(drink);
        if (!TextUtils.isEmpty(drink)) {
            List<String> drinkList = SugarConst.getDrinkList(getContext());
            int value = NumberUtils.toInt(drink);
            if (drinkList.size() <= value) {
                value = 0;
            }
            viewBinding.drink.setText(drinkList.get(value));
        }

        String smoking = editUserInfo.smoke;
        viewBinding.smoking.setTag(smoking);
        if (!TextUtils.isEmpty(smoking)) {
            List<String> smokingList = SugarConst.getSmokeList(getContext());
            int value = NumberUtils.toInt(smoking);
            if (smokingList.size() <= value) {
                value = 0;
            }
            viewBinding.smoking.setText(smokingList.get(value));
        }

        String race = editUserInfo.race;
        viewBinding.race.setTag(race);
        if (!TextUtils.isEmpty(race)) {
            List<String> raceList = SugarConst.getRaceList(getContext());
            int value = NumberUtils.toInt(race);
            if (raceList.size() <= value) {
                value = 0;
            }
            viewBinding.race.setText(raceList.get(value));
        }
    }

    @Override
    protected void initEvent() {
        // Same guard as obtainData: without data or a context, no listener is attached.
        if (editUserInfo == null || getContext() == null) {
            return;
        }

        EditUtils.stringWatcher(viewBinding.weChat);
        EditUtils.stringWatcher(viewBinding.facebook);
        EditUtils.stringWatcher(viewBinding.qq);

        // The dialog is created once and trims the returned text into the nickname view. Each tap
        // reloads it from the current trimmed text, with the nickname hint and 8 as the final
        // argument.
        viewBinding.nickname.setOnClickListener(v -> {
            if (editNikeName == null) {
                editNikeName = new EditDialog(getContext(), s -> viewBinding.nickname.setText(s.trim())).setTitleRes(R.string.edit_nikename);
            }
            editNikeName.setEditContent(StringUtils.getTextStringTrim(viewBinding.nickname), getString(R.string.edit_nikename_hint), true, 8);
            editNikeName.show();
        });

        viewBinding.birthday.setOnClickListener(this::showBirthday);

        // Passes the current space-separated id tag to the address screen. The result returns in
        // onActivityResult under request code 1.
        viewBinding.workAddress.setOnClickListener(v -> {
            /*选择地址*/
            Intent intent = new Intent(getContext(), SelectAddressActivity.class);
            intent.putExtra("selectAddressId", StringUtils.getTextTag(viewBinding.workAddress));
            startActivityForResult(intent, 1);
        });

        viewBinding.height.setOnClickListener(this::showHeight);

        viewBinding.weight.setOnClickListener(this::showWeight);

        viewBinding.annualIncome.setOnClickListener(this::showIncome);

        // Tapping the header shows the panel if it is hidden and hides it if it is visible; dating
        // purpose and hope-get below do the same.
        viewBinding.socialAccount.setOnClickListener(v -> {
            int visibility = viewBinding.socialAccountLayout.getVisibility();
            viewBinding.socialAccountLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        // One shared watcher recounts all three fields on any change, so the count is right
        // whichever field was edited.
        viewBinding.weChat.addTextChangedListener(accountWatcher);
        viewBinding.facebook.addTextChangedListener(accountWatcher);
        viewBinding.qq.addTextChangedListener(accountWatcher);

        viewBinding.datingPurpose.setOnClickListener(view -> {
            int visibility = viewBinding.datingPurposeLayout.getVisibility();
            viewBinding.datingPurposeLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        // Only the size of the selected set is kept here; submit and checkBackIsEdited read the
        // positions again from the tab.
        viewBinding.datingPurposeTab.setOnSelectListener(selectPosSet -> {
            datingPurposeTabCount = selectPosSet.size();
            viewBinding.datingPurpose.setText(String.format(getString(R.string.select_count), Integer.toString(datingPurposeTabCount)));
        });

        viewBinding.hopeGet.setOnClickListener(view -> {
            int visibility = viewBinding.hopeGetLayout.getVisibility();
            viewBinding.hopeGetLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        viewBinding.hopeGetTab.setOnSelectListener(selectPosSet -> {
            hopeGetTabCount = selectPosSet.size();
            viewBinding.hopeGet.setText(String.format(getString(R.string.select_count), Integer.toString(hopeGetTabCount)));
        });

        // The dialog edits the tag, which holds the full text. The text shows only the filled
        // marker, so the dialog is reloaded from the tag each time it opens.
        viewBinding.introduceMyself.setOnClickListener(v -> {
            if (editSelfIntroduction == null) {
                editSelfIntroduction = new EditDialog(getContext(), false, s -> {
                    viewBinding.introduceMyself.setTag(s.trim());
                    viewBinding.introduceMyself.setText(TextUtils.isEmpty(s.trim()) ? "" : getString(R.string.have_fill));
                }).setTitleRes(R.string.edit_self_Introduction);
            }
            editSelfIntroduction.setEditContent(StringUtils.getTextTag(viewBinding.introduceMyself), getString(R.string.introduce_yourself));
            editSelfIntroduction.show();
        });

        // The job dialog keeps the trimmed text in both tag and text and is opened with 10 as its
        // final argument.
        viewBinding.job.setOnClickListener(v -> {
            if (editJob == null) {
                editJob = new EditDialog(getContext(), false, s -> {
                    viewBinding.job.setTag(s.trim());
                    viewBinding.job.setText(s.trim());
                }).setTitleRes(R.string.edit_job);
            }
            editJob.setEditContent(StringUtils.getTextTag(viewBinding.job), getString(R.string.edit_job_hint), true, 10);
            editJob.show();
        });

        // Opens the hobby screen with the current id string. Its answer is handled by the
        // "hobbyIds" branch of onActivityResult.
        viewBinding.hobby.setOnClickListener(view -> HobbyActivity.startThis(this, StringUtils.getTextTag(viewBinding.hobby)));

        viewBinding.education.setOnClickListener(this::showEducation);

        viewBinding.personalMarriage.setOnClickListener(this::showMarriage);

        viewBinding.drink.setOnClickListener(this::showDrink);

        viewBinding.smoking.setOnClickListener(this::showSmoking);

        viewBinding.race.setOnClickListener(this::showRace);
    }

    @Override
    public void onDestroyView() {
        // Removes any scroll still pending from checkMandatory before the view goes away.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the address screen. A missing extra becomes "-1", e.g. no city gives
        // "3 45 -1"; submit leaves "-1" ids out.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            if (data != null) {
                String countryId = String.valueOf(data.getIntExtra("countriesId", -1));
                String provinceId = String.valueOf(data.getIntExtra("provinceId", -1));
                String cityId = String.valueOf(data.getIntExtra("cityId", -1));
                viewBinding.workAddress.setTag(countryId + " " + provinceId + " " + cityId);
                // The display text is replaced by the single "selectAddress" string rather than
                // rebuilt from parts.
                viewBinding.workAddress.setText(data.getStringExtra("selectAddress"));
            }
        } else if (requestCode == 228 && data != null) {
            String hobbyIds = data.getStringExtra("hobbyIds");
            viewBinding.hobby.setText(TextUtils.isEmpty(hobbyIds) ? "" : getString(R.string.chosen));
            viewBinding.hobby.setTag(hobbyIds);
        }
    }


    /**
     * The picker opens at 1 January 1990 and allows 1 January 1950 up to the same month and day 18
     * years before today. Calendar.set uses zero-based months, so month 0 is January.
     */
    private void showBirthday(View v) {
        if (getContext() == null) {
            return;
        }
        if (pvBirthday == null) {
            Calendar defaultDate = Calendar.getInstance();
            defaultDate.set(1990, 0, 1);
            Calendar startDate = Calendar.getInstance();
            startDate.set(1950, 0, 1);
            Calendar endDate = Calendar.getInstance();
            endDate.set(Calendar.getInstance().get(Calendar.YEAR) - 18, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            pvBirthday = new TimePickerBuilder(getContext(), (date, v1) -> {
                // The pattern comes from the yyyyMMdd string resource, and the same formatted
                // string goes to text and tag. checkPickerDialog then opens the next picker whose
                // field is still empty.
                SimpleDateFormat ft = new SimpleDateFormat(getString(R.string.yyyyMMdd));
                String time = ft.format(date);
                viewBinding.birthday.setText(time);
                viewBinding.birthday.setTag(time);
                checkPickerDialog();
            }).setDate(defaultDate).setRangDate(startDate, endDate).setTitleText(getString(R.string.Choose_birthday)).
                    isDialog(true).setLabel("", "", "", "", "", "").
                    setType(new boolean[]{true, true, true, false, false, false}).build();
            setPickerDialog(null, pvBirthday);
        }
        pvBirthday.show(v);
    }

    private void showHeight(View v) {
        if (getContext() == null) {
            return;
        }
        // The selection starts in the middle of the list and moves 15 entries lower when
        // SugarConst.USER_IsBoy is false: with 100 entries it starts at 50 or 35. The chosen text,
        // e.g. "170cm", is displayed, and the tag drops "cm" to keep "170".
        if (pvHeight == null) {
            List<String> heightList = SugarConst.getHeightList();
            pvHeight = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> {
                String height = heightList.get(options1);
                viewBinding.height.setText(height);
                viewBinding.height.setTag(height.replace("cm", ""));
                checkPickerDialog();
            }).isDialog(true).build();
            pvHeight.setTitleText(getString(R.string.Choose_height));
            pvHeight.setPicker(heightList);
            int index = heightList.size() / 2;
            if (SugarConst.USER_IsBoy) {
                index -= 0;
            } else {
                index -= 15;
            }
            pvHeight.setSelectOptions(index);
            setPickerDialog(pvHeight, null);
        }
        pvHeight.show(v);
    }


    private void showWeight(View v) {
        if (getContext() == null) {
            return;
        }
        // Weight starts at index 40 when SugarConst.USER_IsBoy is true and at 15 otherwise. The
        // tag removes "kg" from the chosen entry, just as height removes "cm".
        if (pvWeight == null) {
            List<String> weightList = SugarConst.getWeightList();
            pvWeight = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> {
                String weight = weightList.get(options1);
                viewBinding.weight.setText(weight);
                viewBinding.weight.setTag(weight.replace("kg", ""));
                checkPickerDialog();
            }).isDialog(true).build();
            pvWeight.setPicker(weightList);
            pvWeight.setTitleText(getString(R.string.Choose_weight));
            int index;
            if (SugarConst.USER_IsBoy) {
                index = 40;
            } else {
                index = 15;
            }
            pvWeight.setSelectOptions(index);
            setPickerDialog(pvWeight, null);
        }
        pvWeight.show(v);
    }

    private void showIncome(View v) {
        if (getContext() == null) {
            return;
        }
        // Both text and tag get the chosen label itself, the form that obtainData builds and
        // submit parses. The picker opens at index 1.
        if (pvAnnualIncome == null) {
            List<String> incomeList = SugarConst.getIncomeList(getContext());
            pvAnnualIncome = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> {
                String income = incomeList.get(options1);
                viewBinding.annualIncome.setText(income);
                viewBinding.annualIncome.setTag(income);
                checkPickerDialog();
            }).isDialog(true).build();
            pvAnnualIncome.setPicker(incomeList);
            pvAnnualIncome.setTitleText(getString(R.string.Choose_annual_income_range));
            int index = 1;
            pvAnnualIncome.setSelectOptions(index);
            setPickerDialog(pvAnnualIncome, null);
        }
        pvAnnualIncome.show(v);
    }

    private void showEducation(View v) {
        if (getContext() == null) {
            return;
        }
        // The tag stores the chosen position as an int, matching the index form that the server
        // value uses in obtainData. The picker opens at position 1.
        if (pvEducation == null) {
            List<String> educationList = SugarConst.getEducationList(getContext());
            pvEducation = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> {
                viewBinding.education.setTag(options1);
                viewBinding.education.setText(educationList.get(options1));
                checkPickerDialog();
            }).isDialog(true).build();
            pvEducation.setTitleText(getString(R.string.Choice_of_education));
            pvEducation.setPicker(educationList);
            pvEducation.setSelectOptions(1);
            setPickerDialog(pvEducation, null);
        }
        pvEducation.show(v);
    }

    private void showMarriage(View v) {
        if (getContext() == null) {
            return;
        }
        // Marital status, drink, smoking and race store the chosen position in the tag as
        // education does, and open at position 0.
        if (pvMarriage == null) {
            List<String> marriageList = SugarConst.getMarriageList(getContext());
            pvMarriage = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> {
                viewBinding.personalMarriage.setTag(options1);
                viewBinding.personalMarriage.setText(marriageList.get(options1));
                checkPickerDialog();
            }).isDialog(true).build();
            pvMarriage.setTitleText(getString(R.string.Choose_marriage));
            pvMarriage.setPicker(marriageList);
            pvMarriage.setSelectOptions(0);
            setPickerDialog(pvMarriage, null);
        }
        pvMarriage.show(v);
    }

    private void showDrink(View v) {
        if (getContext() == null) {
            return;
        }
        if (pvDrink == null) {
            List<String> drinkList = SugarConst.getDrinkList(getContext());
            pvDrink = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> {
                viewBinding.drink.setTag(options1);
                viewBinding.drink.setText(drinkList.get(options1));
                checkPickerDialog();
            }).isDialog(true).build();
            pvDrink.setTitleText(getString(R.string.Whether_to_drink_alcohol));
            pvDrink.setPicker(drinkList);
            pvDrink.setSelectOptions(0);
            setPickerDialog(pvDrink, null);
        }
        pvDrink.show(v);
    }

    private void showSmoking(View v) {
        if (getContext() == null) {
            return;
        }
        if (pvSmoking == null) {
            List<String> smokeList = SugarConst.getSmokeList(getContext());
            pvSmoking = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> {
                viewBinding.smoking.setTag(options1);
                viewBinding.smoking.setText(smokeList.get(options1));
                checkPickerDialog();
            }).isDialog(true).build();
            pvSmoking.setTitleText(getString(R.string.Whether_smoking));
            pvSmoking.setPicker(smokeList);
            pvSmoking.setSelectOptions(0);
            setPickerDialog(pvSmoking, null);
        }
        pvSmoking.show(v);
    }

    private void showRace(View v) {
        if (getContext() == null) {
            return;
        }
        if (pvRace == null) {
            List<String> raceList = SugarConst.getRaceList(getContext());
            pvRace = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v1) -> {
                viewBinding.race.setTag(options1);
                viewBinding.race.setText(raceList.get(options1));
                checkPickerDialog();
            }).isDialog(true).build();
            pvRace.setTitleText(getString(R.string.Choose_race));
            pvRace.setPicker(raceList);
            pvRace.setSelectOptions(0);
            setPickerDialog(pvRace, null);
        }
        pvRace.show(v);
    }

    /**
     * Callers pass exactly one non-null picker. Its container is made screen-wide and
     * bottom-aligned with no side margins. Its window gets the normalDialogAnim animation, bottom
     * gravity, a 0.5 dim and no background drawable.
     */
    private void setPickerDialog(OptionsPickerView optionsPickerView, TimePickerView timePickerView) {
        Dialog mDialog = null;
        if (optionsPickerView != null) {
            mDialog = optionsPickerView.getDialog();
        } else if (timePickerView != null) {
            mDialog = timePickerView.getDialog();
        }

        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    StatusBarUtils.getScreenWidth(getActivity()),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            if (optionsPickerView != null) {
                optionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            } else if (timePickerView != null) {
                timePickerView.getDialogContainerLayout().setLayoutParams(params);
            }

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.normalDialogAnim);
                dialogWindow.setGravity(Gravity.BOTTOM);//底部显示
                dialogWindow.setDimAmount(0.5f);
                dialogWindow.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Runs after each picker confirms and opens the first picker whose tag is still empty, in the
     * order birthday, height, weight, income, education, marriage, drink, smoking, race. So
     * choosing weight while birthday is empty opens the birthday picker next. When every tag is
     * set, nothing opens.
     */
    private void checkPickerDialog() {
        if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.birthday))) {
            showBirthday(viewBinding.birthday);
        } else if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.height))) {
            showHeight(viewBinding.height);
        } else if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.weight))) {
            showWeight(viewBinding.weight);
        } else if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.annualIncome))) {
            showIncome(viewBinding.annualIncome);
        } else if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.education))) {
            showEducation(viewBinding.education);
        } else if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.personalMarriage))) {
            showMarriage(viewBinding.personalMarriage);
        } else if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.drink))) {
            showDrink(viewBinding.drink);
        } else if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.smoking))) {
            showSmoking(viewBinding.smoking);
        } else if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.race))) {
            showRace(viewBinding.race);
        }
    }

    /**
     * Count of social accounts whose trimmed text is non-empty, from 0 to 3. checkMandatory
     * requires at least one.
     */
    private int accountNum = 0;//已填写的社交账号数
    private OnTextWatcher accountWatcher = new OnTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start) {
            // Recounted from zero on each change instead of being adjusted, so repeated edits in
            // one field never count twice. With WeChat and QQ filled, the count is 2.
            accountNum = 0;
            if (!TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.weChat)))
                accountNum++;
            if (!TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.facebook)))
                accountNum++;
            if (!TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.qq)))
                accountNum++;
            viewBinding.socialAccount.setText(String.format(getString(R.string.fill_count), Integer.toString(accountNum)));
        }
    };

    /**
     * Marks each required field's label as missing or filled. These are nickname, birthday, work
     * address, height, weight, income, at least one social account, and at least one dating
     * purpose and hope-get tag. Returns true only when none is missing, and can scroll to the
     * first missing one.
     */
    public boolean checkMandatory(boolean isScrollTo) {
        if (editUserInfo == null) {
            return false;
        }
        // -1 means nothing is missing. Fields are checked top to bottom and only the first missing
        // one sets scrollTo, so the scroll targets the highest one on the page.
        int scrollTo = -1;

        //昵称
        if (TextUtils.isEmpty(StringUtils.getTextStringTrim(viewBinding.nickname))) {
            // The nickname is the first field, so its scroll target is the very top.
            scrollTo = 0;
            updateMandatoryLabel(viewBinding.nicknameTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.nicknameTag, 1);
        }

        //生日
        if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.birthday))) {
            if (scrollTo == -1) {
                scrollTo = viewBinding.birthdayLl.getTop();
            }
            updateMandatoryLabel(viewBinding.birthdayTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.birthdayTag, 1);
        }

        //工作地址
        if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.workAddress))) {
            if (scrollTo == -1) {
                scrollTo = viewBinding.workAddressLl.getTop();
            }
            updateMandatoryLabel(viewBinding.workAddressTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.workAddressTag, 1);
        }

        //身高
        if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.height))) {
            if (scrollTo == -1) {
                scrollTo = viewBinding.heightLl.getTop();
            }
            updateMandatoryLabel(viewBinding.heightTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.heightTag, 1);
        }

        //体重
        if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.weight))) {
            if (scrollTo == -1) {
                scrollTo = viewBinding.weightLl.getTop();
            }
            updateMandatoryLabel(viewBinding.weightTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.weightTag, 1);
        }

        //年收入
        if (TextUtils.isEmpty(StringUtils.getTextTag(viewBinding.annualIncome))) {
            if (scrollTo == -1) {
                scrollTo = viewBinding.annualIncomeLl.getTop();
            }
            updateMandatoryLabel(viewBinding.annualIncomeTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.annualIncomeTag, 1);
        }

        //社交账号
        if (accountNum == 0) {
            if (viewBinding.socialAccountLayout.getVisibility() != View.VISIBLE) {
                viewBinding.socialAccountLayout.setVisibility(View.VISIBLE);
            }
            if (scrollTo == -1) {
                scrollTo = viewBinding.socialAccountLl.getTop();
            }
            updateMandatoryLabel(viewBinding.socialAccountTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.socialAccountTag, 1);
        }

        //交友目的
        if (datingPurposeTabCount == 0) {
            if (viewBinding.datingPurposeLayout.getVisibility() != View.VISIBLE) {
                viewBinding.datingPurposeLayout.setVisibility(View.VISIBLE);
            }
            if (scrollTo == -1) {
                scrollTo = viewBinding.datingPurposeLl.getTop();
            }
            updateMandatoryLabel(viewBinding.datingPurposeTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.datingPurposeTag, 1);
        }

        //希望得到
        if (hopeGetTabCount == 0) {
            if (viewBinding.hopeGetLayout.getVisibility() != View.VISIBLE) {
                viewBinding.hopeGetLayout.setVisibility(View.VISIBLE);
            }
            if (scrollTo == -1) {
                scrollTo = viewBinding.hopeGetLl.getTop();
            }
            updateMandatoryLabel(viewBinding.hopeGetTag, 0);
        } else {
            updateMandatoryLabel(viewBinding.hopeGetTag, 1);
        }

        // Scrolls only when asked to and not already at the target. The scroll is posted 100 ms
        // later, after this method has finished changing panel visibility.
        if (scrollTo != -1 && isScrollTo) {
            if (viewBinding.getRoot().getScrollY() != scrollTo) {
                int finalScrollTo = scrollTo;
                mHandler.postDelayed(() -> viewBinding.getRoot().smoothScrollTo(0, finalScrollTo), 100);
            }
        }
        return scrollTo == -1;
    }

    /**
     * A state of 0 or less shows the red "not filled" label; any positive state shows the normal
     * mandatory label.
     */
    private void updateMandatoryLabel(AppCompatTextView tagView, int state) {
        if (state <= 0) {
            tagView.setText(R.string.mandatory_no_edit);
            tagView.setBackgroundResource(R.drawable.round_red);
        } else {
            tagView.setText(R.string.mandatory);
            tagView.setBackgroundResource(R.drawable.round_vip);
        }
    }

    /**
     * 判断返回时是否编辑过资料
     */
    public boolean checkBackIsEdited() {
        if (editUserInfo == null)
            return false;

        /*昵称*/
        String inputStr = StringUtils.getTextString(viewBinding.nickname);
        String compareStr = editUserInfo.name;
        if (!inputStr.equals(compareStr)) {
            Logger.d("昵称------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*生日*/
        inputStr = StringUtils.getTextTag(viewBinding.birthday);
        compareStr = editUserInfo.birthday;
        if (!inputStr.equals(compareStr)) {
            Logger.d("生日------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*工作地址*/
        inputStr = StringUtils.getTextTag(viewBinding.workAddress);
        compareStr = editUserInfo.countryId + " " + editUserInfo.provinceId + " " + editUserInfo.cityId;
        if (!inputStr.equals(compareStr)) {
            Logger.d("工作地址------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*身高*/
        inputStr = StringUtils.getTextTag(viewBinding.height);
        // A non-positive snapshot value becomes "", matching the unset tag that obtainData leaves
        // in that case.
        compareStr = editUserInfo.height > 0 ? String.valueOf(editUserInfo.height) : "";
        if (!inputStr.equals(compareStr)) {
            Logger.d("身高------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*体重*/
        inputStr = StringUtils.getTextTag(viewBinding.weight);
        compareStr = editUserInfo.weight > 0 ? String.valueOf(editUserInfo.weight) : "";
        if (!inputStr.equals(compareStr)) {
            Logger.d("体重------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*年收入*/
        inputStr = StringUtils.getTextTag(viewBinding.annualIncome);
        int low = editUserInfo.annualIncomeLow;
        int high = editUserInfo.annualIncomeHigh;
        if (low <= 0 && high <= 0) {
            compareStr = "";
        } else if (low == 0 && high == 10) {
            compareStr = getString(R.string.income_low);
        } else if (low == 300) {
            compareStr = getString(R.string.income_high);
        } else {
            compareStr = low + "~" + high + getString(R.string.income_unit);
        }
        if (!inputStr.equals(compareStr)) {
            Logger.d("年收入------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*微信*/
        inputStr = StringUtils.getTextString(viewBinding.weChat);
        compareStr = editUserInfo.wechat;
        if (!inputStr.equals(compareStr)) {
            Logger.d("微信------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*facebook*/
        inputStr = StringUtils.getTextString(viewBinding.facebook);
        compareStr = editUserInfo.facebook;
        if (!inputStr.equals(compareStr)) {
            Logger.d("facebook------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*qq*/
        inputStr = StringUtils.getTextString(viewBinding.qq);
        compareStr = editUserInfo.qq;
        if (!inputStr.equals(compareStr)) {
            Logger.d("qq------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*交友目的*/
        List<Integer> inputList = new ArrayList<>();
        List<LabelBean> openList = editUserInfo.allAimList;
        Set<Integer> selectedList = viewBinding.datingPurposeTab.getSelectedList();
        if (!CollectionUtils.isEmpty(selectedList)) {
            for (Integer i : selectedList) {
                int id = NumberUtils.toInt(openList.get(i).getAimId());
                inputList.add(id);
            }
        }

        List<Integer> compareList = new ArrayList<>();
        List<LabelBean> value = editUserInfo.aimList;
        if (!CollectionUtils.isEmpty(value)) {
            for (LabelBean i : value) {
                compareList.add(NumberUtils.toInt(i.getAimId()));
            }
        }
        Collections.sort(inputList);
        Collections.sort(compareList);
        if (!inputList.toString().equals(compareList.toString())) {
            Logger.d("交友目的------new：" + inputList.toString() + "\told：" + compareList.toString());
            return true;
        }

        /*希望得到*/
        inputList = new ArrayList<>();
        openList = editUserInfo.allWantedList;
        selectedList = viewBinding.hopeGetTab.getSelectedList();
        if (!CollectionUtils.isEmpty(selectedList)) {
            for (Integer i : selectedList) {
                int id = NumberUtils.toInt(openList.get(i).getAimId());
                inputList.add(id);
            }
        }

        compareList = new ArrayList<>();
        value = editUserInfo.wantedList;
        if (!CollectionUtils.isEmpty(value)) {
            for (LabelBean i : value) {
                compareList.add(NumberUtils.toInt(i.getAimId()));
            }
        }
        Collections.sort(inputList);
        Collections.sort(compareList);
        if (!inputList.toString().equals(compareList.toString())) {
            Logger.d("希望得到------new：" + inputList.toString() + "\told：" + compareList.toString());
            return true;
        }

        /*自我介绍*/
        inputStr = StringUtils.getTextTag(viewBinding.introduceMyself);
        compareStr = editUserInfo.selfIntroduction;
        if (!inputStr.equals(compareStr)) {
            Logger.d("自我介绍------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*职业*/
        inputStr = StringUtils.getTextTag(viewBinding.job);
        compareStr = editUserInfo.job;
        if (!inputStr.equals(compareStr)) {
            Logger.d("职业------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*兴趣爱好*/
        inputStr = StringUtils.getTextTag(viewBinding.hobby);
        compareStr = editUserInfo.newHobby;
        // Skipped when both id strings are empty. Otherwise both are split on commas, converted to
        // ints and sorted, so "5,2" and "2,5" count as equal.
        if (!TextUtils.isEmpty(inputStr) || !TextUtils.isEmpty(compareStr)) {
            inputList = new ArrayList<>();
            compareList = new ArrayList<>();
            if (!TextUtils.isEmpty(inputStr)) {
                String[] strs = inputStr.split(",");
                for (String str : strs) {
                    inputList.add(NumberUtils.toInt(str));
                }
            }
            if (!TextUtils.isEmpty(compareStr)) {
                String[] strs = compareStr.split(",");
                for (String str : strs) {
                    compareList.add(NumberUtils.toInt(str));
                }
            }
            Collections.sort(inputList);
            Collections.sort(compareList);
            if (!inputList.toString().equals(compareList.toString())) {
                Logger.d("兴趣爱好------new：" + inputList.toString() + "\told：" + compareList.toString());
                return true;
            }
        }

        /*学历*/
        inputStr = StringUtils.getTextTag(viewBinding.education);
        compareStr = editUserInfo.education;
        if (!inputStr.equals(compareStr)) {
            Logger.d("学历------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*婚姻状况*/
        inputStr = StringUtils.getTextTag(viewBinding.personalMarriage);
        compareStr = editUserInfo.maritalStatus;
        if (!inputStr.equals(compareStr)) {
            Logger.d("婚姻状况------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*喝酒*/
        inputStr = StringUtils.getTextTag(viewBinding.drink);
        compareStr = editUserInfo.drink;
        if (!inputStr.equals(compareStr)) {
            Logger.d("喝酒------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*吸烟*/
        inputStr = StringUtils.getTextTag(viewBinding.smoking);
        compareStr = editUserInfo.smoke;
        if (!inputStr.equals(compareStr)) {
            Logger.d("吸烟------new：" + inputStr + "\told：" + compareStr);
            return true;
        }

        /*种族*/
        inputStr = StringUtils.getTextTag(viewBinding.race);
        compareStr = editUserInfo.race;
        if (!inputStr.equals(compareStr)) {
            Logger.d("种族------new：" + inputStr + "\told：" + compareStr);
            return true;
        }
        return false;
    }

    /**
     * 提交保存
     */
    public void submit(JSONObject submitData, JSONObject detailInfo) {
        submitData.put("name", StringUtils.getTextStringTrim(viewBinding.nickname));
        submitData.put("birthdayStr", StringUtils.getTextTag(viewBinding.birthday));

        // The address tag is split on spaces, and a missing part becomes "". "-1" ids for country
        // and province are left out, while city is always written and is "" when it is "-1" or
        // missing. So "3 45 -1" gives country 3, province 45 and city "".
        String[] strs = StringUtils.getTextTag(viewBinding.workAddress).split(" ");
        String countryId = strs.length >= 1 ? strs[0] : "";
        String provinceId = strs.length >= 2 ? strs[1] : "";
        String cityId = strs.length >= 3 ? strs[2] : "";
        if (!"-1".equals(countryId)) {
            submitData.put("country", countryId);
        }
        if (!"-1".equals(provinceId)) {
            submitData.put("province", provinceId);
        }
        if (!"-1".equals(cityId) && !TextUtils.isEmpty(cityId)) {
            submitData.put("city", cityId);
        } else {
            submitData.put("city", "");
        }

        submitData.put("height", StringUtils.getTextTag(viewBinding.height));
        submitData.put("weight", StringUtils.getTextTag(viewBinding.weight));

        // Income keys are written only when a label is set. The low label maps to 0–10 and the
        // high label to 300–9999. Any other label has its unit removed and is split on "~", so
        // "20~50" plus the unit gives 20 and 50.
        String str = StringUtils.getTextTag(viewBinding.annualIncome);
        if (!StringUtils.isEmpty(str)) {
            int min = 0;
            int max = 0;
            if (str.equals(getString(R.string.income_low))) {
                min = 0;
                max = 10;
            } else if (str.equals(getString(R.string.income_high))) {
                min = 300;
                max = 9999;
            } else {
                str = str.replace(getString(R.string.income_unit), "");
                strs = str.split("~");
                min = NumberUtils.toInt(strs[0]);
                max = NumberUtils.toInt(strs[1]);
            }
            detailInfo.put("annualIncomeLow", min);
            detailInfo.put("annualIncomeHigh", max);
        }
        detailInfo.put("wechat", StringUtils.getTextStringTrim(viewBinding.weChat));
        detailInfo.put("facebook", StringUtils.getTextStringTrim(viewBinding.facebook));
        detailInfo.put("qq", StringUtils.getTextStringTrim(viewBinding.qq));

        /*交友目的*/
        StringBuilder value = new StringBuilder();
        List<LabelBean> openList = editUserInfo.allAimList;
        Set<Integer> selectedList = viewBinding.datingPurposeTab.getSelectedList();
        if (!CollectionUtils.isEmpty(selectedList)) {
            for (Integer i : selectedList) {
                LabelBean result = openList.get(i);
                if (!value.toString().equals("")) {
                    value.append(',');
                }
                value.append(result.getAimId());
            }
        }
        submitData.put("aimId", value.toString());

        /*希望得到*/
        value = new StringBuilder();
        openList = editUserInfo.allWantedList;
        selectedList = viewBinding.hopeGetTab.getSelectedList();
        if (!CollectionUtils.isEmpty(selectedList)) {
            for (Integer i : selectedList) {
                LabelBean result = openList.get(i);
                if (!value.toString().equals("")) {
                    value.append(',');
                }
                value.append(result.getAimId());
            }
        }
        submitData.put("wantedId", value.toString());

        submitData.put("selfIntroduction", StringUtils.getTextTag(viewBinding.introduceMyself));

        // The job is sent as trimmed text. The hobby and the coded fields are sent as their raw
        // tags, which hold either the server value or a picker position.
        detailInfo.put("job", StringUtils.getTextStringTrim(viewBinding.job));
        detailInfo.put("newHobby", StringUtils.getTextTag(viewBinding.hobby));
        detailInfo.put("education", StringUtils.getTextTag(viewBinding.education));
        detailInfo.put("maritalStatus", StringUtils.getTextTag(viewBinding.personalMarriage));
        detailInfo.put("drink", StringUtils.getTextTag(viewBinding.drink));

        detailInfo.put("smoke", StringUtils.getTextTag(viewBinding.smoking));
        detailInfo.put("race", StringUtils.getTextTag(viewBinding.race));
    }
}
