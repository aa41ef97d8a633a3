package com.zennevo.play.commot.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zennevo.play.app.App;

import java.util.List;

public class ApkUtils {

    /**
     * For this app: whether any of its screens is alive. For another package: whether a process of
     * it runs.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        if (context.getPackageName().equals(packageName)) {
            return App.getActivitySize() > 0;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether one of this app's screens is started (visible).
     */
    public static boolean isRunningForeground(Context context) {
        return App.getApp() != null && App.getApp().isTopRunning();
    }

    /**
     * Brings this app's task to the front, or launches the app when it has no task.
     */
    public static void setTopApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> tasks = am == null ? null : am.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(launch);
        }
    }

    /**
     * Starts component in a new task; extra (a push payload) travels as the "SugarJG" extra.
     */
    public static void startApp(Context context, ComponentName component, String extra) {
        Intent intent = new Intent();
        intent.setComponent(component);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SugarJG", extra);
        context.startActivity(intent);
    }
}
