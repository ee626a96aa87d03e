/*
 * Drives the study date picker: it derives today's yyyy-MM-dd date, keeps the chosen date as a
 * string, and on click opens a picker bounded from a year before today up to today, with the
 * chosen date preset. A picked date updates the stored month name, day and timestamp, then reports
 * the millisecond time and the new date string to the listener.
 */
package cn.galvizo.level2.main.master.study;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import cn.galvizo.level2.main.master.callback.IdNameCallback;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.TimePickerHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class StudyDatePicker {

    /**
     * Used for the calendars and for formatting picked dates; the parsing helpers below use the
     * device default zone instead.
     */
    public static final TimeZone timeZone = TimeZone.getTimeZone("GMT+8");

    public String selectedDate;

    private Calendar startCalendar;
    private Calendar todayCalendar;
    private Calendar selectedCalendar;

    private long selectedTime;
    private String todayDate;
    private String selectedMonth;
    private String selectedDay;

    private Context context;
    private IdNameCallback listener;

    public String liveTitle = "今日实战直播";
    /**
     * Indexed by month minus one, so January is entry 0.
     */
    public String[] monthNames = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};



    public StudyDatePicker(Context context, IdNameCallback listener, String selectedDate){
        this.context = context;
        this.listener = listener;
        initDates(selectedDate);
    }

    /**
     * Today comes from formatting now with DateUtils.dateFormat and re-parsing it into yyyy-MM-dd.
     * If that fails, todayDate stays empty and the today and start getters skip setting year,
     * month and day. An empty selectedDate falls back to today.
     */
    private void initDates(String selectedDate){
        String date_str = DateUtils.formatTime(DateUtils.now(), DateUtils.dateFormat);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String thisDate = "";
        try {
            thisDate = format.format(DateUtils.dateFormat.parse(date_str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        todayDate = thisDate;

        if(!TextUtils.isEmpty(selectedDate)){
            this.selectedDate = selectedDate;
        }else{
            this.selectedDate = thisDate;
        }

        startCalendar = Calendar.getInstance();
        selectedCalendar = (Calendar)startCalendar.clone();
        todayCalendar = (Calendar)startCalendar.clone();
    }


    /**
     * The getters run on every click, so a date picked earlier becomes the next preset.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TimePickerHelper.instance.showDatePicker(
                    context,
                    getStartCalendar(),
                    getTodayCalendar(),
                    getSelectedCalendar(),

                    new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(final Date date, View view) {

                            // The picked date is read in GMT+8, so 20240305 gives the third month
                            // name and day 05.
                            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                            format.setTimeZone(timeZone);
                            String month_str = "";
                            try {
                                month_str = format.format(date);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            // An empty string means formatting failed, so nothing is stored and
                            // the listener is not called.
                            if(TextUtils.isEmpty(month_str))return;
                            selectedMonth = getMonthName(month_str);
                            selectedDay = getDayOfMonth(month_str);
                            selectedTime = date.getTime();

                            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
                            format2.setTimeZone(timeZone);
                            try {
                                selectedDate = format2.format(date);
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                            // With no listener, the selection is only kept in the fields.
                            if(listener != null)listener.onResult(selectedTime, selectedDate);
                        }
                    }
            );
        }
    };

    public String getMonthName(String date_string){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat format2 = new SimpleDateFormat("MM");
        String month_str = "";
        try {
            month_str = format2.format(format.parse(date_string));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(month_str) && month_str.startsWith("0")){
            month_str = month_str.substring(1);
        }

        // Integer.valueOf throws NumberFormatException if parsing failed and month_str is empty.
        int index = Integer.valueOf(month_str) -1;
        if(index < 0)index = 0;
        return monthNames[index];
    }

    /**
     * Returns the two-digit day, such as 05 for 20240305, or an empty string when the input does
     * not parse.
     */
    public String getDayOfMonth(String date_string){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat format2 = new SimpleDateFormat("dd");
        String day_str = "";
        try {
            day_str = format2.format(format.parse(date_string));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day_str;
    }

    /**
     * Returns null when no date is selected. Otherwise the date is round-tripped through
     * yyyy-MM-dd, split into year, month and day, and written into the shared selectedCalendar in
     * GMT+8. For example, 2024-03-05 becomes set(2024, 2, 5), because Calendar months count from
     * zero.
     */
    public Calendar getSelectedCalendar(){
        if(!TextUtils.isEmpty(selectedDate)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = format.parse(selectedDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String thisDate = format.format(date);
            String[] dates = thisDate.split("-");
            selectedCalendar.setTimeZone(timeZone);
            if (dates != null && dates.length > 2) {
                int year = Integer.valueOf(dates[0]);
                int month = Integer.valueOf(dates[1]);
                if (month > 0) month--;
                int day = Integer.valueOf(dates[2]);
                selectedCalendar.set(year, month, day);
            }
            return selectedCalendar;
        }
        return null;
    }

    public Calendar getTodayCalendar(){
        String[] dates = todayDate.split("-");
        todayCalendar.setTimeZone(timeZone);
        if(dates != null && dates.length > 2){
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]);
            if(month > 0)month--;
            int day = Integer.valueOf(dates[2]);
            todayCalendar.set(year,month,day);
        }
        return todayCalendar;
    }

    /**
     * Applies the same rewrite as getTodayCalendar, then subtracts one year. Because set()
     * rewrites the date first, repeated calls with a valid todayDate return the same bound.
     */
    public Calendar getStartCalendar(){
        String[] dates = todayDate.split("-");
        startCalendar.setTimeZone(timeZone);
        if(dates != null && dates.length > 2){
            int year = Integer.valueOf(dates[0]);
            int month = Integer.valueOf(dates[1]);
            if(month > 0)month--;
            int day = Integer.valueOf(dates[2]);
            startCalendar.set(year,month,day);
        }
        startCalendar.add(Calendar.YEAR, -1);
        return startCalendar;
    }

}
