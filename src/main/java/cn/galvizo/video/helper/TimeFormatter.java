/*
 * Turns video start and end times into short Chinese labels and classifies video type strings;
 * time labels use the device clock and SimpleDateFormat's default time zone.
 */
package cn.galvizo.video.helper;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间参数
 */
public class TimeFormatter {
    /**
     * Before the start it shows both times as HH:mm; strictly between start and end it shows
     * "直播中"; after the end it shows the age measured from the start. When now equals either bound
     * exactly, the result is an empty string.
     */
    public static String formatTimeRange(Date a,Date b) {
        if(a == null || b == null)return "";
        Date now = new Date();
        if(now.getTime() <a.getTime()){
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(a) + " - " + sdf.format(b);
        }else if(now.getTime() >a.getTime()&&now.getTime()<b.getTime()){
            return "直播中";
        }else if(now.getTime()>b.getTime()){
            long diff = now.getTime() - a.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            // One full day or more gives the start date as MM月dd日; otherwise it gives whole hours,
            // and under one hour whole minutes. For example, 150 minutes ago gives "2小时前" and 45
            // minutes ago gives "45分钟前".
            if(days > 0){
                return new SimpleDateFormat("MM月dd日").format(a);
            }
            long hours = diff / (1000* 60 * 60);
            long minutes = diff / (1000 * 60);
            hours = hours - days * 24;
            minutes = minutes - hours * 60 - days * 24 * 60;
            if(hours > 0){
                return hours + "小时前";
            }
            return minutes+"分钟前";
        }
        return "";
    }

    public static String formatTimeAgo(Date date) {
            Date now = new Date();
            // Null or future dates give an empty string; past dates follow the same day, hour and
            // minute rules as the ended case above.
            if(date == null || now.getTime() < date.getTime()){
                return "";
            }
            long diff = now.getTime() - date.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            if(days > 0){
                return new SimpleDateFormat("MM月dd日").format(date);
            }
            long hours = diff / (1000* 60 * 60);
            long minutes = diff / (1000 * 60);
            hours = hours - days * 24;
            minutes = minutes - hours * 60 - days * 24 * 60;
            if(hours > 0){
                return hours + "小时前";
            }
            return minutes+"分钟前";


    }

    public static boolean isLiveType(String videoType){
        return "2".equals(videoType);
    }

    /**
     * An empty or null type counts as free, as does "1".
     */
    public static boolean isFreeType(String videoType){
        if(TextUtils.isEmpty(videoType)){
            return true;
        }
        return videoType.equals("1");
    }
}
