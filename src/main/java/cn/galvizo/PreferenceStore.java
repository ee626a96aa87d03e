package cn.galvizo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The app's key-value store (one SharedPreferences file, set up by YMApplication through init).
 * Strings are kept as they are; other values (for example the rank column settings, a Goods.ID
 * array) are kept serialized and come back as the same type. Before init, reads give null and
 * writes are dropped.
 */
public final class PreferenceStore {
    private static final String FILE = "ym_preference_store";
    /** Marks a value kept serialized rather than as plain text. */
    private static final String OBJECT_MARK = "\u0001obj:";
    private static final PreferenceStore instance = new PreferenceStore();

    private SharedPreferences prefs;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    public static PreferenceStore get() {
        return instance;
    }

    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The value stored under key, as the type it was put with (a String for text); null when
     * there is none.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        String raw = getString(key);
        if (raw == null || !raw.startsWith(OBJECT_MARK)) {
            return (T) raw;
        }
        try {
            byte[] bytes = Base64.decode(raw.substring(OBJECT_MARK.length()), Base64.NO_WRAP);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return (T) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores value under key: text as it is, any other Serializable value serialized. A null value
     * removes the key.
     */
    public void put(String key, Object value) {
        if (value == null || value instanceof String) {
            putString(key, (String) value);
            return;
        }
        if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException("not serializable: " + value.getClass().getName());
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            putString(key, OBJECT_MARK + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getString(String key) {
        return prefs == null ? null : prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        if (prefs == null) {
            return;
        }
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** Keeps the encoded data of a storage helper (StorageUtils). */
    public void save(String key, String data) {
        putString(key, data);
    }

    public String load(String key) {
        return getString(key);
    }
}
