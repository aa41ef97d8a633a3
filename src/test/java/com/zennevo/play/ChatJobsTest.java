/*
 * Drives the chat screens end to end under Robolectric: each test signs users up through an
 * AppDriver, injects messages through driver.backend.im, clicks real views and then checks both
 * what the screens show and what the backend store and message queues hold. The helpers at the
 * bottom walk view trees (texts, find, click), so assertions read visible text rather than view
 * state, and dialogView and sheet fetch the latest shown dialog or action sheet. The tests keep
 * one order: sign up, sign in with the login answer, start MainActivity, then settle or until
 * before reading any view, so that queued work has run first.
 */
package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.chat.PictureSelectorActivityEx;
import com.zennevo.play.ui.activity.chat.ConversationActivity;
import com.zennevo.play.ui.activity.chat.SayHelloActivity;
import com.zennevo.play.ui.dialog.ActionSheetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongExtension;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/** Messages tab, private chat, saying hello to several people. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * A fresh driver for each test, since JUnit builds a new instance of the class for every test
     * method; close below runs after each test, whether it passed or failed.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    /**
     * Two texts from Bob raise the tab badge and Bob's row count to 2. Opening the chat and coming
     * back must clear both. The readUnMessage filter hides Bob's row once it is read and shows it
     * again on a second tap. The long-press menu then deletes the conversation.
     */
    @Test
    public void messagesTabListsConversationsWithUnreadCounts() {
        JSONObject ann = driver.signUp("Ann", 1, "ann@example.com");
        Store.User bob = user(driver.signUp("Bob", 0, "bob@example.com"));
        Activity main = openMessagesTab(ann);
        TextView badge = main.findViewById(R.id.mMessageNum);
        // Messages go in through the backend as Bob, so only Ann's app runs. Their order matters
        // because Bob's row must show the latest text, "are you there?".
        send(bob, ann, "RC:TxtMsg", "{\"content\":\"hi\"}");
        send(bob, ann, "RC:TxtMsg", "{\"content\":\"are you there?\"}");
        // contentEquals is used because getText returns a CharSequence, which may be a Spanned
        // rather than a String.
        driver.until(() -> "2".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);
        ListView list = main.findViewById(R.id.rc_list);
        // row rebinds Bob's entry from the adapter on every call, so each check sees fresh data.
        // Until the entry exists, row returns a blank view whose texts are empty.
        driver.until(() -> texts(row(list, "Bob")).containsAll(List.of("are you there?", "2")));
        row(list, "Bob").performClick();
        driver.until(() -> driver.current() instanceof ConversationActivity);
        Activity chat = driver.current();
        driver.until(() -> texts(chat.findViewById(R.id.rc_list)).containsAll(List.of("hi", "are you there?")));
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.baseTitle)).getText().toString());
        driver.back();
        // The badge is hidden with INVISIBLE, not GONE, and Bob's row loses its count of 2 once
        // the chat has been read.
        assertEquals(View.INVISIBLE, badge.getVisibility());
        assertFalse(texts(row(list, "Bob")).contains("2"));
        main.findViewById(R.id.readUnMessage).performClick(); // only unread conversations
        // With the filter on and nothing unread, row finds no Bob and returns the blank view, so
        // texts is empty.
        assertTrue(texts(row(list, "Bob")).isEmpty());
        main.findViewById(R.id.readUnMessage).performClick();
        assertTrue(texts(row(list, "Bob")).contains("are you there?"));

        // The long press opens an AlertDialog list; ShadowAlertDialog hands back the latest one so
        // that an item can be clicked by position.
        row(list, "Bob").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // delete conversation
        // Settling lets the deletion reach the list before row looks again.
        driver.settle();
        assertTrue(texts(row(list, "Bob")).isEmpty());
    }

    /**
     * Ann may send three greetings a week. With two people offered, she deselects Carl and sends
     * one greeting to Bob. Once the week's count is used up, a second send is refused and no new
     * message is queued.
     */
    @Test
    public void sayHelloSendsOneGreetingToEveryoneChosen() {
        JSONObject ann = driver.signUp("Ann", 1, "ann@example.com");
        // Bob and Carl share the second sign-up argument 0, and Dora shares Ann's 1. The list is
        // expected to hold exactly two rows, Bob and Carl, so Dora is not offered.
        Store.User bob = user(driver.signUp("Bob", 0, "bob@example.com")), carl = user(driver.signUp("Carl", 0, "carl@example.com"));
        user(driver.signUp("Dora", 1, "dora@example.com"));
        Activity main = openMessagesTab(ann);
        main.findViewById(R.id.sayHello).performClick();
        driver.until(() -> driver.current() instanceof SayHelloActivity);
        Activity hello = driver.current();
        RecyclerView list = hello.findViewById(R.id.sh_list);
        // settle comes before until so the list's data request has run. The count of 2 also shows
        // in select_num as 2, so every row starts out selected.
        driver.settle();
        driver.until(() -> list.getChildCount() == 2);
        assertEquals(hello.getString(R.string.select_num, "2"), text(hello, R.id.sh_selectNum));
        // Rest_of_the_week takes the number left and the total: 3 of 3 before any greeting this
        // week.
        assertEquals(hello.getString(R.string.Rest_of_the_week, "3", "3"), text(hello, R.id.sh_restOfTheWeek));
        // The greeting shown now is the text later expected inside Bob's queued message.
        String greeting = text(hello, R.id.sh_sayMessage);
        assertFalse(greeting.isEmpty());

        // No row order is assumed; whichever child shows Carl is used.
        View carlRow = texts(list.getChildAt(0)).contains("Carl") ? list.getChildAt(0) : list.getChildAt(1);
        carlRow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)); // a tap: not Carl
        // A DOWN followed by an UP at the same point makes a tap, and the selected count then
        // falls from 2 to 1.
        carlRow.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        driver.settle();
        assertEquals(hello.getString(R.string.select_num, "1"), text(hello, R.id.sh_selectNum));
        hello.findViewById(R.id.sh_send).performClick();
        driver.settle();
        assertEquals(hello.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        assertTrue(hello.isFinishing());
        // queued(bob) is Bob's backend queue, which must hold exactly one message. Its content
        // field is itself JSON, with the greeting under content.
        List<JSONObject> got = driver.backend.im.queued(bob);
        assertEquals(1, got.size());
        assertEquals(greeting, JSON.parseObject(got.get(0).getString("content")).getString("content"));
        assertTrue(driver.backend.im.queued(carl).isEmpty());

        user(ann).greetings.addAll(List.of(System.currentTimeMillis(), System.currentTimeMillis())); // the week's three used
        driver.run(1000); // the entry takes one tap a second
        main.findViewById(R.id.sayHello).performClick();
        // The first SayHelloActivity has finished, so the wait is for a new instance; checking the
        // class alone could still match the old one.
        driver.until(() -> driver.current() != hello && driver.current() instanceof SayHelloActivity);
        Activity again = driver.current();
        // One greeting sent above plus the two timestamps added makes three used of three, so the
        // label reads 0 of 3.
        driver.until(() -> text(again, R.id.sh_restOfTheWeek).equals(again.getString(R.string.Rest_of_the_week, "0", "3")));
        again.findViewById(R.id.sh_send).performClick();
        driver.settle();
        // send_finish appears instead of send_success, and Bob's queue still holds only the first
        // greeting.
        assertEquals(again.getString(R.string.send_finish), ShadowToast.getTextOfLatestToast());
        assertEquals(1, driver.backend.im.queued(bob).size());
    }


    /**
     * As a VIP, Ann agrees to the chat rules, which are recorded in her chatRel on the backend.
     * She then sends Bob a text, a picked photo and her location. A second private chat opens on
     * top without finishing the first.
     */
    @Test
    public void vipAgreesToChatRulesThenSendsTextImageAndPlace() throws Exception {
        Store.User bob = user(driver.signUp("Bob", 0, "bob@example.com"));
        Activity chat = openChat(vipLogin("Ann"), bob);
        // agree, run inside openChat, must already have put Bob's id into Ann's chatRel.
        assertTrue(driver.backend.store.byId(UserSp.getSingleton().readUserId()).chatRel.contains(bob.id));

        RongExtension bar = chat.findViewById(R.id.rc_extension);
        bar.getInputEditText().setText("hello Bob");
        chat.findViewById(R.id.rc_send_toggle).performClick();
        // kinds reads the objectName of Bob's queued messages, so each send is checked by its
        // type: RC:TxtMsg, RC:ImgMsg, then RC:LBSMsg.
        driver.until(() -> kinds(bob).contains("RC:TxtMsg"));
        driver.until(() -> texts(chat.findViewById(R.id.rc_list)).contains("hello Bob")); // the list lays out its new row on the next frame

        // The permissions are granted up front so the permission checks in the photo picker and
        // the location plugin pass.
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A 64 by 64 PNG in the public Pictures folder gives the picker a photo to list.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        photo.getParentFile().mkdirs();
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        chat.findViewById(R.id.rc_photo_toggle).performClick();
        driver.until(() -> driver.current() instanceof PictureSelectorActivityEx);
        // The picker is reached by child position: the root's second child holds the grid, and the
        // grid's second cell is the photo.
        ViewGroup picker = (ViewGroup) ((ViewGroup) driver.current().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) picker.getChildAt(1)).getChildAt(1).performClick(); // the photo, after the camera cell
        // click finds the visible "Send (1)" text and climbs to the nearest ancestor that has a
        // click listener.
        click(picker, "Send (1)");
        driver.until(() -> kinds(bob).contains("RC:ImgMsg"));

        // A GPS fix stamped with the current time is fed in, and the provider is enabled, before
        // the plugin asks for a location.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.3);
        here.setLongitude(114.2);
        here.setTime(System.currentTimeMillis());
        ShadowLocationManager gps = shadowOf((LocationManager) driver.app.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        gps.simulateLocation(here);
        // The plugin toggle opens the extension panel, where click looks for the "Location" label.
        chat.findViewById(R.id.rc_plugin_toggle).performClick();
        click(bar, "Location");
        driver.until(() -> kinds(bob).contains("RC:LBSMsg"));

        Store.User carl = user(driver.signUp("Carl", 0, "carl@example.com"));
        // No agree step is run for Carl, so this chat must open directly as a new
        // ConversationActivity.
        SugarConst.startPrivateChat(String.valueOf(carl.id), carl.name);
        driver.until(() -> driver.current() != chat && driver.current() instanceof ConversationActivity);
        assertFalse(chat.isFinishing()); // a chat with someone else leaves Bob's open
    }

    /**
     * Bob sends three of the app's own message kinds. The look and private-photo kinds render, and
     * Ann approves the photo request. She then deletes her automatic reply through multi-select
     * and renames Bob through the note dialog on the title.
     */
    @Test
    public void ownKindsShowAndPrivatePhotoRequestIsAnsweredThenDeletedAndPartnerRenamed() {
        Store.User bob = user(driver.signUp("Bob", 0, "bob@example.com"));
        Activity chat = openChat(vipLogin("Ann"), bob);
        String me = UserSp.getSingleton().readUserId();
        JSONObject ann = new JSONObject();
        ann.put("userId", me);
        // LookMsg's content is JSON held in a string: after two parses it gives {"en":"Bob is new
        // here"}, and the row shows the text under en.
        send(bob, ann, "app:LookMsg", "{\"content\":\"{\\\"en\\\":\\\"Bob is new here\\\"}\",\"userId\":\"" + bob.id + "\"}");
        send(bob, ann, "app:PPMsg", "{\"type\":0}");
        // WebPayMsg goes out with an empty body; no text from it is checked.
        send(bob, ann, "app:WebPayMsg", "{}");
        ListView list = chat.findViewById(R.id.rc_list);
        driver.until(() -> texts(list).containsAll(List.of("Bob is new here", chat.getString(R.string.Can_I_see_your_private_photo))));

        // findViewById on the list returns the first i_pp_ok among the rows laid out now, which is
        // the private-photo row's button.
        list.findViewById(R.id.i_pp_ok).performClick();
        driver.until(() -> texts(list).contains(chat.getString(R.string.approved)));
        // Approval is checked on both sides: Bob's id goes into Ann's grantedTo on the backend,
        // and an RC:TxtMsg is queued for Bob.
        assertTrue(driver.backend.store.byId(me).grantedTo.containsKey(bob.id));
        assertTrue(kinds(bob).contains("RC:TxtMsg")); // "I agree" goes back to Bob

        // This is the row count before deleting; deleting one message must lower it by exactly
        // one.
        int rows = list.getAdapter().getCount();
        // find locates the visible I_agree text, the reply sent on approval.
        find(list, chat.getString(R.string.I_agree)).performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // More: multi-select with this message checked
        // The multi-select action bar is the second child of the parent that holds rc_extension,
        // and its first child is the delete action.
        ViewGroup actions = (ViewGroup) ((ViewGroup) chat.findViewById(R.id.rc_extension).getParent()).getChildAt(1);
        actions.getChildAt(0).performClick(); // DeleteClickActions
        driver.settle();
        assertEquals(rows - 1, list.getAdapter().getCount());
        assertFalse(texts(list).contains(chat.getString(R.string.I_agree)));

        // Clicking the title opens the note dialog. dialogView is read again at each step because
        // it returns the latest showing dialog's decor view.
        chat.findViewById(R.id.baseTitle).performClick();
        ((TextView) dialogView().findViewById(R.id.n_editNote)).setText("Bobby");
        dialogView().findViewById(R.id.n_note).performClick();
        driver.settle();
        // The note replaces the title and is saved on the backend in Ann's notes under Bob's id.
        assertEquals("Bobby", text(chat, R.id.baseTitle));
        assertEquals("Bobby", driver.backend.store.byId(me).notes.get(bob.id));
    }

    /**
     * Without a certificate a chat is refused with no_auth. With one, each chat unlock uses one of
     * three daily unlocks kept in SharedPreferences. With none left, the upgrade dialog appears,
     * and cancelling opens no chat.
     */
    @Test
    public void chatNeedsCertificationAndCertifiedUsersUnlockThreeChatsADay() {
        JSONObject login = driver.signUp("Ann", 1, "ann@example.com");
        Store.User bob = user(driver.signUp("Bob", 0, "bob@example.com")), carl = user(driver.signUp("Carl", 0, "carl@example.com"));
        // Ann signs in with her first sign-up answer, taken before any certificate was on record.
        driver.signIn(login);
        Activity main = driver.start(new Intent(driver.app, MainActivity.class));
        driver.settle();
        SugarConst.startPrivateChat(String.valueOf(bob.id), "Bob");
        driver.settle();
        // dialogView reads the dialog that startPrivateChat raised, and its texts must include
        // no_auth.
        assertTrue(texts(dialogView()).contains(main.getString(R.string.no_auth)));
        click(dialogView(), main.getString(R.string.consider));

        user(login).certs.put(0, new JSONObject()); // certified: may unlock three chats a day
        // A fresh login is needed so that the answer the app signs in with carries the new
        // certificate; the sign-up answer has none.
        driver.signIn(login(login));
        SugarConst.startPrivateChat(String.valueOf(bob.id), "Bob");
        driver.settle();
        // unlock_account_count2 shows the number of unlocks left: 3 on a day when none were used.
        assertTrue(texts(dialogView()).contains(main.getString(R.string.unlock_account_count2, "3")));
        click(dialogView(), main.getString(R.string.immediately_chat));
        Activity chat = agree();
        // One unlock is used, so the count stored under "chatUserCount" plus Ann's user id goes
        // from 3 to 2.
        assertEquals(2, SP.getInt(driver.app, "chatUserCount" + login.getString("userId"), 0));
        ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText().setText("hi Bob");
        chat.findViewById(R.id.rc_send_toggle).performClick(); // an unlocked chat stays open
        driver.until(() -> kinds(bob).contains("RC:TxtMsg"));
        driver.back();

        SP.putInt(driver.app, "chatUserCount" + login.getString("userId"), 0); // all used up today
        SugarConst.startPrivateChat(String.valueOf(carl.id), "Carl");
        driver.settle();
        // With 0 left, the dialog changes to unlock_account_count3 and offers immediately_upgrade.
        assertTrue(texts(dialogView()).contains(main.getString(R.string.unlock_account_count3)));
        assertTrue(texts(dialogView()).contains(main.getString(R.string.immediately_upgrade)));
        click(dialogView(), main.getString(R.string.mCancel));
        driver.settle();
        // Cancelling leaves no chat open, and Carl receives nothing.
        assertFalse(driver.current() instanceof ConversationActivity);
        assertTrue(kinds(carl).isEmpty());
    }

    /**
     * While Bob has Ann blocked, her send raises an alert and nothing is queued. Ann then blocks
     * Bob from the title bar's right menu. After that the backend refuses Bob's messages, and the
     * menu no longer offers add_blacklist.
     */
    @Test
    public void blockedSenderIsWarnedAndBlockingFromTheChatMenuStopsThePartner() {
        Store.User bob = user(driver.signUp("Bob", 0, "bob@example.com"));
        Activity chat = openChat(vipLogin("Ann"), bob);
        Store.User ann = driver.backend.store.byId(UserSp.getSingleton().readUserId());
        // Bob blocks Ann directly in the backend store, after the chat is already open.
        bob.blacklist.add(ann.id);
        ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText().setText("still there?");
        chat.findViewById(R.id.rc_send_toggle).performClick();
        // getLatestAlertDialog may be null until the send's answer arrives, so the wait checks for
        // null as well as for showing.
        driver.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(kinds(bob).isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        chat.findViewById(R.id.baseRightIv).performClick();
        driver.settle();
        // sheet needs a FragmentActivity because getSupportFragmentManager belongs to it.
        click(sheet((FragmentActivity) chat), chat.getString(R.string.add_blacklist));
        driver.settle();
        // btn_pos confirms in the dialog that follows the sheet item.
        dialogView().findViewById(R.id.btn_pos).performClick();
        driver.settle();
        assertTrue(ann.blacklist.contains(bob.id));
        // sendAs is expected to throw a RuntimeException whose message names the blacklist. The
        // AssertionError thrown when it does not is an Error, so the catch below cannot swallow
        // it.
        try {
            send(bob, JSON.parseObject("{\"userId\":\"" + ann.id + "\"}"), "RC:TxtMsg", "{\"content\":\"hey\"}");
            throw new AssertionError("a blocked user's message went through");
        } catch (RuntimeException refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("blacklist"));
        }
        chat.findViewById(R.id.baseRightIv).performClick();
        driver.settle();
        // The menu is opened again and must now lack add_blacklist.
        assertFalse(texts(sheet((FragmentActivity) chat)).contains(chat.getString(R.string.add_blacklist)));
    }

    // ---------------------------------------------------------------- helpers

    private Store.User user(JSONObject login) {
        // Maps a sign-up or login answer to the backend's stored user through its userId field.
        return driver.backend.store.byId(login.getString("userId"));
    }

    /** The conversation row (bound by the list's adapter) whose title is name; an empty view when none. */
    private static View row(ListView list, String name) {
        // The loop starts after the headers, since the adapter of a ListView with headers counts
        // them among its items. getView with no recycled view binds a fresh row, so the result
        // follows the adapter's data even for rows that are off screen.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(name)) return v;
        }
        // A blank view instead of null lets callers pass the result to texts and get an empty
        // list.
        return new View(list.getContext());
    }

    private void send(Store.User from, JSONObject to, String kind, String content) {
        // Only the userId of to is read, so a hand-made object holding just userId also works, as
        // the blacklist test does.
        driver.backend.im.sendAs(from, to.getString("userId"), kind, content);
    }

    /** A VIP user's login answer (the server's, after the purchase is on record). */
    private JSONObject vipLogin(String name) {
        // The vip flag is set on the backend user before logging in again.
        JSONObject signUp = driver.signUp(name, 1, name.toLowerCase() + "@example.com");
        user(signUp).vip = true;
        return login(signUp);
    }

    /** A fresh email login answer of a user. */
    private JSONObject login(JSONObject signUp) {
        JSONObject body = new JSONObject();
        // This is an email login; the password sent must match the one the account was made with.
        body.put("type", 3);
        body.put("loginEmail", user(signUp).email);
        body.put("emailPassWord", "secret123");
        return (JSONObject) driver.call("v12/user/login", null, body);
    }

    private static View sheet(FragmentActivity activity) {
        // Only a visible ActionSheetDialog counts, so a sheet the fragment manager still holds
        // after it was dismissed is skipped.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheetDialog && f.isVisible()) return f.getView();
        }
        throw new AssertionError("no action sheet shown");
    }

    /** Signs in, opens the main screen and a private chat as a profile's chat button does; agrees to the chat rules. */
    private Activity openChat(JSONObject login, Store.User with) {
        // Signs in before starting MainActivity; startPrivateChat then raises the rules dialog
        // that agree works through.
        driver.signIn(login);
        driver.start(new Intent(driver.app, MainActivity.class));
        driver.settle();
        SugarConst.startPrivateChat(String.valueOf(with.id), with.name);
        driver.settle();
        return agree();
    }

    /** Ticks the five chat rules of ChatAuthDialog and agrees; returns the chat that opens. */
    private Activity agree() {
        // Precondition: the rules dialog is the latest showing dialog; otherwise dialogView
        // returns null.
        View rules = dialogView();
        for (int id : new int[]{R.id.ca_respectSelectBtn, R.id.ca_socialSelectBtn, R.id.ca_loveSelectBtn, R.id.ca_attentionSelectBtn, R.id.ca_guardSelectBtn}) {
            rules.findViewById(id).performClick();
        }
        rules.findViewById(R.id.ca_ok).performClick();
        // The extra settle after the activity appears lets its views fill before the caller uses
        // them.
        driver.until(() -> driver.current() instanceof ConversationActivity);
        driver.settle();
        return driver.current();
    }

    private List<String> kinds(Store.User u) {
        // Lists the objectName of each message queued for u, in queue order; an empty list means
        // nothing was sent to u.
        List<String> out = new ArrayList<>();
        for (JSONObject m : driver.backend.im.queued(u)) out.add(m.getString("objectName"));
        return out;
    }

    /** Signs in (the login answer as the server gives it now) and opens the main screen's messages tab. */
    private Activity openMessagesTab(JSONObject login) {
        driver.signIn(login);
        Activity main = driver.start(new Intent(driver.app, MainActivity.class));
        // Index 3 of mTabLayout's children is the messages tab that this class drives.
        driver.settle();
        ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(3).performClick();
        driver.settle();
        return main;
    }

    private static String text(Activity a, int id) {
        // Assumes id names a TextView in a; the text is turned into a String so that equals can
        // compare it.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts shown in a view tree. */
    static List<String> texts(View v) {
        // Walks depth-first, parents before children. Visibility is checked only on each TextView
        // itself, and a ViewGroup is walked even when hidden, so a visible TextView inside a
        // hidden group is still listed. EditText is a TextView, so typed text is included.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Clicks the visible view showing text in the tree (or the item holding it). */
    static void click(View root, String text) {
        // find skips hidden subtrees and matches only the whole text exactly.
        View v = find(root, text);
        // The message lists what texts sees, to show what was on screen instead.
        if (v == null) throw new AssertionError("no " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The loop climbs from the matched label to the nearest ancestor with an OnClickListener.
        // If no ancestor has one, it stops at the root, whose parent is not a View, and clicks the
        // root.
        v.performClick();
    }

    private static View find(View v, String text) {
        // A hidden view prunes its whole subtree, unlike in texts, and the first match in
        // depth-first order wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View dialogView() {
        // Returns null when no dialog has been shown yet or the latest one is hidden; callers that
        // chain findViewById need a dialog showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }
}
