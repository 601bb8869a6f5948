/*
 * Base RecyclerView adapter for one discover section, whose CourseClassRoom holds both the item
 * list and the display style. A displayStyle of "row" gives every row the linear layout, and
 * anything else gives the grid layout. onBindViewHolder is final: it sizes the image, toggles the
 * VIP-free label, then hands the item to the subclass's onBindView. Until setData supplies a
 * section, the item count is 0, so no rows are bound.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.ui.widget.LabelView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.utils.ScreenUtils;

import utils.ConvertUtils;
import utils.GlideApp;
import utils.GlideRequests;

public abstract class BaseDiscoverCourseClassRoomItemAdapter extends RecyclerView.Adapter<BaseDiscoverCourseClassRoomItemAdapter.ViewHolder> {

    /**
     * View-type values returned by getItemViewType and checked in onCreateViewHolder and
     * adjustImageSize.
     */
    public static final int ITEM_TYPE_GRID = 1;
    public static final int ITEM_TYPE_LINER = 2;

    protected Context mContext;
    protected int screenW;
    private DiscoverItemRes.CourseClassRoom mCourse;
    protected GlideRequests glideRequests;

    public BaseDiscoverCourseClassRoomItemAdapter(Context context) {
        mContext = context;
        // Screen width in pixels, read once at construction and used to size grid images.
        screenW = ScreenUtils.getScreenSize(mContext).x;
        glideRequests = GlideApp.with(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The style comes from the section, not from the item, so all rows of one section share
        // one layout.
        if("row".equals(mCourse.displayStyle)) {
            return ITEM_TYPE_LINER;
        } else {
            return ITEM_TYPE_GRID;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutResId;
        if (viewType == ITEM_TYPE_GRID) {
            layoutResId = R.layout.find_card_item_layout_grid;
        } else {
            layoutResId = R.layout.find_card_item_layout_liner;
        }
        View itemView = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Common binding runs before the subclass hook, so onBindView can still override anything
        // set here.
        DiscoverItemRes.CourseClassRoom.ItemsBean listData = getItem(position);

        adjustImageSize(holder, position);
        setVipFreeView(holder, listData);

        onBindView(holder, position, listData);
    }

    private void setVipFreeView(ViewHolder holder, DiscoverItemRes.CourseClassRoom.ItemsBean listData) {
        // Any vipLevelId above 0 shows the VIP-free label; 0 or a negative value hides it.
        holder.tvVipFree.setVisibility(listData.vipLevelId > 0 ? View.VISIBLE : View.GONE);
    }

    private void adjustImageSize(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.flImgContainer.getLayoutParams();
        if (getItemViewType(position) == ITEM_TYPE_GRID) {
            // Two grid columns share the width that is left after 52dp of spacing. Example: on a
            // 1080 px screen at density 3, dp2px(52) is 156, so the width is (1080 - 156) / 2 =
            // 462 and the height is 462 * 9 / 16 = 259, using integer division.
            int imgW = (screenW - ConvertUtils.dp2px(52)) / 2;
            int imgH = imgW * 9 / 16;
            layoutParams.width = imgW;
            layoutParams.height = imgH;
        } else {
            // Linear rows keep whatever width the layout params already hold and only derive a
            // 16:9 height from it.
            layoutParams.height = layoutParams.width * 9 / 16;
        }
        holder.flImgContainer.setLayoutParams(layoutParams);
    }

    public abstract void onBindView(@NonNull ViewHolder holder, int position, DiscoverItemRes.CourseClassRoom.ItemsBean data);

    /**
     * Empties the section's own items list in place, with no change notification; with no section
     * set, it clears a throwaway list.
     */
    public void clear() {
        getListData().clear();
    }

    public void setData(DiscoverItemRes.CourseClassRoom course) {
        mCourse = course;
        // The whole section is replaced, so every row, and possibly its view type, is rebound.
        notifyDataSetChanged();
    }

    /**
     * Gives back the section's live list, so changes made through it change the section; the empty
     * fallback keeps getItemCount at 0 while no section is set.
     */
    private List<DiscoverItemRes.CourseClassRoom.ItemsBean> getListData() {
        if(mCourse != null) {
            return mCourse.items;
        }

        return new ArrayList<>();
    }

    public DiscoverItemRes.CourseClassRoom.ItemsBean getItem(int position) {
        return getListData().get(position);
    }

    @Override
    public int getItemCount() {
        return getListData().size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when items move.
        return position;
    }

    /**
     * Looks up every card view once per holder, so both the grid and the linear layout must
     * contain all these ids, or findViewById leaves the field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View flImgContainer;
        public TextView tvVipFree;
        public LabelView discount;
        public LinearLayout findCardView;
        public ImageView coverView;
        public TextView priceView;
        public TextView unitView;
        public TextView tvName;
        public TextView tvPlaneName;
        public TextView studentNumView;
        public TextView tvLive;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            flImgContainer = itemView.findViewById(R.id.flImgContainer);
            tvVipFree = itemView.findViewById(R.id.tvVipFree);
            discount = itemView.findViewById(R.id.lvDiscount);
            findCardView = itemView.findViewById(R.id.llayout_find_card_layout);
            coverView = itemView.findViewById(R.id.card_cover);
            tvName = itemView.findViewById(R.id.card_title);
            tvPlaneName = itemView.findViewById(R.id.tvPlaneName);
            priceView = itemView.findViewById(R.id.card_price);
            unitView = itemView.findViewById(R.id.card_unit);
            studentNumView = itemView.findViewById(R.id.card_num);
            tvLive = itemView.findViewById(R.id.tvLive);
        }
    }
}
