/*
 * Replaces the kit's text message layout with rc_item_text_message and styles the bubble in code.
 * bindView caps the width at R.dimen.dp260 and chooses the right or left bubble and the text
 * colour by message direction. Clicks do nothing, while summaries and long clicks go to
 * TextMessageItemProvider unchanged. newView and bindView share this file's own ViewHolder type,
 * so the two must stay paired.
 */
package com.zennevo.play.commot.developers.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennevo.play.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * description： 文本消息展示
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class RYTextMessageProvider extends TextMessageItemProvider {

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {

    }


    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_text_message, null);

        ViewHolder holder = new ViewHolder();
        // The layout must give its text view the id android.R.id.text1; if it does not,
        // findViewById returns null and bindView would throw.
        holder.message = view.findViewById(android.R.id.text1);
        view.setTag(holder);

        return view;
    }

    @Override
    public Spannable getContentSummary(Context context, TextMessage data) {
        return super.getContentSummary(context, data);

    }


    @Override
    public void onItemLongClick(View view, int position, TextMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }

    @Override
    public void bindView(View v, int position, TextMessage content, final UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();
        // The pixel width from R.dimen.dp260 is applied again on every bind.
        holder.message.setMaxWidth(v.getContext().getResources().getDimensionPixelOffset(R.dimen.dp260));
        // Each branch sets background, text and colour, so a reused view never keeps the other
        // direction's styling.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.message.setBackgroundResource(R.drawable.rc_bubble_right);
            holder.message.setTextColor(Color.WHITE);
            holder.message.setText(content.getContent());
        } else {
            holder.message.setBackgroundResource(R.drawable.rc_bubble_left);
            holder.message.setText(content.getContent());
            holder.message.setTextColor(0xff1a1a1a);
        }
    }


    /**
     * This holder is a type separate from any in TextMessageItemProvider, and it is the type
     * newView stores and bindView casts to.
     */
    private static class ViewHolder {
        AutoLinkTextView message;
    }
}
