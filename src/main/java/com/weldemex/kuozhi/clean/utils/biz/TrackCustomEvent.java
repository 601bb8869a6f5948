/*
 * Builds an event with a name through Builder and, when tracked, only writes that name to the info
 * log under the TrackCustomEvent tag. The context given to the builder is not kept, and build can
 * be called with no event set.
 */
package com.weldemex.kuozhi.clean.utils.biz;

import android.content.Context;
import android.util.Log;

public class TrackCustomEvent {
    private final String mEvent;

    private TrackCustomEvent(String event) {
        mEvent = event;
    }

    public void track() {
        Log.i("TrackCustomEvent", mEvent);
    }

    public static class Builder {
        private String mEvent;

        public Builder setContext(Context context) {
            return this;
        }

        public Builder setEvent(String event) {
            mEvent = event;
            return this;
        }

        public TrackCustomEvent build() {
            return new TrackCustomEvent(mEvent);
        }
    }
}
