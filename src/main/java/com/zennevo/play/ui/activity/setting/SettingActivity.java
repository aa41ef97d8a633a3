/*
 * Settings screen with six privacy switches, a notification switch and rows for about, blacklist,
 * store rating, cache clearing, logout and account cancellation. Each privacy switch is tied to a
 * numeric type (5, 0, 1, 3, 2, 4). The switch starts from the flag stored in UserSp, and each
 * toggle goes through changeSetting, which sends it to the server and stores it locally only on
 * success. The notification switch mirrors NotificationManagerCompat.areNotificationsEnabled. It
 * is read in obtainData and read again in onActivityResult when the system settings screen
 * returns. The cache size is summed over the internal and external cache folders, and clearing
 * runs on a background thread.
 */
package com.zennevo.play.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.ToolbarBaseActivity1;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.FileUtils;
import com.zennevo.play.commot.utils.SettingUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.databinding.ActivitySettingBinding;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.widget.SwitchButton;
import com.orhanobut.logger.Logger;

import io.rong.imageloader.core.ImageLoader;

import java.io.File;
import java.util.LinkedHashMap;

public class SettingActivity extends ToolbarBaseActivity1<ActivitySettingBinding> implements View.OnClickListener {
    /**
     * Set in obtainData. onActivityResult uses it, so obtainData must have run before the settings
     * screen returns.
     */
    private NotificationManagerCompat notificationManager;
    /**
     * Request code passed to SettingUtils.goNotify and matched in onActivityResult to tell that
     * return apart from others.
     */
    private static final int NOTIFICATION_ACTIVITY = 66;
    /**
     * Cached result of areNotificationsEnabled. The sSwitch6 listener opens system settings only
     * while this is false.
     */
    private boolean notificationIsOpened;

