// Stand-in for RongCloud's IM kit (not served here), written for this app: the conversation screen
// for setUri("rong://<package>/conversation/<type>?targetId=…"): the message list (through
// onResolveAdapter's MessageListAdapter), the input bar (RongExtension) and the kit's message menu
// and multi-select bar. Views are built in code with the kit's ids taken from the app's R by name.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.KitViews;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class ConversationFragment extends Fragment implements IExtensionClickListener {
    private static final String TAG = "ConversationFragment";
    private final Runnable observer = this::reload;
    private final Set<Integer> warned = new HashSet<>();
    private Uri uri;
    private Conversation.ConversationType type;
    private String targetId;
    private ListView listView;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private LinearLayout actionBar;
    private TextView newMessageBubble, unreadBubble;
    private int lastShownId, newCount;
    private long lastReceiptTime;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        FrameLayout root = new FrameLayout(ctx);
        LinearLayout column = new LinearLayout(ctx);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout msgList = new FrameLayout(ctx);
        msgList.setId(KitViews.id(ctx, "rc_layout_msg_list"));
        listView = new ListView(ctx);
        listView.setId(KitViews.id(ctx, "rc_list"));
        listView.setDivider(null);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        msgList.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newMessageBubble = bubble(ctx);
        newMessageBubble.setOnClickListener(v -> scrollToBottom());
        msgList.addView(newMessageBubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        unreadBubble = bubble(ctx);
        msgList.addView(unreadBubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        column.addView(msgList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        actionBar = new LinearLayout(ctx);
        actionBar.setGravity(Gravity.CENTER);
        actionBar.setBackgroundColor(0xFFF7F7F7);
        actionBar.setVisibility(View.GONE);
        column.addView(actionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KitViews.dp(ctx, 52)));
        extension = new RongExtension(ctx);
        extension.setId(KitViews.id(ctx, "rc_extension"));
        column.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // the slot of the app's contact-info button over the list (its rc_fr_conversation override)
        AppCompatImageView lookAccount = new AppCompatImageView(ctx);
        lookAccount.setId(KitViews.id(ctx, "lookAccount"));
        lookAccount.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(KitViews.dp(ctx, 110), KitViews.dp(ctx, 55), Gravity.TOP | Gravity.END);
        lp.topMargin = KitViews.dp(ctx, 60);
        root.addView(lookAccount, lp);

        adapter = onResolveAdapter(ctx);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (first + visible >= total && newMessageBubble.getVisibility() == View.VISIBLE) {
                    newCount = 0;
                    newMessageBubble.setVisibility(View.GONE);
                }
            }
        });
        return root;
    }

    private static TextView bubble(Context ctx) {
        TextView tv = new TextView(ctx);
        int p = KitViews.dp(ctx, 8);
        tv.setPadding(p * 2, p, p * 2, p);
        tv.setTextColor(0xFF4A90E2);
        tv.setBackground(KitViews.round(0xFFFFFFFF, KitViews.dp(ctx, 16)));
        tv.setElevation(p / 2f);
        tv.setVisibility(View.GONE);
        return tv;
    }

    protected <T extends View> T findViewById(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment(uri);
    }

    /** Opens the conversation named by the uri: its messages, input bar and unread state. */
    protected void initFragment(Uri uri) {
        if (uri == null) return;
        targetId = uri.getQueryParameter("targetId");
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        extension.setConversation(type, targetId);
        extension.setFragment(this);
        extension.setExtensionClickListener(this);
        int unread = 0;
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) unread = c.getUnreadMessageCount();
        }
        RongIMClient.getInstance().addDataObserver(observer);
        reload();
        if (RongIM.getInstance().isUnreadMessageIconEnabled() && unread >= 10) {
            final int firstUnread = Math.max(0, adapter.getCount() - unread);
            unreadBubble.setText(unread + " new messages");
            unreadBubble.setVisibility(View.VISIBLE);
            unreadBubble.setOnClickListener(v -> {
                listView.setSelection(firstUnread + listView.getHeaderViewsCount());
                unreadBubble.setVisibility(View.GONE);
            });
        }
        onLastMessageEnd(adapter.getCount());
    }

    /** Called once the stored messages are shown; count is their number. */
    protected void onLastMessageEnd(int count) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (type != null) {
            RongIMClient.getInstance().setConversationOnScreen(type, targetId);
            sendReadReceipt();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().setConversationOnScreen(null, null);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeDataObserver(observer);
        super.onDestroyView();
    }

    private void reload() {
        if (type == null || adapter == null || listView == null) return;
        List<Message> messages = RongIMClient.getInstance().getHistoryMessages(type, targetId);
        boolean atBottom = listView.getCount() == 0 || listView.getLastVisiblePosition() >= listView.getCount() - 2;
        List<UIMessage> rows = new ArrayList<>();
        for (Message m : messages) rows.add(new UIMessage(m));
        adapter.setMessages(rows);
        Message last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        if (last != null && last.getMessageId() != lastShownId) {
            if (lastShownId == 0 || atBottom || last.getMessageDirection() == Message.MessageDirection.SEND) {
                scrollToBottom();
            } else if (RongIM.getInstance().isNewComingMessageIconEnabled()) {
                newCount++;
                newMessageBubble.setText(newCount + " new message" + (newCount > 1 ? "s" : "") + " ↓");
                newMessageBubble.setVisibility(View.VISIBLE);
            }
            lastShownId = last.getMessageId();
        }
        if (isResumed()) sendReadReceipt();
        for (Message m : messages) {
            if (m.getSentStatus() == Message.SentStatus.FAILED && warned.add(m.getMessageId())
                    && RongIMClient.getInstance().getSendError(m.getMessageId()) == RongIMClient.ErrorCode.REJECTED_BY_BLACKLIST) {
                onWarningDialog("The message was not delivered: the other user has blocked you.");
            }
        }
    }

    private void scrollToBottom() {
        newCount = 0;
        newMessageBubble.setVisibility(View.GONE);
        listView.setSelection(listView.getCount() - 1);
    }

    private void sendReadReceipt() {
        if (!RongIM.getInstance().isReadReceiptEnabled(type)) return;
        long newest = 0;
        for (Message m : RongIMClient.getInstance().getHistoryMessages(type, targetId)) {
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE) newest = Math.max(newest, m.getSentTime());
        }
        if (newest > lastReceiptTime) {
            lastReceiptTime = newest;
            RongIMClient.getInstance().sendReadReceiptMessage(type, targetId, newest);
        }
    }

    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    // ------------------------------------------------------------ input bar

    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) return;
        TextMessage content = TextMessage.obtain(text);
        MentionedInfo mentions = RongMentionManager.getInstance().onSendButtonClick();
        if (mentions != null) content.setMentionedInfo(mentions);
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, content), text, null, null);
    }

    @Override
    public void onPluginToggleClick(View v, ViewGroup extensionBoard) {
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    /**
     * Sends picked media: keys are file paths or file:/content: uris, values their kind (1 = image;
     * other kinds are not supported here). Not original: scaled to 1280 px, JPEG 85.
     */
    public void onImageResult(LinkedHashMap<String, Integer> selectedMedias, boolean origin) {
        Context ctx = getContext();
        if (ctx == null || selectedMedias == null) return;
        int i = 0;
        for (Map.Entry<String, Integer> e : selectedMedias.entrySet()) {
            String key = e.getKey();
            if (e.getValue() == null || e.getValue() != 1) {
                Log.w(TAG, "media kind " + e.getValue() + " not supported: " + key);
                continue;
            }
            Uri src = key.startsWith("file:") || key.startsWith("content:") ? Uri.parse(key) : Uri.fromFile(new File(key));
            String name = System.currentTimeMillis() + "_" + (i++);
            Uri thumb = BitmapUtil.scaledCopy(ctx, src, 240, 60, "thumb_" + name);
            Uri local = origin && "file".equals(src.getScheme()) ? src : BitmapUtil.scaledCopy(ctx, src, origin ? 8192 : 1280, origin ? 100 : 85, "img_" + name);
            if (thumb == null || local == null) {
                Log.w(TAG, "unreadable image " + key);
                continue;
            }
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, ImageMessage.obtain(thumb, local, origin)), "[Image]", null, null);
        }
    }

    /** Sends a failed message again. */
    public void onResendItemClick(Message message) {
        RongIM.getInstance().sendMessage(message, null, null, null);
    }

    // ------------------------------------------------------------ dialogs and states

    public void onWarningDialog(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        new AlertDialog.Builder(getActivity()).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Customer-service rating prompt; this IM server has no customer service. */
    public void onShowStarAndTabletDialog(String content) {
    }

    /** Customer-service announcement; this IM server has no customer service. */
    public void onShowAnnounceView(String title, String content) {
    }

    /** Collapses what is open: multi-select first, then the input board. */
    public boolean onBackPressed() {
        if (adapter != null && adapter.isSelectMode()) {
            resetMoreActionState();
            return true;
        }
        if (extension != null && extension.isExtensionExpanded()) {
            extension.collapseExtension();
            return true;
        }
        return false;
    }

    /** Real-time location sharing needs AMap, which is absent, so it never runs. */
    public boolean isLocationSharing() {
        return false;
    }

    public void showQuitLocationSharingDialog(Activity activity) {
        new AlertDialog.Builder(activity).setMessage("Leaving stops sharing your location.")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> activity.finish()).show();
    }

    // ------------------------------------------------------------ message menu and multi-select

    /** Whether the long-click menu offers "More" (multi-select). */
    public boolean showMoreClickItem() {
        return true;
    }

    /** The multi-select bar's actions: delete the checked messages. */
    public List<IClickActions> getMoreClickActions() {
        List<IClickActions> list = new ArrayList<>();
        list.add(new IClickActions() {
            @Override
            public Drawable obtainDrawable(Context context) {
                return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete);
            }

            @Override
            public void onClick(Fragment fragment) {
                List<Message> checked = getCheckedMessages();
                int[] ids = new int[checked.size()];
                for (int i = 0; i < ids.length; i++) ids[i] = checked.get(i).getMessageId();
                if (ids.length > 0) RongIM.getInstance().deleteMessages(ids, null);
                resetMoreActionState();
            }
        });
        return list;
    }

    /** The kit's long-click menu of a message: copy (text), delete, more. */
    public void showMessageMenu(UIMessage message) {
        Context ctx = getActivity();
        if (ctx == null) return;
        List<String> items = new ArrayList<>();
        final boolean text = message.getContent() instanceof TextMessage;
        if (text) items.add("Copy");
        items.add("Delete");
        if (showMoreClickItem()) items.add("More…");
        new AlertDialog.Builder(ctx).setItems(items.toArray(new String[0]), (d, which) -> {
            String item = items.get(which);
            if (item.equals("Copy")) {
                ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", ((TextMessage) message.getContent()).getContent()));
            } else if (item.equals("Delete")) {
                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
            } else {
                enterMoreActionState(message.getMessageId());
            }
        }).show();
    }

    private void enterMoreActionState(int checkedMessageId) {
        adapter.setSelectMode(true, checkedMessageId);
        extension.collapseExtension();
        extension.setVisibility(View.GONE);
        actionBar.removeAllViews();
        int size = KitViews.dp(getContext(), 48);
        for (IClickActions action : getMoreClickActions()) {
            ImageView iv = new ImageView(getContext());
            iv.setImageDrawable(action.obtainDrawable(getContext()));
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            iv.setOnClickListener(v -> action.onClick(this));
            actionBar.addView(iv, new LinearLayout.LayoutParams(size, size));
        }
        actionBar.setVisibility(View.VISIBLE);
    }

    public List<Message> getCheckedMessages() {
        return adapter == null ? new ArrayList<>() : adapter.getCheckedMessages();
    }

    /** Leaves multi-select: no check boxes, the input bar back. */
    public void resetMoreActionState() {
        if (adapter != null) adapter.setSelectMode(false, 0);
        if (actionBar != null) actionBar.setVisibility(View.GONE);
        if (extension != null) extension.setVisibility(View.VISIBLE);
    }
}
