// Stand-in for the Gensee live/VOD SDK (com.gensee.player.Player, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// The live player. There is no Gensee service here: join answers onJoin(JOIN_CONNECT_FAILED)
// on the main thread, and nothing plays.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSVideoView;

public class Player {
    public static final int JOIN_OK = 6;
    public static final int JOIN_CONNECT_FAILED = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSVideoView videoView;

    public void setGSVideoView(GSVideoView view) {
        videoView = view;
    }

    public void join(Context context, InitParam param, final OnPlayListener listener) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onJoin(JOIN_CONNECT_FAILED);
            }
        });
    }

    public void leave() {
    }

    public void release(Context context) {
        videoView = null;
    }
}
