// Stand-in for RongCloud's IM kit (not served here), written for this app: the preview of a shared
// place (extra "location", a LocationMessage). Without the AMap SDK it shows the place and its
// coordinates and offers to open them in a maps app.
package io.rong.imkit.plugin.location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.KitViews;
import io.rong.message.LocationMessage;

import java.util.Locale;

public class AMapPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationMessage location = getIntent().getParcelableExtra("location");
        if (location == null) {
            finish();
            return;
        }
        int pad = KitViews.dp(this, 16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        TextView poi = new TextView(this);
        poi.setText(location.getPoi());
        poi.setTextSize(18);
        TextView coords = new TextView(this);
        String latLng = String.format(Locale.US, "%.6f,%.6f", location.getLat(), location.getLng());
        coords.setText(latLng);
        Button open = new Button(this);
        open.setText("Open in maps");
        open.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng + "?q=" + latLng + "(" + Uri.encode(String.valueOf(location.getPoi())) + ")")));
            } catch (ActivityNotFoundException e) {
                coords.setText(latLng + "\n(no maps app installed)");
            }
        });
        root.addView(poi);
        root.addView(coords);
        root.addView(open);
        setContentView(root);
    }
}
