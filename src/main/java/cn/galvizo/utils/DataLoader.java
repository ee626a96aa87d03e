package cn.galvizo.utils;

import android.os.Bundle;

import cn.galvizo.HttpClient2;
import cn.galvizo.PreferenceStore;
import cn.galvizo.RequestCallback2;
import cn.galvizo.data.CInformationCenter;
import cn.galvizo.data.CUrlConstant;
import cn.galvizo.data.InfoRootJsonData;

/**
 * App-session state of the data loading: {@link #load()} when start-up has set the cached info
 * tree (it asks for a fresh one, kept as info_root_cache for the next start), {@link #release()}
 * when the user left the app by double back. appEnded keeps the session's endApp report from
 * being sent twice (BaseAty).
 */
public class DataLoader {
    public static boolean appEnded;

    private static boolean loaded;

    public static void load() {
        loaded = true;
        HttpClient2.instance.request(CUrlConstant.URL_INFO_ROOT, new RequestCallback2() {
            @Override
            public void onSuccessExt(Bundle bundle, String content) {
                PreferenceStore.getInstance().put("info_root_cache", content);
                CInformationCenter.setInfoRoot(new InfoRootJsonData(content));
            }
        });
    }

    public static void release() {
        loaded = false;
    }

    /**
     * Forgets the session's loading state after the server settings changed (ConfigAty), so the
     * next start-up loads again with the new settings.
     */
    public static void reset() {
        loaded = false;
        appEnded = false;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
