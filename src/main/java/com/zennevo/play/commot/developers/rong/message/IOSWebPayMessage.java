/*
 * Registers the message type app:WebPayMsg with flag NONE, so the SDK neither stores these
 * messages nor counts them as unread. The type carries no fields: encode gives zero bytes, and the
 * parcel form writes nothing and reads nothing.
 */
package com.zennevo.play.commot.developers.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * IOS端使用网页支付的消息类型
 *
 */
@MessageTag(value = "app:WebPayMsg", flag = MessageTag.NONE)
public class IOSWebPayMessage extends MessageContent {


    @Override
    public byte[] encode() {
        return new byte[0];
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Hands the raw bytes to MessageContent without parsing any field.
     */
    public IOSWebPayMessage(byte[] data) {
        super(data);
    }


    /**
     * Reads nothing, which matches writeToParcel writing nothing.
     */
    public IOSWebPayMessage(Parcel in) {

    }

    public static final Parcelable.Creator<IOSWebPayMessage> CREATOR = new Parcelable.Creator<IOSWebPayMessage>() {

        @Override
        public IOSWebPayMessage createFromParcel(Parcel source) {
            return new IOSWebPayMessage(source);
        }

        @Override
        public IOSWebPayMessage[] newArray(int size) {
            return new IOSWebPayMessage[size];
        }
    };


}
