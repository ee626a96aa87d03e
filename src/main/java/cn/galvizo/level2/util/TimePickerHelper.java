/*
 * Shows date pickers through one shared instance. showDatePicker checks that start, now and end
 * are in order and opens continuous year, month and day wheels between start and end. The two
 * option-based methods instead build a three-level year/month/day tree from a list of allowed
 * days, given as packed yyyymmdd ints or as epoch milliseconds, so only those days can be picked,
 * then preselect now if it is in the tree. Each dialog keeps its picker in a field that its custom
 * confirm and cancel buttons read when clicked, so opening a new dialog replaces the reference
 * used by an earlier one.
 */
package cn.galvizo.level2.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvizo.pf.R;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 软件说明：日历选择器工具类
 * 功能说明：使用PickerView的日历选择器
 */
public class TimePickerHelper {
    /**
     * Single shared instance; since the pickers live in its fields, every caller's dialogs share
     * those references.
     */
    public static TimePickerHelper instance = new TimePickerHelper();

    /**
     * Set by showDatePicker after building and cleared by its confirm and cancel buttons.
     */
    private TimePickerView timePicker;
    List<String> optionItems = new ArrayList<>();
    List<String> yearItems = new ArrayList<>();
    List<List<String>> monthItems = new ArrayList<>();
    List<List<List<String>>> dayItems = new ArrayList<>();
    /**
     * Shared by both option pickers; assigned after build and read only when a button is clicked,
     * not when the layout is created.
     */
    private OptionsPickerView optionsPicker = null;

    /**
     * Callback for the two option pickers; it has the same simple name as the library listener, so
     * showDatePicker names the library type in full.
     */
    public interface OnTimeSelectListener {
        void onTimeSelected(Date Date, View v);
    }

