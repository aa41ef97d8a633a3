/*
 * Central RongIM listener, created once through init, that registers itself with the SDK for
 * conversation clicks, conversation-list clicks, connection status, user info lookups and incoming
 * messages. It also replaces the SDK's default input extension module with SealExtensionModule.
 * Text messages from one fixed sender ID carry a code in their extra field that triggers a refresh
 * event or a dialog, and private-photo messages are forwarded over the event bus. Every received
 * message still continues to the SDK's own handling. The constructor is private and called only
 * from init, so init must run before the SDK can deliver any of these callbacks here.
 */
package com.zennevo.play.commot.developers.rong;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.BaseActivity;
import com.zennevo.play.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.dialog.CertifiedSuccessDialog;
import com.orhanobut.logger.Logger;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * <p>
 * 融云相关监听 单例
 */
public class SealAppContext implements RongIM.ConversationListBehaviorListener, RongIMClient.OnReceiveMessageListener, RongIM.UserInfoProvider,
        RongIMClient.ConnectionStatusListener, RongIM.ConversationClickListener {

    /**
     * Set once under the class lock and never reset, so any later init call returns without doing
     * anything.
     */
    private static SealAppContext instance;
    /**
     * Context from the first init call; contexts passed to later calls are ignored. It is used for
     * the kick-out quit, the toast and profile navigation.
     */
    private Context mContext;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances and registering
     * every listener twice.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (SealAppContext.class) {
                if (instance == null) {
                    instance = new SealAppContext(context);
                }
            }
        }
    }

    private SealAppContext(Context mContext) {
        this.mContext = mContext;
        // Listener registration lives in the constructor, so it happens once per process, together
        // with instance creation.
        initListener();
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * 设置消息体内容和事件的监听
     */
    private void initListener() {
        //会话界面点击事件的监听
        RongIM.setConversationClickListener(this);
        //会话列表点击事件的监听
        RongIM.setConversationListBehaviorListener(this);
        //连接状态的监听
        RongIM.setConnectionStatusListener(this);

        //用户信息提供者，并缓存用户信息
        RongIM.setUserInfoProvider(this, true);
        SealAppContext.this.setInputProvider();

        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目

        //已读回执
        Conversation.ConversationType[] conversationTypes = {
                Conversation.ConversationType.PRIVATE,
        };
        // Only PRIVATE is in the list, so read receipts apply to one-to-one chats only.
        RongIM.getInstance().setReadReceiptConversationTypeList(conversationTypes);
    }

    /**
     * 注册消息接收监听，并用自定义扩展模块替换默认扩展模块
     */
    private void setInputProvider() {
        RongIM.setOnReceiveMessageListener(this);
        // Stays null unless a DefaultExtensionModule is found; only the first match is taken.
        DefaultExtensionModule defaultModule = null;
        List<IExtensionModule> moduleList;
        moduleList = RongExtensionManager.getInstance().getExtensionModules();
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = (DefaultExtensionModule) module;
                    break;
                }
            }
            // With a null module list or no default module, nothing is swapped and
            // SealExtensionModule is never registered, so its location plugin does not appear.
            if (defaultModule != null) {
                // Unregistering first means the subclass replaces the default module rather than
                // sitting beside it; SealExtensionModule extends DefaultExtensionModule, so it
                // keeps every default behavior it does not override.
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new SealExtensionModule());
            }
        }
    }

    /**
     * 消息接收的通知事件
     *
     * @param message 为传进来的消息实体。
     * @param left    为剩余消息数。
     * @return 始终为 false
     */
    @Override
    public boolean onReceived(Message message, int left) {
        // Only messages from this one sender ID are checked for codes; messages from any other
        // sender go straight to the photo check below.
        if ("india61d5d2446829e77d44c317f3311".equals(message.getSenderUserId())) {
            MessageContent messageContent = message.getContent();
            if (messageContent instanceof TextMessage) {
                String extra = ((TextMessage) messageContent).getExtra();
                // A null or empty extra is ignored, and codes other than 1, 2 and 3 cause no
                // action.
                if (!StringUtils.isEmpty(extra)) {
                    // Codes 1 and 2 post the same plain string event, so subscribers must match on
                    // the text changedData.
                    if (extra.equals("1") || extra.equals("2")) {
                        //实人认证 系统通知
                        EventBusUtils.postEvent("changedData");
                    }
                    if (extra.equals("3")) {
                        //实人认证成功
                        BaseActivity curActivity = App.getCurActivity();
                        // When no current activity is available, the success dialog is dropped,
                        // not queued for later.
                        if (curActivity != null) {
                            CertifiedSuccessDialog dialog = new CertifiedSuccessDialog(curActivity);
                            dialog.show();
                        }
                    }
                }
            }
        }

        // Runs for every message, whatever its sender.
        Logger.d("getSenderUserId: " + message.getSenderUserId() + "  getTargetId: " + message.getTargetId());
        // The content object itself is posted, so subscribers receive an RYPrivatePhotoMessage
        // with its type and extra.
        if (message.getContent() instanceof RYPrivatePhotoMessage) {
            EventBusUtils.postEvent((RYPrivatePhotoMessage) message.getContent());
        } else if (message.getContent() instanceof TextMessage) {

        }
        // Every path returns false, so the SDK still stores and notifies messages that were
        // handled above.
        return false;// false为消息未处理，继续走融云SDK本身的通知，true为不需要融云SDK进行处理
    }

    /**
     * 获取用户信息。
     *
     * @param userId 用户 ID。
     * @return 用户信息。
     */
    @Override
    public UserInfo getUserInfo(String userId) {
        // The cached record from RongUserSp is used only when both its name and its portrait path
        // are non-empty; otherwise a refresh is started and null tells the SDK there is no info
        // for this ID yet.
        RongUserSp rongUserSp = RongUserSp.getSingleton();
        UserInfo userInfo = rongUserSp.getUserInfo(userId);
        String userName = userInfo.getName();
        // Only the path part of the URI is tested, so a portrait URI that has a scheme and host
        // but an empty path counts as missing.
        String userImg = userInfo.getPortraitUri().getPath();
        //判断用户信息是否为空
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userImg)) {
            rongUserSp.refreshUser(userId);
            return null;
        } else {
            return userInfo;
        }
    }

    /**
     * 连接服务器的状态
     *
     * @param connectionStatus 该值为SDK状态信息
     */
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        Logger.d("ConnectionStatus onChanged = " + connectionStatus.getMessage());
        // Only KICKED_OFFLINE_BY_OTHER_CLIENT is acted on; every other status is only logged.
        switch (connectionStatus) {
            //当前用户在其他设备上登录，本机将被踢掉线。
            case KICKED_OFFLINE_BY_OTHER_CLIENT:
                // The local quit runs first, then the R.string.Top_number toast is shown using the
                // stored context.
                SugarConst.quit(getContext());
                ToastUtils.show(SealAppContext.this.getContext(), R.string.Top_number);
                break;
        }
    }

    /**
     * 点击用户头像事件。
     *
     * @param context          上下文
     * @param conversationType 会话类型
     * @param user             被点击用户的信息。
     * @param targetId         会话 ID
     * @return 如果用户自己处理了点击后的逻辑，则返回 true, 否则返回 false 由 SDK 处理。
     */
    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user, String targetId) {
        //false 走融云sdk默认处理逻辑，true用户自己处理点击后的逻辑处理
        if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE
                || conversationType == Conversation.ConversationType.PUBLIC_SERVICE || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            // Customer service and both public-service types are left to the SDK's default
            // portrait handling.
            return false;
        } else {
            // The profile opens only when the user has a name and a portrait URI. Otherwise the
            // click is still consumed, because true is returned, and nothing happens.
            if (user != null && user.getName() != null && user.getPortraitUri() != null) {
                // The analytics event is sent before navigation, so it is logged only when the
                // profile actually opens.
                MobClickAgentUtils.onEvent("BJ9_7", "聊天跳转个人主页");
                PersonalActivity.startThis(getContext(), user.getUserId());
            }
            return true;
        }
    }

    /**
     * This and every remaining callback return false, which leaves all other clicks and long
     * clicks to the SDK's default handling.
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
        return false;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
