// Stand-in for the Gensee live/VOD SDK (com.gensee.media.VODPlayer, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// The on-demand player. There is no Gensee service here and nothing is decoded or played: play
// answers onInit on the main thread as for an opened source with no picture, zero length and no
// documents (none once released); no position is ever reported, and pause, resume, seekTo and
// stop do nothing.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.view.GSVideoView;

import java.util.Collections;

public class VODPlayer extends GSOLPlayer {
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
                // Result 0: the source opened; no video, duration 0, no documents.
                listener.onInit(0, false, 0, Collections.<DocInfo>emptyList());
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
        handler.removeCallbacksAndMessages(null);
        videoView = null;
    }
}
