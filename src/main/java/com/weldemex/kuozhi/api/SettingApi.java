/*
 * Retrofit calls that read the site's settings, each an RxJava Observable of a settings type.
 * Course, user and cloud video settings each have a mapi_v2/School call and a _v3 call under
 * api/settings. Classroom, cloud, face, payment and VIP settings exist only under api/settings,
 * and plugin switches come from api/plugins.
 */
package com.weldemex.kuozhi.api;

import com.weldemex.kuozhi.bean.setting.ClassroomSetting;
import com.weldemex.kuozhi.bean.setting.CloudSetting;
import com.weldemex.kuozhi.bean.setting.CloudVideoSetting;
import com.weldemex.kuozhi.bean.setting.CourseSetting;
import com.weldemex.kuozhi.bean.setting.FaceSetting;
import com.weldemex.kuozhi.bean.setting.PaymentSetting;
import com.weldemex.kuozhi.bean.setting.UserSettingBean;
import com.weldemex.kuozhi.bean.setting.UserSettingBean_v3;
import com.weldemex.kuozhi.bean.setting.VIPSetting;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface SettingApi {
    /**
     * The codes string goes out as one query parameter, and the reply is read as a map from String
     * keys to Boolean values.
     */
    @GET("api/plugins")
    Observable<HashMap<String, Boolean>> getPluginsEnabled(@Query("codes") String codes);

    @GET("mapi_v2/School/getCourseSetting")
    Observable<CourseSetting> getCourseSet();

    @GET("api/settings/course")
    Observable<CourseSetting> getCourseSet_v3();

    @GET("api/settings/classroom")
    Observable<ClassroomSetting> getClassroomSetting();

    /**
     * The older call returns UserSettingBean, whose flags are strings; the _v3 call returns
     * UserSettingBean_v3, with nested boolean flags.
     */
    @GET("mapi_v2/School/getUserSetting")
    Observable<UserSettingBean> getUserSetting();

    @GET("api/settings/user")
    Observable<UserSettingBean_v3> getUserSetting_v3();

    @GET("api/settings/cloud")
    Observable<CloudSetting> getCloudSetting();

    @GET("api/settings/face")
    Observable<FaceSetting> getFaceSetting();

    @GET("api/settings/payment")
    Observable<PaymentSetting> getPaymentSetting();

    @GET("api/settings/vip")
    Observable<VIPSetting> getVIPSetting();

    @GET("mapi_v2/School/getCloudVideoSetting")
    Observable<CloudVideoSetting> getCloudVideoSetting();

    @GET("api/settings/cloud_video")
    Observable<CloudVideoSetting> getCloudVideoSetting_v3();
}
