/*
 * A news item that Gson fills from the n_-prefixed JSON keys for url, title, desc and id. Dates
 * are parsed with the yyyy/MM/dd HH:mm:ss pattern. getDate shows only the time for items dated
 * today and month-day otherwise, and getTitle drops a prefix that ends in ||.
 */
package cn.galvizo.level2.main.news.pojo;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class InfoResult {

    @SerializedName("n_id") public String   url;

    @SerializedName("n_title") public String   title;

    @SerializedName("n_Abstract") public String   desc;

    @SerializedName("n_id_id") public String   id;

    public String    date;

    private static final String INFO_DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

    public boolean isYW;
    public int type;

    /**
     * Parses date, then asks isToday, which parses it again, to choose HH:mm or MM-dd. An
     * unparsable date prints a stack trace and returns an empty string, and a null date makes
     * parse throw.
     */
    public String getDate() {
        SimpleDateFormat    sdf     = new SimpleDateFormat(INFO_DATE_FORMAT);
        String              ds      = "";
        try {
            Date        d       = sdf.parse(date);
            if (isToday()) {
                ds = new SimpleDateFormat("HH:mm").format(d);
            } else {
                ds = new SimpleDateFormat("MM-dd").format(d);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ds;
    }

    /**
     * Removes everything up to and including the first || and stores the result back in title. For
     * example, "AB||CD" becomes "CD". A || at position 0 is kept, and each call can cut again if
     * another || remains.
     */
    public String getTitle() {
        if (title == null) {
            return "";
        }
        int         index   = title.indexOf("||");
        if (index > 0) {
            title = title.substring(index + 2);
        }
        return title;
    }

    /**
     * Compares the year, month and day of date with today's local date from the device clock. A
     * date that fails to parse counts as not today.
     */
    public boolean isToday() {
        Date    d1 = new Date(System.currentTimeMillis());
        try {
            String          d2 = date;
            Date    d2d;
            SimpleDateFormat sdf = new SimpleDateFormat(INFO_DATE_FORMAT, Locale.CHINA);
            d2d = sdf.parse(d2);
            if (d1.getYear() == d2d.getYear() && d1.getMonth() == d2d.getMonth() &&
                    d1.getDate() == d2d.getDate()) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

}