    /**
     * 日历选择器
     */
    public void showDatePicker(Context context, Calendar start, Calendar end, Calendar now,
                               com.bigkoo.pickerview.listener.OnTimeSelectListener listener) {
        // Any missing calendar ends the call with no message and no picker.
        if (start == null || end == null || now == null) {
            return;
        }
        int startDate = 0, nowDate = 0, endDate = 0;

        // Each calendar is packed as year, two-digit month and two-digit day, then parsed as an
        // int so numeric order matches date order. Month 3 day 5 ends in 0305. Calendar months
        // start at 0, hence the +1.
        String month = String.valueOf(start.get(Calendar.MONTH) + 1);
        if (month.length() < 2)
            month = "0" + month;

        String day = String.valueOf(start.get(Calendar.DATE));
        if (day.length() < 2)
            day = "0" + day;

        startDate = Integer.valueOf(start.get(Calendar.YEAR) + month + day);

        month = String.valueOf(now.get(Calendar.MONTH) + 1);
        if (month.length() < 2)
            month = "0" + month;

        day = String.valueOf(now.get(Calendar.DATE));
        if (day.length() < 2)
            day = "0" + day;
        nowDate = Integer.valueOf(now.get(Calendar.YEAR) + month + day);

        month = String.valueOf(end.get(Calendar.MONTH) + 1);
        if (month.length() < 2)
            month = "0" + month;

        day = String.valueOf(end.get(Calendar.DATE));
        if (day.length() < 2)
            day = "0" + day;
        endDate = Integer.valueOf(end.get(Calendar.YEAR) + month + day);

        // Requires start <= now <= end by day, ignoring time of day; otherwise a toast is shown
        // and no picker opens.
        if (startDate > nowDate || startDate > endDate || nowDate > endDate) {
            Toast.makeText(context, "起始日期或当前日期不对!", Toast.LENGTH_SHORT).show();
            return;
        }

        // The listener receives the chosen date when returnData runs. The settings below show only
        // year, month and day wheels, limit them to start..end, open at now, and pick the custom
        // layout by Theme.style.
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, listener);
        //间隔年份
        builder.setContentTextSize(21);
        //可见时分秒
        builder.setType(new boolean[]{true, true, true, false, false, false});
        // 是否循环滚动
        builder.setOutSideCancelable(true);
        // 是否显示之前的时间
        builder.isCenterLabel(true);
        //有效时间范围
        builder.setRangDate(start, end);
        //当前时间
        builder.setDate(now);
        //时间单位
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        //时间字体颜色
        builder.setBgColor(0);
        //时间选中项颜色
        builder.setDividerColor(Theme.L2);
        //时间线颜色
        builder.setTextColorCenter(Theme.T1);
        //文字比例
        builder.setLineSpacingMultiplier(1.4f);
        //时间格式
        builder.setTextXOffset(40, 0, -40, 0, 0, 0);
        //自定义样式
        builder.setLayoutRes(Theme.style == 0 ? R.layout.timepickview_w : R.layout.timepickview, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Both layouts need txtConfirm and txtCancel views; the listeners below give the
                // custom layout its confirm and cancel actions.
                final TextView txtConfirm = (TextView) v.findViewById(R.id.txtConfirm);
                final TextView txtCancel = (TextView) v.findViewById(R.id.txtCancel);

                txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData passes the current wheel values to the listener given to the
                        // builder; the field is then cleared after dismissing.
                        timePicker.returnData();   //明确选择
                        timePicker.dismiss();
                        timePicker = null;
                    }
                });

                txtCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes without calling the listener.
                        timePicker.dismiss();
                        timePicker = null;
                    }
                });
            }
        });
        // The click handlers read timePicker at click time, so it is assigned before show lets the
        // user press a button.
        timePicker = builder.build();
        timePicker.show();
    }

    /**
     * 日历选择器-有时间范围，可能时间不连续
     * @param activity 上下文
     * @param times 时间范围，必须要有
     * @param now 默认选择的时间
     * @param onSel 选择事件
     */
    public void showDatePickerFromInts(Activity activity, List<Integer> times, int now, OnTimeSelectListener onSel) {
        // Parallel lists for the picker tree: years[i] owns months[i] and days[i], and days[i][j]
        // holds the days of months[i][j]. The listener indexes all three with the same wheel
        // positions.
        final List<String> years = new ArrayList<String>();
        final List<List<String>> months = new ArrayList<List<String>>();
        final List<List<List<String>>> days = new ArrayList<List<List<String>>>();

        // Maps the three wheel indexes back to label strings and parses them. Calendar.getInstance
        // starts at the current moment and set changes only year, month and day, so the Date keeps
        // the current time of day.
        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                try {
                    String y = years.get(option1);
                    String m = months.get(option1).get(option2);
                    String d = days.get(option1).get(option2).get(option3);

                    int year = Integer.parseInt(y);
                    int month = Integer.parseInt(m);
                    int day = Integer.parseInt(d);

                    Calendar cal = Calendar.getInstance();

                    cal.set(year, month - 1, day);

                    if (onSel != null)
                        onSel.onTimeSelected(cal.getTime(), v);

                } catch (Exception e) {
                    // A bad index or a parse failure is printed, and onSel is not called.
                    e.printStackTrace();
                }
            }
        });
        // The options layout follows the theme; its confirm and cancel views are looked up in
        // customLayout below.
        int pickViewRes = Theme.style == 0 ? R.layout.pickerview_options_w : R.layout.pickerview_options;
        builder.setLabels("年", "月", "日")
             .setCancelText("取消")
             .setSubmitText("完成")
                .setContentTextSize(21)//间隔
                .setTitleText("")//年月日
                .setOutSideCancelable(true)  //是否循环滚动
                .setBgColor(Theme.B20)
                .setDividerColor(Theme.L2)
                .setTextColorCenter(Theme.T1)
                .setLineSpacingMultiplier(1.4f)//文字比例
                .setTextXOffset(40, 0, 40)  //分隔位置
                .isCenterLabel(false) //不显示之前的时间
                .isRestoreItem(true)   //可见
                .setLayoutRes(pickViewRes, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView txtConfirm = (TextView) v.findViewById(R.id.txtConfirm);
                        final TextView txtCancel = (TextView) v.findViewById(R.id.txtCancel);

                        txtConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData calls the onOptionsSelect listener above with the
                                // current indexes before the dialog closes.
                                if (null != optionsPicker) {
                                    optionsPicker.returnData();    //明确选择
                                    optionsPicker.dismiss();
                                }
                            }
                        });

                        txtCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != optionsPicker) {
                                    optionsPicker.dismiss();
                                }
                            }
                        });
                    }
                });
        // Built before the tree is filled; setPicker below supplies the data before show.
        optionsPicker = builder.build();

        // Reused as search indexes for each time and again when locating now.
        int y = 0, m = 0, d = 0;

        for (int t : times) {
            Calendar cal = Calendar.getInstance();
            // Splits a packed day with integer arithmetic: for a value ending in 0315, t % 10000 /
            // 100 is 3, giving Calendar month index 2, and t % 100 is 15. Calendar is lenient by
            // default, so an out-of-range part rolls over, and the labels are read back from the
            // normalized date.
            cal.set(t / 10000, t % 10000 / 100 - 1, t % 100);

            String sy = cal.get(Calendar.YEAR) + "";
            String sm = (cal.get(Calendar.MONTH) + 1) + "";
            // Labels carry no zero padding, e.g. month 3 is "3", and the listener parses them back
            // with Integer.parseInt.
            String sd = cal.get(Calendar.DATE) + "";

            //年
            for (y = 0; y < years.size(); y++) {
                if (sy.equals(years.get(y))) {
                    break;
                }
            }
            // The search leaves y at years.size() for a new year, which is then appended with
            // empty month and day lists so the three lists keep equal length. Entries keep the
            // order of first appearance in times, not sorted order, and repeated days are stored
            // once.
            if (y == -1 || y == years.size()) {
                years.add(sy);
                months.add(new ArrayList<String>());
                days.add(new ArrayList<List<String>>());
                y = years.size() - 1;
            }

            //月
            List<String> ms = months.get(y);
            for (m = 0; m < ms.size(); m++) {
                if (sm.equals(ms.get(m))) {
                    break;
                }
            }
            // A new month also gets an empty day list at the same index in days[y].
            if (m == -1 || m == ms.size()) {
                ms.add(sm);
                days.get(y).add(new ArrayList<String>());
                m = ms.size() - 1;
            }

            //日
            List<String> ds = days.get(y).get(m);
            for (d = 0; d < ds.size(); d++) {
                if (sd.equals(ds.get(d))) {
                    break;
                }
            }
            if (d == -1 || d == ds.size()) {
                ds.add(sd);
            }

        }

        // Links the wheels: the month wheel shows months[year index], and the day wheel shows
        // days[year index][month index].
        optionsPicker.setPicker(years, months, days);

        Calendar cal = Calendar.getInstance();
        // now is split the same way as the entries in times.
        cal.set(now / 10000, now % 10000 / 100 - 1, now % 100);

        String sy = cal.get(Calendar.YEAR) + "";
        String sm = (cal.get(Calendar.MONTH) + 1) + "";
        String sd = cal.get(Calendar.DATE) + "";

        for (y = 0; y < years.size(); y++) {
            if (years.get(y).equals(sy)) {
                break;
            }
        }
        // -1 marks a part not found in the tree; a missing year or month leaves the list below
        // null, so the later searches are skipped.
        y = y == years.size() ? -1 : y;

        //月
        List<String> ms = y != -1 ? months.get(y) : null;
        for (m = 0; null != ms && m < ms.size(); m++) {
            if (ms.get(m).equals(sm)) {
                break;
            }
        }
        m = null == ms || m == ms.size() ? -1 : m;

        //日
        List<String> ds = y != -1 && m != -1 ? days.get(y).get(m) : null;
        for (d = 0; null != ds && d < ds.size(); d++) {
            if (ds.get(d).equals(sd)) {
                break;
            }
        }
        d = null == ds || d == ds.size() ? -1 : d;

        // Only a full year, month and day match is preselected; otherwise the picker opens at its
        // default position.
        if (d != -1) {
            optionsPicker.setSelectOptions(y, m, d);
        }
        optionsPicker.show();
    }

    /**
     * 日历选择器-有时间范围，可能时间不连续
     * @param activity 上下文
     * @param times 时间范围，必须要有
     * @param now 默认选择的时间
     * @param onSel 选择事件
     */
    public void showDatePickerFromMillis(Activity activity, List<Long> times, long now, OnTimeSelectListener onSel) {
        // Same tree, listener and buttons as showDatePickerFromInts, but the allowed days and now
        // are epoch milliseconds.
        final List<String> years = new ArrayList<String>();
        final List<List<String>> months = new ArrayList<List<String>>();
        final List<List<List<String>>> days = new ArrayList<List<List<String>>>();

        com.bigkoo.pickerview.builder.OptionsPickerBuilder builder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                try {
                    String y = years.get(option1);
                    String m = months.get(option1).get(option2);
                    String d = days.get(option1).get(option2).get(option3);

                    int year = Integer.parseInt(y);
                    int month = Integer.parseInt(m);
                    int day = Integer.parseInt(d);

                    Calendar cal = Calendar.getInstance();

                    cal.set(year, month - 1, day);

                    // The Date has the chosen day with the current time of day, not the time
                    // stored in times.
                    if (onSel != null) {
                        onSel.onTimeSelected(cal.getTime(), v);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        int pickViewRes = Theme.style == 0 ? R.layout.pickerview_options_w : R.layout.pickerview_options;

        builder.setLabels("年", "月", "日")
             .setCancelText("取消")
             .setSubmitText("完成")
                .setContentTextSize(21)//间隔
                .setTitleText("")//年月日
                .setOutSideCancelable(true)  //是否循环滚动
                .setBgColor(Theme.B20)
                .setDividerColor(Theme.L2)
                .setTextColorCenter(Theme.T1)
                .setLineSpacingMultiplier(1.4f)//文字比例
                .setTextXOffset(40, 0, 40)  //分隔位置
                .isCenterLabel(false) //不显示之前的时间
                .isRestoreItem(true)   //可见
                .setLayoutRes(pickViewRes, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView txtConfirm = (TextView) v.findViewById(R.id.txtConfirm);
                        final TextView txtCancel = (TextView) v.findViewById(R.id.txtCancel);

                        txtConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same shared field as the int-based picker, so opening either
                                // picker replaces it.
                                if (null != optionsPicker) {
                                    optionsPicker.returnData();    //明确选择
                                    optionsPicker.dismiss();
                                }
                            }
                        });

                        txtCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (null != optionsPicker) {
                                    optionsPicker.dismiss();
                                }
                            }
                        });
                    }
                });
        optionsPicker = builder.build();

        int y = 0, m = 0, d = 0;

        for (Long t : times) {
            Calendar cal = Calendar.getInstance();
            // Each instant is read as a day in the default time zone, so several times on one day
            // collapse into one entry and their time of day is dropped.
            cal.setTimeInMillis(t);

            String sy = cal.get(Calendar.YEAR) + "";
            String sm = (cal.get(Calendar.MONTH) + 1) + "";
            String sd = cal.get(Calendar.DATE) + "";

            //年
            for (y = 0; y < years.size(); y++) {
                if (sy.equals(years.get(y))) {
                    break;
                }
            }
            if (y == -1 || y == years.size()) {
                years.add(sy);
                months.add(new ArrayList<String>());
                days.add(new ArrayList<List<String>>());
                y = years.size() - 1;
            }

            //月
            List<String> ms = months.get(y);
            for (m = 0; m < ms.size(); m++) {
                if (sm.equals(ms.get(m))) {
                    break;
                }
            }
            if (m == -1 || m == ms.size()) {
                ms.add(sm);
                days.get(y).add(new ArrayList<String>());
                m = ms.size() - 1;
            }

            //日
            List<String> ds = days.get(y).get(m);
            for (d = 0; d < ds.size(); d++) {
                if (sd.equals(ds.get(d))) {
                    break;
                }
            }
            if (d == -1 || d == ds.size()) {
                ds.add(sd);
            }

        }

        optionsPicker.setPicker(years, months, days);

        Calendar cal = Calendar.getInstance();
        // now is matched by day in the same time zone; if its day is not in the tree, nothing is
        // preselected.
        cal.setTimeInMillis(now);

        String sy = cal.get(Calendar.YEAR) + "";
        String sm = (cal.get(Calendar.MONTH) + 1) + "";
        String sd = cal.get(Calendar.DATE) + "";

        for (y = 0; y < years.size(); y++) {
            if (years.get(y).equals(sy)) {
                break;
            }
        }
        y = y == years.size() ? -1 : y;

        //月
        List<String> ms = y != -1 ? months.get(y) : null;
        for (m = 0; null != ms && m < ms.size(); m++) {
            if (ms.get(m).equals(sm)) {
                break;
            }
        }
        m = null == ms || m == ms.size() ? -1 : m;

        //日
        List<String> ds = y != -1 && m != -1 ? days.get(y).get(m) : null;
        for (d = 0; null != ds && d < ds.size(); d++) {
            if (ds.get(d).equals(sd)) {
                break;
            }
        }
        d = null == ds || d == ds.size() ? -1 : d;

        if (d != -1) {
            optionsPicker.setSelectOptions(y, m, d);
        }
        optionsPicker.show();
    }
}
