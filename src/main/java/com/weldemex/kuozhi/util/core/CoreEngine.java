/*
 * Turns a screen name into an Activity class and starts that class. getPluginClass looks the name
 * up in the static table, then scans the app's manifest activities for a subclass of that entry.
 * runNormalPlugin builds the Intent from the result, lets the caller's callback fill it and starts
 * it; the animated variant runs its animation callback only after the start. The context given to
 * create is used only for the manifest scan, while the context passed to each run call is the one
 * that starts the screen.
 */
package com.weldemex.kuozhi.util.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.weldemex.kuozhi.clean.module.main.DefaultPageActivity;
import com.weldemex.kuozhi.ui.app.start.SplashActivity;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.setting.PrivacyPolicyActivity;
import com.weldemex.kuozhi.ui.setting.SettingActivity;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens screens by name. A name opens the subclass that the app's own package registers in its
 * manifest when there is one, else the core screen.
 */
public class CoreEngine {
    /**
     * Filled once in the static block: each key is the name callers pass, and each value is the
     * core screen that a registered class must extend to replace it.
     */
    private static final Map<String, Class<? extends Activity>> PLUGINS = new HashMap<>();

    static {
        PLUGINS.put("SplashActivity", SplashActivity.class);
        PLUGINS.put("DefaultPageActivity", DefaultPageActivity.class);
        PLUGINS.put("LoginActivity", LoginActivity.class);
        PLUGINS.put("SettingActivity", SettingActivity.class);
        PLUGINS.put("PrivacyPolicyActivity", PrivacyPolicyActivity.class);
        PLUGINS.put("WebViewActivity", HTML5WebViewActivity.class);
    }

    private final Context mContext;

    private CoreEngine(Context context) {
        mContext = context;
    }

    public static CoreEngine create(Context context) {
        return new CoreEngine(context);
    }

    public void runNormalPlugin(String name, Context context, PluginRunCallback callback) {
        Intent intent = new Intent(context, getPluginClass(name));
        // A context that is not an Activity, such as the application, has no task to join, so it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The callback receives the Intent before startActivity, so it can add extras or flags; a
        // null callback starts the bare Intent.
        if (callback != null) {
            callback.setIntentData(intent);
        }
        context.startActivity(intent);
    }

    public void runNormalPluginWithAnim(String name, Context context, PluginRunCallback callback, AnimRunCallback animCallback) {
        runNormalPlugin(name, context, callback);
        // Runs only after startActivity has been called, so the callback acts once the new screen
        // has been requested; a null callback skips this step.
        if (animCallback != null) {
            animCallback.run(context);
        }
    }

    public Class<?> getPluginClass(String name) {
        Class<? extends Activity> core = PLUGINS.get(name);
        try {
            // GET_ACTIVITIES fills the activities array from the app's own manifest; this lookup
            // is repeated on every call and nothing is cached.
            ActivityInfo[] activities = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                // Only classes named under the app's package plus a dot are loaded, so activities
                // declared by libraries in other packages are never candidates.
                if (info.name.startsWith(mContext.getPackageName() + ".")) {
                    Class<?> registered = Class.forName(info.name);
                    // The first match in manifest order wins, and the core class itself is
                    // skipped. For "LoginActivity", a subclass of LoginActivity registered under
                    // the package is returned; if the manifest lists no such subclass, the loop
                    // ends and core is returned.
                    if (registered != core && core.isAssignableFrom(registered)) {
                        return registered;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // An unknown own package or a manifest class that cannot be loaded reaches the caller
            // as an unchecked exception.
            throw new IllegalStateException(e);
        }
        return core;
    }

    public interface PluginRunCallback {
        void setIntentData(Intent startIntent);
    }

    public interface AnimRunCallback {
        void run(Context target);
    }
}
