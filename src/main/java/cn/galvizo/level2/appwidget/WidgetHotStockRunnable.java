/*
 * Self-rescheduling task posted on the service's hotStockHandler. Each run calls
 * WidgetService.requestHotStock, then stops its chain on Saturday or Sunday; otherwise it reposts
 * itself, every 5 minutes inside the 09:00–12:00 and 13:00–16:00 windows and hourly outside them.
 */
package cn.galvizo.level2.appwidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class WidgetHotStockRunnable implements Runnable {
  final WidgetService widgetService;
  WidgetHotStockRunnable(WidgetService service) {
    super();
    widgetService = service;
  }

  public final void run() {
    WidgetService.requestHotStock();
    Calendar calendar = Calendar.getInstance();
    int weekday = calendar.get(Calendar.DAY_OF_WEEK);
    // No requests on Sunday or Saturday.
    if ((weekday == Calendar.SUNDAY) || (weekday == Calendar.SATURDAY)) {
      widgetService. stopHotStockRefresh();
      return;
    }
    // Pattern "kk" gives hours 1–24, so 09:05 parses as 905 and 00:30 as 2430; both bounds are
    // inclusive, so 16:00 still counts.
    int hhmm = Integer.parseInt(new SimpleDateFormat("kkmm").format(calendar
        .getTime()));
    boolean inTradingHours = (hhmm >= 900) && (hhmm <= 1200) || (hhmm >= 1300)
        && (hhmm <= 1600);
    int delay = inTradingHours ? 300000 : 3600000;
    widgetService. hotStockHandler.postDelayed(this, delay);
  }
}
