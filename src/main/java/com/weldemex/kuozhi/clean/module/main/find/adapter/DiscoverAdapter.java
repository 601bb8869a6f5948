/*
 * Shows each discovery section as a titled block that holds its own nested RecyclerView. For every
 * section bound, convert picks a layout manager from the display style. It picks a classroom or
 * course item adapter from the section type and hands that adapter the section's data.
 */
package com.weldemex.kuozhi.clean.module.main.find.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;

import org.jetbrains.annotations.NotNull;

public class DiscoverAdapter extends BaseQuickAdapter<DiscoverItemRes, BaseViewHolder> {
    private final Context mContext;

    public DiscoverAdapter(Context context) {
        super(R.layout.item_discover_section);
        mContext = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, DiscoverItemRes item) {
        holder.setText(R.id.tvSectionTitle, item.title);
        RecyclerView rvItems = holder.getView(R.id.rvSectionItems);
        // Only the exact string "row" gives a vertical list; null or any other style gives a
        // two-column grid.
        rvItems.setLayoutManager("row".equals(item.data.displayStyle)
                ? new LinearLayoutManager(mContext) : new GridLayoutManager(mContext, 2));
        // A new child adapter and layout manager are made on every bind, so a recycled row never
        // keeps the previous section's items.
        BaseDiscoverCourseClassRoomItemAdapter adapter = DiscoverItemRes.TYPE_CLASSROOM_LIST.equals(item.type)
                ? new DiscoverClassRoomItemAdapter(mContext) : new DiscoverCourseItemAdapter(mContext);
        // item.data must not be null here, since displayStyle was already read from it above.
        adapter.setData(item.data);
        rvItems.setAdapter(adapter);
    }
}
