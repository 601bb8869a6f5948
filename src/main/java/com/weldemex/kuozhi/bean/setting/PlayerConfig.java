/*
 * Mutable player settings that start at mode 1 and a multiple of 1.0 until a setter changes them.
 */
package com.weldemex.kuozhi.bean.setting;

public class PlayerConfig {
    private int mode = 1;
    private float multiple = 1.0f;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getMultiple() {
        return multiple;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }
}
