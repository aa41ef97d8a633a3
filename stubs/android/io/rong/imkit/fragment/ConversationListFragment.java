// Stand-in for RongCloud's IM kit (not served here), written for this app: the conversation list.
// setUri("rong://<package>/conversationlist?private=false&system=true…") names the conversation
// types shown (the value asks for aggregation; only private conversations exist here, so every
// conversation is its own row). The list follows every change of the IM store.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.KitViews;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final List<Conversation.ConversationType> types = new ArrayList<>();
    private final Runnable observer = this::refresh;
    private ConversationListAdapter adapter;
    private ListView listView;
    private TextView empty;

    public void setUri(Uri uri) {
        types.clear();
        for (Conversation.ConversationType t : Conversation.ConversationType.values()) {
            if (uri != null && uri.getQueryParameter(t.getName()) != null) types.add(t);
        }
        refresh();
    }

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) listView.setAdapter(adapter);
        refresh();
    }

    /** The list, e.g. for header views (add them before the list is first shown). */
    public ListView getListView() {
        return listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = inflater.getContext();
        FrameLayout root = new FrameLayout(ctx);
        listView = new ListView(ctx);
        listView.setId(KitViews.id(ctx, "rc_list"));
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty = new TextView(ctx);
        empty.setText("No conversations yet");
        empty.setTextColor(0xFF999999);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (adapter == null) adapter = new ConversationListAdapter(view.getContext());
        listView.setAdapter(adapter);
        RongIMClient.getInstance().addDataObserver(observer);
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeDataObserver(observer);
        listView = null;
        super.onDestroyView();
    }

    private void refresh() {
        if (adapter == null || listView == null) return;
        List<UIConversation> rows = new ArrayList<>();
        for (Conversation c : RongIMClient.getInstance().getConversationList()) {
            if (types.isEmpty() || types.contains(c.getConversationType())) rows.add(new UIConversation(c));
        }
        adapter.setConversations(rows);
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
