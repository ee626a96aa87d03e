package cn.galvizo.utils;

import android.content.Context;

/**
 * Saving a chosen branch from the broker chooser into the telephone-order list
 * ({@link BrokerDbUtils}).
 */
public class BrokerTelDb {

    /** The chosen branch: its name and telephone number, and the broker it belongs to. */
    public static class Entry {
        private String name;
        private String tel;
        private String broker;

        public void setName(String name) {
            this.name = name;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setBroker(String broker) {
            this.broker = broker;
        }
    }

    public static void save(Context context, Entry entry, String db) {
        BrokerDbUtils.Broker broker = new BrokerDbUtils.Broker();
        broker.setName(entry.broker);
        broker.setDepartment(entry.name);
        broker.setTel(entry.tel);
        BrokerDbUtils.saveBroker(context, broker, db);
    }
}
