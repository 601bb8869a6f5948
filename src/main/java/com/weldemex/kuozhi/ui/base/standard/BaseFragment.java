/*
 * Runs setup in lifecycle order. onAttach keeps the host activity, and onCreate registers with the
 * bus through the clean base. onCreate then stores layoutId() for inflation and creates the
 * presenter. onViewCreated lets the base bind ButterKnife fields before calling initView, so
 * initView can use them.
 */
package com.weldemex.kuozhi.ui.base.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;

/**
 * A fragment with its layout from layoutId(), set up in initView(); one with a SmartRefreshLayout
 * (id refreshLayout) sets it up with initSmartRefreshLayout().
 */
public abstract class BaseFragment<P> extends com.weldemex.kuozhi.ui.base.clean.BaseFragment<P> implements OnRefreshListener {
    /**
     * The cast means the host must be a FragmentActivity, or onAttach throws ClassCastException.
     */
    protected FragmentActivity mActivity;
    protected SmartRefreshLayout mSmartRefreshLayout;

    protected abstract int layoutId();

    protected P createPresenter() {
        return null;
    }

    protected void initView() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to happen in onCreate, because the clean base inflates the stored id in
        // onCreateView, which comes next.
        setContentView(layoutId());
        mPresenter = createPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the ButterKnife fields are already bound.
        initView();
    }

    /** Takes the layout's SmartRefreshLayout, refreshing through onRefresh. */
    protected void initSmartRefreshLayout() {
        // getView() is non-null only after onCreateView, so call this from initView or later.
        mSmartRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    public void autoRefresh() {
        // autoRefresh and finishRefresh both need initSmartRefreshLayout to have run first, or
        // mSmartRefreshLayout is still null.
        mSmartRefreshLayout.autoRefresh();
    }

    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
    }
}
