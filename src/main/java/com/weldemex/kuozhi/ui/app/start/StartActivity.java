package com.weldemex.kuozhi.ui.app.start;

import android.os.Bundle;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.school.SystemInfo;
import com.weldemex.kuozhi.bean.setting.ClassroomSetting;
import com.weldemex.kuozhi.bean.setting.CourseSetting;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.bean.setting.VIPSetting;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.v3.BaseActivity;
import com.weldemex.kuozhi.util.core.CoreEngine;
import com.weldemex.kuozhi.util.http.SimpleSubscriber;

/**
 * The start screen: loads the school's site and its settings and keeps them, then shows a short
 * animation and opens the splash.
 */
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
        mSchoolService.getSystemInfo(WeldemexApp.app.host).subscribe(new SimpleSubscriber<SystemInfo>() {
            @Override
            public void onNext(SystemInfo systemInfo) {
                AppSchoolUtils.saveSchoolVersion(systemInfo.version);
                loadSiteSettings();
            }
        });
    }

    private void loadSiteSettings() {
        mSchoolService.getSchoolSite_v3(WeldemexApp.app.host).subscribe(new SimpleSubscriber<School>() {
            @Override
            public void onNext(School school) {
                mSchoolService.saveSchool(WeldemexApp.app, school);
                mSchoolService.saveSchoolHistory(school);
            }
        });
        mSchoolService.getCourseSetting().subscribe(new SimpleSubscriber<CourseSetting>() {
            @Override
            public void onNext(CourseSetting setting) {
                mSchoolService.saveCourseSetting(setting);
            }
        });
        mSchoolService.getClassroomSetting().subscribe(new SimpleSubscriber<ClassroomSetting>() {
            @Override
            public void onNext(ClassroomSetting setting) {
                mSchoolService.saveClassroomSetting(setting);
            }
        });
        mSchoolService.getVIPSetting().subscribe(new SimpleSubscriber<VIPSetting>() {
            @Override
            public void onNext(VIPSetting setting) {
                mSchoolService.saveVipSetting(setting);
            }
        });
        mSchoolService.getUserSetting().subscribe(new SimpleSubscriber<UserSettingBean>() {
            @Override
            public void onNext(UserSettingBean setting) {
                mSchoolService.saveUserSetting(setting);
            }
        });
    }

    protected void startAnim() {
        findViewById(R.id.tvStartName).animate().alpha(1f).setDuration(600).withEndAction(this::startSplash);
    }

    protected void startSplash() {
        CoreEngine.create(this).runNormalPlugin("SplashActivity", this, null);
        finish();
    }
}
