package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.me.EditDataNewActivity;
import com.zhihu.matisse.ui.MatisseActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.Predicate;

import backend.Store;

/** J17 (me tab), J18 (edit profile), J19 (private photo access), J20 (feedback). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    private final AppDriver driver = new AppDriver();
    private Store.User me;

    @Before
    public void signIn() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        me = driver.backend.store.users.get(0);
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void meTabShowsSummaryAndNewHeadPhotoIsSaved() throws IOException {
        complete(me);
        Activity main = meTab();
        assertEquals("Ann", text(main, R.id.me_userName));
        assertEquals(main.getString(R.string.Data_integrity) + "93%", text(main, R.id.m_dataIntegrity));
        assertEquals(String.format(main.getString(R.string.not_certified_count), "5"), text(main, R.id.certifiedCount));

        picture("face.png", 400);
        main.findViewById(R.id.myPhoto).performClick();
        Activity edit = next();
        assertTrue(edit instanceof EditDataNewActivity);
        edit.findViewById(R.id.head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photoAlbum).performClick();
        pickAndCrop();
        String head = me.headPortrait;
        edit.findViewById(R.id.baseRightTv).performClick();
        driver.until(() -> !me.headPortrait.equals(head));
        assertTrue(driver.backend.store.files.containsKey(me.headPortrait.substring(me.headPortrait.lastIndexOf('/') + 1)));
        driver.until(() -> me.headPortrait.equals(main.findViewById(R.id.me_userName).getTag()));
    }

    // ---- helpers ----

    /** Signs in, opens the main screen and its me tab. */
    private Activity meTab() {
        Activity main = driver.start(new Intent(driver.app, MainActivity.class));
        driver.settle();
        ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(4).performClick();
        driver.settle();
        return main;
    }

    /**
     * Starts the screen a tap asked for and lets it draw its first frames before the backend answers, as on a
     * phone (the in-process backend would otherwise answer while the screen is still being created).
     */
    private Activity next() {
        Intent intent = shadowOf(driver.app).getNextStartedActivity();
        Activity a;
        synchronized (driver.backend.store) {
            a = driver.start(intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        driver.settle();
        return a;
    }

    /** Picks the newest picture in the gallery and crops it, as the user does after choosing the album. */
    private void pickAndCrop() {
        driver.settle();
        Activity gallery = driver.current();
        assertTrue(gallery instanceof MatisseActivity);
        AdapterView<?> grid = find(gallery.getWindow().getDecorView(), AdapterView.class::isInstance);
        grid.performItemClick(null, 0, 0);
        ((TextView) find(gallery.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("OK ("))).performClick();
        driver.deliverResult(gallery);
        driver.settle();
        Activity crop = driver.current();
        assertTrue(crop instanceof UCropActivity);
        find(crop.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("OK")).performClick();
        driver.deliverResult(crop);
        driver.settle();
    }

    /** Gives the user the profile fields the edit screen requires. */
    private static void complete(Store.User u) {
        u.country = 1;
        u.province = 11;
        u.city = 111;
        u.height = 165;
        u.weight = 55;
        u.incomeLow = 10;
        u.incomeHigh = 30;
        u.wechat = "ann_wx";
        u.aimId = "1";
        u.wantedId = "11";
        u.selfIntroduction = "Hello there";
        u.job = "Nurse";
        u.education = "1";
        u.maritalStatus = "0";
        u.smoke = "0";
        u.drink = "0";
    }

    /** Puts a square picture of the given side into the phone's Pictures folder. */
    private static File picture(String name, int side) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(side % 256, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Predicate<View> match) {
        if (match.test(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return (T) found;
            }
        }
        return null;
    }
}
