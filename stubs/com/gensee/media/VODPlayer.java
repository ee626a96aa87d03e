// Stand-in for the Gensee live/VOD SDK (com.gensee.media.VODPlayer, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// The on-demand player. There is no Gensee service here: play answers onError(ERR_PLAY_FAILED)
// on the main thread, and nothing plays.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.view.GSVideoView;

public class VODPlayer extends GSOLPlayer {
    public static final int ERR_PLAY_FAILED = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSVideoView videoView;

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void play(String vodIdOrLocalPath, OnOLPlayListener listener, String cachePath) {
        play(vodIdOrLocalPath, listener, cachePath, false);
    }

    public void play(String vodIdOrLocalPath, final OnOLPlayListener listener, String cachePath, boolean isAutoPlay) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERR_PLAY_FAILED);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void seekTo(int position) {
    }

    public void stop() {
    }

    public void release() {
        videoView = null;
    }
}
