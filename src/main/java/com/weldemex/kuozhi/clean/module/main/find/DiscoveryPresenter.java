/*
 * Loads the discovery sections for the view, either from the school service's network call or from
 * its cached JSON string. A successful fetch is parsed into a list, serialised again, saved as the
 * cache and then handed to the view. The loading dialog is dismissed once the stream ends, whether
 * it succeeds or fails. The cache path reads the same JSON shape with the same list type.
 */
package com.weldemex.kuozhi.clean.module.main.find;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weldemex.kuozhi.bean.app.DiscoverItemRes;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.module.school.service.ISchoolService;
import com.weldemex.kuozhi.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.util.http.SubscriberProcessor;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

public class DiscoveryPresenter implements DiscoveryContract.Presenter {
    /**
     * Built once because generic types are erased at runtime, and Gson needs the full List of
     * DiscoverItemRes type to parse a JSON array into section objects.
     */
    private static final Type LIST = new TypeToken<List<DiscoverItemRes>>() {
    }.getType();

    private final DiscoveryContract.View mView;
    private final ISchoolService mSchoolService = new SchoolServiceImpl();

    public DiscoveryPresenter(DiscoveryContract.View view) {
        mView = view;
    }

    @Override
    public void getDiscoveryData() {
        // doAfterTerminate hides the loading dialog after completion or error alike, so the view
        // clears it on both outcomes.
        mSchoolService.getDiscoverData()
                .doAfterTerminate(mView::dismissLoadingDialog)
                .subscribe(new SubscriberProcessor<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody body) {
                        List<DiscoverItemRes> discoverList = new Gson().fromJson(body.charStream(), LIST);
                        // The list is serialised again instead of saving the body, because
                        // charStream has already read the body's stream.
                        mSchoolService.saveDiscoverDataToCache(new Gson().toJson(discoverList));
                        mView.setDiscoveryListView(discoverList);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // A failure reaches the view as an Error carrying a code and a message;
                        // the cache is left as it was.
                        mView.getDiscoveryDataFail(error);
                    }
                });
    }

    @Override
    public void getDiscoveryDataFormCache() {
        String cache = mSchoolService.getDiscoverDataToCache();
        // With no cached string, the view is not called at all.
        if (cache != null) {
            mView.setDiscoveryListView(new Gson().fromJson(cache, LIST));
        }
    }
}
