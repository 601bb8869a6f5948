/*
 * Builds a web URL as the school URL, then "mobile/", then the route. No slash is inserted between
 * the school URL and "mobile/", so the school URL must end with one. The three getters fill in
 * fixed routes, so getTodayLiveUrl ends in mobile/main#/live/today.
 */
package com.weldemex.kuozhi.util;

import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;

public class H5RouterHelper {
    public static String getMobileUrl(String route) {
        return String.format("%smobile/%s", AppSchoolUtils.getSchoolUrl(), route);
    }

    public static String getLiveTableUrl() {
        return getMobileUrl("main#/live/schedule");
    }

    public static String getStudyHistoryUrl() {
        return getMobileUrl("main#/learning/history");
    }

    public static String getTodayLiveUrl() {
        return getMobileUrl("main#/live/today");
    }
}
