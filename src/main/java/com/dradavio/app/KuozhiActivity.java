/*
 * Start screen that, once the parent start flow is set up, requests a school token for the app's
 * host and stores it through ApiTokenUtils. Its start-animation step is replaced by a direct call
 * to startSplash.
 */
package com.dradavio.app;

import android.os.Bundle;
import android.text.TextUtils;

import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.start.StartActivity;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

public class KuozhiActivity extends StartActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindApiToken();
    }

    private void bindApiToken() {
        SchoolServiceImpl schoolService = new SchoolServiceImpl();
        schoolService.getSchoolToken(WeldemexApp.app.host)
                .subscribe(new SubscriberProcessor<SchoolToken>() {
                    @Override
                    public void onNext(SchoolToken apiToken) {
                        // A null result or empty token text leaves the stored token untouched.
                        if (apiToken != null && !TextUtils.isEmpty(apiToken.token)) {
                            ApiTokenUtils.saveApiToken(KuozhiActivity.this, apiToken.token);
                        }
                    }
                });
    }

    @Override
    protected void startAnim() {
        // Goes straight to the splash pages in place of the parent's animation.
        startSplash();
    }
}
