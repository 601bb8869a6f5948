/*
 * Row of study shortcuts: live schedule, study history, download cache and my questions. After
 * inflation it binds its child views. It then decides from a version-support check and the
 * school's study-center settings whether the live and history entries show. The cache and question
 * entries keep whatever visibility the layout gives them. Each click first passes
 * UserHelper.isLoginOrTarget with the host activity, then opens either a web page for live and
 * history or an activity for cache and questions.
 */
package com.weldemex.kuozhi.clean.module.main.study.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.school.SchoolBean;
import com.weldemex.kuozhi.module.school.dao.helper.AppSchoolUtils;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.webview.HTML5WebViewActivity;
import com.weldemex.kuozhi.ui.study.download.v2.MineCacheActivity;
import com.weldemex.kuozhi.ui.study.thread.my.MineQuestionActivity;
import com.weldemex.kuozhi.util.CompatibleUtils;
import com.weldemex.kuozhi.util.H5RouterHelper;

public class StudyMenuView extends LinearLayout {
    @BindView(R.id.llLive)
    LinearLayout llLive;
    @BindView(R.id.llStudyHistory)
    LinearLayout llStudyHistory;
    @BindView(R.id.llMineCache)
    LinearLayout llMineCache;
    @BindView(R.id.llMineQuestion)
    LinearLayout llMineQuestion;

    /**
     * Host activity, passed to the login check and to the web page launcher on every click.
     */
    private Activity mActivity;

    public StudyMenuView(Context context) {
        this(context, null);
    }

    public StudyMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudyMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The cast requires the view to be inflated with an Activity as its context; any other
        // context type throws ClassCastException here.
        mActivity = (Activity) getContext();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation finishes, so binding happens here, and setData must
        // come after it because it writes the bound fields.
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        // If the version check fails, both entries are hidden whatever the school settings say.
        if (CompatibleUtils.isSupportVersion(CompatibleUtils.SupportType.STUDY_UPLOAD_SUPPORT)) {

            SchoolBean.StudyCenterBean studyCenterBean = AppSchoolUtils.getStudyCenterBean();
            // Flags are strings, and only the exact value "1" shows an entry. A null bean, a null
            // flag or any other value hides it; "1".equals also tolerates a null flag.
            if (studyCenterBean != null && "1".equals(studyCenterBean.liveScheduleEnabled)) {
                llLive.setVisibility(View.VISIBLE);
            } else {
                llLive.setVisibility(View.GONE);
            }

            if (studyCenterBean != null && "1".equals(studyCenterBean.historyLearningEnabled)) {
                llStudyHistory.setVisibility(View.VISIBLE);
            } else {
                llStudyHistory.setVisibility(View.GONE);
            }

        } else {
            llLive.setVisibility(View.GONE);
            llStudyHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the live schedule page.
     */
    @OnClick(R.id.llLive)
    public void onLlLiveClicked() {
        // Nothing opens when isLoginOrTarget returns false.
        if (UserHelper.isLoginOrTarget(mActivity)) {
            HTML5WebViewActivity.toActivity(mActivity, H5RouterHelper.getLiveTableUrl());
        }
    }

    /**
     * Opens the study history page.
     */
    @OnClick(R.id.llStudyHistory)
    public void onLlStudyHistoryClicked() {

        // Same login gate as the live entry, leading to the study history web page.
        if (UserHelper.isLoginOrTarget(mActivity)) {
            HTML5WebViewActivity.toActivity(mActivity, H5RouterHelper.getStudyHistoryUrl());
        }

    }

    /**
     * Opens the user's download cache.
     */
    @OnClick(R.id.llMineCache)
    public void onLlMineCacheClicked() {
        if (UserHelper.isLoginOrTarget(mActivity)) {
            // ActivityUtils.startActivity starts the page without using mActivity; only the login
            // check uses it.
            ActivityUtils.startActivity(MineCacheActivity.class);
        }
    }

    /**
     * Opens the user's questions.
     */
    @OnClick(R.id.llMineQuestion)
    public void onLlMineQuestionClicked() {
        if (UserHelper.isLoginOrTarget(mActivity)) {
            ActivityUtils.startActivity(MineQuestionActivity.class);
        }
    }
}
