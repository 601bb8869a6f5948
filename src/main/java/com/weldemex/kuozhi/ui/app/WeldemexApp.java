/*
 * Sets up the process at start: publishes itself as the static app instance, initializes the
 * utility library, installs the default EventBus with its generated index, loads the host and
 * token that other code reads from it, and registers a network-state receiver.
 */
package com.weldemex.kuozhi.ui.app;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.blankj.utilcode.util.Utils;
import com.weldemex.kuozhi.ESEventBusIndex;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.zalrerex.player.net.NetWorkStateReceiver;

import org.greenrobot.eventbus.EventBus;

public class WeldemexApp extends Application {
    public static WeldemexApp app;

    public String host;
    public String token;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        Utils.init(this);
        EventBus.builder().addIndex(new ESEventBusIndex()).installDefaultEventBus();
        School school = new SchoolServiceImpl().getDefaultSchool(this);
        // The saved default school's host is used when one exists; before any school is saved, the
        // built-in school_host string is used.
        host = school != null ? school.host : getString(R.string.school_host);
        token = ApiTokenUtils.getApiToken(this);
        registerReceiver(new NetWorkStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
