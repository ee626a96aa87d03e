// Stand-in for the Vhall live SDK (com.vhall.business.WatchPlayback, vendor SDK no registry serves): a playback watcher that plays nothing.
package com.vhall.business;

import android.content.Context;

import com.vhall.business.widget.ContainerLayout;

import java.util.List;

public class WatchPlayback extends Watch {
    private WatchEventCallback callback;
    private DocumentEventCallback docCallback;
    private long position;

    public interface WatchEventCallback {
        void onStartFailed(String msg);

        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height);
    }

    public interface DocumentEventCallback {
        void onEvent(String key, List<MessageServer.MsgInfo> msgInfoList);

        void onEvent(MessageServer.MsgInfo msgInfo);
    }

    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return position;
    }

    public void seekTo(long position) {
        this.position = Math.max(0, position);
    }

    public static class Builder {
        private final WatchPlayback watch = new WatchPlayback();

        public Builder context(Context context) {
            return this;
        }

        public Builder containerLayout(ContainerLayout layout) {
            return this;
        }

        public Builder callback(WatchEventCallback callback) {
            watch.callback = callback;
            return this;
        }

        public Builder docCallback(DocumentEventCallback callback) {
            watch.docCallback = callback;
            return this;
        }

        public WatchPlayback build() {
            return watch;
        }
    }
}
