/*
 * Same status wrapper as the list result, but carrying a single stock video entry.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class Stock3MinuteSearchResult implements Serializable {
    public boolean is_success;
    public Stock3MinuteData data;
    public String message;
    public int status;
    public int status_code;
}
