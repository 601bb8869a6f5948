/*
 * Shows the discovery screen as a pull-to-refresh list backed by a presenter, with a notice view
 * for load errors. onCreate sets the layout and builds the presenter, and onViewCreated then sets
 * up the list, turns the refresh spinner on, and asks the presenter first for cached data and then
 * for network data. The presenter reports back through setDiscoveryListView or
 * getDiscoveryDataFail, and the spinner stops when it calls dismissLoadingDialog. Login, logout
 * and type-44 events start the network request again.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.clean.module.main.find.adapter.DiscoverAdapter;
import com.weldemex.kuozhi.ui.base.clean.BaseFragment;
import com.weldemex.kuozhi.ui.widget.ESNoticeView;
import com.weldemex.kuozhi.ui.widget.recycler.easyrecycler.EasyRecyclerView;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现 Fragment
 **/
public class DiscoveryFragment extends BaseFragment<DiscoveryContract.Presenter> implements DiscoveryContract.View {

    /**
     * Starts empty and is replaced by reference, not merged, each time the presenter delivers a
     * list.
     */
    private List<DiscoverItemRes> discoverList = new ArrayList<>();
    private DiscoverAdapter mDiscoverAdapter;

    @BindView(R.id.scroll_view)
    EasyRecyclerView easyRecyclerView;

    @BindView(R.id.es_notice_view)
    ESNoticeView esNoticeView;

    public DiscoveryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_discover_layout);
        // The presenter must exist before onViewCreated, which calls it straight away.
        mPresenter = new DiscoveryPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Pull-to-refresh asks only for network data; the cache is read once, when the view is
        // created.
        easyRecyclerView.setRefreshListener(() -> {
            mPresenter.getDiscoveryData();
        });
        // The spinner stays on until the presenter calls dismissLoadingDialog below, which turns
        // it off.
        easyRecyclerView.setRefreshing(true);

        //显示来自缓存的内容
        mPresenter.getDiscoveryDataFormCache();

        //请求网络、更新
        mPresenter.getDiscoveryData();
    }

    private void initRecyclerView() {
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDiscoverAdapter = new DiscoverAdapter(getActivity());
        easyRecyclerView.setAdapter(mDiscoverAdapter);
    }

    @Override
    public void setDiscoveryListView(List<DiscoverItemRes> discoverListRes) {
        // The notice is hidden so that an earlier error message does not stay over freshly loaded
        // data.
        esNoticeView.setVisibility(View.GONE);
        this.discoverList = discoverListRes;
        mDiscoverAdapter.replaceData(discoverList);
    }

    @Override
    public void getDiscoveryDataFail(ErrorResult.Error errorResult) {
        // A null error is shown as the generic load-error text with code 0.
        if (errorResult == null) {
            esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), 0));
            return;
        }
        // Only the network-error code gets the "check settings" text; every other code is shown by
        // number in the load-error text.
        if (errorResult.code == SubscriberProcessor.NETWORK_ERROR) {
            esNoticeView.showNoticeText(getString(R.string.net_error_check_setting));
        } else {
            esNoticeView.showNoticeText(String.format(getString(R.string.load_error_code), errorResult.code));
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Any of these three event types starts a network reload with the spinner on; other events
        // are left to the base class.
        if ((event.getType() == MessageEvent.LOGIN) ||
                (event.getType() == MessageEvent.LOGOUT) ||
                (event.getType() == 44)) {
            easyRecyclerView.setRefreshing(true);
            mPresenter.getDiscoveryData();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        easyRecyclerView.setRefreshing(false);
    }
}
