/*
 * Key-value storage backed by an MMKV instance named by a store id, with chainable typed getters
 * and putters. Construction first moves every entry of the SharedPreferences file with the same
 * name into MMKV and then empties that file, so older data stays readable. Int arrays have no
 * native type here, so they are kept as comma-joined strings through the String methods.
 */
package cn.galvizo.sky.libs.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.tencent.mmkv.MMKV;

/**
 * 全量迁移到mmkv
 *
 */
public class MmkvPreferences {

    /**
     * Used both as the MMKV instance id and as the name of the SharedPreferences file read during
     * construction.
     */
    private String storeId;
    /**
     * Created lazily by getStore; the other accessors reach it through getStore rather than
     * directly.
     */
    private MMKV mmkv;

    public MmkvPreferences(@NonNull Context context, @NonNull String storeId) {
        this.storeId = storeId;
        // Must run before the import below, which uses the field directly and would otherwise find
        // it null.
        getStore();
        //把旧数据导入到mmkv
        SharedPreferences preferences = context.getSharedPreferences(this.storeId, Context.MODE_PRIVATE);
        mmkv.importFromSharedPreferences(preferences);
        // Clearing with commit writes synchronously, so a later construction with the same id
        // finds the old file empty and imports nothing more.
        preferences.edit().clear().commit();
    }

    /**
     * Returns the cached instance, opening it by store id on first use.
     */
    private MMKV getStore() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID(this.storeId);
        }
        return mmkv;
    }

    /* ********************************************************************************
       **********************************   Boolean类型   ***********************************
       ******************************************************************************** */

    public boolean getBoolean(String key, boolean defValue) {
        return getStore().getBoolean(key, defValue);
    }

    /**
     * Writes through the store's editor and returns this so puts can be chained, e.g.
     * putBoolean(a, true).putInt(b, 2).
     */
    public MmkvPreferences putBoolean(String key, boolean value) {
        getStore().edit().putBoolean(key, value);
        return this;
    }

    /* ********************************************************************************
       **********************************   Integer类型   ***********************************
       ******************************************************************************** */

    public int getInt(String key, int defValue) {
        return getStore().getInt(key, defValue);
    }

    public MmkvPreferences putInt(String key, int value) {
        getStore().edit().putInt(key, value);
        return this;
    }

    /* ********************************************************************************
       **********************************   Integer类型数组   ***********************************
       ******************************************************************************** */

    public int[] getIntArray(String key, int[] defValue) {
        int[] resIntArray;
        // A missing key reads as the empty string, and so does an array stored empty, so both give
        // defValue rather than an empty array.
        String resultInt = getString(key, "");
        if (resultInt.equals("")) {
            resIntArray = defValue;
            return resIntArray;
        }
        String[] strArray;
        strArray = resultInt.split(",");
        resIntArray = new int[strArray.length];
        for (int i = 0; i < strArray.length; i++) {
            // Each piece must be a decimal int: "3,1,4" gives {3, 1, 4}, while any other text
            // makes parseInt throw NumberFormatException.
            resIntArray[i] = Integer.parseInt(strArray[i]);
        }
        return resIntArray;
    }

    public MmkvPreferences putIntArray(String key, int[] value) {
        StringBuffer strBuffer = new StringBuffer();

        // The last element is appended without a trailing comma, so {3, 1, 4} becomes "3,1,4";
        // value must not be null.
        for (int i = 0; i < value.length; i++) {
            int e = value[i];
            if (i == value.length - 1) {
                strBuffer.append(e);
            } else {
                strBuffer.append(e + ",");
            }
        }
        return putString(key, strBuffer.toString());
    }

    /* ********************************************************************************
       **********************************   Long类型   ***********************************
       ******************************************************************************** */

    public long getLong(String key, long defValue) {
        return getStore().getLong(key, defValue);
    }

    public MmkvPreferences putLong(String key, long value) {
        getStore().edit().putLong(key, value);
        return this;
    }

    /* ********************************************************************************
       **********************************   String类型   ***********************************
       ******************************************************************************** */

    public String getString(String key, String defValue) {
        return getStore().getString(key, defValue);
    }

    public MmkvPreferences putString(String key, String value) {
        getStore().edit().putString(key, value);
        return this;
    }

}
