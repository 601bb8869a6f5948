/*
 * Settings screen that hides the scan entry once the parent onCreate has finished.
 */
package com.dradavio.app;

import android.os.Bundle;

import com.weldemex.kuozhi.ui.setting.SettingActivity;

public class CustomSettingActivity extends SettingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScanVisible(false);
    }
}
