// Stand-in for launchstarter (org.jay.launchstarter, not served here), written for this app.
package org.jay.launchstarter;

/** A startup job that TaskDispatcher runs on the main thread. */
public abstract class MainTask extends Task {

    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
