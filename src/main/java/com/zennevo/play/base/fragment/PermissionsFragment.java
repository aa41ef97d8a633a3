/*
 * Fragment base that requests runtime permissions and reports the outcome through two overridable
 * hooks, authorizationSuccess and authorizationFailure, each given a type code such as camera or
 * location. requestPermissions asks only for the permissions still denied, using RxPermissions,
 * and folds every per-permission result into one state. After completion it routes that state to
 * success, to failure, or to permissionManager when a permission can no longer be prompted.
 * permissionManager shows an AlertDialog leading to the app's settings page or the location
 * settings; onActivityResult maps the returning request code back to its type and checks again.
 */
package com.zennevo.play.base.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.zennevo.play.R;
import com.zennevo.play.commot.utils.LocationUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.ui.dialog.AlertDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限fragment基类
 *
 */

public class PermissionsFragment extends Fragment {
    //联系人
    public final int contact =1;
    /**
     * Each public type code pairs with the array after it; the code is what the hooks receive, and
     * the array is what detection re-checks on return from settings.
     */
    public final String []contacts = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };
    //相机&录像
    public final int camera = 2;
    public final String [] cameras = {
            Manifest.permission.CAMERA
    };
    //存储
    public final int external = 3;
    public final String [] externals = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    //位置信息
    public final int location = 4;
    /**
     * Has no permission array: this type stands for the device location switch, handled through
     * location settings and reported back as location.
     */
    public final int locationService = 41;
    public final String [] locations = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };
    //电话
    public final int phoneState = 5;
    public final String [] phoneStates = {
            Manifest.permission.READ_PHONE_STATE
    };
    //语音
    public final int recordAudio = 6;
    public final String [] recordAudios = {
            Manifest.permission.RECORD_AUDIO
    };

    private AlertDialog alertDialog;
    /**
     * Request codes for the settings screens; onActivityResult maps each back to its type.
     */
    private final int MANAGER_CAMERA = 4081;
    private final int MANAGER_CONTACT = 4082;
    private final int MANAGER_EXTERNAL = 4083;
    private final int MANAGER_LOCATION = 4084;
    private final int MANAGER_LOCATION_SERVICE = 4085;

    protected final int no = -1;

    /**
     * Same as the three-argument form, with automatic routing of the outcome.
     */
    public void requestPermissions(int requestCode,String ... permissions) {
        requestPermissions(requestCode,true,permissions);
    }

    /**
     * requestCode is passed straight to the hooks and to permissionManager, and a settings dialog
     * appears only when it equals camera, external, location, locationService or contact. With
     * isAutoManager false, no hook runs after a prompt; only the path where nothing needs asking
     * reports.
     */
    public void requestPermissions(final int requestCode, boolean isAutoManager, String ... permissions) {
        List<String> needRequest = getDeniedPermissions(permissions);
        // Nothing denied, or no activity attached, gives null here, and success is reported at
        // once without prompting.
        if (needRequest == null || needRequest.size() <= 0) {
            authorizationSuccess(requestCode);
        } else {
            RxPermissions rxPermission = new RxPermissions(getActivity());
            String[] permission = needRequest.toArray(new String[needRequest.size()]);
            // A one-element array lets the observer write to it. A denial is kept over later
            // grants, and a denial with no further prompt over one that can be asked again.
            final int [] isRequestSuccess = {0};
            rxPermission.requestEach(permission).subscribe(new Observer<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {
                }
                @Override
                public void onNext(Permission permission) {
                    // Trace: granted, then denied with rationale, then granted gives 0, 1, -1, -1,
                    // since only state 0 can become 1. A permanent denial sets -2, which a later
                    // rationale denial cannot override.
                    if(permission.granted){
                        if(isRequestSuccess[0] == 0){
                            isRequestSuccess[0] = 1;
                        }
                    }else if(permission.shouldShowRequestPermissionRationale){
                        if(isRequestSuccess[0] != -2){
                            isRequestSuccess[0] = -1;
                        }
                    }else{
                        isRequestSuccess[0] = -2;
                    }
                }
                @Override
                public void onError(Throwable e) {
                    // onComplete does not follow onError, so here the toast is the only report and
                    // no hook runs.
                    isRequestSuccess[0] = 400;
                    ToastUtils.show(getContext(),R.string.Grant_error);
                }
                @Override
                public void onComplete() {
                    // Runs 100 ms later on the looper of the thread that built the Handler. State
                    // 1 is success, -2 opens the settings dialog and -1 is failure; other values
                    // call no hook.
                    new Handler().postDelayed(() -> {
                        if(isAutoManager){
                            if(isRequestSuccess[0] == 1){
                                authorizationSuccess(requestCode);
                            }else if(isRequestSuccess[0] == -2){
                                permissionManager(requestCode);
                            }else if(isRequestSuccess[0] == -1){
                                authorizationFailure(requestCode);
                            }
                        }
                    },100);

                }
            });
        }
    }

    /**
     * Shows an explanation with a route to settings. Cancel reports failure. Types without a
     * branch here, such as phoneState and recordAudio, get no dialog and report failure at once.
     */
    protected void permissionManager(int type){
        alertDialog = new AlertDialog(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.Access_Request))
                .setNegativeButton(getString(R.string.mCancel), v -> authorizationFailure(type));
        if(type == camera){
            alertDialog.setMsg(getString(R.string.Camera_permissions))
                    .setPositiveButton(getString(R.string.mSure), v -> {
                        startAppDetailSetting(MANAGER_CAMERA);
                        alertDialog.dismiss();
                    })
                    .show();
        }else if(type == external){
            alertDialog.setMsg(getString(R.string.Storage_permission))
                    .setPositiveButton(getString(R.string.mSure), v -> {
                        startAppDetailSetting(MANAGER_EXTERNAL);
                        alertDialog.dismiss();
                    })
                    .show();
        }else if(type == location){
            alertDialog.setMsg(getString(R.string.Targeting_permissions))
                    .setPositiveButton(getString(R.string.mSure), v -> {
                        startAppDetailSetting(MANAGER_LOCATION);
                        alertDialog.dismiss();
                    })
                    .show();
        }else if(type == locationService){
            // Here the title is replaced and no message is set; the positive button opens the
            // system location settings rather than the app page.
            alertDialog.setTitle(getString(R.string.Targeting_permissions2))
                    .setPositiveButton(getString(R.string.mSure), v -> {
                        Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(gpsIntent,MANAGER_LOCATION_SERVICE);
                        alertDialog.dismiss();
                    })
                    .show();
        }else if(type == contact){
            alertDialog.setMsg(getString(R.string.invited_bind_phone_tip_new))
                    .setPositiveButton(getString(R.string.mSure), v -> {
                        startAppDetailSetting(MANAGER_CONTACT);
                        alertDialog.dismiss();
                    })
                    .show();
        }else{
            authorizationFailure(type);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == MANAGER_CONTACT){
            detection(contact,contacts);
        }else if(requestCode == MANAGER_CAMERA){
            detection(camera,cameras);
        }else if(requestCode == MANAGER_EXTERNAL){
            detection(external,externals);
        }else if(requestCode == MANAGER_LOCATION){
            detection(location,locations);
        }else if(requestCode == MANAGER_LOCATION_SERVICE){
            // If either LocationUtils check passes, success is reported; both outcomes use the
            // location type, not locationService.
            if (LocationUtils.isGpsEnabled(getContext()) || LocationUtils.isLocationEnabled(getContext())){
                ToastUtils.show(getContext(),R.string.Grant_success);
                authorizationSuccess(location);
            }else{
                ToastUtils.show(getContext(),R.string.Grant_failed);
                authorizationFailure(location);
            }
        }
    }

    /**
     * Re-checks the permissions after the settings screen returns; any still denied means failure,
     * otherwise the dialog is closed and success is reported.
     */
    private void detection(int type,String ... permissions){
        List<String> needRequest = getDeniedPermissions(permissions);
        if (needRequest != null && needRequest.size() > 0) {
            ToastUtils.show(getContext(),R.string.Grant_failed);
            authorizationFailure(type);
        }else{
            if(alertDialog != null){
                alertDialog.dismiss();
            }
            ToastUtils.show(getContext(),R.string.Grant_success);
            authorizationSuccess(type);
        }
    }

    /**
     * Empty by default; subclasses override to react, receiving the type code.
     */
    protected void authorizationSuccess(int requestCode){
    }

    protected void authorizationFailure(int requestCode){
    }

    public void startAppDetailSetting(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI opens this app's own details page; the result returns to
        // onActivityResult with requestCode.
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivityForResult(intent,requestCode);
    }

    /**
     * Returns null, never an empty list, when nothing is denied. With no activity attached no
     * permission is checked, so the result is null as if all were granted.
     */
    public List<String> getDeniedPermissions(String... permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(),
                    permission) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(permission);
            }
        }
        if (!needRequestPermissionList.isEmpty()) {
            return needRequestPermissionList;
        }
        return null;
    }
}
