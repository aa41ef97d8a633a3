// Stand-in for RongCloud's IM kit (not served here), written for this app: input bar styles.
package io.rong.imkit;

public class InputBar {
    public enum Style {
        /** Text field (with emoticons) and the "+" plugin toggle, no voice switch. */
        STYLE_CONTAINER_EXTENSION
    }
}
