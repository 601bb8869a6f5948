package com.weldemex.kuozhi.ui.base.clean;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * A screen on the EventBus from create to destroy; a rejected token logs the user out and opens
 * login. The three base activities stand apart: EventBus 3.2 fails to register a
 * subclass that overrides several handlers of a superclass of the same event type.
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

    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    public void onCredentialExpired(MessageEvent messageEvent) {
        UserHelper.onCredentialExpired(this, messageEvent);
    }
}
