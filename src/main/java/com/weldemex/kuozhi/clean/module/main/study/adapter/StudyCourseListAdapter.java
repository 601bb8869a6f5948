/*
 * Binds enrolled courses to the study list item layout. The cover and title come from the course's
 * course set, and the plan title and learned count come from the course itself. setProgressStr
 * writes a progress line whose text and color depend on how many tasks are learned. The nested
 * delegate chooses an empty layout or the normal item layout, depending on whether the data list
 * is empty.
 */
package com.weldemex.kuozhi.clean.module.main.study.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.module.Constants;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import utils.CollectionUtils;

public class StudyCourseListAdapter extends BaseQuickAdapter<StudyCourse, BaseViewHolder> implements LoadMoreModule {

    /**
     * View type used by the delegate to select the empty layout; VIEW_TYPE_NORMAL selects the
     * regular item.
     */
    public static final int VIEW_TYPE_EMPTY = -1;
    public static final int VIEW_TYPE_NORMAL = 0;

    private RequestManager mRequestManager;

    public StudyCourseListAdapter(Context context) {
        super(R.layout.item_study_type_list);
        mRequestManager = Glide.with(context);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @Nullable StudyCourse data) {

        // Shows the course section and hides the course count and live section; this is reset on
        // every bind because rows are recycled.
        holder.setGone(R.id.llCourse, false);
        holder.setGone(R.id.tvCourseNum, true);
        holder.setGone(R.id.llLive, true);
        mRequestManager.load(data.courseSet.cover.large)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into((ImageView) holder.getView(R.id.ivCover));

        holder.setText(R.id.tvTitle, data.courseSet.title);

        setProgressStr(data.learnedNum, data.publishedTaskNum, holder.getView(R.id.tvStudyProgress));

        holder.setText(R.id.tvPlaneName, data.title);
        // The "" concatenation avoids the setText overload that would read the int as a string
        // resource id.
        holder.setText(R.id.card_num, "" + data.learnedNum);

    }

    private void setProgressStr(int learnedNum, int publishedTaskNum, TextView view) {
        String str;
        // Branch order matters: zero is tested first, so 0 learned of 0 published shows "not
        // started" rather than "finished". With 10 published, 3 learned gives "已学到3/10课时", 10
        // gives "已学完", and 12 falls through to "12/10".
        if (learnedNum == 0) {
            view.setTextColor(ColorUtils.getColor(R.color.secondary_font_color));
            str = "未开始学习";
        } else if (learnedNum == publishedTaskNum) {
            view.setTextColor(ColorUtils.getColor(R.color.primary_color));
            str = "已学完";
        } else {
            str = String.format("已学到%s/%s课时", learnedNum, publishedTaskNum);
            view.setTextColor(ColorUtils.getColor(R.color.primary_color));
        }
        view.setText(str);
    }

    /**
     * Maps the data list to a view type for the multi-type adapter, pairing each type with its
     * layout.
     */
    static final class MyMultiTypeDelegate extends BaseMultiTypeDelegate<StudyCourse> {
        public MyMultiTypeDelegate() {
            addItemType(VIEW_TYPE_EMPTY, R.layout.view_empty_gone);
            addItemType(VIEW_TYPE_NORMAL, R.layout.item_study_type_list);
        }

        @Override
        public int getItemType(@NotNull List<? extends StudyCourse> data, int position) {
            // Position is not consulted: every row gets the same type, chosen only by whether the
            // whole list is empty.
            if (CollectionUtils.isEmpty(data)) {
                return VIEW_TYPE_EMPTY;
            }
            return VIEW_TYPE_NORMAL;
        }
    }

}
