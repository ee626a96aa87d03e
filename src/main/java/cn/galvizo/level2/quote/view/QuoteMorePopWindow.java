/*
 * Overflow menu for the quote screen that lists actions for one goods and runs the chosen one.
 * showAtView rebuilds the entries with buildItems, which creates every candidate PopItem with its
 * click action and keeps those whose condition accepts the goods' exchange and category, then
 * places the popup under the anchor. A tap first dismisses the popup, then runs the entry's
 * listener, which may open a dialog, a route, the trade screen or a web page.
 */
package cn.galvizo.level2.quote.view;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.analytics.UBLogger;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.RecyclerViewBinding;
import cn.galvizo.level2.main.trade.launch.TradeLauncher;
import cn.galvizo.level2.quote.pojo.PopItem;
import cn.galvizo.level2.share.ShareMenuDialog;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.user.u0.LoginRequiredDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.SafeRunner;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.views.GroupEditDialog;
import cn.galvizo.pf.R;

import data.DataUtils;
import data.Goods;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class QuoteMorePopWindow extends PopupWindow {
  private final Context context;

  /**
   * Screen width over three, truncated, then scaled by Theme.UI_SCALE and truncated again; e.g.
   * 1080 px at scale 1.0 gives 360. It is a field initializer, so it is ready when setupMenu calls
   * setWidth.
   */
  private final int itemWidth =
      (int)((int)(DisplayUtil.getInstance().screenWidth() / 3f) * Theme.UI_SCALE.getValue());

  public DataProvider adapter = new DataProvider() {

    @Override
    public int getLayout(int viewType, Object item) {
      return R.layout.list_item_quote_more;
    }
  };

  public OnItemEventListener itemClickDelegate = this::onItemClick;

  /**
   * buildItems reads this for the K-line entry at the moment it builds the list, so it must be
   * assigned before showAtView.
   */
  public PopItem.OnPopItemClickListener itemClickListener;

  public QuoteMorePopWindow(Context context) {
    super(context);
    this.context = context;
    setupMenu();
  }

  private void onItemClick(View view, Object item, int pos) {
    // The popup is closed before the action runs, so whatever the action opens is not left
    // underneath it.
    dismiss();
    final PopItem popItem = (PopItem)item;
    popItem.onPopItemClickListener.onItemClick(view);
  }

  private void setupMenu() {
    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop_left));
    setOutsideTouchable(true);
    setWidth(itemWidth);
    setFocusable(true);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    RecyclerViewBinding popBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.quote_pop_menu, null, false);
    Drawable divider = new ColorDrawable(Theme.getColor(R.color.L2));

    RecyclerView.ItemDecoration decoration =
        new DividerItemDecoration(context, 1).setDivider(divider);
    popBinding.recyclerView.addItemDecoration(decoration);

    popBinding.setVariable(34, adapter);
    setContentView(popBinding.getRoot());
  }

  private void onShareClick(View v) {
    UBLogger.logEvent("Quote_TitleMore_Share");
    ShareMenuDialog dialog = new ShareMenuDialog((Activity)context);
    dialog.show(true);
  }

  private void openTradeBuy(Goods goods) {
    // The last argument is 2 here and 3 in openTradeSell; it is the only difference between the
    // buy and sell paths.
    TradeLauncher.openTrade((Activity)context, goods.getGoodsId(), 2);
  }

  private void onBuyClick(Goods goods, View v) {
    SafeRunner.runSafely(() -> openTradeBuy(goods));
    UBLogger.logEvent("Quote_TitleMore_TradeBuy");
  }

  private void openTradeSell(Goods goods) {
    TradeLauncher.openTrade((Activity)context, goods.getGoodsId(), 3);
  }

  private void onSellClick(Goods goods, View v) {
    SafeRunner.runSafely(() -> openTradeSell(goods));
    UBLogger.logEvent("Quote_TitleMore_TradeSell");
  }

  private void onGroupClick(Goods goods, View v) {
    new GroupEditDialog(context).setGoodsId(goods.getGoodsId()).show();
  }

  private void onAlertClick(Goods goods, View v) {
    UBLogger.logEvent("Quote_TitleMore_AlertSet");
    String uri = "emstockl2://alarm/add?goods=" + goods.getGoodsId();
    // Guests get a login prompt whose confirm routes to login with this alert URI as redirectUri
    // and phoneOnly set to true; logged-in users open the URI directly.
    if (YMUser.instance.isGuest()) {
      LoginRequiredDialog dialog = new LoginRequiredDialog(context);
      dialog.setMessage("预警功能，需要登录后使用。").setListener(v1 -> {
        AppRouter.buildRoute("login")
            .withParams("redirectUri", uri)
            .withParams("phoneOnly", "true")
            .open();
      }).showDialog();
    } else {
      AppRouter.waitForRoute(uri).open();
    }
  }

  public void showAtView(View v, Goods goods) {
    adapter.datas.clear();
    List<PopItem> items = buildItems(goods);
    adapter.datas.addAll(items);

    adapter.notifyDataChanged();

    int[] loc = new int[2];
    v.getLocationOnScreen(loc);
    showAtLocation(v, Gravity.NO_GRAVITY,
        loc[0] - itemWidth + ((int)(v.getMeasuredWidth() * 2 / 3f)), loc[1] + v.getHeight());

    adapter.registerEventListener(itemClickDelegate);
  }

  public List<PopItem> buildItems(Goods goods) {

    List<PopItem> items = new ArrayList<>();

    // The label depends on whether the goods is already in any group, and the entry is dropped
    // when DataUtils.isHK accepts the goods.
    items.add(new PopItem(ZxgGroupStore.instance.isInAnyGroup(goods.getGoodsId()) ? "编辑所属组" : "加入分组", 0,
        (exc, category) -> !DataUtils.isHK(exc, category))
        .setOnItemClickListener(v -> onGroupClick(goods, v)));
    items.add(new PopItem("个股预警", 0, (exc, category) -> true)
        .setOnItemClickListener(v -> onAlertClick(goods, v)));
    items.add(new PopItem("北上资金", 0, DataUtils::isSupportBSZJ)
        .setOnItemClickListener(v -> {
          UBLogger.logEvent("Quote_TitleMore_BSZJ");
          try {
            // stockid joins goods id, exchange and category with underscores, e.g. 123_1_4, and
            // the name is URL-encoded as UTF-8. Any exception while building or opening the URL is
            // caught, and the tap then does nothing more.
            AppRouter.openSilently(new WebUrlBuilder()
                .putExtraParam("stockid", goods.getGoodsId() + "_" + goods.exchange + "_"
                    + goods.category)
                .putExtraParam("stockName", URLEncoder.encode(goods.getGoodsName(), "utf-8"))
                .addExtraParams(ConfigLoader.configs.systemConfig.gzdxUrl));
          } catch (Exception e) {
          }
        }));
    // Shown according to the "kxfx" permission alone, whatever the goods.
    items.add(new PopItem("K线分析", 0, (exc, category) -> Auth.checkPermission("kxfx"))
        .setOnItemClickListener(itemClickListener));

    // Shown only when the exchange code equals 2; it opens route 30301 with a one-element list
    // holding this goods id, at position 0.
    items.add(new PopItem("板块个股", 0, (exc, category) -> 2 == exc)
        .setOnItemClickListener(v -> {
          UBLogger.logEvent("Quote_TitleMore_BKDetail");
          ArrayList<Integer> list = new ArrayList<>();
          list.add(Integer.valueOf(goods.getGoodsId()));
          AppRouter.pageRoute(30301).withParams("list",list).withParams("pos",0).open();
        }));
    items.add(new PopItem("分享", 0, (exc, category) -> true)
        .setOnItemClickListener(this::onShareClick));

    // Quick buy and quick sell share one condition: DataUtils.isA or DataUtils.isJJ must accept
    // the goods.
    items.add(new PopItem("快买", 0,
        (exc, category) -> DataUtils.isA(exc, category) || DataUtils.isJJ(exc, category))
        .setOnItemClickListener(v -> onBuyClick(goods, v)));
    items.add(new PopItem("快卖", 0,
        (exc, category) -> DataUtils.isA(exc, category) || DataUtils.isJJ(exc, category))
        .setOnItemClickListener(v -> onSellClick(goods, v)));

    List<PopItem> finals = new ArrayList<>();

    int exc = goods.exchange;
    long category = goods.category;
    // Filtering keeps the order above. For example, a goods with an exchange code other than 2,
    // accepted by isHK and rejected by isSupportBSZJ, isA and isJJ, yields alert, K-line (if
    // permitted) and share.
    for (PopItem item : items) {
      if (item.condition.isMeet(exc, category)) {
        finals.add(item);
      }
    }
    return finals;
  }
}
