// Stand-in for RongCloud's IM kit (not served here), written for this app: @-mentions typed in the
// input. Mentions exist only in group conversations, and this app has only private ones, so no
// mention is ever pending.
package io.rong.imkit.mention;

import io.rong.imlib.model.MentionedInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private MentionedInfo pending;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    /** Takes the mentions gathered for the message being sent (null when none). */
    public MentionedInfo onSendButtonClick() {
        MentionedInfo info = pending;
        pending = null;
        return info;
    }
}
