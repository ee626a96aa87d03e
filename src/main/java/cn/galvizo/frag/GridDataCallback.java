/*
 * Handles the grid-data HTTP reply for the fragment. It stores the parsed goods list on the
 * fragment, then, on the fragment's handler, redraws the adapter for item 104 when that item is
 * current.
 */
package cn.galvizo.frag;

import android.os.Bundle;

import cn.galvizo.level2.service.HttpCallback;

import com.galvizo.data.quote.CGridData;

final class GridDataCallback extends HttpCallback
{
  final FragZX fragment;

  GridDataCallback(FragZX fragment)
  {
    this.fragment = fragment;
  }

  public final void onError(String message)
  {
    super.onError(message);
  }

  public final void onSuccess(Bundle data)
  {
    super.onSuccess(data);
    // A detached fragment has no activity, so the reply is dropped and goodsList keeps its old
    // value.
    if (this.fragment.getActivity() != null)
    {
      // The class loader is set before getParcelable so the bundle can unmarshal CGridData.
      data.setClassLoader(CGridData.class.getClassLoader());
      CGridData gridData = (CGridData)data.getParcelable("griddata");
      this.fragment.goodsList = gridData.getGoodsList();
      if (this.fragment.goodsList != null)
        this.fragment.handler.post(new Runnable()
        {
          public final void run()
          {
            // The current item is read when the task runs, not when it was posted.
            if ((GridDataCallback.this.fragment.infoManager != null) && (GridDataCallback.this.fragment.infoManager.getCurrentItem() != null) && (GridDataCallback.this.fragment.infoManager.getCurrentItem().id == 104))
              ((FragZX.InfoListAdapter)GridDataCallback.this.fragment.adapters.get(104)).notifyDataSetChanged();
          }
        });
    }
  }
}
