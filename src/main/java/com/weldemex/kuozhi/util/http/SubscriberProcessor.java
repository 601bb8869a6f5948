package com.weldemex.kuozhi.util.http;

import com.google.gson.Gson;
import com.weldemex.kuozhi.bean.app.http.ErrorResult;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * A Subscriber that turns a failure into an ErrorResult.Error: a network failure gives code 8, an
 * HTTP error the server's code and message.
 */
public class SubscriberProcessor<T> extends Subscriber<T> {
    public static final int NETWORK_ERROR = 8;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public final void onError(Throwable e) {
        onError(toError(e));
    }

    public void onError(ErrorResult.Error error) {
    }

    public static ErrorResult.Error toError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            try {
                ErrorResult result = new Gson().fromJson(httpException.response().errorBody().string(), ErrorResult.class);
                if (result != null && result.error != null) {
                    return result.error;
                }
            } catch (IOException | RuntimeException ignored) {
                // not the server's error reply: fall back to the HTTP status
            }
            return new ErrorResult.Error(httpException.code(), httpException.message());
        }
        if (e instanceof IOException) {
            return new ErrorResult.Error(NETWORK_ERROR, e.getMessage());
        }
        return new ErrorResult.Error(0, e.getMessage());
    }
}
