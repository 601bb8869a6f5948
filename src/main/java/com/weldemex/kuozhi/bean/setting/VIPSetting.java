/*
 * VIP settings reply with a single enabled flag, false unless the reply sets it.
 */
package com.weldemex.kuozhi.bean.setting;

public class VIPSetting {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
