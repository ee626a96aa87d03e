/*
 * Goods search screen: text typed into the search input is debounced and passed to
 * SearchViewMode.searchKeyword, whose result adapter fills the list. A row click either toggles
 * the stock in the current watchlist group (when the llOper view was tapped) or records it in
 * history and opens the detail page with the ids of all listed goods plus the clicked position.
 * Intent extras supply an optional redirect URI and group id before any search runs. A
 * watchlist-change event subscription lives from onResume to onPause so rows redraw while visible,
 * and some exact inputs are consumed as commands instead of keywords.
 */
package cn.galvizo.level2.search;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.binding.OnItemEventListener;
import app.event.EventDriven;
import app.voice.VoiceInputPopup;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.compiler.UB;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.databinding.SearchBinding;
import cn.galvizo.level2.search.pojo.HotSearchResp;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.testconfig.DeviceInfoDialog;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.SearchHistory;
import cn.galvizo.level2.web.WebUrlBuilder;
import cn.galvizo.level2.widget.dialog.HiddenMenuDialog;
import cn.galvizo.level2.zxg.constant.ZxgGroupManager;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.event.EventZxgChanged;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.DataUtils;
import data.Goods;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.jakewharton.rxbinding.widget.RxTextView;

@RouterMap("emstockl2://10100")
@UB(alise = "FragGoodsSearch")
public class SearchActivity extends BaseActivity {

  private SearchViewMode viewMode;
  private SearchBinding binding;
  private String redirectUri;
  private VoiceInputPopup suggestPopup;
  private EventDriven eventSubscriber;

  /**
   * The listeners are kept as fields so these same instances are the ones registered on the
   * adapters in onCreate.
   */
  public OnItemEventListener itemClickListener = (view, item, position) ->
      onItemClick(view, item, position);

  public OnItemEventListener hotItemClickListener = (view, item, position) ->
      onHotItemClick(view, item, position);

