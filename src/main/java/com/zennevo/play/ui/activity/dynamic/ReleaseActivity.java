/*
 * Builds and publishes a dynamic post from trimmed text, photos or a single video picked with
 * Matisse, and an optional place. Picked images are compressed with LuBan and shown in a
 * three-column grid. On publish, images go through SysModel.uploadLocalImg and onUploadLocalList.
 * A lone .mp4 is instead uploaded together with a JPEG thumbnail and its size through two
 * uploadFile calls, whose results meet in onUploadLocalSuc. Either path ends in a DynamicModel
 * release call answered by onReleaseDynamic, and place coordinates come back through
 * onActivityResult.
 */
package com.zennevo.play.ui.activity.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.developers.baidu.BDLocationUtils;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.help.LuBanHelp;
import com.zennevo.play.commot.help.MatisseHelp;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.LocationUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.databinding.ActivityReleaseBinding;
import com.zennevo.play.model.DynamicModel;
import com.zennevo.play.model.SysModel;
import com.zennevo.play.model.callback.dynamic.ReleaseDynamicCallBack;
import com.zennevo.play.model.callback.sys.UploadFileCallBack;
import com.zennevo.play.model.callback.sys.UploadFilesCallBack;
import com.zennevo.play.model.impl.DynamicModelImpl;
import com.zennevo.play.model.impl.SysModelImpl;
import com.zennevo.play.ui.activity.VideoPlayActivity;
import com.zennevo.play.ui.adapter.dynamic.DynamicPhotoAdapter;
import com.zennevo.play.ui.listener.OnClickListenerEx;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 发布动态页
 */
public class ReleaseActivity extends ToolbarBaseActivity1<ActivityReleaseBinding> implements UploadFilesCallBack, UploadFileCallBack, ReleaseDynamicCallBack {

    /**
     * Set from the place result under request 11. When curLat or curLng is empty, both upload
     * routes send the SugarConst coordinates instead.
     */
    private String curAddress = null, curLat, curLng;
    private DynamicPhotoAdapter adapter;
    private SysModel sysModel;

    //保存选中的多媒体资源的特定信息
    private List<Item> selItems = null;
    /**
     * Matisse original flag, kept together with selItems so that reopening the picker restores the
     * previous choice.
     */
    private boolean isOriginal = false;
    private DynamicModel dynamicModel;
    /**
     * Video release parameters. The background upload thread fills wide and high; onUploadLocalSuc
     * adds videoCapture and video, then the text and place keys.
     */
    private LinkedHashMap<String, Object> videoMap;

