/*
 * Two helpers that rewrite a yyyyMMdd string as yyyy-MM-dd and append a suffix; the second also
 * prefixes an opening parenthesis.
 */
package cn.galvizo.level2.main.shtohkcurrency.constant;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateFormatUtils {
    /**
     * 将 yyyyMMdd 转为 yyyy-MM-dd，并在末尾追加 tips
     */
    public static String formatDate(String date, String tips){
        // Null, empty or shorter-than-eight input comes back unchanged without the suffix, and so
        // does input that fails to parse, since the assignment is skipped.
        if (!TextUtils.isEmpty(date)&&date.length()>=8){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = sdf2.format(sdf.parse(date));
                date=date+tips;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }


    /**
     * 将 yyyyMMdd 转为 "(" + yyyy-MM-dd，并在末尾追加 tips
     */
    public static String formatDateParen(String date, String tips){
        if (!TextUtils.isEmpty(date)&&date.length()>=8){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                date = sdf2.format(sdf.parse(date));
                // Only the opening parenthesis is added here, so any closing one has to come from
                // tips.
                date="("+ date + tips;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }
}
