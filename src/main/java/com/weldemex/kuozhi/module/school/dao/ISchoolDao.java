/*
 * Extends the school network API with local storage calls: the default school, the history of
 * schools entered, the API token, a cached discover payload and the saved splash image path.
 */
package com.weldemex.kuozhi.module.school.dao;

import android.content.Context;

import com.weldemex.kuozhi.api.SchoolApi;
import com.weldemex.kuozhi.bean.school.School;

import java.util.List;
import java.util.Map;

public interface ISchoolDao extends SchoolApi {
    void saveSchoolHistory(School school);

    void saveApiToken(Context context, String token);

    String getSchoolHost();

    void saveSchool(Context context, School school);

    School getDefaultSchool(Context context);

    void updateSchoolHistory(String host);

    List<Map<String, Object>> loadEnterSchool(Context context);

    void saveDiscoverDataToCache(String data);

    String getDiscoverDataToCache();

    boolean isSplashExist(Context context, String fileName);

    void saveSplash(Context context, String filePath);
}
