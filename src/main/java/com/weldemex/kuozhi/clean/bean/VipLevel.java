/*
 * One VIP level from the plugin API, with its name and icon.
 */
package com.weldemex.kuozhi.clean.bean;

public class VipLevel {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
