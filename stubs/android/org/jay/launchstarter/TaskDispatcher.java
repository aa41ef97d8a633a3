// Stand-in for launchstarter (org.jay.launchstarter, not served here), written for this app.
package org.jay.launchstarter;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs startup tasks: each Task on a shared background pool, then each MainTask inline on the main
 * thread (start() must be called there), in the order they were added.
 */
public class TaskDispatcher {
    private static final String TAG = "TaskDispatcher";
    private static ExecutorService sPool;
    private final List<Task> mTasks = new ArrayList<>();

    public static synchronized void init(Context context) {
        if (sPool == null) {
            int n = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
            sPool = Executors.newFixedThreadPool(n, r -> {
                Thread t = new Thread(r, "launch-task");
                t.setDaemon(true);
                return t;
            });
        }
    }

    public static TaskDispatcher createInstance() {
        if (sPool == null) throw new IllegalStateException("TaskDispatcher.init must be called first");
        return new TaskDispatcher();
    }

    public TaskDispatcher addTask(Task task) {
        if (task != null) mTasks.add(task);
        return this;
    }

    public void start() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("start() must be called on the main thread");
        }
        List<Task> main = new ArrayList<>();
        for (Task task : mTasks) {
            if (task.runOnMainThread()) main.add(task);
            else sPool.execute(() -> runSafely(task));
        }
        for (Task task : main) task.run();
        mTasks.clear();
    }

    /** A failing background task is logged and does not stop the others. */
    private static void runSafely(Task task) {
        try {
            task.run();
        } catch (RuntimeException e) {
            Log.e(TAG, task.getClass().getSimpleName() + " failed", e);
        }
    }
}
