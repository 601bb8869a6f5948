/*
 * MVP contract for the discovery page. The presenter loads sections from the network or the cache,
 * and the view gets the list, a failure, or a call to hide its loading dialog.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;

import java.util.List;

public interface DiscoveryContract {

    interface View {
        void setDiscoveryListView(List<DiscoverItemRes> discoverListRes);

        void getDiscoveryDataFail(ErrorResult.Error errorResult);

        void dismissLoadingDialog();
    }

    interface Presenter {
        void getDiscoveryData();

        void getDiscoveryDataFormCache();
    }
}
