/*
 * Serves every ISchoolService call by forwarding to a school DAO or a setting DAO, adding only a
 * version switch and small result reshaping. The version check is made inside each call, so the
 * endpoint chosen follows what CompatibleUtils reports at that moment rather than being fixed once
 * per instance. Player settings are changed by reading the stored PlayerConfig, editing one field
 * and storing it again, and two integer flags are turned into booleans on read. Saving a fetched
 * setting is a separate call that takes the same bean type the getter emits.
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
import com.weldemex.kuozhi.clean.utils.biz.DeviceParamHelper;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.module.school.dao.ISchoolDao;
import com.weldemex.kuozhi.module.school.dao.ISettingDao;
import com.weldemex.kuozhi.module.school.dao.SchoolDaoImpl;
import com.weldemex.kuozhi.module.school.dao.SettingDaoImpl;
import com.weldemex.kuozhi.util.CompatibleUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Every method delegates to one of two DAOs. Where CompatibleUtils.isSupportVersion(NEW_V3_API)
 * holds, the _v3 DAO call is used, and its result is reshaped where needed to the type the older
 * call returns.
 */
public class SchoolServiceImpl implements ISchoolService {
    /**
     * Both DAOs are created when the service is built, so every SchoolServiceImpl holds its own
     * pair; the fields are package-private and not final, so code in this package can replace
     * them.
     */
    ISchoolDao mSchoolDao = new SchoolDaoImpl();
    ISettingDao mSettingDao = new SettingDaoImpl();

    @Override
    public Observable<List<SchoolBanner>> getBanner() {
        return mSchoolDao.getBanner();
    }

    @Override
    public Observable<List<AppChannel>> getAppChannels() {
        return mSchoolDao.getAppChannels();
    }

    @Override
    public Observable<ResponseBody> getDiscoverData() {
        return mSchoolDao.getDiscoverData();
    }

