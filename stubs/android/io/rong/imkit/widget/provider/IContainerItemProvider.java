// Stand-in for RongCloud's IM kit (not served here), written for this app: renderers of message
// kinds. RongIM.registerMessageTemplate registers a MessageProvider for its @ProviderTag kind; the
// conversation screen shows each message through it and the list uses its summary.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {
        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View v, int position, T content, UIMessage message);

        public abstract Spannable getContentSummary(T data);

        /** The summary shown in the conversation list and in notifications. */
        public Spannable getContentSummary(Context context, T data) {
            return getContentSummary(data);
        }

        public abstract void onItemClick(View view, int position, T content, UIMessage message);

        /** Default: the kit's message menu (copy, delete, more) of the conversation screen. */
        public void onItemLongClick(View view, int position, T content, UIMessage message) {
            try {
                Fragment f = FragmentManager.findFragment(view);
                if (f instanceof ConversationFragment) ((ConversationFragment) f).showMessageMenu(message);
            } catch (IllegalStateException ignored) {
                // the view is not inside a conversation screen
            }
        }
    }
}
