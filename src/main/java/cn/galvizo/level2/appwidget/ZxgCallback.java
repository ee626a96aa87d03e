/*
 * Handles the zxg-list reply for the widget service. The goods replace the service's goodsList and
 * are rebuilt, in reply order, into zxgRows through fillRows.
 */
package cn.galvizo.level2.appwidget;

import android.os.Bundle;

import cn.galvizo.level2.service.HttpCallback;

import com.galvizo.data.Logger;

import java.util.ArrayList;

final class ZxgCallback extends HttpCallback
{
  final OneServiceForAllWidgets service;

  ZxgCallback(OneServiceForAllWidgets service)
  {
    this.service = service;
  }

  public final void onSuccess(Bundle bundle)
  {
    ArrayList goodsList = bundle.getParcelableArrayList("zxglist");
    String str = "获取自选股:" + goodsList.size() + toString();
    Logger.debug();
    this.service.setGoods(goodsList);
    OneServiceForAllWidgets.fillRows(this.service.zxgRows, goodsList);
  }
}
