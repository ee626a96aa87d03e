/*
 * Holds the search screen's state: the result adapter, the hot-search adapter and two observable
 * flags bound to the layout. searchKeyword cancels any search still running, runs
 * GoodsSearch.search on the computation scheduler, and applies the result on the main thread.
 * setGroupId keeps the view model's and the result adapter's group ids in step.
 */
package cn.galvizo.level2.search;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.search.pojo.HotSearchResp;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsSearch;
import cn.galvizo.pf.R;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import java.util.List;

import json.ComRespMapper;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchViewMode extends BaseViewModel {

  /**
   * keyword and groupId are written by searchKeyword and setGroupId. Every row uses the same
   * layout.
   */
  public class SearchResultAdapter extends DataProvider {
    public String keyword;
    public long groupId;

    @Override
    public int getLayout(int type, Object item) {
      return R.layout.item_search_recyclerview;
    }
  }

  public DataProvider hotAdapter = new DataProvider() {
    @Override
    public int getLayout(int type, Object item) {
      return R.layout.item_search_recommend_grid;
    }
  };
  public ObservableInt emptyVisibility = new ObservableInt(View.VISIBLE);
  public ObservableBoolean noMoreData = new ObservableBoolean();

  public long groupId = 0; // 默认自选
  public SearchResultAdapter resultAdapter = new SearchResultAdapter();
  private Subscription searchSubscription;

  public SearchViewMode(@NonNull Application application) {
    super(application);
  }

  /**
   * Replaces the adapter contents with the result's goods. The empty view is hidden only when the
   * result is not from history and has goods or a non-empty keyword. For example, keyword "" with
   * no goods and not from history leaves it visible. A history result always keeps it visible and
   * sets noMoreData to true.
   */
  private Observable applyResult(String keyword, GoodsSearch.SearchResult result) {
    resultAdapter.datas.clear();
    resultAdapter.datas.addAll(result.goods);
    noMoreData.set(result.fromHistory);
    emptyVisibility.set(
        !result.fromHistory && (!ArrayUtils.isEmptyList(result.goods)
            || !TextUtils.isEmpty(keyword)) ? View.GONE : View.VISIBLE);
    resultAdapter.notifyDataChanged();
    return Observable.just(result);
  }

  /**
   * Hot results are appended, not replaced, so a second call adds the entries again.
   */
  public void loadHotSearch() {
    compose(new CachedApiRequest(vmTag)
        .setUrl("https://api.stockapp.example/stock/search/hot")
        .get()
        .flatMap(new ComRespMapper(new TypeToken<ComResp<List<HotSearchResp>>>() {
        }.getType()))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseSubscriber<ComResp<List<HotSearchResp>>>() {
          @Override
          public void onNext(ComResp<List<HotSearchResp>> result) {
            hotAdapter.datas.addAll(result.detail);
            hotAdapter.notifyDataChanged();
          }
        }));
  }

  public void searchKeyword(String key) {
    resultAdapter.keyword = key;
    // The previous subscription is cancelled so a slow earlier search cannot overwrite the results
    // of a later keyword.
    if (searchSubscription != null) {
      searchSubscription.unsubscribe();
    }
    searchSubscription = Observable
        .create((Observable.OnSubscribe<GoodsSearch.SearchResult>) subscriber -> {
          GoodsSearch.SearchResult result = GoodsSearch.search(key);
          subscriber.onNext(result);
          subscriber.onCompleted();
        })
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(stringObservable -> applyResult(key, stringObservable))
        .subscribe();
    compose(searchSubscription);
  }

  /**
   * Auto-unboxing into the long fields means a null argument throws NullPointerException.
   */
  public void setGroupId(Long uiGroup) {
    this.groupId = uiGroup;
    resultAdapter.groupId = uiGroup;
  }
}
