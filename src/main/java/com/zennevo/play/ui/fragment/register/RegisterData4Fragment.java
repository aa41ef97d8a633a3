/*
 * Fourth registration step: the user takes or picks a photo, crops it, and the cropped file is
 * uploaded to Qiniu using a token fetched from the backend. The backend then checks the uploaded
 * image, and only a compliant result sets headIsCompliance and enables the host's next button. A
 * separate optional video-authentication flow chains camera, storage and microphone permission
 * requests before opening VideoAuthActivity, whose result fills videoImage. The fields
 * isGoVideoAuth, isLookVideo and photo remember which flow a permission grant belongs to, so
 * authorizationSuccess can resume the right one. next() forwards headPortrait and videoImage with
 * type 4.
 */
package com.zennevo.play.ui.fragment.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.help.MatisseHelp;
import com.zennevo.play.commot.help.QiNiuHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.FragmentRegisterData4Binding;
import com.zennevo.play.ui.activity.me.VideoAuthActivity;
import com.zennevo.play.ui.activity.register.RegisterDataActivity;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.HeadSelectDialog;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.util.LinkedHashMap;
import java.util.List;

public class RegisterData4Fragment extends BaseFragment<FragmentRegisterData4Binding>{

    private RegisterDataActivity registerDataActivity;
    private HeadSelectDialog actionSheetDialog;
    /**
     * Public URL of the uploaded avatar, set after a successful upload and before the compliance
     * check finishes.
     */
    private String headPortrait;
    private String headPath; //要上传的图片path
    private boolean headIsCompliance = false; //头像是否符合要求
    /**
     * Filled from the VideoAuthActivity result; empty until the first successful authentication,
     * which is also used to style the auth button only once.
     */
    private String videoImage;
    /**
     * True while a permission chain belongs to video authentication; startPhoto clears it so later
     * grants resume photo picking instead.
     */
    private boolean isGoVideoAuth = false;
    private boolean isLookVideo = false;
    /**
     * Camera output Uri kept between startTakePicture and the camera result, where it is handed to
     * the cropper.
     */
    private Uri imageUri;
    /**
     * Destination of the crop, returned when the cropper is started and promoted to headPath once
     * cropping succeeds.
     */
    private String cropPath;
    /**
     * Last requested source, 1 for camera and 2 for album, replayed by authorizationSuccess after
     * a permission grant.
     */
    private int photo = 0;
    private int sex = 0;

