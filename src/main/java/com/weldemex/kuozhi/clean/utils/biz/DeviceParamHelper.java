/*
 * Builds a new map on each call holding the platform name, the Android release string and the
 * device model.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class DeviceParamHelper {
    public static Map<String, String> getRegisterPlatformInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "Android");
        params.put("version", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        return params;
    }
}
