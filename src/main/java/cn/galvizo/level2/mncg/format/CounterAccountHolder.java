/*
 * Holds one shared counter account and a default code, reachable through a single instance created
 * on first getInstance call.
 */
package cn.galvizo.level2.mncg.format;

import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;

public class CounterAccountHolder {
    private static CounterAccountHolder instance;
    public MncgCounterAccount account;
    public int defaultCode = 112;


    public static CounterAccountHolder getInstance() {
        if (instance == null) {
            instance = new CounterAccountHolder();
        }
        return instance;
    }
}
