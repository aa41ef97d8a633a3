/*
 * Hosts one chat conversation opened from a URI whose last path segment names the conversation
 * type and whose query carries targetId and title. initView parses that URI, finishes any earlier
 * screen registered for the same target in the shared SugarConst.activityMap, and hands off to
 * isPushMessage, which either attaches ConversationFragmentEx at once or first reconnects with the
 * stored login token. obtainData loads blacklist state, private-photo permission and the peer's
 * profile from the server into isOnBlack, meToHePublic and title, which the action sheet built in
 * initEvent reads on every tap. A typing listener posts codes to a Handler that swaps the title
 * bar between the peer's name and typing hints.
 */
package com.zennevo.play.ui.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.SwipeBackActivity;
import com.zennevo.play.commot.developers.rong.SealManager;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.SettingUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.ui.activity.MainActivity;
import com.zennevo.play.ui.activity.home.ReportReasonsActivity;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.activity.register.LoginActivity;
import com.zennevo.play.ui.dialog.ActionSheetDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.LoadingDialog;
import com.zennevo.play.ui.dialog.NoteDialog;
import com.zennevo.play.ui.fragment.chat.ConversationFragmentEx;
import com.zennevo.play.ui.listener.OnClickListenerEx;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * 会话界面。
 * 当会话列表中的一个会话被点击时，用户可以进入会话
 * 界面，该界界面包含了本次会话的消息列表和用户发送消息
 * 的输入框和表情等
 */
public class ConversationActivity extends SwipeBackActivity {

    /**
     * Log tag used by the connect callbacks in reconnect.
     */
    private String TAG = ConversationActivity.class.getSimpleName();

    /**
     * Stays null until enterFragment runs; setAnnounceListener and onKeyDown test for null, so
     * they do nothing fragment-related before the fragment is attached.
     */
    private ConversationFragmentEx fragment;
    /**
     * Set only when the launch URI carries isFromPush=true; the back key then opens MainActivity
     * once instead of finishing, and clears the flag.
     */
    private boolean isFromPush = false;

    /**
     * Both come from the launch URI in initView; onNewIntent overwrites mTargetId before
     * restarting the chat.
     */
    private Conversation.ConversationType mConversationType;
    String mTargetId;
    /**
     * Built in initView on the thread that runs it; the typing listener posts the codes below to
     * it rather than touching the title bar itself.
     */
    private Handler mHandler;
    /**
     * Message codes matched in the handler's switch; any other code is ignored but still reported
     * as handled.
     */
    public static final int SET_TARGET_ID_TITLE = 0;
    public static final int SET_TEXT_TYPING_TITLE = 1;
    public static final int SET_VOICE_TYPING_TITLE = 2;
    /**
     * Typing hint texts, filled from string resources in initView before the handler can use them.
     */
    private String TextTypingTitle = "";
    private String VoiceTypingTitle = "";
    private LoadingDialog mDialog;

    private RelativeLayout layout_announce;
    private TextView tv_announce;
    private ImageView iv_arrow;
    private AppCompatImageView mRightButton;

    /**
     * Private "config" preferences; enterActivity reads the saved loginToken from here.
     */
    private SharedPreferences sp;
    private ActionSheetDialog actionSheetDialog;

