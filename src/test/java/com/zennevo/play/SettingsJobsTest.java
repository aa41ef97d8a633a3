/*
 * Runs whole user journeys: settings, blacklist, email binding, account closing, the server switch
 * and push notifications. They go through AppDriver against an in-process Backend. Each test
 * creates users on the backend, signs one in, opens screens and clicks views. It then waits with
 * settle or with until before asserting on both the screens and the backend's Store records. Store
 * fields are read live, so until can poll them while background work finishes. The helpers at the
 * end open Main and Settings through the UI, capture the newest notification, build request bodies
 * and read view text.
 */
package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.NullActivity;
import com.zennevo.play.ui.activity.SplashActivity;
import com.zennevo.play.ui.activity.chat.ConversationActivity;
import com.zennevo.play.ui.activity.chat.MessageTopActivity;
import com.zennevo.play.ui.activity.dome.InternalActivity;
import com.zennevo.play.ui.activity.register.LoginActivity;
import com.zennevo.play.ui.activity.setting.AboutActivity;
import com.zennevo.play.ui.activity.setting.BindEmailActivity;
import com.zennevo.play.ui.activity.setting.SettingActivity;
import com.zennevo.play.ui.notify.NotificationUtils;
import com.zennevo.play.ui.receiver.PullUpReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Backend;
import backend.Store;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;
import io.rong.imlib.RongIMClient;

