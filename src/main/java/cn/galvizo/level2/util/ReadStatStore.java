/*
 * Remembers which item ids have been read, per preference key, as one comma-separated string in a
 * private SharedPreferences file, keeping only the 200 most recent. init must run before isRead or
 * markRead, since prefs is assigned only there.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ReadStatStore {
    private static SharedPreferences prefs;

    @NonNull
    private static List<String> getReadIds(String prefsKey) {
        String idStrs = prefs.getString(prefsKey, "");
        // Saved strings end with a comma and split drops trailing empty strings; a key never saved
        // yields a list holding one empty string.
        String[] ids = idStrs.split(",");
        List<String> resultIds = new LinkedList<>(Arrays.asList(ids));
        return resultIds;
    }

    public static boolean isRead(String prefsKey, String itemId) {
        if (TextUtils.isEmpty(itemId))
            return false;

        // Commas are stripped so an id cannot turn into several entries; markRead strips them the
        // same way, so lookups match.
        itemId = itemId.replace(",", "");
        List<String> readIds = getReadIds(prefsKey);
        return readIds.contains(itemId);
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences("read_stat_mgr_v1", Context.MODE_PRIVATE);
    }

    public static void markRead(String prefsKey, String itemId) {
        if (TextUtils.isEmpty(itemId))
            return;

        itemId = itemId.replace(",", "");
        List<String> readIds = getReadIds(prefsKey);
        // A duplicate id is appended again rather than moved.
        readIds.add(itemId);

        int fixedSize = 200;
        List<String> cheapestIds;
        // With 201 ids the sublist keeps indexes 1 to 200, dropping the oldest.
        if (readIds.size() > fixedSize)
            cheapestIds = readIds.subList(readIds.size() - fixedSize, readIds.size());
        else
            cheapestIds = readIds;

        saveReadIds(prefsKey, cheapestIds);
    }

    private static void saveReadIds(String prefsKey, List<String> readIds) {
        StringBuilder sb = new StringBuilder();
        for (String id: readIds) {
            sb.append(id).append(",");
        }
        prefs.edit().putString(prefsKey, sb.toString()).apply();
    }

}
