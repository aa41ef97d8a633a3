/*
 * Starts the Matisse media picker, the system camera and the UCrop cropper, from either an
 * Activity or a Fragment. Every entry point returns right away and the result arrives later in
 * onActivityResult, under REQ_GALLERY or a caller-chosen code, REQ_TAKING or REQ_CROP. Each
 * private or overloaded variant takes an Activity or a Fragment, uses the Activity when both could
 * apply, and returns quietly when no Context is available. Camera capture and the picker share the
 * FileProvider authority "<package>.FileProvider", so the manifest provider must use that name.
 */
package com.zennevo.play.commot.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.utils.CollectionUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.ProcessingImageUtils;
import com.zennevo.play.commot.utils.glide.GlideEngine;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Description: 相机相关操作类
 */
public class MatisseHelp {
    /**
     * Request codes that callers match in onActivityResult to tell picker, camera and crop results
     * apart.
     */
    public static final int REQ_GALLERY = 0x1999;
    public static final int REQ_TAKING = 0x1998;
    public static final int REQ_CROP = 0x1997;
    private static final String TAG = "MatisseHelp";

    /**
     * 打开jpg和png图片资源选择
     */
    public static void openJPGorPNG(@NonNull Activity activity, int max) {
        // Images with the camera option on and an original-size limit of 10; the video variants
        // turn the camera off and use 100.
        openCus(activity, null,true, max, MimeType.of(MimeType.JPEG, MimeType.PNG), 10, REQ_GALLERY);
    }

    /**
     * 打开视频资源选择
     */
    public static void openVideo(@NonNull Activity activity, int max) {
        openCus(activity, null,false, max, MimeType.of(MimeType.MP4), 100, REQ_GALLERY);
    }

    /**
     * 打开jpg和png图片资源选择
     */
    public static void openJPGorPNG(@NonNull Fragment fragment, int max) {
        openCus(null, fragment,true, max, MimeType.of(MimeType.JPEG, MimeType.PNG), 10, REQ_GALLERY);
    }

    /**
     * 打开视频资源选择
     */
    public static void openVideo(@NonNull Fragment fragment, int max) {
        openCus(null, fragment,false, max, MimeType.of(MimeType.MP4), 100, REQ_GALLERY);
    }

