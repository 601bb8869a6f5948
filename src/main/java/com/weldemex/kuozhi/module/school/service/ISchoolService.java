/*
 * Declares the school and site service used by the app: remote lookups returned as RxJava
 * Observables for banners, channels, site data, tokens, settings, the H5 version and device
 * registration, next to synchronous calls that read and write locally kept state such as school
 * history, the API token, player config, flags and the splash and discovery caches. Each of the
 * nine setting getters that return an Observable has a save method taking the same bean type, and
 * getSetting reads a kept setting back by name and reflective Type.
 */
package com.weldemex.kuozhi.module.school.service;

import android.content.Context;

import com.weldemex.kuozhi.bean.app.AppChannel;
import com.weldemex.kuozhi.bean.app.AppH5MetaBean;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.bean.school.SchoolBanner;
import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.bean.school.SystemInfo;
import com.weldemex.kuozhi.bean.setting.ClassroomSetting;
import com.weldemex.kuozhi.bean.setting.CloudSetting;
import com.weldemex.kuozhi.bean.setting.CloudVideoSetting;
import com.weldemex.kuozhi.bean.setting.CourseSetting;
import com.weldemex.kuozhi.bean.setting.FaceSetting;
import com.weldemex.kuozhi.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.bean.setting.PlayerConfig;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.bean.setting.UserSettingBean_v3;
import com.weldemex.kuozhi.bean.setting.VIPSetting;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ISchoolService {
    Observable<List<SchoolBanner>> getBanner();

    Observable<List<AppChannel>> getAppChannels();

    Observable<ResponseBody> getDiscoverData();

    /**
     * SchoolServiceImpl picks the v3 or the older token endpoint on each call; both emit a
     * SchoolToken.
     */
    Observable<SchoolToken> getSchoolToken(String code);

    Observable<SystemInfo> getSystemInfo(String sign);

    Observable<ResponseBody> getSiteInfo(String siteCode);

    Observable<School> getSchoolSite_v3(String siteCode);

    Observable<Boolean> sendSuggestion(String title, String service, String des);

    void saveSchoolHistory(School school);

    void saveApiToken(Context context, String token);

    String getSchoolHost();

    void saveSchool(Context context, School school);

    School getDefaultSchool(Context context);

    void updateSchoolHistory(String host);

    /**
     * Reported as a boolean while its setter takes an int; in SchoolServiceImpl any nonzero stored
     * value, such as 2, reads as true and 0 reads as false.
     */
    boolean isShowNewQuestionLabel();

    void setShowNewQuestionLabel(int value);

    boolean isFirstLaunchPostThread();

    void setFirstLaunchPostThread(int value);

    Observable<HashMap<String, Boolean>> getPluginsEnabled();

    PlayerConfig getPlayerConfig();

    void setPlayerConfig(PlayerConfig playerConfig);

    /**
     * In SchoolServiceImpl these three setters each change one field of the stored PlayerConfig
     * (mode 1 here, mode 2 for recycle, or the multiple) and write the whole config back.
     */
    void setPlayerSingle();

    void setPlayerRecycle();

    void setPlayerMultiple(float multiple);

    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean value);

    Observable<CourseSetting> getCourseSetting();

    Observable<ClassroomSetting> getClassroomSetting();

    Observable<UserSettingBean_v3> getUserProtocolSetting();

    Observable<UserSettingBean> getUserSetting();

    Observable<CloudSetting> getCloudSetting();

    Observable<FaceSetting> getFaceSetting();

    Observable<PaymentSetting> getPaymentSetting();

    Observable<VIPSetting> getVIPSetting();

    Observable<CloudVideoSetting> getCloudVideoSetting();

    void saveCourseSetting(CourseSetting courseSets);

    void saveClassroomSetting(ClassroomSetting classroomSet);

    void saveUserSetting(UserSettingBean userSetting);

    void saveCloudVideoSetting(CloudVideoSetting result);

    void savePaymentSetting(PaymentSetting paymentSetting);

    void saveVipSetting(VIPSetting result);

    void saveFaceSetting(FaceSetting faceSetting);

    void saveUserSettingBean_v3(UserSettingBean_v3 userSettingBean_v3);

    void saveCloudSetting(CloudSetting cloudSetting);

    <T> T getSetting(String settingName, Type typeOfT);

    /**
     * Synchronous read of the locally kept payment setting, unlike getPaymentSetting, which
     * returns an Observable.
     */
    PaymentSetting getPaymentSettingSp();

    Observable<Boolean> registDevice();

    /**
     * When SchoolServiceImpl takes the v3 path, bannerH5Version is not sent and only cloudVersion
     * is.
     */
    Observable<AppH5MetaBean> getH5Version(String bannerH5Version, String cloudVersion);

    List<Map<String, Object>> loadEnterSchool(Context context);

    void saveDiscoverDataToCache(String s);

    String getDiscoverDataToCache();

    boolean isSplashExist(Context context, String getFileName);

    void saveSplash(Context context, String filePath);
}
