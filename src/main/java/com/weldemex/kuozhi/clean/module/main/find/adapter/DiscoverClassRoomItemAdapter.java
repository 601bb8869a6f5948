/*
 * Binds classroom items of a discover section: cover, title, course count, student count and
 * price, and a tap opens the classroom screen for the item's id. Whether student counts show
 * depends on a classroom setting read from preferences once, at construction.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.study.classroom.ClassroomActivity;

import utils.SharedPreferencesUtils;

public class DiscoverClassRoomItemAdapter extends BaseDiscoverCourseClassRoomItemAdapter {
    /**
     * The value "0" hides student counts; any other stored value shows them.
     */
    private String showClassStudentNumEnabled;

    public DiscoverClassRoomItemAdapter(Context context) {
        super(context);

        showClassStudentNumEnabled = SharedPreferencesUtils.getInstance(mContext)
                .open("classroom_setting")
                .getString("show_class_student_num_enabled_key");
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder, int position, DiscoverItemRes.CourseClassRoom.ItemsBean listData) {
        glideRequests.load(listData.cover.large).apply(Constants.IMAGE_CLASSROOM_OPTION).into(holder.coverView);
        holder.tvName.setText(listData.title);
        // The course count is put into the Chinese "N courses" text through %s.
        holder.tvPlaneName.setText(String.format("共%s门课程", listData.courseNum));
        holder.itemView.setOnClickListener(view -> {
            ClassroomActivity.launch(mContext, listData.id);
        });

        setStudentNumView(holder, listData.studentNum + "");
        setPriceView(holder, listData);

        // Classroom cards never show a discount or a live label, so both are reset on every bind.
        // The live label stays INVISIBLE rather than GONE, so it keeps its space.
        holder.discount.setVisibility(View.GONE);
        holder.tvLive.setVisibility(View.INVISIBLE);
    }

    private void setPriceView(ViewHolder holder, DiscoverItemRes.CourseClassRoom.ItemsBean listData) {
        // A positive price is shown from price2 in the secondary colour; 0 or less shows "免费" in
        // the primary colour with an empty unit, whose colour is left as it was.
        if(listData.price > 0) {
            holder.priceView.setText(listData.price2.getPrice4());
            holder.unitView.setText(listData.price2.getUnit2());
            holder.priceView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
            holder.unitView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
        } else {
            holder.priceView.setText("免费");
            holder.unitView.setText("");
            holder.priceView.setTextColor(mContext.getResources().getColor(R.color.primary_color));
        }
    }

    private void setStudentNumView(@NonNull ViewHolder holder, String studentNum) {
        // Reads the value cached at construction, so a changed setting only takes effect in a
        // newly built adapter.
        if("0".equals(showClassStudentNumEnabled)) {
            holder.studentNumView.setVisibility(View.GONE);
        } else {
            holder.studentNumView.setVisibility(View.VISIBLE);
            holder.studentNumView.setText(studentNum);
        }
    }
}
