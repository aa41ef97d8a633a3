// Stand-in for RongCloud's IM SDK (not served here), written for this app: a voice clip (its audio
// travels as base64 in the message and is kept as a cache file).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends MessageContent {
    /**
     * Unlike the SDK's VoiceMessage, which also carries an "extra" string, this stub has no extra
     * field, so an "extra" in received JSON is dropped.
     */
    private Uri uri;
    private int duration;

    private VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        JSONObject o = Codec.parse(this, data);
        uri = MediaFiles.fromBase64(o.getString("content"), ".amr");
        duration = o.getIntValue("duration");
    }

    /** The local audio file. */
    public Uri getUri() {
        return uri;
    }

    /** Length in seconds. */
    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        o.put("content", MediaFiles.toBase64(uri));
        o.put("duration", duration);
        return Codec.finish(this, o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, MediaFiles.str(uri));
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            VoiceMessage m = new VoiceMessage();
            m.uri = MediaFiles.uri(ParcelUtils.readFromParcel(in));
            m.duration = ParcelUtils.readIntFromParcel(in);
            m.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
            return m;
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
