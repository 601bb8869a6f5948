/*
 * Study list of the user's classrooms. The base class loads them from the my-classrooms endpoint,
 * and a tap opens the classroom screen.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.api.UserApi;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.clean.module.main.study.adapter.StudyClassroomListAdapter;
import com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.util.http.HttpUtils;

import java.util.List;

import rx.Observable;

public class StudyClassroomListFragment extends BaseStudyTypeListFragment<ClassroomBean> {

    /**
     * Use this factory instead of the constructor, so the index argument that the base class reads
     * is set.
     */
    public static StudyClassroomListFragment newInstance(int index) {
        return withIndex(new StudyClassroomListFragment(), index);
    }

    @Override
    protected BaseQuickAdapter<ClassroomBean, ?> createAdapter() {
        return new StudyClassroomListAdapter(mActivity);
    }

    @Override
    protected Observable<List<ClassroomBean>> loadList(HttpUtils httpUtils) {
        // Called on each load with an HttpUtils that already has the token header.
        return httpUtils.createApi(UserApi.class).getMyClassrooms();
    }

    @Override
    protected void openItem(ClassroomBean classroom) {
        // Only the classroom's id is passed to the screen.
        ClassroomActivity.launch(mActivity, classroom.id);
    }
}
