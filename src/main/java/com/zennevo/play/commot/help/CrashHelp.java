/*
 * Crash logging. init must run once, before any crash, to install this singleton as the process
 * default handler and remember the handler it replaced. When a crash reaches uncaughtException, it
 * logs the trace, writes it to a file, then passes the same thread and throwable on to that
 * remembered handler.
 */
package com.zennevo.play.commot.help;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler: writes the stack trace to files/crash/crash-&lt;time&gt;.txt, then
 * hands the crash to the previous handler (which ends the process as usual).
 */
public class CrashHelp implements Thread.UncaughtExceptionHandler {
    private static CrashHelp instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHelp() {
    }

    public static synchronized CrashHelp getInstance() {
        if (instance == null) {
            instance = new CrashHelp();
        }
        return instance;
    }

    public void init(Context context) {
        // Holding the application context keeps a crash from keeping an activity alive, and
        // getFilesDir() works on either context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init would otherwise store this object as its own previous handler and call
        // itself without end.
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHelp", "crash in " + thread.getName(), ex);
        try {
            File dir = new File(context.getFilesDir(), "crash");
            // When the directory cannot be created, no file is written, but the crash is still
            // passed on.
            if (dir.exists() || dir.mkdirs()) {
                // The timestamp has one-second resolution, so two crashes in the same second write
                // to the same file name.
                String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
                // try-with-resources closes and flushes the writer before the previous handler
                // runs.
                try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".txt")))) {
                    pw.println("thread: " + thread.getName());
                    ex.printStackTrace(pw);
                }
            }
        } catch (Exception e) {
            Log.e("CrashHelp", "cannot save crash log", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
