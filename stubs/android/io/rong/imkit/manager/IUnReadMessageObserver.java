// Stand-in for RongCloud's IM kit (not served here), written for this app.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    /** The unread total of the observed conversation types; called on add and on every change. */
    void onCountChanged(int count);
}
