/*
 * Collects one certification submission for degree, housing, vehicle or enterprise: a text field,
 * a second value and one photo. The type extra picks the labels and sample images in initView. The
 * degree form uses a picker for the second value, and the others use an edit box. The photo passes
 * permission checks, comes from the camera or album, and is compressed into selectImgPath. Submit
 * then runs a chain of callbacks: a QiNiu token, the image upload, then entryInformation with the
 * uploaded value, ending in a toast and finish; each failure callback only hides the progress
 * dialog.
 */
package com.zennevo.play.ui.activity.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.help.LuBanHelp;
import com.zennevo.play.commot.help.MatisseHelp;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.ProcessingImageUtils;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.ActivityCertifiedOtherBinding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.UserModel;
import com.zennevo.play.model.callback.sys.QiNiuTokenCallBack;
import com.zennevo.play.model.callback.sys.UploadFileCallBack;
import com.zennevo.play.model.callback.user.EntryInformationCallBack;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.model.impl.UserModelImpl;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.widget.pickerview.builder.OptionsPickerBuilder;
import com.zennevo.play.widget.pickerview.view.OptionsPickerView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.List;

/**
 * 学历-房产-车辆-企业认证提交资料页
 */
public class CertifiedOtherActivity extends ToolbarBaseActivity1<ActivityCertifiedOtherBinding> implements QiNiuTokenCallBack, UploadFileCallBack, EntryInformationCallBack {

