package com.zennevo.play;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.LoginBean;
import com.zennevo.play.commot.dp.SP;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host's part, shared by the launcher and the tests: starts the backend stand-in, points the
 * app's baseUrlSugar setting (and the stand-ins' stubs.server) at it, starts each activity the app
 * asks for as Android's activity manager would (the one beneath paused and stopped, a finished one's
 * result handed to the activity that asked for it, which then comes back to the foreground), and runs
 * the main looper while the app waits for the network.
 */
public class AppDriver {
    public final Backend backend = new Backend();
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> screens = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> live = new ArrayList<>();
    /** Open activities paused and stopped under another (or in the background). */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** For each activity started for a result: the activity that asked and its request code. */
    private final Map<Activity, Map.Entry<Activity, Integer>> resultTo = new IdentityHashMap<>();
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();

    public AppDriver() {
        try {
            String url = backend.start();
            System.setProperty("stubs.server", url);
            SP.putString(app, "baseUrlSugar", url);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls an endpoint as another user's app would (JSON body, token header); returns the answer's data. */
    public Object call(String path, String token, JSONObject body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) c.setRequestProperty("token", token);
            c.getOutputStream().write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            JSONObject answer = JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            if (answer.getIntValue("code") != 200) throw new IllegalStateException(path + ": " + answer.getString("message"));
            return answer.get("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers a user through v13/user/register (by email); returns the login answer. */
    public JSONObject signUp(String name, int sex, String email) {
        JSONObject user = new JSONObject();
        user.put("name", name);
        user.put("sex", sex);
        user.put("loginEmail", email);
        user.put("emailPassWord", "secret123");
        user.put("headPortrait", backend.url() + "files/" + backend.store.openScreenKey);
        user.put("birthdayStr", "1995-05-05");
        JSONObject body = new JSONObject();
        body.put("user", user);
        return (JSONObject) call("v13/user/register", null, body);
    }

    /** Stores a login as the app does after one, for a test that starts signed in. */
    public LoginBean signIn(JSONObject loginAnswer) {
        LoginBean bean = JSON.toJavaObject(loginAnswer, LoginBean.class);
        SugarConst.saveUserInfo(bean);
        return bean;
    }

    /** Starts the manifest's launcher activity. */
    public Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> under = newest(), shown = top();
            if (shown != null) shown.pause();
            int requestCode = requestCode(intent);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            if (shown != null) stopped.add(shown.stop());
            if (under != null && requestCode >= 0) resultTo.put(c.get(), Map.entry(under.get(), requestCode));
            live.add(c);
            screens.add(c.get());
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest open activity's controller, or null. */
    private ActivityController<? extends Activity> newest() {
        for (int i = live.size() - 1; i >= 0; i--) {
            if (!live.get(i).get().isFinishing()) return live.get(i);
        }
        return null;
    }

    /** The newest open activity's controller, while it is in the foreground. */
    private ActivityController<? extends Activity> top() {
        ActivityController<? extends Activity> c = newest();
        return stopped.contains(c) ? null : c;
    }

    /** The request code the app started this intent with (-1 for a plain start), as Android keeps it. */
    private int requestCode(Intent intent) {
        if (!screens.isEmpty()) {
            for (ShadowActivity.IntentForResult r; (r = shadowOf(screens.get(0)).getNextStartedActivityForResult()) != null; ) requestCodes.put(r.intent, r.requestCode);
        }
        Integer code = requestCodes.remove(intent);
        return code == null ? -1 : code;
    }

    /** The newest activity that is still open. */
    public Activity current() {
        ActivityController<? extends Activity> c = newest();
        return c == null ? null : c.get();
    }

    /** Runs the app for fakeMs of its clock, waiting for the network and starting what it asks for. */
    public void run(long fakeMs) {
        long end = SystemClock.uptimeMillis() + fakeMs;
        do {
            step(Math.min(50, Math.max(0, end - SystemClock.uptimeMillis())));
        } while (SystemClock.uptimeMillis() < end);
        settle();
    }

    /** Runs until nothing happens any more (network quiet, looper idle, no activity to start). */
    public void settle() {
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 15000;
        while (System.currentTimeMillis() < deadline) {
            if (step(0) || backend.busy() > 0) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() - quietSince > 300) return;
        }
    }

    /** Runs until the condition holds (the app's clock moves on with the real one), or fails. */
    public void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("condition not reached");
            step(5);
        }
    }

