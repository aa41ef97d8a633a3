/*
 * Robolectric tests that drive the app's real screens through an AppDriver, backed by a Store
 * whose users, likes, views and reports the tests read and change directly. Most tests sign users
 * up through driver calls and place them at coordinates. They then reach the main screen by way of
 * the login screen and answer its location prompt. Each test then taps views and waits on
 * conditions that span both the UI and the store. Each test gets a fresh driver, which is closed
 * after it. Helpers find action-sheet rows, list names and nested views by walking the view tree.
 */
package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.GoodBean;
import com.zennevo.play.commot.bean.HomeTabBus;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.chat.MessageTopActivity;
import com.zennevo.play.ui.activity.home.LookPhotoActivity;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.adapter.GoodAdapter;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.widget.SwipeToLoadView;
import com.zennevo.play.ui.activity.register.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/** Main screen, home cards and filter, a profile, the likes lists, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * A new instance is made for every test method, because JUnit builds the class anew for each
     * one; close() releases it after every test.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void mainScreenStartsUpConnectsAndSwitchesTabs() {
        // Bob serves only as the sender of a like and an IM message later on. His login JSON holds
        // the token used for those calls.
        JSONObject bob = driver.signUp("Bob", 0, "bob@example.com");
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        Store.User ann = driver.backend.store.byId(SugarConst.USER_USERID);
        // Waits until the app has a push id, has reported exactly one start-up and is connected to
        // the IM service; reaching the main screen is enough for all three.
        driver.until(() -> !ann.pushId.isEmpty() && ann.startUps.size() == 1
                && RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);

        // Granting the location prompt at 72.88, 19.07 makes the app report a second start-up that
        // carries this longitude as pox. The app then asks for home cards from there, which the
        // store records as the user's lng.
        answerLocation(main, true, 72.88, 19.07);
        driver.until(() -> ann.startUps.size() == 2);
        assertTrue(ann.startUps.get(1).contains("\"pox\":72.88"));
        driver.until(() -> ann.lng == 72.88); // the cards were asked for from here

        ViewGroup tabs = main.findViewById(R.id.mTabLayout);
        ViewPager pager = main.findViewById(R.id.mViewpager);
        // The tabs are tapped out of order (2, 4, 1, 0), so each check proves that the tapped
        // index, and not a neighbour's, selects the pager page with the same index.
        for (int i : new int[]{2, 4, 1, 0}) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(tabs.getChildAt(i).isSelected());
        }
        // Tab 3 is reached by an event-bus message instead of a tap, and the pager must follow it
        // once the event is handled.
        EventBusUtils.postEvent(new HomeTabBus(3));
        driver.settle();
        assertEquals(3, pager.getCurrentItem());

        // another user's like and message light the messages badge
        TextView badge = main.findViewById(R.id.mMessageNum);
        // isDeleted 0 adds a like rather than removing one. Together with the IM text, this gives
        // two unread items, hence the badge of 2.
        driver.call("user/isLike", bob.getString("token"), new JSONObject().fluentPut("likeUserId", ann.id).fluentPut("isDeleted", 0));
        driver.backend.im.sendAs(driver.backend.store.byToken(bob.getString("token")), String.valueOf(ann.id), "RC:TxtMsg", "{\"content\":\"hi\"}");
        // Switching to tab 0 and back to tab 3 enters the messages tab afresh before its badge is
        // read.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(3).performClick();
        driver.until(() -> "2".contentEquals(badge.getText()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void unauthorizedAnswerLogsOutToLogin() {
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        // Changing the token in the store leaves the app holding one the backend no longer knows,
        // so its next authenticated request is rejected.
        driver.backend.store.byToken(SugarConst.USER_TOKEN).token = "elsewhere";
        answerLocation(main, false, 0, 0); // the home cards are asked for with the old token
        driver.until(() -> driver.current() instanceof LoginActivity);
        // Logging out leaves the saved token as an empty string.
        assertEquals("", SugarConst.USER_TOKEN);
    }

    @Test
    public void homeCardsNearestFirstLikeFromPhotosPassAndProfile() {
        // The user signs in at 72.88, 19.07. Carl is a few hundredths of a degree away and Bob
        // about a degree away, so Carl's card must come first.
        Store.User bob = placed("Bob", 0, 73.86, 18.52), carl = placed("Carl", 0, 72.90, 19.10);
        placed("Eve", 1, 72.88, 19.07); // same sex: not offered
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        answerLocation(main, true, 72.88, 19.07);
        ViewGroup stack = main.findViewById(R.id.h_stack);
        // The stack's last child is drawn on top, and this view is the top card as first dealt.
        View top = stack.getChildAt(stack.getChildCount() - 1);
        driver.until(() -> "Carl".contentEquals(((TextView) top.findViewById(R.id.userName)).getText()));

        top.findViewById(R.id.i_s_bottom).performClick(); // the card's details open the profile
        driver.settle();
        // The profile screen is recognised by the userId extra it was started with. Finishing it
        // returns to the main screen with the same top card.
        assertEquals(String.valueOf(carl.id), driver.current().getIntent().getStringExtra("userId"));
        driver.current().finish();
        top.findViewById(R.id.i_s_img).performClick(); // the picture opens the photos, liked there
        driver.settle();
        Activity photos = driver.current();
        assertTrue(photos instanceof LookPhotoActivity);
        // Liking from the photo screen takes Carl's card off the stack, so the next top card must
        // be Bob's.
        photos.findViewById(R.id.lp_like).performClick();
        driver.settle();
        View next = stack.getChildAt(stack.getChildCount() - 1);
        driver.until(() -> "Bob".contentEquals(((TextView) next.findViewById(R.id.userName)).getText()));
        // Passing on Bob leaves no cards, since Eve shares the user's sex and is never dealt, so
        // the finished state shows.
        main.findViewById(R.id.h_noLike).performClick();
        driver.until(() -> main.findViewById(R.id.h_stateCenterFinish).getVisibility() == View.VISIBLE);

        driver.run(5500); // the swipes go out together
        Store.User ann = driver.backend.store.byId(SugarConst.USER_USERID);
        // Carl must be liked and Bob passed, never the reverse.
        driver.until(() -> ann.likes.containsKey(carl.id) && ann.passes.containsKey(bob.id));
        assertFalse(ann.likes.containsKey(bob.id));
        assertTrue(carl.seenBy.containsKey(ann.id)); // the profile and the photos count as views
    }

    @Test
    public void filterNarrowsTheBrowseList() {
        // Bob is the only user who meets every filter. Dev has education "1" too but lies outside
        // the 50 km radius, Carl lacks it, and Sam, born 1960, is above the chosen ages.
        placed("Bob", 0, 72.90, 19.10).education = "1"; // as filled in on his profile
        placed("Carl", 0, 72.91, 19.11);
        placed("Dev", 0, 73.86, 18.52).education = "1"; // about 120 km away
        // Sam registers with a birth date through the register endpoint directly, so his age is
        // known to the store without any UI.
        JSONObject old = new JSONObject().fluentPut("name", "Sam").fluentPut("sex", 0).fluentPut("loginEmail", "sam@example.com")
                .fluentPut("emailPassWord", "secret123").fluentPut("headPortrait", "h.png").fluentPut("birthdayStr", "1960-01-01");
        driver.call("v13/user/register", null, new JSONObject().fluentPut("user", old));
        MainActivity main = signedIn("Ann", 1, "ann@example.com", true); // the finer filters are for VIP
        ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(1).performClick();
        // The browse tab (index 1) starts unfiltered, with all four men: Bob, Carl, Dev and Sam.
        driver.until(() -> browseNames(main).size() == 4);

        // The phone's position is set before the filter opens, so the distance is measured from
        // 72.88, 19.07.
        driver.locate(72.88, 19.07);
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        main.findViewById(R.id.h_filter).performClick();
        driver.settle();
        Activity filter = driver.current();
        filter.findViewById(R.id.f_phoneAddressBtn).performClick(); // within a distance of my phone
        assertTrue(filter.findViewById(R.id.f_phoneAddressTitle).isSelected());
        View years = filter.findViewById(R.id.fv_yearBar);
        // Dragging the upper thumb from the bar's right edge to its middle lowers the maximum age.
        // The check only bounds that maximum to 32 through 59 rather than fixing it.
        drag(years, years.getWidth() - 1, years.getWidth() / 2f); // the upper age down to about 39
        int high = Integer.parseInt(((TextView) filter.findViewById(R.id.fv_yearMaxTv)).getText().toString());
        assertTrue(high > 31 && high < 60);
        filter.findViewById(R.id.fv_educationLl).performClick();
        driver.settle();
        // The education choices appear in the latest dialog. Item 1 is picked and confirmed, so
        // the filter must show the label at index 1 of the education list.
        Dialog options = ShadowDialog.getLatestDialog();
        RecyclerView list = options.findViewById(R.id.f_list);
        list.getChildAt(1).findViewById(R.id.i_f_text).performClick();
        options.findViewById(R.id.f_sure).performClick();
        assertEquals(SugarConst.getEducationList(filter).get(1), ((TextView) filter.findViewById(R.id.fv_educationTv)).getText().toString());
        filter.findViewById(R.id.f_startSearch).performClick();

        LinkedHashMap<String, Object> query = new LinkedHashMap<>();
        // filter2Map writes the saved filter into the map. The expected values are the untouched
        // lower age 18, the dragged upper age, education "1", location mode 1 with the phone's
        // coordinates, and distance 50.
        SugarConst.filter2Map(query);
        assertEquals(Map.of("ageLow", 18, "ageHigh", high, "education", "1", "location", 1, "pox", 72.88, "poy", 19.07, "dis", 50), query);
        // Only Bob passes every condition.
        driver.until(() -> browseNames(main).equals(List.of("Bob")));
    }

    @Test
    public void profileFollowsGrantsPrivatePhotosAndBlocks() {
        Store.User bob = placed("Bob", 0, 72.90, 19.10);
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        Store.User ann = driver.backend.store.byId(SugarConst.USER_USERID);
        // Opens Bob's profile directly by id from the main screen.
        PersonalActivity.startThis(main, String.valueOf(bob.id));
        driver.settle();
        PersonalActivity profile = (PersonalActivity) driver.current();
        TextView name = profile.findViewById(R.id.name), likes = profile.findViewById(R.id.p_like);
        driver.until(() -> "Bob".contentEquals(name.getText()));

        // The like area toggles: the first tap likes (count 1) and the second unlikes (count 0).
        // Each state is checked both in the store and on screen.
        profile.findViewById(R.id.p_likeRl).performClick();
        driver.until(() -> ann.likes.containsKey(bob.id) && "1".contentEquals(likes.getText()));
        profile.findViewById(R.id.p_likeRl).performClick();
        driver.until(() -> !ann.likes.containsKey(bob.id) && "0".contentEquals(likes.getText()));

        // Granting private-photo access records Bob in the user's grantedTo map and confirms it
        // with a toast.
        menu(profile, profile.getString(R.string.Open_private_permission));
        driver.until(() -> profile.getString(R.string.Open_private_access).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ann.grantedTo.containsKey(bob.id));

        // Blocking needs confirmation through the positive button of the Alert2Dialog.
        menu(profile, profile.getString(R.string.add_blacklist));
        Alert2Dialog ask = (Alert2Dialog) ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        driver.until(() -> profile.getString(R.string.add_to_blacklist).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ann.blacklist.contains(bob.id));
        // After blocking, the reopened menu offers to reclaim private access and no longer offers
        // to block.
        profile.findViewById(R.id.baseRightIv).performClick(); // the menu no longer offers to block
        driver.settle();
        assertTrue(menuItems(profile).contains(profile.getString(R.string.Reclaim_private_permission)));
        assertFalse(menuItems(profile).contains(profile.getString(R.string.add_blacklist)));
        // Asked directly for the user's cards with no coordinates, the backend returns an empty
        // list, so the blocked man is not dealt.
        JSONObject cards = (JSONObject) driver.call("v13/user/getRoundUserList", SugarConst.USER_TOKEN, new JSONObject());
        assertTrue(cards.getJSONArray("userList").isEmpty()); // nor is he among her cards

        profile.finish();
        // Bob counts the user as a viewer once the profile is closed.
        driver.until(() -> bob.seenBy.containsKey(ann.id));
    }

    @Test
    public void reportNeedsAReasonAndAScreenshot() throws Exception {
        Store.User bob = placed("Bob", 0, 72.90, 19.10);
        MainActivity main = signedIn("Ann", 1, "ann@example.com");
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA);
        // The store file under openScreenKey is copied into the phone's Pictures folder as
        // chat.png, which gives the gallery one picture to offer as the screenshot.
        File shot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "chat.png");
        shot.getParentFile().mkdirs();
        Files.write(shot.toPath(), driver.backend.store.files.get(driver.backend.store.openScreenKey));
        PersonalActivity.startThis(main, String.valueOf(bob.id));
        driver.settle();
        Activity profile = driver.current();
        driver.until(() -> "Bob".contentEquals(((TextView) profile.findViewById(R.id.name)).getText()));
        menu(profile, profile.getString(R.string.Report));
        Activity report = driver.current();
        RecyclerView reasons = report.findViewById(R.id.rr_list);
        // Eight reasons are loaded, so position 7 is the last one.
        driver.until(() -> reasons.getAdapter().getItemCount() == 8);
        // Submitting with no reason chosen is refused with a toast.
        report.findViewById(R.id.rr_sure).performClick();
        assertEquals(report.getString(R.string.Reasons_for_reporting), ShadowToast.getTextOfLatestToast());
        reasons.scrollToPosition(7);
        driver.settle();
        reasons.findViewHolderForAdapterPosition(7).itemView.performClick(); // "Other": in her own words
        ((TextView) report.findViewById(R.id.rr_describe)).setText("Asks for money");
        // With a reason chosen but no picture, submitting asks for a photo.
        report.findViewById(R.id.rr_sure).performClick();
        assertEquals(report.getString(R.string.add_report_photos), ShadowToast.getTextOfLatestToast());

        ((RecyclerView) report.findViewById(R.id.photos)).getChildAt(0).findViewById(R.id.image).performClick();
        driver.settle();
        // The photo slot opens an action sheet, and its album item starts the gallery screen.
        menuItemClick(report, report.getString(R.string.Select_photos_from_an_album));
        Activity gallery = driver.current();
        // The gallery's views are not found by id. The first GridView in its window gives the
        // picture, and the last Button in tree order confirms the choice.
        GridView grid = find(gallery.getWindow().getDecorView(), GridView.class).get(0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        List<Button> buttons = find(gallery.getWindow().getDecorView(), Button.class);
        buttons.get(buttons.size() - 1).performClick();
        driver.settle();
        // The photo list grows from one item to two once the picture is added.
        driver.until(() -> ((RecyclerView) report.findViewById(R.id.photos)).getAdapter().getItemCount() == 2);
        report.findViewById(R.id.rr_sure).performClick();
        // Submitting now stores exactly one report.
        driver.until(() -> driver.backend.store.reports.size() == 1);
        Store.Report r = driver.backend.store.reports.get(0);
        assertEquals(bob.id, r.to);
        assertEquals("Asks for money", r.reasons);
        // The screenshot reference's last path segment must be a key in the store's files, which
        // shows the picture was uploaded.
        assertTrue(driver.backend.store.files.containsKey(r.screenshot.substring(r.screenshot.lastIndexOf('/') + 1)));
        driver.until(report::isFinishing);
    }

    @Test
    public void photosShowPrivateOnesLockedUntilAskedAndGranted() {
        Store.User bob = placed("Bob", 0, 72.90, 19.10);
        // The same stored file is listed once as a life photo and once as a private photo.
        String picture = driver.backend.url() + "files/" + driver.backend.store.openScreenKey;
        bob.lifePhotos.add(picture); // as if he had uploaded them
        bob.privatePhotos.add(picture);
        MainActivity main = signedIn("Ann", 1, "ann@example.com", true); // asking needs VIP
        Intent look = new Intent(main, LookPhotoActivity.class).putExtra("userId", String.valueOf(bob.id)).putExtra("name", "Bob");
        Activity photos = driver.start(look);
        ViewPager pager = photos.findViewById(R.id.lp_viewpager);
        // Waits for the pager's adapter to appear before counting its pages.
        driver.until(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        View ask = photos.findViewById(R.id.lp_lookPrivateLook);
        pager.setCurrentItem(2); // the private one
        driver.settle();
        // On the locked private page, the ask button is visible.
        assertEquals(View.VISIBLE, ask.getVisibility());
        ask.performClick();
        driver.until(() -> photos.getString(R.string.Apply_for_private_photos).equals(ShadowToast.getTextOfLatestToast()));
        // The request reaches Bob as an IM message of type app:PPMsg queued for him.
        assertTrue(driver.backend.im.queued(bob).stream().anyMatch(m -> "app:PPMsg".equals(m.getString("objectName"))));

        // Bob approves through the backend with applyStatus 1, where applyId is the asking user's
        // id.
        driver.call("user/seeApply", bob.token, new JSONObject().fluentPut("applyId", SugarConst.USER_USERID).fluentPut("applyStatus", 1));
        photos.finish();
        // A fresh photo screen is opened; with access now granted, the ask button on page 2 must
        // be gone.
        Activity again = driver.start(look);
        ViewPager pager2 = again.findViewById(R.id.lp_viewpager);
        driver.until(() -> pager2.getAdapter() != null);
        pager2.setCurrentItem(2);
        driver.settle();
        assertEquals(View.GONE, again.findViewById(R.id.lp_lookPrivateLook).getVisibility());
    }

    @Test
    public void likesListsShowWhomILikeWhoLikesAndWhoSawMe() {
        Store.User bob = placed("Bob", 0, 72.90, 19.10), carl = placed("Carl", 0, 73.86, 18.52);
        MainActivity main = signedIn("Ann", 1, "ann@example.com", true); // VIP sees these lists in full
        // Bob likes the user and Carl views her profile, both through the backend, so each list
        // has one unread entry.
        driver.call("user/isLike", bob.token, new JSONObject().fluentPut("likeUserId", SugarConst.USER_USERID).fluentPut("isDeleted", 0));
        driver.call("user/addSeeInfo", carl.token, new JSONObject().fluentPut("seeUserId", SugarConst.USER_USERID));
        ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(3).performClick();
        TextView likeMe = main.findViewById(R.id.fc_likeMeUnreadTv), sawMe = main.findViewById(R.id.fc_lookMeUnreadTv);
        driver.until(() -> "1".contentEquals(likeMe.getText()) && "1".contentEquals(sawMe.getText()));

        // The user likes nobody, so her own likes list shows its empty view.
        main.findViewById(R.id.fc_meLikeLl).performClick(); // nobody yet: the empty view
        Activity list = openedList();
        assertEquals(View.VISIBLE, list.findViewById(R.id.mt_noData).getVisibility());
        list.finish();
        main.findViewById(R.id.fc_likeMeLl).performClick();
        assertEquals(List.of("Bob"), names(openedList()));
        // Opening the who-likes-me list clears its unread badge.
        assertEquals(View.GONE, likeMe.getVisibility());
        main.findViewById(R.id.fc_lookMeLl).performClick();
        Activity saw = openedList();
        assertEquals(List.of("Carl"), names(saw));
        RecyclerView rows = ((SwipeToLoadView) saw.findViewById(R.id.swipeToLoad)).getRecyclerView();
        rows.getChildAt(0).performClick(); // a row opens that profile
        driver.settle();
        assertEquals(String.valueOf(carl.id), driver.current().getIntent().getStringExtra("userId"));
    }

    @Test
    public void staleImTokenIsRenewedAndReconnects() {
        JSONObject login = driver.signUp("Ann", 1, "ann@example.com");
        // The stored login carries an IM token the backend does not know, so the app's first
        // connect attempt cannot succeed as it stands.
        driver.signIn(login.fluentPut("ryToken", "from-an-older-install"));
        driver.start(new Intent(driver.app, LoginActivity.class));
        driver.until(() -> RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        // In the store, the IM token now saved maps back to the same user's session token, so a
        // renewed IM token was stored in place of the old one.
        assertEquals(login.getString("token"), driver.backend.store.byRyToken(UserSp.getSingleton().readRyToken()).token);
    }

    /** Signs a new user up, stores the login and opens the app at the login screen, which goes on to the main screen. */
    private MainActivity signedIn(String name, int sex, String email) {
        return signedIn(name, sex, email, false);
    }

    /**
     * For VIP, the flag is set in the store and then a fresh e-mail login (type 3, password
     * secret123) is made, so the login JSON carries it. Storage permissions are granted and the
     * app starts at the login screen. It must end on MainActivity, or the cast fails.
     */
    private MainActivity signedIn(String name, int sex, String email, boolean vip) {
        JSONObject login = driver.signUp(name, sex, email);
        if (vip) { // a paid member signing in
            driver.backend.store.byToken(login.getString("token")).vip = true;
            login = (JSONObject) driver.call("v12/user/login", null, new JSONObject().fluentPut("type", 3)
                    .fluentPut("loginEmail", email).fluentPut("emailPassWord", "secret123"));
        }
        driver.signIn(login);
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.start(new Intent(driver.app, LoginActivity.class));
        driver.settle();
        return (MainActivity) driver.current();
    }

    /** Another user (sex 1 woman, 0 man) who last used the app at lng/lat (0/0: no place known). */
    private Store.User placed(String name, int sex, double lng, double lat) {
        // The e-mail is the lower-cased name at example.com. A non-zero longitude triggers one
        // card request with pox and poy, the same request that records a user's position in the
        // first test.
        String token = driver.signUp(name, sex, name.toLowerCase() + "@example.com").getString("token");
        if (lng != 0) driver.call("v13/user/getRoundUserList", token, new JSONObject().fluentPut("pox", lng).fluentPut("poy", lat));
        return driver.backend.store.byToken(token);
    }

    /** Opens the profile's menu and taps the item with this text. */
    private void menu(Activity profile, String item) {
        // The top bar's right icon opens the action sheet.
        profile.findViewById(R.id.baseRightIv).performClick();
        driver.settle();
        menuItemClick(profile, item);
    }

    /** Taps the item with this text in the action sheet shown. */
    private void menuItemClick(Activity activity, String item) {
        // Only TextView rows are matched, by their text. The first match is tapped and the app
        // settled; no match fails the test.
        ViewGroup rows = sheet(activity).getView().findViewById(R.id.as_selectLl);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && item.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
                driver.settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /**
     * Collects the text of every TextView row of the shown action sheet, in order.
     */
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
        // Fragments are scanned in the manager's order and the last added ActionSheetDialog is
        // used, so the newest sheet is the one read.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheetDialog && f.isAdded()) last = (ActionSheetDialog) f;
        }
        if (last == null) throw new AssertionError("no action sheet shown");
        return last;
    }

    /** The names in the browse tab's first list. */
    private static List<String> browseNames(Activity main) {
        ViewPager pages = main.findViewById(R.id.h_viewPager);
        // Reads the adapter's data list rather than the attached rows, so names scrolled out of
        // view still count.
        RecyclerView rows = ((SwipeToLoadView) pages.getChildAt(0).findViewById(R.id.swipeToLoad)).getRecyclerView();
        List<String> names = new ArrayList<>();
        for (GoodBean.RowsBean row : ((GoodAdapter) rows.getAdapter()).getDataList()) names.add(row.getName());
        return names;
    }

    /** Drags a finger across a view from x to x. */
    private void drag(View view, float from, float to) {
        // All three events share the down time t and a y at the view's vertical middle. The move
        // and the up follow 50 and 100 ms later, both at the target x.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
    }

    /** The likes list screen just opened, once loaded. */
    private Activity openedList() {
        driver.settle();
        Activity list = driver.current();
        // The list screen must be a MessageTopActivity, and the method waits for its refresh to
        // end so that the rows are loaded.
        assertTrue(list instanceof MessageTopActivity);
        driver.until(() -> !((SwipeToLoadView) list.findViewById(R.id.swipeToLoad)).isRefreshing());
        return list;
    }

    private static List<String> names(Activity list) {
        // Unlike browseNames, this reads only rows attached to the RecyclerView, which is enough
        // for these one-row lists.
        RecyclerView rows = ((SwipeToLoadView) list.findViewById(R.id.swipeToLoad)).getRecyclerView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) names.add(((TextView) rows.getChildAt(i).findViewById(R.id.i_mt_name)).getText().toString());
        return names;
    }

    /**
     * Depth-first from the root itself, returning every match in tree order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    /** Answers the location prompt as the user would; a granted one finds the phone at lng/lat. */
    private void answerLocation(Activity main, boolean grant, double lng, double lat) {
        // Uses the activity's last permission request. On a grant, the phone's location is set
        // first so the app can read it as soon as the grant arrives.
        ShadowActivity.PermissionsRequest r = shadowOf(main).getLastRequestedPermission();
        if (grant) {
            driver.locate(lng, lat);
            shadowOf(driver.app).grantPermissions(r.requestedPermissions);
        } else { // denied once: Android would ask again next time
            // Marks the first requested permission as one to explain, as after a single denial.
            shadowOf(driver.app.getPackageManager()).setShouldShowRequestPermissionRationale(r.requestedPermissions[0], true);
        }
        // Delivers the answer with a single result code, then lets the app handle it.
        main.onRequestPermissionsResult(r.requestCode, r.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        driver.settle();
    }
}