    /**
     * @param type 1--学历 2--房产 3--车辆 4--企业
     */
    public static void startThis(Context context, int type) {
        Intent intent = new Intent(context, CertifiedOtherActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private SysModel sysModel;
    private UserModel userModel;

    /**
     * Certification kind from the intent, 1 to 4; it is sent unchanged to entryInformation.
     */
    private int type;

    @Override
    protected ActivityCertifiedOtherBinding setContentBinding() {
        return ActivityCertifiedOtherBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The title bar is dark (0xFF2B2B2B below), so the status icons, title text and back arrow
        // switch to light versions.
        setDarkStatusIcon(false);
        baseBinding.baseTitle.setTextColor(0xFFFFFFFF);
        getBaseBack().setImageResource(R.drawable.ic_fanhui_bai);

        // A missing extra defaults to 1, the degree form.
        type = getIntent().getIntExtra("type", 1);
        // A type outside 1 to 4 matches no case and keeps the layout's own texts and images.
        switch (type) {
            case 1:
                viewBinding.contentTitle.setText(R.string.school);
                viewBinding.contentTitle2.setText(R.string.schooling);
                viewBinding.uploadTitle.setText(R.string.upload_school);
                // Only the degree form shows the clickable picker text, while the other forms keep
                // the edit box. Submit and onUploadLocalSuc test this visibility to choose where
                // the second value comes from.
                viewBinding.contentContentTv2.setVisibility(View.VISIBLE);
                viewBinding.topImg.setImageResource(R.mipmap.ic_renzhengzhongxin_xueli_weirenzheng);
                viewBinding.sampleImg.setImageResource(R.mipmap.img_renzhengzhongxin_xuelirenzheng);
                setBaseTitle(getString(R.string.degree_certificate));
                break;
            case 2:
                viewBinding.contentTitle.setText(R.string.in_city);
                viewBinding.contentTitle2.setText(R.string.buy_price);
                viewBinding.uploadTitle.setText(R.string.upload_hous);
                viewBinding.contentContentEt2.setHint(R.string.calculating_unit);
                // Housing and vehicle prices accept digits only.
                viewBinding.contentContentEt2.setInputType(InputType.TYPE_CLASS_NUMBER);
                viewBinding.topImg.setImageResource(R.mipmap.ic_renzhengzhongxin_fangchan_weirenzheng);
                viewBinding.sampleImg.setImageResource(R.mipmap.img_renzhengzhongxin_fangchanrenzheng);
                setBaseTitle(getString(R.string.housing_certification));
                break;
            case 3:
                viewBinding.contentTitle.setText(R.string.car);
                viewBinding.contentTitle2.setText(R.string.car_price);
                viewBinding.uploadTitle.setText(R.string.upload_car);
                viewBinding.contentContentEt2.setHint(R.string.calculating_unit);
                viewBinding.contentContentEt2.setInputType(InputType.TYPE_CLASS_NUMBER);
                viewBinding.topImg.setImageResource(R.mipmap.ic_renzhengzhongxin_cheliang_weirenzheng);
                viewBinding.sampleImg.setImageResource(R.mipmap.img_renzhengzhongxin_cheliang);
                setBaseTitle(getString(R.string.vehicle_certification));
                break;
            case 4:
                viewBinding.contentTitle.setText(R.string.company);
                viewBinding.contentTitle2.setText(R.string.office_jobs);
                viewBinding.uploadTitle.setText(R.string.upload_company);
                viewBinding.topImg.setImageResource(R.mipmap.ic_renzhengzhongxin_qiye_weirenzheng);
                viewBinding.sampleImg.setImageResource(R.mipmap.img_renzhengzhongxin_yingyezhizhao);
                setBaseTitle(getString(R.string.enterprise_certification));
                break;
        }
        baseBinding.baseTitleLayout.setBackgroundColor(0xFF2B2B2B);
        // Created here because initEvent adds its items and the upload button shows it.
        photoSelectDialog = new ActionSheetDialog();
        userModel = new UserModelImpl();
        sysModel = new SysModelImpl();
    }

    @Override
    protected void initEvent() {
        viewBinding.contentContentTv2.setOnClickListener(v -> showEducation(v));
        viewBinding.uploadImgBtn.setOnClickListener(v -> photoSelectDialog.show(getSupportFragmentManager()));
        // Item 1 means camera and item 2 means album; startPhoto remembers the choice in photo.
        photoSelectDialog.addItem(getString(R.string.Take_photo), v -> startPhoto(1))
                .addItem(getString(R.string.Select_photos_from_an_album), v -> startPhoto(2));
        viewBinding.submit.setOnClickListener(v -> {
            String content = StringUtils.getTextStringTrim(viewBinding.contentContent);
            // Same choice as in onUploadLocalSuc. For the degree form the picker's tag is read,
            // and it holds the selected index rather than the shown text.
            String content2 = viewBinding.contentContentTv2.getVisibility() == View.VISIBLE ?
                    StringUtils.getTextTag(viewBinding.contentContentTv2) : StringUtils.getTextStringTrim(viewBinding.contentContentEt2);
            // Empty text, an empty second value or no photo each cancels the submit silently, with
            // no message.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (TextUtils.isEmpty(content2)) {
                return;
            }
            if (TextUtils.isEmpty(selectImgPath)) {
                return;
            }
            // The progress dialog stays up across the token, upload and entry calls, and only
            // their success or failure callbacks hide it.
            showProgress("", false, true);
            sysModel.getQiNiuToken(this);
        });
    }

    @Override
    protected void obtainData() {

    }

    /**
     * 选择学历
     */
    private void showEducation(View view) {
        if (getContext() == null) return;
        // The picker is built once and reused, so the list and the last selection survive between
        // taps.
        if (pvEducation == null) {
            List<String> educationList = SugarConst.getEducationList(getContext());
            pvEducation = new OptionsPickerBuilder(getContext(), (options1, option2, options3, v) -> {
                // 返回的分别是三个级别的选中位置
                viewBinding.contentContentTv2.setTag(options1);
                viewBinding.contentContentTv2.setText(educationList.get(options1));
            })
                    .isDialog(true)
                    .build();
            pvEducation.setTitleText(getString(R.string.Choice_of_education));
            pvEducation.setPicker(educationList);//一级选择器
            // Preselects index 1, the second entry of the list.
            pvEducation.setSelectOptions(1);//设置默认选中项
            setPickerDialog(pvEducation);
        }
        pvEducation.show(view);
    }

    private void setPickerDialog(OptionsPickerView<String> pickerView) {
        // A picker without a dialog is left as built.
        Dialog mDialog = pickerView != null ? pickerView.getDialog() : null;
        if (mDialog != null) {
            // Full screen width, content height and bottom gravity, with no side margins, so the
            // picker spans the screen edge to edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(StatusBarUtils.getScreenWidth(this),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.normalDialogAnim); //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);   //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.5f);//设置遮罩透明度
                // Removing the window background leaves only the picker's own layout visible over
                // the half-transparent dim.
                dialogWindow.setBackgroundDrawable(null);
            }
        }
    }

    /** 选择学历 **/
    private OptionsPickerView<String> pvEducation;

