/*
 * Receives the hot-stock reply for the widget service. It stores the raw elements on the service,
 * turns each into a CGoods built from its code and name only, and rebuilds the service's
 * hotStockRows from them through fillRows.
 */
package cn.galvizo.level2.appwidget;

import android.os.Bundle;

import cn.galvizo.level2.service.HttpCallback;

import com.galvizo.data.Logger;
import com.galvizo.data.json.CHotStock;
import com.galvizo.data.json.CHotStockElement;
import com.galvizo.data.quote.CGoods;

import java.util.ArrayList;
import java.util.List;

final class HotStockCallback extends HttpCallback
{
  final OneServiceForAllWidgets service;

  HotStockCallback(OneServiceForAllWidgets service)
  {
    this.service = service;
  }

  public final void onSuccess(Bundle bundle)
  {
    List elements = ((CHotStock)bundle.getParcelable("json")).getElements();
    String str = "获取热点股:" + elements.size() + toString();
    Logger.debug();
    this.service.setHotStocks(elements);
    ArrayList goodsList = new ArrayList();
    // Order is kept, so row i of hotStockRows shows element i; an element whose code is 0 becomes
    // an empty row in fillRows.
    for (int i = 0; i < elements.size(); i++)
    {
      CHotStockElement element = (CHotStockElement)elements.get(i);
      int code = element.getSecuCode();
      String name = element.getSecuName();
      CGoods goods = new CGoods(code, name);
      goodsList.add(goods);
    }
    OneServiceForAllWidgets.fillRows(this.service.hotStockRows, goodsList);
  }
}
