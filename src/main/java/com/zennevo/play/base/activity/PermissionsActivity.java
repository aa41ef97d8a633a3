/*
 * Drives runtime permission requests for a screen and routes each reported outcome into two hooks
 * a subclass overrides. requestPermissions drops already granted permissions with
 * getDeniedPermissions, asks the system for the rest through RxPermissions and folds the answers
 * into one result. A refusal for good opens permissionManager's dialog, which sends the user to
 * this app's settings page or to the location switch under a private request code from 4081 to
 * 4085. onActivityResult maps that code back to the public type, checks again and reports through
 * authorizationSuccess or authorizationFailure, so a trip to settings ends in the same hooks as a
 * direct answer.
 */
package com.zennevo.play.base.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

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
 * Runtime permissions for activities, as PermissionsFragment does for fragments: request codes
 * camera 2, external 3, location 4 (41 = location switched off), phoneState 5, recordAudio 6;
 * results arrive in authorizationSuccess / authorizationFailure.
 */
public abstract class PermissionsActivity extends BaseActivity {
    /**
     * Code 1 covers the two contacts permissions; permissionManager and onActivityResult treat it
     * like the other types.
     */
    public final int contact = 1;
    public final String[] contacts = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    public final int camera = 2;
    public final String[] cameras = {Manifest.permission.CAMERA};
    public final int external = 3;
    public final String[] externals = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public final int location = 4;
    /**
     * Code 41 is not a permission and has no array: it stands for the device location switch, and
     * its settings result is reported under location (4), not 41.
     */
    public final int locationService = 41;
    public final String[] locations = {Manifest.permission.ACCESS_COARSE_LOCATION};
    public final int phoneState = 5;
    public final String[] phoneStates = {Manifest.permission.READ_PHONE_STATE};
    public final int recordAudio = 6;
    public final String[] recordAudios = {Manifest.permission.RECORD_AUDIO};

    private AlertDialog alertDialog;
    /**
     * Private request codes for startActivityForResult, apart from the public type codes so
     * onActivityResult can tell a return from settings from any other result.
     */
    private final int MANAGER_CAMERA = 4081;
    private final int MANAGER_CONTACT = 4082;
    private final int MANAGER_EXTERNAL = 4083;
    private final int MANAGER_LOCATION = 4084;
    private final int MANAGER_LOCATION_SERVICE = 4085;

    public void requestPermissions(int requestCode, String... permissions) {
        requestPermissions(requestCode, true, permissions);
    }

