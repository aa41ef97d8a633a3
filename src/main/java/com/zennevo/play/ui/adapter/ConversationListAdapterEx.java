/*
 * Extends the RongCloud IM kit's conversation list adapter so each row gets the app's selector
 * background, and overrides the unread view layout step with an empty body so the kit's own
 * adjustment there does not run.
 */
package com.zennevo.play.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zennevo.play.R;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListAdapterEx extends ConversationListAdapter {
    private Context mContext;
    public ConversationListAdapterEx(Context context) {
        super(context);
        this.mContext = context;
    }

    protected void bindView(View v, int position, UIConversation data) {
        ViewHolder holder = (ViewHolder) v.getTag();
        // The base binding runs first so that the selector set next replaces any background it
        // applied.
        super.bindView(v, position, data);
        holder.layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rc_item_list_selector));
    }

    protected void setUnReadViewLayoutParams(View view, UIConversation.UnreadRemindType type) {
    }

}
