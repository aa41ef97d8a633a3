// Stand-in for RongCloud's IM kit (not served here), written for this app: the conversation's input
// bar (photo and camera toggles, text field, emoticon toggle, "+"/send) with the board below it that
// shows the extension modules' plugins or emoticon tabs.
package io.rong.imkit;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private final EditText edit;
    private final ImageView pluginToggle, emoticonToggle;
    private final Button send;
    private final FrameLayout board;
    private InputBar.Style style = InputBar.Style.STYLE_CONTAINER_EXTENSION;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private Fragment fragment;
    private IExtensionClickListener listener;
    private final List<IExtensionModule> attached = new ArrayList<>();
    /** What the board shows: 0 nothing, 1 plugins, 2 emoticons. */
    private int boardContent;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        int pad = KitViews.dp(context, 6), icon = KitViews.dp(context, 36);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        ImageView photo = icon(context, android.R.drawable.ic_menu_gallery, "rc_photo_toggle");
        ImageView camera = icon(context, android.R.drawable.ic_menu_camera, "rc_camera_toggle");
        edit = new EditText(context);
        edit.setId(KitViews.id(context, "rc_edit_text"));
        edit.setMaxLines(4);
        edit.setBackground(KitViews.round(0xFFFFFFFF, KitViews.dp(context, 4)));
        edit.setPadding(pad, pad, pad, pad);
        emoticonToggle = icon(context, android.R.drawable.ic_menu_myplaces, "rc_emoticon_toggle");
        pluginToggle = icon(context, android.R.drawable.ic_input_add, "rc_plugin_toggle");
        send = new Button(context);
        send.setId(KitViews.id(context, "rc_send_toggle"));
        send.setText("Send");
        send.setVisibility(GONE);
        bar.addView(photo, new LayoutParams(icon, icon));
        bar.addView(camera, new LayoutParams(icon, icon));
        bar.addView(edit, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(emoticonToggle, new LayoutParams(icon, icon));
        bar.addView(pluginToggle, new LayoutParams(icon, icon));
        bar.addView(send, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, icon));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        board = new FrameLayout(context);
        board.setVisibility(GONE);
        addView(board, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KitViews.dp(context, 200)));

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = s.toString().trim().isEmpty();
                send.setVisibility(empty ? GONE : VISIBLE);
                pluginToggle.setVisibility(empty ? VISIBLE : GONE);
                if (!empty && conversationType != null) {
                    RongIMClient.getInstance().sendTypingStatus(conversationType, targetId, "RC:TxtMsg");
                }
            }
        });
        edit.setOnClickListener(v -> collapseExtension());
        send.setOnClickListener(v -> {
            String text = edit.getText().toString();
            edit.setText("");
            if (listener != null) listener.onSendToggleClick(v, text);
        });
        pluginToggle.setOnClickListener(v -> {
            toggleBoard(1);
            if (listener != null) listener.onPluginToggleClick(v, board);
        });
        emoticonToggle.setOnClickListener(v -> {
            toggleBoard(2);
            if (listener != null) listener.onEmoticonToggleClick(v, board);
        });
    }

    private ImageView icon(Context context, int res, String idName) {
        ImageView v = new ImageView(context);
        v.setId(KitViews.id(context, idName));
        v.setImageResource(res);
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return v;
    }

    public void setInputBarStyle(InputBar.Style style) {
        // The style is only stored and the bar looks the same for every style, while the kit's
        // RongExtension rebuilds its input bar for the style it is given.
        this.style = style;
    }

    /** Binds the bar to a conversation and attaches the registered extension modules. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
        for (IExtensionModule m : attached) m.onDetachedFromExtension();
        attached.clear();
        attached.addAll(RongExtensionManager.getInstance().getExtensionModules());
        for (IExtensionModule m : attached) m.onAttachedToExtension(this);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public EditText getInputEditText() {
        return edit;
    }

    public boolean isExtensionExpanded() {
        return board.getVisibility() == VISIBLE;
    }

    public void collapseExtension() {
        board.setVisibility(GONE);
        boardContent = 0;
    }

    private void toggleBoard(int content) {
        if (boardContent == content) {
            collapseExtension();
            return;
        }
        board.removeAllViews();
        Context ctx = getContext();
        if (content == 1) {
            LinearLayout row = new LinearLayout(ctx);
            int p = KitViews.dp(ctx, 12);
            row.setPadding(p, p, p, p);
            for (IExtensionModule m : attached) {
                List<IPluginModule> plugins = conversationType == null ? null : m.getPluginModules(conversationType);
                for (int i = 0; plugins != null && i < plugins.size(); i++) row.addView(pluginItem(ctx, plugins.get(i)));
            }
            board.addView(row);
        } else {
            for (IExtensionModule m : attached) {
                List<IEmoticonTab> tabs = m.getEmoticonTabs();
                if (tabs != null && !tabs.isEmpty()) {
                    board.addView(tabs.get(0).obtainTabPager(ctx));
                    break;
                }
            }
        }
        boardContent = content;
        board.setVisibility(VISIBLE);
    }

    private View pluginItem(Context ctx, IPluginModule plugin) {
        LinearLayout item = new LinearLayout(ctx);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int size = KitViews.dp(ctx, 56);
        ImageView img = new ImageView(ctx);
        img.setImageDrawable(plugin.obtainDrawable(ctx));
        img.setBackground(KitViews.round(0xFFFFFFFF, KitViews.dp(ctx, 8)));
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        TextView title = new TextView(ctx);
        title.setText(plugin.obtainTitle(ctx));
        title.setGravity(Gravity.CENTER);
        item.addView(img, new LayoutParams(size, size));
        item.addView(title);
        item.setLayoutParams(new LayoutParams(KitViews.dp(ctx, 72), ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(v -> {
            collapseExtension();
            if (fragment != null) plugin.onClick(fragment, this);
        });
        return item;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (conversationType != null && attached.isEmpty()) setConversation(conversationType, targetId);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (IExtensionModule m : attached) m.onDetachedFromExtension();
        attached.clear();
    }
}
