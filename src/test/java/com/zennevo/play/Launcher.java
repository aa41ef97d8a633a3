package com.zennevo.play;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: `mvn -B test -Dtest=Launcher`. Starts the backend stand-in, launches the
 * manifest's launcher activity under Robolectric and lets the app run, printing each screen it
 * reaches and writing a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        System.out.println("backend stand-in at " + driver.backend.url());
        driver.launch();
        int shown = 0;
        for (int second = 0; second < 30; second++) {
            driver.run(1000);
            while (shown < driver.screens.size()) {
                Activity a = driver.screens.get(shown++);
                System.out.println("screen " + shown + ": " + a.getClass().getSimpleName()
                        + " -> " + driver.screenshot(a, String.format("%02d-%s", shown, a.getClass().getSimpleName())));
            }
        }
        Activity last = driver.current();
        if (last != null) driver.screenshot(last, "last-" + last.getClass().getSimpleName());
        driver.close();
    }
}