    /**
     * Builds and launches a picker for the given MIME types. Results come back under reqCode to
     * the Activity or, when activity is null, to the Fragment.
     */
    public static void openCus(@Nullable Activity activity, @Nullable Fragment fragment,boolean hasCamera, int max,
                               @NonNull final Set<MimeType> mimeTypes, int maxOriginalSize, int reqCode) {
        if (activity == null && fragment == null) return;
        // A Fragment that is not attached has no Context, so the method gives up without opening
        // anything.
        Context mContext = activity == null?fragment.getContext():activity;
        if (mContext == null) return;
        Matisse matisse = activity == null? Matisse.from(fragment) : Matisse.from(activity);
        // Matisse's camera capture writes through the FileProvider authority, which must match the
        // one declared for the app.
        matisse.choose(mimeTypes)
                .theme(R.style.Matisse_White)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return mimeTypes;
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        String mimeType = item.mimeType;
                        // An item is refused when its resolved file path does not exist on disk,
                        // so the user cannot pick entries that cannot be read.
                        String realFilePath = ProcessingImageUtils.getRealFilePath(context, item.uri);
                        File file = new File(realFilePath);
                        Log.e(TAG, "mimeType:" + mimeType + " size:" + FileUtils.getFormatSize(item.size) + " realFilePath:" + realFilePath + " " + file.exists());
                        if (!file.exists()) {
                            return new IncapableCause("文件不存在");
                        }
                        return null;
                    }
                })
                .countable(true)
                .capture(hasCamera)
                .captureStrategy(new CaptureStrategy(true, mContext.getPackageName() + ".FileProvider"))
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxSelectable(max)
                .spanCount(3)
                .maxOriginalSize(maxOriginalSize)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e(TAG, "onSelected: pathList=" + pathList);
                })
                .setOnCheckedListener(isChecked -> {
                    Log.e(TAG, "onCheck: isChecked=" + isChecked);
                })
                .forResult(reqCode);
    }

    /**
     * Mixed picker for images and MP4 video that reopens with selItems preselected and the
     * original-size box set from original. Up to 9 items, with the camera able to shoot.
     */
    public static void openDynamic(@NonNull Activity activity,@NonNull List<Item> selItems,boolean original){
        if (activity == null) return;
        final Set<MimeType> mimeTypes = MimeType.of(MimeType.JPEG, MimeType.PNG,MimeType.MP4);
        SelectionCreator selectionCreator = Matisse.from(activity).choose(mimeTypes);
        selectionCreator
                .theme(R.style.Matisse_White)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return mimeTypes;
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        String mimeType = item.mimeType;
                        String realFilePath = ProcessingImageUtils.getRealFilePath(context, item.uri);
                        File file = new File(realFilePath);
                        Log.e(TAG, "mimeType:" + mimeType + " size:" + FileUtils.getFormatSize(item.size) + " realFilePath:" + realFilePath + " " + file.exists());
                        if (!file.exists()) {
                            return new IncapableCause("文件不存在");
                        }
                        // Only paths ending in .mp4 are checked for duration, in milliseconds:
                        // 3000 to 15999 passes, so 2999 and 16000 are both refused.
                        if (realFilePath.endsWith(".mp4")){
                            if (item.duration >= 16000){
                                return new IncapableCause("视频时间不能超过15s");
                            }
                            if(item.duration < 3000){
                                return new IncapableCause("视频时间最短3s");
                            }
                        }
                        return null;
                    }
                })
                .countable(true)
                .capture(true)
                .shoot(true)
                .captureStrategy(new CaptureStrategy(true, activity.getPackageName() + ".FileProvider"))
                .showSingleMediaType(true)
                .originalEnable(true)
                .originalCheck(original)
                .maxSelectable(9)
                .spanCount(3)
                .setSelItems(selItems)
                .maxOriginalSize(5)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .setOnSelectedListener((uriList, pathList) -> {
                    // The limit is chosen again from the first selected path each time the
                    // selection changes: 1 after a video, otherwise back to 9.
                    Log.e(TAG, "onSelected: pathList=" + pathList);
                    // a selected video limits the selection to one item
                    if (!CollectionUtils.isEmpty(pathList) && pathList.get(0).endsWith(".mp4")) {
                        selectionCreator.maxSelectable(1);
                    }else{
                        selectionCreator.maxSelectable(9);
                    }
                })
                .setOnCheckedListener(isChecked -> {
                    Log.e(TAG, "onCheck: isChecked=" + isChecked);
                })
                .forResult(MatisseHelp.REQ_GALLERY);
    }

    /**
     * Returns the Uri the camera writes to; the caller must keep it to find the photo when
     * REQ_TAKING comes back.
     */
    public static Uri startTakePicture(@NonNull Activity activity, boolean square) {
        return startTakePicture(activity,null,square);
    }

    public static Uri startTakePicture(@NonNull Fragment fragment, boolean square) {
        return startTakePicture(null,fragment,square);
    }

    /**
     * Returns null when there is no host or Context, and the camera is not opened in that case.
     */
    private static Uri startTakePicture(@Nullable Activity activity,@Nullable Fragment fragment,boolean square) {
        if (activity == null && fragment == null) return null;
        Context mContext = activity == null?fragment.getContext():activity;
        if (mContext == null) return null;
        // The file goes in the download directory, named by SugarConst.getPhotoName(square).
        File pictureFile = new File(FileUtils.getDownloadFiles(), SugarConst.getPhotoName(square));
        Uri imageUri = Uri.fromFile(pictureFile);
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".FileProvider", pictureFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result returns to whichever host started the intent, so a Fragment caller gets it in
        // its own onActivityResult.
        if (activity != null){
            activity.startActivityForResult(intent, REQ_TAKING);
        }else {
            fragment.startActivityForResult(intent, REQ_TAKING);
        }
        return imageUri;
    }

    /**
     * Returns the path where the cropped image will be written; the file exists only after a
     * successful REQ_CROP result.
     */
    public static String startUCrop(@NonNull Activity activity, boolean isSquare, Uri uri) {
        return startUCrop(activity,null,isSquare,uri);
    }

    public static String startUCrop(@NonNull Fragment fragment, boolean isSquare, Uri uri) {
        return startUCrop(null,fragment,isSquare,uri);
    }

    /**
     * Opens UCrop on uri with output to a new file in the image directory. It returns "" when uri,
     * the host or the Context is missing, and cropping is not started in that case.
     */
    public static String startUCrop(@Nullable Activity activity,@Nullable Fragment fragment, boolean isSquare, Uri uri) {
        if (uri == null) return "";
        if (activity == null && fragment == null) return "";
        Context mContext = activity == null?fragment.getContext():activity;
        if (mContext == null) return "";
        File pictureFile = new File(FileUtils.getImgFiles(), SugarConst.getPhotoName(isSquare));
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(pictureFile));
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ActivityCompat.getColor(mContext, R.color.colorAccent));
        options.setStatusBarColor(ActivityCompat.getColor(mContext, R.color.colorAccent));
        // A square crop is locked to a 1:1 aspect ratio; otherwise no ratio is set.
        if (isSquare) {
            options.setAllowedGestures(1,0,1);
            options.withAspectRatio(1, 1);
        }else{
            options.setAllowedGestures(1,0,1);
        }
        // Free-style resizing of the crop frame is on only for non-square crops, so a square crop
        // keeps its 1:1 frame.
        options.setFreeStyleCropEnabled(isSquare ? false : true);
        uCrop.withOptions(options);
        // The Fragment overload of start sends the crop result to the Fragment instead of its
        // Activity.
        if (activity != null){
            uCrop.start(activity, REQ_CROP);
        }else {
            uCrop.start(mContext, fragment, REQ_CROP);
        }
        Log.i(TAG, "裁剪后保存到文件中: " + pictureFile);
        // Returned before cropping has happened, because UCrop runs in its own Activity.
        return pictureFile.getPath();
    }
}
