/*
 * Extends the RongCloud IM kit's message list adapter to replace its status display after the
 * default binding. Received messages lose the sent-status view; sent messages lose the right icon
 * and show a status label only for text, image, voice, location and RYPrivatePhotoMessage content
 * whose status is SENT or READ. Read receipts are hidden for every message.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.View;

import com.zennevo.play.R;
import com.zennevo.play.commot.developers.rong.message.RYPrivatePhotoMessage;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class MessageListAdapterEx extends MessageListAdapter {

    public MessageListAdapterEx(Context context) {
        super(context);
    }


    @Override
    protected void bindView(View v, int position, UIMessage data) {
        // The default binding runs first so that the visibility changes below override whatever it
        // set.
        super.bindView(v, position, data);
        if(data!=null) {
            // Rows whose view has no holder tag keep whatever the base binding set.
            ViewHolder holder = (ViewHolder) v.getTag();
            if (holder != null) {
                if (Message.MessageDirection.RECEIVE.equals(data.getMessageDirection())) {//接收的消息去掉发送状态
                    holder.sentStatus.setVisibility(View.GONE);
                } else {
                    holder.rightIconView.setVisibility(View.GONE);
                    // The label is hidden first and shown again only in the SENT or READ branch,
                    // so any other status leaves it hidden, even on a reused row.
                    holder.sentStatus.setVisibility(View.GONE);
                    if (data.getContent() instanceof TextMessage || data.getContent() instanceof ImageMessage || data.getContent() instanceof VoiceMessage
                            || data.getContent() instanceof LocationMessage || data.getContent() instanceof RYPrivatePhotoMessage) {
                        if (data.getSentStatus() == Message.SentStatus.SENT) {
                            holder.sentStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_liaotian_yifasong, 0, 0, 0);
                            holder.sentStatus.setText(R.string.Has_been_sent);
                            holder.sentStatus.setVisibility(View.VISIBLE);
                        } else if (data.getSentStatus() == Message.SentStatus.READ) {
                            holder.sentStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_liaotian_yidu, 0, 0, 0);
                            holder.sentStatus.setText(R.string.read);
                            holder.sentStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
                holder.readReceipt.setVisibility(View.GONE);
            }
        }
    }
}
