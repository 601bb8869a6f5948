/*
 * Builds the study screen from a menu view, a today-live panel and a tabbed pager holding one list
 * fragment per title. initView sets up the pager, then the refresh layout, then applies the login
 * state, which either enables pull-to-refresh and calls autoRefresh or disables it and hides the
 * live panel. onRefresh asks the presenter for today's lives and, except on the first refresh,
 * posts a REFRESH_STUDY_LIST event carrying the selected tab index. The presenter answers through
 * getMyLiveSuc, and dismissLoadingDialog stops the refresh indicator. Login, logout and type 44
 * messages reset the first-load flag and reapply the login state.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.task.MyLive;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.main.study.widget.StudyMenuView;
import com.weldemex.kuozhi.clean.module.main.study.widget.StudyTodayLiveView;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.CollectionUtils;

public class StudyFragment extends BaseFragment<StudyPresenter> implements StudyContract.View {

    @BindView(R.id.studyMenuView)
    StudyMenuView studyMenuView;
    @BindView(R.id.llTab)
    View llTab;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.todayLiveView)
    StudyTodayLiveView todayLiveView;

    /**
     * Its length sets the page count, the offscreen limit and the loop bound in initFragmentList,
     * so every index here needs a matching branch there.
     */
    private String[] titles = new String[]{"课程", "班级", "直播"};

    /**
     * While true, onRefresh loads only today's lives and posts no list refresh; it is cleared by
     * the first refresh and set again on each login change.
     */
    boolean isFirstLoad = true;

    @Override
    protected int layoutId() {
        return R.layout.fragment_study;
    }

    @Override
    protected StudyPresenter createPresenter() {
        return new StudyPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // A limit equal to the page count keeps all three list fragments alive when tabs change,
        // so switching tabs does not recreate or reload them.
        viewPager.setOffscreenPageLimit(titles.length);
        tabLayout.setViewPager(viewPager, titles, mActivity, initFragmentList());

        // The refresh layout is set up before setLoginStatusView, which enables or disables it and
        // may trigger a refresh right away.
        initSmartRefreshLayout();
        setLoginStatusView();
    }

    private void setLoginStatusView() {
        // When logged out the live panel is hidden; only getMyLiveSuc with a non-empty list makes
        // it visible again.
        if (UserHelper.isLogin()) {
            mSmartRefreshLayout.setEnableRefresh(true);
            autoRefresh();
        } else {
            mSmartRefreshLayout.setEnableRefresh(false);
            todayLiveView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        if(messageEvent.getType() == MessageEvent.LOGIN
            || messageEvent.getType() == MessageEvent.LOGOUT
            || messageEvent.getType() == 44){
            // Resetting the flag makes the refresh triggered by setLoginStatusView skip the list
            // broadcast, the same as on first load.
            isFirstLoad = true;
            setLoginStatusView();
        }
    }

    private ArrayList<Fragment> initFragmentList() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            BaseStudyTypeListFragment fragment = null;
            // The index picks the list type: 0 courses, 1 classrooms, 2 lives; the same index is
            // handed to newInstance.
            if (i == 0) {
                fragment = StudyCourseListFragment.newInstance(i);
            } else if (i == 1) {
                fragment = StudyClassroomListFragment.newInstance(i);
            } else if (i == 2) {
                fragment = StudyLiveListFragment.newInstance(i);
            }
            fragmentList.add(fragment);
        }

        return fragmentList;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getTodayLiveData();

        // Example: on a later pull with the second tab selected, getCurrentTab returns 1 and the
        // event carries 1 as its payload.
        if(!isFirstLoad){
            EventBus.getDefault().post(new MessageEvent<Integer>(tabLayout.getCurrentTab(), MessageEvent.REFRESH_STUDY_LIST));
        }

        isFirstLoad = false;
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // The presenter closing its loading dialog is the signal that ends the pull-to-refresh
        // animation.
        finishRefresh();
    }

    private void getTodayLiveData() {
        mPresenter.subscribe();
    }

    @Override
    public void getMyLiveSuc(List<MyLive> myLives) {

        // An empty result hides the panel instead of showing an empty list.
        if (!CollectionUtils.isEmpty(myLives)) {
            todayLiveView.setVisibility(View.VISIBLE);
            todayLiveView.setData(myLives);
        } else {
            todayLiveView.setVisibility(View.GONE);
        }

    }
}
