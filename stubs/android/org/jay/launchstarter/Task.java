// Stand-in for launchstarter (org.jay.launchstarter, not served here), written for this app.
package org.jay.launchstarter;

/** A startup job; TaskDispatcher runs it on a background thread. */
public abstract class Task implements Runnable {

    /** True for tasks that must run on the main thread (see MainTask). */
    public boolean runOnMainThread() {
        return false;
    }
}
