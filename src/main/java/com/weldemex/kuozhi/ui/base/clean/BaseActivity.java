package com.weldemex.kuozhi.ui.base.clean;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.user.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A screen on the EventBus from create to destroy. A rejected token logs the user out and opens
 * login.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    /** Posted from the request's thread; the first screen to get it does the work. */
    @Subscribe
    public void onCredentialExpired(MessageEvent messageEvent) {
        if (messageEvent.getType() == MessageEvent.CREDENTIAL_EXPIRED) {
            runOnUiThread(() -> {
                if (UserHelper.isLogin()) {
                    ApiTokenUtils.removeToken(this);
                    LoginActivity.startLogin(this);
                }
            });
        }
    }
}
