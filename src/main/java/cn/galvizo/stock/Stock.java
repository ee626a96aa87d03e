/*
 * Holds a stock's id and name, and marks the stock as ST at construction when the upper-cased name
 * starts with "ST" or "*ST".
 */
package cn.galvizo.stock;

import android.text.TextUtils;

public class Stock {

    private String name = "";
    private int id = -1;

    private boolean isST = false;//是否为ST股

    public Stock(int id, String name) {
        this.id = id;
        this.name = name;

        // A null or empty name leaves isST false.
        if (!TextUtils.isEmpty(name)) {
            if (name.toUpperCase().startsWith("*ST") || name.toUpperCase().startsWith("ST")) {
                isST = true;
            }
        }
    }

    public boolean isST() {
        return isST;
    }
}
