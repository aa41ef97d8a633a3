/*
 * Gates member-only actions on the VIP status read from UserSp. When an action is refused, it
 * shows an Alert2Dialog on the current activity that leads to an upgrade screen. Each check reads
 * the status, may call showDialog with a dialog type and an analytics event type, and returns
 * whether the action may go ahead. The dialog's positive button calls startVipActivity, which
 * opens the certification screen, a shared VipJoinDialog or VipJoinActivity, and logs a matching
 * event. Status 1 passes every check and status -1 is refused even commenting. For status 2, chat
 * is limited by a daily counter kept in SP per user id.
 */
package com.zennevo.play.commot.help;

import android.content.Context;
import android.view.View;

import com.zennevo.play.R;
import com.zennevo.play.app.App;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.base.activity.BaseActivity;
import com.zennevo.play.commot.developers.umeng.MobClickAgentUtils;
import com.zennevo.play.commot.dp.SP;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.commot.dp.UserSp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.ToastUtils;
import com.zennevo.play.commot.utils.conversion.TimeUtils;
import com.zennevo.play.ui.activity.me.VipCertificationActivity;
import com.zennevo.play.ui.activity.me.VipJoinActivity;
import com.zennevo.play.ui.dialog.Alert2Dialog;
import com.zennevo.play.ui.dialog.ChatAuthDialog;
import com.zennevo.play.ui.dialog.VipJoinDialog;

import java.util.LinkedHashMap;

public class PowerHelp {

