// Stand-in for RongCloud's push SDK (not served here), written for this app: the channel a push came by.
package io.rong.push;

public enum PushType {
    RONG, HUAWEI, GOOGLE_FCM, GOOGLE_GCM
}
