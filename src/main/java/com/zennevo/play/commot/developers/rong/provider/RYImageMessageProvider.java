/*
 * Draws image messages in a conversation. newView inflates the item layout and keeps its image and
 * progress views in a ViewHolder on the view's tag, and bindView reads that holder back, so a view
 * must come from newView before it is bound. Self-destructing images get a blurred thumbnail that
 * is decoded synchronously; other images pass their thumbnail URI to AsyncImageView. A click opens
 * the kit's picture pager activity through an implicit intent that carries the underlying Message.
 */
package com.zennevo.play.commot.developers.rong.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevo.play.R;
import com.zennevo.play.widget.AsyncImageView;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.utils.BitmapUtil;

/**
 * 图片消息展示 Provider
 */
@ProviderTag(messageContent = ImageMessage.class, showReadState = true)
public class RYImageMessageProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {


    private static class ViewHolder {
        AsyncImageView img;
        TextView message;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // The null parent means the container's layout params are not applied at inflate time.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = view.findViewById(R.id.rc_msg);
        holder.img = view.findViewById(R.id.rc_img);
        view.setTag(holder);

        return view;
    }

    @Override
    public void onItemLongClick(View view, int position, ImageMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {

        if (content == null) {
            return;
        }

        Intent picturePageIntent = new Intent("io.rong.imkit.intent.action.picturepagerview");
        // setPackage limits the implicit action to activities in this app's own package, so no
        // other app that registers the same action can receive the message.
        picturePageIntent.setPackage(view.getContext().getPackageName());
        picturePageIntent.putExtra("message", message.getMessage());
        view.getContext().startActivity(picturePageIntent);

    }


    @Override
    public void bindView(final View v, final int position, ImageMessage content, final UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();

        if (content.isDestruct()) {
            // loadImageSync blocks the calling thread until the thumbnail is decoded, and
            // getThumUri must be non-null here or toString throws.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(content.getThumUri().toString());
            // If decoding fails nothing is set, so a reused view keeps the bitmap it showed
            // before.
            if (bitmap != null) {
                Bitmap blurBitmap = BitmapUtil.getBlurryBitmap(v.getContext(), bitmap, v.getContext().getResources().getDimensionPixelOffset(R.dimen.dp5),0.2f);
                holder.img.setBitmap(blurBitmap);
            }
        } else {
            holder.img.setResource(content.getThumUri(), false);
        }

        int progress = message.getProgress();

        // The percentage shows only while the message is sending and below 100. For example,
        // progress 42 during SENDING shows "42%", while progress 100 or any other status hides the
        // label. A null status would throw on equals.
        if (message.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100) {
            holder.message.setText(progress + "%");
            holder.message.setVisibility(View.VISIBLE);
        } else {
            holder.message.setVisibility(View.GONE);
        }

    }

    /**
     * The context-free overload returns null, and the overload below supplies the localized image
     * label.
     */
    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, ImageMessage data) {
        return new SpannableString(context.getString(R.string.rc_message_content_image));
    }
}
