/*
 * Settings screen with two actions. The privacy row opens PrivacyPolicyActivity through
 * CoreEngine. The logout button removes the stored token, posts a LOGOUT event and closes the
 * screen.
 */
package com.weldemex.kuozhi.ui.setting;

import android.os.Bundle;
import android.view.View;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;
import com.weldemex.kuozhi.util.core.CoreEngine;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.llPrivacy).setOnClickListener(v ->
                CoreEngine.create(this).runNormalPlugin("PrivacyPolicyActivity", this, null));
        View logout = findViewById(R.id.tvLogout);
        // Checked once in onCreate, so the button does not change if the login state changes while
        // the screen is open.
        logout.setVisibility(UserHelper.isLogin() ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(v -> {
            ApiTokenUtils.removeToken(this);
            // A plain post, not a sticky one, so only subscribers registered at this moment
            // receive it.
            EventBus.getDefault().post(new MessageEvent<>(MessageEvent.LOGOUT));
            finish();
        });
    }

    protected void setScanVisible(boolean visible) {
        // GONE takes the scan row out of the layout entirely instead of leaving a blank gap.
        findViewById(R.id.llScan).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
