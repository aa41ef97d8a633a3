// Stand-in for RongCloud's IM kit (not served here), written for this app: the kit's text renderer.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.KitViews;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        AutoLinkTextView tv = new AutoLinkTextView(context);
        int p = KitViews.dp(context, 10);
        tv.setPadding(p, p, p, p);
        tv.setTextSize(15);
        tv.setMaxWidth(KitViews.dp(context, 260));
        return tv;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        AutoLinkTextView tv = (AutoLinkTextView) v;
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        // This stub fills the bubble with a plain rounded color. The kit draws its text bubbles
        // with its own bubble drawables.
        tv.setBackground(KitViews.round(sent ? 0xFF4A90E2 : 0xFFF0F0F0, KitViews.dp(v.getContext(), 8)));
        tv.setTextColor(sent ? Color.WHITE : 0xFF1A1A1A);
        tv.setText(content.getContent());
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return new SpannableString(data.getContent() == null ? "" : data.getContent());
    }

    @Override
    public Spannable getContentSummary(Context context, TextMessage data) {
        return getContentSummary(data);
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, TextMessage content, UIMessage message) {
        super.onItemLongClick(view, position, content, message);
    }
}