    /**
     * Path of the compressed photo; empty until a compression succeeds, and submit will not run
     * until then.
     */
    private String selectImgPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so an earlier selection stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the picture written to imageUri in startPhoto is compressed into
                // a new file in the download folder.
                case 6552:     //拍摄获取图片
                    File file = new File(FileUtils.getDownloadFiles(), SugarConst.getPhotoName(false));
                    LuBanHelp.start(getContext(),
                            ProcessingImageUtils.getRealFilePath(imageUri),
                            file.getPath(),
                            new LuBanHelp.OnCompressSingleListener() {
                                @Override
                                public void onStart() {
                                    showProgress("", false, true);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    dismissProgress();//压缩成功
                                    selectImgPath = result;
                                    viewBinding.uploadImg.setVisibility(View.VISIBLE);
                                    GlideUtil.load(getContext(), result, viewBinding.uploadImg);
                                }
                            });
                    break;
                case 6553: //图库中选择
                    // Album result: the album was opened for one image, so only the first path is
                    // used.
                    String paths = Matisse.obtainPathResult(data).get(0);
                    LuBanHelp.start(getContext(),
                            paths,
                            new LuBanHelp.OnCompressSingleListener() {
                                @Override
                                public void onStart() {
                                    showProgress("", false, true);
                                }

                                @Override
                                public void onSuccess(String result) {
                                    dismissProgress();//压缩成功
                                    selectImgPath = result;
                                    viewBinding.uploadImg.setVisibility(View.VISIBLE);
                                    GlideUtil.load(getContext(), result, viewBinding.uploadImg);
                                }
                            });
                    break;
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // Once camera or storage permission is granted, startPhoto runs again with the saved
        // choice. It then checks the next permission or opens the camera or album.
        if (requestCode == camera || requestCode == external) {
            startPhoto(photo);
        }
    }

    /**
     * 拍照/相册选择弹窗
     */
    private ActionSheetDialog photoSelectDialog;

    private Uri imageUri;

    /**
     * Last chosen source, 1 for camera or 2 for album; kept so the choice survives the permission
     * requests.
     */
    private int photo = 0;

    private void startPhoto(int value) {
        photo = value;
        // A non-null result means some permission is still denied. Camera is asked first and
        // storage second, and a source opens only when both are granted.
        String[] deniedPermissions = getDeniedPermissions(cameras);
        if (deniedPermissions != null) {
            requestPermissions(camera, cameras);
        } else {
            deniedPermissions = getDeniedPermissions(externals);
            if (deniedPermissions != null) {
                requestPermissions(external, externals);
            } else {
                if (value == 1) {
                    // The returned Uri is kept because the camera branch of onActivityResult reads
                    // the picture from it.
                    imageUri = MatisseHelp.startTakePicture(this, true);
                } else if (value == 2) {
                    MatisseHelp.openJPGorPNG(this, 1);
                }
            }
        }
    }

    @Override
    public void getQiNiuTokenSuc(String token) {
        // Second step: the selected image is uploaded with the token, followed by onUploadLocalSuc
        // or onUploadLocalFail.
        sysModel.uploadLocalImg(selectImgPath, token, false, this);
    }

    @Override
    public void getQiNiuTokenFail() {
        dismissProgress();
    }

    @Override
    public void onUploading(double percent) {

    }

    @Override
    public void onUploadLocalSuc(String val, int index) {
        // The fields are read again at upload time, so any edits made while the upload ran are
        // what gets sent.
        String content2 = viewBinding.contentContentTv2.getVisibility() == View.VISIBLE ?
                StringUtils.getTextTag(viewBinding.contentContentTv2) : StringUtils.getTextStringTrim(viewBinding.contentContentEt2);
        // Third step: val from the upload stands for the image in the entry request, and the
        // result arrives in onUploadSuc or onUploadFail.
        userModel.entryInformation(type, StringUtils.getTextStringTrim(viewBinding.contentContent),
                content2, val, this);
    }

    @Override
    public void onUploadLocalFail(int index) {
        dismissProgress();
    }

    @Override
    public void onUploadSuc() {
        ToastUtils.show(R.string.quick_edit_data_success);
        // The screen closes on success; CertifiedCenterActivity refreshes its labels in its
        // onResume when it shows again.
        finish();
        dismissProgress();
    }

    @Override
    public void onUploadFail() {
        dismissProgress();
    }
}
