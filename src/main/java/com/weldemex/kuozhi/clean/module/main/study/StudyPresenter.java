/*
 * Fetches today's live sessions for the study view using the current token, and hands the list to
 * the view. The loading dialog is dismissed once the request ends.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import com.weldemex.kuozhi.api.UserApi;
import com.weldemex.kuozhi.bean.study.task.MyLive;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

import java.util.List;

public class StudyPresenter implements StudyContract.Presenter {
    private final StudyContract.View mView;

    public StudyPresenter(StudyContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
        // The token header is added before the API is created, so the request carries it.
        HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token)
                .createApi(UserApi.class)
                .getTodayLives()
                .compose(RxUtils.switch2Main())
                .doAfterTerminate(mView::dismissLoadingDialog)
                .subscribe(new SubscriberProcessor<List<MyLive>>() {
                    @Override
                    public void onNext(List<MyLive> myLives) {
                        mView.getMyLiveSuc(myLives);
                    }
                });
    }
}
