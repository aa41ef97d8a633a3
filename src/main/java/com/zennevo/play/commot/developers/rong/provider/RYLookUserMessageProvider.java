/*
 * Draws a notice message made of a text line and a button that opens PersonalActivity for the user
 * id the message carries. Bubble background and text colour follow the message direction. The text
 * is shown as it is, or, when it looks like a JSON object, it is parsed and replaced by the entry
 * matching the app's saved language, so one message can hold several translations.
 */
package com.zennevo.play.commot.developers.rong.provider;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennevo.play.R;
import com.zennevo.play.app.Constant;
import com.zennevo.play.commot.developers.rong.message.RYLookUserMessage;
import com.zennevo.play.commot.dp.SysSp;
import com.zennevo.play.ui.activity.me.PersonalActivity;
import com.orhanobut.logger.Logger;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * description ：查看新消息提醒
 */
@ProviderTag(messageContent = RYLookUserMessage.class, showReadState = true)
public class RYLookUserMessageProvider extends IContainerItemProvider.MessageProvider<RYLookUserMessage> {

    private static class ViewHolder {
        AppCompatTextView i_lu_text, i_lu_look;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_look_user, null);

        ViewHolder holder = new ViewHolder();
        holder.i_lu_text = view.findViewById(R.id.i_lu_text);
        holder.i_lu_look = view.findViewById(R.id.i_lu_look);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View v, int position, RYLookUserMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();


        // Both branches set background and colour, so a reused view never keeps the other
        // direction's look. Sent messages get the right bubble with white text; received ones get
        // the left bubble with colour 0xff1a1a1a.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {//消息方向，自己发送的
            v.setBackgroundResource(R.drawable.rc_bubble_right);
            holder.i_lu_text.setTextColor(Color.WHITE);
        } else {
            v.setBackgroundResource(R.drawable.rc_bubble_left);
            holder.i_lu_text.setTextColor(0xff1a1a1a);
        }

        final String text = content.getContent();

        // Only text that starts with { and ends with } is treated as JSON, and null content would
        // throw here. For example, an object with zh, cht and en keys yields one of those values,
        // while plain text is shown unchanged.
        if (text.startsWith("{") && text.endsWith("}")) {


            // Malformed text that still has the braces makes parseObject throw. A missing key
            // makes getString return null, which leaves the text view empty.
            JSONObject jsonObject = JSON.parseObject(text);
            //获取当前语言设置
            String language = SysSp.readLanguage();
            // The saved language is compared with entries 1 and 2 of Constant.arr_language, and
            // any other value falls back to en. readLanguage must not return null, or equals
            // throws.
            String languageKey = "en";
            String simplifiedChinese = Constant.arr_language[1];
            String traditionalChinese = Constant.arr_language[2];
            if (language.equals(simplifiedChinese)) {
                languageKey = "zh";
            } else if (language.equals(traditionalChinese)) {
                languageKey = "cht";
            } else {
                languageKey = "en";
            }
            holder.i_lu_text.setText(jsonObject.getString(languageKey));

        } else {
            holder.i_lu_text.setText(text);
        }


        // The listener is replaced on every bind, so a reused view opens the profile of the user
        // id in the message it currently shows.
        holder.i_lu_look.setOnClickListener(v1 -> PersonalActivity.startThis(v1.getContext(), content.getUserId()));
    }

    @Override
    public Spannable getContentSummary(Context context, RYLookUserMessage data) {
        return new SpannableString(context.getString(R.string.New_member));
    }

    /**
     * Clicking the bubble only logs the content and user id; navigation happens only through the
     * look button.
     */
    @Override
    public void onItemClick(View view, int position, RYLookUserMessage content, UIMessage message) {
        Logger.d(content.getContent() + "\n" + content.getUserId());
    }

    @Override
    public Spannable getContentSummary(RYLookUserMessage data) {
        return null;
    }
}
