// Stand-in for RongCloud's push SDK (not served here), written for this app: one push as the
// receiver gets it (the "message" extra of the push broadcasts).
package io.rong.push.notification;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

/**
 * pushData is parcelled and restored with the other fields but has no getter here, unlike
 * RongCloud's class, which exposes it through getPushData().
 */
public class PushNotificationMessage implements Parcelable {
    private final String pushId, conversationType, targetId, toId, senderId, senderName, pushContent, pushData;

    public PushNotificationMessage(String pushId, String conversationType, String targetId, String toId,
                                   String senderId, String senderName, String pushContent, String pushData) {
        this.pushId = pushId;
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.toId = toId;
        this.senderId = senderId;
        this.senderName = senderName;
        this.pushContent = pushContent;
        this.pushData = pushData;
    }

    public String getPushId() {
        return pushId;
    }

    /** The conversation type's name, e.g. "private". */
    public String getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The receiving user. */
    public String getToId() {
        return toId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getPushContent() {
        return pushContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        for (String s : new String[]{pushId, conversationType, targetId, toId, senderId, senderName, pushContent, pushData}) {
            ParcelUtils.writeToParcel(dest, s);
        }
    }

    public static final Creator<PushNotificationMessage> CREATOR = new Creator<PushNotificationMessage>() {
        @Override
        public PushNotificationMessage createFromParcel(Parcel in) {
            String[] s = new String[8];
            for (int i = 0; i < s.length; i++) s[i] = ParcelUtils.readFromParcel(in);
            return new PushNotificationMessage(s[0], s[1], s[2], s[3], s[4], s[5], s[6], s[7]);
        }

        @Override
        public PushNotificationMessage[] newArray(int size) {
            return new PushNotificationMessage[size];
        }
    };
}