    /**
     * Created on the first getPowerManager call and then kept; the private constructor makes it
     * the only instance.
     */
    private static PowerHelp powerManager;
    /**
     * Join dialog kept between startVipActivity calls, so repeated prompts on the same activity
     * reuse one dialog instead of stacking new ones.
     */
    private VipJoinDialog vipJoinDialog;
    private PowerHelp(){}
    public static PowerHelp getPowerManager(){
        if(powerManager == null){
            powerManager = new PowerHelp();
        }
        return powerManager;
    }
    /** 判断vip搜索 **/
    public boolean isCanVipSearch(boolean isShowDialog){
        // Any status other than 1 is refused; the type 3 dialog carries event type 3, which is
        // logged as the filter-condition upgrade.
        if(UserSp.getSingleton().readVIPStatus() != 1){
            if(isShowDialog){
                showDialog(1,3);
            }
            return false;
        }else {
            return true;
        }
    }
    /** 判断可以看到谁看过我 **/
    public boolean isCanSeeLooked(boolean isShowDialog){
        // Refused for any status but 1. showDialog(1) ends up with event type -1, so going on to
        // upgrade logs no analytics event.
        if(UserSp.getSingleton().readVIPStatus() != 1){
            if(isShowDialog){
                showDialog(1);
            }
            return false;
        }else {
            return true;
        }
    }
    /** 判断可以看到谁喜欢我 **/
    public boolean isCanSeeLiked(boolean isShowDialog){
        // Same rule and dialog as isCanSeeLooked.
        if(UserSp.getSingleton().readVIPStatus() != 1){
            if(isShowDialog){
                showDialog(1);
            }
            return false;
        }else {
            return true;
        }
    }
    /** 判断是否可以传私密照 **/
    public boolean isCanPrivatePhoto(){
        // Unlike the other checks, this one takes no flag and always shows the dialog when
        // refused.
        if(UserSp.getSingleton().readVIPStatus() != 1){
            showDialog(1);
            return false;
        }else
            return true;
    }
    /** 判断是否可以评论 **/
    public boolean isCanComment(){
        // Only status -1 is refused here, so status 2 and others may comment; the type 5 dialog
        // carries event type 4.
        if(UserSp.getSingleton().readVIPStatus() == -1){
            showDialog(5,4);
            return false;
        }else
            return true;
    }
    /** 是否不是未认证用户 **/
    public boolean isCanHomeVip(){
        return UserSp.getSingleton().readVIPStatus() != -1;
    }
    /** 判断是否可以聊天 **/
    public boolean checkCanChat(boolean isShowDialog,String targetId){
        // Delegates with event type -1, so any dialog opened from here logs no analytics event on
        // upgrade.
        return checkCanChat(-1,isShowDialog,targetId);
    }
    public boolean checkCanChat(int eventType,boolean isShowDialog,String targetId){
        // One fixed target id and the global SugarConst.isCanChat flag skip all status checks and
        // quota counting.
        if("india61d5d2446829e77d44c317f3311".equals(targetId)){
            return true;
        }else if(SugarConst.isCanChat){
            return true;
        }
        int vipStatus = UserSp.getSingleton().readVIPStatus();

        if(vipStatus == 1) return true;
        else if(vipStatus == 2){
            try {
                // A target already unlocked through the daily quota stays open without spending
                // another unit.
                if(SysSp.readIsChatUser(targetId))
                    return true;
                int chatCount = 0;
                // The quota key includes the user id. On the first check of a new day, or when no
                // time is stored (0 is not today), the count is reset to 3 and the time is
                // stamped. Otherwise the remaining count is read, e.g. 1 after two unlocks today.
                if(!TimeUtils.isToday(SP.getLong(App.getContext(), "chatUserTime" + SugarConst.USER_USERID, 0))){
                    SP.putInt(App.getContext(), "chatUserCount" + SugarConst.USER_USERID, 3);
                    SP.putLong(App.getContext(),"chatUserTime" + SugarConst.USER_USERID,System.currentTimeMillis());
                    chatCount = 3;
                }else
                    chatCount = SP.getInt(App.getContext(), "chatUserCount" + SugarConst.USER_USERID, 0);

                // Without a dialog, a status-2 user gets false even with quota left, because
                // unlocking only happens from the dialog's button.
                if(isShowDialog){
                    BaseActivity activity = App.getCurActivity();
                    if(activity == null) return false;
                    // The title shows the remaining count when it is above zero. At zero the title
                    // changes and the button offers an upgrade instead of a chat.
                    Alert2Dialog alert2Dialog = new Alert2Dialog(activity);
                    alert2Dialog
                            .setTitle(
                                    chatCount > 0 ? String.format(activity.getString(R.string.unlock_account_count2),Integer.toString(chatCount)) :
                                            activity.getString(R.string.unlock_account_count3));
                    String str = chatCount == 0?activity.getString(R.string.immediately_upgrade): activity.getString(R.string.immediately_chat);
                    // Copied to an effectively final local so the click lambda can capture it.
                    int finalChatCount = chatCount;
                    alert2Dialog.setPositiveButton(str,activity.getResources().getColor(R.color.s_red),(View v)->{
                                // At zero this opens the upgrade flow. Otherwise it records the
                                // target as unlocked, stores the count minus one (3 becomes 2) and
                                // opens the private chat, so the unit is spent only on
                                // confirmation.
                                if(finalChatCount == 0){
                                    startVipActivity(eventType,true);
                                }else {
                                    SysSp.saveChatUser(targetId);
                                    SP.putInt(App.getContext(), "chatUserCount" + SugarConst.USER_USERID,finalChatCount - 1);
                                    SugarConst.startPrivateChat(activity,targetId,null,true);
                                 }
                            }
                    )
                            .setNegativeButton(activity.getString(R.string.mCancel),activity.getResources().getColor(R.color.s_black),null)
                            .show();
                }
            }catch (Exception e){
                // Any failure while reading or writing the counters is shown as a toast, and the
                // method still returns false.
                ToastUtils.show(e.getMessage());
            }
            // Status 2 returns false whether or not chat was unlocked; the chat itself is started
            // by the dialog's button.
            return false;
        }

        // Every other status, such as -1, gets the type 2 dialog with the caller's event type.
        if(isShowDialog)
            showDialog(2, eventType);
        return false;
    }

    /**
     * Nothing here checks VIP status; it only gates on a one-time chat authorisation flag.
     */
    public boolean isChated(Context context,String targetId){
        // The same fixed target id as in checkCanChat is let through without the authorisation
        // check or the server call.
        if(targetId.equals("india61d5d2446829e77d44c317f3311"))
            return true;
        // Until the stored isChated flag is true, ChatAuthDialog is shown for the target and false
        // is returned. Once it is set, the target is posted to user/saveChatRel without a
        // callback, and true is returned before any reply.
        if(!SP.getBoolean(App.getContext(),"isChated",false)){
            ChatAuthDialog authDialog = new ChatAuthDialog(context);
            authDialog.setTargetId(targetId)
                    .show();
            return false;
        }else {
            LinkedHashMap<String, Object> values = new LinkedHashMap<>();
            values.put("aimUserId",targetId);
            OkHttpUtils.postJson("user/saveChatRel", values, null);
            return true;
        }
    }

