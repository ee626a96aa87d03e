/*
 * Holds one stock video entry and reformats its updateTime for display.
 */
package cn.galvizo.pojo;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Stock3MinuteData implements Serializable {
    public String updateTime;
    public String videoIdentity;

    private SimpleDateFormat dataOld = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private SimpleDateFormat dataMdhm = new SimpleDateFormat("yy-MM-dd");

    public String stockName = "";
    public String stockCode = "";

    /**
     * Parses updateTime as year-month-day plus a T and the time, then formats it with a two-digit
     * year and no time; null or empty input, or any parse exception, gives null.
     */
    public String getVideoUpdateTime() {
        if (!TextUtils.isEmpty(updateTime)) {
            try {
                Date date = dataOld.parse(updateTime);
                return dataMdhm.format(date);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
