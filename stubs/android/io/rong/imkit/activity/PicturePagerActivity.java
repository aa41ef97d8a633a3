// Stand-in for RongCloud's IM kit (not served here), written for this app: the full-size view of an
// image message, started by the action "io.rong.imkit.intent.action.picturepagerview" with the
// Message as extra "message". Swiping left/right moves to the conversation's other images; a tap closes.
package io.rong.imkit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.ArrayList;
import java.util.List;

public class PicturePagerActivity extends Activity {
    private final List<ImageMessage> images = new ArrayList<>();
    private int index;
    private ImageView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Message message = getIntent().getParcelableExtra("message");
        if (message == null || !(message.getContent() instanceof ImageMessage)) {
            finish();
            return;
        }
        for (Message m : RongIMClient.getInstance().getHistoryMessages(message.getConversationType(), message.getTargetId())) {
            if (m.getContent() instanceof ImageMessage) {
                if (m.getMessageId() == message.getMessageId()) index = images.size();
                images.add((ImageMessage) m.getContent());
            }
        }
        if (images.isEmpty()) images.add((ImageMessage) message.getContent());
        view = new ImageView(this);
        view.setBackgroundColor(Color.BLACK);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GestureDetector gestures = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                finish();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int next = index + (vx < 0 ? 1 : -1);
                if (Math.abs(vx) > Math.abs(vy) && next >= 0 && next < images.size()) {
                    index = next;
                    show();
                }
                return true;
            }
        });
        // Touches go to a single ImageView that only swaps images on a horizontal fling and closes
        // on a tap, with no pinch zoom, unlike the kit's viewer, which pages through images in a
        // ViewPager and lets them be zoomed.
        view.setOnTouchListener((v, e) -> gestures.onTouchEvent(e));
        setContentView(view);
        show();
    }

    private void show() {
        ImageMessage img = images.get(index);
        Uri full = img.getMediaUrl();
        Glide.with(this).load(full != null ? full : img.getThumUri()).thumbnail(Glide.with(this).load(img.getThumUri())).into(view);
    }
}
