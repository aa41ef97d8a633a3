/*
 * Runs the VIP and certification flows end to end against an in-process backend, whose `store` the
 * tests edit directly to set up state and read back results. UI tests tap through the Me tab,
 * dialogs and the payment screen. Server checks call endpoints through `driver.call`, and
 * `assertRefused` expects a refusal to throw IllegalStateException. Google Play billing is
 * replaced by `PlayDouble`, which reflection puts into PaymentMethodActivity's private
 * `mBillingClient`. When set to paid, it writes the purchase token into `store.paidPurchases`, the
 * record the verify endpoint checks. Helpers sign in, open the certification centre, pick a photo
 * through Matisse, hold the record button and move the clock.
 */
package com.zennevo.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.chat.MessageTopActivity;
import com.zennevo.play.ui.activity.me.CertifiedCenterActivity;
import com.zennevo.play.ui.activity.me.CertifiedOtherActivity;
import com.zennevo.play.ui.activity.me.CertifiedOtherFailActivity;
import com.zennevo.play.ui.activity.me.PaymentMethodActivity;
import com.zennevo.play.ui.activity.me.VideoAuthActivity;
import com.zennevo.play.ui.activity.me.VipCertificationActivity;
import com.zennevo.play.ui.activity.me.VipJoinActivity;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.CertifiedSuccessDialog;
import com.zennevo.play.ui.dialog.PayFailWhyDialog;
import com.zennevo.play.ui.dialog.VideoGuideDialog;
import com.zennevo.play.ui.dialog.VipJoinDialog;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import backend.Store;

