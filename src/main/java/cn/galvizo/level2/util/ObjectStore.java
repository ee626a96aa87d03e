/*
 * Persists objects as strings in SharedPreferences. Strings are stored as they are and other
 * objects as Gson JSON. Reads parse the value back by Class or by Type and return null when it is
 * missing, empty or cannot be parsed. The methods without a store name use the "obj_persis" store.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class ObjectStore {
    public static <T> T getObject(Context context, String key, Class<T> objType) {
        // The unchecked cast to T succeeds because Gson parsed the value into objType.
        return (T) getObjectFromFile(context, "obj_persis", key, objType);
    }

    /**
     * Takes a Type so generic targets such as a List of items keep their element type.
     */
    public static <T> T getObjectByType(Context context, String key, Type objType) {
        SharedPreferences store = context.getSharedPreferences("obj_persis", Context.MODE_PRIVATE);
        String objStr = store.getString(key, null);
        if (TextUtils.isEmpty(objStr)) {
            return null;
        }
        try {
            return (T) new Gson().fromJson(objStr, objType);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public static Object getObjectFromFile(Context context, String storeName, String key, Class objType) {
        SharedPreferences store = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        String objStr = store.getString(key, null);
        // Checked before the empty test, so a String request gets the raw value: null when
        // missing, or an empty string.
        if (objType == String.class) {
            return objStr;
        }
        if (TextUtils.isEmpty(objStr)) {
            return null;
        }
        try {
            Object o = new Gson().fromJson(objStr, objType);
            return o;
        } catch (Exception e) {
            return null;
        }
    }

    public static void putObject(Context context, Object obj, String key) {
        putObjectToFile(context, obj, "obj_persis", key);
    }

    public static void putObjectToFile(Context context, Object obj, String storeName, String key) {
        // A null object is ignored, so putting null does not clear a key; the old value stays.
        if (obj == null) {
            return;
        }
        SharedPreferences store = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
        String text;
        if (obj instanceof String) {
            text = (String) obj;
        } else {
            text = new Gson().toJson(obj);
        }
        // apply updates the in-memory map at once, so reads right after see the value, and writes
        // to disk in the background.
        store.edit().putString(key, text).apply();
    }
}
