// Stand-in for RongCloud's IM kit (not served here), written for this app: the rows of the
// conversation screen. Each row has a time line, the portraits, the content drawn by the message
// kind's registered provider, the sent/read state and, in multi-select mode, a check box.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.rong.imkit.KitViews;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MessageListAdapter extends BaseAdapter {
    private static final long TIME_GAP = 3 * 60 * 1000;
    private final Context context;
    private final List<UIMessage> data = new ArrayList<>();
    /** View type i renders with providers.get(i); the last type is for kinds without a provider. */
    private final List<IContainerItemProvider.MessageProvider> providers;
    private final Set<Integer> checked = new HashSet<>();
    private boolean selectMode;

    public MessageListAdapter(Context context) {
        this.context = context;
        this.providers = RongIM.getInstance().getMessageTemplates();
    }

    public static class ViewHolder {
        public TextView time, sentStatus, readReceipt;
        public ImageView leftIconView, rightIconView, warning;
        public LinearLayout column;
        public FrameLayout contentView;
        public CheckBox checkBox;
        /** The message the row shows now. */
        public UIMessage message;
        View providerView;
        /** The provider that made providerView (null: unsupported kind). */
        IContainerItemProvider.MessageProvider provider;
    }

    public void setMessages(List<UIMessage> messages) {
        data.clear();
        data.addAll(messages);
        notifyDataSetChanged();
    }

    public void setSelectMode(boolean on, int checkedMessageId) {
        selectMode = on;
        checked.clear();
        if (on && checkedMessageId != 0) checked.add(checkedMessageId);
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public List<Message> getCheckedMessages() {
        List<Message> out = new ArrayList<>();
        for (UIMessage m : data) if (checked.contains(m.getMessageId())) out.add(m.getMessage());
        return out;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getMessageId();
    }

    @Override
    public int getViewTypeCount() {
        return providers.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        IContainerItemProvider.MessageProvider p = RongIM.getInstance().getMessageTemplate(data.get(position).getContent().getClass());
        int i = p == null ? -1 : providers.indexOf(p);
        return i < 0 ? providers.size() : i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(context, position, parent);
        bindView(v, position, data.get(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        ViewHolder h = new ViewHolder();
        // The row is built in code here, so its views carry no resource ids. The kit inflates its
        // own item layout for each row.
        int pad = KitViews.dp(context, 8), icon = KitViews.dp(context, 40);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        h.time = new TextView(context);
        h.time.setGravity(Gravity.CENTER);
        h.time.setTextColor(0xFF999999);
        h.time.setTextSize(12);
        root.addView(h.time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        h.checkBox = new CheckBox(context);
        h.checkBox.setClickable(false);
        h.leftIconView = new ImageView(context);
        h.rightIconView = new ImageView(context);
        h.column = new LinearLayout(context);
        h.column.setOrientation(LinearLayout.VERTICAL);
        h.column.setPadding(pad, 0, pad, 0);
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        h.warning = new ImageView(context);
        h.warning.setImageResource(android.R.drawable.stat_notify_error);
        h.contentView = new FrameLayout(context);
        line.addView(h.warning, new LinearLayout.LayoutParams(KitViews.dp(context, 24), KitViews.dp(context, 24)));
        line.addView(h.contentView);
        h.sentStatus = new TextView(context);
        h.sentStatus.setTextSize(11);
        h.sentStatus.setTextColor(0xFF999999);
        h.sentStatus.setCompoundDrawablePadding(KitViews.dp(context, 2));
        h.readReceipt = new TextView(context);
        h.readReceipt.setTextSize(11);
        h.readReceipt.setVisibility(View.GONE);
        h.column.addView(line);
        h.column.addView(h.sentStatus);
        h.column.addView(h.readReceipt);
        row.addView(h.checkBox);
        row.addView(h.leftIconView, new LinearLayout.LayoutParams(icon, icon));
        row.addView(h.column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(h.rightIconView, new LinearLayout.LayoutParams(icon, icon));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int type = getItemViewType(position);
        IContainerItemProvider.MessageProvider p = type < providers.size() ? providers.get(type) : null;
        h.provider = p;
        if (p != null) {
            h.providerView = p.newView(context, h.contentView);
        } else {
            TextView unknown = new TextView(context);
            unknown.setText("[This message kind is not supported]");
            unknown.setTextColor(0xFF999999);
            h.providerView = unknown;
        }
        h.contentView.addView(h.providerView);
        root.setTag(h);
        return root;
    }

    protected void bindView(View v, int position, UIMessage data) {
        ViewHolder h = (ViewHolder) v.getTag();
        h.message = data;
        Message m = data.getMessage();
        boolean sent = data.getMessageDirection() == Message.MessageDirection.SEND;
        long prev = position > 0 ? this.data.get(position - 1).getSentTime() : 0;
        h.time.setVisibility(position == 0 || data.getSentTime() - prev > TIME_GAP ? View.VISIBLE : View.GONE);
        h.time.setText(DateFormat.format("yyyy-MM-dd HH:mm", data.getSentTime()));
        h.checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        h.checkBox.setChecked(checked.contains(data.getMessageId()));
        h.column.setGravity(sent ? Gravity.END : Gravity.START);
        ((LinearLayout) h.contentView.getParent()).setGravity(Gravity.CENTER_VERTICAL | (sent ? Gravity.END : Gravity.START));

        UserInfo user = RongUserInfoManager.getInstance().getSenderInfo(data.getSenderUserId(), data.getContent());
        ImageView portrait = sent ? h.rightIconView : h.leftIconView;
        h.leftIconView.setVisibility(sent ? View.INVISIBLE : View.VISIBLE);
        h.rightIconView.setVisibility(sent ? View.VISIBLE : View.INVISIBLE);
        KitViews.portrait(portrait, user);
        portrait.setOnClickListener(iv -> {
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            if (l != null) l.onUserPortraitClick(iv.getContext(), m.getConversationType(), user, m.getTargetId());
        });
        portrait.setOnLongClickListener(iv -> {
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            return l != null && l.onUserPortraitLongClick(iv.getContext(), m.getConversationType(), user, m.getTargetId());
        });

        IContainerItemProvider.MessageProvider p = h.provider;
        ProviderTag tag = p == null ? null : p.getClass().getAnnotation(ProviderTag.class);
        h.warning.setVisibility(sent && data.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
        h.warning.setOnClickListener(w -> {
            ConversationFragment f = fragmentOf(w);
            if (f != null) f.onResendItemClick(m);
        });
        String state = null;
        if (sent) {
            if (data.getSentStatus() == Message.SentStatus.SENDING) state = "Sending";
            else if (tag != null && tag.showReadState() && data.getSentStatus() == Message.SentStatus.SENT) state = "Sent";
            else if (tag != null && tag.showReadState() && data.getSentStatus() == Message.SentStatus.READ
                    && RongIM.getInstance().isReadReceiptEnabled(m.getConversationType())) state = "Read";
        }
        h.sentStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        h.sentStatus.setText(state);
        h.sentStatus.setVisibility(state == null ? View.GONE : View.VISIBLE);
        h.readReceipt.setVisibility(View.GONE);

        if (p != null) p.bindView(h.providerView, position, data.getContent(), data);
        h.providerView.setOnClickListener(cv -> {
            if (selectMode) {
                if (!checked.remove(data.getMessageId())) checked.add(data.getMessageId());
                notifyDataSetChanged();
                return;
            }
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            if ((l == null || !l.onMessageClick(cv.getContext(), cv, m)) && p != null) p.onItemClick(cv, position, data.getContent(), data);
        });
        h.providerView.setOnLongClickListener(cv -> {
            if (selectMode) return false;
            RongIM.ConversationClickListener l = RongIM.getConversationClickListener();
            if ((l == null || !l.onMessageLongClick(cv.getContext(), cv, m)) && p != null) p.onItemLongClick(cv, position, data.getContent(), data);
            return true;
        });
    }

    private static ConversationFragment fragmentOf(View v) {
        try {
            Fragment f = FragmentManager.findFragment(v);
            return f instanceof ConversationFragment ? (ConversationFragment) f : null;
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
