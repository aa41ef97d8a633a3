// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A tab title; enterPercent/leavePercent run 0..1 as the page moves towards/away from it. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
