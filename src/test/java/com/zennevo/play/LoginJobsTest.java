/*
 * Runs the login and sign-up screens from LoginActivity under Robolectric: it types into fields,
 * clicks buttons and reads toasts. It then checks the result in the backend store (users, SMS
 * codes) and in SugarConst.USER_TOKEN. Each test reaches its screen through openFromLogin. The
 * sign-up tests chain stepOne, the pickers, stepThree and headPhoto, and each step ends with
 * driver.settle so the next one sees the new screen or dialog. Pictures written by picture into
 * the public Pictures folder feed the photo picker.
 */
package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennevo.play.app.SugarConst;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.chat.SayHelloActivity;
import com.zennevo.play.ui.activity.register.EmailLoginActivity;
import com.zennevo.play.ui.activity.register.LoginActivity;
import com.zennevo.play.ui.activity.register.PhoneLoginActivity;
import com.zennevo.play.ui.activity.register.RegisterDataActivity;
import com.zennevo.play.widget.pickerview.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import backend.Store;

/** Phone login by SMS code, email login and password reset, four-step sign-up. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    /**
     * A user already on record with area code 91 and a phone number logs in by SMS code and lands
     * on MainActivity, holding that user's token.
     */
    @Test
    public void phoneLoginBySmsCodeOpensMainScreen() {
        Store.User known = driver.backend.store.newUser();
        known.areaCode = "91";
        known.phone = "9876543210";
        Activity phone = openFromLogin(R.id.l_phone);
        assertTrue(phone instanceof PhoneLoginActivity);
        type(phone, R.id.bp_phone, "9876543210");
        phone.findViewById(R.id.bp_getCode).performClick();
        driver.settle();
        // smsCodes is keyed by area code, a space and the phone: "91 9876543210".
        type(phone, R.id.bp_code, driver.backend.store.smsCodes.get("91 9876543210").code); // 4 digits submit at once
        driver.until(() -> driver.current() instanceof MainActivity);
        // The app keeps the token the backend issued to this user in SugarConst.USER_TOKEN.
        assertEquals(known.token, SugarConst.USER_TOKEN);
    }

    @Test
    public void phoneCodeWrongOrExpiredIsRefusedAndUnknownPhoneGoesToSignUp() {
        Activity phone = openFromLogin(R.id.l_phone);
        // No user has this phone, yet the code is still keyed under area code 91, though none was
        // picked on this screen.
        type(phone, R.id.bp_phone, "9000000001");
        phone.findViewById(R.id.bp_getCode).performClick();
        driver.settle();
        assertFalse(phone.findViewById(R.id.bp_getCode).isEnabled()); // the countdown runs
        Store.SmsCode sms = driver.backend.store.smsCodes.get("91 9000000001");
        // One of two fixed codes is typed, chosen so it differs from the real one: 2222 if the
        // real code is 1111, otherwise 1111.
        type(phone, R.id.bp_code, sms.code.equals("1111") ? "2222" : "1111");
        driver.settle();
        assertEquals(View.VISIBLE, phone.findViewById(R.id.bp_codeIllegal).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the "logging in" wait is gone, so the code can be typed again
        assertSame(phone, driver.current());

        // An expires of 0 makes the real code count as expired, so typing it brings the expiry
        // toast.
        sms.expires = 0;
        type(phone, R.id.bp_code, sms.code);
        // bp_finish submits the code typed above.
        phone.findViewById(R.id.bp_finish).performClick();
        driver.settle();
        assertEquals("The code has expired, please get a new one", ShadowToast.getTextOfLatestToast());
        assertSame(phone, driver.current());

        // With no expiry the same code passes. Since no account has this phone, the app moves on
        // to sign-up with the phone and the code as extras.
        sms.expires = Long.MAX_VALUE;
        phone.findViewById(R.id.bp_finish).performClick();
        driver.settle();
        Activity signUp = driver.current();
        assertTrue(signUp instanceof RegisterDataActivity);
        assertEquals("9000000001", signUp.getIntent().getStringExtra("userPhone"));
        assertEquals(sms.code, signUp.getIntent().getStringExtra("verCode"));
    }

    /**
     * A wrong password is refused on the email screen. Forgot-password opens a reset screen with
     * the email filled in, and the new password is saved there. The first screen, still open
     * below, then logs in with the new password.
     */
    @Test
    public void emailLoginAndPasswordReset() {
        driver.signUp("Ann", 1, "ann@example.com");
        Activity email = openFromLogin(R.id.l_email);
        type(email, R.id.email, "ann@example.com");
        type(email, R.id.password, "wrong123");
        email.findViewById(R.id.login).performClick();
        driver.settle();
        assertEquals("Incorrect email or password", ShadowToast.getTextOfLatestToast());
        assertSame(email, driver.current());

        email.findViewById(R.id.forgotPassword).performClick();
        driver.settle();
        Activity reset = driver.current();
        assertEquals("ann@example.com", ((TextView) reset.findViewById(R.id.email)).getText().toString());
        type(reset, R.id.password, "newpass1");
        reset.findViewById(R.id.login).performClick();
        driver.settle();
        assertEquals(reset.getString(R.string.change_suc), ShadowToast.getTextOfLatestToast());
        // The reset screen finishes and returns to the email screen, where the address is still
        // typed.
        assertTrue(reset.isFinishing());

        type(email, R.id.password, "newpass1");
        email.findViewById(R.id.login).performClick();
        driver.until(() -> driver.current() instanceof MainActivity);
        // users.get(0) is Ann, the only account in this test.
        assertEquals(driver.backend.store.users.get(0).token, SugarConst.USER_TOKEN);
    }

    /**
     * The login button stays disabled until the email has an @. A password of letters only is
     * refused, and no account is created. A password of letters and digits for an unknown address
     * opens sign-up with both as extras.
     */
    @Test
    public void emailFormRulesAndUnknownEmailGoesToSignUp() {
        Activity email = openFromLogin(R.id.l_email);
        // The password is set first, so the button's state at each email below depends on the
        // email alone.
        type(email, R.id.password, "abc12345");
        type(email, R.id.email, "bob.example.com");
        assertFalse(email.findViewById(R.id.login).isEnabled());
        type(email, R.id.email, "bob@example.com");
        assertTrue(email.findViewById(R.id.login).isEnabled());
        type(email, R.id.password, "abcdefgh");
        email.findViewById(R.id.login).performClick();
        driver.settle();
        assertEquals(email.getString(R.string.password_err), ShadowToast.getTextOfLatestToast());
        // The refused attempt created no user.
        assertEquals(0, driver.backend.store.users.size());

        type(email, R.id.password, "abc12345");
        email.findViewById(R.id.login).performClick();
        driver.settle();
        Activity signUp = driver.current();
        assertTrue(signUp instanceof RegisterDataActivity);
        assertEquals("bob@example.com", signUp.getIntent().getStringExtra("loginEmail"));
        assertEquals("abc12345", signUp.getIntent().getStringExtra("emailPassWord"));
    }

    /**
     * With location and a 400 by 400 picture available, email sign-up runs all four steps: name
     * and contact, place and pickers, two choice rows, and head photo. It ends on
     * SayHelloActivity, with MainActivity opened in register mode along the way.
     */
    @Test
    public void signUpInFourStepsOpensMainScreenAndSayHello() throws Exception {
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The location lets step two fill in the address by itself; the test waits until the
        // address contains Mumbai.
        driver.locate(72.8777, 19.0760);
        picture(400);
        Activity reg = signUpByEmail("carl@example.com");
        stepOne(reg, "Carl");
        TextView address = reg.findViewById(R.id.rd_addressTv);
        driver.until(() -> address.getText().toString().contains("Mumbai"));
        reg.findViewById(R.id.rd_birthdayTv).performClick();
        for (int i = 0; i < 4; i++) confirmPicker(); // birthday, then height, weight and income open in turn
        next(reg);
        stepThree(reg);
        headPhoto(reg);
        driver.until(() -> reg.findViewById(R.id.baseRightTv).isEnabled()); // the head photo passed checkImg
        next(reg);
        driver.until(() -> driver.current() instanceof SayHelloActivity);
        Store.User carl = driver.backend.store.users.get(0);
        assertEquals("Carl", carl.name);
        // city holds the id the backend stores for the place; the test expects 111.
        assertEquals(111, carl.city);
        assertEquals(carl.token, SugarConst.USER_TOKEN);
        // The head photo was uploaded: its URL lies under the backend's files/ path.
        assertTrue(carl.headPortrait.startsWith(driver.backend.url() + "files/"));
        // driver.screens keeps every activity reached, and one of them must be a MainActivity with
        // isRegister true.
        assertTrue(driver.screens.stream().anyMatch(a -> a instanceof MainActivity && a.getIntent().getBooleanExtra("isRegister", false)));
    }

    /**
     * Each step enforces its own check. A name with ! shows an error, and an empty name keeps Next
     * off. Without location the place must be picked by hand, and birth years stop at age 18. A 50
     * by 50 head photo is rejected, and no account is created.
     */
    @Test
    public void signUpStepsStopOnTheirOwnChecks() throws Exception {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture(50);
        Activity reg = signUpByEmail("dan@example.com");
        View next = reg.findViewById(R.id.baseRightTv);
        // The name goes in first, so the error and the disabled Next come from the name alone.
        type(reg, R.id.rd_name, "Dan!");
        reg.findViewById(R.id.rd_boy).performClick();
        type(reg, R.id.weChat, "dan_wx");
        assertEquals(View.VISIBLE, reg.findViewById(R.id.rd_errorNameTv).getVisibility());
        assertFalse(next.isEnabled());
        type(reg, R.id.rd_name, "");
        assertFalse(next.isEnabled());
        stepOne(reg, "Dan");

        assertFalse(next.isEnabled()); // no place yet (no location here): country, province, city by hand
        reg.findViewById(R.id.rd_addressTv).performClick();
        // pickRow waits for each level's list to show the name before clicking its row: country,
        // then province, then city.
        for (String place : new String[]{"India", "Maharashtra", "Pune"}) pickRow(place);
        driver.settle();
        assertEquals("India Maharashtra Pune", ((TextView) reg.findViewById(R.id.rd_addressTv)).getText().toString());
        // After the place, the birthday picker is the latest dialog, and find returns its first
        // WheelView.
        WheelView years = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelView.class);
        // With Y the current year, the wheel runs from 1950 through Y - 18, so it holds Y - 18 -
        // 1950 + 1 entries.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 18 - 1950 + 1, years.getItemsCount()); // 18 or older
        for (int i = 0; i < 4; i++) confirmPicker();
        next(reg);
        stepThree(reg);

        headPhoto(reg); // 50 x 50 pixels is too small
        TextView headError = reg.findViewById(R.id.rd_errorHeadTv);
        // The size check comes after the crop, so the test waits for the error to show.
        driver.until(() -> headError.getVisibility() == View.VISIBLE);
        assertEquals(reg.getString(R.string.head_no_compliance), headError.getText().toString());
        assertFalse(next.isEnabled());
        // Sign-up stopped before the last step, so the backend holds no user.
        assertEquals(0, driver.backend.store.users.size());
    }

    // ---- steps and helpers ----

    private Activity openFromLogin(int button) {
        // Starts LoginActivity fresh and returns whatever screen the button opens.
        Activity login = driver.start(new Intent(driver.app, LoginActivity.class));
        driver.settle();
        login.findViewById(button).performClick();
        driver.settle();
        return driver.current();
    }

    private Activity signUpByEmail(String address) {
        // For an address with no account, the login click opens RegisterDataActivity, which is
        // returned. The password has digits, so it passes the password rule.
        Activity email = openFromLogin(R.id.l_email);
        type(email, R.id.email, address);
        type(email, R.id.password, "secret123");
        email.findViewById(R.id.login).performClick();
        driver.settle();
        return driver.current();
    }

    private void stepOne(Activity reg, String name) {
        // Step one: the name, the rd_boy choice and a weChat id, then Next and the btn_pos of the
        // confirmation dialog it raises.
        type(reg, R.id.rd_name, name);
        reg.findViewById(R.id.rd_boy).performClick();
        type(reg, R.id.weChat, "carl_wx");
        next(reg);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        driver.settle();
    }

    private void stepThree(Activity reg) {
        // The wait comes before any click because both tag rows may still be empty. Then the first
        // aim and the second hope are chosen.
        ViewGroup aims = reg.findViewById(R.id.rd_tab), hopes = reg.findViewById(R.id.rd_tab2);
        driver.until(() -> aims.getChildCount() > 0 && hopes.getChildCount() > 0);
        aims.getChildAt(0).performClick();
        hopes.getChildAt(1).performClick();
        next(reg);
    }

    private void headPhoto(Activity reg) {
        // The head photo is set through the album: the first grid item, then the OK button
        // labelled with 1 of 1 chosen, then the crop screen's OK.
        reg.findViewById(R.id.rd_headIv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photoAlbum).performClick();
        driver.settle();
        Activity picker = driver.current();
        GridView grid = find(picker.getWindow().getDecorView(), GridView.class);
        // performItemClick with a null view at position 0 picks the first picture in the grid.
        grid.performItemClick(null, 0, 0);
        find(picker.getWindow().getDecorView(), android.widget.Button.class, picker.getString(android.R.string.ok) + " (1/1)").performClick();
        driver.settle();
        Activity crop = driver.current();
        find(crop.getWindow().getDecorView(), android.widget.Button.class, crop.getString(android.R.string.ok)).performClick();
        driver.settle();
    }

    private void pickRow(String text) {
        // Climbs from the matched label to the row that is a direct child of a RecyclerView, then
        // clicks that row.
        driver.settle();
        driver.until(() -> find(driver.current().getWindow().getDecorView(), TextView.class, text) != null);
        View row = find(driver.current().getWindow().getDecorView(), TextView.class, text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    private void next(Activity reg) {
        driver.run(1000); // the button takes one tap a second
        reg.findViewById(R.id.baseRightTv).performClick();
        driver.settle();
    }

    private void confirmPicker() {
        // The latest dialog must be showing. Its mSure text is clicked, and the settle lets the
        // next picker open.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        find(picker.getWindow().getDecorView(), TextView.class, picker.getContext().getString(R.string.mSure)).performClick();
        driver.settle();
    }


    /** A picture of side x side pixels where the picker looks for pictures. */
    private static void picture(int side) throws Exception {
        // Fills the bitmap with one colour and writes it as me<side>.png, so pictures of different
        // sizes get different names.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me" + side + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Every id passed must name an EditText. The whole text is replaced, so an empty string clears
     * the field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Matches any view of the type, whatever its text.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, null);
    }

    /**
     * Searches depth-first, starting with the root itself. When text is given, matches are cast to
     * TextView, so type must be a TextView kind. Unlike ChatJobsTest's find, hidden views are not
     * skipped.
     */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

