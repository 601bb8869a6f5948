/*
 * Retrofit calls for the VIP plugin: one level by id, placed in the URL path, or the full list of
 * levels.
 */
package com.weldemex.kuozhi.api;

import com.weldemex.kuozhi.clean.bean.VipLevel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import rx.Observable;

public interface PluginsApi {
    @GET("api/plugins/vip/vip_levels/{id}")
    Observable<VipLevel> getVipLevel(@Path("id") int id);

    @GET("api/plugins/vip/vip_levels")
    Observable<List<VipLevel>> getVIPLevels();
}
