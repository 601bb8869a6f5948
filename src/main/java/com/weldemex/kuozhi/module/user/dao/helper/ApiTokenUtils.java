/*
 * Keeps the API token and the logged-in user, the user as Gson JSON, in the "token" preferences
 * store. The token is also mirrored in WeldemexApp.app.token, which request code reads.
 * saveApiToken and removeToken change the stored and in-memory tokens together. The user is only
 * stored.
 */
package com.weldemex.kuozhi.module.user.dao.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.weldemex.kuozhi.bean.user.User;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import utils.SharedPreferencesUtils;

public class ApiTokenUtils {
    private static final String STORE = "token";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER = "user";

    public static void saveApiToken(Context context, String token) {
        SharedPreferencesUtils.getInstance(context).open(STORE).putString(KEY_TOKEN, token);
        WeldemexApp.app.token = token;
    }

    public static String getApiToken(Context context) {
        return SharedPreferencesUtils.getInstance(context).open(STORE).getString(KEY_TOKEN);
    }

    public static void saveUserInfo(User user) {
        SharedPreferencesUtils.getInstance(WeldemexApp.app).open(STORE).putString(KEY_USER, new Gson().toJson(user));
    }

    public static User getUserInfo() {
        return new Gson().fromJson(SharedPreferencesUtils.getInstance(WeldemexApp.app).open(STORE).getString(KEY_USER), User.class);
    }

    public static void removeToken(Context context) {
        SharedPreferencesUtils store = SharedPreferencesUtils.getInstance(context).open(STORE);
        // Writing null clears both values. The in-memory token is cleared too, so the next request
        // and the login checks see the user as logged out.
        store.putString(KEY_TOKEN, null);
        store.putString(KEY_USER, null);
        WeldemexApp.app.token = null;
    }
}
