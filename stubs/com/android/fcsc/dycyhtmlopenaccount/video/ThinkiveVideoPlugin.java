// Stand-in for the FCSC H5 account-opening video plugin (com.android.fcsc.dycyhtmlopenaccount.video.ThinkiveVideoPlugin, vendor SDK no registry serves):
// holds the callback the video screen reports to.
package com.android.fcsc.dycyhtmlopenaccount.video;

public class ThinkiveVideoPlugin {
    private static final ThinkiveVideoPlugin INSTANCE = new ThinkiveVideoPlugin();
    private IVideoCallback videoCallback;

    public static ThinkiveVideoPlugin getInstance() {
        return INSTANCE;
    }

    public void setVideoCallback(IVideoCallback callback) {
        this.videoCallback = callback;
    }

    public IVideoCallback getVideoCallback() {
        return videoCallback;
    }
}
