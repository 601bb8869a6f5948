/*
 * Loads the school's settings and plays a short fade-in before moving on to the splash screen. The
 * loading and the animation start side by side in onCreate. The splash opens when the fade ends
 * and does not wait for any request. The system info request runs first, and the settings requests
 * follow only once its version is saved.
 */
package com.weldemex.kuozhi.ui.app.start;

import android.os.Bundle;
import android.view.View;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;
import com.weldemex.kuozhi.util.core.CoreEngine;

import rx.Observable;
import rx.functions.Action1;

public class StartActivity extends BaseActivity {
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        loadSchool();
        startAnim();
    }

    /** The version comes first: it decides which endpoints the settings are asked from. */
    private void loadSchool() {
        keep(mSchoolService.getSystemInfo(WeldemexApp.app.host), systemInfo -> {
            AppSchoolUtils.saveSchoolVersion(systemInfo.version);
            // The settings are asked for only after the version is stored, so a failed system info
            // request means none of them are fetched.
            loadSiteSettings();
        });
    }

    private void loadSiteSettings() {
        keep(mSchoolService.getSchoolSite_v3(WeldemexApp.app.host), school -> {
            mSchoolService.saveSchool(WeldemexApp.app, school);
            mSchoolService.saveSchoolHistory(school);
        });
        // These four requests are not ordered among themselves, and each one saves on its own.
        keep(mSchoolService.getCourseSetting(), mSchoolService::saveCourseSetting);
        keep(mSchoolService.getClassroomSetting(), mSchoolService::saveClassroomSetting);
        keep(mSchoolService.getVIPSetting(), mSchoolService::saveVipSetting);
        keep(mSchoolService.getUserSetting(), mSchoolService::saveUserSetting);
    }

    /** Saves what the school answers; without an answer the app keeps what it had. */
    private static <T> void keep(Observable<T> remote, Action1<T> save) {
        // An empty error handler leaves the stored values as they were, and RxJava 1 then raises
        // no OnErrorNotImplementedException.
        remote.subscribe(save, error -> {
        });
    }

    protected void startAnim() {
        View name = findViewById(R.id.tvStartName);
        name.setAlpha(0f);
        // animate() starts by itself, and withEndAction calls startSplash after the 600 ms fade.
        name.animate().alpha(1f).setDuration(600).withEndAction(this::startSplash);
    }

    protected void startSplash() {
        CoreEngine.create(this).runNormalPlugin("SplashActivity", this, null);
        // Finishing here means pressing back on the splash does not come back to this screen.
        finish();
    }
}