    /**
     * Starts as the URI's title query value and is replaced by the nickname or name from the
     * server; it is also passed as userName to the report screen.
     */
    private String title;
    /**
     * False until the blacklist query answers; while false the action sheet offers the
     * add-to-blacklist item, and a successful add sets it true.
     */
    private boolean isOnBlack = false;
    /**
     * True only when user/getApplyStatus answers exactly "1"; it picks both the label and the
     * applyStatus of the private-permission item and is flipped after each successful change.
     */
    boolean meToHePublic = false;
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_conversation);
    }

    @Override
    protected void initView() {
        // Loaded before the handler exists so both hints are ready for the first typing event.
        TextTypingTitle = getString(R.string.The_other_party_is_typing);
        VoiceTypingTitle = getString(R.string.The_other_party_is_speaking);

        sp = getSharedPreferences("config", MODE_PRIVATE);
        mDialog = new LoadingDialog(this);

        layout_announce = findViewById(R.id.ll_annouce);
        iv_arrow = findViewById(R.id.iv_announce_arrow);
        // The announce bar stays hidden until the fragment reports an announcement through
        // setAnnounceListener.
        layout_announce.setVisibility(View.GONE);
        tv_announce = findViewById(R.id.tv_announce_msg);
        mRightButton=baseBinding.baseRightIv;
        // Everything below assumes the intent has data; without it the screen finishes at once in
        // the else branch.
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            // The key is "Conversation-" plus the target ID, e.g. target "abc" gives
            // "Conversation-abc"; a live screen already stored under it is finished and replaced
            // by this one, so the map holds one screen per target.
            String conversationKey = "Conversation-" + intent.getData().getQueryParameter("targetId");

            if (SugarConst.activityMap.containsKey(conversationKey)) {
                Activity otherConvActivity = SugarConst.activityMap.get(conversationKey);
                if (otherConvActivity != null && !otherConvActivity.isDestroyed()) {
                    otherConvActivity.finish();
                }
                SugarConst.activityMap.remove(conversationKey);
            }

            SugarConst.activityMap.put(conversationKey, this);

            mTargetId = intent.getData().getQueryParameter("targetId");
            // The last path segment is uppercased with Locale.US to match the enum constant name,
            // e.g. ".../conversation/private" gives PRIVATE; a segment that matches no constant
            // makes valueOf throw IllegalArgumentException.
            String conversationType = intent.getData().getLastPathSegment().toUpperCase(Locale.US);
            mConversationType = Conversation.ConversationType.valueOf(conversationType);

            title = intent.getData().getQueryParameter("title");
            // Shows the URI title at once; obtainData may later replace it with the server's
            // nickname or name.
            setActionBarTitle(mConversationType, mTargetId);

            // 该特殊账号不显示更多按钮
            if (!mTargetId.equals("india61d5d2446829e77d44c317f3311")){
                mRightButton.setVisibility(View.VISIBLE);
                mRightButton.setImageResource(R.drawable.ic_liaotian_gengduo_da);
            }

            // Decides when the fragment is attached; only when isPushMessage attaches it
            // synchronously is the fragment non-null for the CUSTOMER_SERVICE announce hookup
            // below, while the reconnect paths attach it later.
            isPushMessage(intent);
            if (mConversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
                setAnnounceListener();
            }

            // Turns the three codes into title changes; SET_TARGET_ID_TITLE rebuilds the normal
            // title through setActionBarTitle.
            mHandler = new Handler(new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {

                    switch (msg.what) {
                        case SET_TARGET_ID_TITLE:
                            setActionBarTitle(mConversationType, mTargetId);
                            break;
                        case SET_TEXT_TYPING_TITLE:
                            setBaseTitle(TextTypingTitle);
                            break;
                        case SET_VOICE_TYPING_TITLE:
                            setBaseTitle(VoiceTypingTitle);
                            break;
                    }

                    return true;
                }
            });

            // The typing listener is a single static slot on RongIMClient, so each new screen
            // replaces the previous one and onDestroy clears it; events for other conversations
            // are dropped by the type and target check.
            RongIMClient.setTypingStatusListener((type, targetId, typingStatusSet) -> {
                Logger.d("监听对方聊天的状态: " + type + "\t" + targetId + "\t" + typingStatusSet.size());
                if (type.equals(mConversationType) && targetId.equals(mTargetId)) {

                    // 当输入框内容的时候，大于0，即当前正在输入
                    if (typingStatusSet.size() > 0) {

                        // Only the first status in the set is examined, even when several users
                        // are typing.
                        Iterator it = typingStatusSet.iterator();
                        String objectName = ((TypingStatus) it.next()).getTypingContentType();

                        // The content type is compared with the MessageTag values declared on
                        // TextMessage and VoiceMessage; any other type leaves the title as it is.
                        MessageTag textTag = TextMessage.class.getAnnotation(MessageTag.class);
                        MessageTag voiceTag = VoiceMessage.class.getAnnotation(MessageTag.class);

                        // 匹配对方正在输入的是文本消息还是语音消息
                        if (objectName.equals(textTag.value())) {
                            // 显示"对方正在输入"
                            mHandler.sendEmptyMessage(SET_TEXT_TYPING_TITLE);
                        } else if (objectName.equals(voiceTag.value())) {
                            // 显示"对方正在讲话"
                            mHandler.sendEmptyMessage(SET_VOICE_TYPING_TITLE);
                        }
                    } else {
                        // 当前会话没有用户正在输入，标题栏仍显示原来标题
                        mHandler.sendEmptyMessage(SET_TARGET_ID_TITLE);
                    }
                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Requires data on the new intent; the new target and title replace the current ones, this
        // screen finishes, and SugarConst.startPrivateChat opens the chat again with them.
        mTargetId = intent.getData().getQueryParameter("targetId");

        title = intent.getData().getQueryParameter("title");
        finish();
        SugarConst.startPrivateChat(mTargetId,title);
    }

    @Override
    protected void obtainData() {
        // Asynchronous; on error isOnBlack stays false, so the sheet keeps offering the blacklist
        // item.
        RongIM.getInstance().getBlacklistStatus(mTargetId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                isOnBlack = blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST;
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });

       // Any response other than exactly "1", and any failure, leaves meToHePublic false.
       LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("applyId",mTargetId);
        OkHttpUtils.get("user/getApplyStatus",params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                meToHePublic = "1".equals(response);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });


        // 网络获取对方的用户数据
        LinkedHashMap<String, Object> params1 = new LinkedHashMap<>();
        params1.put("ryId", mTargetId);
        // A userStatus of 0 fills title from nickname, falling back to name, and caches avatar,
        // name and nickname; 1 shows the banned toast, any other value the deactivated toast, and
        // both then delete the local conversation and close the screen.
        OkHttpUtils.get("v10/user/findUserNameHead", params1, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (!StringUtils.isEmpty(json)) {
                    JSONObject jsonObject = JSON.parseObject(json);
                    // fastjson's getIntValue yields 0 when the key is absent, so a reply without
                    // userStatus is handled as an active user.
                    int userStatus=jsonObject.getIntValue("userStatus");
                    if (userStatus==0){
                        String name = jsonObject.getString("name");
                        String nickname = jsonObject.getString("nickname");
                        if (!TextUtils.isEmpty(nickname)) {
                            title=nickname;
                        }else {
                            title=name;
                        }
                        String headPortrait = jsonObject.getString("headPortrait");
                        // Skips the title update when the screen is already finishing, since the
                        // reply can arrive after the user has left.
                        if(!isFinishing()){
                            setBaseTitle(title);
                        }

                        RongUserSp.getSingleton().putAll(mTargetId,headPortrait,name,nickname);
                    }else {
                        if (userStatus==1){
                            ToastUtils.show(getString(R.string.Has_been_banned));
                        }else {
                            ToastUtils.show(R.string.Deactivated_account);
                        }
                        Logger.d("没有搜到此id：" + mTargetId);
                        //清楚用户会话
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                Logger.d("删除该用户会话----成功");

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Logger.d("删除该用户会话----失败：" + errorCode.getMessage());
                            }
                        });
                        if (!isFinishing()) {
                            ConversationActivity.this.finish();//没找到这个用户就退出聊天页面
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });

        // For every target except the one fixed ID, the title gains a trailing icon and becomes a
        // tap target for editing the remark name.
        if(!"india61d5d2446829e77d44c317f3311".equals(mTargetId)){
            //修改备注
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_liaotian_xiugaibeizhu);
            baseBinding.baseTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            baseBinding.baseTitle.setCompoundDrawablePadding((int) getDimension(R.dimen.dp5));

            baseBinding.baseTitle.setOnClickListener(v -> {
                // The remark dialog opens only when PowerHelp's checkCanChat(true, target) passes.
                if (PowerHelp.getPowerManager().checkCanChat(true,mTargetId)) {
                    new NoteDialog(ConversationActivity.this).setEditNote(mTargetId)
                            .setOnStringListener(note -> {
                                LinkedHashMap<String, Object> params11 = new LinkedHashMap<>();
                                params11.put("nickname", note);
                                params11.put("mdUserId", mTargetId);
                                // On success the note is cached as the nickname, with empty avatar
                                // and name arguments, and shown as the title, or the cached name
                                // when the note is empty; a failure changes nothing.
                                OkHttpUtils.get(true,"v10/user/editNickname", params11, new OkHttpUtils.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String json) {
                                        RongUserSp rongUserSp = RongUserSp.getSingleton();
                                        rongUserSp.putAll(mTargetId,"","",note);
                                        setBaseTitle(TextUtils.isEmpty(note)?rongUserSp.getName(mTargetId):note);
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String msg) {

                                    }
                                });
                            }).show();
                }
            });
        }

        // The prompt is skipped when notifications are already enabled or when TimeUtils.isToday
        // holds for the last saved prompt time.
        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled() || TimeUtils.isToday(SysSp.readNotifyTime())) {
            return;
        }
        Alert2Dialog alert2Dialog = new Alert2Dialog(getContext());
        alert2Dialog.setCanceledOnTouchOutside(false);
        alert2Dialog.setCancelable(false);
        alert2Dialog
                .setTitle(getString(R.string.open_notify))
                .setTopImg(R.drawable.img_kaiqitongzhi)
                .setMessage(getString(R.string.open_notify_content))
                .setPositiveButton(getString(R.string.Immediately_open), getResources().getColor(R.color.s_red), view -> SettingUtils.goNotify(ConversationActivity.this.getContext(), -1, null))
                .setNegativeButton(getString(R.string.mCancel), getContext().getResources().getColor(R.color.s_black60), null)
                .show();

        // The time is saved when the dialog is shown, not when the user answers, so declining
        // still suppresses the prompt until isToday no longer holds.
        SysSp.saveNotifyTime(System.currentTimeMillis());

    }

    @Override
    protected void initEvent() {
        getBaseBack().setOnClickListener(v -> finish());
        mRightButton.setOnClickListener(v -> {
            // The sheet is rebuilt on every tap so its items follow the current isOnBlack and
            // meToHePublic values.
            actionSheetDialog =new ActionSheetDialog();
            actionSheetDialog.addItem(getString(R.string.look_home_page), new OnClickListenerEx() {
                        @Override
                        public void onOverClick(View v) {
                            MobClickAgentUtils.onEvent("BJ9_7","聊天跳转个人主页");
                            PersonalActivity.startThis(getContext(), mTargetId);
                        }
                    });

            // The blacklist item appears only while the target is not blacklisted; the
            // SealManager.addBlack callback sets the flag so the next sheet leaves it out.
            if(!isOnBlack){
                actionSheetDialog.addItem(getString(R.string.add_blacklist),
                        v1 -> new Alert2Dialog(getContext())
                                .setTitle(getString(R.string.After_adding_blacklist))
                                .setPositiveButton(getString(R.string.Determine_black), getResources().getColor(R.color.s_red),
                                        v2 -> SealManager.addBlack(ConversationActivity.this, mTargetId, ()->{
                                            isOnBlack=true;
                                        }))
                                .setNegativeButton(getString(R.string.mCancel), getResources().getColor(R.color.s_black60), null)
                                .show());
            }

       // Report passes the target ID and the current title, which may already be the server
       // nickname.
       actionSheetDialog.addItem(getString(R.string.Report),
                            v12 -> {
                                Intent intent = new Intent(getContext(), ReportReasonsActivity.class);
                                intent.putExtra("userId", mTargetId);
                                intent.putExtra("userName", title);
                                getContext().startActivity(intent);
                            })
                    .addItem(meToHePublic ? getString(R.string.Reclaim_private_permission):getString(R.string.Open_private_permission),
                            v13 -> {
                                // applyStatus is 1 to grant and 2 to revoke, chosen from the
                                // current flag; e.g. with meToHePublic false it posts 1, and on
                                // success sends an invite text and shows the opened toast.
                                int applyStatus = meToHePublic ? 2 : 1;
                                LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
                                params.put("applyId", mTargetId);
                                params.put("applyStatus",applyStatus);
                                OkHttpUtils.postJson(true,"user/seeApply", params, new OkHttpUtils.ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // This branch reads the flag before the flip below, so it
                                        // reports the action that was just posted.
                                        if(!meToHePublic){
                                            if (PowerHelp.getPowerManager().checkCanChat(false, mTargetId)) {
                                                TextMessage textMessage = TextMessage.obtain(getString(R.string.I_invite_you_to_view_private_photos));
                                                textMessage.setUserInfo(RongUserSp.getSingleton().getUserInfo(SugarConst.USER_USERID));
                                                // The invite goes out as a PRIVATE message carrying
                                                // the cached user info of SugarConst.USER_USERID;
                                                // the null callback means its send result is not
                                                // checked.
                                                io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(mTargetId, Conversation.ConversationType.PRIVATE, textMessage);
                                                RongIM.getInstance().sendMessage(message, null, null, (IRongCallback.ISendMessageCallback) null);
                                            }
                                            ToastUtils.show(getContext(),R.string.Open_private_access);
                                        }else {
                                            ToastUtils.show(getContext(),R.string.Take_back_private_photos);
                                        }
                                        // The flag flips only after server success, so a failed
                                        // request leaves the label and state unchanged.
                                        meToHePublic=!meToHePublic;
                                    }

                                    @Override
                                    public void onFailure(int errorCode, String msg) {

                                    }
                                });
                            });

            actionSheetDialog.show(getSupportFragmentManager());
        });
    }

    /**
     * Only wires the bar when the fragment already exists; the bar becomes clickable only when the
     * announcement has a URL.
     */
    private void setAnnounceListener() {

        if (fragment != null) {

            fragment.setOnShowAnnounceBarListener(new ConversationFragmentEx.OnShowAnnounceListener() {
                @Override
                public void onShowAnnounceView(String announceMsg, String announceUrl) {
                    layout_announce.setVisibility(View.VISIBLE);
                    tv_announce.setText(announceMsg);
                    layout_announce.setClickable(false);
                    if (!TextUtils.isEmpty(announceUrl)) {
                        iv_arrow.setVisibility(View.VISIBLE);
                        layout_announce.setClickable(true);
                        layout_announce.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String url = announceUrl.toLowerCase();
                                if (!TextUtils.isEmpty(url)) {
                                    if (!url.startsWith("http") && !url.startsWith("https")) {
                                        url = "http://" + url;
                                    }
                                    Intent intent = new Intent("io.rong.imkit.intent.action.webview");
                                    intent.setPackage(v.getContext().getPackageName());
                                    intent.putExtra("url", url);
                                    v.getContext().startActivity(intent);
                                }
                            }
                        });
                    } else {
                        iv_arrow.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Routes the launch three ways: a rong URI with isFromPush=true reconnects; a rong URI with
     * any other isFromPush value either sends a system-conversation path to MainActivity or
     * attaches or reconnects by connection state; any other URI attaches at once when connected
     * and reconnects after a delay when not.
     */
    private void isPushMessage(Intent intent) {

        if (intent == null || intent.getData() == null) {
            return;
        }
        if (intent.getData().getScheme().equals("rong") && intent.getData().getQueryParameter("isFromPush") != null) {
            if (intent.getData().getQueryParameter("isFromPush").equals("true")) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
                // Marks the screen so the back key returns to MainActivity, as the user arrived
                // from outside the normal stack.
                isFromPush = true;
                //push or 通知过来
                enterActivity();
            } else {
                if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)) {
                    if (mDialog != null && !mDialog.isShowing()) {
                        mDialog.show();
                    }
                    // A system-conversation path is not shown here; MainActivity is started with
                    // the systemconversation extra and every activity is removed, including this
                    // one.
                    if (intent.getData().getPath().contains("conversation/system")) {

                        Intent intent1 = new Intent(getContext(), MainActivity.class);
                        intent1.putExtra("systemconversation", true);
                        startActivity(intent1);
                        App.removeAllActivity();
                        return;
                    } else {
                        enterActivity();
                    }
                } else {
                    if (intent.getData().getPath().contains("conversation/system")) {

                        Intent intent1 = new Intent(getContext(), MainActivity.class);
                        intent1.putExtra("systemconversation", true);
                        startActivity(intent1);
                        App.removeAllActivity();
                        return;
                    } else {
                        // Already connected, so the fragment can be attached without reconnecting.
                        enterFragment(mConversationType, mTargetId);
                    }

                }
            }
        } else {
            if (RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED)) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
                //判断融云是否掉线，掉了走快捷重连就好了，如果没掉就不用连上立即开启聊天页
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enterActivity();
                    }
                }, 300);

            }else{
                enterFragment(mConversationType, mTargetId);
            }
        }
    }

    /**
     * A saved token equal to "default" sends the user to LoginActivity and clears all activities;
     * any other value is used to reconnect.
     */
    private void enterActivity() {

        String token = sp.getString("loginToken", "");
        if (token.equals("default")) {
            Logger.e("ConversationActivity push", "push2");
            startActivity(new Intent(ConversationActivity.this, LoginActivity.class));
            App.removeAllActivity();
        } else {
            Logger.e("ConversationActivity push", "push3");

            reconnect(token);
        }
    }

    /**
     * Both success and error dismiss the loading dialog and attach the fragment, so the chat opens
     * even when the connection fails.
     */
    private void reconnect(String token) {

        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
            }

            @Override
            public void onSuccess(String userId) {

                Log.i(TAG, "---onSuccess--" + userId);
                Logger.e("ConversationActivity push", "push4");
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                enterFragment(mConversationType, mTargetId);
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Log.e(TAG, "---onError--" + errorCode);

                if (mDialog != null) {
                    mDialog.dismiss();
                }

                enterFragment(mConversationType, mTargetId);
            }
        });
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        fragment = new ConversationFragmentEx();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // commitAllowingStateLoss lets the commit go through even after state was saved, as when a
        // reconnect callback arrives late, at the cost of the transaction not being restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Called once from initView and again by the handler when typing stops; a null type leaves the
     * title untouched, and types not listed get the generic chat label.
     */
    private void setActionBarTitle(Conversation.ConversationType conversationType, String mTargetId) {

        if (conversationType == null) {
            return;
        }

        Logger.d("conversationType: " + conversationType);
        if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            setPrivateActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.GROUP)) {
            setGroupActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.DISCUSSION)) {
            setDiscussionActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.CHATROOM)) {
            setBaseTitle(title);
        } else if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
            setBaseTitle("系统消息");
        } else if (conversationType.equals(Conversation.ConversationType.APP_PUBLIC_SERVICE)) {
            setAppPublicServiceActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.PUBLIC_SERVICE)) {
            setPublicServiceActionBar(mTargetId);
        } else if (conversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE)) {
            setBaseTitle("意见反馈");
        } else {
            setBaseTitle("聊天");
        }
    }

    /**
     * 如果会话为群组，设置 Actionbar 的标题。
     */

    private void setGroupActionBar(String mTargetId) {

        // Falls back to the raw target ID when no title was supplied.
        if (!TextUtils.isEmpty(title)) {
            setBaseTitle(title);
        } else {
            setBaseTitle(mTargetId);
        }
    }

    /**
     * 设置应用公众服务名称
     */
    private void setAppPublicServiceActionBar(final String mTargetId) {
        // The profile lookup is asynchronous; on error the title keeps its previous text.
        if (mTargetId == null) {
            return;
        }
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, mTargetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
            @Override
            public void onSuccess(PublicServiceProfile publicServiceProfile) {
                setBaseTitle(publicServiceProfile.getName());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }


    /**
     * 设置公众服务名称
     */
    private void setPublicServiceActionBar(final String mTargetId) {
        // Same as the app public service case, but queried with the PUBLIC_SERVICE type.
        if (mTargetId == null) {
            return;
        }
        RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.PUBLIC_SERVICE, mTargetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
            @Override
            public void onSuccess(PublicServiceProfile publicServiceProfile) {
                setBaseTitle(publicServiceProfile.getName());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 设置讨论组界面 Actionbar
     */
    private void setDiscussionActionBar(final String targetId) {

        // A null target shows a generic discussion label; for a real target, only
        // NOT_IN_DISCUSSION changes the title and refreshes the options menu, other errors leave
        // it unchanged.
        if (targetId != null) {
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {

                    setBaseTitle(discussion.getName());
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    if (e.equals(RongIMClient.ErrorCode.NOT_IN_DISCUSSION)) {
                        setBaseTitle("不在讨论组中");
                        supportInvalidateOptionsMenu();
                    }
                }
            });
        } else {
            setBaseTitle("讨论组");
        }
    }

    /**
     * The literal string "null" is treated as no title and resolved through RongUserInfoManager's
     * cache, leaving the title unchanged when nothing is cached; an empty title shows the target
     * ID.
     */
    private void setPrivateActionBar(String mTargetId) {
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("null")) {
                if (!TextUtils.isEmpty(mTargetId)) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                    if (userInfo != null) {
                        setBaseTitle(userInfo.getName());
                    }
                }
            }else{
                setBaseTitle(title);
            }

        } else {
            setBaseTitle(mTargetId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 501 from any started screen closes every activity through
        // App.removeAllActivity.
        if (resultCode == 501) {
            App.removeAllActivity();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static typing listener and drops this screen's entry from activityMap by
        // value, so the map does not keep a destroyed screen.
        RongIMClient.setTypingStatusListener(null);
        SugarConst.activityMap.values().remove(this);
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // When the fragment does not consume back, a push-opened screen goes to MainActivity
        // without finishing, and active location sharing shows the quit dialog; otherwise, or with
        // no fragment, the screen finishes; other keys are not consumed.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (fragment != null && !fragment.onBackPressed()) {
                if (isFromPush) {
                    isFromPush = false;
                    startActivity(MainActivity.class);
                    return true;
                }
                if (fragment.isLocationSharing()) {
                    fragment.showQuitLocationSharingDialog(this);
                    return true;
                }
                if (!mConversationType.equals(Conversation.ConversationType.CHATROOM)) {
                    mConversationType.equals(Conversation.ConversationType.CUSTOMER_SERVICE);
                }
            }
            finish();
            return true;
        }
        return false;
    }

}