    /**
     * These overloads fill in event type -1 and a null listener where the caller leaves them out.
     */
    public Alert2Dialog showDialog(int type){
        return showDialog(type,null);
    }
    public Alert2Dialog showDialog(int type,int eventType){
        return showDialog(type,eventType,null);
    }
    public Alert2Dialog showDialog(int type,OnPowerListener listener){
       return showDialog(type,-1,listener);
    }
    /**
     * Returns null without showing anything when there is no current activity or the type is not 1
     * to 6.
     */
    public Alert2Dialog showDialog(int type,int eventType,OnPowerListener listener){
        BaseActivity activity = App.getCurActivity();
        if(activity == null) return null;
        Alert2Dialog alert2Dialog = null;
        // Type 1 is the only one with yes/no buttons; types 2 to 6 differ only in their title and
        // share the upgrade-now and consider buttons.
        if(type == 1){
            alert2Dialog = new Alert2Dialog(activity);
            alert2Dialog.setTitle(activity.getString(R.string.vip_search))
                    .setPositiveButton(activity.getString(R.string.yes), activity.getResources().getColor(R.color.s_red), (View v)->{
                        // Positive buttons hand the listener to startVipActivity, which reports
                        // true; negative buttons report false directly.
                        startVipActivity(eventType,true,listener);
                    })
                    .setNegativeButton(activity.getString(R.string.no), activity.getResources().getColor(R.color.s_black), (View v)->{
                        if(listener != null)
                            listener.onIntoVip(false);
                    });
        }else if(type == 2){
            alert2Dialog = new Alert2Dialog(activity);
            alert2Dialog.setTitle(activity.getString(R.string.no_auth))
                    .setPositiveButton(activity.getString(R.string.upgrade_immediately), activity.getResources().getColor(R.color.s_red), (View v)->{
                        startVipActivity(eventType,true,listener);
                    })
                    .setNegativeButton(activity.getString(R.string.consider), activity.getResources().getColor(R.color.s_black),(View v)->{
                        if(listener != null)
                            listener.onIntoVip(false);
                    });
        }else if(type == 3){
            alert2Dialog = new Alert2Dialog(activity);
            alert2Dialog.setTitle(activity.getString(R.string.vip_lock_account))
                    .setPositiveButton(activity.getString(R.string.upgrade_immediately), activity.getResources().getColor(R.color.s_red), (View v)->{
                        startVipActivity(eventType,true,listener);
                    })
                    .setNegativeButton(activity.getString(R.string.consider), activity.getResources().getColor(R.color.s_black),(View v)->{
                        if(listener != null)
                            listener.onIntoVip(false);
                    });
        }else if(type == 4){
            alert2Dialog = new Alert2Dialog(activity);
            alert2Dialog.setTitle(activity.getString(R.string.vip_look_auth))
                    .setPositiveButton(activity.getString(R.string.upgrade_immediately), activity.getResources().getColor(R.color.s_red), (View v)->{
                        startVipActivity(eventType,true,listener);
                    })
                    .setNegativeButton(activity.getString(R.string.consider), activity.getResources().getColor(R.color.s_black),(View v)->{
                        if(listener != null)
                            listener.onIntoVip(false);
                    });
        }else if(type == 5){
            alert2Dialog = new Alert2Dialog(activity);
            alert2Dialog.setTitle(activity.getString(R.string.auth_vip_can_comment))
                    .setPositiveButton(activity.getString(R.string.upgrade_immediately), activity.getResources().getColor(R.color.s_red), (View v)->{
                        startVipActivity(eventType,true,listener);
                    })
                    .setNegativeButton(activity.getString(R.string.consider), activity.getResources().getColor(R.color.s_black),(View v)->{
                        if(listener != null)
                            listener.onIntoVip(false);
                    });
        }else if(type == 6){
            alert2Dialog = new Alert2Dialog(activity);
            alert2Dialog.setTitle(activity.getString(R.string.vip_zone_tip))
                    .setPositiveButton(activity.getString(R.string.upgrade_immediately), activity.getResources().getColor(R.color.s_red), (View v)->{
                        startVipActivity(eventType,true,listener);
                    })
                    .setNegativeButton(activity.getString(R.string.consider), activity.getResources().getColor(R.color.s_black),(View v)->{
                        if(listener != null)
                            listener.onIntoVip(false);
                    });
        }
        // Shown here so callers get back a dialog that is already visible, or null.
        if(alert2Dialog != null) alert2Dialog.show();
        return alert2Dialog;
    }

    public void startVipActivity(boolean isShowJoinDialog){
        startVipActivity(-1,isShowJoinDialog,null);
    }

    public void startVipActivity(int eventType,boolean isShowJoinDialog){
        startVipActivity(eventType,isShowJoinDialog,null);
    }

    public void startVipActivity(boolean isShowJoinDialog,OnPowerListener listener){
        startVipActivity(-1,isShowJoinDialog,listener);
    }

