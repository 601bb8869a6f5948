/*
 * Login screen that calls setCustomInvisible right after the parent has built its UI.
 */
package com.dradavio.app;

import android.os.Bundle;

import com.weldemex.kuozhi.ui.user.login.LoginActivity;

public class CustomLoginActivity extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomInvisible();
    }
}
