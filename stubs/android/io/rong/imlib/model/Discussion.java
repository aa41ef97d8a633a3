// Stand-in for RongCloud's IM SDK (not served here), written for this app.
package io.rong.imlib.model;

public class Discussion {
    private final String name;

    public Discussion(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
