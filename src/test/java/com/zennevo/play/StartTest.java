/*
 * Drives the app's start-up and login screens under Robolectric through an AppDriver that launches
 * activities, moves the main looper on (run, settle, until) and records the screens opened in
 * `screens`. Each test gets its own driver from the field initializer, and the @After hook closes
 * it. The tests cover the splash countdown into the login screen, going on at once with no opening
 * image or on a skip tap, switching language through an action sheet, the agreement tick in front
 * of phone login, and a stored token sending login straight to the main screen.
 */
package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.SplashActivity;
import com.zennevo.play.ui.activity.register.LoginActivity;
import com.zennevo.play.ui.activity.register.PhoneLoginActivity;
import com.zennevo.play.ui.dialog.ActionSheetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start (opening image, countdown) and the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit 4 builds a new test instance per test method, so each test starts with its own driver
     * and backend store.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void splashShowsOpeningImageCountsDownAndOpensLogin() {
        Activity splash = driver.launch();
        assertTrue(splash instanceof SplashActivity);
        TextView skip = splash.findViewById(R.id.s_skip);
        // The skip label is checked only after it turns visible, which waits on the app's start-up
        // work rather than on a fixed delay.
        driver.until(() -> skip.getVisibility() == View.VISIBLE);
        // The label has to end in a digit, which is the countdown number.
        assertTrue(skip.getText().toString().matches(".*\\d"));
        assertFalse(SP.getString(splash, "sysTime", "").isEmpty());
        // 3.5 s of app clock carries the countdown past its end; by then the splash must have
        // finished and put the login screen on top.
        driver.run(3500);
        assertTrue(driver.current() instanceof LoginActivity);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGoesStraightOnWithoutOpeningImage() {
        // Clearing the opening-screen key leaves the backend with no image to offer, so the splash
        // goes to login without a countdown.
        driver.backend.store.openScreenKey = null;
        driver.launch();
        driver.settle();
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void tapOnSkipOpensLoginAtOnce() {
        Activity splash = driver.launch();
        TextView skip = splash.findViewById(R.id.s_skip);
        driver.until(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        driver.settle();
        assertTrue(driver.current() instanceof LoginActivity);
    }

    @Test
    public void loginLanguageRelabelsAndTickGatesPhoneLogin() {
        Activity login = driver.start(new Intent(driver.app, LoginActivity.class));
        driver.settle();
        TextView agreement = login.findViewById(R.id.l_agreement);
        String english = agreement.getText().toString();

        // The language label opens an ActionSheetDialog, and its rows are reached through
        // `dialogRows`.
        login.findViewById(R.id.l_languageSpinner).performClick();
        driver.settle();
        ViewGroup rows = dialogRows((FragmentActivity) login);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The row is matched by its text, so the order of the languages in the sheet does not
            // matter.
            if (row instanceof TextView && "简体中文".contentEquals(((TextView) row).getText())) row.performClick();
        }
        driver.settle();
        assertEquals("简体中文", SysSp.readLanguage());
        // The agreement text is compared with the English text captured before the switch, so it
        // must have changed language.
        assertNotEquals(english, agreement.getText().toString());
        assertEquals("手机号登录", ((TextView) login.findViewById(R.id.l_phone)).getText().toString());
        assertEquals("简体中文", ((TextView) login.findViewById(R.id.l_languageSpinner)).getText().toString());

        // This first tick and phone tap must leave the login screen on top with the agreement
        // prompt as the latest toast.
        login.findViewById(R.id.l_agreementCheck).performClick();
        login.findViewById(R.id.l_phone).performClick();
        driver.settle();
        assertEquals(login.getString(R.string.please_agree_agreement), ShadowToast.getTextOfLatestToast());
        assertTrue(driver.current() == login);

        driver.run(1000); // the buttons take one tap a second
        login.findViewById(R.id.l_agreementCheck).performClick();
        login.findViewById(R.id.l_phone).performClick();
        driver.settle();
        // The list of opened screens becomes the failure message, which shows where the tap led
        // instead.
        assertTrue(driver.screens.toString(), driver.current() instanceof PhoneLoginActivity);
    }

    @Test
    public void storedTokenGoesStraightToMainScreen() {
        // Signing up and signing in stores a token before the login screen starts.
        driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        Activity login = driver.start(new Intent(driver.app, LoginActivity.class));
        driver.settle();
        // With a stored token, login finishes itself and a MainActivity is among the screens
        // opened.
        assertTrue(login.isFinishing());
        assertTrue(driver.screens.stream().anyMatch(a -> a instanceof MainActivity));
    }

    /**
     * Looks through the activity's fragments for the ActionSheetDialog and returns its row
     * container; the test fails if no sheet is shown.
     */
    private static ViewGroup dialogRows(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheetDialog) return f.getView().findViewById(R.id.as_selectLl);
        }
        throw new AssertionError("no action sheet shown");
    }
}