    @Override
    protected ActivityReleaseBinding setContentBinding() {
        return ActivityReleaseBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void obtainData() {
    }

    @Override
    protected void initView() {
        setBaseTitle("");
        // The toolbar's right text view becomes the publish button, sized and padded from
        // dimension resources.
        baseBinding.baseRightTv.getLayoutParams().height = (int) getDimension(R.dimen.dp25);
        baseBinding.baseRightTv.setEnabled(true);
        baseBinding.baseRightTv.setVisibility(View.VISIBLE);
        baseBinding.baseRightTv.setText(R.string.published);
        baseBinding.baseRightTv.setPadding((int) getDimension(R.dimen.dp8), 0, (int) getDimension(R.dimen.dp8), 0);
        baseBinding.baseRightTv.setTextColor(getResources().getColorStateList(R.color.enable_white_black));
        baseBinding.baseRightTv.setBackgroundResource(R.drawable.enable_e_e9bf87);

        viewBinding.photos.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DynamicPhotoAdapter(getContext(), new ArrayList<>());
        viewBinding.photos.setAdapter(adapter);
        viewBinding.photos.setNestedScrollingEnabled(false);
        sysModel = new SysModelImpl();
        dynamicModel = new DynamicModelImpl();
    }

    @Override
    protected void initEvent() {
        baseBinding.baseRightTv.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                // Publishing needs non-empty trimmed text and at least one picked item. Each
                // missing one shows a toast and stops before any upload starts.
                String content = StringUtils.getTextStringTrim(viewBinding.content);
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show(R.string.please_input_content);
                    return;
                }

                List<String> photos = adapter.getPhotos();
                if (CollectionUtils.isEmpty(photos)) {
                    ToastUtils.show(R.string.please_add_photo);
                    return;
                }

                showProgress("", false, true);
                //判断是否上传视频
                boolean isVideo = photos.size() == 1 && photos.get(0).endsWith(".mp4");
                // Only a single path ending in .mp4 counts as a video; anything else, including
                // several items, takes the image route.
                if (!isVideo) {
                    sysModel.uploadLocalImg(photos, ReleaseActivity.this);
                } else {
                    // Frame extraction and JPEG compression run off the UI thread, and the upload
                    // callbacks then drive the rest.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                videoMap = new LinkedHashMap<>();
                                String width;
                                String heigtht;

                                String path = photos.get(0);
                                //视频缩略图
                                MediaMetadataRetriever media = new MediaMetadataRetriever();
                                try {
                                    media.setDataSource(path);
                                    // Takes the sync frame at or before 1 microsecond and encodes
                                    // it into memory as JPEG at quality 100.
                                    Bitmap frameAtTime = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                    frameAtTime.compress(Bitmap.CompressFormat.JPEG, 100, bao);
                                    byte[] bytes = bao.toByteArray();

                                    width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    heigtht = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                                    // Width and height are stored as the metadata strings under
                                    // the keys wide and high.
                                    videoMap.put("wide", width);
                                    videoMap.put("high", heigtht);

                                    // Type 2 is the video file and type 1 the thumbnail bytes.
                                    // onUploadLocalSuc waits until both have reported, in either
                                    // order.
                                    sysModel.uploadFile(path, 2, ReleaseActivity.this);
                                    sysModel.uploadFile(bytes, 1, ReleaseActivity.this);
                                } finally {
                                    // Released in finally so the retriever is freed even when
                                    // extraction throws.
                                    media.release();
                                }
                            } catch (Exception exception) {
                                // Any failure in extraction or in starting the uploads shows the
                                // exception message and ends the progress dialog on the UI thread.
                                exception.printStackTrace();
                                ToastUtils.show(exception.getMessage());
                                runOnUiThread(() -> dismissProgress());
                            }
                        }
                    }.start();
                }
            }
        });

        viewBinding.address.setOnClickListener(v -> {
            // If no location permission is missing, the place page opens with the current address.
            // Otherwise the permission result arrives in authorizationSuccess.
            if (CollectionUtils.isEmpty(getDeniedPermissions(locations))) {
                SelectAddressActivity.startThis(ReleaseActivity.this, curAddress);
            } else {
                requestPermissions(location, locations);
            }
        });

        adapter.setOnPhotosListener(new DynamicPhotoAdapter.OnPhotosListener() {
            @Override
            public void onAdd(int position) {
                startPhoto();
            }

            @Override
            public void onLook(List<Uri> data, int position) {
                showPhoto(position, data, adapter.getImageViewSparseArray());
            }

            @Override
            public void onVideo(String url, View view) {
                VideoPlayActivity.startThis(getContext(), null, url, view);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void onChange(int position, boolean add, int item) {
                //移除照片
                if (!add && !CollectionUtils.isEmpty(selItems)) {
                    // Because item is an int, remove drops the entry at that index. This keeps
                    // selItems in step with the grid, so the picker reopens without the removed
                    // item.
                    selItems.remove(item);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 11 carries lat, lng and poi extras, and a null Intent clears the place.
            if (requestCode == 11) {
                if (data != null) {
                    curLat = data.getStringExtra("lat");
                    curLng = data.getStringExtra("lng");
                    curAddress = data.getStringExtra("poi");
                } else {
                    curAddress = null;
                    curLat = null;
                    curLng = null;
                }

                // Without both coordinates, the label returns to the prompt with its arrow. With
                // them, it shows the place name and drops the arrow.
                if (TextUtils.isEmpty(curLat) || TextUtils.isEmpty(curLng)) {
                    viewBinding.address.setText(R.string.Where_are_you);
                    viewBinding.address.setDrawableRight(R.drawable.ic_xiayiye_da);
                } else {
                    viewBinding.address.setText(curAddress);
                    viewBinding.address.setDrawableRight(null);
                }


            } else if (requestCode == 6553) {
                // Request 6553 is the Matisse result; the selection and original flag are kept for
                // the next startPhoto.
                isOriginal = Matisse.obtainOriginalState(data);
                selItems = Matisse.obtainItemResult(data);
                List<String> list = Matisse.obtainPathResult(data);

                // A single video replaces the grid as it is. Images clear the grid first and are
                // inserted one by one after LuBan compression, with progress shown while it runs.
                boolean isVideo = list.size() == 1 && list.get(0).endsWith(".mp4");
                if (isVideo) {
                    adapter.replaceData(list);
                } else {
                    adapter.removeAll();
                    LuBanHelp.start(getContext(), list, new LuBanHelp.OnCompressListListener() {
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
                }
            }
        }
    }

    @Override
    protected void authorizationSuccess(int permission) {
        // A camera or storage grant re-runs startPhoto so that its next permission check runs.
        if (permission == camera || permission == external) {
            startPhoto();
        } else if (permission == location) {
            // Location also needs GPS or the location service switched on; otherwise
            // permissionManager is called with locationService.
            if (LocationUtils.isGpsEnabled(this) || LocationUtils.isLocationEnabled(this)) {
                showProgress("", false, true);
                BDLocationUtils instance = BDLocationUtils.getInstance(ReleaseActivity.this);
                instance.setOnBDCallBack(() -> {
                    dismissProgress();
                    // The callback removes itself on its first call, so the place page opens once
                    // per location request.
                    instance.setOnBDCallBack(null);
                    SelectAddressActivity.startThis(ReleaseActivity.this, curAddress);
                });
                instance.doLocation();
            } else {
                permissionManager(locationService);
            }
        }
    }

    /**
     * 拍照/录像
     */
    public void startPhoto() {
        // Camera, storage and audio permissions are checked in that order. The first one reported
        // missing is requested and the method returns, so Matisse opens only when none is reported
        // missing.
        if (getDeniedPermissions(cameras) != null) {
            requestPermissions(camera, cameras);
            return;
        }

        if (getDeniedPermissions(externals) != null) {
            requestPermissions(external, externals);
            return;
        }

        if (getDeniedPermissions(recordAudios) != null) {
            requestPermissions(recordAudio, recordAudios);
            return;
        }

        MatisseHelp.openDynamic(this, selItems, isOriginal);
    }

    @Override
    public void onUploadLocalList(List<String> mList) {
        if (CollectionUtils.isEmpty(mList)) {
            ToastUtils.show(R.string.Photo_upload_failed);
            dismissProgress();
        } else {
            // Joins the uploaded paths with commas. For example, the list text [a, b] becomes a,b
            // once spaces and brackets are removed.
            String photos = mList.toString().replaceAll(" ", "").replace("[", "").replace("]", "");
            String content = StringUtils.getTextStringTrim(viewBinding.content);
            dynamicModel.releaseDynamic(photos,
                    content,
                    curAddress,
                    TextUtils.isEmpty(curLng) ? String.valueOf(SugarConst.LONGITUDE) : curLng,
                    TextUtils.isEmpty(curLat) ? String.valueOf(SugarConst.LATITUDE) : curLat,
                    this);
        }
    }

    @Override
    public void onUploading(double progress) {

    }

    /*
     * Upload resource file
     * */
    @Override
    public void onUploadLocalSuc(String path, int type) {
        // Thumbnail (type 1) and video (type 2) results may come in either order. The release call
        // is made only once both keys exist, adding text, place and coordinates with the same
        // fallbacks as the image route.
        if (type == 1)
            videoMap.put("videoCapture", path);
        else if (type == 2)
            videoMap.put("video", path);
        if (videoMap.containsKey("videoCapture") && videoMap.containsKey("video")) {
            String content = StringUtils.getTextStringTrim(viewBinding.content);
            videoMap.put("content", content);
            videoMap.put("location", curAddress);
            videoMap.put("lng", TextUtils.isEmpty(curLng) ? String.valueOf(SugarConst.LONGITUDE) : curLng);
            videoMap.put("lat", TextUtils.isEmpty(curLat) ? String.valueOf(SugarConst.LATITUDE) : curLat);
            dynamicModel.releaseDynamicVideo(videoMap, this);
        }
    }

    @Override
    public void onUploadLocalFail(int type) {
        // A failure of either upload only ends the progress dialog, and the page stays open for
        // another try.
        dismissProgress();
    }

    @Override
    public void onReleaseDynamic(boolean suc) {
        // On success the method logs an analytics event, shows a toast and closes the page; on
        // failure it only ends the progress dialog.
        dismissProgress();
        if (suc) {
            MobClickAgentUtils.onEvent("BJ7_1_3", "动态发布成功");

            ToastUtils.show(R.string.release_dynamic_suc);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the folder given by FileUtils.getImgFiles() on a background thread once the page
        // is destroyed.
        new Thread() {
            @Override
            public void run() {
                super.run();
                FileUtils.getFileObj().deleteFolderFile(FileUtils.getImgFiles().getPath(), false);
            }
        }.start();
    }
}
