package com.weldemex.kuozhi.module.school.dao;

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

import java.lang.reflect.Type;
import java.util.HashMap;

import rx.Observable;

/**
 * Extends the settings network API with local reads and writes: int flags, the player
 * configuration, the policy agreement and one save method per setting type, plus a generic typed
 * read by setting name.
 */
public interface ISettingDao extends SettingApi {
    /**
     * An int flag rather than a boolean; SettingDaoImpl returns 1 when nothing has been set.
     */
    int getShowNewQuestionValue();

    void setShowNewQuestionValue(int value);

    int getFirstLaunchPostThread();

    void setFirstLaunchPostThread(int value);

    /**
     * Takes the codes as an array; SettingDaoImpl joins them with commas and sends a single
     * request, getting back a map of booleans keyed by name.
     */
    Observable<HashMap<String, Boolean>> getPluginsEnabled(String[] codes);

    PlayerConfig getPlayerConfig();

    void setPlayerConfig(PlayerConfig playerConfig);

    boolean isAgreeShowPolicy();

    void setAgreeShowPolicyValue(boolean value);

    void saveCourseSetting(CourseSetting courseSetting);

    void saveClassroomSetting(ClassroomSetting classroomSetting);

    void saveUserSetting(UserSettingBean userSetting);

    void saveCloudVideoSetting(CloudVideoSetting cloudVideoSetting);

    void savePaymentSetting(PaymentSetting paymentSetting);

    void saveVipSetting(VIPSetting vipSetting);

    void saveFaceSetting(FaceSetting faceSetting);

    void saveUserSettingBean_v3(UserSettingBean_v3 userSettingBean_v3);

    void saveCloudSetting(CloudSetting cloudSetting);

    <T> T getSetting(String settingName, Type typeOfT);

    /**
     * Reads the payment setting saved locally, not the one on the network.
     */
    PaymentSetting getPaymentSettingSp();
}
