/*
 * Handles the info-root reply for the widget service. A non-null root is published to
 * InfoRootHolder and saved to preferences, and when it carries URL groups the service's
 * refreshInfo is called again to fetch the news list.
 */
package cn.galvizo.level2.appwidget;

import android.os.Bundle;

import cn.galvizo.level2.service.HttpCallback;

import com.galvizo.data.Logger;
import com.galvizo.data.PreferenceHelper;
import com.galvizo.data.json.CInfoRoot;
import com.galvizo.data.json.InfoRootHolder;

final class InfoRootCallback extends HttpCallback
{
  final OneServiceForAllWidgets service;

  InfoRootCallback(OneServiceForAllWidgets service)
  {
    this.service = service;
  }

  public final void onError(String msg)
  {
    super.onError(msg);
  }

  public final void onSuccess(Bundle bundle)
  {
    // Set before getParcelable so the bundle can unmarshal CInfoRoot.
    bundle.setClassLoader(CInfoRoot.class.getClassLoader());
    CInfoRoot root = (CInfoRoot)bundle.getParcelable("json");
    if (root != null)
    {
      root.toString();
      Logger.info();
      InfoRootHolder.setRoot(root);
      PreferenceHelper.getInstance().save("EStockPreferences", root);
      if ((root != null) && (root.getUrlGroups() != null))
        this.service.refreshInfo();
    }
  }
}
