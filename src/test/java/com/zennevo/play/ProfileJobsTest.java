/*
 * Robolectric tests drive the app's Me tab, profile editor, private-photo sharing and feedback
 * screens through an `AppDriver` backed by an in-process `Store`. Each test taps real views, then
 * checks both the screen and the store fields the backend wrote. Pictures must be written with
 * `picture` before a gallery opens. `next` then starts the screen a tap requested, and `pick` or
 * `pickAndCrop` walk the gallery and crop screens. `picture` encodes its side length in the pixel
 * colour, so a later colour check proves the uploaded file is the one shown.
 */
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.adapter.PhotosAdapter;
import com.zennevo.play.ui.activity.WebActivity;
import com.zennevo.play.ui.activity.dynamic.DynamicListActivity;
import com.zennevo.play.ui.activity.me.CertifiedCenterActivity;
import com.zennevo.play.ui.activity.me.EditDataNewActivity;
import com.zennevo.play.ui.activity.me.FeedbackActivity;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.activity.me.PrivatePhotoManagerActivity;
import com.zennevo.play.ui.activity.me.VipCertificationActivity;
import com.zennevo.play.ui.activity.setting.SettingActivity;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zhihu.matisse.ui.MatisseActivity;
import com.yalantis.ucrop.UCropActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.Store;

