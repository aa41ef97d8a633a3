/*
 * Forwards analytics events to MobclickAgent with the application context, gated by the isEvent
 * constant. The three-argument form sends the map as event attributes, and falls back to the
 * message form when the map is null or has no entries.
 */
package com.zennevo.play.commot.developers.umeng;

import com.zennevo.play.app.App;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class MobClickAgentUtils {

    private static final boolean isEvent = true;

    /**
     * 统计方法
     *
     * @param eventID eventID
     * @param msg     需要统计的信息
     */
    public static void onEvent(String eventID, String msg) {
        if (isEvent) {
            MobclickAgent.onEvent(App.getContext(), eventID, msg);
        }
    }

    /**
     * 统计方法，map 为空时退回到 onEvent(eventID, msg)
     *
     * @param eventID eventID
     * @param msg     需要统计的信息
     */
    public static void onEvent(String eventID, String msg, Map<String, Object> map) {
        if (isEvent) {
            if (map == null || map.size() == 0) {
                onEvent(eventID, msg);
            } else {
                // On this path msg is not sent; only the map's entries reach onEventObject.
                MobclickAgent.onEventObject(App.getContext(), eventID, map);
            }
        }
    }
}