  /**
   * Copies every item now in the result adapter, in display order, and joins their ids with
   * GoodsIdUtil. The detail page gets the whole list so that the clicked position indexes into it.
   */
  public String getGoodsIds() {
    List<Object> goodsList = new ArrayList<>();
    for (Object o : viewMode.resultAdapter.datas) {
      goodsList.add(o);
    }
    return GoodsIdUtil.joinIds(goodsList);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
    viewMode = ViewModelProviders.of(this).get(SearchViewMode.class);
    // Extras must be read after the view model exists, because setGroupId writes into it, and
    // before the text watcher can trigger a search.
    readIntentExtras(getIntent());

    binding.setVariable(52, viewMode);
    // Typing "abc" quickly gives one search for "abc" after 300 ms of quiet rather than three.
    // Results are observed on the main thread because onQueryChanged touches views.
    RxTextView.textChanges(binding.searchInput)
        .debounce(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(charSequence -> onQueryChanged(charSequence));
    viewMode.resultAdapter.registerEventListener(itemClickListener);
    viewMode.hotAdapter.registerEventListener(hotItemClickListener);
    binding.hintText.setOnClickListener(view -> onBackClick(view));
    binding.searchInput.setOnClickListener(view -> onSearchBoxClick(view));
    // Empties the visible list and overwrites stored history with an empty array, then logs the
    // action.
    binding.countText.setOnClickListener(view -> {
      viewMode.resultAdapter.datas.clear();
      viewMode.resultAdapter.notifyDataChanged();
      SearchHistory.saveHistory(new Integer[0]);
      UBLogger.logEvent("goodSearch_clearRecent");
    });
    binding.backButton.setOnClickListener(view -> onClearClick(view));
    viewMode.loadHotSearch();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The popup is shown again on every resume. The list is redrawn because watchlist membership
    // may have changed while the screen was hidden.
    showPopup();
    viewMode.resultAdapter.notifyDataChanged();
    // A new subscription is made on each resume and paired with unregister in onPause, so
    // watchlist events only refresh rows while the screen is in front.
    eventSubscriber = new EventDriven()
        .register(EventZxgChanged.class)
        .setOnEventListener(item -> onZxgChanged(item));
  }

  @Override
  protected void onPause() {
    super.onPause();
    eventSubscriber.unregister();
  }

  /**
   * The group extra is a string parsed with Long.valueOf, so a non-numeric value throws
   * NumberFormatException. A missing or empty value leaves groupId at 0.
   */
  private void readIntentExtras(Intent intent) {
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      redirectUri = bundle.getString("redirectUri");
      String uiGroup = bundle.getString("group");
      if (!TextUtils.isEmpty(uiGroup)) {
        viewMode.setGroupId(Long.valueOf(uiGroup));
      }
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // On return to the screen, the search is re-run only when the input is blank after trimming,
    // so the blank-input result is reloaded. The untrimmed text is passed on.
    String s = binding.searchInput.getText().toString();
    if (s.trim().length() == 0) {
      viewMode.searchKeyword(s);
    }
  }

  /**
   * Returns true when the trimmed input was consumed as a command, which makes onQueryChanged skip
   * the keyword search. The last check hands the text to AppRouter.openUri, so any input it
   * reports as opened leads to that page instead of a search.
   */
  private boolean handleDebugCode(CharSequence charSequence) {
    String code = charSequence.toString().trim();
    if ("AAAA".equals(code)) {
      new DeviceInfoDialog(this).show();
      return true;
    }
    if (code.equals("AAAAC")) {
      binding.searchInput.getEditableText().clear();
      AppRouter.buildRoute("testConfig").open();
      return true;
    }
    if (code.equals("AAAAE")) {
      int i = 1 / 0;
      return true;
    }
    if (code.equals("777777")) {
      new HiddenMenuDialog(this).show();
      return true;
    }
    if (AppRouter.openUri(code)) {
      return true;
    }
    return false;
  }

  private void onZxgChanged(Object item) {
    viewMode.resultAdapter.notifyDataChanged();
  }

  private void onClearClick(View v) {
    binding.searchInput.setText("");
  }

  /**
   * Returns true only for a tap on the llOper view with a Goods item. If the group already holds
   * the stock it is removed; otherwise it is moved to the top of the group. A non-Goods item on
   * llOper only logs and returns false, so the click goes on to the detail flow.
   */
  private boolean handleZxgOperation(View view, Object item) {
    if (view.getId() == R.id.llOper) {
      if (item instanceof Goods) {
        Goods goods = (Goods) item;
        int goodsId = goods.getGoodsId();
        if (ZxgGroupStore.instance.containsStock(viewMode.groupId, goodsId)) {
          ZxgGroupManager.removeStockFromGroups(goodsId, null, new long[]{viewMode.groupId});
        } else {
          // Goods that DataUtils.isHK reports as Hong Kong listings can be added only when groupId
          // is 0. For any other group a toast is shown and the click is consumed.
          if (0 != viewMode.groupId
              && DataUtils.isHK(goods.exchange, goods.category)) {
            Toast.makeText(this, "添加失败，港股只能添加到默认自选分组", Toast.LENGTH_SHORT).show();
            return true;
          }
          // Only group 0 gets a callback, so the success toast appears only for additions to that
          // group.
          ZxgGroupManager.ResultCallback callback = viewMode.groupId == 0 ? code ->
              onAddResult(code) : null;
          ZxgGroupManager.moveStockToTopInGroups(goodsId, callback, new long[]{viewMode.groupId});
        }
        return true;
      } else {
        UBLogger.logEvent("goodSearch_add");
      }
    }
    return false;
  }

  /**
   * The history write is done on the io scheduler, which keeps storage access off the main thread.
   */
  private void saveGoodsRecord(Object item) {
    if (item instanceof Goods) {
      Observable.just(((Goods) item).getGoodsId())
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe(new ResponseSubscriber<Integer>() {
            @Override
            public void onNext(Integer result) {
              SearchHistory.addHistory(result);
            }
          });
    }
  }

  /**
   * With a redirect URI, the ids and the index are added as extra params to a web URL built from
   * it. Otherwise a numbered native page gets the same two params. Both paths open with
   * FLAG_ACTIVITY_CLEAR_TOP.
   */
  private void openGoodsDetail(String settedIds, int pos) {
    if (!TextUtils.isEmpty(redirectUri)) {
      AppRouter.waitForRoute(new WebUrlBuilder()
          .putExtraParam("goodIds", settedIds)
          .putExtraParam("index", String.valueOf(pos))
          .addCommonParams(redirectUri))
          .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          .open();
    } else {
      AppRouter.pageRoute(140000)
          .withParams("goodIds", settedIds)
          .withParams("index", String.valueOf(pos))
          .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
          .open();
    }
  }

  /**
   * Only result code 0 shows the success toast; other codes pass silently.
   */
  private void onAddResult(int result) {
    if (result == 0) {
      Toast.makeText(this, "添加自选成功", Toast.LENGTH_SHORT).show();
    }
  }

  private void onSearchBoxClick(View view) {
    showPopup();
  }

  private void onItemClick(View v, Object item, int pos) {
    if (handleZxgOperation(v, item)) {
      return;
    }
    saveGoodsRecord(item);
    openGoodsDetail(getGoodsIds(), pos);
  }

  private void onHotItemClick(View v, Object item, int pos) {
    // A hot item opens the detail page with only its own id, at index 0.
    openGoodsDetail(((HotSearchResp) item).getId() + "", 0);
  }

  /**
   * The popup is created once, bound to the search input, and reused on later calls.
   */
  private void showPopup() {
    if (suggestPopup == null) {
      suggestPopup = new VoiceInputPopup(this).bindInput(binding.searchInput);
    }
    suggestPopup.show2();
  }

  /**
   * The keyword is lowercased before searching, and the clear button shows only when there is
   * text. For example, "ABC" searches "abc" and shows the button, while "" hides it.
   */
  private void onQueryChanged(CharSequence key) {
    if (handleDebugCode(key)) {
      return;
    }
    viewMode.searchKeyword(key.toString().toLowerCase());
    binding.backButton.setVisibility(key.toString().length() == 0 ? View.GONE
        : View.VISIBLE);
  }

  private void onBackClick(View view) {
    finish();
  }
}