/** Settings, the server switch and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        // @After runs even when a test fails, so the driver is closed after every test.
        driver.close();
    }

    @Test
    public void settingsHidePrivacyClearCacheAboutAndLogOut() throws Exception {
        // The sign-up result (userId, token) is passed to signIn, which yields the LoginBean of
        // the signed-in user.
        LoginBean me = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        JSONObject bob = driver.signUp("Bob", 0, "bob@example.com");
        // The second user is changed directly in the backend store, without going through the app.
        driver.backend.store.byId(bob.getString("userId")).vip = true;
        File cached = new File(driver.app.getCacheDir(), "old.bin");
        // A 4096-byte file in the cache directory makes the shown cache size differ from "0k", so
        // the clear step has something to remove.
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity setting = openSettings();
        assertFalse("0k".contentEquals(text(setting, R.id.s_cacheNumber)));

        setting.findViewById(R.id.s_switch).performClick(); // hide social accounts
        driver.settle();
        Store.User ann = driver.backend.store.byId(me.getUserId());
        // The switch must be saved both on the server (hide[5]) and in local settings.
        assertEquals(1, ann.hide[5]);
        assertTrue(UserSp.getSingleton().readSettingSwitchIsOpenHide(5));
        // The second user asks with their own token, and the server must refuse with a reason that
        // mentions hiding.
        String why = refusal("v12/user/getPeopleApprove", bob.getString("token"), "targetUserId", me.getUserId(), "type", 5);
        assertTrue(why, why.contains("hidden"));

        setting.findViewById(R.id.s_clearCache).performClick();
        // The deletion may finish later, so until polls for the file to be gone instead of relying
        // on settle.
        driver.until(() -> !cached.exists());
        assertEquals("0k", text(setting, R.id.s_cacheNumber));

        setting.findViewById(R.id.s_about).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof AboutActivity);
        assertFalse(text(driver.current(), R.id.a_version).isEmpty());
        // AboutActivity is finished so that settings is the current screen again before logging
        // out.
        driver.current().finish();
        driver.settle();

        setting.findViewById(R.id.s_logout).performClick();
        // In this dialog, btn_neg is the button that carries out the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof LoginActivity);
        // Every screen except the login screen must be destroyed, so Back cannot return to a
        // signed-in screen.
        assertTrue(driver.screens.stream().filter(a -> a != driver.current()).allMatch(Activity::isDestroyed)); // no way back
        // Logout must clear the stored token, the global token, the IM connection and the
        // server-side push id. The server must then refuse the old token.
        assertTrue(UserSp.getSingleton().readToken() == null || UserSp.getSingleton().readToken().isEmpty());
        assertEquals("", SugarConst.USER_TOKEN);
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED, RongIMClient.getInstance().getCurrentConnectionStatus());
        assertEquals("", ann.pushId);
        assertTrue(refusal("v13/user/special", me.getToken()).contains("log in"));
    }

    @Test
    public void blacklistRemovesAUserAndBoundEmailLogsIn() {
        LoginBean me = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        JSONObject bob = driver.signUp("Bob", 0, "bob@example.com");
        // The blacklist entry is made through a backend call, so the list screen opens with
        // exactly one row.
        driver.call("user/addBlacklist", me.getToken(), body("blackId", bob.getString("userId")));
        openSettings().findViewById(R.id.s_blacklist).performClick();
        driver.settle();
        RecyclerView list = driver.current().findViewById(R.id.swipe_target);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob", text(list.getChildAt(0), R.id.i_ppm_name));
        list.getChildAt(0).findViewById(R.id.i_ppm_delete).performClick();
        driver.settle();
        // Deleting the row must empty both the adapter and the server-side blacklist.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(driver.backend.store.byId(me.getUserId()).blacklist.isEmpty());

        Activity bind = driver.start(new Intent(driver.app, BindEmailActivity.class));
        EditText email = bind.findViewById(R.id.be_email);
        // Both a malformed address and an address already registered must keep the screen open.
        for (String taken : new String[]{"not an email", "bob@example.com"}) {
            email.setText(taken);
            bind.findViewById(R.id.be_finish).performClick();
            driver.settle();
            assertFalse(bind.isFinishing());
        }
        // showedToast searches every toast shown, so the first attempt's message is found even
        // though the server's duplicate message came last.
        assertTrue(ShadowToast.showedToast(bind.getString(R.string.input_correct_email)));
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
        // The padded address later logs in without spaces, which shows the input is trimmed before
        // it is saved.
        email.setText(" ann.new@example.com ");
        bind.findViewById(R.id.be_finish).performClick();
        driver.settle();
        assertTrue(bind.isFinishing());
        // Logging in with the newly bound email returns the same userId, so the email was attached
        // to the existing account.
        JSONObject login = (JSONObject) driver.call("v12/user/login", null, body("type", 3, "loginEmail", "ann.new@example.com", "emailPassWord", "secret123"));
        assertEquals(me.getUserId(), login.getString("userId"));
    }

    @Test
    public void closingTheAccountNeedsTheNameAndEndsLogin() {
        LoginBean me = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        // With notifications turned off, settings must show the prompt row (s_switch6) instead of
        // s_notifyOn.
        shadowOf((NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingActivity setting = openSettings();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.s_switch6).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.s_notifyOn).getVisibility());
        setting.findViewById(R.id.s_switch6).performClick();
        Intent asked = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, asked.getAction());
        shadowOf((NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);
        // Notifications are turned on before the result comes back as RESULT_CANCELED. The rows
        // must still swap, so the screen rechecks the system state rather than trusting the result
        // code.
        shadowOf(setting).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, setting.findViewById(R.id.s_switch6).getVisibility());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.s_notifyOn).getVisibility());

        // The first name does not match the user and must be refused with a toast; the second one
        // closes the account. A new dialog opens for each attempt, and getLatestDialog returns
        // that one.
        for (String name : new String[]{"Anna", "Ann"}) {
            setting.findViewById(R.id.s_cancellationAccount).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.btn_edit)).setText(name);
            dialog.findViewById(R.id.btn_pos).performClick();
            driver.settle();
        }
        assertTrue(driver.current() instanceof LoginActivity);
        assertEquals(setting.getString(R.string.Account_closed), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast(setting.getString(R.string.Incorrect_user_name_entered)));
        // After closing, the old email and password must be refused with a reason containing
        // "closed".
        String why = refusal("v12/user/login", null, "type", 3, "loginEmail", "ann@example.com", "emailPassWord", "secret123");
        assertTrue(why, why.contains("closed"));
        assertEquals("", driver.backend.store.byId(me.getUserId()).pushId);
    }

    @Test
    public void serverSwitchAddsPicksAndUsesAnAddress() throws Exception {
        LoginBean me = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        // A second backend is started on its own port.
        Backend second = new Backend();
        try {
            int port = new java.net.URL(second.start()).getPort();
            Store.User there = second.store.newUser(); // the same account on the other server
            // The account on the second server is given the same token, so the session stays valid
            // after switching.
            there.token = me.getToken();
            openSettings().findViewById(R.id.s_about).performClick();
            driver.settle();
            // Ten taps on the version text open the internal screen.
            for (int i = 0; i < 10; i++) driver.current().findViewById(R.id.a_version).performClick();
            driver.settle();
            Activity internal = driver.current();
            assertTrue(internal instanceof InternalActivity);
            // The address is typed as four octets, a port and a node name, in the same order as
            // the field ids below.
            String[] fields = {"127", "0", "0", "1", String.valueOf(port), "second"};
            int[] ids = {R.id.di_ip1, R.id.di_ip2, R.id.di_ip3, R.id.di_ip4, R.id.di_port, R.id.di_node};
            for (int i = 0; i < ids.length; i++) ((EditText) internal.findViewById(ids[i])).setText(fields[i]);
            internal.findViewById(R.id.di_add).performClick();
            driver.settle();
            RecyclerView list = internal.findViewById(R.id.di_list);
            // The new entry sits at adapter position 2, after the two rows already listed.
            // findViewHolderForAdapterPosition returns null for a position that is not bound, so
            // the list is scrolled there first.
            list.scrollToPosition(2);
            driver.settle();
            View row = list.findViewHolderForAdapterPosition(2).itemView;
            assertEquals("127.0.0.1:" + port + " (second)", text(row, R.id.i_id_title));
            row.performClick();
            assertEquals("http://127.0.0.1:" + port + "/web/", text(internal, R.id.di_url));
            row.findViewById(R.id.i_id_close).performClick(); // the stored address goes, the pick stays
            driver.settle();
            // The row count drops back to 2, and the stored list under ipAndPorts is an empty JSON
            // array.
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("[]", SP.getString(internal, "ipAndPorts", ""));

            // Confirming must save the picked URL as baseUrlSugar and return to MainActivity.
            internal.findViewById(R.id.di_sureUpdate).performClick();
            driver.settle();
            assertEquals("http://127.0.0.1:" + port + "/web/", SP.getString(internal, "baseUrlSugar", ""));
            assertTrue(driver.current() instanceof MainActivity);
            driver.until(() -> JPushInterface.getRegistrationID(driver.app).equals(there.pushId)); // bound on the new server
        } finally {
            // The second backend is stopped in finally, so it does not stay running when an
            // assertion fails.
            second.stop();
        }
    }

    @Test
    public void likePushShowsANotificationWhoseTapOpensWhoLikesMe() throws Exception {
        LoginBean me = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        JSONObject bob = driver.signUp("Bob", 0, "bob@example.com");
        openMain();
        Store.User ann = driver.backend.store.byId(me.getUserId());
        // The test waits until the app has registered a push id with the backend, so the like has
        // a device to push to.
        driver.until(() -> !ann.pushId.isEmpty());
        Notification n = notified(() -> driver.call("user/isLike", bob.getString("token"), body("likeUserId", me.getUserId())));
        assertEquals(NotificationUtils.id, n.getChannelId()); // built by PushNotificationBuilderEx
        assertEquals("Bob liked you", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content PendingIntent stands for the user tapping the notification.
        n.contentIntent.send();
        driver.settle();
        assertTrue(driver.current() instanceof MessageTopActivity);
        assertEquals(MessageTopActivity.MT_LIVE_ME, driver.current().getIntent().getIntExtra(MessageTopActivity.MT_KEY, -1));
    }

    @Test
    public void messageInTheBackgroundNotifiesAndItsTapOpensTheChat() throws Exception {
        LoginBean me = driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        JSONObject bob = driver.signUp("Bob", 0, "bob@example.com");
        // Chat is enabled on the server side, and the rules flag is stored, before MainActivity
        // opens.
        driver.backend.store.chatOpen = true;
        SP.putBoolean(driver.app, "isChated", true); // the chat rules were agreed to before
        openMain();
        // The IM connection must be up before the app goes to the background; otherwise the
        // message would not reach it.
        driver.until(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        driver.background();
        // Gives the shadow ActivityManager one app task to report while the app is in the
        // background.
        shadowOf((ActivityManager) driver.app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(List.of(ShadowAppTask.newInstance()));
        // Bob is new to Ann; his text carries his chat partner's (Ann's) info, as the app attaches it.
        Notification n = notified(() -> driver.backend.im.sendAs(driver.backend.store.byId(bob.getString("userId")), me.getUserId(), "RC:TxtMsg",
                "{\"content\":\"Hello Ann\",\"user\":{\"id\":\"" + me.getUserId() + "\",\"name\":\"Ann\"}}"));
        assertEquals("Hello Ann", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ShadowNotificationManager nm = shadowOf((NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The newest notification's title is expected to become the sender's name, possibly after
        // the first notification is posted, so until polls for it.
        driver.until(() -> "Bob".contentEquals(nm.getAllNotifications().get(nm.size() - 1).extras.getCharSequence(Notification.EXTRA_TITLE)));
        nm.getAllNotifications().get(nm.size() - 1).contentIntent.send();
        driver.settle();
        assertTrue(driver.screens.toString(), driver.current() instanceof ConversationActivity);
        // The chat is opened with a URI whose targetId query parameter names the sender.
        assertEquals(bob.getString("userId"), driver.current().getIntent().getData().getQueryParameter("targetId"));
        assertEquals("Bob", ((TextView) driver.current().findViewById(R.id.baseTitle)).getText().toString());
    }

    @Test
    public void tapsWhileTheAppIsClosedStartItAtThePushTarget() throws Exception {
        driver.signIn(driver.signUp("Ann", 1, "ann@example.com"));
        // Clears openScreenKey in the backend store before the notification is sent.
        driver.backend.store.openScreenKey = null;
        CustomMessage push = new CustomMessage();
        push.title = "Bob";
        push.message = "Bob viewed your profile";
        push.extra = "{\"extrasParam\":{\"targetPage\":\"LookMe\"}}";
        notified(() -> NotificationUtils.getInstance(driver.app).sendNotification(push)).contentIntent.send(); // NotificationBroadcast, no screen open
        driver.settle();
        // The tap must cold-start the app at SplashActivity and then reach MessageTopActivity with
        // MT_LOOK_ME, matching targetPage "LookMe" in the push extras.
        assertTrue(driver.screens.get(0) instanceof SplashActivity);
        assertTrue(driver.current() instanceof MessageTopActivity);
        assertEquals(MessageTopActivity.MT_LOOK_ME, driver.current().getIntent().getIntExtra(MessageTopActivity.MT_KEY, -1));
        // Every screen is finished, so the next intent meets an app with nothing open.
        for (Activity a : driver.screens) a.finish();
        driver.settle();

        Intent fromPush = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + driver.app.getPackageName() + "/conversationlist?isFromPush=true"))
                .putExtra("options", "{\"rc\":{\"tId\":\"t1\",\"id\":\"push-1\"}}"); // as a vendor push opens it
        driver.start(fromPush.setComponent(fromPush.resolveActivity(driver.app.getPackageManager())));
        driver.settle();
        assertTrue(driver.screens.stream().anyMatch(a -> a instanceof NullActivity));
        // The push id from the options extra ("push-1") must be reported to the IM backend as
        // opened.
        driver.until(() -> driver.backend.im.opened.contains("push-1"));
        assertTrue(driver.current() instanceof MainActivity);
        ViewPager pages = driver.current().findViewById(R.id.mViewpager);
        // MainActivity must land on page 3 of the view pager.
        assertEquals(3, pages.getCurrentItem());

        // The PullUpReceiver broadcast must start PushService.
        driver.app.sendBroadcast(new Intent(driver.app, PullUpReceiver.class));
        driver.settle();
        assertEquals(PushService.class.getName(), shadowOf(driver.app).getNextStartedService().getComponent().getClassName());
    }

    /** The notification posted after cause ran. */
    private Notification notified(Runnable cause) {
        // Counts the notifications before running cause, waits until the count grows, then returns
        // the last one posted.
        ShadowNotificationManager nm = shadowOf((NotificationManager) driver.app.getSystemService(Context.NOTIFICATION_SERVICE));
        int before = nm.size();
        cause.run();
        driver.until(() -> nm.size() > before);
        return nm.getAllNotifications().get(nm.size() - 1);
    }

    private Activity openMain() {
        // Starting LoginActivity while signed in must lead straight to MainActivity, as the
        // assertion checks.
        driver.start(new Intent(driver.app, LoginActivity.class));
        driver.settle();
        Activity main = driver.current();
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private SettingActivity openSettings() {
        Activity main = openMain();
        ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(4).performClick();
        driver.settle();
        main.findViewById(R.id.m_setting).performClick();
        driver.settle();
        return (SettingActivity) driver.current();
    }

    /** The message of a refused call (fails when the call is answered). */
    private String refusal(String path, String token, Object... keyValues) {
        try {
            // driver.call signals a refusal with an IllegalStateException, whose message is
            // returned. If the call succeeds, the test fails instead.
            driver.call(path, token, body(keyValues));
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
        throw new AssertionError(path + " was answered");
    }

    private static JSONObject body(Object... keyValues) {
        JSONObject body = new JSONObject();
        // Arguments are read as key/value pairs, so keys must be Strings. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) body.put((String) keyValues[i], keyValues[i + 1]);
        return body;
    }

    private static String text(Activity a, int id) {
        // The search starts from the decor view, so any view in the activity's window can be
        // found.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
