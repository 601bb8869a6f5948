package com.weldemex.kuozhi.ui.base.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment with its layout from layoutId() and views bound with ButterKnife; one with a
 * SmartRefreshLayout (id refreshLayout) sets it up with initSmartRefreshLayout().
 */
public abstract class BaseFragment<P> extends Fragment implements OnRefreshListener {
    protected P mPresenter;
    protected FragmentActivity mActivity;
    protected SmartRefreshLayout mSmartRefreshLayout;
    private Unbinder mUnbinder;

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
        EventBus.getDefault().register(this);
        mPresenter = createPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Takes the layout's SmartRefreshLayout, refreshing through onRefresh. */
    protected void initSmartRefreshLayout() {
        mSmartRefreshLayout = getView().findViewById(R.id.refreshLayout);
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    public void autoRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    public void finishRefresh() {
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    public void dismissLoadingDialog() {
    }

    public void onReceiveMessage(MessageEvent event) {
    }
}
