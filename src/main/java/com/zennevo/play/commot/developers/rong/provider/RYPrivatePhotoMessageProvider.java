/*
 * Draws private-photo permission messages and lets the receiver answer them. Type 0 is a request,
 * type 1 an approval reply and type 2 a refusal reply, and a received request with an empty extra
 * shows approve and reject buttons. Pressing a button posts the decision to user/seeApply. On
 * success it sends a plain TextMessage reply to the requester and finally stores "yes" or "no" as
 * the message extra, which bindView reads to hide the buttons and show the outcome.
 * ViewHolder.messageId links these asynchronous callbacks to whatever message the reused view is
 * showing at the time.
 */
package com.zennevo.play.commot.developers.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennevo.play.R;
import com.zennevo.play.app.SugarConst;
import com.zennevo.play.commot.developers.rong.message.RYPrivatePhotoMessage;
import com.zennevo.play.commot.dp.RongUserSp;
import com.zennevo.play.commot.network.OkHttpUtils;
import com.zennevo.play.commot.utils.conversion.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.LinkedHashMap;

/**
 * description： 私密照片权限提供者
 */
@ProviderTag(messageContent = RYPrivatePhotoMessage.class, showReadState = true)
public class RYPrivatePhotoMessageProvider extends IContainerItemProvider.MessageProvider<RYPrivatePhotoMessage> {

    /**
     * messageId records the message the view was last bound to. Callbacks compare it with their
     * own id before touching the views, because the list may have rebound the view to another
     * message in the meantime.
     */
    private static class ViewHolder {
        LinearLayout i_pp_bg;
        AppCompatTextView i_pp_tip, i_pp_text, i_pp_no, i_pp_ok;
        int messageId;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_private_photo, null);

