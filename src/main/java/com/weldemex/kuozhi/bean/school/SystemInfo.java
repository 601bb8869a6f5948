/*
 * Reply holding the version string of the school's system.
 */
package com.weldemex.kuozhi.bean.school;

public class SystemInfo {
    public String version;
}
