// Stand-in for the Vhall live SDK (com.vhall.business.Watch): common base of WatchLive and WatchPlayback.
// Plays nothing: start/stop only change the flag.
package com.vhall.business;

public abstract class Watch {
    protected boolean playing;

    public void start() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void destory() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
