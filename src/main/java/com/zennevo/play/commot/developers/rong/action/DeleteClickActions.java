package com.zennevo.play.commot.developers.rong.action;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.zennevo.play.R;
import com.zennevo.play.ui.fragment.chat.ConversationFragmentEx;

import io.rong.imkit.RongIM;
import io.rong.imkit.actions.IClickActions;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Multi-select delete action for the chat screen: on click it gathers the IDs of the checked
 * messages from ConversationFragmentEx, asks RongIM to delete them, then leaves multi-select mode.
 */
public class DeleteClickActions implements IClickActions {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_select_multi_delete);
    }

    @Override
    public void onClick(Fragment fragment) {
        // The cast requires that this action is attached only to a ConversationFragmentEx; any
        // other fragment throws ClassCastException.
        ConversationFragmentEx fragmentEx = (ConversationFragmentEx) fragment;
        List<Message> messages = fragmentEx.getCheckedMessages();
        // With nothing checked, nothing is deleted and the fragment stays in multi-select mode.
        if (messages != null && messages.size() > 0) {
            int[] ids = new int[messages.size()];
            for (int i = 0; i < messages.size(); i++) {
                ids[i] = messages.get(i).getMessageId();
            }
            // The callback is null, so the result is not observed, and the state is reset right
            // away without waiting for the deletion.
            RongIM.getInstance().deleteMessages(ids, null);
            fragmentEx.resetMoreActionState();
        }
    }
}
