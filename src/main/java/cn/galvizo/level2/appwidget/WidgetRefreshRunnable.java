/*
 * Quote-polling task on refreshHandler. Each run redraws the busy state and requests fresh quotes
 * for the current view, then reposts itself every 30 seconds only inside the 09:00–12:00 and
 * 13:00–16:00 weekday windows; outside them it cancels itself.
 */
package cn.galvizo.level2.appwidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class WidgetRefreshRunnable implements Runnable {
  final WidgetService widgetService;
  WidgetRefreshRunnable(WidgetService service) {
    super();
    widgetService = service;
  }

  public final void run() {
    widgetService. refreshWidget();
    Calendar calendar = Calendar.getInstance();
    int weekday = calendar.get(Calendar.DAY_OF_WEEK);
    // No refresh on Sunday or Saturday.
    if ((weekday == Calendar.SUNDAY) || (weekday == Calendar.SATURDAY)) {
      widgetService. stopRefresh();
      return;
    }
    int hhmm = Integer.parseInt(
    new SimpleDateFormat("kkmm").format(calendar.getTime()));
    boolean inTradingHours = (hhmm >= 900) && (hhmm <= 1200) || (hhmm >= 1300)
        && (hhmm <= 1600);
    // Outside the windows the chain ends, and only a later startRefresh (for example from
    // screen-on, a tab switch or a stock-list read) starts it again.
    if (inTradingHours) {
      widgetService. refreshHandler.postDelayed(this, 30000L);
      return;
    }
    widgetService. stopRefresh();
  }
}
