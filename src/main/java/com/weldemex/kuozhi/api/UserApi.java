/*
 * Retrofit calls for the signed-in user: a form-encoded login, the user's courses, classrooms,
 * live courses and today's lives, and one course task. None of them takes a user id; the study
 * screens put the token on HttpUtils before they create this API.
 */
package com.weldemex.kuozhi.api;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.bean.study.task.MyLive;
import com.weldemex.kuozhi.bean.user.LoginResult;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import rx.Observable;

public interface UserApi {
    @FormUrlEncoded
    @POST("api/login")
    Observable<LoginResult> login(@Field("username") String username, @Field("password") String password);

    @GET("api/me/courses")
    Observable<List<StudyCourse>> getMyCourses();

    @GET("api/me/classrooms")
    Observable<List<ClassroomBean>> getMyClassrooms();

    @GET("api/me/live_courses")
    Observable<List<StudyCourse>> getMyLiveCourses();

    @GET("api/me/today_lives")
    Observable<List<MyLive>> getTodayLives();

    /**
     * Both ids fill path segments, and the task comes back as an untyped JsonObject.
     */
    @GET("api/courses/{courseId}/tasks/{taskId}")
    Observable<JsonObject> getCourseTask(@Path("courseId") int courseId, @Path("taskId") int taskId);
}