    /**
     * Does nothing, and does not notify the listener, when there is no current activity. Otherwise
     * the listener hears true before the target screen is chosen. Status -1 goes to
     * VipCertificationActivity and logs the certification event. Other statuses open the join
     * dialog or VipJoinActivity and log the VIP event.
     */
    public void startVipActivity(int eventType,boolean isShowJoinDialog,OnPowerListener listener){
        BaseActivity activity = App.getCurActivity();
        if(activity == null) return;
        if(listener != null)
            listener.onIntoVip(true);
        if(UserSp.getSingleton().readVIPStatus() == -1){
            VipCertificationActivity.startThis(activity, null);
            eventVipAuth(eventType);
        }else if(isShowJoinDialog){
            // Reuse the dialog only while it still belongs to the current activity
            if(vipJoinDialog == null || vipJoinDialog.activity == null || vipJoinDialog.activity != activity){
                // The activity is set right after construction because the reuse check above
                // compares against it.
                vipJoinDialog = new VipJoinDialog(activity);
                vipJoinDialog.activity = activity;
            }
            eventVip(eventType);
            // Not shown again if still visible from an earlier prompt.
            if(!vipJoinDialog.isShowing())
                vipJoinDialog.show();
        }else {
            VipJoinActivity.startThis(activity, null);
            eventVip(eventType);
        }
    }
    /**
     * Maps event types 1 to 9, 11 and 12 to certification analytics events; -1, 10 and any other
     * value log nothing.
     */
    private void eventVipAuth(int eventType){
        switch (eventType){
            case 1:
                MobClickAgentUtils.onEvent("BJ10_1","划一划到限制次数升级128认证");
                break;
            case 2:
                MobClickAgentUtils.onEvent("BJ10_2","聊天按钮升级128认证");
                break;
            case 3:
                MobClickAgentUtils.onEvent("BJ10_3","筛选VIP条件升级128认证");
                break;
            case 4:
                MobClickAgentUtils.onEvent("BJ10_4","动态评论升级128认证");
                break;
            case 5:
                MobClickAgentUtils.onEvent("BJ10_5","喜欢我升级128认证");
                break;
            case 6:
                MobClickAgentUtils.onEvent("BJ10_6","看过我升级128认证");
                break;
            case 7:
                MobClickAgentUtils.onEvent("BJ10_7","会话列表升级128认证");
                break;
            case 8:
                MobClickAgentUtils.onEvent("BJ10_8","我的页面主动升级128认证");
                break;
            case 9:
                MobClickAgentUtils.onEvent("BJ10_9","Tips小条升级128认证");
                break;
            case 11:
                MobClickAgentUtils.onEvent("BJ10_11","查看社交账号升级128认证");
                break;
            case 12:
                MobClickAgentUtils.onEvent("BJ10_12", "查看真人认证升级128认证");
                break;

        }
    }
    /**
     * Event types 4, 10 and unlisted values log nothing. From type 5 on, the event id suffix no
     * longer matches the type, e.g. type 5 logs BJ11_4 and type 11 logs BJ11_10.
     */
    private void eventVip(int eventType){
        switch (eventType){
            case 1:
                MobClickAgentUtils.onEvent("BJ11_1","划一划到限制次数升级VIP");
                break;
            case 2:
                MobClickAgentUtils.onEvent("BJ11_2","聊天按钮聊天到限制次数升级VIP");
                break;
            case 3:
                MobClickAgentUtils.onEvent("BJ11_3","筛选VIP条件升级VIP");
                break;
            case 5:
                MobClickAgentUtils.onEvent("BJ11_4","喜欢我升级VIP");
                break;
            case 6:
                MobClickAgentUtils.onEvent("BJ11_5","看过我升级VIP");
                break;
            case 7:
                MobClickAgentUtils.onEvent("BJ11_6","会话列表聊天到限制次数升级VIP");
                break;
            case 8:
                MobClickAgentUtils.onEvent("BJ11_7","我的页面主动升级VIP");
                break;
            case 9:
                MobClickAgentUtils.onEvent("BJ11_8","Tips小条升级VIP");
                break;
            case 11:
                MobClickAgentUtils.onEvent("BJ11_10","查看社交账号升级VIP");
                break;
            case 12:
                MobClickAgentUtils.onEvent("BJ11_11","查看真人认证升级VIP");
                break;
        }
    }
    /**
     * Reports whether the user went on to the upgrade flow: true from startVipActivity, false from
     * a dialog's negative button.
     */
    public interface OnPowerListener{
        void onIntoVip(boolean isIntoVip);
    }

}
