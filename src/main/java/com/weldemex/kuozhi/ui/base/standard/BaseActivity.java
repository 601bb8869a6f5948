/*
 * Activity base that stays registered with the default EventBus from onCreate to onDestroy. It
 * gives subclasses an empty onReceiveMessage, and onCredentialExpired hands its event together
 * with this activity to UserHelper.onCredentialExpired.
 */
package com.weldemex.kuozhi.ui.base.standard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, which matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    public void onCredentialExpired(MessageEvent messageEvent) {
        UserHelper.onCredentialExpired(this, messageEvent);
    }
}
