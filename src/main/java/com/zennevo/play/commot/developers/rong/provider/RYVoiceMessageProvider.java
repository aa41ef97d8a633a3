/*
 * Rong IM row provider for voice messages. newView inflates a row and caches its views in a
 * ViewHolder tag, and bindView fills it from the message. onItemClick toggles playback through
 * stopPlay and a new MediaPlayer. The player, its Uri and the row showing it are static, so they
 * are shared by every row and every instance of this provider. They are set only after a clip
 * starts and cleared together by stopPlay, which also runs when a clip completes.
 */
package com.zennevo.play.commot.developers.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevo.play.R;

import io.rong.common.RLog;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

/**
 * 语音消息展示: a bubble whose width grows with the clip's length, and the length in seconds. A
 * tap plays the clip, a second tap stops it; one clip plays at a time.
 */
@ProviderTag(messageContent = VoiceMessage.class, showReadState = true)
public class RYVoiceMessageProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    private static final String TAG = "RYVoiceMessageProvider";
    /**
     * The clip playing now, shared by all rows, and the row that shows it.
     */
    private static MediaPlayer player;
    private static Uri playingUri;
    private static ViewHolder playingHolder;

    private static class ViewHolder {
        LinearLayout bg;
        ImageView img;
        TextView duration;
        Uri uri;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_voice_message, null);

        ViewHolder holder = new ViewHolder();
        holder.bg = view.findViewById(R.id.rc_voice_bg);
        holder.img = view.findViewById(R.id.rc_img);
        holder.duration = view.findViewById(R.id.rc_duration);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.uri = content.getUri();
        int seconds = content.getDuration();
        // 60dp for a short clip up to 180dp for a minute or more.
        float density = v.getResources().getDisplayMetrics().density;
        // Worked example: a 30 s clip gives 60 + 120 * 30 / 60 = 120 dp, which is 240 px at
        // density 2. A 90 s clip is capped at 60 s, giving 180 dp.
        holder.bg.setMinimumWidth((int) (density * (60 + 120 * Math.min(seconds, 60) / 60f)));
        holder.duration.setText(seconds + "\"");
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.bg.setBackgroundResource(R.drawable.rc_bubble_right);
            holder.duration.setTextColor(Color.WHITE);
        } else {
            holder.bg.setBackgroundResource(R.drawable.rc_bubble_left);
            holder.duration.setTextColor(0xff1a1a1a);
        }
        // A recycled row that now shows the playing clip becomes playingHolder, so stopPlay later
        // resets the icon of the row actually on screen.
        boolean playing = holder.uri != null && holder.uri.equals(playingUri);
        if (playing) {
            playingHolder = holder;
        }
        holder.img.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
        Uri uri = content.getUri();
        if (uri == null) {
            return;
        }
        // This must be read before stopPlay clears playingUri. A tap on the playing clip only
        // stops it, while a tap on another clip stops the current one and starts the new one.
        boolean wasPlaying = uri.equals(playingUri);
        stopPlay();
        if (wasPlaying) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(view.getContext(), uri);
            // On completion stopPlay releases the player and turns the icon back to play.
            mp.setOnCompletionListener(m -> stopPlay());
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            mp.prepare();
            mp.start();
        } catch (Exception e) {
            RLog.e(TAG, "onItemClick", e);
            mp.release();
            return;
        }
        // The shared state is set only once start() has succeeded.
        player = mp;
        playingUri = uri;
        // Only a view built by newView carries a ViewHolder tag. For any other view the clip still
        // plays, but no icon changes.
        ViewHolder holder = view.getTag() instanceof ViewHolder ? (ViewHolder) view.getTag() : null;
        if (holder != null) {
            playingHolder = holder;
            holder.img.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    @Override
    public void onItemLongClick(View view, int position, VoiceMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }

    private static void stopPlay() {
        if (player != null) {
            // stop() throws IllegalStateException when the player is not in a state that allows
            // stopping, for example before it was prepared. The player is released either way.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // already stopped
            }
            player.release();
            player = null;
        }
        // The row may show another clip by now; only the one still bound to it is reset.
        if (playingHolder != null && playingHolder.uri != null && playingHolder.uri.equals(playingUri)) {
            playingHolder.img.setImageResource(android.R.drawable.ic_media_play);
        }
        // Cleared even when no icon was reset, so a later bindView cannot mark a row as playing.
        playingHolder = null;
        playingUri = null;
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, VoiceMessage data) {
        // Text used where the message appears as a one-line summary.
        return new SpannableString(context.getString(R.string.rc_message_content_voice));
    }
}
