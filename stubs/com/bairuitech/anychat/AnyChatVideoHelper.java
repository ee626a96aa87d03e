// Stand-in for the AnyChat video SDK (com.bairuitech.anychat.AnyChatVideoHelper): binds surfaces, renders nothing.
package com.bairuitech.anychat;

import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class AnyChatVideoHelper {
    private final List<SurfaceHolder> holders = new ArrayList<>();

    public int bindVideo(SurfaceHolder holder) {
        holders.add(holder);
        return holders.size() - 1;
    }

    public void SetVideoUser(int index, int userId) {
    }
}
