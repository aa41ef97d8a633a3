// Stand-in for RongCloud's IM kit (not served here), written for this app: the "Location" plugin.
// The kit's map picker needs AMap, which is absent; this sends the device's last known position
// (platform LocationManager, place name from Geocoder when it knows one).
package io.rong.imkit.plugin;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import java.util.List;
import java.util.Locale;

public class DefaultLocationPlugin implements IPluginModule {
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_mylocation);
    }

    @Override
    public String obtainTitle(Context context) {
        return "Location";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Context ctx = currentFragment.getContext();
        if (ctx == null) return;
        if (ContextCompat.checkSelfPermission(ctx, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ctx, PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
            currentFragment.requestPermissions(PERMISSIONS, 0x4C);
            return;
        }
        Location best = null;
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException ignored) {
        }
        if (best == null) {
            Toast.makeText(ctx, "Location unavailable", Toast.LENGTH_SHORT).show();
            return;
        }
        String poi = String.format(Locale.US, "%.5f, %.5f", best.getLatitude(), best.getLongitude());
        try {
            List<Address> found = new Geocoder(ctx).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) poi = found.get(0).getAddressLine(0);
        } catch (Exception ignored) {
            // no geocoder service: the coordinates stay the place name
        }
        LocationMessage content = LocationMessage.obtain(best.getLatitude(), best.getLongitude(), poi, null);
        RongIM.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), content),
                "[Location]", null, null);
    }
}
