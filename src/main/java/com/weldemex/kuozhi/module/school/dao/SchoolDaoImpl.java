/*
 * Implements the school DAO. Each network call goes to a freshly built SchoolApi that carries the
 * current app token, and its results are moved to the main thread. Local data is kept as strings
 * in the "school" preferences store. The default school and the entered-school history are stored
 * as Gson JSON. The history is a list of maps, each keyed by its "host" value, with the latest
 * school first. saveSchool and getDefaultSchool back getSchoolHost, which falls back to the host
 * the app object holds.
 */
package com.weldemex.kuozhi.module.school.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.api.SchoolApi;
import com.weldemex.kuozhi.bean.app.AppChannel;
import com.weldemex.kuozhi.bean.app.AppH5MetaBean;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.bean.school.SchoolBanner;
import com.weldemex.kuozhi.bean.school.SchoolBean;
import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.bean.school.SystemInfo;
import com.weldemex.kuozhi.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;
import utils.SharedPreferencesUtils;

public class SchoolDaoImpl implements ISchoolDao {
    private static final String STORE_SCHOOL = "school";
    private static final String KEY_DEFAULT_SCHOOL = "default_school";
    private static final String KEY_HISTORY = "school_history";
    private static final String KEY_DISCOVER = "discover_data";
    private static final String KEY_SPLASH = "splash_path";
    /**
     * Type of one history entry. A school is turned into JSON and read back as a map, so it
     * matches what loadEnterSchool parses.
     */
    private static final Type HISTORY_ENTRY = new TypeToken<Map<String, Object>>() {
    }.getType();

    /**
     * Built on each call, so a token saved through saveApiToken, which also sets
     * WeldemexApp.app.token, is used by the next request.
     */
    private SchoolApi api() {
        return HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token).createApi(SchoolApi.class);
    }

    private SharedPreferencesUtils store() {
        return SharedPreferencesUtils.getInstance(WeldemexApp.app).open(STORE_SCHOOL);
    }

    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return api().getBanner().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return api().getAppChannels().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return api().getDiscoverData().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String code) {
        return api().getSchoolToken(code).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolToken> getSchoolToken_v3(String code) {
        return api().getSchoolToken_v3(code).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String sign) {
        return api().getSystemInfo(sign).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ResponseBody> getSiteInfo(String siteCode) {
        return api().getSiteInfo(siteCode).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<SchoolBean> getSchoolSite_v3(String siteCode) {
        return api().getSchoolSite_v3(siteCode).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> sendSuggestion(String title, String service, String des) {
        return api().sendSuggestion(title, service, des).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> sendSuggestion_v3(String title, String service, String des) {
        return api().sendSuggestion_v3(title, service, des).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Boolean> registDevice(Map<String, String> params) {
        return api().registDevice(params).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> registDevice_v3(Map<String, String> params) {
        return api().registDevice_v3(params).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version(String bannerH5Version, String cloudVersion) {
        return api().getH5Version(bannerH5Version, cloudVersion).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version_v3(String cloudVersion) {
        return api().getH5Version_v3(cloudVersion).compose(RxUtils.switch2Main());
    }

    /** Puts the school first in the list of schools entered, in place of one with its host. */
    @Override
    public void saveSchoolHistory(School school) {
        List<Map<String, Object>> history = loadEnterSchool(WeldemexApp.app);
        // Drops every entry with the same host first, so afterwards that host appears exactly
        // once. school.host must not be null.
        history.removeIf(entry -> school.host.equals(entry.get("host")));
        // Round-trips through JSON so the new entry is a plain map like the ones parsed from
        // storage. Gson reads the numbers in such maps as doubles.
        history.add(0, new Gson().fromJson(new Gson().toJson(school), HISTORY_ENTRY));
        // The whole list is written back as one JSON string.
        store().putString(KEY_HISTORY, new Gson().toJson(history));
    }

    @Override
    public void updateSchoolHistory(String host) {
        List<Map<String, Object>> history = loadEnterSchool(WeldemexApp.app);
        // Moves the matching entry to the front. The loop returns right after changing the list,
        // because iterating further over a list just modified would throw
        // ConcurrentModificationException. An unknown host leaves the history unchanged and
        // unsaved.
        for (Map<String, Object> entry : history) {
            if (host.equals(entry.get("host"))) {
                history.remove(entry);
                history.add(0, entry);
                store().putString(KEY_HISTORY, new Gson().toJson(history));
                return;
            }
        }
    }

    @Override
    public List<Map<String, Object>> loadEnterSchool(Context context) {
        // Gson gives null for a missing or empty stored value, so an empty list is returned
        // instead.
        List<Map<String, Object>> history = new Gson().fromJson(SharedPreferencesUtils.getInstance(context)
                .open(STORE_SCHOOL).getString(KEY_HISTORY), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        return history != null ? history : new ArrayList<>();
    }

    @Override
    public void saveApiToken(Context context, String token) {
        ApiTokenUtils.saveApiToken(context, token);
    }

    @Override
    public String getSchoolHost() {
        School school = getDefaultSchool(WeldemexApp.app);
        // With no default school saved, falls back to the host WeldemexApp set at start-up.
        return school != null ? school.host : WeldemexApp.app.host;
    }

    @Override
    public void saveSchool(Context context, School school) {
        // Replaces any earlier default school. The history list is separate, and saveSchoolHistory
        // must be called to update it.
        SharedPreferencesUtils.getInstance(context).open(STORE_SCHOOL).putString(KEY_DEFAULT_SCHOOL, new Gson().toJson(school));
    }

    @Override
    public School getDefaultSchool(Context context) {
        // Null when no school has been saved.
        return new Gson().fromJson(SharedPreferencesUtils.getInstance(context).open(STORE_SCHOOL)
                .getString(KEY_DEFAULT_SCHOOL), School.class);
    }

    @Override
    public void saveDiscoverDataToCache(String data) {
        store().putString(KEY_DISCOVER, data);
    }

    @Override
    public String getDiscoverDataToCache() {
        return store().getString(KEY_DISCOVER);
    }

    @Override
    public boolean isSplashExist(Context context, String fileName) {
        String path = SharedPreferencesUtils.getInstance(context).open(STORE_SCHOOL).getString(KEY_SPLASH);
        // True only when a path is stored, its file name equals fileName and the file still
        // exists. For example, a stored path /a/b/s.png with fileName s.png and the file present
        // gives true, and fileName t.png gives false.
        return path != null && new File(path).getName().equals(fileName) && new File(path).exists();
    }

    @Override
    public void saveSplash(Context context, String filePath) {
        SharedPreferencesUtils.getInstance(context).open(STORE_SCHOOL).putString(KEY_SPLASH, filePath);
    }
}
