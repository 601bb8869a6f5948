package com.weldemex.kuozhi.module.user.dao.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

public class UserHelper {
    public static boolean isLogin() {
        return ApiTokenUtils.getUserInfo() != null && !TextUtils.isEmpty(WeldemexApp.app.token);
    }

    /** True when logged in; else opens the login screen and gives false. */
    public static boolean isLoginOrTarget(Activity activity) {
        if (isLogin()) {
            return true;
        }
        LoginActivity.startLogin(activity);
        return false;
    }

    /** The first screen to get the credential-expired event clears the login and opens login. */
    public static void onCredentialExpired(Activity activity, MessageEvent messageEvent) {
        if (messageEvent.getType() == MessageEvent.CREDENTIAL_EXPIRED) {
            activity.runOnUiThread(() -> {
                if (isLogin()) {
                    ApiTokenUtils.removeToken(activity);
                    LoginActivity.startLogin(activity);
                }
            });
        }
    }
}
