/*
 * The Android Application subclass. In onCreate it publishes a static instance, resolves and
 * caches the distribution channel into SugarConst.sugarForm, starts the init tasks through
 * TaskDispatcher, and registers lifecycle callbacks that count started activities. It also lazily
 * builds one HttpProxyCacheServer per process for video caching. Static helpers keep a list of
 * BaseActivity instances and a current-activity reference, which SugarConst reads when it needs a
 * Context. getContext and getApp return null until onCreate has run.
 */
package com.zennevo.play.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.zennevo.play.app.task.InitAppDataTask;
import com.zennevo.play.app.task.InitJPushTask;
import com.zennevo.play.app.task.InitQNVideoTask;
import com.zennevo.play.app.task.InitRongIMTask;
import com.zennevo.play.app.task.InitUMengTask;
import com.zennevo.play.base.activity.BaseActivity;
import com.zennevo.play.commot.dp.SP;

import java.util.ArrayList;
import java.util.List;

import org.jay.launchstarter.TaskDispatcher;

public class App extends MultiDexApplication {
    /**
     * Set once at the start of onCreate. Static callers such as SugarConst and SP lookups rely on
     * it being non-null after that point.
     */
    private static App context;
    private HttpProxyCacheServer proxy;
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it counts visible
     * activities. For example, A starts (1), B starts before A stops (2), then A stops (1), and
     * isTopRunning stays true throughout that handover.
     */
    private int mActivityCount = 0;

    public static Context getContext() {
        return context;
    }

    public static App getApp() {
        return context;
    }

    public boolean isTopRunning(){
        return mActivityCount > 0;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before the SP calls and getChannelName below, because both go through
        // getContext().
        context = this;
        //获取渠道
        SugarConst.sugarForm = SP.getString(getContext(),"sugarForm","");

        // The manifest channel is read only when nothing is cached yet. Later launches keep the
        // first stored value even if the manifest value changes, and the two log lines let the
        // cached and current values be compared.
        if(TextUtils.isEmpty(SugarConst.sugarForm)){
            SugarConst.sugarForm = getChannelName();
            SP.putString(getContext(),"sugarForm", SugarConst.sugarForm);
        }
        Log.e("缓存渠道",SugarConst.sugarForm);
        Log.e("当前渠道",getChannelName());
        //数据初始化
        TaskDispatcher.init(this);
        // The tasks are only queued by addTask and do not run until start() is called at the end
        // of the chain.
        TaskDispatcher dispatcher = TaskDispatcher.createInstance();
        //并发任务都添加进去就好
        dispatcher.addTask(new InitAppDataTask())
                .addTask(new InitQNVideoTask())
                .addTask(new InitJPushTask())
                .addTask(new InitUMengTask())
                .addTask(new InitRongIMTask())

                .start();
        // Only the started and stopped callbacks do any work. Together they keep mActivityCount
        // balanced, and the other overrides are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks(){

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }


        });
    }


    /**
     * Returns "" if the package manager, application info or meta-data is missing, or if the
     * lookup throws. Meta-data that exists without the APP_CHANNEL key also gives "".
     */
    public String getChannelName() {
        String channelName = "";
        try {
            PackageManager packageManager = getContext().getPackageManager();
            if (packageManager != null) {
                // The GET_META_DATA flag is what makes the package manager fill
                // applicationInfo.metaData. Without it, metaData stays null and the method returns
                // "".
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("APP_CHANNEL", "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelName;
    }


    /**
     * The application context is cast to App, so the Context passed in must belong to this
     * application class. The proxy is created on first use and the same instance is returned
     * afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // The cache is limited to 10 files and to 50 * 1024 * 1024 = 52,428,800 bytes.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheFilesCount(10)
                .maxCacheSize(50 * 1024 * 1024)
                .build();
    }


    /**
     * The list holds the activities that are registered through addActivity. removeAllActivity
     * finishes each one and then empties the list.
     */
    private static List<BaseActivity> activities = new ArrayList<>();
    /**
     * Assigned only through setCurActivity. SugarConst falls back to the application context, or
     * returns early, when this is null.
     */
    private static BaseActivity curActivity;

    public static BaseActivity getCurActivity() {
        return curActivity;
    }

    public static void setCurActivity(BaseActivity activity) {
        curActivity = activity;
    }


    public static void addActivity(BaseActivity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    /**
     * The activity is finished only when it is non-null and not already destroyed. It is then
     * removed from the list, and removing an activity that was never added leaves the list
     * unchanged.
     */
    public static void removeActivity(BaseActivity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        if (activity != null && !activity.isDestroyed()) {
            activity.finish();
        }
        activities.remove(activity);
    }

    public static void removeAllActivity() {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        // The loop only calls finish() and never removes from the list while iterating. The single
        // clear() afterwards empties the list without a concurrent-modification error.
        for (BaseActivity tmp : activities) {
            if (tmp != null && !tmp.isDestroyed()) {
                tmp.finish();
            }
        }
        activities.clear();
    }

    public static int getActivitySize() {
        return activities == null ? 0 : activities.size();
    }

}
