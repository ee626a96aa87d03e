package cn.galvizo.level2.appwidget;

import android.os.Bundle;

import cn.galvizo.level2.service.HttpCallback;

import com.galvizo.data.Logger;

import java.util.ArrayList;

/**
 * Handles the response to requestZxgList by storing the goods and rebuilding zxgRows.
 */
final class ZxgCallback extends HttpCallback
{
  final OneServiceForAllWidgets service;

  ZxgCallback(OneServiceForAllWidgets paramOneServiceForAllWidgets)
  {
    this.service = paramOneServiceForAllWidgets;
  }

  public final void onSuccess(Bundle paramBundle)
  {
    ArrayList localArrayList = paramBundle.getParcelableArrayList("zxglist");
    String str = "获取自选股:" + localArrayList.size() + toString();
    Logger.debug();
    OneServiceForAllWidgets localOneServiceForAllWidgets1 = this.service;
    // The same list replaces goodsList and is then rebuilt into zxgRows.
    localOneServiceForAllWidgets1.setGoods(localArrayList);
    OneServiceForAllWidgets localOneServiceForAllWidgets2 = this.service;
    OneServiceForAllWidgets.fillRows(this.service.zxgRows, localArrayList);
    OneServiceForAllWidgets localOneServiceForAllWidgets3 = this.service;
    OneServiceForAllWidgets localOneServiceForAllWidgets4 = this.service;
  }
}
