/*
 * A list header row that keeps a date string and slices it at fixed character positions.
 * setHeadDate stores the string and fills year, month and day for binding. The getters read day
 * from characters 0–1, month from 3–4, year from 6–9, hour from 11–12 and minute from 14–15.
 */
package cn.galvizo.level2.main.news.pojo;

import app.list.model.TableItem;

public class GdDataHeader extends TableItem {

    private String  date;
    public  String  year;
    public  String  month;
    public  String  day;

    public String getDate() {
        return date;
    }

    public String getDay() {
        return date.substring(0, 2);
    }

    public String getHour() {
        return date.substring(11, 13);
    }

    public String getMinute() {
        return date.substring(14, 16);
    }

    /**
     * Characters 3–4 map to a Chinese month name. A number outside 1–12 returns the raw two
     * characters, and non-digits throw NumberFormatException.
     */
    public String getMonth() {
        String monthNum = date.substring(3, 5);
        switch (Integer.valueOf(monthNum)) {
            case 1:
                return "一月";
            case 2:
                return "二月";
            case 3:
                return "三月";
            case 4:
                return "四月";
            case 5:
                return "五月";
            case 6:
                return "六月";
            case 7:
                return "七月";
            case 8:
                return "八月";
            case 9:
                return "九月";
            case 10:
                return "十月";
            case 11:
                return "十一月";
            case 12:
                return "十二月";
            default:
                return monthNum;
        }
    }

    public String getYear() {
        return date.substring(6, 10);
    }

    /**
     * Compares only the first ten characters, so both strings need at least ten characters or
     * substring throws.
     */
    public boolean isSameDay(String other) {
        return getDate().substring(0, 10).equals(other.substring(0, 10));
    }

    /**
     * Must run before the getters, which read date directly. Here it needs at least ten characters
     * for year, and getHour and getMinute need sixteen.
     */
    public void setHeadDate(String date) {
        this.date = date;
        year = getYear();
        month = getMonth();
        day = getDay();
    }

}
