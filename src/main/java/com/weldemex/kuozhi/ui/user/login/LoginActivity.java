/*
 * Login screen, opened through CoreEngine with an optional target extra. The login button checks
 * the inputs and calls UserApi.login. On success it saves the token and user, opens
 * RedeemCodeActivity when the target asks for it, and posts a sticky LOGIN event. A sticky event
 * stays on the bus for screens that register later, until something removes it.
 * onReceiveStickyMessage removes the given event and closes this screen on LOGIN.
 */
package com.weldemex.kuozhi.ui.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.api.UserApi;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.bean.user.LoginResult;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.plugin.code.RedeemCodeActivity;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.core.CoreEngine;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

import org.greenrobot.eventbus.EventBus;

/** Logs in everywhere (event 3), then goes on to the target the screen was opened for. */
public class LoginActivity extends BaseActivity {
    public static final String TARGET = "target";
    /**
     * Compared against the target extra once login succeeds; null or any other value opens no
     * extra screen.
     */
    public static final String TARGET_REDEEM_CODE = "redeem_code";

    private EditText etAccount;
    private EditText etPassword;

    public static void startLogin(Activity activity) {
        // A null target means no follow-up screen after login.
        launch(activity, null);
    }

    public static void launch(Activity activity, String target) {
        // The callback puts the target on the intent it is given, so a null target is stored as a
        // null extra.
        CoreEngine.create(activity).runNormalPlugin("LoginActivity", activity, intent -> intent.putExtra(TARGET, target));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.etAccount);
        etPassword = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());
    }

    /**
     * GONE hides the register and forgot-password links and takes them out of the layout.
     */
    protected void setCustomInvisible() {
        findViewById(R.id.tvRegister).setVisibility(View.GONE);
        findViewById(R.id.tvForgetPassword).setVisibility(View.GONE);
    }

    private void login() {
        // The account is trimmed and the password is not, so spaces in a password are kept, while
        // an account of only spaces counts as empty.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.login_input_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // No token header is added here, since none is saved yet.
        HttpUtils.getInstance().createApi(UserApi.class).login(account, password)
                .compose(RxUtils.switch2Main())
                .subscribe(new SubscriberProcessor<LoginResult>() {
                    @Override
                    public void onNext(LoginResult result) {
                        // The token and user are stored before the redeem screen opens and before
                        // LOGIN is posted, so both already see the user as logged in.
                        ApiTokenUtils.saveApiToken(LoginActivity.this, result.token);
                        ApiTokenUtils.saveUserInfo(result.user);
                        // getStringExtra gives null when no target was set, and calling equals on
                        // the constant keeps that from throwing.
                        if (TARGET_REDEEM_CODE.equals(getIntent().getStringExtra(TARGET))) {
                            RedeemCodeActivity.launch(LoginActivity.this);
                        }
                        // Posted as sticky so that screens registering after this point still get
                        // the LOGIN event.
                        EventBus.getDefault().postSticky(new MessageEvent<>(MessageEvent.LOGIN));
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // On failure the screen stays open with the typed account and password
                        // still there.
                        Toast.makeText(LoginActivity.this, error.message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        // Removing the event stops it from being delivered again, and only a LOGIN event closes
        // the screen.
        EventBus.getDefault().removeStickyEvent(messageEvent);
        if (messageEvent.getType() == MessageEvent.LOGIN) {
            finish();
        }
    }
}
