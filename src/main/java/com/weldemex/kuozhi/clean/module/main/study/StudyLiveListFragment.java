/*
 * Study list of the user's live courses; it reuses the course list's adapter and tap handling and
 * changes only the request.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import com.weldemex.kuozhi.api.UserApi;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class StudyLiveListFragment extends StudyCourseListFragment {

    public static StudyLiveListFragment newInstance(int index) {
        // A factory of its own, so the instance is this subclass while withIndex still sets the
        // index.
        return withIndex(new StudyLiveListFragment(), index);
    }

    @Override
    protected Observable<List<StudyCourse>> loadList(HttpUtils httpUtils) {
        return httpUtils.createApi(UserApi.class).getMyLiveCourses();
    }
}
