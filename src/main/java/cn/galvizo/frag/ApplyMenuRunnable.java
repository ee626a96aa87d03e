package cn.galvizo.frag;

import android.content.Context;

import com.galvizo.info.InfoMenuItem;

/**
 * Re-applies the menu and navigation state on the fragment, then updates its views.
 */
final class ApplyMenuRunnable
  implements Runnable
{
  final FragZX fragment;
  final boolean selected;

  ApplyMenuRunnable(FragZX paramFragZX, boolean paramBoolean)
  {
    this.fragment = paramFragZX;
    this.selected = paramBoolean;
  }

  public final void run()
  {
    boolean bool1 = this.fragment.needsReload;
    InfoMenuItem localInfoMenuItem = null;
    if (this.fragment.infoManager != null)
      localInfoMenuItem = this.fragment.infoManager.getCurrentItem();
    // With no info manager or no current item the menu is left as is. Otherwise the item is marked
    // with the opposite of selected.
    if (localInfoMenuItem != null)
      this.fragment.infoMenu.setItemState(localInfoMenuItem.id, !this.selected);
    // The nav bar is reselected from selectedIndex before updateViews runs.
    this.fragment.navBar.selectItem(this.fragment.selectedIndex);
    FragZX.updateViews(this.fragment);
    Context localContext = this.fragment.getActivity();
    if ((localContext != null) && (!localContext.getSharedPreferences("EStockPreferences", 0).getBoolean("infowizzard", false)))
    {
      boolean bool2 = this.fragment.noAdError;
    }
  }
}
