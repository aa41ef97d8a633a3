/*
 * Lets the user report another user by picking a reason or typing one, and attaching at least one
 * screenshot. obtainData loads the reason list from the server and keeps each reason's id in
 * reportIds at the same index as its row in reportReasonsAdapter. Photos come from the camera or
 * the album, are compressed with LuBanHelp and added to the photo adapter. On submit the photos
 * are uploaded through SysModel. onUploadLocalList then posts the report with the returned paths
 * joined by commas.
 */
package com.zennevo.play.ui.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.developers.baidu.BDLocationUtils;
import com.zennevo.play.commot.help.LuBanHelp;
import com.zennevo.play.commot.help.MatisseHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.AndroidBug5497Workaround;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.LocationUtils;
import com.zennevo.play.commot.utils.ProcessingImageUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.ActivityReportReasonsBinding;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.callback.sys.UploadFilesCallBack;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.ui.adapter.ReportReasonsAdapter;
import com.zennevo.play.ui.adapter.dynamic.DynamicPhotoAdapter;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 举报
 */
public class ReportReasonsActivity extends ToolbarBaseActivity1<ActivityReportReasonsBinding> implements UploadFilesCallBack {
    /**
     * reportKeyId and reportReasons are set by submit and read later in onUploadLocalList, once
     * the upload has finished.
     */
    private String userId, reportKeyId, reportReasons;
    private DynamicPhotoAdapter adapter;
    private ReportReasonsAdapter reportReasonsAdapter;
    private ActionSheetDialog photoSelectDialog;
    private SysModel sysModel;

