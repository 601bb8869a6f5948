/*
 * Binds classroom records to the item layout shared by the study lists, filling in cover, title,
 * course count and student count. The course and live sections of that layout are hidden. Covers
 * load through one Glide RequestManager created from the constructor's context.
 */
package com.weldemex.kuozhi.clean.module.main.study.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.module.Constants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StudyClassroomListAdapter extends BaseQuickAdapter<ClassroomBean, BaseViewHolder> implements LoadMoreModule {

    private RequestManager mRequestManager;

    public StudyClassroomListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        // Glide.with ties image requests to the lifecycle of the given context.
        mRequestManager = Glide.with(context);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @Nullable ClassroomBean classroomBean) {

        // Rows are recycled and the layout is shared with other lists, so each visibility is set
        // on every bind instead of relying on layout defaults.
        holder.setGone(R.id.llCourse, true);
        holder.setGone(R.id.tvCourseNum, false);
        holder.setGone(R.id.llLive, true);
        mRequestManager.load(classroomBean.cover.large)
                .apply(Constants.IMAGE_CLASSROOM_OPTION)
                .into((ImageView) holder.getView(R.id.ivCover));

        holder.setText(R.id.tvTitle, classroomBean.title);
        // %d needs an integer; for example, a courseNum of 5 gives "共5门课程".
        holder.setText(R.id.tvCourseNum, String.format("共%d门课程", classroomBean.courseNum));
        // Concatenating with "" passes text; passing the bare int would pick the setText overload
        // that treats it as a string resource id.
        holder.setText(R.id.card_num, "" + classroomBean.studentNum);

    }


}
