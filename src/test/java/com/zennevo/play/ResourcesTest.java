/*
 * Inflates every layout file found in the source layout folder and calls the static inflate of
 * every class found in the databinding source folder, all inside a Robolectric activity using the
 * app theme. Failures are collected rather than thrown, so a single run lists every broken layout
 * or binding in the final assertion message.
 */
package com.zennevo.play;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout opens and every binding class finds all its views in its layout. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void everyLayoutInflatesAndEveryBindingBinds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before the inflater is taken, so views that read theme attributes can
        // resolve them while inflating.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        // The path is relative to the working directory, so the test must run from the module
        // folder. listFiles returns null for a missing folder, and the next assertion reports that
        // as a failure.
        File[] layouts = new File("src/main/res/layout").listFiles();
        assertNotNull(layouts);
        for (File file : layouts) {
            // The file name without ".xml" is looked up as an R.layout field by reflection. For
            // example, "item_a.xml" becomes R.layout.item_a.
            String name = file.getName().replace(".xml", "");
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (Exception e) {
                failed.add(name + ": " + e);
            }
        }
        File[] bindings = new File("src/main/java/com/zennevo/play/databinding").listFiles();
        assertNotNull(bindings);
        for (File file : bindings) {
            String name = "com.zennevo.play.databinding." + file.getName().replace(".java", "");
            try {
                // Method.invoke wraps anything thrown inside inflate in an
                // InvocationTargetException, which is why the catch below reports the cause.
                Object binding = Class.forName(name).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(((ViewBinding) binding).getRoot());
            } catch (Exception e) {
                failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
