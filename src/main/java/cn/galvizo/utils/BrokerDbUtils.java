/*
 * Keeps the saved branches as Broker objects, written by Gson as one JSON array under a single
 * key. Each change loads the whole list, edits it and writes it back whole through store.
 * loadBrokers never returns null: an empty list stands for nothing saved or unreadable JSON.
 * Branches match only when name, department and tel are all equal.
 */
package cn.galvizo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The brokers' branches the user saved for telephone orders: kept as one JSON list in the
 * preferences file named by the caller (e.g. "db_trade_tel_brokers"), in the order they were added.
 */
public class BrokerDbUtils {

    private static final String KEY = "brokers";

    /** One saved branch: broker name, branch (department) name and its telephone number. */
    public static class Broker {
        private String name;
        private String department;
        private String tel;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDepartment() {
            return department;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Two nulls count as equal; other must not be null.
         */
        boolean sameAs(Broker other) {
            return eq(name, other.name) && eq(department, other.department) && eq(tel, other.tel);
        }

        private static boolean eq(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }

    public static List<Broker> loadBrokers(Context context, String db) {
        String json = prefs(context, db).getString(KEY, null);
        List<Broker> list = null;
        if (json != null) {
            try {
                // The TypeToken subclass keeps the element type, so Gson builds Broker objects
                // rather than maps.
                list = new Gson().fromJson(json, new TypeToken<List<Broker>>() {}.getType());
            } catch (RuntimeException e) {
                list = null;
            }
        }
        return list == null ? new ArrayList<Broker>() : list;
    }

    /** Adds the branch unless the same one is saved already. */
    public static void saveBroker(Context context, Broker broker, String db) {
        List<Broker> list = loadBrokers(context, db);
        for (Broker b : list) {
            if (b.sameAs(broker)) {
                // An identical branch is already saved, so nothing is written.
                return;
            }
        }
        list.add(broker);
        store(context, db, list);
    }

    public static void deleteBroker(Context context, Broker broker, String db) {
        List<Broker> list = loadBrokers(context, db);
        // Walking backwards keeps removal from shifting entries not yet checked, so every matching
        // copy goes.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).sameAs(broker)) {
                list.remove(i);
            }
        }
        store(context, db, list);
    }

    private static void store(Context context, String db, List<Broker> list) {
        // apply updates the in-memory preferences at once, so a following loadBrokers already sees
        // the new list.
        prefs(context, db).edit().putString(KEY, new Gson().toJson(list)).apply();
    }

    private static SharedPreferences prefs(Context context, String db) {
        return context.getSharedPreferences(db, Context.MODE_PRIVATE);
    }
}
