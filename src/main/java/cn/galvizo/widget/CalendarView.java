/*
 * Draws one month as six rows of seven days, starting from the Sunday on or before the 1st, so the
 * grid always has 42 cells that include days of the months around it, drawn grey. month always
 * holds the 1st of the month shown; a horizontal fling moves it a month and onMonthChanged redraws
 * and reports the new 42-day range. Check-in records and special days are turned into yyyyMMdd
 * keys by dayKey, and onDraw looks up each cell with the same key format. getScrollYByDate uses
 * the same grid start and row sizes as onDraw and onMeasure, so its offsets line up with the drawn
 * rows.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import cn.galvizo.data.json.CCheckInRecords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Sign-in calendar: one month as a grid of weeks (Sunday first) under a row of weekday names.
 * Days with a check-in record are marked, special days show their name under the day. A fling to
 * the left shows the next month, to the right the previous one; each shown month (and the first
 * one, as soon as a listener is set) is reported with the first and last day of its grid.
 */
public class CalendarView extends View {

    public interface OnDateEventListener {
        void OnMonthChange(Date startDate, Date endDate, Date date);
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows are enough for any month: at most 6 days of the previous month plus 31 days fit in
     * 42 cells.
     */
    private static final int ROWS = 6;

    /**
     * Stays on day 1, so adding a month never lands on a day the next month lacks (31 plus one
     * month would otherwise be clamped).
     */
    private final Calendar month = Calendar.getInstance();
    private final Set<String> checkedDays = new HashSet<String>();
    private final Map<String, String> specialDays = new HashMap<String, String>();
    /**
     * Same yyyyMMdd shape as dayKey's output, so the drawn cells match the stored keys; Locale.US
     * keeps the digits ASCII.
     */
    private final SimpleDateFormat keyFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private OnDateEventListener listener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        month.set(Calendar.DAY_OF_MONTH, 1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        markPaint.setColor(0xFFF5A623);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down event is what lets the detector see the rest of the gesture and
                // report a fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mainly horizontal fling changes the month; a vertical one is left
                // unhandled.
                if (e1 == null || e2 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A negative x velocity is a swipe to the left, which moves to the next month.
                month.add(Calendar.MONTH, velocityX < 0 ? 1 : -1);
                onMonthChanged();
                return true;
            }
        });
    }

    public void setOnDateEventListener(OnDateEventListener listener) {
        this.listener = listener;
        // Reports the month shown at once, so the caller can load records for it without waiting
        // for a fling.
        onMonthChanged();
    }

    /** Marks the days of these check-in records (replacing the marks set before). */
    public void setCheckInRecords(List<CCheckInRecords.Record> records) {
        checkedDays.clear();
        // records must not be null; entries whose date has fewer than 8 digits are skipped.
        for (CCheckInRecords.Record record : records) {
            String key = dayKey(record.date);
            if (key != null) {
                checkedDays.add(key);
            }
        }
        invalidate();
    }

    /** Shows the names of these special days under their day (replacing the ones set before). */
    public void setSpecailItems(List<CCheckInRecords.SpecialItem> items) {
        specialDays.clear();
        for (CCheckInRecords.SpecialItem item : items) {
            String key = dayKey(item.date);
            if (key != null) {
                specialDays.put(key, item.name == null ? "" : item.name);
            }
        }
        invalidate();
    }

    /** Distance from the top of this view to the row of date in the month shown; 0 if not shown. */
    public int getScrollYByDate(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar start = gridStart();
        // Whole days from the grid's first Sunday to date; for example 10 days gives row 10 / 7 =
        // 1, so at density 2 the result is 32·2 + 1·48·2 = 160 px.
        long days = (stripTime(day).getTimeInMillis() - start.getTimeInMillis()) / (24L * 3600 * 1000);
        if (days < 0 || days >= ROWS * 7) {
            return 0;
        }
        return (int) (headerHeight() + (days / 7) * rowHeight());
    }

    private void onMonthChanged() {
        invalidate();
        if (listener != null) {
            Calendar start = gridStart();
            Calendar end = (Calendar) start.clone();
            // The last cell is 41 days after the first, since the grid holds 6 × 7 = 42 days.
            end.add(Calendar.DAY_OF_MONTH, ROWS * 7 - 1);
            listener.OnMonthChange(start.getTime(), end.getTime(), month.getTime());
        }
    }

    /** The Sunday on or before the first day of the month shown. */
    private Calendar gridStart() {
        Calendar start = stripTime((Calendar) month.clone());
        // If the 1st falls on a Wednesday (DAY_OF_WEEK 4), this adds 1 − 4 = −3 days, landing on
        // the Sunday before.
        start.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - start.get(Calendar.DAY_OF_WEEK));
        return start;
    }

    private static Calendar stripTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** "2016-05-03", "20160503" or "2016-05-03 08:00" all give "20160503". */
    private static String dayKey(String date) {
        if (date == null) {
            return null;
        }
        String digits = date.replaceAll("[^0-9]", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : null;
    }

    private float headerHeight() {
        return 32 * getResources().getDisplayMetrics().density;
    }

    private float rowHeight() {
        return 48 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a limit from the parent, the width is the screen width and the height is the
        // header plus six rows; at density 2 that height is 64 + 6 × 96 = 640 px.
        int width = resolveSize(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        int height = resolveSize((int) (headerHeight() + ROWS * rowHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each column is a seventh of the width, so the grid always fills the view's full width.
        float cellWidth = getWidth() / 7f;
        float header = headerHeight();
        float row = rowHeight();
        textPaint.setColor(0xFF999999);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * i + cellWidth / 2, header * 0.7f, textPaint);
        }
        // gridStart returns a fresh copy, so stepping day forward a day per cell leaves month
        // untouched.
        Calendar day = gridStart();
        int shownMonth = month.get(Calendar.MONTH);
        for (int i = 0; i < ROWS * 7; i++) {
            float cx = cellWidth * (i % 7) + cellWidth / 2;
            float top = header + row * (i / 7);
            String key = keyFormat.format(day.getTime());
            if (checkedDays.contains(key)) {
                // The mark is drawn before the number so the day text sits on top of it; its
                // radius is 30% of the cell's shorter side.
                canvas.drawCircle(cx, top + row * 0.4f, Math.min(cellWidth, row) * 0.3f, markPaint);
            }
            textPaint.setColor(day.get(Calendar.MONTH) == shownMonth ? 0xFF333333 : 0xFFCCCCCC);
            canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), cx, top + row * 0.5f, textPaint);
            String special = specialDays.get(key);
            if (special != null) {
                textPaint.setColor(0xFFE3323B);
                canvas.drawText(special, cx, top + row * 0.9f, textPaint);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