        ViewHolder holder = new ViewHolder();
        holder.i_pp_bg = view.findViewById(R.id.i_pp_bg);
        holder.i_pp_tip = view.findViewById(R.id.i_pp_tip);
        holder.i_pp_text = view.findViewById(R.id.i_pp_text);
        holder.i_pp_no = view.findViewById(R.id.i_pp_no);
        holder.i_pp_ok = view.findViewById(R.id.i_pp_ok);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View v, int position, RYPrivatePhotoMessage content, UIMessage message) {
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Updated on every bind so that callbacks still running from setMessage can tell when this
        // view now shows a different message.
        holder.messageId = message.getMessageId();
        // The extra holds the receiver's stored answer, "yes" or "no", and is empty while a
        // request is unanswered.
        final String extra = message.getMessage().getExtra();


        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            holder.i_pp_bg.setBackgroundResource(R.drawable.rc_bubble_right);
            holder.i_pp_text.setTextColor(Color.WHITE);
            holder.i_pp_no.setVisibility(View.GONE);
            holder.i_pp_ok.setVisibility(View.GONE);
            holder.i_pp_tip.setGravity(Gravity.END);
        } else {
            holder.i_pp_bg.setBackgroundResource(R.drawable.rc_bubble_left);
            holder.i_pp_text.setTextColor(0xff1a1a1a);

            // Buttons appear only for a received request that has not been answered. For example,
            // type 0 with extra "yes" hides them, and so does any type 1 or 2 reply. They are
            // re-enabled here because setMessage disables them while its request runs.
            if (content.getType() == 0 && StringUtils.isEmpty(extra)) {
                holder.i_pp_no.setVisibility(View.VISIBLE);
                holder.i_pp_ok.setVisibility(View.VISIBLE);
                holder.i_pp_no.setEnabled(true);
                holder.i_pp_ok.setEnabled(true);
            } else {
                holder.i_pp_no.setVisibility(View.GONE);
                holder.i_pp_ok.setVisibility(View.GONE);
            }
            holder.i_pp_tip.setGravity(Gravity.START);
        }

        // This is the default text for a request; replies overwrite it below. A type other than 0,
        // 1 or 2 keeps this text under the Private_reply tip.
        holder.i_pp_text.setText(R.string.Can_I_see_your_private_photo);
        final int type = content.getType();

        // For a request, the tip shows the stored outcome, and any extra other than "yes" or "no"
        // hides it.
        if (type == 0) {//0申请 1同意 2拒绝
            if ("no".equals(extra)) {
                holder.i_pp_tip.setVisibility(View.VISIBLE);
                holder.i_pp_tip.setText(R.string.rejected);
            } else if ("yes".equals(extra)) {

                holder.i_pp_tip.setVisibility(View.VISIBLE);
                holder.i_pp_tip.setText(R.string.approved);
            } else {
                holder.i_pp_tip.setVisibility(View.GONE);
            }
        } else {
            holder.i_pp_tip.setVisibility(View.VISIBLE);
            holder.i_pp_tip.setText(R.string.Private_reply);
            if (type == 1) {
                holder.i_pp_text.setText(R.string.I_agree);
            } else if (type == 2) {
                holder.i_pp_text.setText(R.string.I_refused);
            }
        }

        // The listeners capture the message being bound, so a reused view always answers the
        // message it currently shows.
        holder.i_pp_no.setOnClickListener(v13 -> setMessage(holder, message, message.getMessageId(), "no"));
        holder.i_pp_ok.setOnClickListener(v12 -> setMessage(holder, message, message.getMessageId(), "yes"));

    }

    //设置消息状态
    private void setMessage(final ViewHolder holder, final UIMessage message, final int messageId, final String value) {
        // Both buttons are disabled together to block a second answer while the request is
        // running, and each failure callback below enables them again.
        holder.i_pp_no.setEnabled(false);
        holder.i_pp_ok.setEnabled(false);
        // Any value other than "yes" maps to status 2, so "yes" gives 1 and "no" gives 2, matching
        // the reply types.
        final int status = value.equals("yes") ? 1 : 2;


        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The server receives the request message's sender as applyId, together with the chosen
        // status.
        params.put("applyId", message.getSenderUserId());
        params.put("applyStatus", status);


        OkHttpUtils.postJson("user/seeApply", params, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The in-memory extra is set as soon as the server accepts, before the reply is
                // sent. It is written through setMessageExtra only after the send succeeds.
                message.getMessage().setExtra(value); //保存在extra中   @"yes",@"no"
                // The reply uses the same I_agree or I_refused strings that a type 1 or type 2
                // message displays, resolved through the holder's context.
                final String content = status == 1 ? holder.i_pp_bg.getContext().getString(R.string.I_agree) : holder.i_pp_bg.getContext().getString(R.string.I_refused);
                TextMessage myMessage = TextMessage.obtain(content);
                // The user info stored in RongUserSp under SugarConst.USER_USERID is attached to
                // the reply.
                myMessage.setUserInfo(RongUserSp.getSingleton().getUserInfo(SugarConst.USER_USERID));
                // The reply goes to the original sender in a private conversation.
                Message sMessage = Message.obtain(message.getSenderUserId(), Conversation.ConversationType.PRIVATE, myMessage);

                RongIM.getInstance().sendMessage(sMessage, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Views are updated only if the holder still shows the answered message.
                        // Otherwise the next bindView takes the outcome from the extra set above.
                        if (holder.messageId == messageId) {
                            holder.i_pp_no.setVisibility(View.GONE);
                            holder.i_pp_ok.setVisibility(View.GONE);

                            if ("no".equals(value)) {
                                holder.i_pp_tip.setVisibility(View.VISIBLE);
                                holder.i_pp_tip.setText(R.string.rejected);
                            } else if ("yes".equals(value)) {
                                holder.i_pp_tip.setVisibility(View.VISIBLE);
                                holder.i_pp_tip.setText(R.string.approved);
                            }
                        }

                        // The answer is stored by message id whichever message the view shows now,
                        // and no completion callback is passed.
                        RongIMClient.getInstance().setMessageExtra(messageId, value, null);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode e) {
                        // Only the buttons are re-enabled; the server call and the in-memory extra
                        // set earlier are left as they are.
                        holder.i_pp_no.setEnabled(true);
                        holder.i_pp_ok.setEnabled(true);
                    }
                });


            }

            @Override
            public void onFailure(int errCode, String errorMsg) {
                // An HTTP failure leaves the extra untouched, so the request still shows as
                // unanswered and the buttons work again.
                holder.i_pp_no.setEnabled(true);
                holder.i_pp_ok.setEnabled(true);
            }
        });
    }

    @Override
    public Spannable getContentSummary(Context context, RYPrivatePhotoMessage content) {
        Spannable spannable;
        int type = content.getType();
        // The summary follows the type codes, and an unknown type yields null.
        if (type == 0) {
            spannable = new SpannableString(context.getString(R.string.Can_I_see_your_private_photo));
        } else if (type == 1) {
            spannable = new SpannableString(context.getString(R.string.I_agree));
        } else if (type == 2) {
            spannable = new SpannableString(context.getString(R.string.I_refused));
        } else {
            spannable = null;
        }

        return spannable;
    }

    /**
     * Clicks and long clicks on the bubble are ignored, so answers go only through the two
     * buttons.
     */
    @Override
    public void onItemClick(View view, int position, RYPrivatePhotoMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, RYPrivatePhotoMessage content, UIMessage message) {

    }

    @Override
    public Spannable getContentSummary(RYPrivatePhotoMessage data) {
        return null;
    }
}
