// Stand-in for RongCloud's IM SDK (not served here), written for this app: the @-mentions of a message.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

import java.util.ArrayList;
import java.util.List;

public class MentionedInfo implements Parcelable {
    /** 1 = all members, 2 = the users in userIdList. */
    private final int type;
    private final List<String> userIdList;
    private final String mentionedContent;

    /**
     * The mention type is a plain int here (1 or 2), where the SDK's class takes and returns a
     * MentionedType enum value.
     */
    public MentionedInfo(int type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.userIdList = userIdList == null ? new ArrayList<>() : userIdList;
        this.mentionedContent = mentionedContent;
    }

    public int getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return userIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, type);
        dest.writeStringList(userIdList);
        ParcelUtils.writeToParcel(dest, mentionedContent);
    }

    public static final Creator<MentionedInfo> CREATOR = new Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel in) {
            int type = ParcelUtils.readIntFromParcel(in);
            List<String> ids = new ArrayList<>();
            in.readStringList(ids);
            return new MentionedInfo(type, ids, ParcelUtils.readFromParcel(in));
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
