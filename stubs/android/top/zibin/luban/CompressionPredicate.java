// Stand-in for Luban (top.zibin.luban, not served here), written for this app.
package top.zibin.luban;

/** False leaves the image at this path as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
