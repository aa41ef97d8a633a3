// Stand-in for RongCloud's IM kit (not served here), written for this app: a message text view
// whose web addresses, e-mails and phone numbers become links; a tap goes to the app's
// ConversationClickListener.onMessageLinkClick first, then opens the link.
package io.rong.imkit.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatTextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.adapter.MessageListAdapter;

public class AutoLinkTextView extends AppCompatTextView {
    public AutoLinkTextView(Context context) {
        this(context, null);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        setMovementMethod(LinkMovementMethod.getInstance());
        // links must not swallow the long-click of the message bubble
        setLongClickable(false);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (!(getText() instanceof Spannable)) return;
        Spannable sp = (Spannable) getText();
        for (URLSpan link : sp.getSpans(0, sp.length(), URLSpan.class)) {
            int start = sp.getSpanStart(link), end = sp.getSpanEnd(link);
            sp.removeSpan(link);
            sp.setSpan(new URLSpan(link.getURL()) {
                @Override
                public void onClick(View widget) {
                    RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
                    MessageListAdapter.ViewHolder row = rowOf(widget);
                    if (l == null || row == null || row.message == null
                            || !l.onMessageLinkClick(widget.getContext(), getURL(), row.message.getMessage())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static MessageListAdapter.ViewHolder rowOf(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (((View) p).getTag() instanceof MessageListAdapter.ViewHolder) return (MessageListAdapter.ViewHolder) ((View) p).getTag();
        }
        return null;
    }
}
