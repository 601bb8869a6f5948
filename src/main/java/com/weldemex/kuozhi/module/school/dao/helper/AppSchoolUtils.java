/*
 * Reads and writes the school version string in the "school" store, and derives the site URL and
 * the study center from the default school through SchoolServiceImpl.
 */
package com.weldemex.kuozhi.module.school.dao.helper;

import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.bean.school.SchoolBean;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;

import utils.SharedPreferencesUtils;

public class AppSchoolUtils {
    private static final String STORE = "school";
    private static final String KEY_VERSION = "version";

    public static String getSchoolVersion() {
        return SharedPreferencesUtils.getInstance(WeldemexApp.app).open(STORE).getString(KEY_VERSION);
    }

    public static void saveSchoolVersion(String version) {
        SharedPreferencesUtils.getInstance(WeldemexApp.app).open(STORE).putString(KEY_VERSION, version);
    }

    /** The site address, ending in "/". */
    public static String getSchoolUrl() {
        String host = new SchoolServiceImpl().getSchoolHost();
        // Adds a slash only when one is missing: host a.b gives a.b/, and a.b/ is kept as it is.
        return host.endsWith("/") ? host : host + "/";
    }

    public static SchoolBean.StudyCenterBean getStudyCenterBean() {
        School school = new SchoolServiceImpl().getDefaultSchool(WeldemexApp.app);
        // Null when no default school is saved.
        return school != null ? school.studyCenter : null;
    }
}
