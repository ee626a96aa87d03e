/*
 * Keeps recently chosen security ids in SharedPreferences as one JSON array, newest first and
 * capped at 50. addHistory reads the stored array, moves or inserts the id at the front, and
 * writes it back through saveHistory.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.galvizo.level2.YMApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Arrays;

public class SearchHistory {

    private static SharedPreferences getPrefs() {
        return YMApplication.instance.getApplicationContext().getSharedPreferences("goods_search_history", Context.MODE_PRIVATE);
    }

    public static Integer[] getHistory() {
        try {
            // A missing key reads as an empty array, and unparseable JSON also yields an empty
            // array through the catch.
            String json = getPrefs().getString("history_list", "[]");
            return new Gson().fromJson(json, new TypeToken<Integer[]>() {
            }.getType());
        } catch (Exception e) {
            return new Integer[0];
        }
    }

    public static void addHistory(int id) {
        Integer[] oldHistory = getHistory();
        int pos = -1;
        if (oldHistory.length > 0) {
            for (int i = 0; i < oldHistory.length; i++) {
                if (oldHistory[i] == id) {
                    pos = i;
                    if (pos == 0) {
                        return;
                    }
                    break;
                }
            }
        }
        // For example, with history [5,7,9], adding 9 gives pos 2, size 3 and [9,5,7], skipping
        // the old slot. Adding 4 gives size 4 and [4,5,7,9]. With 50 entries and a new id, the
        // oldest entry is dropped.
        int maxSize = Math.min(oldHistory.length + (pos == -1 ? 1 : 0), 50);
        Integer[] newHistory = new Integer[maxSize];
        newHistory[0] = id;
        for (int i = 0, oldIndex = 0; i < maxSize - 1; i++) {
            if (pos == oldIndex) {
                oldIndex += 1;
            }
            newHistory[i + 1] = oldHistory[oldIndex++];
        }
        saveHistory(newHistory);
    }

    public static void saveHistory(Integer[] history) {
        // Keeps the first 50 entries, which are the newest.
        if (history.length > 50) {
            history = Arrays.copyOf(history, 50);
        }
        getPrefs().edit().putString("history_list", new Gson().toJson(history)).apply();
    }
}