    public void setSex(int sex) {
        this.sex = sex;
        // The dialog exists only after initView, which applies sex itself, so the value reaches
        // the dialog whichever call comes first.
        if (actionSheetDialog != null){
            actionSheetDialog.setBoy(sex == 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        registerDataActivity = (RegisterDataActivity) context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            setNextEnabled();
        }
    }

    @Override
    protected FragmentRegisterData4Binding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        return FragmentRegisterData4Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void obtainData() {
        viewBinding.tip.setText(Html.fromHtml("点击<font color='#F8145B'><u>查看样例视频</u></font>更受欢迎哦！"));
    }

    @Override
    protected void initView() {
        // Without a context no dialog is made, and the avatar click and the listener wiring in
        // initEvent then do nothing.
        if (getContext() != null){
            actionSheetDialog = new HeadSelectDialog(getContext());
            actionSheetDialog.setBoy(sex == 0);
        }
    }

    @Override
    protected void initEvent() {
        viewBinding.rdHeadIv.setOnClickListener(v -> {
            if (actionSheetDialog == null) return;
            actionSheetDialog.show();
        });
        if (actionSheetDialog != null)
            actionSheetDialog.setOnHeadSelectListener(new HeadSelectDialog.OnHeadSelectListener() {
                @Override
                public void onTakingPictures() {
                    startPhoto(1);
                }

                @Override
                public void onPhotoAlbum() {
                    startPhoto(2);
                }
            });

        viewBinding.authentication.setOnClickListener(v -> {
            isGoVideoAuth = true;
            isLookVideo = false;
            // Camera is the first link of the permission chain that authorizationSuccess
            // continues.
            requestPermissions(camera, cameras);
        });
        viewBinding.reAuthentication.setOnClickListener(v -> {
            isGoVideoAuth = true;
            isLookVideo = false;
            requestPermissions(camera, cameras);
        });
        viewBinding.tip.setOnClickListener(v -> {
            isGoVideoAuth = true;
            // Same chain as the auth buttons, but isLookVideo is passed on to VideoAuthActivity.
            isLookVideo = true;
            requestPermissions(camera, cameras);
        });
    }

    public void next() {
        Context context = getContext();
        if(context == null) context = App.getCurActivity();
        if(context == null) return;
        Intent intent = new Intent(context, RegisterDataActivity.class);
        intent.putExtra("type", 4);
        // Either value may still be null; the button that calls this is enabled only after a
        // compliant avatar, while video authentication is optional.
        intent.putExtra("headPortrait", headPortrait);
        intent.putExtra("videoImage", videoImage);
        startActivity(intent);
    }

    /**
     * 设置下一步可不可以点
     */
    private void setNextEnabled(){
        if (registerDataActivity == null) return;
        boolean isEnabled = true;
        if (!headIsCompliance){
            isEnabled = false;
        }
        registerDataActivity.baseBinding.baseRightTv.setEnabled(isEnabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 6553: //无裁剪模式相册
                    List<Uri> result = Matisse.obtainResult(data);
                    // Only the first picked Uri is used, matching the single-item album request in
                    // startPhoto.
                    cropPath = MatisseHelp.startUCrop(this, true, result.get(0));
                    break;
                case 6552: //无裁剪模式相机
                    cropPath = MatisseHelp.startUCrop(this, true, imageUri);
                    break;
                case 6551: //有裁剪模式
                    // Removes the previous crop file before headPath points to the new one, so
                    // repeated picks do not leave old crops behind.
                    FileUtils.deleteFile(headPath);
                    headPath = cropPath;
                    Logger.i(headPath);
                    GlideUtil.loadCircle(getContext(), headPath, R.dimen.dp150, viewBinding.rdHeadIv);

                    //执行上传服务器操作
                    getQiniuyunToken();

                    break;
                case 153:
                    if (data != null){
                        // Only on the first authentication does the button switch to its audit
                        // look and the re-auth button appear; later results just replace
                        // videoImage.
                        if (TextUtils.isEmpty(videoImage)){
                            viewBinding.authentication.setEnabled(false);
                            viewBinding.authentication.setText(R.string.auth_audit);
                            viewBinding.authentication.setTextColor(0xfff8145b);
                            viewBinding.authentication.setBackground(UIUtil.getRoundAllDrawable(getDimension(R.dimen.dp5),null,0x1af8145b));
                            viewBinding.reAuthentication.setVisibility(View.VISIBLE);
                        }
                        videoImage = data.getStringExtra("videoImage");
                    }
                    break;
                default:
            }
        }else if (resultCode == UCrop.RESULT_ERROR){
            switch (requestCode){
                case 6551:
                    final Throwable cropError = UCrop.getError(data);
                    if (cropError != null) {
                        ToastUtils.show(cropError.getMessage());
                    }
                    break;
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        if (isGoVideoAuth){
            // Each grant requests the next permission, camera then storage then microphone, and
            // VideoAuthActivity opens only after all three are granted.
            if (camera == requestCode){ //刚刚开始，第一步
                requestPermissions(external, externals);//检测sd卡读写权限
            }else if (external == requestCode){ //第一步成功，第二步
                requestPermissions(recordAudio, recordAudios); //检测麦克风权限
            }else if (recordAudio == requestCode){ //第二步成功，第三步
                VideoAuthActivity.startThis(RegisterData4Fragment.this, isLookVideo);
            }
        }else{
            // In photo mode a grant re-enters startPhoto with the saved source, which checks again
            // for whatever is still denied.
            if (camera == requestCode
                    || external == requestCode){
                startPhoto(photo);
            }
        }
    }

    private void startPhoto(int photo){
        isGoVideoAuth = false;
        this.photo = photo;
        // Permissions are asked one at a time, camera first; each grant comes back through
        // authorizationSuccess and calls this method again until none is denied.
        if(getDeniedPermissions(cameras)!=null){
            requestPermissions(camera, cameras);
        }else if(getDeniedPermissions(externals)!=null){
            requestPermissions(external, externals);//检测sd卡读写权限
        }else {
            if (photo == 1){//开启相机
                imageUri = MatisseHelp.startTakePicture(this, true);
            }else if (photo == 2){//开启相册
                MatisseHelp.openJPGorPNG(this, 1);
            }
        }
    }

    /**
     * 修改头像状态
     * @param type 0 上传失败，1 成功，-1 头像不合规，其他 上传中
     */
    private void setHeadState(int type){
        // Only rdErrorHeadTv gets a click handler, and only in the failure state, so other states
        // clear it to stop a stale retry.
        if (type == 0){
            //上传失败
            viewBinding.rdErrorChangeHead.setVisibility(View.GONE);
            viewBinding.rdReUpload.setVisibility(View.GONE);
            viewBinding.rdErrorHeadTv.setText(R.string.upload_failed);
            viewBinding.rdErrorHeadTv.setVisibility(View.VISIBLE);
            viewBinding.rdProgress.setVisibility(View.GONE);
            viewBinding.rdHeadIv.setEnabled(true);
            // A retry repeats the whole token fetch and upload of the same headPath.
            viewBinding.rdErrorHeadTv.setOnClickListener(v ->
                    getQiniuyunToken());
        }else if (type == 1){
            //上传成功
            viewBinding.rdErrorChangeHead.setVisibility(View.GONE);
            viewBinding.rdReUpload.setVisibility(View.GONE);
            viewBinding.rdErrorHeadTv.setVisibility(View.GONE);
            viewBinding.rdProgress.setVisibility(View.GONE);
            viewBinding.rdHeadIv.setEnabled(true);
            viewBinding.rdErrorHeadTv.setOnClickListener(null);
        }else if (type == -1){
            //头像不合规(重新上传)
            viewBinding.rdErrorChangeHead.setVisibility(View.VISIBLE);
            viewBinding.rdReUpload.setVisibility(View.VISIBLE);
            viewBinding.rdErrorHeadTv.setText(R.string.head_no_compliance);
            viewBinding.rdErrorHeadTv.setVisibility(View.VISIBLE);
            viewBinding.rdProgress.setVisibility(View.GONE);
            viewBinding.rdHeadIv.setEnabled(true);
            viewBinding.rdErrorHeadTv.setOnClickListener(null);

            // The positive button reopens the photo source dialog so the user can pick a different
            // image.
            new Alert2Dialog(getContext())
                    .setTitle(getString(R.string.Photo_quality_is_not_high))
                    .setNegativeButton(getString(R.string.mCancel), getResources().getColor(R.color.s_black),null)
                    .setPositiveButton(getString(R.string.re_upload), getResources().getColor(R.color.s_red), v -> {
                        if (actionSheetDialog == null) return;
                        actionSheetDialog.show();
                    }).show();
        }else{
            //上传中
            viewBinding.rdErrorChangeHead.setVisibility(View.GONE);
            viewBinding.rdReUpload.setVisibility(View.GONE);
            viewBinding.rdErrorHeadTv.setVisibility(View.GONE);
            viewBinding.rdProgress.setVisibility(View.VISIBLE);
            // Disabling the avatar blocks a new pick while headPath is being uploaded.
            viewBinding.rdHeadIv.setEnabled(false);
            viewBinding.rdErrorHeadTv.setOnClickListener(null);
        }
    }

    //获取七牛云token
    private void getQiniuyunToken(){
        // Compliance is reset and the button disabled before any network work, so a failed or
        // pending upload can never leave next enabled.
        headIsCompliance = false;
        setHeadState(2);
        setNextEnabled();
        // On success the returned string is used directly as the upload token.
        OkHttpUtils.get(true, "v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                uploadQiNiu(data);

            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                setHeadState(0);

            }
        });
    }

