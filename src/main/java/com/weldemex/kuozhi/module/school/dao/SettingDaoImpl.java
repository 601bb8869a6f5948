/*
 * Implements the settings DAO. Network reads go through a new SettingApi built on each call, with
 * results moved to the main thread. Local values live in the "setting" preferences store. Setting
 * objects are saved and read as Gson JSON under a name through SettingHelper. Simple flags are
 * stored as ints or a boolean, with defaults applied when read. The course and classroom saves
 * also copy their student-count flag into a store of their own name.
 */
package com.weldemex.kuozhi.module.school.dao;

import android.text.TextUtils;

import com.weldemex.kuozhi.api.SettingApi;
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
import com.weldemex.kuozhi.module.school.dao.helper.SettingHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;
import utils.SharedPreferencesUtils;

public class SettingDaoImpl implements ISettingDao {
    /**
     * Except KEY_PLAYER_CONFIG, which is a save name holding JSON, these keys hold plain values
     * and must not clash with names passed to save.
     */
    private static final String KEY_NEW_QUESTION = "show_new_question_label";
    private static final String KEY_FIRST_POST_THREAD = "first_launch_post_thread";
    private static final String KEY_PLAYER_CONFIG = "player_config";
    private static final String KEY_AGREE_POLICY = "agree_show_policy";

    /**
     * Built on each call from HttpUtils' shared instance; no token header is added here.
     */
    private SettingApi api() {
        return HttpUtils.getInstance().createApi(SettingApi.class);
    }

    /**
     * SettingHelper writes its JSON to this same store, so plain keys and setting names share one
     * namespace.
     */
    private SharedPreferencesUtils store() {
        return SharedPreferencesUtils.getInstance(WeldemexApp.app).open(SettingHelper.STORE);
    }

    /**
     * Writes the object as JSON in the setting store under that name, replacing any earlier value.
     */
    private void save(String name, Object setting) {
        SettingHelper.saveSetting(WeldemexApp.app, name, setting);
    }

    /** 1, showing the label, until something else is set. */
    @Override
    public int getShowNewQuestionValue() {
        return store().getInt(KEY_NEW_QUESTION, 1);
    }

    @Override
    public void setShowNewQuestionValue(int value) {
        store().putInt(KEY_NEW_QUESTION, value);
    }

    /** 1, the first launch, until something else is set. */
    @Override
    public int getFirstLaunchPostThread() {
        return store().getInt(KEY_FIRST_POST_THREAD, 1);
    }

    @Override
    public void setFirstLaunchPostThread(int value) {
        store().putInt(KEY_FIRST_POST_THREAD, value);
    }

    /**
     * Overrides the SettingApi form, which takes the codes as one string.
     */
    @Override
    public Observable<HashMap<String, Boolean>> getPluginsEnabled(String codes) {
        return api().getPluginsEnabled(codes).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<HashMap<String, Boolean>> getPluginsEnabled(String[] codes) {
        // TextUtils.join puts commas between elements: {"a","b"} becomes "a,b", a single code is
        // sent unchanged, and an empty array gives an empty string.
        return getPluginsEnabled(TextUtils.join(",", codes));
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        // Null when no config was saved; a new PlayerConfig with its field defaults is returned
        // instead and is not saved.
        PlayerConfig config = getSetting(KEY_PLAYER_CONFIG, PlayerConfig.class);
        return config != null ? config : new PlayerConfig();
    }

    @Override
    public void setPlayerConfig(PlayerConfig playerConfig) {
        save(KEY_PLAYER_CONFIG, playerConfig);
    }

    @Override
    public boolean isAgreeShowPolicy() {
        // False until setAgreeShowPolicyValue stores true.
        return store().getBoolean(KEY_AGREE_POLICY, false);
    }

    @Override
    public void setAgreeShowPolicyValue(boolean value) {
        store().putBoolean(KEY_AGREE_POLICY, value);
    }

    @Override
    public Observable<CourseSetting> getCourseSet() {
        return api().getCourseSet().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CourseSetting> getCourseSet_v3() {
        return api().getCourseSet_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<ClassroomSetting> getClassroomSetting() {
        return api().getClassroomSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserSettingBean> getUserSetting() {
        return api().getUserSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<UserSettingBean_v3> getUserSetting_v3() {
        return api().getUserSetting_v3().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudSetting> getCloudSetting() {
        return api().getCloudSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<FaceSetting> getFaceSetting() {
        return api().getFaceSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<PaymentSetting> getPaymentSetting() {
        return api().getPaymentSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<VIPSetting> getVIPSetting() {
        return api().getVIPSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting() {
        return api().getCloudVideoSetting().compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<CloudVideoSetting> getCloudVideoSetting_v3() {
        return api().getCloudVideoSetting_v3().compose(RxUtils.switch2Main());
    }

    /** Also keeps the student-count flag where the discover cards read it. */
    @Override
    public void saveCourseSetting(CourseSetting courseSetting) {
        save("course_setting", courseSetting);
        // Stored as a string in a separate "course_setting" store, not the "setting" one, so
        // readers of that key must open that store. courseSetting must not be null.
        SharedPreferencesUtils.getInstance(WeldemexApp.app).open("course_setting")
                .putString("show_student_num_enabled_key", courseSetting.show_student_num_enabled);
    }

    @Override
    public void saveClassroomSetting(ClassroomSetting classroomSetting) {
        save("classroom_setting", classroomSetting);
        // Same pattern as the course save, under its own store and key.
        SharedPreferencesUtils.getInstance(WeldemexApp.app).open("classroom_setting")
                .putString("show_class_student_num_enabled_key", classroomSetting.show_student_num_enabled);
    }

    @Override
    public void saveUserSetting(UserSettingBean userSetting) {
        // Each save from here on writes to the setting store under a fixed name, and getSetting
        // with the same name and type reads it back.
        save("user_setting", userSetting);
    }

    @Override
    public void saveCloudVideoSetting(CloudVideoSetting cloudVideoSetting) {
        save("cloud_video_setting", cloudVideoSetting);
    }

    @Override
    public void savePaymentSetting(PaymentSetting paymentSetting) {
        save("payment_setting", paymentSetting);
    }

    @Override
    public void saveVipSetting(VIPSetting vipSetting) {
        save("vip_setting", vipSetting);
    }

    @Override
    public void saveFaceSetting(FaceSetting faceSetting) {
        save("face_setting", faceSetting);
    }

    @Override
    public void saveUserSettingBean_v3(UserSettingBean_v3 userSettingBean_v3) {
        save("user_setting_v3", userSettingBean_v3);
    }

    @Override
    public void saveCloudSetting(CloudSetting cloudSetting) {
        save("cloud_setting", cloudSetting);
    }

    @Override
    public <T> T getSetting(String settingName, Type typeOfT) {
        // The type must match what was stored under that name, for example "payment_setting" with
        // PaymentSetting.class.
        return SettingHelper.getSetting(typeOfT, WeldemexApp.app, settingName);
    }

    @Override
    public PaymentSetting getPaymentSettingSp() {
        // Reads the locally saved copy, which is empty until savePaymentSetting has run.
        return getSetting("payment_setting", PaymentSetting.class);
    }
}