    /**
     * Nothing denied: success at once. Otherwise the system asks; 100 ms after the answers the
     * worst one decides: all granted -> success, denied -> failure, denied for good -> the
     * settings dialog (permissionManager). With isAutoManager false nothing is reported after
     * asking.
     */
    public void requestPermissions(final int requestCode, boolean isAutoManager, String... permissions) {
        // A null answer means every permission is already granted, e.g. camera granted earlier
        // reports success at once and no system dialog appears.
        String[] needRequest = getDeniedPermissions(permissions);
        if (needRequest == null) {
            authorizationSuccess(requestCode);
            return;
        }
        // One-element array so the observer can update it; 0 no answer yet, 1 granted, -1 denied
        // but askable, -2 denied for good. Example: camera granted (1) then storage denied with
        // rationale (-1) ends as failure; storage denied for good (-2) then camera granted stays
        // -2 and opens the settings dialog.
        final int[] result = {0};
        new RxPermissions(this).requestEach(needRequest).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Permission permission) {
                // A denial is kept over later grants, and a denial for good over one that can be
                // asked again.
                if (permission.granted) {
                    if (result[0] == 0) {
                        result[0] = 1;
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    if (result[0] != -2) {
                        result[0] = -1;
                    }
                } else {
                    result[0] = -2;
                }
            }

            @Override
            public void onError(Throwable e) {
                // After an error only the toast informs the user; no hook is called from this
                // path.
                result[0] = 400;
                ToastUtils.show(getContext(), R.string.Grant_error);
            }

            @Override
            public void onComplete() {
                // isFinishing is checked when the delay runs, so a screen closed meanwhile gets no
                // callback or dialog; a result still at 0 reports nothing.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (!isAutoManager || isFinishing()) {
                        return;
                    }
                    if (result[0] == 1) {
                        authorizationSuccess(requestCode);
                    } else if (result[0] == -2) {
                        permissionManager(requestCode);
                    } else if (result[0] == -1) {
                        authorizationFailure(requestCode);
                    }
                }, 100);
            }
        });
    }

    /**
     * Explains a refused permission and offers its settings page (for 41, the location switch);
     * cancel reports failure. Types without a settings page here report failure at once.
     */
    protected void permissionManager(int type) {
        // Kept in a field so detection can dismiss it after a successful return from settings; not
        // cancelable, so only its buttons close it and cancel ends in authorizationFailure.
        alertDialog = new AlertDialog(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.Access_Request))
                .setNegativeButton(getString(R.string.mCancel), v -> authorizationFailure(type));
        int msg;
        int managerCode;
        if (type == camera) {
            msg = R.string.Camera_permissions;
            managerCode = MANAGER_CAMERA;
        } else if (type == external) {
            msg = R.string.Storage_permission;
            managerCode = MANAGER_EXTERNAL;
        } else if (type == location) {
            msg = R.string.Targeting_permissions;
            managerCode = MANAGER_LOCATION;
        } else if (type == contact) {
            msg = R.string.invited_bind_phone_tip_new;
            managerCode = MANAGER_CONTACT;
        } else if (type == locationService) {
            // The location switch gets its own title and no message, and opens the system location
            // settings instead of the app's page.
            alertDialog.setTitle(getString(R.string.Targeting_permissions2))
                    .setPositiveButton(getString(R.string.mSure), v -> {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), MANAGER_LOCATION_SERVICE);
                        alertDialog.dismiss();
                    })
                    .show();
            return;
        } else {
            // phoneState, recordAudio and any unknown code have no dialog here and fail at once.
            authorizationFailure(type);
            return;
        }
        alertDialog.setMsg(getString(msg))
                .setPositiveButton(getString(R.string.mSure), v -> {
                    startAppDetailSetting(managerCode);
                    alertDialog.dismiss();
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from settings: the permission is checked again.
        if (requestCode == MANAGER_CONTACT) {
            detection(contact, contacts);
        } else if (requestCode == MANAGER_CAMERA) {
            detection(camera, cameras);
        } else if (requestCode == MANAGER_EXTERNAL) {
            detection(external, externals);
        } else if (requestCode == MANAGER_LOCATION) {
            detection(location, locations);
        } else if (requestCode == MANAGER_LOCATION_SERVICE) {
            // Either GPS or location in general being on counts as success.
            if (LocationUtils.isGpsEnabled(this) || LocationUtils.isLocationEnabled(this)) {
                ToastUtils.show(getContext(), R.string.Grant_success);
                authorizationSuccess(location);
            } else {
                ToastUtils.show(getContext(), R.string.Grant_failed);
                authorizationFailure(location);
            }
        }
    }

    /**
     * Re-checks after settings: any permission still denied reports failure, otherwise the dialog
     * is closed and success is reported under the public type code.
     */
    private void detection(int type, String... permissions) {
        if (getDeniedPermissions(permissions) != null) {
            ToastUtils.show(getContext(), R.string.Grant_failed);
            authorizationFailure(type);
        } else {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            ToastUtils.show(getContext(), R.string.Grant_success);
            authorizationSuccess(type);
        }
    }

    protected void authorizationSuccess(int requestCode) {
    }

    protected void authorizationFailure(int requestCode) {
    }

    public void startAppDetailSetting(int requestCode) {
        // A package: Uri with this app's name opens its own details page; the result returns to
        // onActivityResult with requestCode.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    /**
     * The permissions not yet granted, or null when all are granted.
     */
    public String[] getDeniedPermissions(String... permissions) {
        // Keeps the input order; an empty input also yields null, so it counts as all granted.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied.isEmpty() ? null : denied.toArray(new String[0]);
    }
}
