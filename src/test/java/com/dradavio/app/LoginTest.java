package com.dradavio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    private static CustomLoginActivity logIn(Intent intent, String account, String password) {
        CustomLoginActivity login = launch(CustomLoginActivity.class, intent);
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void loginLogsTheUserInEverywhere() {
        Recorder recorder = new Recorder();
        CustomLoginActivity login = logIn(null, "student", "123456");
        assertEquals(View.GONE, login.findViewById(R.id.tvRegister).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.tvForgetPassword).getVisibility());
        await(login::isFinishing);
        assertTrue(UserHelper.isLogin());
        assertEquals("小明", ApiTokenUtils.getUserInfo().nickname);
        assertTrue(recorder.types.contains(MessageEvent.LOGIN));
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsTheServersMessage() {
        logIn(null, "student", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().isEmpty());
        CustomLoginActivity login = logIn(null, "student", "wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.isLogin());
        logIn(new Intent().putExtra("target", "redeem_code"), "guest", "654321");
        await(UserHelper::isLogin);
        assertEquals(RedeemCodeActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void settingsHideScanAndLogOut() {
        login("student", "123456");
        Recorder recorder = new Recorder();
        CustomSettingActivity setting = launch(CustomSettingActivity.class, null);
        assertEquals(View.GONE, setting.findViewById(R.id.llScan).getVisibility());
        setting.findViewById(R.id.llPrivacy).performClick();
        assertEquals(CustomPrivacyActivity.class.getName(), nextStartedClass());
        setting.findViewById(R.id.tvLogout).performClick();
        assertFalse(UserHelper.isLogin());
        assertNull(WeldemexApp.app.token);
        assertTrue(recorder.types.contains(MessageEvent.LOGOUT));
    }

    @Test
    public void thePrivacyPageShowsThePrivacyPolicy() {
        WebView webView = launch(CustomPrivacyActivity.class, null).findViewById(R.id.webView);
        assertEquals(WeldemexApp.app.host + "/mobile/main#/privacy_policy", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aRefusedTokenLogsOutAndOpensLogin() {
        login("student", "123456");
        ApiTokenUtils.saveApiToken(WeldemexApp.app, "expired");
        click(mainPage().findViewById(R.id.tvTabStudy));
        await(() -> !UserHelper.isLogin());
        assertEquals(CustomLoginActivity.class.getName(), nextStartedClass());
    }
}
