package com.weldemex.kuozhi.clean.module.main.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradavio.app.AppTest;
import com.dradavio.app.CustomDefaultPageActivity;
import com.dradavio.app.CustomLoginActivity;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.school.School;
import com.weldemex.kuozhi.clean.module.main.study.widget.StudyMenuView;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyTest extends AppTest {

    private static StudyFragment study(CustomDefaultPageActivity main) {
        click(main.findViewById(R.id.tvTabStudy));
        return fragment(main, StudyFragment.class);
    }

    private static String progress(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, position);
        return ((TextView) row.itemView.findViewById(R.id.tvStudyProgress)).getText().toString();
    }

    @Test
    public void loggedOutTheTabAsksForLogin() {
        StudyFragment study = study(mainPage());
        assertFalse(((SmartRefreshLayout) study.getView().findViewById(R.id.refreshLayout)).autoRefresh());
        assertEquals(View.GONE, study.todayLiveView.getVisibility());
        click(study.studyMenuView.findViewById(R.id.llMineCache));
        assertEquals(CustomLoginActivity.class.getName(), nextStartedClass());
    }

    @Test
    public void loggedInTheTabShowsTodaysLivesAndTheUsersLists() {
        login("student", "123456");
        CustomDefaultPageActivity main = mainPage();
        StudyFragment study = study(main);
        StudyCourseListFragment courses = fragment(main, StudyCourseListFragment.class);
        await(() -> study.todayLiveView.getVisibility() == View.VISIBLE && courses.mAdapter.getData().size() == 2
                && fragment(main, StudyClassroomListFragment.class).mAdapter.getData().size() == 1
                && fragment(main, StudyLiveListFragment.class).mAdapter.getData().size() == 1);
        RecyclerView lives = study.todayLiveView.findViewById(R.id.rvLive);
        assertEquals(3, lives.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, study.todayLiveView.findViewById(R.id.llMoreLive).getVisibility());
        RecyclerView courseList = courses.getView().findViewById(R.id.rvList);
        assertEquals("已学到3/10课时", progress(courseList, 0));
        assertEquals("未开始学习", progress(courseList, 1));

        server.requests().clear();
        study.onRefresh(study.getView().findViewById(R.id.refreshLayout));
        await(() -> server.requests().contains("GET /api/me/courses") && server.requests().contains("GET /api/me/today_lives"));
        assertFalse(server.requests().contains("GET /api/me/classrooms"));

        click(lives.getChildAt(0).findViewById(R.id.tvAction));
        assertTrue(awaitStarted().getStringExtra("web_url").endsWith("main#/course/3/task/11?mode=normal"));
        click(lives.getChildAt(0).findViewById(R.id.tvCourseName));
        assertEquals(CourseProjectActivity.class.getName(), nextStartedClass());
        click(lives.getChildAt(2).findViewById(R.id.rlClassroomInfo));
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("main#/classroom/201"));
    }

    @Test
    public void liveAndHistoryNeedVersion10AndTheirFlags() {
        CustomDefaultPageActivity main = mainPage();
        School school = new Gson().fromJson("{'studyCenter': {'liveScheduleEnabled': '1', 'historyLearningEnabled': '0'}}", School.class);
        school.host = WeldemexApp.app.host;
        new SchoolServiceImpl().saveSchool(WeldemexApp.app, school);
        AppSchoolUtils.saveSchoolVersion("10.0.0");
        StudyMenuView menu = LayoutInflater.from(main).inflate(R.layout.fragment_study, null).findViewById(R.id.studyMenuView);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.llLive).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.llStudyHistory).getVisibility());
        login("student", "123456");
        click(menu.findViewById(R.id.llLive));
        Intent page = nextStarted();
        assertEquals(HTML5WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WeldemexApp.app.host + "/mobile/main#/live/schedule", page.getStringExtra("web_url"));
        AppSchoolUtils.saveSchoolVersion("9.9.9");
        menu = LayoutInflater.from(main).inflate(R.layout.fragment_study, null).findViewById(R.id.studyMenuView);
        assertEquals(View.GONE, menu.findViewById(R.id.llLive).getVisibility());
    }
}
