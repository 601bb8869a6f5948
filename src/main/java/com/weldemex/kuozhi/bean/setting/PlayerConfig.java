package com.weldemex.kuozhi.bean.setting;

/**
 * Playback settings: mode 1 plays a single task, mode 2 plays on in a loop; multiple is the speed.
 */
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
