package cn.galvizo.level2.appwidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * News loop. It runs every 5 minutes inside the 09:00–12:00 and 13:00–16:00 ranges and every hour
 * outside them. On a weekend it stops.
 */
final class WidgetInfoRunnable implements Runnable {
  final WidgetService widgetService;
  WidgetInfoRunnable(WidgetService paramAppWidgetService) {
    super();
    widgetService = paramAppWidgetService;
  }

  public final void run() {
   widgetService. requestNews();
    Calendar localCalendar = Calendar.getInstance();
    int i = localCalendar.get(7);
    // No requests on Sunday (1) or Saturday (7).
    if ((i == 1) || (i == 7)) {
      widgetService. stopInfoRequest();
      return;
    }
    int j = Integer.valueOf(new SimpleDateFormat("kkmm").format(localCalendar
        .getTime())).intValue();
    boolean k = (j >= 900) && (j <= 1200) || (j >= 1300)
        && (j <= 1600);
    // A successful reply calls startInfoRequest, which replaces this post with a 5-minute one.
    int l = k ? 300000 : 3600000;
    widgetService. infoHandler.postDelayed(this, l);
  }
}
