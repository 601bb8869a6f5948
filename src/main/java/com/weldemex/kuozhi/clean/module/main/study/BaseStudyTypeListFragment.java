/*
 * Shared base for the study tab's lists. A subclass supplies the adapter, the request and what a
 * tap opens; this class sets up the RecyclerView and runs each load. initView creates the adapter
 * before the first loadData, and every later reload relies on that. A load clears the list when no
 * one is logged in. Otherwise it asks the subclass for an Observable built on an HttpUtils
 * carrying the token, and puts the result into the adapter. The list index comes from the
 * arguments written by withIndex.
 */
package com.weldemex.kuozhi.clean.module.main.study;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.clean.bean.MessageEvent;
import com.weldemex.kuozhi.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.ui.app.WeldemexApp;
import com.weldemex.kuozhi.ui.base.standard.BaseFragment;
import com.weldemex.kuozhi.util.RxUtils;
import com.weldemex.kuozhi.util.http.HttpUtils;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

import java.util.List;

import rx.Observable;

/** A list of the user's; it loads when shown, on login and logout, and on event 47 with its index. */
public abstract class BaseStudyTypeListFragment<T> extends BaseFragment {
    private static final String INDEX = "index";

    protected BaseQuickAdapter<T, ?> mAdapter;

    /**
     * Stores the index in the arguments so it survives recreation; onReceiveMessage reads it back
     * with requireArguments, which throws if the fragment was made without this call.
     */
    protected static <F extends BaseStudyTypeListFragment<?>> F withIndex(F fragment, int index) {
        Bundle args = new Bundle();
        args.putInt(INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called once, from initView; the adapter it returns becomes mAdapter.
     */
    protected abstract BaseQuickAdapter<T, ?> createAdapter();

    /**
     * Receives an HttpUtils that already carries the token header; a new Observable is requested
     * and subscribed on each load.
     */
    protected abstract Observable<List<T>> loadList(HttpUtils httpUtils);

    protected abstract void openItem(T item);

    @Override
    protected int layoutId() {
        return R.layout.fragment_study_type_list;
    }

    @Override
    protected void initView() {
        mAdapter = createAdapter();
        // The item is looked up by position at click time, so it comes from the adapter's current
        // list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> openItem(mAdapter.getItem(position)));
        RecyclerView rvList = getView().findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        rvList.setAdapter(mAdapter);
        loadData();
    }

    private void loadData() {
        if (!UserHelper.isLogin()) {
            // setList(null) clears the items shown, so a logged-out user does not see the previous
            // user's list.
            mAdapter.setList(null);
            return;
        }
        // The token header is set before the subclass creates its API from this HttpUtils, so the
        // request carries it; the results replace the whole list.
        loadList(HttpUtils.getInstance().addTokenHeader(WeldemexApp.app.token))
                .compose(RxUtils.switch2Main())
                .subscribe(new SubscriberProcessor<List<T>>() {
                    @Override
                    public void onNext(List<T> list) {
                        mAdapter.setList(list);
                    }
                });
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // Example: a list made with index 1 reloads on a type 47 event whose body is Integer 1. A
        // body of 2, of null, or of a Long 1 does not match, because Integer.equals only accepts
        // an Integer of the same value.
        if (event.getType() == MessageEvent.LOGIN || event.getType() == MessageEvent.LOGOUT
                || (event.getType() == MessageEvent.REFRESH_STUDY_LIST
                && Integer.valueOf(requireArguments().getInt(INDEX)).equals(event.getMessageBody()))) {
            loadData();
        }
    }
}
