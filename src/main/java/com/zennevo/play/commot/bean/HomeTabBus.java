package com.zennevo.play.commot.bean;

/**
 * Event asking the main screen to show a tab (0 home, 1 recommend, 2 dynamic, 3 chat, 4 me).
 */
public class HomeTabBus {
    private final int tabIndex;

    public HomeTabBus(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() { return tabIndex; }
}
