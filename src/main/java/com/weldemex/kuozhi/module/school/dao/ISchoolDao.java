package com.weldemex.kuozhi.module.school.dao;

import android.content.Context;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.bean.app.AppChannel;
import com.weldemex.kuozhi.bean.app.AppH5MetaBean;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.bean.school.SchoolBanner;
import com.weldemex.kuozhi.bean.school.SchoolBean;
import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.bean.school.SystemInfo;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;

public interface ISchoolDao {
    Observable<List<SchoolBanner>> getBanner();

    Observable<List<AppChannel>> getAppChannels();

    Observable<ResponseBody> getDiscoverData();

    Observable<SchoolToken> getSchoolToken(String code);

    Observable<SchoolToken> getSchoolToken_v3(String code);

    Observable<SystemInfo> getSystemInfo(String sign);

    Observable<ResponseBody> getSiteInfo(String siteCode);

    Observable<SchoolBean> getSchoolSite_v3(String siteCode);

    Observable<Boolean> sendSuggestion(String title, String service, String des);

    Observable<JsonObject> sendSuggestion_v3(String title, String service, String des);

    Observable<Boolean> registDevice(Map<String, String> params);

    Observable<JsonObject> registDevice_v3(Map<String, String> params);

    Observable<AppH5MetaBean> getH5Version(String bannerH5Version, String cloudVersion);

    Observable<AppH5MetaBean> getH5Version_v3(String cloudVersion);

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
