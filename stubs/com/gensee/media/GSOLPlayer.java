// Stand-in for the Gensee live/VOD SDK (com.gensee.media.GSOLPlayer, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Base of the on-demand player, with its event listener. The methods only some callers handle
// have empty defaults.
package com.gensee.media;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;

import java.util.List;

public class GSOLPlayer {
    public interface OnOLPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPlayPause();

        void onPlayResume();

        void onPosition(int position);

        void onSeek(int position);

        void onVideoStart();

        void onVideoSize(int id, int width, int height);

        void onPageSize(int width, int height, int type);

        void onAudioLevel(int level);

        void onCaching(boolean start);

        void onChat(List<ChatMsg> chats);

        void onError(int errCode);

        default void onDocInfo(List<DocInfo> docInfos) {
        }

        default void onChatCensor(String type, String id) {
        }
    }
}