    private boolean step(long fakeMs) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(fakeMs));
        boolean moved = false;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; moved = true) {
            if (next.getComponent() == null) next.setComponent(next.resolveActivity(app.getPackageManager()));
            if (next.getComponent() != null) open(next);
        }
        List<ActivityController<? extends Activity>> done = new ArrayList<>();
        for (ActivityController<? extends Activity> c : live) if (c.get().isFinishing()) done.add(c);
        for (ActivityController<? extends Activity> c : done) {
            if (!stopped.contains(c)) c.pause();
            Map.Entry<Activity, Integer> to = resultTo.remove(c.get());
            if (to != null && !to.getKey().isFinishing()) shadowOf(to.getKey()).callOnActivityResult(to.getValue(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        }
        live.removeAll(done);
        ActivityController<? extends Activity> beneath = live.isEmpty() ? null : live.get(live.size() - 1);
        if (!done.isEmpty() && beneath != null && !beneath.get().isFinishing() && stopped.remove(beneath)) beneath.restart().resume(); // comes back
        for (ActivityController<? extends Activity> c : done) {
            if (!stopped.remove(c)) c.stop();
            c.destroy();
            moved = true;
        }
        try {
            Thread.sleep(Math.max(10, fakeMs)); // some app code reads the real clock
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return moved;
    }

    /** Writes a PNG of the activity's window under target/screens/. */
    public File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** Destroys what is still open (the app keeps activities in static lists) and stops the backend. */
    public void close() {
        for (ActivityController<? extends Activity> c : live) {
            if (!c.get().isFinishing()) c.get().finish();
            if (!stopped.contains(c)) c.pause().stop();
            c.destroy();
        }
        live.clear();
        stopped.clear();
        backend.stop();
    }

    /** Sends the app to the background (its open activities paused and stopped), as the home key would. */
    public void background() {
        for (ActivityController<? extends Activity> c : live) if (stopped.add(c)) c.pause().stop();
    }

    /**
     * Starts an activity the app asked for, as Android's activity manager would: CLEAR_TASK first finishes the
     * open ones; an intent for a live one not launched "standard" goes to its onNewIntent.
     */
    private void open(Intent next) {
        if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) for (ActivityController<? extends Activity> c : live) c.get().finish();
        ActivityController<? extends Activity> to = null;
        for (ActivityController<? extends Activity> c : live) if (!c.get().isFinishing() && c.get().getComponentName().equals(next.getComponent())) to = c;
        try {
            if (to == null || app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_MULTIPLE) {
                start(next);
            } else if (to == top()) {
                to.pause().newIntent(next).resume();
            } else {
                to.newIntent(next); // resumed when the ones above it are gone
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back: finishes the newest open activity; the one below it is resumed again, as on a phone. */
    public void back() {
        current().finish();
        settle();
    }

    /** Gives the phone a GPS position at lng/lat, as its location service would. */
    public void locate(double lng, double lat) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLongitude(lng);
        l.setLatitude(lat);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** Whether the view holds a loaded picture of about the colour (the test pictures are one colour). */
    public static boolean shows(ImageView view, int colour) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int shown = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Math.abs(Color.red(shown) - Color.red(colour)) + Math.abs(Color.green(shown) - Color.green(colour)) + Math.abs(Color.blue(shown) - Color.blue(colour)) < 30;
    }

    /** Opens the main screen (signed in) on its me tab. */
    public Activity meTab() {
        Activity main = start(new Intent(app, com.zennevo.play.ui.activity.MainActivity.class));
        settle();
        ((ViewGroup) main.findViewById(R.id.mTabLayout)).getChildAt(4).performClick();
        settle();
        return main;
    }
}
