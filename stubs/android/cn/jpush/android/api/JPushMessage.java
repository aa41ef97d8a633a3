// Stand-in for the JPush SDK (cn.jpush.android, not served here), written for this app.
package cn.jpush.android.api;

/**
 * Result of a tag/alias/mobile-number operation. The app starts none of these operations, so the
 * stand-in never produces one; the type exists for the receiver's callbacks.
 */
public class JPushMessage {
}