    @Override
    protected ActivityReportReasonsBinding setContentBinding() {
        return ActivityReportReasonsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.Report_reason));

        AndroidBug5497Workaround.assistActivity(this);

        viewBinding.rrList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts empty so its positions line up with reportIds as both are appended in the same
        // order.
        reportReasonsAdapter = new ReportReasonsAdapter(getContext(), new ArrayList<>());
        viewBinding.rrList.setAdapter(reportReasonsAdapter);
        viewBinding.rrList.setNestedScrollingEnabled(false);

        viewBinding.photos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DynamicPhotoAdapter(getContext(), new ArrayList<>());
        viewBinding.photos.setAdapter(adapter);

        viewBinding.rrList.setNestedScrollingEnabled(false);

        // The free-text field stays hidden until the last reason is picked.
        viewBinding.rrDescribe.setVisibility(View.GONE);

        // The string holds markup, which is rendered as styled text.
        viewBinding.tip.setText(Html.fromHtml(getString(R.string.upload_certificate)));

        photoSelectDialog = new ActionSheetDialog();
        sysModel = new SysModelImpl();
    }

    @Override
    protected void obtainData() {
        userId = getIntent().getStringExtra("userId");
        String userName = getIntent().getStringExtra("userName");

        // The user's name fills the format slot in the heading string.
        viewBinding.rrTitle.setText(String.format(getString(R.string.Choose_the_reason_for_reporting), userName));

        OkHttpUtils.get("v10/user/getReportContent", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                JSONArray array = JSON.parseArray(data);
                // Each entry adds one id and one row, so index i in reportIds matches row i in the
                // adapter.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    String reportId = jsonObject.getString("reportId");
                    reportIds.add(reportId);
                    String value = jsonObject.getString("value");
                    reportReasonsAdapter.insertItem(value);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure a single fallback reason with id 7 is offered; being the last row,
                // choosing it opens the text field.
                reportIds.add("7");
                reportReasonsAdapter.insertItem(getString(R.string.Report_reason_content8));
            }
        });
    }

    @Override
    protected void initEvent() {
        reportReasonsAdapter.setOnRecyclerItemListener((view, position) -> {
            reportReasonsAdapter.setCheckIndex(position);
            // Choosing the last row shows the text field and any other row hides it; submit uses
            // that visibility to decide which reason to send.
            if (position == (reportReasonsAdapter.getItemCount() - 1)) {
                viewBinding.rrDescribe.setVisibility(View.VISIBLE);
            } else {
                viewBinding.rrDescribe.setVisibility(View.GONE);
            }
        });

        viewBinding.rrSure.setOnClickListener(v -> submit());

        // Option 1 takes a photo and option 2 picks from the album; startPhoto reads these
        // numbers.
        photoSelectDialog
                .addItem(getString(R.string.Take_photo), view -> startPhoto(1))
                .addItem(getString(R.string.Select_photos_from_an_album), view -> startPhoto(2));

        adapter.setOnPhotosListener(new DynamicPhotoAdapter.OnPhotosListener() {

            @Override
            public void onAdd(int count) {
                photoSelectDialog.show(getSupportFragmentManager());
            }

            @Override
            public void onLook(List<Uri> photos, int index) {
                showPhoto(index, photos, adapter.getImageViewSparseArray());
            }

            @Override
            public void onVideo(String video, View view) {
            }

            @Override
            public void onChange(int count, boolean isPrivateState, int realTotal) {
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the picture at imageUri, set when the camera was started, is
                // compressed into a new file in the downloads folder and added once done.
                case 6552:
                    File file = new File(FileUtils.getDownloadFiles(), SugarConst.getPhotoName(false));
                    LuBanHelp.start(getContext(), ProcessingImageUtils.getRealFilePath(imageUri), file.getPath(), new LuBanHelp.OnCompressSingleListener() {
                        @Override
                        public void onStart() {
                            showProgress("", false, true);
                        }

                        @Override
                        public void onSuccess(String file) {
                            dismissProgress();
                            adapter.insertItem(file);
                        }
                    });

                    break;
                // Album result: every chosen path is compressed, and each output is added in
                // order.
                case 6553:
                    LuBanHelp.start(getContext(), Matisse.obtainPathResult(data), new LuBanHelp.OnCompressListListener() {
                        @Override
                        public void onStart() {
                            showProgress("", false, true);
                        }

                        @Override
                        public void onSuccess(List<String> list) {
                            dismissProgress();
                            for (String path : list) {
                                adapter.insertItem(path);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Last requested photo source, kept so authorizationSuccess can resume it after a permission
     * is granted.
     */
    private int photo = 0;

    @Override
    protected void authorizationSuccess(int code) {
        switch (code) {
            // Either grant calls startPhoto again, which checks the remaining permission before
            // opening the source.
            case camera:
            case external:
                startPhoto(photo);
                break;
            case location:
                // Only when both GPS and location are off is the user sent to enable the service;
                // otherwise a location fix is requested.
                if (!LocationUtils.isGpsEnabled(this) && !LocationUtils.isLocationEnabled(this)) {
                    permissionManager(locationService);
                } else {
                    BDLocationUtils.getInstance(this).doLocation();
                }
                break;
        }
    }

    public void startPhoto(int photo) {
        this.photo = photo;
        // Camera permission is checked first, then storage; each grant returns through
        // authorizationSuccess, so the two checks run in turn.
        if (getDeniedPermissions(cameras) != null) {
            requestPermissions(camera, cameras);
        } else if (getDeniedPermissions(externals) != null) {
            requestPermissions(external, externals);
        } else {
            if (photo == 1) {
                imageUri = MatisseHelp.startTakePicture(this, true);
            } else if (photo == 2) {
                // Album picks are capped at 10 minus the current item count: 3 items allow 7 more.
                MatisseHelp.openJPGorPNG(this, 10 - adapter.getItemCount());
            }
        }
    }

    private void submit() {
        // A visible text field means the last row was chosen: the typed text is the reason and no
        // key id is sent.
        if (viewBinding.rrDescribe.getVisibility() == View.VISIBLE) {
            reportKeyId = null;
            reportReasons = StringUtils.getTextStringTrim(viewBinding.rrDescribe);
            if (reportReasons.equals("")) {
                ToastUtils.show(viewBinding.rrDescribe.getHint());
                return;
            }
        } else {
            // -1 means no row has been checked yet.
            if (reportReasonsAdapter.getCheckIndex() == -1) {
                ToastUtils.show(getContext(), R.string.Reasons_for_reporting);
                return;
            } else {
                // The checked index reads the id and the text from the two lists kept in step.
                reportKeyId = reportIds.get(reportReasonsAdapter.getCheckIndex());
                reportReasons = reportReasonsAdapter.getItem(reportReasonsAdapter.getCheckIndex());
            }
        }

        // At least one photo is required; getRealCount is used here rather than the item count.
        if (adapter.getRealCount() == 0) {
            ToastUtils.show(R.string.add_report_photos);
            return;
        }

        // The dialog is dismissed in the report request's callbacks, after the upload has returned
        // its paths.
        showProgress("", false, true);
        /*如果有选择照片，这先上传图片*/
        sysModel.uploadLocalImg(adapter.getPhotos(), this);
    }

    /**
     * Set when the camera is launched and read when its result arrives with code 6552.
     */
    private Uri imageUri;

    @Override
    public void onUploadLocalList(List<String> list) {
        LinkedHashMap<String, Object> param = new LinkedHashMap<>();
        param.put("reportUserId", userId);
        param.put("reasons", reportReasons);
        param.put("reportKeyId", reportKeyId);
        if (!CollectionUtils.isEmpty(list)) {
            // List.toString gives "[a, b]", and removing spaces and brackets yields "a,b"; with an
            // empty list no screenshot key is sent.
            param.put("screenshot", list.toString().replaceAll(" ", "").replace("[", "").replace("]", ""));
        }
        OkHttpUtils.postJson(true, "v12/user/addReport", param, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismissProgress();
                ToastUtils.show(getContext(), R.string.Report_success);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the screen stays open so the user can submit again.
                dismissProgress();
            }
        });
    }

    @Override
    public void onUploading(double progress) {

    }

    /**
     * Report ids by reason row, filled in obtainData; submit reads the one at the checked index.
     */
    private List<String> reportIds = new ArrayList<>();
}
