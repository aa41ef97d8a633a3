// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served here), written for this app.
package me.jessyan.autosize.unit;

/** Extra units adapted besides dp and sp; this app adapts none (pt, in, mm are not used). */
public enum Subunits {
    NONE
}
