/*
 * Renders a date header row: the date as month over day, its weekday name, and a relative-day
 * label when the date falls today, tomorrow or the day after. The two static helpers compute the
 * weekday and the calendar-day difference from now, and bindData uses them to choose that label.
 */
package cn.galvizo.video.items;

import android.content.Context;
import android.widget.TextView;

import app.ui.inflated.InflatedViewHolder;

import cn.galvizo.pf.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class YgDateItem extends InflatedViewHolder {
    SimpleDateFormat sdfDate = new SimpleDateFormat("MM月\ndd日");
    private TextView tvDate;
    private TextView tvWeek;
    private TextView tvDay;

    public YgDateItem(Context context, Object[] params) {
        super(context);
    }

    //计算两个日期相隔的天数
    public static int daysBetween(Date smdate, Date bdate) {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, so the result counts
        // calendar days: 23:00 today and 01:00 tomorrow give 1, not 0.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date smdateNew = sdf.parse(sdf.format(smdate));
            Date bdateNew = sdf.parse(sdf.format(bdate));
            Calendar cal = Calendar.getInstance();
            cal.setTime(smdateNew);
            long time1 = cal.getTimeInMillis();
            cal.setTime(bdateNew);
            long time2 = cal.getTimeInMillis();
            long between_days = (time2 - time1) / (1000 * 3600 * 24);
            return Integer.parseInt(String.valueOf(between_days));
        } catch (ParseException e) {
            // A parse failure yields -1, which bindData shows as a blank label, the same as any
            // past date.
            return -1;
        }
    }

    //获取日期是星期几
    public static String getWeekOfDate(Date date) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes this
        // array, which starts with Sunday.
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (day < 0) day = 0;
        return weekDaysName[day];
    }

    @Override
    public void bindData(Object o, int pos) {
        Date date = (Date) o;
        tvDate.setText(sdfDate.format(date));

        tvWeek.setText(getWeekOfDate(date));

        // Earlier dates give a negative difference and dates three or more days ahead give 3 or
        // more; both fall through to the blank label.
        int diff = daysBetween(new Date(), date);
        if (diff == 0) {
            tvDay.setText("今天");
        } else if (diff == 1) {
            tvDay.setText("明天");
        } else if (diff == 2) {
            tvDay.setText("后天");
        } else {
            tvDay.setText("");
        }

    }

    @Override
    public void initView() {
        setItemView(R.layout.zbyg_item_date);
        tvDate = (TextView) findViewById(R.id.tv_zbyg_item_date);
        tvWeek = (TextView) findViewById(R.id.tv_zbyg_item_week);
        tvDay = (TextView) findViewById(R.id.tv_day);

        tvDay.setTextColor(0xFFdddddd);
        tvWeek.setTextColor(0xFFdddddd);
    }
}
