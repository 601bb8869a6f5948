/*
 * Binds each MyLive item to a today's-live row, showing start time, title and course title, and
 * fills the classroom block only when a classroom is attached.
 */
package com.weldemex.kuozhi.clean.module.main.study.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.task.MyLive;

import org.jetbrains.annotations.NotNull;

public class StudyTodayLiveAdapter extends BaseQuickAdapter<MyLive, BaseViewHolder> {

    public StudyTodayLiveAdapter() {
        super(R.layout.item_study_today_live);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, MyLive myLive) {
        holder.setText(R.id.tvLiveTime, myLive.startTime);
        holder.setText(R.id.tvLiveTitle, myLive.title);
        holder.setText(R.id.tvCourseName, myLive.course != null ? myLive.course.title : "");
        // Rows are recycled, so visibility is set on every bind, hiding the classroom row when
        // there is none and showing it otherwise.
        holder.setGone(R.id.rlClassroomInfo, myLive.classroom == null);
        if (myLive.classroom != null) {
            holder.setText(R.id.tvClassroomName, myLive.classroom.title);
        }
    }
}
