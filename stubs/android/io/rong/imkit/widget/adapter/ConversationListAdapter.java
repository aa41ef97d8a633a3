// Stand-in for RongCloud's IM kit (not served here), written for this app: the rows of the
// conversation list (portrait, name, last message, time, unread count; pinned rows tinted).
package io.rong.imkit.widget.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.rong.imkit.KitViews;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends BaseAdapter {
    private final Context context;
    private final List<UIConversation> data = new ArrayList<>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    public static class ViewHolder {
        public View layout;
        public ImageView leftImageView;
        public TextView title, content, time, unReadMsgCount;
    }

    public void setConversations(List<UIConversation> conversations) {
        data.clear();
        data.addAll(conversations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : newView(context, position, parent);
        bindView(v, position, data.get(position));
        return v;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        ViewHolder h = new ViewHolder();
        int pad = KitViews.dp(context, 12), icon = KitViews.dp(context, 48);
        RelativeLayout root = new RelativeLayout(context);
        root.setPadding(pad, pad, pad, pad);
        h.layout = root;
        h.leftImageView = new ImageView(context);
        h.leftImageView.setId(View.generateViewId());
        root.addView(h.leftImageView, new RelativeLayout.LayoutParams(icon, icon));
        h.unReadMsgCount = new TextView(context);
        h.unReadMsgCount.setTextColor(0xFFFFFFFF);
        h.unReadMsgCount.setTextSize(10);
        h.unReadMsgCount.setGravity(Gravity.CENTER);
        h.unReadMsgCount.setBackground(KitViews.round(0xFFF23C3C, KitViews.dp(context, 9)));
        RelativeLayout.LayoutParams badge = new RelativeLayout.LayoutParams(KitViews.dp(context, 18), KitViews.dp(context, 18));
        badge.addRule(RelativeLayout.ALIGN_END, h.leftImageView.getId());
        root.addView(h.unReadMsgCount, badge);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        LinearLayout top = new LinearLayout(context);
        h.title = new TextView(context);
        h.title.setTextSize(16);
        h.title.setTextColor(0xFF1A1A1A);
        h.title.setSingleLine();
        h.title.setEllipsize(TextUtils.TruncateAt.END);
        h.time = new TextView(context);
        h.time.setTextSize(12);
        h.time.setTextColor(0xFF999999);
        top.addView(h.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(h.time);
        h.content = new TextView(context);
        h.content.setTextColor(0xFF999999);
        h.content.setSingleLine();
        h.content.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(top);
        texts.addView(h.content);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.END_OF, h.leftImageView.getId());
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        root.addView(texts, lp);
        root.setTag(h);
        return root;
    }

    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder h = (ViewHolder) v.getTag();
        h.layout.setBackgroundColor(data.isTop() ? 0xFFF2F2F2 : 0xFFFFFFFF);
        KitViews.portrait(h.leftImageView, RongUserInfoManager.getInstance().getUserInfo(data.getConversationTargetId()));
        h.leftImageView.setOnClickListener(iv -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l == null || !l.onConversationPortraitClick(iv.getContext(), data.getConversationType(), data.getConversationTargetId())) {
                h.layout.performClick();
            }
        });
        h.leftImageView.setOnLongClickListener(iv -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            return l != null && l.onConversationPortraitLongClick(iv.getContext(), data.getConversationType(), data.getConversationTargetId())
                    || h.layout.performLongClick();
        });
        h.layout.setOnClickListener(row -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l == null || !l.onConversationClick(row.getContext(), row, data)) {
                RongIM.getInstance().startConversation(row.getContext(), data.getConversationType(), data.getConversationTargetId(), data.getUIConversationTitle());
            }
        });
        h.layout.setOnLongClickListener(row -> {
            RongIM.ConversationListBehaviorListener l = RongIM.getConversationListBehaviorListener();
            if (l == null || !l.onConversationLongClick(row.getContext(), row, data)) showMenu(row.getContext(), data);
            return true;
        });
        h.title.setText(data.getUIConversationTitle());
        h.content.setText(RongIM.getInstance().getSummary(v.getContext(), data.getMessageContent()));
        long t = data.getUIConversationTime();
        h.time.setText(t == 0 ? "" : DateUtils.isToday(t) ? DateFormat.format("HH:mm", t) : DateFormat.format("MM-dd", t));
        int unread = data.getUnReadMessageCount();
        setUnReadViewLayoutParams(h.unReadMsgCount, data.getUnReadType());
        h.unReadMsgCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
        h.unReadMsgCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /** The kit's default long-click menu: pin or unpin, delete from the list. */
    private void showMenu(Context ctx, UIConversation c) {
        String[] items = {c.isTop() ? "Unpin" : "Pin to top", "Delete conversation"};
        new AlertDialog.Builder(ctx).setTitle(c.getUIConversationTitle()).setItems(items, (d, which) -> {
            if (which == 0) {
                RongIM.getInstance().setConversationToTop(c.getConversationType(), c.getConversationTargetId(), !c.isTop(), null);
            } else {
                RongIM.getInstance().removeConversation(c.getConversationType(), c.getConversationTargetId(), null);
            }
        }).show();
    }

    /** Sizes the unread badge: a number bubble when counting, a small dot otherwise. */
    protected void setUnReadViewLayoutParams(View view, UIConversation.UnreadRemindType type) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int size = KitViews.dp(view.getContext(), type == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING ? 18 : 9);
        lp.width = type == UIConversation.UnreadRemindType.REMIND_WITH_COUNTING ? ViewGroup.LayoutParams.WRAP_CONTENT : size;
        lp.height = size;
        if (view instanceof TextView) ((TextView) view).setMinWidth(size);
        view.setLayoutParams(lp);
    }
}