    private void uploadQiNiu(String token){
        // The storage key is the file name alone, for example ".../cache/crop_1.jpg" gives
        // "crop_1.jpg".
        String[] strings = headPath.split("/");
        String filename = strings[strings.length-1];
        //上传到七牛
        QiNiuHelp.getUploadManager().put(headPath, filename, token,
                (key, info, response) -> {
                    //上传结束
                    if (info.isOK()) {
                        // The public URL is built from the returned key, not the local file name,
                        // and is only accepted after checkImg.
                        headPortrait = "http://resource.example/"+key;
                        Logger.d(headPortrait);
                        checkImg(headPortrait);
                    }else{
                        setHeadState(0);
                        ToastUtils.show(info.error);
                    }
                    Logger.i(key + ",\r\n " + info + ",\r\n " + response);
                }, new UploadOptions(null, null, false,
                        (key, percent) -> {
                            //进度
                        }, () -> {
                    //是否取消
                    return false;
                }));
    }

    private void checkImg(String headPortrait){
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("imgurl", headPortrait);
        OkHttpUtils.get(true, "v1/user/checkImg", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // Only the exact reply "1" counts as compliant; any other reply leaves
                // headIsCompliance false from getQiniuyunToken.
                if (data.equals("1")){
                    //合规了
                    headIsCompliance = true;
                    setHeadState(1);
                    setNextEnabled();
                }else{
                    setHeadState(-1);
                    viewBinding.rdErrorChangeHead.setVisibility(View.VISIBLE);
                    viewBinding.rdReUpload.setVisibility(View.VISIBLE);
                    viewBinding.rdErrorHeadTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed check shows the upload-failed state, whose retry uploads the image
                // again before checking it.
                setHeadState(0);
            }
        });
    }
}
