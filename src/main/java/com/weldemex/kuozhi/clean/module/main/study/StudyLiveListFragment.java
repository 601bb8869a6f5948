package com.weldemex.kuozhi.clean.module.main.study;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.api.UserApi;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.clean.module.main.study.adapter.StudyCourseListAdapter;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class StudyLiveListFragment extends BaseStudyTypeListFragment<StudyCourse> {

    public static StudyLiveListFragment newInstance(int index) {
        return withIndex(new StudyLiveListFragment(), index);
    }

    @Override
    protected BaseQuickAdapter<StudyCourse, ?> createAdapter() {
        return new StudyCourseListAdapter(mActivity);
    }

    @Override
    protected Observable<List<StudyCourse>> loadList(HttpUtils httpUtils) {
        return httpUtils.createApi(UserApi.class).getMyLiveCourses();
    }

    @Override
    protected void openItem(StudyCourse course) {
        CourseProjectActivity.launch(mActivity, course.id, 0);
    }
}
