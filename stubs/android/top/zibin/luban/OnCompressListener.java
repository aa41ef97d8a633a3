// Stand-in for Luban (top.zibin.luban, not served here), written for this app.
package top.zibin.luban;

import java.io.File;

/** Told on the main thread when one image's compression starts and ends. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
