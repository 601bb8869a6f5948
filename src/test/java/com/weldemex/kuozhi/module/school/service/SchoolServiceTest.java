/*
 * Tests SchoolServiceImpl against the local school server and the app's stores. One test checks
 * which endpoints the remote calls use for the stored school version, one checks that values saved
 * through one service are read back by a new one, and one checks the version gates in
 * CompatibleUtils.
 */
package com.weldemex.kuozhi.module.school.service;

import static com.weldemex.kuozhi.util.CompatibleUtils.isSupportVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradavio.app.AppTest;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.bean.setting.CourseSetting;
import com.weldemex.kuozhi.bean.setting.PlayerConfig;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.CompatibleUtils.SupportType;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class SchoolServiceTest extends AppTest {
    private final ISchoolService service = new SchoolServiceImpl();
    private final WeldemexApp app = WeldemexApp.app;

    @Test
    public void remoteCallsTakeTheEndpointsOfTheSchoolsVersion() {
        // At 8.6.1 each call must use the older /mapi_v2/School endpoints, in call order.
        AppSchoolUtils.saveSchoolVersion("8.6.1");
        assertTrue(result(service.sendSuggestion("title", "service", "text")));
        assertTrue(result(service.registDevice()));
        result(service.getSchoolToken(app.host));
        assertEquals(Arrays.asList("POST /mapi_v2/School/suggestionLog", "POST /mapi_v2/School/registDevice",
                "GET /mapi_v2/School/getToken"), server.requests());

        // Clearing the log leaves only the 8.6.2 calls for the second comparison.
        server.requests().clear();
        // From 8.6.2 the same calls must go to the /api/ paths.
        AppSchoolUtils.saveSchoolVersion("8.6.2");
        UserSettingBean mapped = result(service.getUserSetting());
        // The /api user settings must be mapped into the flat bean, with flags as "0"/"1"; the
        // expected values come from the server's data file.
        assertEquals("mobile 0 1", mapped.register_mode + " " + mapped.weibo_enabled + " " + mapped.weixinmob_enabled);
        assertTrue(result(service.sendSuggestion("title", "service", "text")));
        assertTrue(result(service.registDevice()));
        result(service.getSchoolToken(app.host));
        assertEquals("1", result(service.getCourseSetting()).show_student_num_enabled);
        assertEquals(Arrays.asList("GET /api/settings/user", "POST /api/feedbacks", "POST /api/devices",
                "GET /api/tokens", "GET /api/settings/course"), server.requests());

        // Runs after the request check, so its own requests are not compared.
        School school = result(service.getSchoolSite_v3("code"));
        assertEquals("阔知网校", school.name);
        assertEquals(app.host, school.host);
        assertEquals(app.host + "/mapi_v2", school.url);
        assertEquals("1", school.studyCenter.historyLearningEnabled);
    }

    @Test
    public void localStoresKeepTheirValuesForANewService() throws Exception {
        service.setAgreeShowPolicyValue(true);
        service.setShowNewQuestionLabel(0);
        // Even -1 must make isFirstLaunchPostThread true for the next service.
        service.setFirstLaunchPostThread(-1);
        service.setPlayerMultiple(1.5f);
        // Recycle mode must read back as mode 2, and single mode as 1, keeping the 1.5 speed.
        service.setPlayerRecycle();
        CourseSetting courseSetting = new CourseSetting();
        courseSetting.show_student_num_enabled = "0";
        service.saveCourseSetting(courseSetting);
        School first = new School();
        first.host = "http://first";
        School second = new School();
        second.host = "http://second";
        service.saveSchool(app, second);
        // Saving both hosts and then updating the first must keep two entries, with the first host
        // at index 0.
        service.saveSchoolHistory(first);
        service.saveSchoolHistory(second);
        service.updateSchoolHistory(first.host);
        service.saveDiscoverDataToCache("[]");
        File splash = new File(app.getFilesDir(), "splash.png");
        // isSplashExist looks the name up in the files directory, so the file must exist there.
        splash.createNewFile();
        service.saveSplash(app, splash.getPath());

        ISchoolService again = new SchoolServiceImpl();
        assertTrue(again.isAgreeShowPolicy());
        assertFalse(again.isShowNewQuestionLabel());
        assertTrue(again.isFirstLaunchPostThread());
        assertEquals(2, again.getPlayerConfig().getMode());
        again.setPlayerSingle();
        PlayerConfig config = new SchoolServiceImpl().getPlayerConfig();
        assertEquals(1, config.getMode());
        assertEquals(1.5f, config.getMultiple(), 0);
        assertEquals("0", again.<CourseSetting>getSetting("course_setting", CourseSetting.class).show_student_num_enabled);
        // The course setting is also kept field by field in the "course_setting" preferences,
        // under the field name plus "_key".
        assertEquals("0", SharedPreferencesUtils.getInstance(app).open("course_setting").getString("show_student_num_enabled_key"));
        assertEquals(second.host, again.getDefaultSchool(app).host);
        assertEquals(2, again.loadEnterSchool(app).size());
        assertEquals(first.host, again.loadEnterSchool(app).get(0).get("host"));
        assertEquals("[]", again.getDiscoverDataToCache());
        assertTrue(again.isSplashExist(app, "splash.png"));
        assertFalse(again.isSplashExist(app, "other.png"));
    }

    @Test
    public void eachFeatureNeedsItsVersion() {
        // An empty version must fail, and 8.6.2 is the first one that passes.
        assertFalse(isSupportVersion(SupportType.NEW_V3_API, ""));
        assertFalse(isSupportVersion(SupportType.NEW_V3_API, "8.6.1"));
        assertTrue(isSupportVersion(SupportType.NEW_V3_API, "8.6.2"));
        // "8.10" must pass although "8.10" sorts before "8.6.2" as a string, so versions are
        // compared part by part.
        assertTrue(isSupportVersion(SupportType.NEW_V3_API, "8.10"));
        assertFalse(isSupportVersion(SupportType.QUICKLOGIN_SUPPORT, "8.3.39"));
        // A gate may stay closed even for a much higher version such as 9.99.0.
        assertFalse(isSupportVersion(SupportType.THREAD_SUPPORT, "9.99.0"));
        assertTrue(isSupportVersion(SupportType.STUDY_UPLOAD_SUPPORT, "10"));
        // The one-argument form checks the stored school version.
        AppSchoolUtils.saveSchoolVersion("8.6.5");
        assertTrue(isSupportVersion(SupportType.OPTIMIZE_PAGE_PATH));
        assertFalse(isSupportVersion(SupportType.DESTROY_ACCOUNT_SUPPORT));
    }
}
