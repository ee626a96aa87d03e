/*
 * Does the same work as the raw-typed pull listener, but onRefresh takes the typed
 * PullToRefreshBase. It caches the first CRefreshableInfoListView seen for its position in the
 * fragment's shared listViews, then asks the info manager, if set, to refresh.
 */
package cn.galvizo.frag;

import android.util.SparseArray;

import cn.galvizo.widget.CInformationListView;

import com.galvizo.info.CRefreshableInfoListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class ListViewPullListenerTyped
  implements PullToRefreshBase.OnRefreshListener<CInformationListView>
{
  final FragZX fragment;
  final int position;

  ListViewPullListenerTyped(FragZX fragment, int position)
  {
    this.fragment = fragment;
    this.position = position;
  }

  public final void onRefresh(PullToRefreshBase<CInformationListView> refreshView)
  {
    if (this.fragment.listViews == null)
    {
      this.fragment.listViews = new SparseArray();
    }
    // An entry already cached for the position is never replaced.
    if ((((CRefreshableInfoListView)this.fragment.listViews.get(this.position) == null) && (refreshView instanceof CRefreshableInfoListView)))
      this.fragment.listViews.put(this.position, (CRefreshableInfoListView)refreshView);
    if (this.fragment.infoManager != null)
      this.fragment.infoManager.refresh();
  }
}
