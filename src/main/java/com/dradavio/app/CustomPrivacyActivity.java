/*
 * Privacy-policy screen whose web view loads the URL returned by getCustomUrl.
 */
package com.dradavio.app;

import com.weldemex.kuozhi.ui.setting.PrivacyPolicyActivity;

/**
 * description :隐私协议界面 --子类
 */

public class CustomPrivacyActivity extends PrivacyPolicyActivity {
    @Override
    protected String initWebviewUrl() {
        return getCustomUrl();
    }
}
