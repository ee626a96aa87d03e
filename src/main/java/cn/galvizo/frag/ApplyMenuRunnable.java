/*
 * Syncs the fragment's menu and navigation bar with its current info item and stored selected
 * index, then redraws its views.
 */
package cn.galvizo.frag;

import android.content.Context;

import com.galvizo.info.InfoMenuItem;

final class ApplyMenuRunnable
  implements Runnable
{
  final FragZX fragment;
  final boolean selected;

  ApplyMenuRunnable(FragZX fragment, boolean selected)
  {
    this.fragment = fragment;
    this.selected = selected;
  }

  public final void run()
  {
    InfoMenuItem currentItem = null;
    if (this.fragment.infoManager != null)
      currentItem = this.fragment.infoManager.getCurrentItem();
    // With no manager or no current item the menu is left as it is; otherwise that item's state is
    // set to the inverse of selected.
    if (currentItem != null)
      this.fragment.infoMenu.setItemState(currentItem.id, !this.selected);
    this.fragment.navBar.selectItem(this.fragment.selectedIndex);
    FragZX.updateViews(this.fragment);
    Context context = this.fragment.getActivity();
    if ((context != null) && (!context.getSharedPreferences("EStockPreferences", 0).getBoolean("infowizzard", false)))
    {
      boolean noAdError = this.fragment.noAdError;
    }
  }
}
