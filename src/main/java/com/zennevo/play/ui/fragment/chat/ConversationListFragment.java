package com.zennevo.play.ui.fragment.chat;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.SettingUtils;
import com.zennevo.play.commot.utils.StatusBarUtils;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.databinding.LayoutConversationlistHeadBinding;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.chat.MessageTopActivity;
import com.zennevo.play.ui.activity.chat.SayHelloActivity;
import com.zennevo.play.ui.listener.OnClickListenerEx;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表: the IM kit's conversation list under the app's header (say hello, "only unread" switch,
 * notification prompt, and the I like / like me / saw me entries with their unread counts).
 */
public class ConversationListFragment extends io.rong.imkit.fragment.ConversationListFragment {
    private LayoutConversationlistHeadBinding headBinding;
    private Uri uri;
    private ConversationListAdapter adapter;
    private boolean filtering;

    /** Drops read conversations from the rows the kit shows while "only unread" is on. */
    private final DataSetObserver unreadFilter = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (filtering || adapter == null || !SysSp.readIsJustSeeUnread()) {
                return;
            }
            List<UIConversation> unread = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getItem(i).getUnReadMessageCount() > 0) {
                    unread.add(adapter.getItem(i));
                }
            }
            if (unread.size() != adapter.getCount()) {
                filtering = true;
                adapter.setConversations(unread);
                filtering = false;
            }
        }
    };

    @Override
    public void setAdapter(ConversationListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(unreadFilter);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(unreadFilter);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setUri(Uri uri) {
        this.uri = uri;
        super.setUri(uri);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        headBinding = LayoutConversationlistHeadBinding.inflate(getLayoutInflater(), getListView(), false);
        getListView().addHeaderView(headBinding.getRoot(), null, false);
        initHead();
        super.onViewCreated(view, savedInstanceState);
    }

    private void initHead() {
        ViewGroup.LayoutParams lp = headBinding.mStatus.getLayoutParams();
        lp.height = StatusBarUtils.getStatusHeight(getContext());
        headBinding.mStatus.setLayoutParams(lp);

        headBinding.readUnMessage.setSelected(SysSp.readIsJustSeeUnread());
        headBinding.readUnMessage.setOnClickListener(v -> {
            boolean justUnread = !SysSp.readIsJustSeeUnread();
            SysSp.saveIsJustSeeUnread(justUnread);
            v.setSelected(justUnread);
            // Rebuilds the rows from the IM store; the filter then applies if switched on.
            setUri(uri);
        });
        headBinding.sayHello.setOnClickListener(new OnClickListenerEx() {
            @Override
            public void onOverClick(View v) {
                startActivity(new Intent(getContext(), SayHelloActivity.class));
            }
        });

        // Notification prompt: closing it keeps it away for the rest of the day.
        headBinding.chNotificationBtn.setOnClickListener(v -> SettingUtils.goNotify(getActivity(), -1, null));
        headBinding.chCheck.setOnClickListener(v -> {
            SysSp.saveNotifyTime(System.currentTimeMillis());
            headBinding.chNotificationRl.setVisibility(View.GONE);
        });

        headBinding.fcMeLikeLl.setOnClickListener(v -> openMessageTop(MessageTopActivity.MT_ME_LIVE));
        headBinding.fcLikeMeLl.setOnClickListener(v -> {
            setLikeMeCount(0);
            openMessageTop(MessageTopActivity.MT_LIVE_ME);
        });
        headBinding.fcLookMeLl.setOnClickListener(v -> {
            setSeeMeCount(0);
            openMessageTop(MessageTopActivity.MT_LOOK_ME);
        });
    }

    private void openMessageTop(int mode) {
        Intent intent = new Intent(getContext(), MessageTopActivity.class);
        intent.putExtra(MessageTopActivity.MT_KEY, mode);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHead();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && headBinding != null) {
            refreshHead();
        }
    }

    @Override
    public void onDestroyView() {
        headBinding = null;
        super.onDestroyView();
    }

    /**
     * Shows the notification prompt while notifications are off (once a day at most) and asks the
     * server how many new people liked or looked at the user.
     */
    private void refreshHead() {
        if (headBinding == null || getContext() == null) {
            return;
        }
        boolean prompt = !NotificationManagerCompat.from(getContext()).areNotificationsEnabled()
                && !TimeUtils.isToday(SysSp.readNotifyTime());
        headBinding.chNotificationRl.setVisibility(prompt ? View.VISIBLE : View.GONE);

        OkHttpUtils.get("user/msgList", null, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                JSONObject json = JSON.parseObject(response);
                if (json == null) {
                    return;
                }
                setLikeMeCount(json.getIntValue("likeMeNum"));
                setSeeMeCount(json.getIntValue("seeMeNum"));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void setLikeMeCount(int count) {
        if (headBinding == null) {
            return;
        }
        showCount(headBinding.fcLikeMeUnreadTv, count);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setLikeMeMsgCount(count);
        }
    }

    private void setSeeMeCount(int count) {
        if (headBinding == null) {
            return;
        }
        showCount(headBinding.fcLookMeUnreadTv, count);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setSeeMeMsgCount(count);
        }
    }

    private static void showCount(TextView view, int count) {
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
