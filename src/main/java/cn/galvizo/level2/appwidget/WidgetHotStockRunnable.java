package cn.galvizo.level2.appwidget;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Same schedule as the news loop. requestHotStock has an empty body, so this loop only reschedules
 * itself.
 */
final class WidgetHotStockRunnable implements Runnable {
  final WidgetService widgetService;
  WidgetHotStockRunnable(WidgetService paramAppWidgetService) {
    super();
    widgetService = paramAppWidgetService;
  }

  public final void run() {
    WidgetService.requestHotStock();
    Calendar localCalendar = Calendar.getInstance();
    int i = localCalendar.get(7);
    // No requests on Sunday (1) or Saturday (7).
    if ((i == 1) || (i == 7)) {
      widgetService. stopHotStockRefresh();
      return;
    }
    int j = Integer.valueOf(new SimpleDateFormat("kkmm").format(localCalendar
        .getTime())).intValue();
    boolean k = (j >= 900) && (j <= 1200) || (j >= 1300)
        && (j <= 1600);
    int l = k ? 300000 : 3600000;
    widgetService. hotStockHandler.postDelayed(this, l);
  }
}
