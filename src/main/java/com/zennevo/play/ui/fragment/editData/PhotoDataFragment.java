/*
 * Lets the user edit a profile head portrait plus a public and a private photo grid.
 * setEditUserInfo stores the record, then obtainData fills the adapters and builds the dialogs,
 * and initEvent wires the listeners. A click on the head or on an add cell sets photoModel and
 * opens a picker. startPhoto checks permissions before launching the camera or the album.
 * onActivityResult compresses grid photos straight into an adapter, while a head photo is cropped,
 * uploaded to Qiniu with a server token and checked by the server before headPortrait is set.
 * submit, checkMandatory and checkBackIsEdited let the host read the result.
 */
package com.zennevo.play.ui.fragment.editData;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity;
import com.zennevo.play.base.fragment.BaseFragment;
import com.zennevo.play.commot.bean.EditDataBus;
import com.zennevo.play.commot.bean.EditUserPhoto;
import com.zennevo.play.commot.help.LuBanHelp;
import com.zennevo.play.commot.help.MatisseHelp;
import com.zennevo.play.commot.help.QiNiuHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.ProcessingImageUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.databinding.FragmentPhotoDataBinding;
import com.zennevo.play.ui.adapter.PhotosAdapter;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.HeadSelectDialog;
import com.orhanobut.logger.Logger;
import com.qiniu.android.storage.UploadOptions;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PhotoDataFragment extends BaseFragment<FragmentPhotoDataBinding> {

    private ToolbarBaseActivity activity;
    private EditUserPhoto editUserPhoto;

    /**
     * Last request code given to startPhoto (1 camera, 2 album), kept so authorizationSuccess can
     * repeat the request once permission is granted.
     */
    private int photo = 0;
    /**
     * Where a picked image goes: 0 means the head (crop and upload), 1 the public adapter, 2 the
     * private adapter. It is set by the click that opened the picker and read again when
     * asynchronous results return.
     */
    private int photoModel = 0; //0其他   1生活照   2特别照片
    /**
     * Uri returned by startTakePicture; the camera result case reads the photo from here rather
     * than from the result Intent.
     */
    private Uri imageUri;
    /**
     * Local file of the cropped head image being uploaded; it is deleted before being replaced and
     * again once the upload answers.
     */
    private String selectHeadPath;
    /**
     * Crop output path returned by startUCrop, promoted to selectHeadPath when the crop result
     * arrives.
     */
    private String cropPath;
    private HeadSelectDialog headSelectDialog;
    private ActionSheetDialog photoSelectDialog;

    private PhotosAdapter publicPhotoAdapter;
    private PhotosAdapter privatePhotoAdapter;
    /**
     * URL of a newly uploaded head image that the server accepted. It stays null until checkImg
     * gets "1", which lets checkMandatory and checkBackIsEdited tell a new head from the stored
     * one.
     */
    private String headPortrait;

    @Override
    protected FragmentPhotoDataBinding setContentLayout(LayoutInflater inflater, ViewGroup container) {
        // Uses the fragment's own inflater with no parent, ignoring both arguments.
        return FragmentPhotoDataBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        activity = (ToolbarBaseActivity) getActivity();

        // Both grids show three columns and start empty; obtainData fills them later.
        viewBinding.publicPhotoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        publicPhotoAdapter = new PhotosAdapter(getContext(), new ArrayList<>());
        viewBinding.publicPhotoList.setAdapter(publicPhotoAdapter);
        viewBinding.privatePhotoList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        privatePhotoAdapter = new PhotosAdapter(getContext(), new ArrayList<>());
        viewBinding.privatePhotoList.setAdapter(privatePhotoAdapter);
    }

    @Override
    protected void obtainData() {
        // Both obtainData and initEvent return early until setEditUserInfo has supplied the record
        // and the fragment has a context, so the dialogs stay null until then.
        if (editUserPhoto == null || getContext() == null)
            return;

        // The dialogs are created here because initEvent attaches listeners to them and relies on
        // this step having run first.
        headSelectDialog = new HeadSelectDialog(getContext());
        photoSelectDialog = new ActionSheetDialog();

        GlideUtil.loadRound(getContext(), editUserPhoto.headPortrait, R.dimen.dp100, viewBinding.head);

        // Stored photos are a comma-separated string, so "a.jpg,b.jpg" adds two cells. An empty
        // string adds none. Each call appends to the adapters without clearing them.
        String lifePhotos = editUserPhoto.lifePhotos;
        if (!StringUtils.isEmpty(lifePhotos)) {
            for (String lifePhoto : lifePhotos.split(",")) {
                publicPhotoAdapter.insertItem(lifePhoto);
            }
        }

        String privatePhotos = editUserPhoto.privatePhotos;
        if (!StringUtils.isEmpty(privatePhotos)) {
            for (String privatePhoto : privatePhotos.split(",")) {
                privatePhotoAdapter.insertItem(privatePhoto);
            }
        }
    }

    @Override
    protected void initEvent() {
        if (editUserPhoto == null || getContext() == null)
            return;

        headSelectDialog.setOnHeadSelectListener(new HeadSelectDialog.OnHeadSelectListener() {
            @Override
            public void onTakingPictures() {
                startPhoto(1);
            }

            @Override
            public void onPhotoAlbum() {
                startPhoto(2);
            }
        });
        // Grid cells use this action sheet and the head uses HeadSelectDialog, but both route to
        // startPhoto with 1 for the camera and 2 for the album.
        photoSelectDialog.addItem(getString(R.string.Take_photo), view -> startPhoto(1))
                .addItem(getString(R.string.Select_photos_from_an_album), view -> startPhoto(2));

        viewBinding.head.setOnClickListener(view -> {
            // Mode 0 sends the coming result down the crop-and-upload path instead of into a grid.
            photoModel = 0;
            headSelectDialog.show();
        });

        publicPhotoAdapter.setOnPhotosListener(new PhotosAdapter.OnPhotosListener() {
            @Override
            public void onAdd(int index) {
                photoModel = 1;
                photoSelectDialog.show(getChildFragmentManager());
            }

            @Override
            public void onLook(String imgUrl, int index) {
                if (activity != null) {
                    List<Uri> photosUri = new ArrayList<>();
                    // Empty entries are skipped when building the viewer list. The viewer receives
                    // the adapter's index and its image view map unchanged.
                    for (String photo : publicPhotoAdapter.getDataList()) {
                        if (!photo.equals(""))
                            photosUri.add(Uri.parse(photo));
                    }
                    activity.showPhoto(index, photosUri, publicPhotoAdapter.getImageViewSparseArray());
                }
            }
        });

        privatePhotoAdapter.setOnPhotosListener(new PhotosAdapter.OnPhotosListener() {
            @Override
            public void onAdd(int index) {
                photoModel = 2;
                photoSelectDialog.show(getChildFragmentManager());
            }

            @Override
            public void onLook(String imgUrl, int index) {
                if (activity != null) {
                    List<Uri> photosUri = new ArrayList<>();
                    for (String photo : privatePhotoAdapter.getDataList()) {
                        if (!photo.equals(""))
                            photosUri.add(Uri.parse(photo));
                    }
                    activity.showPhoto(index, photosUri, privatePhotoAdapter.getImageViewSparseArray());
                }
            }
        });
    }

    /**
     * Entry point for the host. It touches viewBinding and the adapters, so it must run after
     * initView.
     */
    public void setEditUserInfo(EditUserPhoto editUserPhoto) {
        this.editUserPhoto = editUserPhoto;

        obtainData();
        initEvent();
    }


    /**
     * headPath is null unless a new head was accepted by checkImg. The photo lists are passed as
     * the adapters' own data lists.
     */
    public void submit(EditDataBus bean) {
        bean.setHeadPath(headPortrait);
        bean.setPublicPhotos(publicPhotoAdapter.getDataList());
        bean.setPrivatePhotos(privatePhotoAdapter.getDataList());
    }

    /**
     * Passes when either the stored or the new head is non-empty. Example: stored "" and new null
     * gives photoTag 0, a red label and false. photoTag only ever holds -1 or 0.
     */
    public boolean checkMandatory() {
        if (editUserPhoto == null)
            return false;

        int photoTag = -1;
        if (TextUtils.isEmpty(editUserPhoto.headPortrait) && TextUtils.isEmpty(headPortrait)) {
            photoTag = 0;
            updateMandatoryLabel(viewBinding.headTag, photoTag);
        } else {
            updateMandatoryLabel(viewBinding.headTag, 1);
        }

        return photoTag == -1;
    }

    private void updateMandatoryLabel(AppCompatTextView view, int type) {
        // Zero or negative shows the red "not edited" state; any positive value shows the normal
        // mandatory label.
        if (type <= 0) {
            view.setText(R.string.mandatory_no_edit);
            view.setBackgroundResource(R.drawable.round_red);
        } else {
            view.setText(R.string.mandatory);
            view.setBackgroundResource(R.drawable.round_vip);
        }
    }

    /**
     * Checks in order: a new head first, then each grid's joined string against its stored string.
     * The first difference returns true. A null stored string never equals the joined text, so it
     * counts as edited.
     */
    public boolean checkBackIsEdited() {
        if (editUserPhoto == null)
            return false;

        if (!TextUtils.isEmpty(headPortrait)) {
            Logger.d("头像------new：" + headPortrait);
            return true;
        }

        String publicPhotos = publicPhotoAdapter.getPhotos();
        if (!(publicPhotos.equals(editUserPhoto.lifePhotos))) {
            Logger.d("公开照片------new：" + publicPhotos + "\told：" + editUserPhoto.lifePhotos);
            return true;
        }

        String privatePhotos = privatePhotoAdapter.getPhotos();
        if (!(privatePhotos.equals(editUserPhoto.privatePhotos))) {
            Logger.d("私密照片------new：" + privatePhotos + "\told：" + editUserPhoto.privatePhotos);
            return true;
        }

        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; other result codes are handled only for a crop error.
        if (resultCode == -1) {
            switch (requestCode) {
                //拍照状态码
                case 6552:
                    // Grid photos skip cropping. The image is compressed into the download folder
                    // under a generated name, then inserted into whichever adapter photoModel
                    // names when compression finishes.
                    if (photoModel == 1 || photoModel == 2) {
                        File dirFile = new File(FileUtils.getDownloadFiles(), SugarConst.getPhotoName(false));
                        LuBanHelp.start(getContext(), ProcessingImageUtils.getRealFilePath(imageUri), dirFile.getPath(), new LuBanHelp.OnCompressSingleListener() {
                            @Override
                            public void onStart() {
                                if (activity != null) {
                                    activity.showProgress("", false, true);
                                }
                            }

                            @Override
                            public void onSuccess(String path) {
                                if (activity != null) {
                                    activity.dismissProgress();
                                }
                                if (photoModel == 1) {
                                    publicPhotoAdapter.insertItem(path);
                                } else if (photoModel == 2) {
                                    privatePhotoAdapter.insertItem(path);
                                }
                            }
                        });
                    } else {
                        // A head photo goes to UCrop; the returned path is picked up when the crop
                        // result arrives.
                        cropPath = MatisseHelp.startUCrop(this, true, imageUri);
                    }
                    break;
                //选择图片状态码
                case 6553:
                    if (photoModel == 1 || photoModel == 2) {
                        // Several album picks are compressed together and inserted in the order of
                        // the returned list.
                        LuBanHelp.start(getContext(), Matisse.obtainPathResult(data), new LuBanHelp.OnCompressListListener() {
                            @Override
                            public void onStart() {
                                if (activity != null) {
                                    activity.showProgress("", false, true);
                                }
                            }

                            @Override
                            public void onSuccess(List<String> pathList) {
                                if (activity != null) {
                                    activity.dismissProgress();
                                }
                                if (photoModel == 1) {
                                    for (String path : pathList)
                                        publicPhotoAdapter.insertItem(path);
                                } else if (photoModel == 2) {
                                    for (String path : pathList)
                                        privatePhotoAdapter.insertItem(path);
                                }
                            }
                        });
                    } else {
                        // Only the first picked image is cropped for the head, which matches the
                        // limit of 1 that startPhoto keeps for mode 0.
                        cropPath = MatisseHelp.startUCrop(this, true, Matisse.obtainResult(data).get(0));
                    }
                    break;
                //UCrop结束状态码
                case 6551:
                    // The previous head file is deleted before the new crop path replaces it. An
                    // empty crop path stops the upload chain.
                    FileUtils.deleteFile(selectHeadPath);
                    selectHeadPath = cropPath;
                    if (!TextUtils.isEmpty(selectHeadPath)) {
                        getQiniuyunToken();
                    }
                    break;
            }
        } else if (resultCode == UCrop.RESULT_ERROR && requestCode == 6551) {
            // A failed crop shows the error message and leaves the head unchanged.
            Throwable throwable = UCrop.getError(data);
            if (throwable != null) {
                ToastUtils.show(throwable.getMessage());
            }
        }
    }

    @Override
    protected void authorizationSuccess(int requestCode) {
        // Re-entering startPhoto with the saved code checks both permission groups again, so
        // granting only camera leads straight to the storage request.
        if (requestCode == camera || requestCode == external) {
            startPhoto(photo);
        }
    }

    public void startPhoto(int requestCode) {
        photo = requestCode;
        // Camera permissions are checked before storage ones, and each missing group is requested
        // on its own before returning. This code treats a non-null list as "some denied"; capture
        // or picking starts only when both checks come back null.
        List<String> permission = getDeniedPermissions(cameras);
        if (permission != null) {
            requestPermissions(camera, cameras);
        } else {
            permission = getDeniedPermissions(externals);
            if (permission != null) {
                requestPermissions(external, externals);
            } else {
                if (requestCode == 1) {
                    imageUri = MatisseHelp.startTakePicture(this, true);
                } else if (requestCode == 2) {
                    // The album limit is 7 minus the grid's current item count. For example, a
                    // public grid with 3 items allows 4 more picks. Head mode keeps the limit at
                    // 1.
                    int max = 1;
                    if (photoModel == 1) {
                        int num = publicPhotoAdapter.getItemCount();
                        max = 7 - num;
                    } else if (photoModel == 2) {
                        int num = privatePhotoAdapter.getItemCount();
                        max = 7 - num;
                    }

                    MatisseHelp.openJPGorPNG(this, max);
                }
            }
        }
    }

    /**
     * The progress shown here stays up across the token, upload and check steps, and closes only
     * when checkImg answers or a step fails.
     */
    private void getQiniuyunToken() {
        if (activity != null) {
            activity.showProgress("", false, true);
        }

        OkHttpUtils.get(true, "v1/user/getQiniuyunToken", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String token) {
                uploadQiNiu(token);
            }

            @Override
            public void onFailure(int code, String info) {
                if (activity != null)
                    activity.dismissProgress();
            }
        });
    }

    private void uploadQiNiu(String token) {
        String[] split = selectHeadPath.split("/");
        // The upload key is the file name, the last path segment, so ".../x.jpg" uploads as
        // "x.jpg".
        String key = split[split.length - 1];
        // The options carry no extra params, no mime type, no CRC check and an empty progress
        // callback, and the cancel signal always returns false, so the upload is never cancelled.
        QiNiuHelp.getUploadManager().put(selectHeadPath, key, token, (key1, info, response) -> {
            // info.error中包含了错误信息，可打印调试
            // 上传成功后将key值上传到自己的服务器
            FileUtils.deleteFile(selectHeadPath);
            if (info.isOK()) {
                // The public URL is built from the key the upload returned; it is not stored until
                // the server accepts it.
                String headPortrait = "http://resource.example/" + key1;
                Logger.d(headPortrait);

                checkImg(headPortrait);
            } else {
                ToastUtils.show(info.error);
                if (activity != null) {
                    activity.dismissProgress();
                }
            }
            Logger.i(key1 + ",\r\n " + info + ",\r\n " + response);
        }, new UploadOptions(null, null, false, (key12, percent) -> {
        }, () -> false));
    }

    /**
     * The server answers "1" to accept the image; only then is the field set and the head redrawn.
     * Any other answer offers a re-upload that reopens the head picker in mode 0. The parameter
     * shadows the field, hence PhotoDataFragment.this.
     */
    private void checkImg(String headPortrait) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("imgurl", headPortrait);
        OkHttpUtils.get(true, "v1/user/checkImg", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (activity != null) {
                    activity.dismissProgress();
                }
                if (result.equals("1")) {
                    PhotoDataFragment.this.headPortrait = headPortrait;
                    GlideUtil.loadRound(getContext(), headPortrait, R.dimen.dp100, viewBinding.head);
                } else {
                    new Alert2Dialog(getContext())
                            .setTitle(getString(R.string.Photo_quality_is_not_high))
                            .setNegativeButton(getString(R.string.mCancel), getResources().getColor(R.color.s_black), null)
                            .setPositiveButton(getString(R.string.re_upload), getResources().getColor(R.color.s_red), view -> {
                                photoModel = 0;
                                headSelectDialog.show();
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(int code, String info) {
                // On failure only the progress is closed, and headPortrait keeps its previous
                // value.
                if (activity != null)
                    activity.dismissProgress();
            }
        });
    }
}
