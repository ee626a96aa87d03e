package cn.galvizo.level2.appwidget;

import android.os.Bundle;

import cn.galvizo.level2.service.HttpCallback;

import com.galvizo.data.Logger;
import com.galvizo.data.PreferenceHelper;
import com.galvizo.data.json.CInfoRoot;
import com.galvizo.data.json.InfoRootHolder;

/**
 * Receives the info root that refreshInfo requests when it has none.
 */
final class InfoRootCallback extends HttpCallback
{
  final OneServiceForAllWidgets service;

  InfoRootCallback(OneServiceForAllWidgets paramOneServiceForAllWidgets)
  {
    this.service = paramOneServiceForAllWidgets;
  }

  public final void onError(String paramString)
  {
    super.onError(paramString);
  }

  public final void onSuccess(Bundle paramBundle)
  {
    // The class loader is set before getParcelable so CInfoRoot can be unmarshalled.
    paramBundle.setClassLoader(CInfoRoot.class.getClassLoader());
    CInfoRoot localCInfoRoot = (CInfoRoot)paramBundle.getParcelable("json");
    if (localCInfoRoot != null)
    {
      localCInfoRoot.toString();
      Logger.info();
      // The root is cached in the holder and saved to preferences before refreshInfo reads it
      // back.
      InfoRootHolder.setRoot(localCInfoRoot);
      PreferenceHelper.getInstance().save("EStockPreferences", localCInfoRoot);
      // refreshInfo is called again only when url groups exist. Without them it would just request
      // the root again on every response.
      if ((localCInfoRoot != null) && (localCInfoRoot.getUrlGroups() != null))
        this.service.refreshInfo();
    }
  }
}
