/*
 * Opens a course task as a web page. toLearnTask fetches the task from UserApi with the app token
 * and moves the result to the main thread. On success it opens HTML5WebViewActivity at the task
 * route, with the course mode in the query. On failure it shows the error message in a toast.
 * Instances come from Builder, and the owner calls unSubscription to drop a pending request.
 */
package com.weldemex.kuozhi.ui.study.common.helper;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.weldemex.kuozhi.api.UserApi;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

import rx.Subscription;

public class LessonLearnTaskHelper {
    private final FragmentActivity mActivity;
    private final CourseMode mCourseMode;
    /**
     * Holds only the latest request, so calling toLearnTask twice leaves only the second one
     * reachable by unSubscription.
     */
    private Subscription mSubscription;

    private LessonLearnTaskHelper(Builder builder) {
        mActivity = builder.mActivity;
        mCourseMode = builder.mCourseMode;
    }

    public void toLearnTask(int courseId, int taskId) {
        mSubscription = HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                .createApi(UserApi.class)
                .getCourseTask(courseId, taskId)
                .compose(RxUtils.switch2Main())
                .subscribe(new SubscriberProcessor<JsonObject>() {
                    @Override
                    public void onNext(JsonObject task) {
                        // The task id comes from the response's "id" field, not from the taskId
                        // argument. With courseId 7, an id of 15 and mode normal, the route is
                        // main#/course/7/task/15?mode=normal, because %s prints the enum's name.
                        HTML5WebViewActivity.toActivity(mActivity, H5RouterHelper.getMobileUrl(String.format(
                                "main#/course/%s/task/%s?mode=%s", courseId, task.get("id").getAsInt(), mCourseMode)));
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        Toast.makeText(mActivity, error.message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void unSubscription() {
        // The null check covers a call made before any toLearnTask.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public enum CourseMode {
        normal
    }

    public static class Builder {
        private final FragmentActivity mActivity;
        /**
         * A helper built without setCourseMode uses normal.
         */
        private CourseMode mCourseMode = CourseMode.normal;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder setCourseMode(CourseMode courseMode) {
            mCourseMode = courseMode;
            return this;
        }

        public LessonLearnTaskHelper build() {
            return new LessonLearnTaskHelper(this);
        }
    }
}
