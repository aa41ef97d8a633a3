/*
 * Draws location messages as a map thumbnail with the POI text, caching the views in a tag
 * ViewHolder that bindView reads back. The stored image is shown only when its URI uses the file
 * scheme; otherwise AsyncImageView shows its default drawable. A click opens an AMap preview
 * activity, 2D or regular according to the rc_location_2D boolean resource, but only when the AMap
 * network location class can be loaded.
 */
package com.zennevo.play.commot.developers.rong.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennevo.play.R;
import com.zennevo.play.widget.AsyncImageView;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.plugin.location.AMapPreviewActivity;
import io.rong.imkit.plugin.location.AMapPreviewActivity2D;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.LocationMessage;

/**
 * description： 位置消息展示 位置
 */
@ProviderTag(messageContent = LocationMessage.class, showReadState = true)
public class RYLocationMessageItemProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {

    private static class ViewHolder {
        AsyncImageView img;
        TextView title;
    }

    @Override
    public View newView(Context context, ViewGroup parent) {

        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_location_message, null);

        ViewHolder holder = new ViewHolder();
        holder.img = view.findViewById(R.id.rc_img);
        holder.title = view.findViewById(R.id.rc_content);
        view.setTag(holder);

        return view;
    }

    @Override
    public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {

        try {
            // Class.forName serves as a presence check: if the AMap class is missing, the
            // exception is caught below and no activity starts.
            Class.forName("com.amap.api.netlocation.AMapNetworkLocationClient");

            Intent intent;

            // The flag is read from RongContext's resources rather than the view's context.
            if (RongContext.getInstance().getResources().getBoolean(R.bool.rc_location_2D)) {
                intent = new Intent(view.getContext(), AMapPreviewActivity2D.class);
            } else {
                intent = new Intent(view.getContext(), AMapPreviewActivity.class);
            }
            // The whole message content goes into the "location" extra; the click's content
            // parameter is not used.
            intent.putExtra("location", message.getContent());
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the view's context is
            // not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);

        } catch (Exception e) {
            // Every exception, including a failed class lookup or an unresolvable activity, is
            // only logged, so the click then has no visible effect.
            RLog.i("RYLocationMessageItemProvider", "Not default AMap Location");
            RLog.e("RYLocationMessageItemProvider", "onItemClick", e);
        }

    }

    @Override
    public void onItemLongClick(View view, int position, LocationMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }

    @Override
    public void bindView(View v, int position, LocationMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        Uri uri = content.getImgUri();
        RLog.d("RYLocationMessageItemProvider", "uri = " + uri);
        // Only a URI with scheme "file" is loaded. A null URI, or one with any other scheme such
        // as http or content, falls back to the default drawable, which also clears any image left
        // by a reused view.
        if (uri != null && "file".equals(uri.getScheme())) {
            holder.img.setResource(uri, false);
        } else {
            holder.img.setDefaultDrawable();
        }
        holder.title.setText(content.getPoi());
    }

    @Override
    public Spannable getContentSummary(LocationMessage data) {
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, LocationMessage data) {
        return new SpannableString(context.getResources().getString(R.string.rc_message_content_location));
    }

}
