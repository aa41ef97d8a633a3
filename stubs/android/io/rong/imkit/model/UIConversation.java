// Stand-in for RongCloud's IM kit (not served here), written for this app: a conversation as a row
// of the conversation list.
package io.rong.imkit.model;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    public enum UnreadRemindType {NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING}

    private final Conversation conversation;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public UnreadRemindType getUnReadType() {
        return UnreadRemindType.REMIND_WITH_COUNTING;
    }

    /** The newest message's content, or null. */
    public MessageContent getMessageContent() {
        return conversation.getLatestMessage() == null ? null : conversation.getLatestMessage().getContent();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public boolean isTop() {
        return conversation.isTop();
    }

    /** The partner's name from the user info cache (or provider), else the target id. */
    public String getUIConversationTitle() {
        UserInfo u = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        return u != null && u.getName() != null && !u.getName().isEmpty() ? u.getName() : conversation.getTargetId();
    }
}
