package cn.galvizo.frag;

import android.os.Bundle;

import cn.galvizo.level2.service.HttpCallback;

import com.galvizo.data.quote.CGridData;

final class GridDataCallback extends HttpCallback
{
  final FragZX fragment;

  GridDataCallback(FragZX paramFragZX)
  {
    this.fragment = paramFragZX;
  }

  public final void onError(String paramString)
  {
    super.onError(paramString);
  }

  public final void onSuccess(Bundle paramBundle)
  {
    super.onSuccess(paramBundle);
    // A detached fragment has no activity, so the response is dropped.
    if (this.fragment.getActivity() != null)
    {
      // The class loader must be set before getParcelable, or the CGridData in the bundle cannot
      // be unmarshalled.
      paramBundle.setClassLoader(CGridData.class.getClassLoader());
      CGridData localCGridData = (CGridData)paramBundle.getParcelable("griddata");
      this.fragment.goodsList = localCGridData.getGoodsList();
      // The adapter is notified through the fragment's handler, and only while the current menu
      // item has id 104, the key of the adapter it notifies.
      if (this.fragment.goodsList != null)
        this.fragment.handler.post(new Runnable()
        {
          public final void run()
          {
            if ((GridDataCallback.this.fragment.infoManager != null) && (GridDataCallback.this.fragment.infoManager.getCurrentItem() != null) && (GridDataCallback.this.fragment.infoManager.getCurrentItem().id == 104))
              ((FragZX.InfoListAdapter)GridDataCallback.this.fragment.adapters.get(104)).notifyDataSetChanged();
          }
        });
    }
  }
}
