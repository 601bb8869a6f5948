/*
 * Flat holder for one school's name, url, host, logo, splash images, discovery version and
 * study-center settings.
 */
package com.weldemex.kuozhi.bean.school;

public class School {
    public String name;
    public String url;
    public String host;
    public String logo;
    public String[] splashs;
    public int appDiscoveryVersion;
    public SchoolBean.StudyCenterBean studyCenter;
    private boolean enable;

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
