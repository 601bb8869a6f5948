/*
 * SwipeRefreshLayout that creates a RecyclerView and adds it as its own child. setLayoutManager
 * and setAdapter pass straight through to that list. setRefreshListener sets the pull-to-refresh
 * listener.
 */
package com.weldemex.kuozhi.ui.widget.recycler.easyrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EasyRecyclerView extends SwipeRefreshLayout {
    private final RecyclerView mRecyclerView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // SwipeRefreshLayout uses its child as the view it scrolls and refreshes, so the list must
        // be added here for the pull gesture to work.
        addView(mRecyclerView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setRefreshListener(OnRefreshListener listener) {
        setOnRefreshListener(listener);
    }
}
