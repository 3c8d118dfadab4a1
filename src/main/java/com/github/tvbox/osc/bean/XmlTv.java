/*
 * A guide channel record made of an id and its display names. Both are set through setters, and
 * only the names can be read back.
 */
package com.github.tvbox.osc.bean;

import java.util.List;

public class XmlTv {
    private String id;
    private List<String> displayNames;

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getDisplayNames() {
        return displayNames;
    }

    public void setDisplayNames(List<String> displayNames) {
        this.displayNames = displayNames;
    }
}
