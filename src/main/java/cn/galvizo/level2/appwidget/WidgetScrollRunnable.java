/*
 * Steps the style layout to its next row every 5 seconds: it advances rowIndex, wraps to 0 past
 * the end of pageRows, redraws the current view and reposts itself.
 */
package cn.galvizo.level2.appwidget;

final class WidgetScrollRunnable implements Runnable {
  final WidgetService widgetService;
  WidgetScrollRunnable(WidgetService service) {
    super();
    widgetService = service;
  }

  public final void run() {
    widgetService. rowIndex += 1;
    if (widgetService.rowIndex >= widgetService.pageRows. size()) {
      widgetService. rowIndex = 0;
    }
    widgetService. updateView(widgetService. currentView);
    widgetService. scrollHandler.postDelayed(widgetService. scrollRunnable, 5000L);
  }
}
