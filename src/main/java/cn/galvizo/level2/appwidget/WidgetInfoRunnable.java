/*
 * Self-rescheduling task on the service's infoHandler: each run asks for the latest news, ends its
 * chain on weekends, and otherwise reposts itself after 5 minutes in trading windows or after an
 * hour outside them.
 */
package cn.galvizo.level2.appwidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class WidgetInfoRunnable implements Runnable {
  final WidgetService widgetService;
  WidgetInfoRunnable(WidgetService service) {
    super();
    widgetService = service;
  }

  public final void run() {
   widgetService. requestNews();
    Calendar calendar = Calendar.getInstance();
    int weekday = calendar.get(Calendar.DAY_OF_WEEK);
    // No requests on Sunday or Saturday.
    if ((weekday == Calendar.SUNDAY) || (weekday == Calendar.SATURDAY)) {
      widgetService. stopInfoRequest();
      return;
    }
    int hhmm = Integer.parseInt(new SimpleDateFormat("kkmm").format(calendar
        .getTime()));
    boolean inTradingHours = (hhmm >= 900) && (hhmm <= 1200) || (hhmm >= 1300)
        && (hhmm <= 1600);
    // At 12:30 hhmm is 1230, outside both windows, so the next news request waits 3600000 ms; a
    // successful reply may reset this through startInfoRequest.
    int delay = inTradingHours ? 300000 : 3600000;
    widgetService. infoHandler.postDelayed(this, delay);
  }
}
