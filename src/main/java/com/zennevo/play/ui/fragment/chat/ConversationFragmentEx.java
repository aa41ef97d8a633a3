/*
 * Extends the Rong IM conversation screen for one peer, read from the fragment URI. Sending text,
 * opening the more-items menu, photos and the camera each pass a chat-permission check first. A
 * contact-reveal button runs its own flow: a VIP check, then a cached or fetched quota, then a
 * confirm dialog, then a request whose answer fills an account dialog. An optional profile header
 * is added to the message list only after both the last-message callback and the user-info request
 * have finished. Photo and camera requests go through runtime permission checks; a grant re-enters
 * startPhoto, and a return from the system settings screen re-checks the permission state in
 * onActivityResult.
 */
package com.zennevo.play.ui.fragment.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.bean.UserDetailsBean;
import com.zennevo.play.commot.bean.event.SocialAccountNum;
import com.zennevo.play.commot.developers.rong.action.DeleteClickActions;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.help.MatisseHelp;
import com.zennevo.play.commot.help.PowerHelp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.EventBusUtils;
import com.zennevo.play.commot.utils.ProcessingImageUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.UIUtil;
import com.zennevo.play.commot.utils.conversion.StringUtils;
import com.zennevo.play.commot.utils.glide.GlideUtil;
import com.zennevo.play.model.impl.UserModelImpl;
import com.zennevo.play.ui.activity.chat.PictureSelectorActivityEx;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.zennevo.play.ui.adapter.MessageListAdapterEx;
import com.zennevo.play.ui.dialog.AccountDialog;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.AlertDialog;
import com.zennevo.play.widget.flowlayout.FlowLayout;
import com.zennevo.play.widget.flowlayout.TagAdapter;
import com.zennevo.play.widget.flowlayout.TagFlowLayout;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.common.RLog;
import io.rong.imkit.InputBar;
import io.rong.imkit.RongExtension;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

public class ConversationFragmentEx extends ConversationFragment {

