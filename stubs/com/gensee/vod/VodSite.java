// Stand-in for the Gensee live/VOD SDK (com.gensee.vod.VodSite, vendor SDK no registry serves; the first commit holds only some internal pieces of it).
// Resolves a VOD session to a playable id. There is no Gensee service here and nothing is joined:
// getVodObject answers, on the main thread, onVodObject with the id the InitParam names (its number,
// else its live id), or onVodErr(ERR_VOD_INIT_FAILED) when it names no domain or id; getVodDetail
// answers onVodDetail with an empty VodObject.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

public class VodSite {
    /** "点播初始化失败": the error the stand-in reports for a parameter that names no session. */
    public static final int ERR_VOD_INIT_FAILED = 14;

    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodErr(int errCode);

        void onVodDetail(VodObject vodObject);

        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnVodListener listener;

    public static void init(Context context, OnTaskRet taskRet) {
    }

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(final InitParam param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (param == null || !param.isValid()) {
                    listener.onVodErr(ERR_VOD_INIT_FAILED);
                    return;
                }
                String number = param.getVodNumber();
                listener.onVodObject(number != null && number.length() > 0 ? number : param.getLiveId());
            }
        });
    }

    public void getVodDetail(String vodId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVodDetail(new VodObject());
                }
            }
        });
    }
}
