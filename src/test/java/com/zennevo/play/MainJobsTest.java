package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.HomeTabBus;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.home.LookPhotoActivity;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.activity.register.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** J6 main screen, J7 home cards and filter, J8 a profile, J9 the likes lists, J26 session expiry. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void mainScreenStartsUpConnectsAndSwitchesTabs() {
        JSONObject bob = driver.signUp("Bob", 0, "bob@example.com");
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        Store.User ann = driver.backend.store.byId(SugarConst.USER_USERID);
        driver.until(() -> !ann.pushId.isEmpty());
        assertEquals(1, ann.startUps.size());
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED, RongIM.getInstance().getCurrentConnectionStatus());

        answerLocation(main, true, 72.88, 19.07);
        driver.until(() -> ann.startUps.size() == 2);
        assertTrue(ann.startUps.get(1).contains("\"pox\":72.88"));
        driver.until(() -> ann.lng == 72.88); // the cards were asked for from here

        ViewGroup tabs = main.findViewById(R.id.mTabLayout);
        ViewPager pager = main.findViewById(R.id.mViewpager);
        for (int i : new int[]{2, 4, 1, 0}) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabs.getChildAt(i).isSelected());
        }
        EventBusUtils.postEvent(new HomeTabBus(3));
        driver.settle();
        assertEquals(3, pager.getCurrentItem());

        // another user's like and message light the messages badge
        TextView badge = main.findViewById(R.id.mMessageNum);
        driver.call("user/isLike", bob.getString("token"), new JSONObject().fluentPut("likeUserId", ann.id).fluentPut("isDeleted", 0));
        driver.backend.im.sendAs(driver.backend.store.byToken(bob.getString("token")), String.valueOf(ann.id), "RC:TxtMsg", "{\"content\":\"hi\"}");
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(3).performClick();
        driver.until(() -> "2".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void unauthorizedAnswerLogsOutToLogin() {
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        driver.backend.store.byToken(SugarConst.USER_TOKEN).token = "elsewhere";
        answerLocation(main, false, 0, 0); // the home cards are asked for with the old token
        driver.until(() -> driver.current() instanceof LoginActivity);
        assertEquals("", SugarConst.USER_TOKEN);
    }

    @Test
    public void homeCardsNearestFirstLikeFromPhotosPassAndProfile() {
        Store.User bob = placed("Bob", 0, 73.86, 18.52), carl = placed("Carl", 0, 72.90, 19.10);
        placed("Eve", 1, 72.88, 19.07); // same sex: not offered
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        answerLocation(main, true, 72.88, 19.07);
        ViewGroup stack = main.findViewById(R.id.h_stack);
        View top = stack.getChildAt(stack.getChildCount() - 1);
        driver.until(() -> "Carl".contentEquals(((TextView) top.findViewById(R.id.userName)).getText()));

        top.findViewById(R.id.i_s_bottom).performClick(); // the card's details open the profile
        driver.settle();
        assertEquals(String.valueOf(carl.id), driver.current().getIntent().getStringExtra("userId"));
        driver.current().finish();
        top.findViewById(R.id.i_s_img).performClick(); // the picture opens the photos, liked there
        driver.settle();
        Activity photos = driver.current();
        assertTrue(photos instanceof LookPhotoActivity);
        photos.findViewById(R.id.lp_like).performClick();
        returnResult(main, photos);
        View next = stack.getChildAt(stack.getChildCount() - 1);
        driver.until(() -> "Bob".contentEquals(((TextView) next.findViewById(R.id.userName)).getText()));
        main.findViewById(R.id.h_noLike).performClick();
        driver.until(() -> main.findViewById(R.id.h_stateCenterFinish).getVisibility() == View.VISIBLE);

        driver.run(5500); // the swipes go out together
        Store.User ann = driver.backend.store.byId(SugarConst.USER_USERID);
        driver.until(() -> ann.likes.containsKey(carl.id) && ann.passes.containsKey(bob.id));
        assertFalse(ann.likes.containsKey(bob.id));
        assertTrue(carl.seenBy.containsKey(ann.id)); // the profile and the photos count as views
    }

    @Test
    public void profileFollowsGrantsPrivatePhotosAndBlocks() {
        Store.User bob = placed("Bob", 0, 72.90, 19.10);
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        Store.User ann = driver.backend.store.byId(SugarConst.USER_USERID);
        PersonalActivity.startThis(main, String.valueOf(bob.id));
        driver.settle();
        PersonalActivity profile = (PersonalActivity) driver.current();
        TextView name = profile.findViewById(R.id.name), likes = profile.findViewById(R.id.p_like);
        driver.until(() -> "Bob".contentEquals(name.getText()));

        profile.findViewById(R.id.p_likeRl).performClick();
        driver.until(() -> ann.likes.containsKey(bob.id) && "1".contentEquals(likes.getText()));
        profile.findViewById(R.id.p_likeRl).performClick();
        driver.until(() -> !ann.likes.containsKey(bob.id) && "0".contentEquals(likes.getText()));

        menu(profile, profile.getString(R.string.Open_private_permission));
        driver.until(() -> ann.grantedTo.containsKey(bob.id));
        assertEquals(profile.getString(R.string.Open_private_access), ShadowToast.getTextOfLatestToast());

        menu(profile, profile.getString(R.string.add_blacklist));
        Alert2Dialog ask = (Alert2Dialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        driver.until(() -> ann.blacklist.contains(bob.id));
        assertEquals(profile.getString(R.string.add_to_blacklist), ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.baseRightIv).performClick(); // the menu no longer offers to block
        driver.settle();
        assertTrue(menuItems(profile).contains(profile.getString(R.string.Reclaim_private_permission)));
        assertFalse(menuItems(profile).contains(profile.getString(R.string.add_blacklist)));
        JSONObject cards = (JSONObject) driver.call("v13/user/getRoundUserList", SugarConst.USER_TOKEN, new JSONObject());
        assertTrue(cards.getJSONArray("userList").isEmpty()); // nor is he among her cards

        profile.finish();
        driver.settle();
        assertTrue(bob.seenBy.containsKey(ann.id));
    }

    /** Signs a new user up, stores the login and opens the app at the login screen, which goes on to the main screen. */
    private MainActivity signedIn(String name, int sex, String email) {
        driver.signIn(driver.signUp(name, sex, email));
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.start(new Intent(driver.app, LoginActivity.class));
        driver.settle();
        return (MainActivity) driver.current();
    }

    /** Another user (sex 1 woman, 0 man) who last used the app at lng/lat (0/0: no place known). */
    private Store.User placed(String name, int sex, double lng, double lat) {
        String token = driver.signUp(name, sex, name.toLowerCase() + "@example.com").getString("token");
        if (lng != 0) driver.call("v13/user/getRoundUserList", token, new JSONObject().fluentPut("pox", lng).fluentPut("poy", lat));
        return driver.backend.store.byToken(token);
    }

    /** Opens the profile's menu and taps the item with this text. */
    private void menu(Activity profile, String item) {
        profile.findViewById(R.id.baseRightIv).performClick();
        driver.settle();
        ViewGroup rows = sheet(profile).getView().findViewById(R.id.as_selectLl);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && item.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
                driver.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private List<String> menuItems(Activity profile) {
        ViewGroup rows = sheet(profile).getView().findViewById(R.id.as_selectLl);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView) items.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return items;
    }

    private static ActionSheetDialog sheet(Activity activity) {
        ActionSheetDialog last = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheetDialog && f.isAdded()) last = (ActionSheetDialog) f;
        }
        if (last == null) throw new AssertionError("no action sheet shown");
        return last;
    }

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    private void returnResult(Activity caller, Activity finished) {
        driver.settle();
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        driver.settle();
    }

    /** Answers the location prompt as the user would; a granted one finds the phone at lng/lat. */
    private void answerLocation(Activity main, boolean grant, double lng, double lat) {
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        if (grant) {
            LocationManager lm = (LocationManager) driver.app.getSystemService(Context.LOCATION_SERVICE);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location l = new Location(LocationManager.GPS_PROVIDER);
            l.setLongitude(lng);
            l.setLatitude(lat);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
            shadowOf(driver.app).grantPermissions(r.requestedPermissions);
        } else { // denied once: Android would ask again next time
            shadowOf(driver.app.getPackageManager()).setShouldShowRequestPermissionRationale(r.requestedPermissions[0], true);
        }
        main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        driver.settle();
    }
}
