/*
 * Fragment base that is given its layout id through setContentView and inflates it in
 * onCreateView. It binds ButterKnife fields once the view exists and unbinds them when the view is
 * destroyed. It stays registered with the default EventBus from onCreate to onDestroy.
 * setContentView must run before onCreateView, because mLayoutId starts at 0.
 */
package com.weldemex.kuozhi.ui.base.clean;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weldemex.kuozhi.clean.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class BaseFragment<P> extends Fragment {
    /**
     * Left for subclasses to fill in.
     */
    protected P mPresenter;
    private int mLayoutId;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    protected void setContentView(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(mLayoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        // The fragment can outlive its view, for example on the back stack, so the bound fields
        // are released here and not in onDestroy.
        mUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onReceiveMessage(MessageEvent event) {
    }

    /**
     * Empty hook that subclasses override.
     */
    public void dismissLoadingDialog() {
    }
}
