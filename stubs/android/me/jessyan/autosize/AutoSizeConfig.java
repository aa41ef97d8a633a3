// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served here), written for this app.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

/**
 * Holds the screen-adaptation settings. The library rescales density from a design width given
 * in the manifest; this app names none, so the settings are kept and nothing is rescaled.
 */
public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private boolean customFragment;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Whether fragments may set their own adaptation. */
    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
