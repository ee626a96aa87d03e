/*
 * Receives the stored list of stock ids, resolves each to its in-memory Goods and rebuilds the
 * list layout: setGoods recomputes paging, buildRows makes one row per goods padded to a whole
 * page, updateView draws it, and startRefresh begins 30-second quote polling.
 */
package cn.galvizo.level2.appwidget;

import cn.galvizo.GoodsPackageSender;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.YMReadZXGPackage;

import java.util.ArrayList;

final class WidgetZxgReadCallback implements GoodsPackageSender.ZxgReadCallback {
  final WidgetService widgetService;
  WidgetZxgReadCallback(WidgetService service) {
    super();
    widgetService = service;
  }

  @Override
  public final void onRead(YMReadZXGPackage readPackage) {
    // A non-zero response code is ignored and leaves the widget as it was.
    if (readPackage.responseCode == 0) {
      //刷新行情数据
      ArrayList<Goods> goodsList = new ArrayList<Goods>();
      for (int id : readPackage.goods) {
        goodsList.add(YMDataMemory.getInstance().getGoods(id));
      }
      widgetService. setGoods(goodsList);
      widgetService. buildRows(widgetService. zxgRows, goodsList);
      widgetService. updateView(widgetService. getZxgLayoutId());
      widgetService. startRefresh();
    }
  }
}
