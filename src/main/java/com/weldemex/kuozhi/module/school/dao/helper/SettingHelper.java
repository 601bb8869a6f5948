/*
 * Stores each setting object as Gson JSON under its name in the "setting" preferences store and
 * reads it back as a given type.
 */
package com.weldemex.kuozhi.module.school.dao.helper;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import utils.SharedPreferencesUtils;

public class SettingHelper {
    public static final String STORE = "setting";

    /**
     * Takes a Type so generic types also work, such as one from a TypeToken for a list.
     */
    public static <T> T getSetting(Type type, Context context, String name) {
        return new Gson().fromJson(SharedPreferencesUtils.getInstance(context).open(STORE).getString(name), type);
    }

    public static void saveSetting(Context context, String name, Object setting) {
        SharedPreferencesUtils.getInstance(context).open(STORE).putString(name, new Gson().toJson(setting));
    }
}