    /**
     * Peer id, parsed from the URI in initFragment and empty until then; used for permission
     * checks, requests and outgoing messages.
     */
    String mTargetId = "";
    /**
     * Message count saved by onLastMessageEnd; addHeadView scrolls to it after inserting the
     * header.
     */
    private int msgCount;
    private ListView listView;
    private View headView;
    private RongExtension rongExtension;
    private OnShowAnnounceListener onShowAnnounceListener;
    /**
     * Remembers whether the last startPhoto call wanted the camera, so a later permission grant
     * repeats the same action.
     */
    private boolean isCamera = false;
    /**
     * Uri returned when the camera is launched; onActivityResult turns it into a file path for the
     * captured image.
     */
    private Uri imageUri;
    /**
     * camera, external and location are group codes that name a permission set inside this class;
     * they are not request codes.
     */
    public final int camera = 2;
    public final String[] cameras = new String[]{Manifest.permission.CAMERA};
    public final int external = 3;
    public final String[] externals = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final int location = 4;
    public final String[] locations = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION};
    private AlertDialog alertDialog;
    /**
     * Request codes for the app-settings screen; onActivityResult maps each one back to its group
     * code and runs detection.
     */
    private final int MANAGER_CAMERA = 4081;
    private final int MANAGER_EXTERNAL = 4083;

    private final int MANAGER_LOCATION = 4084;
    /**
     * Parsed from the last URI path segment in initFragment and passed to Message.obtain when
     * sending text.
     */
    private Conversation.ConversationType mConversationType;

    /**
     * Gates both the user-info request and the header inflation; while false, no profile header is
     * built.
     */
    private boolean isShowHeadUserInfo = false;

    @Override
    public String getTargetId() {
        // Returns the id set by initFragment, or the empty string before any URI has been applied.
        return mTargetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the Rong layout; every id looked up below comes from that view
        // tree.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);

        lookAccount = findViewById(inflate, R.id.lookAccount);
        rongExtension = inflate.findViewById(R.id.rc_extension);
        rongExtension.setInputBarStyle(InputBar.Style.STYLE_CONTAINER_EXTENSION);

        View rc_layout_msg_list = findViewById(inflate, R.id.rc_layout_msg_list);
        listView = findViewById(rc_layout_msg_list, R.id.rc_list);

        // Both toggles check chat permission first (the true argument is passed through to
        // checkCanChat), then call startPhoto in gallery or camera mode.
        rongExtension.findViewById(R.id.rc_photo_toggle).setOnClickListener(v -> {
            //检查是否有资格发送消息
            if (!PowerHelp.getPowerManager().checkCanChat(true, mTargetId))
                return;

            startPhoto(false);
        });
        rongExtension.findViewById(R.id.rc_camera_toggle).setOnClickListener(v -> {
            //检查是否有资格发送消息
            if (!PowerHelp.getPowerManager().checkCanChat(true, mTargetId))
                return;

            startPhoto(true);
        });

        lookAccount.setOnClickListener(v -> {
            // Logs an analytics event on every tap, before the VIP check runs.
            MobClickAgentUtils.onEvent("BJ3_1_2", "点击会话页面联系方式按钮");
            // Users whose VIP status is not 1 get the power dialog (arguments 3, 11) and never
            // reach the quota logic.
            if (UserSp.getSingleton().readVIPStatus() != 1) {
                PowerHelp.getPowerManager().showDialog(3, 11);
                return;
            }
            showLookAccountDialog();
        });
        return inflate;
    }

    /**
     * Assigned in onCreateView and shown or hidden in initFragment depending on the target id.
     */
    private AppCompatImageView lookAccount;

    /**
     * The flag stops concurrent quota requests and is cleared in the callback. A quota of -1
     * counts as failure and leaves remainingTimes unchanged. Any other value is stored and the
     * dialog is reopened: 3 shows the confirm dialog, while 0 shows the no-quota toast.
     */
    private void getLookAccountCount() {
        if (isRequestLookAccountCount)
            return;
        isRequestLookAccountCount = true;
        new UserModelImpl().getLookAuthCount((quota, status) -> {
            isRequestLookAccountCount = false;
            if (quota != -1) {
                remainingTimes = quota;
                showLookAccountDialog();
            }
        });
    }

    private void showLookAccountDialog() {
        // -200 means the quota has not been fetched, so a request is started and the dialog
        // reopens from its callback. Any other value of zero or less only shows a toast.
        if (remainingTimes <= 0) {
            if (remainingTimes == -200) {
                //尚未获取剩余次数，先去请求
                getLookAccountCount();
            } else {
                ToastUtils.show(R.string.no_lock_account_count);
            }
            return;
        }

        // With a positive quota, e.g. 3, the message is unlock_account_count formatted with "3".
        // The positive button starts the reveal request.
        new Alert2Dialog(getContext())
                .setMessage((remainingTimes == 0) ? getString(R.string.lock_account_count_0) : String.format(getString(R.string.unlock_account_count), String.valueOf(remainingTimes)))
                .setNegativeButton(getString(R.string.mCancel), null)
                .setPositiveButton(getString(R.string.immediately_look), getResources().getColor(R.color.s_red), v -> {
                    // A non-null call means a request is in flight, so repeated taps are ignored
                    // until onSuccess or onFailure clears it.
                    if (getPeopleApproveCall != null)
                        return;
                    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                    params.put("targetUserId", mTargetId);
                    params.put("type", 5);
                    // Asks for the target's contact details with type 5 and keeps the Call so the
                    // guard above can see it.
                    getPeopleApproveCall = OkHttpUtils.get(true, "v12/user/getPeopleApprove", params, new OkHttpUtils.ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Returns before touching the dialog or event bus when the hosting
                            // activity is gone or finishing.
                            if (getActivity() == null || getActivity().isFinishing())
                                return;
                            getPeopleApproveCall = null;
                            JSONObject jsonObject = JSON.parseObject(result);
                            // The response carries the updated quota, which is stored and
                            // broadcast with the target id as a SocialAccountNum event.
                            remainingTimes = jsonObject.getIntValue("socialAccountNum");
                            EventBusUtils.postEvent(new SocialAccountNum(mTargetId, remainingTimes));

                            // fastjson getString yields null for an absent key, so AccountDialog
                            // may receive null for any of the three accounts.
                            String qq = jsonObject.getString("qq");
                            String wechat = jsonObject.getString("wechat");
                            String facebook = jsonObject.getString("facebook");
                            AccountDialog accountDialog = new AccountDialog(getContext());
                            accountDialog.setContent(wechat, qq, facebook);
                            accountDialog.show();
                            MobClickAgentUtils.onEvent("BJ3_1_2_1", "会话页面查看联系方式成功");
                        }

                        @Override
                        public void onFailure(int code, String errorMessage) {
                            // Clearing the handle lets the user tap again to retry.
                            getPeopleApproveCall = null;
                        }
                    });
                })
                .show();
    }

    /**
     * In-flight reveal request; non-null blocks new reveal requests.
     */
    Call getPeopleApproveCall;

    /**
     * 设置会话参数，从 uri 中取出 Target id 以及 Conversation type。
     */
    @Override
    protected void initFragment(Uri uri) {
        // The base setup runs first. Then targetId comes from the query string, and the type comes
        // from the path, e.g. ".../private?targetId=x" gives PRIVATE. valueOf throws if the
        // upper-cased segment is not an enum name, and Locale.US keeps the upper-casing
        // independent of the device language.
        super.initFragment(uri);
        if (uri != null) {
            mTargetId = uri.getQueryParameter("targetId");
            mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            // Returns at once unless the header flag is set.
            getChatUserInfo();
            // One fixed target id gets no reveal button. Other targets get the button with a
            // rounded-left translucent gray background (radius 55dp) and an animated GIF.
            if ("india61d5d2446829e77d44c317f3311".equals(mTargetId)) {
                lookAccount.setVisibility(View.GONE);
            } else {
                lookAccount.setVisibility(View.VISIBLE);
                lookAccount.setBackground(UIUtil.getRoundLeftDrawable(UIUtil.dip2px(55), null, 0x3DC9C9C9));
                Glide.with(this).asGif().load(R.drawable.look_account).into(lookAccount);
            }
        }
    }

    @Override
    protected void onLastMessageEnd(int count) {
        // The header is inflated with listView as parent but not attached, so it gets list layout
        // params. If the user data has not arrived yet, addHeadView returns and the request
        // callback adds the header later.
        this.msgCount = count;
        if (this.isShowHeadUserInfo) {
            headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_conversation_head, listView, false);
            addHeadView();
        }
    }

    private void addHeadView() {
        // The fixed target hidden in initFragment never gets a profile header either.
        if ("india61d5d2446829e77d44c317f3311".equals(mTargetId))
            return;
        // Builds the header only when the user info has been loaded (status 1) and the header view
        // exists. Whichever of onLastMessageEnd and getChatUserInfo finishes second is the one
        // that adds it.
        if (isRequestDataStatus == 1 && userBean != null) {
            if (headView == null)
                return;
            AppCompatImageView plateHead = headView.findViewById(R.id.ch_plateHead);
            AppCompatImageView plateVipLevel = headView.findViewById(R.id.ch_plateVipLevel);
            AppCompatTextView plateDistance = headView.findViewById(R.id.ch_plateDistance);
            AppCompatTextView plateAddress = headView.findViewById(R.id.ch_plateAddress);
            AppCompatTextView plateYear = headView.findViewById(R.id.ch_plateYear);
            AppCompatTextView plateHeight = headView.findViewById(R.id.ch_plateHeight);
            AppCompatTextView plateConstellation = headView.findViewById(R.id.ch_plateConstellation);
            TagFlowLayout plateTab = headView.findViewById(R.id.pb_plateTab);
            AppCompatTextView plateIntroduce = headView.findViewById(R.id.pb_plateIntroduce);
            AppCompatTextView plateLookPersonal = headView.findViewById(R.id.ch_plateLookPersonal);

            GlideUtil.loadCircle(getContext(), userBean.getHeadPortrait(), R.dimen.dp44, plateHead);
            plateVipLevel.setImageResource(SugarConst.getVipImage(userBean.getIsVip() == 1, userBean.getVipLevel()));
            // Distance is hidden when empty or "0"; otherwise "12.5" is shown as "12.5km".
            if (TextUtils.isEmpty(userBean.getDistanceStr()) || userBean.getDistanceStr().equals("0")) {
                plateDistance.setVisibility(View.GONE);
            } else {
                plateDistance.setText(userBean.getDistanceStr() + "km");
                plateDistance.setVisibility(View.VISIBLE);
            }
            String city = userBean.getCity();
            // Without a city the text is "country·province"; with a city it is "province·city".
            if (TextUtils.isEmpty(city)) {
                plateAddress.setText(userBean.getCountry() + "·" + userBean.getProvince());
            } else {
                plateAddress.setText(userBean.getProvince() + "·" + city);
            }

            plateYear.setText(userBean.getAge() + " old");
            plateHeight.setText(userBean.getHeight() + "cm");
            plateConstellation.setText(userBean.getConstellation());
            String aimId = userBean.getAimId();
            // aimId is a comma-separated list, e.g. "a,b" becomes two gold tags. When it is empty,
            // the friendAim text fills plateIntroduce instead.
            if (!StringUtils.isEmpty(aimId)) {
                String[] split = aimId.split(",");
                plateTab.setAdapter(new TagAdapter<String>(split) {
                    @Override
                    public View getView(FlowLayout parent, int position, String aimId) {
                        TextView inflate = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_tv, plateTab, false);
                        inflate.setBackgroundResource(R.drawable.round_vip_t20);
                        inflate.setTextColor(0xFFE9BF87);
                        inflate.setText(aimId);
                        return inflate;
                    }
                });
            } else {
                plateIntroduce.setText(userBean.getFriendAim());
            }
            plateLookPersonal.setOnClickListener(v -> {
                PersonalActivity.startThis(getContext(), mTargetId);
            });
            // The header takes list position 0 and shifts messages by one, so selecting msgCount
            // lands on the last message: with 20 messages, position 20 is the twentieth.
            listView.addHeaderView(headView);
            listView.setSelection(msgCount);

        }
    }

    /**
     * Profile of the peer; null until getChatUserInfo succeeds.
     */
    private UserDetailsBean.UserBean userBean = null;

    private void getChatUserInfo() {
        if (!isShowHeadUserInfo)
            return;
        // Status 0 means a request is in flight, so duplicate calls return. Statuses -1 and 1 both
        // allow a new request.
        if (isRequestDataStatus == 0)
            return;
        isRequestDataStatus = 0;
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Coordinates are sent only when both are non-zero: pox carries longitude and poy carries
        // latitude.
        if (SugarConst.LONGITUDE != 0 && SugarConst.LATITUDE != 0) {
            params.put("pox", SugarConst.LONGITUDE);
            params.put("poy", SugarConst.LATITUDE);
        }
        params.put("chatUserId", mTargetId);
        OkHttpUtils.get("v10/user/getChatUserInfo", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The status is set before addHeadView runs, because addHeadView only builds the
                // header once it sees status 1.
                isRequestDataStatus = 1;
                userBean = JSON.parseObject(result, UserDetailsBean.UserBean.class);
                addHeadView();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // Resetting to -1 lets a later call retry.
                isRequestDataStatus = -1;
            }
        });
    }

    /**
     * The empty body replaces the base implementation, so this callback has no effect here.
     */
    @Override
    public void onShowStarAndTabletDialog(String content) {

    }

    @Override
    public void onWarningDialog(String content) {
        // Chatroom conversations suppress the warning dialog; other conversation types fall
        // through to the base behaviour.
        if (!"chatroom".equals(getUri().getLastPathSegment())) {
            super.onWarningDialog(content);
        }
    }

    @Override
    public void onShowAnnounceView(String title, String content) {
        // With no listener registered the announcement is dropped.
        if (onShowAnnounceListener != null) {
            onShowAnnounceListener.onShowAnnounceView(title, content);
        }
    }

    public void setOnShowAnnounceBarListener(OnShowAnnounceListener onShowAnnounceListener) {
        this.onShowAnnounceListener = onShowAnnounceListener;
    }

    public interface OnShowAnnounceListener {
        void onShowAnnounceView(String title, String content);
    }

    /**
     * 请求人家号信息用的，防止多次即使，出现问题。
     */
    private boolean isRequestLookAccountCount = false;
    /**
     * 剩余的查看次数，-200 表示尚未获取，一般小于等于0不是解锁用户
     */
    int remainingTimes = -200;
    /**
     * -1 未请求或请求错误
     * 0 请求中
     * 1 请求到数据了
     */
    private int isRequestDataStatus = -1;


    @Override
    public void onPause() {
        super.onPause();
        // Resetting to -200 makes the next open of the reveal dialog fetch a fresh quota from the
        // server.
        remainingTimes = -200;
        if (getActivity() != null && getActivity().isFinishing()) {
            // The Rong custom-service evaluation listener is cleared only when the activity is
            // actually finishing, not on an ordinary pause.
            RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        }
    }

    /**
     * 扩展栏未展开时，延迟将消息列表滚动到底部。
     */
    @Override
    public void onPluginToggleClick(View v, ViewGroup container) {
        // The base implementation is not called. When the panel is collapsed, the scroll is posted
        // 100 ms later, after the current click. The target is count minus footers minus headers:
        // 21 rows with one header and no footers select row 20, the last message.
        if (!rongExtension.isExtensionExpanded()) {
            listView.postDelayed(() -> {
                listView.requestFocusFromTouch();
                listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
            }, 100L);
        }
    }

    /**
     * 扩展栏未展开时，延迟将消息列表滚动到底部。
     */
    @Override
    public void onEmoticonToggleClick(View v, ViewGroup container) {
        // Same delayed scroll-to-bottom as onPluginToggleClick, here for the emoticon toggle.
        if (!rongExtension.isExtensionExpanded()) {
            listView.postDelayed(() -> {
                listView.requestFocusFromTouch();
                listView.setSelection(listView.getCount() - listView.getFooterViewsCount() - listView.getHeaderViewsCount());
            }, 100L);
        }
    }

    @Override
    public boolean showMoreClickItem() {
        // The more-items menu appears only when the chat-permission check passes.
        return PowerHelp.getPowerManager().checkCanChat(true, mTargetId);
    }

    @Override
    public List<IClickActions> getMoreClickActions() {
        // Delete is the only entry in the more-items menu.
        List<IClickActions> actions = new ArrayList<>();
        actions.add(new DeleteClickActions());
        return actions;
    }

    @Override
    public void onResendItemClick(Message message) {
        super.onResendItemClick(message);
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // Supplies the app's own adapter in place of the default message list adapter.
        return new MessageListAdapterEx(context);
    }

    @Override
    public void onSendToggleClick(View v, String text) {

        // When chat is not allowed, the typed text is put back in the input with the cursor at its
        // end, and nothing is sent.
        if (!PowerHelp.getPowerManager().checkCanChat(true, mTargetId)) {

            if (rongExtension != null && rongExtension.getInputEditText() != null) {
                String replace = text;
                rongExtension.getInputEditText().setText(replace);
                rongExtension.getInputEditText().setSelection(replace.length());
            }
            return;
        }

        String messageContent = text;

        // Empty and whitespace-only text are both rejected and only logged, e.g. "   " passes the
        // first check but fails the trimmed one.
        if (!TextUtils.isEmpty(messageContent)) {
            if (!TextUtils.isEmpty(messageContent.trim())) {
                TextMessage textMessage = TextMessage.obtain(messageContent);
                // Every text message carries an extra JSON of the form {"isMySelfSend": <current
                // user id>}.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isMySelfSend", SugarConst.USER_USERID);
                textMessage.setExtra(jsonObject.toJSONString());

                // Mention data gathered while typing is attached only when the mention manager
                // returns some.
                MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
                if (mentionedInfo != null) {
                    textMessage.setMentionedInfo(mentionedInfo);
                }
                // Sender info comes from the cached Rong user entry for the target id.
                textMessage.setUserInfo(RongUserSp.getSingleton().getUserInfo(mTargetId));
                final Message message = Message.obtain(mTargetId, mConversationType, textMessage);
                // The text is passed as both the push content and the push data. The callbacks are
                // empty, so nothing here reacts to the send result.
                RongIM.getInstance().sendMessage(message, messageContent, messageContent, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            } else {
                RLog.e("ConversationFragment", "text content must not be null");
            }
        } else {
            RLog.e("ConversationFragment", "text content must not be null");
        }
    }

    //上传相关

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only calls the base handler; grant results for this class arrive through RxPermissions
        // in requestPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 6552) {
                LinkedHashMap<String, Integer> stringListHashMap = new LinkedHashMap<>();
                stringListHashMap.put("file://" + ProcessingImageUtils.getRealFilePath(imageUri), 1);
                onImageResult(stringListHashMap, true);
            } else if (requestCode == 35 && data != null) {
                //true 表示原图  false 表示压缩
                boolean isOriginal = data.getBooleanExtra("sendOrigin", false);
                //用户选择的文件集合（JSON）
                String mediaList = data.getStringExtra(Intent.EXTRA_RETURN_RESULT);
                Logger.e("mediaList: " + mediaList);
                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(mediaList);
                LinkedHashMap<String, Integer> stringIntegerLinkedHashMap = new LinkedHashMap<>();
                for (String key : jsonObject.keySet()) {
                    Integer s = jsonObject.getInteger(key);
                    Logger.e("key: " + key + "  value: " + s + "   " + new File(key).exists());
                    stringIntegerLinkedHashMap.put(key, s);
                }
                onImageResult(stringIntegerLinkedHashMap, isOriginal);
            }
        }

        //权限相关:
        if (requestCode == MANAGER_CAMERA) {
            // These checks sit outside the RESULT_OK branch. After returning from the settings
            // screen, detection re-reads the real grant state instead of trusting resultCode.
            detection(camera, cameras);
        } else if (requestCode == MANAGER_EXTERNAL) {
            detection(external, externals);
        } else if (requestCode == MANAGER_LOCATION) {
            detection(location, locations);
        }
    }

    protected void authorizationSuccess(int mCurrentPower) {
        // Both groups retry startPhoto with the remembered mode. Since startPhoto checks camera
        // then storage again, a camera grant leads on to the storage request when storage is still
        // missing. The location group does nothing here.
        if (mCurrentPower == camera) {//拍照
            startPhoto(isCamera);
        } else if (mCurrentPower == external) {//外部存储卡
            startPhoto(isCamera);
        }
    }

    /**
     * Empty hook, called on denial, on cancel in the settings dialog, and when permissions are
     * still missing after the settings screen.
     */
    protected void authorizationFailure(int mCurrentPower) {
    }

    public void startPhoto(boolean isCamera) {
        this.isCamera = isCamera;
        // Camera permission is checked first even in gallery mode. Example: gallery mode with
        // storage denied requests storage; on a grant it calls startPhoto(false) again and opens
        // the selector with code 35.
        if (getDeniedPermissions(cameras) != null) {//相机
            requestPermissions(camera, cameras);//申请权限
        } else if (getDeniedPermissions(externals) != null) {//外部储存卡
            requestPermissions(external, externals);
        } else {
            if (isCamera) {
                // The returned Uri is kept so onActivityResult can find the captured file.
                this.imageUri = MatisseHelp.startTakePicture(this, true);
            } else {
                startActivityForResult(new Intent(getContext(), PictureSelectorActivityEx.class), 35);
            }
        }
    }

    /**
     * 请求权限集合。
     */
    public void requestPermissions(final int currentPower, String... permissions) {
        // Only permissions still denied are requested. Each emission overwrites the state, so the
        // last permission emitted decides the outcome: read granted, then write denied with
        // do-not-ask leaves -2.
        List<String> deniedPermissions = getDeniedPermissions(permissions);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            String[] permissionsArray = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            // A one-element array lets the anonymous Observer update the state from its callbacks.
            final int[] isRequestSuccess = {0};//1 同意 -1 拒绝 -2 拒绝且不再询问 400 出错
            new RxPermissions(getActivity()).requestEach(permissionsArray).subscribe(new Observer<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Permission permission) {
                    if (permission.granted) {
                        isRequestSuccess[0] = 1;
                    } else {
                        // 请求的权限被用户拒绝了
                        if (permission.shouldShowRequestPermissionRationale) {
                            isRequestSuccess[0] = -1;
                        } else {
                            isRequestSuccess[0] = -2;
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // By the RxJava contract onComplete does not follow onError, so an error ends
                    // the flow with only this toast.
                    isRequestSuccess[0] = 400;
                    ToastUtils.show(getContext(), R.string.Grant_error);
                }

                @Override
                public void onComplete() {
                    // After a 100 ms delay the final state is dispatched: 1 runs the success path,
                    // -2 shows the settings prompt and -1 runs the failure path. States 0 and 400
                    // do nothing.
                    new Handler().postDelayed(() -> {
                        if (isRequestSuccess[0] == 1) {
                            authorizationSuccess(currentPower);
                        } else if (isRequestSuccess[0] == -2) {
                            permissionManager(currentPower);
                        } else if (isRequestSuccess[0] == -1) {
                            authorizationFailure(currentPower);
                        }
                    }, 100);
                }
            });
        } else {
            // With nothing denied there is nothing to request, so the success path runs directly.
            authorizationSuccess(currentPower);
        }
    }

    protected void permissionManager(final int currentPower) {

        // The dialog cannot be cancelled by touch or back; only its two buttons close it. Cancel
        // counts as failure. Confirm opens the app settings with the matching MANAGER_ code, which
        // onActivityResult later checks.
        alertDialog = new AlertDialog(getContext());
        alertDialog.setCancelable(false);
        alertDialog.setTitle(getString(R.string.Access_Request)).setNegativeButton(getString(R.string.mCancel), v -> {
            authorizationFailure(currentPower);
        });

        // Each group gets its own message and settings request code. For any other group code the
        // dialog is built but never shown.
        if (currentPower == camera) {
            alertDialog.setMsg(getString(R.string.Camera_permissions)).setPositiveButton(getString(R.string.mSure), v -> {
                startAppDetailSetting(MANAGER_CAMERA);
                alertDialog.dismiss();
            }).show();
        } else if (currentPower == external) {
            alertDialog.setMsg(getString(R.string.Storage_permission)).setPositiveButton(getString(R.string.mSure), v -> {
                startAppDetailSetting(MANAGER_EXTERNAL);
                alertDialog.dismiss();
            }).show();
        } else if (currentPower == location) {
            alertDialog.setMsg(getString(R.string.Targeting_permissions)).setPositiveButton(getString(R.string.mSure), v -> {
                startAppDetailSetting(MANAGER_LOCATION);
                alertDialog.dismiss();
            }).show();
        }

    }

    private void detection(int currentPower, String... permissions) {
        // Runs after the settings screen returns. If anything is still denied, it shows a toast
        // and takes the failure path; otherwise it closes the prompt, shows a toast and repeats
        // the original action.
        List<String> deniedPermissions = getDeniedPermissions(permissions);
        if (deniedPermissions != null && deniedPermissions.size() > 0) {
            ToastUtils.show(getContext(), R.string.Grant_failed);
            authorizationFailure(currentPower);
        } else {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            ToastUtils.show(getContext(), R.string.Grant_success);
            authorizationSuccess(currentPower);
        }
    }

    public void startAppDetailSetting(int mCurrentPower) {
        // Opens this app's details page in the system settings via a package: URI; the request
        // code comes back to onActivityResult.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        startActivityForResult(intent, mCurrentPower);
    }

    /**
     * 返回未获取的权限。
     */
    public List<String> getDeniedPermissions(String... permissions) {
        // Returns null rather than an empty list when nothing is denied, and callers test for
        // null. With no activity attached nothing is checked, so the result is null and is treated
        // as granted.
        List<String> deniedPermissions = new ArrayList<>();
        for (String s : permissions) {
            if (getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), s) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(s);
            }
        }
        return !deniedPermissions.isEmpty() ? deniedPermissions : null;
    }
}