    @Override
    protected ActivitySettingBinding setContentBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setBaseBigTitle(getString(R.string.setting));
        // The type passed to readSettingSwitchIsOpenHide must match the one each switch sends in
        // initEvent. Otherwise a switch would show one flag and change another.
        viewBinding.sSwitch.setChecked(UserSp.getSingleton().readSettingSwitchIsOpenHide(5));//隐藏社交账号
        viewBinding.sSwitch1.setChecked(UserSp.getSingleton().readSettingSwitchIsOpenHide(0));//隐藏真人认证
        viewBinding.sSwitch2.setChecked(UserSp.getSingleton().readSettingSwitchIsOpenHide(1));
        viewBinding.sSwitch3.setChecked(UserSp.getSingleton().readSettingSwitchIsOpenHide(3));
        viewBinding.sSwitch4.setChecked(UserSp.getSingleton().readSettingSwitchIsOpenHide(2));
        viewBinding.sSwitch5.setChecked(UserSp.getSingleton().readSettingSwitchIsOpenHide(4));
    }

    @Override
    protected void obtainData() {
        viewBinding.sCacheNumber.setText(getTotalCacheSize(getContext()));
        notificationManager = NotificationManagerCompat.from(getContext());
        notificationIsOpened = notificationManager.areNotificationsEnabled();
        viewBinding.sSwitch6.setChecked(notificationIsOpened);
        // When notifications are on, the switch is hidden and the sNotifyOn label is shown
        // instead, so the switch appears only while it can be used to turn them on.
        viewBinding.sSwitch6.setVisibility(notificationIsOpened ? View.GONE : View.VISIBLE);
        viewBinding.sNotifyOn.setVisibility(notificationIsOpened ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        viewBinding.sGoScore.setOnClickListener(this);
        viewBinding.sClearCache.setOnClickListener(this);
        viewBinding.sAbout.setOnClickListener(this);
        viewBinding.sLogout.setOnClickListener(this);
        viewBinding.sCancellationAccount.setOnClickListener(this);
        // The switch itself is passed along so changeSetting can disable it during the request and
        // set it back if the request fails.
        viewBinding.sSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeSetting(buttonView, 5, isChecked);
        });
        viewBinding.sSwitch1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeSetting(buttonView, 0, isChecked);
        });
        viewBinding.sSwitch2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeSetting(buttonView, 1, isChecked);
        });
        viewBinding.sSwitch3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeSetting(buttonView, 3, isChecked);
        });
        viewBinding.sSwitch4.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeSetting(buttonView, 2, isChecked);
        });
        viewBinding.sSwitch5.setOnCheckedChangeListener((buttonView, isChecked) -> {
            changeSetting(buttonView, 4, isChecked);
        });
        viewBinding.sSwitch6.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger.d("消息通知 :" + isChecked);
            // Toggling does not store anything here. The system notification settings open, and
            // the switch's state is replaced in onActivityResult by the real system value.
            if (!notificationIsOpened) {
                SettingUtils.goNotify(SettingActivity.this, NOTIFICATION_ACTIVITY, null);
            }
        });
    }

    private void changeSetting(SwitchButton btnView, int currentType, boolean isChecked) {
        // Disabled so a second toggle cannot start another request while this one runs. Both
        // callbacks enable it again.
        btnView.setEnabled(false);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", currentType);
        // 1 means hidden (switch on) and 0 means shown. The same value is saved into UserSp after
        // success.
        map.put("hideStatus", isChecked ? 1 : 0);
        OkHttpUtils.postJson(true, "v12/user/modifyPrivateInformation", map, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Skips UI and storage updates when the activity is already closing.
                if (isFinishing()) return;
                btnView.setEnabled(true);
                ToastUtils.show(R.string.change_suc);
                UserSp.getSingleton().saveSettingSwitch(currentType, isChecked ? 1 : 0);
                // Analytics events fire only when hiding type 5 or type 0. Other types and
                // un-hiding send nothing.
                if (isChecked) {
                    if (currentType == 5) {
                        MobClickAgentUtils.onEvent("BJ5_1_1", "隐藏社交账号");
                    } else if (currentType == 0) {
                        MobClickAgentUtils.onEvent("BJ5_1_2", "隐藏真人认证");
                    }
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                if (isFinishing()) return;
                btnView.setEnabled(true);
                // Puts the switch back to its state before the toggle, so it again matches the
                // value stored in UserSp.
                btnView.setChecked(!isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.s_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.s_clearCache:
                // Deletion runs off the main thread because file I/O can be slow, and Glide's
                // clearDiskCache must not be called on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        FileUtils.getFileObj().deleteFolderFile(FileUtils.getImgFiles().getPath(), false);
                        clearAllCache(getContext());
                        ImageLoader.getInstance().clearDiskCache();
                        Glide.get(getContext()).clearDiskCache();
                        FileUtils.getFileObj().deleteFolderFile(FileUtils.getImgFiles().getPath(), false);
                    }
                }.start();
                // Set right away without waiting for the thread, and the size is not measured
                // again afterwards.
                viewBinding.sCacheNumber.setText("0k");
                break;
            case R.id.s_goScore:
                Uri uri = null;
                // startActivity throws when no installed app handles the market: URI. The catch
                // turns that into a "store not found" toast.
                try {
                    uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(getContext(), R.string.Can_not_find_store);
                }
                break;
            case R.id.s_logout:
                final Alert2Dialog dialog = new Alert2Dialog(this)
                        .setTitle(getString(R.string.Exit_account))
                        .setPositiveButton(getString(R.string.mCancel), getResources().getColor(R.color.s_red), null)
                        .setNegativeButton(getString(R.string.suer_exit), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MobClickAgentUtils.onEvent("BJ5_1_3", "退出登录");
                                SugarConst.quit(getContext());
                            }
                        });
                dialog.show();
                break;
            case R.id.s_cancellationAccount:
                final Alert2Dialog dialog2 = new Alert2Dialog(getContext());
                dialog2.setEdit(0);
                dialog2.setTitle(getString(R.string.Please_enter_your_username_sure));
                dialog2.setNegativeButton(getString(R.string.Continue_to_use), null);
                dialog2.setPositiveButton(getString(R.string.Confirm_the_cancellation), getResources().getColor(R.color.s_red), view -> {
                    String string = dialog2.getEditString();
                    // Cancellation goes ahead only when the typed text exactly equals the stored
                    // user name, with case and spaces counted. Otherwise a toast reports the wrong
                    // name.
                    if (UserSp.getSingleton().readName().equals(string)) {
                        // The progress dialog stays until one of the two callbacks dismisses it.
                        showProgress("", false, true);
                        OkHttpUtils.get(true, "v10/user/logOffUser", null, new OkHttpUtils.ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s) {
                                dismissProgress();
                                SugarConst.quit(getContext());
                                ToastUtils.show(getString(R.string.Account_closed));
                                MobClickAgentUtils.onEvent("BJ5_1_4", "注销账号");
                            }

                            @Override
                            public void onFailure(int error, String msg) {
                                dismissProgress();
                            }
                        });
                    } else {
                        ToastUtils.show(getString(R.string.Incorrect_user_name_entered));
                    }
                });
                dialog2.show();
                break;
            case R.id.s_blacklist:
                startActivity(BlacklistActivity.class);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reads the system state again because the user may have changed it on the settings
        // screen, then updates the switch and label the same way obtainData does.
        if (requestCode == NOTIFICATION_ACTIVITY) {
            notificationIsOpened = notificationManager.areNotificationsEnabled();
            viewBinding.sSwitch6.setChecked(notificationIsOpened);
            viewBinding.sSwitch6.setVisibility(notificationIsOpened ? View.GONE : View.VISIBLE);
            viewBinding.sNotifyOn.setVisibility(notificationIsOpened ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Adds the internal cache folder size to the external one, the latter only when external
     * storage is mounted, and formats the sum with FileUtils.getFormatSize. For example, 2 MB
     * internal plus an unreadable external folder counted as 0 gives 2 MB.
     */
    public String getTotalCacheSize(Context context) {
        long cacheSize = 0;
        try {
            cacheSize = getFolderSize(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize += getFolderSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FileUtils.getFormatSize(cacheSize);
    }

    /**
     * Walks the folder recursively, adding file lengths and recursing into subfolders. If
     * listFiles returns null, for a null or unreadable folder, the exception is caught and the sum
     * so far is returned, often 0.
     */
    public long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File file1 : fileList) {
                if (file1.isDirectory()) {
                    size = size + getFolderSize(file1);
                } else {
                    size = size + file1.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * The external cache is cleared only when storage is mounted, the same check used when
     * measuring the size.
     */
    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());

        }
    }

    /**
     * Deletes depth-first, children before the folder, because a folder must be empty to delete.
     * It stops and returns false at the first child that fails. A plain file skips the loop and is
     * deleted directly, and null returns false. The cache folder itself is deleted as well.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        if (dir == null) {
            return false;
        } else {
            return dir.delete();
        }
    }
}
