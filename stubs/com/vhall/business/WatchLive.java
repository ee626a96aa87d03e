// Stand-in for the Vhall live SDK (com.vhall.business.WatchLive, vendor SDK no registry serves): a live watcher that plays nothing.
package com.vhall.business;

import android.content.Context;

import com.vhall.business.widget.ContainerLayout;

public class WatchLive extends Watch {
    private WatchEventCallback callback;

    public interface WatchEventCallback {
        void onStateChanged(int state);

        void onError(int errorCode, String msg);

        void videoInfo(int width, int height);

        void uploadSpeed(String speed);
    }

    public static class Builder {
        private final WatchLive watch = new WatchLive();

        public Builder context(Context context) {
            return this;
        }

        public Builder containerLayout(ContainerLayout layout) {
            return this;
        }

        public Builder bufferDelay(int millis) {
            return this;
        }

        public Builder connectTimeoutMils(int millis) {
            return this;
        }

        public Builder callback(WatchEventCallback callback) {
            watch.callback = callback;
            return this;
        }

        public WatchLive build() {
            return watch;
        }
    }
}
