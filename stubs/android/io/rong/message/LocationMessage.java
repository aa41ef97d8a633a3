// Stand-in for RongCloud's IM SDK (not served here), written for this app: a shared place.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

@MessageTag(value = "RC:LBSMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class LocationMessage extends MessageContent {
    /**
     * Unlike the SDK's LocationMessage, which also has an "extra" string that it encodes and
     * parcels, this stub has no extra field, so an "extra" in received JSON is dropped.
     */
    private double lat, lng;
    private String poi;
    private Uri imgUri;

    private LocationMessage() {
    }

    public LocationMessage(byte[] data) {
        JSONObject o = Codec.parse(this, data);
        lat = o.getDoubleValue("latitude");
        lng = o.getDoubleValue("longitude");
        poi = o.getString("poi");
        imgUri = MediaFiles.fromBase64(o.getString("content"), ".jpg");
    }

    /** imgUri: a local snapshot of the map, or null when there is none. */
    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        LocationMessage m = new LocationMessage();
        m.lat = lat;
        m.lng = lng;
        m.poi = poi;
        m.imgUri = imgUri;
        return m;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    @Override
    public byte[] encode() {
        JSONObject o = new JSONObject();
        o.put("latitude", lat);
        o.put("longitude", lng);
        o.put("poi", poi);
        o.put("content", MediaFiles.toBase64(imgUri));
        return Codec.finish(this, o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        ParcelUtils.writeToParcel(dest, poi);
        ParcelUtils.writeToParcel(dest, MediaFiles.str(imgUri));
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel in) {
            LocationMessage m = new LocationMessage();
            m.lat = in.readDouble();
            m.lng = in.readDouble();
            m.poi = ParcelUtils.readFromParcel(in);
            m.imgUri = MediaFiles.uri(ParcelUtils.readFromParcel(in));
            m.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
            return m;
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
