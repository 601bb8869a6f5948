/*
 * Panel listing today's live lessons in a RecyclerView, with a "more" entry that opens a web page.
 * The host supplies the lessons through setData, and the "more" entry shows only when there are
 * more than two. Taps on a row's course name, action button or classroom block open the course,
 * start the lesson task or open the classroom. Starting a task goes through a
 * LessonLearnTaskHelper, which is unsubscribed when it is replaced and when the view is detached
 * from the window.
 */
package com.weldemex.kuozhi.clean.module.main.study.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.task.MyLive;
import com.weldemex.kuozhi.clean.module.main.study.adapter.StudyTodayLiveAdapter;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity;
import com.weldemex.kuozhi.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.kuozhi.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.util.H5RouterHelper;

import java.util.List;

public class StudyTodayLiveView extends LinearLayout implements OnItemChildClickListener {

    @BindView(R.id.llMoreLive)
    LinearLayout llMoreLive;
    @BindView(R.id.rvLive)
    RecyclerView rvLive;

    /**
     * Cast from the constructor context, so the view must be inflated with a FragmentActivity; the
     * helper builder and the web page launcher use it.
     */
    private FragmentActivity mActivity;

    private StudyTodayLiveAdapter mAdapter;

    /**
     * Helper for the most recent action tap; null until the first tap.
     */
    private LessonLearnTaskHelper mLessonLearnTaskHelper;

    public StudyTodayLiveView(Context context) {
        this(context, null);
    }

    public StudyTodayLiveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyTodayLiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mActivity = (FragmentActivity) context;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        initRecyclerView();

        // The listener is attached after binding because llMoreLive is null until ButterKnife.bind
        // runs.
        llMoreLive.setOnClickListener(view -> HTML5WebViewActivity.toActivity(mActivity,
                H5RouterHelper.getTodayLiveUrl()));

    }

    private void initRecyclerView() {

        // Keep the list from taking focus inside the scrolling parent
        rvLive.setFocusable(false);

        rvLive.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new StudyTodayLiveAdapter();
        rvLive.setAdapter(mAdapter);

        // Only taps on these three child ids produce callbacks, and all of them go to
        // onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.tvCourseName, R.id.tvAction, R.id.rlClassroomInfo);
        mAdapter.setOnItemChildClickListener(this);

    }

    public void setData(List<MyLive> data) {
        // data must be non-null, since its size is read right after the adapter is given it.
        mAdapter.replaceData(data);

        // Example: 3 lessons show the "more" entry, while 2 or fewer hide it.
        if (data.size() > 2) {
            llMoreLive.setVisibility(View.VISIBLE);
        } else {
            llMoreLive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The item is read from mAdapter by position; the adapter argument is not used.
        MyLive myLive = mAdapter.getItem(position);
        if (view.getId() == R.id.tvCourseName) {
            // Taps are ignored when the lesson has no course (or, for the classroom block, no
            // classroom).
            if (myLive.course != null) {
                CourseProjectActivity.launch(getContext(), myLive.course.id, 0);
            }
        } else if (view.getId() == R.id.tvAction) {
            if (myLive.course != null) {
                toAction(myLive);
            }
        } else if (view.getId() == R.id.rlClassroomInfo) {
            if (myLive.classroom != null) {
                ClassroomActivity.launch(getContext(), myLive.classroom.id);
            }
        }

    }

    private void toAction(MyLive myLive) {

        // The previous helper is unsubscribed before a new one is built, so only the latest tap's
        // task request stays subscribed.
        if (mLessonLearnTaskHelper != null) {
            mLessonLearnTaskHelper.unSubscription();
        }
        mLessonLearnTaskHelper = new LessonLearnTaskHelper.Builder(mActivity)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal)
                .build();

        // The course id and the live lesson's own id together identify the task to open.
        mLessonLearnTaskHelper.toLearnTask(myLive.course.id, myLive.id);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases the last helper's subscription when the panel leaves the window.
        if (mLessonLearnTaskHelper != null) {
            mLessonLearnTaskHelper.unSubscription();
        }

    }
}