/** VIP plans, buying one, pay-fail prompt; certification centre, documents, real-person video, offer. */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {
    private final AppDriver driver = new AppDriver();
    /**
     * The driver's backend store, kept in a field so tests can plant certificates or paid
     * purchases and read user state after a flow.
     */
    private final Store store = driver.backend.store;

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void vipPlansFromMeTabAndUnpaidBuyShowsPayFailPrompt() {
        // A certified user is needed here because, for an uncertified one, the VIP row opens the
        // certification offer instead of the plans.
        Store.User ann = signedIn("Ann", 1, "ann@example.com", true);
        Activity main = driver.meTab();
        main.findViewById(R.id.m_vipRl).performClick();
        driver.settle();
        Activity vip = driver.current();
        assertTrue(vip instanceof VipJoinActivity);
        assertEquals("3 months", text(vip, R.id.jv_vipName2));
        assertEquals("$49.99", text(vip, R.id.jv_vipPrice2));
        assertTrue(text(vip, R.id.jv_vipOriginalPrice2).endsWith("69.99"));
        // A new user starts at 0 of the 50 points shown for the next VIP level.
        assertEquals("0/50", text(vip, R.id.jv_vipLevelProgressTv));

        // Selecting the first card changes the price on the payment screen from the 3-month $49.99
        // to $19.99.
        vip.findViewById(R.id.jv_vipRl1).performClick();
        vip.findViewById(R.id.jv_buyVip).performClick();
        driver.settle();
        Activity pay = driver.current();
        assertTrue(pay instanceof PaymentMethodActivity);
        assertEquals("$19.99", text(pay, R.id.pm_price));
        // One second passes first, because the buttons take one tap a second.
        driver.run(1000);
        pay.findViewById(R.id.googlePay).performClick();
        // No PlayDouble is installed, so the real billing client runs and the app toasts that
        // billing is unavailable, then shows the pay-fail prompt.
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());
        driver.until(() -> ShadowDialog.getLatestDialog() instanceof PayFailWhyDialog && ShadowDialog.getLatestDialog().isShowing());
        driver.settle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        ViewGroup reasons = prompt.findViewById(R.id.list);
        assertEquals(4, reasons.getChildCount());
        // Tapping the third reason row (index 2) and submitting sends reportKeyId "3" with that
        // row's label as `reasons`.
        reasons.getChildAt(2).performClick();
        prompt.findViewById(R.id.submit).performClick();
        driver.until(() -> !store.payFailReports.isEmpty());
        assertFalse(prompt.isShowing());
        assertEquals("3", store.payFailReports.get(0).getString("reportKeyId"));
        assertEquals("The price is too high", store.payFailReports.get(0).getString("reasons"));
        assertFalse(ann.vip);
        // The purchase never reached billing, so the user is not VIP and no pre-order exists.
        assertTrue(store.preOrders.isEmpty());
    }

    @Test
    public void vipDialogFromWhoLikesMeOpensPaymentForChosenPlan() {
        Dialog dialog = vipDialogFromWhoLikesMe();
        TextView name4 = dialog.findViewById(R.id.vj_vipName4);
        // The fourth card is the 12-month plan; choosing it closes the dialog and opens payment at
        // $149.99.
        assertEquals("12 months", name4.getText().toString());
        dialog.findViewById(R.id.vj_vipRl4).performClick();
        dialog.findViewById(R.id.vj_joinVip).performClick();
        driver.settle();
        assertFalse(dialog.isShowing());
        assertEquals("$149.99", text(driver.current(), R.id.pm_price));
        ViewPager benefits = dialog.findViewById(R.id.vj_pager);
        int page = benefits.getCurrentItem();
        // The dialog's benefit pager keeps the same page after 3.5 s once the dialog is closed.
        driver.run(3500); // the closed dialog's carousel stays still
        assertEquals(page, benefits.getCurrentItem());
    }

    @Test
    public void vipDialogWithTwoPlansIgnoresTheCardsWithoutOne() {
        // Only plans 1 and 2 are served, yet the fourth card stays visible, and choosing it opens
        // payment for the first plan at $19.99.
        JSONArray plans = new JSONArray();
        for (Object[] p : new Object[][]{{1, "1 month", "19.99"}, {2, "3 months", "49.99"}}) {
            plans.add(new JSONObject().fluentPut("keyId", p[0]).fluentPut("buyId", "vip_" + p[0]).fluentPut("title", p[1]).fluentPut("money", p[2]));
        }
        // Overrides the backend's reply to the plan-list endpoint for this test only.
        driver.backend.on("v10/user/buyVipProgramme", c -> new JSONObject().fluentPut("listProgramme", plans));
        Dialog dialog = vipDialogFromWhoLikesMe();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.vj_vipRl4).getVisibility());
        dialog.findViewById(R.id.vj_vipRl4).performClick();
        dialog.findViewById(R.id.vj_joinVip).performClick();
        driver.settle();
        assertEquals("$19.99", text(driver.current(), R.id.pm_price));
    }

    /** The VIP dialog that the messages tab's "who likes me" opens for Ann. */
    private Dialog vipDialogFromWhoLikesMe() {
        signedIn("Ann", 1, "ann@example.com", true);
        driver.start(new Intent(driver.app, MainActivity.class));
        driver.settle();
        // The MT_LIVE_ME key opens MessageTopActivity on its likes view, whose openVip button
        // shows the VIP dialog.
        Activity likes = driver.start(new Intent(driver.app, MessageTopActivity.class)
                .putExtra(MessageTopActivity.MT_KEY, MessageTopActivity.MT_LIVE_ME));
        driver.settle();
        likes.findViewById(R.id.openVip).performClick();
        driver.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the newest dialog is a VipJoinDialog that is still showing.
        assertTrue(dialog instanceof VipJoinDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void purchaseGooglePlayRecordsAsPaidMakesVipAndUnpaidOneDoesNot() throws Exception {
        Store.User ann = signedIn("Ann", 1, "ann@example.com", true);
        // With `paid` false, the double reports a purchase that Google's record lacks, so the
        // server refuses it and the app ends up consuming it without VIP.
        PlayDouble play = buyWithPlayDouble(driver.meTab(), R.id.m_vipRl, R.id.jv_buyVip, false);
        driver.until(() -> play.consumed.size() == 1); // after the app asked the server three times
        assertFalse(ann.vip);
        assertTrue(driver.current() instanceof PaymentMethodActivity);

        // From here on, `launchBillingFlow` records each new token as paid, so the next purchase
        // passes verification.
        play.paid = true;
        driver.run(1000);
        driver.current().findViewById(R.id.googlePay).performClick();
        driver.until(() -> play.consumed.size() == 2);
        driver.settle();
        assertTrue(ann.vip);
        // No plan card was tapped, so the default 3-month plan was bought: the VIP end date is
        // today plus 3 months, and it gives 49 experience points.
        assertEquals(LocalDate.now().plusMonths(3).toString(), ann.vipTime);
        assertEquals(49, ann.vipExperience);
        // The plan screen must be finished and the main screen on top after the purchase succeeds.
        assertTrue(driver.screens.stream().noneMatch(a -> a instanceof VipJoinActivity && !a.isFinishing()));
        assertTrue(driver.current() instanceof MainActivity);
    }

    @Test
    public void serverVerifiesOnlyPurchasesGoogleRecordedAsPaid() {
        // Two accounts are made, so verification can be tried with the wrong user's token.
        JSONObject bob = driver.signUp("Bob", 0, "bob@example.com"), eve = driver.signUp("Eve", 1, "eve@example.com");
        String token = bob.getString("token");
        Store.User u = store.byToken(token);
        // A pre-order for plan keyId 4, which verifies against product vip_12_months.
        String order = preOrder(token, 4);
        // Refused cases in order: token not yet in Google's record; state 4 (pending); a product
        // other than the recorded one; a token from another user.
        assertRefused(() -> verify(token, order, purchase("vip_12_months", "t1", 0)));
        store.paidPurchases.put("t1", "vip_12_months");
        assertRefused(() -> verify(token, order, purchase("vip_12_months", "t1", 4)));
        assertRefused(() -> verify(token, order, purchase("vip_1_month", "t1", 0)));
        assertRefused(() -> verify(eve.getString("token"), order, purchase("vip_12_months", "t1", 0)));
        assertFalse(u.vip);

        // Only a purchased, recorded token for the right product and owner makes the user VIP,
        // with 199 experience and level 2.
        verify(token, order, purchase("vip_12_months", "t1", 0));
        assertTrue(u.vip);
        assertEquals(199, u.vipExperience);
        assertEquals(2, u.vipLevel);
        // The same purchase token cannot be verified again under a fresh pre-order, and a
        // pre-order for keyId 7 is refused; experience stays at 199.
        assertRefused(() -> verify(token, preOrder(token, 4), purchase("vip_12_months", "t1", 0)));
        assertRefused(() -> preOrder(token, 7));
        assertEquals(199, u.vipExperience);
    }

    @Test
    public void documentsGoUnderReviewAndRefusalShowsReason() throws Exception {
        Store.User ann = signedIn("Ann", 1, "ann@example.com", false);
        Activity centre = certificationCentre();
        // `status` reads the second child of the centre row, which holds its status text.
        assertEquals("Not certified", status(centre, R.id.housing));
        centre.findViewById(R.id.housing).performClick();
        driver.settle();
        Activity form = driver.current();
        assertTrue(form instanceof CertifiedOtherActivity);
        ((EditText) form.findViewById(R.id.contentContent)).setText("Shanghai");
        ((EditText) form.findViewById(R.id.contentContentEt2)).setText("500");
        // A photo must be attached before submitting, because the form's upload preview is what
        // `pickPhoto` waits on.
        pickPhoto((FragmentActivity) form);
        form.findViewById(R.id.submit).performClick();
        driver.until(form::isFinishing);
        // The centre refreshes its status when the form finishes, so the housing row turns to the
        // review text without reopening.
        driver.until(() -> centre.getString(R.string.review).equals(status(centre, R.id.housing))); // refreshed as it comes back
        // Housing requests are stored under key 2 in the user's certRequests, with status "0"
        // while under review.
        JSONObject request = ann.certRequests.get(2);
        assertEquals("0", request.getString("status"));
        assertEquals("Shanghai", request.getString("city"));
        assertEquals("500", request.getString("price"));
        // The photo URL's file name, the text after its last slash, must be one the backend stored
        // on upload.
        assertTrue(store.files.containsKey(request.getString("uploadPhotos").replaceAll(".*/", "")));

        // The refusal is made in the store, and the centre is closed and opened again to load the
        // new status.
        store.decide(ann, 2, false, "The certificate is unreadable"); // the reviewer refuses it
        centre.finish();
        Activity again = certificationCentre();
        assertEquals("Rejected", status(again, R.id.housing));
        again.findViewById(R.id.housing).performClick();
        driver.settle();
        Activity fail = driver.current();
        assertTrue(fail instanceof CertifiedOtherFailActivity);
        assertEquals("Reason: The certificate is unreadable", text(fail, R.id.failTip));
        // Re-upload closes the refusal screen and opens the document form again.
        clickText(fail.getWindow().getDecorView(), fail.getString(R.string.re_upload));
        driver.settle();
        assertTrue(fail.isFinishing());
        assertTrue(driver.current() instanceof CertifiedOtherActivity);
    }

    @Test
    public void realPersonVideoAfterGuideIsRecordedWithinLimitsAndSaved() throws Exception {
        // The guide flag is a static field, so reflection clears it before the centre opens; false
        // makes the guide dialog appear.
        Field seen = VideoAuthActivity.class.getDeclaredField("isLookEnd");
        seen.setAccessible(true);
        seen.set(null, false); // a new install has not seen the guide
        // Registers back and front cameras with Robolectric; with facing 0 and 1 the orientations
        // come to 270 − 0·180 = 270 and 270 − 1·180 = 90.
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo(); // the phone's cameras
            info.facing = facing;
            info.orientation = 270 - facing * 180;
            ShadowCamera.addCameraInfo(facing, info);
        }
        Store.User ann = signedIn("Ann", 1, "ann@example.com", false);
        Activity centre = certificationCentre();
        centre.findViewById(R.id.real).performClick();
        driver.settle();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof VideoGuideDialog);
        // Fails if the guide video's generated resource id no longer equals this literal.
        assertEquals(2131755008, R.raw.video_guide); // the id the guide plays
        // The app clock moves 15.5 s while the guide is open, and only then is next tapped.
        clock(15500);
        guide.findViewById(R.id.next).performClick();
        driver.settle();
        Activity video = driver.current();
        assertTrue(video instanceof VideoAuthActivity);

        View button = video.findViewById(R.id.percent);
        // A 3 s hold is under the 5 s minimum: the app toasts the minimum and keeps the finish
        // button invisible.
        record(button, 3000);
        assertEquals(video.getString(R.string.shortest_recorded) + " 5s", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, video.findViewById(R.id.finish).getVisibility());
        // The 12 s hold outlasts the recorder's 10 s limit, so the uploaded video's header
        // duration is 10000.
        record(button, 12000); // the recorder stops at 10 s by itself
        driver.until(() -> video.findViewById(R.id.mVideoView).getVisibility() == View.VISIBLE);
        video.findViewById(R.id.finish).performClick();
        driver.until(() -> ShadowDialog.getLatestDialog() instanceof Alert2Dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", ann.certRequests.get(0).getString("status"));
        assertEquals(10000, uploadedMs(ann.videoAuth));
        // Approving in the store makes the system account's notice reach the app, which shows the
        // success dialog and titles the first conversation "System notice".
        store.decide(ann, 0, true, null); // the reviewer approves it: the system account's notice shows the dialog and names the pinned row
        driver.until(() -> ShadowDialog.getLatestDialog() instanceof CertifiedSuccessDialog && "System notice".equals(new UIConversation(RongIMClient.getInstance().getConversationList().get(0)).getUIConversationTitle()));

        // The guide video stored as a new file, and then a file name the store lacks, are both
        // refused by the save endpoint.
        store.files.put("long.mp4", Files.readAllBytes(new File("src/main/res/raw/video_guide.mp4").toPath()));
        JSONObject body = new JSONObject();
        body.put("videoUrl", "http://cdn.example/long.mp4");
        assertRefused(() -> driver.call("v14/user/saveVideoAuthUrl", ann.token, body));
        body.put("videoUrl", "http://cdn.example/none.mp4");
        assertRefused(() -> driver.call("v14/user/saveVideoAuthUrl", ann.token, body));
    }

    @Test
    public void certificationOfferIsBoughtThroughPayment() throws Exception {
        Store.User ann = signedIn("Ann", 1, "ann@example.com", false);
        // A second user holding certificate 0 makes the offer report one certified person.
        store.byToken(driver.signUp("Bob", 0, "bob@example.com").getString("token")).certs.put(0, new JSONObject());
        Activity main = driver.meTab();
        main.findViewById(R.id.m_vipRl).performClick();
        driver.settle();
        Activity offer = driver.current();
        assertTrue(offer instanceof VipCertificationActivity);
        // An uncertified user's VIP row opens this offer screen, not the plans.
        assertEquals("Special price: 9.99 USD / month", text(offer, R.id.preferentialPrice));
        assertEquals("1 people certified", text(offer, R.id.people));
        offer.findViewById(R.id.whyPay).performClick();

        // Entry 0 means the open button on the offer screen itself starts the payment; the offer
        // finishes and payment shows the certified-members title.
        PlayDouble play = buyWithPlayDouble(offer, 0, R.id.open, true);
        assertTrue(offer.isFinishing());
        assertEquals(offer.getString(R.string.certified_members), text(play.screen, R.id.pm_title));
        driver.until(() -> play.consumed.size() == 1);
        // The paid offer grants certificate 0 and not VIP.
        assertTrue(ann.certs.containsKey(0));
        assertFalse(ann.vip);
    }

    // ---- helpers ----
    /** Signs up and in (certified: the real person is certified first, so the VIP row opens the plans). */
    private Store.User signedIn(String name, int sex, String email, boolean certified) {
        JSONObject answer = driver.signUp(name, sex, email);
        Store.User u = store.byToken(answer.getString("token"));
        if (certified) {
            u.certs.put(0, new JSONObject());
            JSONObject login = new JSONObject();
            login.put("type", 3);
            login.put("loginEmail", email);
            login.put("emailPassWord", "secret123");
            answer = (JSONObject) driver.call("v12/user/login", null, login);
        }
        driver.signIn(answer);
        return u;
    }


    /**
     * Grants camera, storage and audio permissions first, so no permission prompt stops the flows;
     * the Me tab is opened only if MainActivity is not already on top.
     */
    private Activity certificationCentre() {
        shadowOf(driver.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Activity main = driver.current() instanceof MainActivity ? driver.current() : driver.meTab();
        main.findViewById(R.id.certificationCenter).performClick();
        driver.settle();
        assertTrue(driver.current() instanceof CertifiedCenterActivity);
        return driver.current();
    }

    /** Opens the payment screen from the given screen, puts the Play double in, and taps Google Pay. */
    private PlayDouble buyWithPlayDouble(Activity from, int entry, int buy, boolean paid) throws Exception {
        if (entry != 0) {
            from.findViewById(entry).performClick();
            driver.settle();
            from = driver.current();
        }
        from.findViewById(buy).performClick();
        driver.settle();
        PaymentMethodActivity pay = (PaymentMethodActivity) driver.current();
        Field client = PaymentMethodActivity.class.getDeclaredField("mBillingClient");
        client.setAccessible(true);
        PlayDouble play = new PlayDouble(pay, find(client.get(pay), PurchasesUpdatedListener.class, 4), paid);
        client.set(pay, play);
        driver.run(1000);
        pay.findViewById(R.id.googlePay).performClick();
        driver.settle();
        return play;
    }

    /**
     * Writes the opening-screen image bytes as deed.png in public Pictures so the Matisse album
     * lists it. The photo is then chosen through the action sheet's album row, the first grid item
     * and "OK (1/1)". The method returns once the form's preview is visible.
     */
    private void pickPhoto(FragmentActivity form) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "deed.png"))) {
            // This throws if the store holds no file under `openScreenKey`.
            out.write(store.files.get(store.openScreenKey));
        }
        form.findViewById(R.id.uploadImgBtn).performClick();
        driver.settle();
        for (Fragment f : form.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActionSheetDialog) clickText(f.getView(), form.getString(R.string.Select_photos_from_an_album));
        }
        driver.settle();
        Activity picker = driver.current();
        assertTrue(picker instanceof MatisseActivity);
        GridView grid = findView(picker.getWindow().getDecorView(), GridView.class);
        grid.performItemClick(null, 0, 0);
        clickText(picker.getWindow().getDecorView(), "OK (1/1)");
        driver.until(() -> form.findViewById(R.id.uploadImg).getVisibility() == View.VISIBLE);
    }

    /** Holds the record button down for ms of the app's clock. */
    private void record(View button, long ms) {
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        clock(ms);
        t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        driver.settle();
    }

    /** Moves the app's clock on at once (nothing waits for the network meanwhile). */
    private static void clock(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The duration (ms) in the movie header of the uploaded video the url names. */
    private long uploadedMs(String url) {
        // Reads a big-endian 4-byte int at byte 56 of the stored file named after the URL's last
        // slash; the value is used as stored.
        return java.nio.ByteBuffer.wrap(store.files.get(url.replaceAll(".*/", ""))).getInt(56);
    }

    /**
     * Returns the order id string the pre-order endpoint answers with; `payWay` is always
     * googlePay.
     */
    private String preOrder(String token, int keyId) {
        JSONObject body = new JSONObject();
        body.put("keyId", keyId);
        body.put("payWay", "googlePay");
        return (String) driver.call("user/getPreOrder", token, body);
    }

    /**
     * Sends the purchase JSON as a string in `data`, with a fixed `sign` and the pre-order id,
     * which is how the app posts a Google Play purchase for checking.
     */
    private void verify(String token, String order, JSONObject purchase) {
        JSONObject body = new JSONObject();
        body.put("data", purchase.toJSONString());
        body.put("sign", "c2lnbmVk");
        body.put("preOrderId", order);
        driver.call("v9/user/googlePayVerify", token, body);
    }

    /** What Google Play hands the app for a purchase (purchaseState 0 purchased, 4 pending). */
    static JSONObject purchase(String product, String token, int state) {
        // The `true` flag makes fastjson keep insertion order, so the JSON text keeps the field
        // order Google uses. The order id is derived from the token's hash, so equal tokens give
        // equal order ids.
        JSONObject o = new JSONObject(true);
        o.put("orderId", "GPA.3300-" + Math.abs(token.hashCode()));
        o.put("packageName", "com.zennevo.play");
        o.put("productId", product);
        o.put("purchaseTime", System.currentTimeMillis());
        o.put("purchaseState", state);
        o.put("purchaseToken", token);
        o.put("quantity", 1);
        o.put("acknowledged", false);
        return o;
    }

    private static void assertRefused(Runnable call) {
        // Passes only if the call throws IllegalStateException; any other outcome fails the test.
        assertThrows(IllegalStateException.class, call::run);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String status(Activity centre, int row) {
        return ((TextView) ((ViewGroup) centre.findViewById(row)).getChildAt(1)).getText().toString();
    }

    /** Clicks the first TextView showing the text. */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null.
     */
    private static <T> T findView(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = findView(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The object of the type held (depth fields deep) by o: the listener the app gave the real billing client. */
    private static <T> T find(Object o, Class<T> type, int depth) throws IllegalAccessException {
        // Descends only into objects of billing-client classes, skipping primitive and static
        // fields and walking superclass fields; `depth` bounds the recursion, and null means not
        // found.
        if (type.isInstance(o)) return type.cast(o);
        if (o == null || depth == 0 || !o.getClass().getName().startsWith("com.android.billingclient")) return null;
        for (Class<?> c = o.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType().isPrimitive() || java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                T found = find(f.get(o), type, depth - 1);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Test-only Google Play: the user pays for what the app asks; when paid, Google's record of the purchase (the
     * backend's paidPurchases) gets it, as after a real payment; the app then hears of the purchase.
     */
    private class PlayDouble extends BillingClient {
        /**
         * The payment screen the double was put into, kept so tests can read its labels.
         */
        final PaymentMethodActivity screen;
        final PurchasesUpdatedListener app;
        /**
         * Tokens of consumed purchases, in order; tests wait on the list's size to know the app
         * finished a purchase.
         */
        final List<String> consumed = new ArrayList<>();
        boolean paid;
        /**
         * The product id from the last details query, which `launchBillingFlow` buys.
         */
        String sku;

        PlayDouble(PaymentMethodActivity screen, PurchasesUpdatedListener app, boolean paid) {
            this.screen = screen;
            this.app = app;
            this.paid = paid;
        }

        private BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            listener.onBillingSetupFinished(ok());
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String type) {
            return new Purchase.PurchasesResult(ok(), new ArrayList<>());
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            // Only the first requested product is answered, with a $1 stub price.
            sku = params.getSkusList().get(0);
            try {
                listener.onSkuDetailsResponse(ok(), Collections.singletonList(new SkuDetails(
                        "{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"$1\",\"price_amount_micros\":1000000}")));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            String token = UUID.randomUUID().toString();
            // The purchase is always reported as state 0; whether it counts as paid depends only
            // on the token being written to `paidPurchases`.
            if (paid) synchronized (store) {
                store.paidPurchases.put(token, sku);
            }
            try {
                Purchase p = new Purchase(purchase(sku, token, 0).toJSONString(), "c2lnbmVk");
                // The app's listener is posted to the UI thread, as the real client delivers
                // purchase updates there.
                activity.runOnUiThread(() -> app.onPurchasesUpdated(ok(), Collections.singletonList(p)));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            return ok();
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
            // Records the token and reports success at once.
            consumed.add(params.getPurchaseToken());
            listener.onConsumeResponse(ok(), params.getPurchaseToken());
        }

        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public void endConnection() {
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return ok();
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) {
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        }
    }
}
