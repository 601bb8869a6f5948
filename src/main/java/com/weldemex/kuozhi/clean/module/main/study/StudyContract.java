/*
 * MVP contract for the study page: subscribe starts loading today's live sessions, and the view
 * receives them and a call to dismiss its loading dialog.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import com.weldemex.kuozhi.bean.study.task.MyLive;

import java.util.List;

public interface StudyContract {

    interface View {
        void getMyLiveSuc(List<MyLive> myLives);

        void dismissLoadingDialog();
    }

    interface Presenter {
        void subscribe();
    }
}
