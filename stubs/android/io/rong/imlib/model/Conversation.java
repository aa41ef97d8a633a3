// Stand-in for RongCloud's IM SDK (not served here), written for this app: a conversation as the
// local store keeps it (its messages live in RongIMClient's store).
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        CUSTOMER_SERVICE("customer_service"), SYSTEM("system"), APP_PUBLIC_SERVICE("app_public_service"),
        PUBLIC_SERVICE("public_service");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum PublicServiceType {
        APP_PUBLIC_SERVICE, PUBLIC_SERVICE
    }

    private final ConversationType conversationType;
    private final String targetId;
    private boolean top;
    private int unreadMessageCount;
    private Message latestMessage;

    public Conversation(ConversationType type, String targetId) {
        this.conversationType = type;
        this.targetId = targetId;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int count) {
        unreadMessageCount = count;
    }

    /** The newest stored message, or null for an empty (e.g. only pinned) conversation. */
    public Message getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(Message message) {
        latestMessage = message;
    }

    /** Sort time: the newest message's time, 0 when empty. */
    public long getSentTime() {
        return latestMessage == null ? 0 : latestMessage.getSentTime();
    }
}
