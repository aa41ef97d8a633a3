// Stand-in for the JPush SDK (cn.jpush.android, not served here), written for this app.
package cn.jpush.android.api;

/** A custom (data only) push, handed to JPushMessageReceiver.onMessage. */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String extra;
    public String contentType;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
