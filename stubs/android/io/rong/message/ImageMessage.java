// Stand-in for RongCloud's IM SDK (not served here), written for this app: an image message. The
// thumbnail travels inside the message (base64); the full image is uploaded to the IM server first
// and travels as its URL.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    /**
     * Unlike the SDK's ImageMessage, which also has an "extra" string that it encodes and parcels,
     * this stub has no extra field, so an "extra" in received JSON is dropped and none is ever
     * sent.
     */
    private Uri thumUri, localUri, remoteUri;
    private boolean full;

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        JSONObject o = Codec.parse(this, data);
        thumUri = MediaFiles.fromBase64(o.getString("content"), ".jpg");
        remoteUri = MediaFiles.uri(o.getString("imageUri"));
        full = o.getBooleanValue("isFull");
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumUri;
        m.localUri = localUri;
        m.full = isFull;
        return m;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public void setRemoteUri(Uri uri) {
        remoteUri = uri;
    }

    /** The best source for the full picture: the local file when there is one, else the URL. */
    public Uri getMediaUrl() {
        return localUri != null ? localUri : remoteUri;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        o.put("content", MediaFiles.toBase64(thumUri));
        if (remoteUri != null) o.put("imageUri", remoteUri.toString());
        o.put("isFull", full);
        return Codec.finish(this, o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, MediaFiles.str(thumUri));
        ParcelUtils.writeToParcel(dest, MediaFiles.str(localUri));
        ParcelUtils.writeToParcel(dest, MediaFiles.str(remoteUri));
        ParcelUtils.writeToParcel(dest, full ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, isDestruct() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getDestructTime());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage m = new ImageMessage();
            m.thumUri = MediaFiles.uri(ParcelUtils.readFromParcel(in));
            m.localUri = MediaFiles.uri(ParcelUtils.readFromParcel(in));
            m.remoteUri = MediaFiles.uri(ParcelUtils.readFromParcel(in));
            m.full = ParcelUtils.readIntFromParcel(in) == 1;
            m.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
            m.setDestruct(ParcelUtils.readIntFromParcel(in) == 1);
            m.setDestructTime(ParcelUtils.readLongFromParcel(in));
            return m;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
