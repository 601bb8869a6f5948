/*
 * Retrofit calls for site-wide data: banners, channels, discovery columns, tokens, system and site
 * info, feedback, device registration and H5 versions. Each returns an RxJava Observable that does
 * nothing until it is subscribed. Most calls come in pairs: one under mapi_v2/School and a _v3 one
 * under api/. The pairs can differ in reply type, such as Boolean against JsonObject, or an
 * unparsed ResponseBody against SchoolBean. Query and form fields carry the codes, signs and
 * versions the caller passes in.
 */
package com.weldemex.kuozhi.api;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.bean.app.AppChannel;
import com.weldemex.kuozhi.bean.app.AppH5MetaBean;
import com.weldemex.kuozhi.bean.school.SchoolBanner;
import com.weldemex.kuozhi.bean.school.SchoolBean;
import com.weldemex.kuozhi.bean.school.SchoolToken;
import com.weldemex.kuozhi.bean.school.SystemInfo;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

public interface SchoolApi {
    @GET("mapi_v2/School/getSchoolBanner")
    Observable<List<SchoolBanner>> getBanner();

    @GET("api/app/channels")
    Observable<List<AppChannel>> getAppChannels();

    /**
     * The reply stays an unparsed body, so whoever subscribes does the JSON parsing.
     */
    @GET("api/app/discovery_columns")
    Observable<ResponseBody> getDiscoverData();

    @GET("mapi_v2/School/getToken")
    Observable<SchoolToken> getSchoolToken(@Query("code") String code);

    @GET("api/tokens")
    Observable<SchoolToken> getSchoolToken_v3(@Query("code") String code);

    @GET("mapi_v2/School/getSystemInfo")
    Observable<SystemInfo> getSystemInfo(@Query("sign") String sign);

    @GET("mapi_v2/School/getSchoolSite")
    Observable<ResponseBody> getSiteInfo(@Query("code") String siteCode);

    @GET("api/settings/site")
    Observable<SchoolBean> getSchoolSite_v3(@Query("code") String siteCode);

    /**
     * The form is URL-encoded, and the parameters service and des go out as the fields type and
     * content.
     */
    @FormUrlEncoded
    @POST("mapi_v2/School/suggestionLog")
    Observable<Boolean> sendSuggestion(@Field("title") String title, @Field("type") String service, @Field("content") String des);

    @FormUrlEncoded
    @POST("api/feedbacks")
    Observable<JsonObject> sendSuggestion_v3(@Field("title") String title, @Field("type") String service, @Field("content") String des);

    /**
     * Each map entry becomes one form field, named by its key; Retrofit rejects a null key or
     * value.
     */
    @FormUrlEncoded
    @POST("mapi_v2/School/registDevice")
    Observable<Boolean> registDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("api/devices")
    Observable<JsonObject> registDevice_v3(@FieldMap Map<String, String> params);

    /**
     * The older call sends both a banner and a cloud version; the _v3 call below sends only the
     * cloud version.
     */
    @GET("mapi_v2/School/getClientVersion")
    Observable<AppH5MetaBean> getH5Version(@Query("bannerVersion") String bannerH5Version, @Query("cloudVersion") String cloudVersion);

    @GET("api/app/h5_version")
    Observable<AppH5MetaBean> getH5Version_v3(@Query("cloudVersion") String cloudVersion);
}
