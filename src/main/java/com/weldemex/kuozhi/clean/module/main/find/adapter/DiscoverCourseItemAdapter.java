/*
 * Binds course items of a discover section, where each item wraps a courseSet. The course set
 * supplies the cover, title, type, discount and price range, and the item's own title fills the
 * plan line. A tap opens the course-set screen with both ids and "learn". Student counts follow a
 * course setting read from preferences once, at construction.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.module.Constants;
import com.weldemex.kuozhi.ui.study.courseset.CourseSetActivity;

import utils.SharedPreferencesUtils;

public class DiscoverCourseItemAdapter extends BaseDiscoverCourseClassRoomItemAdapter {

    /**
     * The value "0" hides student counts; any other stored value shows them.
     */
    private String showStudentNumEnabled;

    public DiscoverCourseItemAdapter(Context context) {
        super(context);

        showStudentNumEnabled = SharedPreferencesUtils.getInstance(mContext)
                .open("course_setting")
                .getString("show_student_num_enabled_key");
    }

    @Override
    public void onBindView(@NonNull ViewHolder holder, int position, DiscoverItemRes.CourseClassRoom.ItemsBean listData) {
        // courseSet must be present for every item, since the cover, title and price are all read
        // from it.
        DiscoverItemRes.CourseClassRoom.ItemsBean.CourseSetBean courseSet = listData.courseSet;
        glideRequests.load(courseSet.cover.large).apply(Constants.IMAGE_COURSE_OPTION).into(holder.coverView);
        holder.tvName.setText(courseSet.title);
        holder.tvPlaneName.setText(listData.title);

        holder.itemView.setOnClickListener(view -> {
            CourseSetActivity.launch(mContext, courseSet.id, listData.id, "learn");
        });

        setStudentNumView(holder, listData);
        setPriceView(holder, courseSet);
        setDiscountView(holder, courseSet);
        setLiveView(holder, courseSet);
    }

    private void setLiveView(@NonNull ViewHolder holder, DiscoverItemRes.CourseClassRoom.ItemsBean.CourseSetBean courseSet) {
        // Type "normal" hides the live label but keeps its space; any other type shows it.
        holder.tvLive.setVisibility("normal".equals(courseSet.type) ? View.INVISIBLE : View.VISIBLE);
    }

    private void setDiscountView(@NonNull ViewHolder holder, DiscoverItemRes.CourseClassRoom.ItemsBean.CourseSetBean courseSet) {
        // discount must be a numeric string, or Float.parseFloat throws. Only values strictly
        // between 0 and 10 are shown: "8.5" shows "8.5 折", while "0" or "10" hides the label.
        if (Float.parseFloat(courseSet.discount) > 0 && Float.parseFloat(courseSet.discount) < 10) {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText(courseSet.discount + " 折");
        } else {
            holder.discount.setVisibility(View.GONE);
        }
    }

    private void setStudentNumView(@NonNull ViewHolder holder, DiscoverItemRes.CourseClassRoom.ItemsBean listData) {
        if("0".equals(showStudentNumEnabled)) {
            holder.studentNumView.setVisibility(View.GONE);
        } else {
            holder.studentNumView.setVisibility(View.VISIBLE);
            holder.studentNumView.setText(listData.studentNum + "");
        }
    }

    private void setPriceView(@NonNull ViewHolder holder, DiscoverItemRes.CourseClassRoom.ItemsBean.CourseSetBean courseSet) {

        // The same minimum and maximum means one price: paid or "免费". Different prices show the
        // minimum through a different formatter.
        if (courseSet.minCoursePrice == courseSet.maxCoursePrice) {

            if (courseSet.minCoursePrice > 0) {
                holder.priceView.setText(courseSet.minCoursePrice2.getPriceWithUnit1());
                holder.unitView.setText("");
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
                holder.unitView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
            } else {
                holder.priceView.setText("免费");
                holder.unitView.setText("");
                holder.priceView.setTextColor(mContext.getResources().getColor(R.color.primary_color));
            }

        } else {
            // For a range, only minCoursePrice2 is used; maxCoursePrice only decides which branch
            // runs.
            holder.priceView.setText(courseSet.minCoursePrice2.getPriceWithUnit2());
            holder.unitView.setText("");
            holder.priceView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
            holder.unitView.setTextColor(mContext.getResources().getColor(R.color.secondary_color));
        }
    }
}