/** Me tab, editing the own profile, private photo access, feedback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {
    /**
     * One driver per test instance; `close` releases it after each test.
     */
    private final AppDriver driver = new AppDriver();
    /**
     * The signed-in user's record in the store; tests change its fields directly to set up a
     * profile, and read them back to see what a save wrote.
     */
    private Store.User me;

    /**
     * Signs up and signs in Ann, then takes store user 0 as `me`, which holds only while Ann is
     * the first user the store holds. Granting camera and storage permissions lets the app's
     * permission checks pass without a prompt.
     */
    @Before
    public void signIn() {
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
        // Fills the required profile fields so the editor's save is not blocked by missing data.
        complete(me);
        Activity main = driver.meTab();
        assertEquals("Ann", text(main, R.id.me_userName));
        assertEquals(main.getString(R.string.Data_integrity) + "93%", text(main, R.id.m_dataIntegrity));
        assertEquals(String.format(main.getString(R.string.not_certified_count), "5"), text(main, R.id.certifiedCount));

        // The 400-pixel picture must exist before the album opens so the gallery can list it.
        picture("face.png", 400);
        main.findViewById(R.id.myPhoto).performClick();
        Activity edit = next();
        assertTrue(edit instanceof EditDataNewActivity);
        edit.findViewById(R.id.head).performClick();
        // The head tap shows a dialog; its album row leads to the gallery and then the cropper.
        ShadowDialog.getLatestDialog().findViewById(R.id.photoAlbum).performClick();
        pickAndCrop();
        // Keeps the old URL so the wait below can detect when the save replaced it.
        String head = me.headPortrait;
        edit.findViewById(R.id.baseRightTv).performClick();
        // Saving is asynchronous; the loop waits until the backend has stored a new head URL.
        driver.until(() -> !me.headPortrait.equals(head));
        // The store keys uploaded files by the URL's last path segment, so the name after the
        // final slash must be a stored file.
        assertTrue(driver.backend.store.files.containsKey(me.headPortrait.substring(me.headPortrait.lastIndexOf('/') + 1)));
        // The Me tab keeps the head URL it last loaded as the name view's tag; matching it shows
        // the tab reloaded after the save.
        driver.until(() -> me.headPortrait.equals(main.findViewById(R.id.me_userName).getTag()));
        // `picture` filled the image with rgb(400 % 256, 120, 200) = rgb(144, 120, 200), so seeing
        // that colour proves the new file is the one displayed.
        driver.until(() -> AppDriver.shows(main.findViewById(R.id.me_userHeader), Color.rgb(400 % 256, 120, 200)));
    }

    @Test
    public void meTabEntriesOpenTheirScreens() {
        Activity main = driver.meTab();
        // The VIP entry first: it opens on the resumed screen, and the driver resumes no screen a closed one uncovers.
        Object[][] entries = {{R.id.m_vipRl, VipCertificationActivity.class}, {R.id.me_userProfile, PersonalActivity.class},
                {R.id.m_editData, EditDataNewActivity.class}, {R.id.myPhoto, EditDataNewActivity.class}, {R.id.dynamic, DynamicListActivity.class},
                {R.id.certificationCenter, CertifiedCenterActivity.class}, {R.id.m_privatePhotoManagement, PrivatePhotoManagerActivity.class},
                {R.id.m_setting, SettingActivity.class}, {R.id.m_feedback, WebActivity.class}};
        // Each entry must open exactly its screen and, once that screen finishes, return control
        // to the main screen. Otherwise the next click would land on the wrong activity.
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            driver.settle();
            Activity opened = driver.current();
            assertEquals(entry[1], opened.getClass());
            opened.finish();
            driver.settle();
            assertEquals(main, driver.current());
        }
        // The rules entry shows a dialog rather than a new screen.
        main.findViewById(R.id.useRules).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void editBasicDataWithPickersLabelsAndHobbiesIsSavedAndReloaded() {
        complete(me);
        // Starts with one hobby so the pick below is added to it: "101" plus the first item of
        // group 1 gives "101,201".
        me.hobby = "101";
        Activity main = driver.meTab();
        main.findViewById(R.id.m_editData).performClick();
        Activity edit = next();
        // The nickname is edited in a dialog with a text field and a confirm button.
        edit.findViewById(R.id.nickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editText)).setText("Annie");
        dialog.findViewById(R.id.btn).performClick();
        ((TextView) edit.findViewById(R.id.weChat)).setText("ann_88  "); // blanks are dropped as typed
        edit.findViewById(R.id.height).performClick();
        // Accepts the picker's preselected value; the shown text is kept and later compared with
        // `me.height + "cm"`.
        confirmPicker();
        String height = text(edit, R.id.height);
        edit.findViewById(R.id.datingPurpose).performClick();
        ((ViewGroup) edit.findViewById(R.id.datingPurposeTab)).getChildAt(1).performClick();
        assertEquals(String.format(edit.getString(R.string.select_count), "2"), text(edit, R.id.datingPurpose));

        // Hobbies are chosen on their own screen, and its right-hand button returns them to the
        // editor.
        edit.findViewById(R.id.hobby).performClick();
        driver.settle();
        Activity hobbies = driver.current();
        ViewGroup groups = hobbies.findViewById(R.id.linear);
        ((ViewGroup) groups.getChildAt(1).findViewById(R.id.tab)).getChildAt(0).performClick();
        hobbies.findViewById(R.id.baseRightTv).performClick();
        driver.settle();
        assertEquals(edit.getString(R.string.chosen), text(edit, R.id.hobby));

        edit.findViewById(R.id.baseRightTv).performClick();
        // Waits for the save to reach the store, then checks that each edited field was written in
        // the backend's form.
        driver.until(() -> me.name.equals("Annie"));
        assertEquals(height, me.height + "cm");
        assertEquals("ann_88", me.wechat);
        assertEquals("1,2", me.aimId);
        assertEquals("101,201", me.hobby);
        // The Me tab refreshes after the save; reopening the editor must load the saved values
        // back.
        driver.until(() -> "Annie".equals(text(main, R.id.me_userName)));
        main.findViewById(R.id.m_editData).performClick();
        Activity again = next();
        assertEquals("Annie", text(again, R.id.nickname));
        assertEquals(height, text(again, R.id.height));
    }

    @Test
    public void publicAndPrivatePhotosAreUploadedAndReloaded() throws IOException {
        complete(me);
        Activity main = driver.meTab();
        main.findViewById(R.id.myPhoto).performClick();
        Activity edit = next();
        // Runs once for the public grid and once for the private one, each with its own picture.
        // The name includes the list id, which keeps the two files distinct.
        for (int list : new int[]{R.id.publicPhotoList, R.id.privatePhotoList}) {
            picture("photo" + list + ".png", 300);
            ((RecyclerView) edit.findViewById(list)).getChildAt(0).findViewById(R.id.i_p_image).performClick();
            actionSheetRow(edit, edit.getString(R.string.Select_photos_from_an_album)).performClick();
            pick(1);
        }
        edit.findViewById(R.id.baseRightTv).performClick();
        // A single save uploads both photos; the wait ends only when each list holds one.
        driver.until(() -> me.lifePhotos.size() == 1 && me.privatePhotos.size() == 1);
        for (String url : new String[]{me.lifePhotos.get(0), me.privatePhotos.get(0)}) {
            assertTrue(url, driver.backend.store.files.containsKey(url.substring(url.lastIndexOf('/') + 1)));
        }
        // Reopening the editor before the save finishes would be refused, so the test waits until
        // editing is allowed again.
        driver.until(() -> SugarConst.isCanEditData);
        main.findViewById(R.id.myPhoto).performClick();
        Activity again = next();
        // One saved photo yields two grid entries, one more than the photos held.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.publicPhotoList)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.privatePhotoList)).getAdapter().getItemCount());
        for (int list : new int[]{R.id.publicPhotoList, R.id.privatePhotoList}) {
            // The colour rgb(300 % 256, 120, 200) = rgb(44, 120, 200) shows each grid displays the
            // uploaded picture, not a default.
            driver.until(() -> AppDriver.shows(((RecyclerView) again.findViewById(list)).getChildAt(0).findViewById(R.id.i_p_image), Color.rgb(300 % 256, 120, 200)));
        }
    }

    @Test
    public void photoGridsHoldSixAndThePickerOnlyWhatIsLeft() throws IOException {
        complete(me);
        // Five public and six private photos, all the same stored file, put the private grid at
        // its limit of six and leave one public slot.
        for (int i = 0; i < 5; i++) me.lifePhotos.add(driver.backend.url() + "files/open.png");
        for (int i = 0; i < 6; i++) me.privatePhotos.add(driver.backend.url() + "files/open.png");
        driver.meTab().findViewById(R.id.myPhoto).performClick();
        Activity edit = next();
        List<String> publicPhotos = ((PhotosAdapter) ((RecyclerView) edit.findViewById(R.id.publicPhotoList)).getAdapter()).getDataList();
        List<String> privatePhotos = ((PhotosAdapter) ((RecyclerView) edit.findViewById(R.id.privatePhotoList)).getAdapter()).getDataList();
        assertEquals(6, privatePhotos.size());
        assertTrue(!privatePhotos.contains("")); // six photos: no cell to add one
        assertEquals("", publicPhotos.get(5));
        // Gives the grid time to lay out; `findViewHolderForAdapterPosition` returns null for a
        // position not yet bound.
        driver.run(100);
        ((RecyclerView) edit.findViewById(R.id.publicPhotoList)).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.i_p_image).performClick();
        actionSheetRow(edit, edit.getString(R.string.Select_photos_from_an_album)).performClick();
        driver.settle();
        // With 6 − 5 = 1 slot left, the gallery's button reads "OK (0/1)": nothing chosen of at
        // most one.
        assertEquals("OK (0/1)", ((TextView) find(driver.current().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("OK ("))).getText().toString());
    }

    @Test
    public void headPhotoTooSmallIsRefusedAndMissingRequiredDataBlocksSaving() throws IOException {
        // No `complete(me)` here, so the required fields stay empty for the save check below.
        Activity main = driver.meTab();
        // 60 pixels is small enough for the editor to refuse the cropped head photo with an alert.
        picture("tiny.png", 60);
        main.findViewById(R.id.myPhoto).performClick();
        Activity edit = next();
        edit.findViewById(R.id.head).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photoAlbum).performClick();
        pickAndCrop();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(edit.getString(R.string.Photo_quality_is_not_high), ((TextView) find(alert.getWindow().getDecorView(),
                v -> v instanceof TextView && edit.getString(R.string.Photo_quality_is_not_high).contentEquals(((TextView) v).getText()))).getText().toString());
        alert.dismiss();

        // The save must be refused. The screen stays open and turns to page 0, where the required
        // tags are flagged. The store's height stays 0.
        edit.findViewById(R.id.baseRightTv).performClick();
        driver.settle();
        assertEquals(edit, driver.current());
        assertEquals(0, ((ViewPager) edit.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(edit.getString(R.string.mandatory_no_edit), text(edit, R.id.heightTag));
        assertEquals(edit.getString(R.string.mandatory), text(edit, R.id.nicknameTag));
        assertEquals(0, me.height);
    }

    @Test
    public void unsavedChangesAskBeforeLeavingAndEditingWaitsForTheSave() {
        complete(me);
        Activity main = driver.meTab();
        main.findViewById(R.id.m_editData).performClick();
        Activity edit = next();
        ((TextView) edit.findViewById(R.id.qq)).setText("12345");
        // Leaving with an unsaved QQ change asks first instead of finishing the screen.
        edit.findViewById(R.id.baseBack).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(!edit.isFinishing());
        ask.dismiss();
        edit.findViewById(R.id.baseRightTv).performClick();
        // Tapped right after saving: while the save is in flight, the editor is refused with a
        // toast. The wait then sees editing allowed and the QQ number stored.
        main.findViewById(R.id.m_editData).performClick();
        assertEquals(main.getString(R.string.Unable_to_edit), ShadowToast.getTextOfLatestToast());
        driver.until(() -> SugarConst.isCanEditData && "12345".equals(me.qq));
    }

    @Test
    public void privatePhotosSharedFromAProfileAreListedAndCanBeRevoked() {
        // Ann needs a private photo for sharing to mean anything; Bob signs up but the app stays
        // signed in as Ann.
        me.privatePhotos.add(driver.backend.url() + "files/open.png");
        JSONObject bob = driver.signUp("Bob", 0, "bob@example.com");
        Activity main = driver.meTab();
        // Opens Bob's profile directly by his user id, as if reached from elsewhere in the app.
        Activity profile = driver.start(new Intent(driver.app, PersonalActivity.class).putExtra("userId", bob.getString("userId")));
        driver.settle();
        profile.findViewById(R.id.baseRightIv).performClick();
        actionSheetRow(profile, profile.getString(R.string.Open_private_permission)).performClick();
        driver.settle();
        assertEquals(profile.getString(R.string.Open_private_access), ShadowToast.getTextOfLatestToast());
        // Asks the backend from Bob's side; 1 means the grant reached the store.
        assertEquals(1, canSeePrivatePhotos(bob));

        profile.finish();
        main.findViewById(R.id.m_privatePhotoManagement).performClick();
        Activity manager = next();
        RecyclerView list = manager.findViewById(R.id.swipe_target);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", ((TextView) list.getChildAt(0).findViewById(R.id.i_ppm_name)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.i_ppm_time)).getText().toString().startsWith(manager.getString(R.string.Authorization_time)));
        // Deleting the row revokes the grant, so the list empties and Bob's answer drops to 0.
        list.getChildAt(0).findViewById(R.id.i_ppm_delete).performClick();
        driver.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, canSeePrivatePhotos(bob));
    }

    @Test
    public void feedbackFromTheHelpPageIsSentOnlyWithTenCharacters() {
        Activity main = driver.meTab();
        main.findViewById(R.id.m_feedback).performClick();
        driver.settle();
        ((WebActivity) driver.current()).toAppScene(); // the help page's script calls the app
        driver.settle();
        Activity feedback = driver.current();
        assertTrue(feedback instanceof FeedbackActivity);
        TextView content = feedback.findViewById(R.id.fb_content);
        // Blank-only text is refused with the hint before any length check.
        content.setText("          ");
        feedback.findViewById(R.id.fb_submit).performClick();
        assertEquals(feedback.getString(R.string.feedback_hint), ShadowToast.getTextOfLatestToast());
        // "Too short" has 9 characters, one below the 10 needed, so nothing reaches the store.
        content.setText("Too short");
        feedback.findViewById(R.id.fb_submit).performClick();
        driver.settle();
        assertEquals(feedback.getString(R.string.enter_at_least_10_words), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.backend.store.feedbacks.isEmpty());

        content.setText("The map does not load");
        // "The map does not load" has 21 characters; the counter shows them out of 100.
        assertEquals("21/100", text(feedback, R.id.fb_contentNumber));
        feedback.findViewById(R.id.fb_submit).performClick();
        driver.settle();
        // The store records feedback as user id, a 0 field and the text. After sending, the field
        // clears and a dialog appears.
        assertEquals(List.of(me.id + ":0:The map does not load"), driver.backend.store.feedbacks);
        assertEquals("", content.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- helpers ----


    /**
     * Starts the screen a tap asked for and lets it draw its first frames before the backend answers, as on a
     * phone (the in-process backend would otherwise answer while the screen is still being created).
     */
    private Activity next() {
        // Takes the intent the last tap recorded, so each call consumes one started activity in
        // order.
        Intent intent = shadowOf(driver.app).getNextStartedActivity();
        Activity a;
        // Holding the store's monitor while the screen starts delays any backend work that
        // synchronizes on the same store. Meanwhile the main looper advances 100 ms of drawing.
        synchronized (driver.backend.store) {
            a = driver.start(intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Lets the backend answer once the lock is released.
        driver.settle();
        return a;
    }

    /**
     * Presses the confirm text of the latest dialog; a missing button makes `find` return null and
     * the click fail.
     */
    private void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), v -> v instanceof TextView && picker.getContext().getString(R.string.mSure).contentEquals(((TextView) v).getText())).performClick();
    }

    /** Picks the newest pictures in the gallery, as the user does after choosing the album. */
    private void pick(int count) {
        // Settles first so the gallery started by the album row is the current screen.
        driver.settle();
        Activity gallery = driver.current();
        assertTrue(gallery instanceof MatisseActivity);
        AdapterView<?> grid = find(gallery.getWindow().getDecorView(), AdapterView.class::isInstance);
        // Clicks grid positions 0 to count − 1, passing each position as its id too.
        for (int i = 0; i < count; i++) grid.performItemClick(null, i, i);
        // The confirm button's label starts with "OK (" followed by a count, so it is matched by
        // prefix.
        find(gallery.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("OK (")).performClick();
        driver.settle();
    }

    /** Picks the newest picture and crops it, as for a head photo. */
    private void pickAndCrop() {
        pick(1);
        Activity crop = driver.current();
        assertTrue(crop instanceof UCropActivity);
        // The cropper's own confirm is matched by exact text "OK", unlike the gallery's counted
        // label.
        find(crop.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("OK")).performClick();
        driver.settle();
    }

    /** A row of the action sheet the screen (or one of its fragments) shows. */
    private View actionSheetRow(Activity a, String text) {
        driver.settle();
        // Action sheets may be top-level fragments or children of one, so each fragment and its
        // children are searched. A null view means the sheet is not shown yet.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            List<Fragment> all = new ArrayList<>(f.getChildFragmentManager().getFragments());
            all.add(f);
            for (Fragment d : all) {
                if (d instanceof ActionSheetDialog && d.getView() != null) return find(d.getView(), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
            }
        }
        // Fails only when no shown sheet exists; a sheet without the row returns null instead.
        throw new AssertionError("no action sheet shown");
    }

    /** What another user's app learns about seeing my private photos. */
    private int canSeePrivatePhotos(JSONObject other) {
        JSONObject body = new JSONObject();
        body.put("userId", String.valueOf(me.id));
        // Calls the profile endpoint with the other user's token about `me`, reading its
        // `canSeePriPhoto` flag.
        return ((JSONObject) driver.call("v9/user/getStrokeUserInfo", other.getString("token"), body)).getIntValue("canSeePriPhoto");
    }

    /** Gives the user the profile fields the edit screen requires. */
    private static void complete(Store.User u) {
        // Fixed values that satisfy the editor's required fields; tests that need other values
        // override them afterwards.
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
        u.race = "0";
    }

    /** Puts a square picture of the given side into the phone's Pictures folder. */
    private static File picture(String name, int side) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Creates the Pictures folder if absent, so the gallery can list files written there.
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Red is the side modulo 256, e.g. 400 → 144 and 60 → 60, so tests can tell pictures apart
        // by colour.
        bitmap.eraseColor(Color.rgb(side % 256, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded pixels keep the exact colour checked later.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is absent.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first, testing a parent before its children in child order, and returns the
     * first match or null. The unchecked cast means a wrong target type fails only where the
     * caller uses the result.
     */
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
