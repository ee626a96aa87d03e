/*
 * Builds a four-entry navigation list and keeps its highlight in step with clicks or calls to
 * selectNav. The constructor adds the entries and registers the click listener, and only the first
 * entry is created as selected. Both a click and selectNav reset every entry through
 * NavItem.reset, set isSelect to 1 on the chosen one and notify the provider. The listener is
 * removed again in onCleared.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.pojo.NavItem;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class MncgMyDetailViewModel extends BaseViewModel {
  public MncgMyDetailViewModel(@NonNull Application application) {
    super(application);
    initNavItems();
  }

  public DataProvider navAdapter = new DataProvider() {
    @Override
    public int getLayout(int i, Object o) {
      return R.layout.mncg_nav_item;
    }
  };

  private void initNavItems() {
    // One colour getter is shared by all four entries.
    NavItem.ColorGetter getter = () -> new int[] { Theme.T3,Theme.C7 };
    navAdapter.datas.add(new NavItem("账户",
      new int[] { R.mipmap.mncg_my_nav_icon_account_n, Theme.mncg_my_nav_icon_account_h })

      .isSelect(1).color(getter));
    navAdapter.datas.add(new NavItem("交易",
      new int[] { R.mipmap.mncg_my_nav_icon_trade_n, Theme.mncg_my_nav_icon_trade_h })
      .color(getter));
    navAdapter.datas.add(new NavItem("撤单",
      new int[] { R.mipmap.mncg_my_nav_icon_cancellation_n, Theme.mncg_my_nav_icon_cancellation_h })
      .color(getter));
    navAdapter.datas.add(new NavItem("查询",
      new int[] { R.mipmap.mncg_my_nav_icon_query_n, Theme.mncg_my_nav_icon_query_h })
      .color(getter));
    navAdapter.notifyDataChanged();
    navAdapter.registerEventListener(navClickListener);
  }

  OnItemEventListener navClickListener = (view, item, position) -> onNavItemClick(view, item, position);

  private void onNavItemClick(View view, Object item, int position) {
    NavItem.reset(navAdapter.datas);
    ((NavItem) item).isSelect = 1;
    navAdapter.notifyDataChanged();
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // The registered lambda captures this view model, so dropping it here stops the provider from
    // holding on to it after the view model is cleared.
    navAdapter.clearEventListeners();
  }

  /**
   * navIndex must address one of the four entries added in initNavItems, 0 to 3.
   */
  public void selectNav(int navIndex) {
    NavItem.reset(navAdapter.datas);
    ((NavItem) navAdapter.datas.get(navIndex)).isSelect = 1;
    navAdapter.notifyDataChanged();
  }
}