    @Override
    public Observable<SchoolToken> getSchoolToken(String code) {
        // Both branches emit a SchoolToken, so subscribers do not depend on which endpoint
        // answered.
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.NEW_V3_API)) {
            return mSchoolDao.getSchoolToken_v3(code);
        } else {
            return mSchoolDao.getSchoolToken(code);
        }
    }

    @Override
    public Observable<SystemInfo> getSystemInfo(String sign) {
        return mSchoolDao.getSystemInfo(sign);
    }

    @Override
    public Observable<ResponseBody> getSiteInfo(String siteCode) {
        return mSchoolDao.getSiteInfo(siteCode);
    }

    @Override
    public Observable<School> getSchoolSite_v3(String siteCode) {
        // Turns the v3 site bean into the School shape the rest of the app uses: url is the site
        // URL with /mapi_v2 appended while host keeps the bare URL, so a site URL U gives url
        // U/mapi_v2 and host U. Logo, splashes, enabled state, discovery version and study center
        // come from the mobile part. An exception thrown here, such as from a null site or mobile
        // part, reaches subscribers as onError rather than as a School.
        return mSchoolDao.getSchoolSite_v3(siteCode).flatMap(bean -> {
            School school = new School();
            school.name = bean.getSite().getName();
            school.url = bean.getSite().getUrl() + "/mapi_v2";
            school.host = bean.getSite().getUrl();
            school.logo = bean.getMobile().getLogo();
            school.splashs = bean.getMobile().getSplashs();
            school.setEnable(bean.getMobile().isEnabled());
            school.appDiscoveryVersion = bean.getMobile().getAppDiscoveryVersion();
            school.studyCenter = bean.getMobile().studyCenter;
            return Observable.just(school);
        });
    }

    @Override
    public Observable<Boolean> sendSuggestion(String title, String service, String des) {
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.NEW_V3_API)) {
            // The v3 reply is an object; only its success member is kept and emitted as a Boolean,
            // matching what the older endpoint returns.
            return mSchoolDao.sendSuggestion_v3(title, service, des).flatMap(object -> {
                return Observable.just(object.get("success").getAsBoolean());
            });
        } else {
            return mSchoolDao.sendSuggestion(title, service, des);
        }
    }

    @Override
    public void saveSchoolHistory(School school) {
        mSchoolDao.saveSchoolHistory(school);
    }

    @Override
    public void saveApiToken(Context context, String apiToken) {
        mSchoolDao.saveApiToken(context, apiToken);
    }

    @Override
    public String getSchoolHost() {
        return mSchoolDao.getSchoolHost();
    }

    @Override
    public void saveSchool(Context context, School school) {
        // saveSchool and getDefaultSchool both go through the same school DAO with a Context, so
        // the default read back depends on what that DAO keeps.
        mSchoolDao.saveSchool(context, school);
    }

    @Override
    public School getDefaultSchool(Context context) {
        return mSchoolDao.getDefaultSchool(context);
    }

    @Override
    public void updateSchoolHistory(String host) {
        mSchoolDao.updateSchoolHistory(host);
    }

    @Override
    public boolean isShowNewQuestionLabel() {
        // Any nonzero stored value counts as shown: 1 or 2 give true, and 0 gives false.
        return mSettingDao.getShowNewQuestionValue() != 0;
    }

    @Override
    public void setShowNewQuestionLabel(int value) {
        mSettingDao.setShowNewQuestionValue(value);
    }

    @Override
    public boolean isFirstLaunchPostThread() {
        // Same nonzero rule as the new-question label.
        return mSettingDao.getFirstLaunchPostThread() != 0;
    }

    @Override
    public void setFirstLaunchPostThread(int value) {
        mSettingDao.setFirstLaunchPostThread(value);
    }

    @Override
    public Observable<HashMap<String, Boolean>> getPluginsEnabled() {
        // Asks for the enabled state of the plugin codes in Constants.PluginCodes.LIST, not of a
        // caller-chosen set.
        return mSettingDao.getPluginsEnabled(Constants.PluginCodes.LIST);
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        return mSettingDao.getPlayerConfig();
    }

    @Override
    public void setPlayerConfig(PlayerConfig playerConfig) {
        mSettingDao.setPlayerConfig(playerConfig);
    }

    @Override
    public void setPlayerSingle() {
        // Read-modify-write: mode 1 is set on the stored config, and the rest of its fields are
        // kept when it is written back.
        PlayerConfig config = mSettingDao.getPlayerConfig();
        config.setMode(1);
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public void setPlayerRecycle() {
        // Same pattern with mode 2.
        PlayerConfig config = mSettingDao.getPlayerConfig();
        config.setMode(2);
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public void setPlayerMultiple(float multiple) {
        // Only the multiple changes; the mode last set by setPlayerSingle or setPlayerRecycle
        // stays.
        PlayerConfig config = mSettingDao.getPlayerConfig();
        config.setMultiple(multiple);
        mSettingDao.setPlayerConfig(config);
    }

    @Override
    public boolean isAgreeShowPolicy() {
        return mSettingDao.isAgreeShowPolicy();
    }

    @Override
    public void setAgreeShowPolicyValue(boolean value) {
        mSettingDao.setAgreeShowPolicyValue(value);
    }

    @Override
    public Observable<CourseSetting> getCourseSetting() {
        // Both endpoints emit CourseSetting, so the v3 result needs no reshaping.
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.NEW_V3_API)) {
            return mSettingDao.getCourseSet_v3();
        } else {
            return mSettingDao.getCourseSet();
        }
    }

    @Override
    public Observable<ClassroomSetting> getClassroomSetting() {
        return mSettingDao.getClassroomSetting();
    }

    @Override
    public Observable<UserSettingBean_v3> getUserProtocolSetting() {
        // Always the v3 endpoint, with no version check, unlike getUserSetting.
        return mSettingDao.getUserSetting_v3();
    }

    @Override
    public Observable<UserSettingBean> getUserSetting() {
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.NEW_V3_API)) {
            // Maps the v3 bean to the older UserSettingBean so callers keep one type:
            // register_mode comes from the auth part, and each login-bind flag becomes the string
            // "1" when enabled and "0" otherwise, e.g. QQ enabled gives qq_enabled "1". Fields of
            // UserSettingBean not set here keep their defaults.
            return mSettingDao.getUserSetting_v3().flatMap(bean_v -> {
                UserSettingBean bean = new UserSettingBean();
                bean.register_mode = bean_v.auth.getRegister_mode();
                bean.weibo_enabled = bean_v.loginBind.isWeibo_enabled() ? "1" : "0";
                bean.qq_enabled = bean_v.loginBind.isQq_enabled() ? "1" : "0";
                bean.weixinmob_enabled = bean_v.loginBind.isWeixinmob_enabled() ? "1" : "0";
                return Observable.just(bean);
            });
        } else {
            return mSettingDao.getUserSetting();
        }
    }

    @Override
    public Observable<CloudSetting> getCloudSetting() {
        return mSettingDao.getCloudSetting();
    }

    @Override
    public Observable<FaceSetting> getFaceSetting() {
        return mSettingDao.getFaceSetting();
    }

    @Override
    public Observable<PaymentSetting> getPaymentSetting() {
        return mSettingDao.getPaymentSetting();
    }

    @Override
    public Observable<VIPSetting> getVIPSetting() {
        return mSettingDao.getVIPSetting();
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting() {
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.NEW_V3_API)) {
            // Both paths emit CloudVideoSetting.
            return mSettingDao.getCloudVideoSetting_v3();
        } else {
            return mSettingDao.getCloudVideoSetting();
        }
    }

    @Override
    public void saveCourseSetting(CourseSetting courseSets) {
        mSettingDao.saveCourseSetting(courseSets);
    }

    @Override
    public void saveClassroomSetting(ClassroomSetting classroomSet) {
        mSettingDao.saveClassroomSetting(classroomSet);
    }

    @Override
    public void saveUserSetting(UserSettingBean userSetting) {
        mSettingDao.saveUserSetting(userSetting);
    }

    @Override
    public void saveCloudVideoSetting(CloudVideoSetting result) {
        mSettingDao.saveCloudVideoSetting(result);
    }

    @Override
    public void savePaymentSetting(PaymentSetting paymentSetting) {
        mSettingDao.savePaymentSetting(paymentSetting);
    }

    @Override
    public void saveVipSetting(VIPSetting result) {
        mSettingDao.saveVipSetting(result);
    }

    @Override
    public void saveFaceSetting(FaceSetting faceSetting) {
        mSettingDao.saveFaceSetting(faceSetting);
    }

    @Override
    public void saveUserSettingBean_v3(UserSettingBean_v3 userSettingBean_v3) {
        mSettingDao.saveUserSettingBean_v3(userSettingBean_v3);
    }

    @Override
    public void saveCloudSetting(CloudSetting cloudSetting) {
        mSettingDao.saveCloudSetting(cloudSetting);
    }

    @Override
    public <T> T getSetting(String settingName, Type typeOfT) {
        return mSettingDao.getSetting(settingName, typeOfT);
    }

    @Override
    public PaymentSetting getPaymentSettingSp() {
        // Reads straight from the setting DAO and returns the bean, with no Observable to
        // subscribe to.
        return mSettingDao.getPaymentSettingSp();
    }

    @Override
    public Observable<Boolean> registDevice() {
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.NEW_V3_API)) {
            // Device platform info is gathered from DeviceParamHelper on every call; under v3 the
            // reply's success member becomes the emitted Boolean, as in sendSuggestion.
            return mSchoolDao.registDevice_v3(DeviceParamHelper.getRegisterPlatformInfo()).flatMap(object -> {
                return Observable.just(object.get("success").getAsBoolean());
            });
        } else {
            return mSchoolDao.registDevice(DeviceParamHelper.getRegisterPlatformInfo());
        }
    }

    @Override
    public Observable<AppH5MetaBean> getH5Version(String bannerH5Version, String cloudVersion) {
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.NEW_V3_API)) {
            // Both branches emit AppH5MetaBean; only the older one forwards bannerH5Version.
            return mSchoolDao.getH5Version_v3(cloudVersion);
        } else {
            return mSchoolDao.getH5Version(bannerH5Version, cloudVersion);
        }
    }

    @Override
    public List<Map<String, Object>> loadEnterSchool(Context context) {
        // Plain delegation: the list of maps comes straight from the school DAO, with no filtering
        // or copying here.
        return mSchoolDao.loadEnterSchool(context);
    }

    @Override
    public void saveDiscoverDataToCache(String s) {
        // Storing and reading the discovery cache both go to the school DAO, so a string saved
        // here is what getDiscoverDataToCache asks that DAO for.
        mSchoolDao.saveDiscoverDataToCache(s);
    }

    @Override
    public String getDiscoverDataToCache() {
        return mSchoolDao.getDiscoverDataToCache();
    }

    @Override
    public boolean isSplashExist(Context context, String getFileName) {
        // getFileName is passed through unchanged as the name to check.
        return mSchoolDao.isSplashExist(context, getFileName);
    }

    @Override
    public void saveSplash(Context context, String filePath) {
        mSchoolDao.saveSplash(context, filePath);
    }

}
