/*
 * Handles the latest-news reply for the widget's news layout. It parses the request body into info
 * entries, copies each into a NewsItem with a shortened time, stores them in the service,
 * recomputes news paging, redraws the layout, clears the loading indicator and rearms the 5-minute
 * news timer. Start, finish and error callbacks do nothing.
 */
package cn.galvizo.level2.appwidget;

import android.os.Bundle;

import cn.galvizo.BaseRequestCallback;
import cn.galvizo.RequestParams;
import cn.galvizo.data.json.CNormalInfo;
import cn.galvizo.data.json.CNormalInfoListData;
import cn.galvizo.level2.util.DateUtils;

final class WidgetNewsCallback extends BaseRequestCallback {
  final WidgetService widgetService;
  WidgetNewsCallback(WidgetService service) {
    super();
    widgetService = service;
  }

  public final void onError(Bundle bundle) {
  }

  public final void onFinish(Bundle bundle) {
  }

  public final void onStart(Bundle bundle) {
  }

  public final void onSuccess(Bundle bundle) {
    // Replies that arrive after the user has left the news layout are dropped, so they cannot
    // overwrite another view.
    if (widgetService. currentView == widgetService. getInfoLayoutId()) {
      RequestParams params = (RequestParams) bundle
          .getParcelable("param");
      String str = "";
      if (params != null) {
        str = new String(params.bodyBytes);
      }
      CNormalInfoListData listData = new CNormalInfoListData(str);
      int count = listData.getDataList().size();
      widgetService.infoArray = new NewsItem[count];
      for (int i = 0; i < count; i++) {
        CNormalInfo cNormalInfo = listData.getDataList().get(i);
        NewsItem newsItem = new NewsItem();
        newsItem.url = cNormalInfo.getUrl();
        newsItem.id = cNormalInfo.getId();
        newsItem.title = cNormalInfo.getTitle();
        newsItem.summary = cNormalInfo.getSummary();
        // Time is reparsed from a full "yyyy-MM-dd HH:mm:ss" stamp into the compact "M/dd HH:mm"
        // form shown on the widget.
        newsItem.time = DateUtils.reformat(cNormalInfo.getDate(), "yyyy-MM-dd HH:mm:ss", "M/dd HH:mm");
        newsItem.type = 101;
        widgetService.infoArray[i] = newsItem;
      }

      // Order matters: store items and pages, draw them, swap the spinner back to the bottom text,
      // then restart the timer, which first cancels any queued infoRunnable so only one stays
      // pending.
      widgetService. setInfos(widgetService.infoArray);
      widgetService. updateView(widgetService. getInfoLayoutId());
      widgetService. updateViewForType(widgetService. currentView);
      widgetService. startInfoRequest();
    }
  }
}
