/*
 * Pages through a fans or watch list, either the current user's or another user's when a request
 * token is passed in. readArguments must run before loadNextPage, because type is only set there
 * and a switch on a null enum throws NullPointerException. Each reply turns its rows into
 * WatchItem objects appended to items, pushes only the new ones to listAdapter, and may advance
 * page. setListener must also come first, since every reply calls the listener.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.MncgMyFansAndWatchersActivity;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.mncg.pojo.MncgWatchListItem;
import cn.galvizo.level2.mncg.pojo.MncgWatchListResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

public class MncgMyFansWatViewModel extends BaseViewModel {
  public String title;
  private TYPE type;
  public ArrayList<WatchItem> items;

  public MncgMyFansWatViewModel(@NonNull Application application) {
    super(application);
    init();
  }

  private void init() {
    items = new ArrayList<>();
  }

  /**
   * Null arguments leave type, title and token unset; a missing "type" reads as 0, which
   * getEnumByType maps to MY_WATCHERS.
   */
  public void readArguments(Bundle arguments) {
    if (arguments != null) {
      type = TYPE.getEnumByType(arguments.getInt("type"));
      title = type.name;
      requestToken = arguments.getString("requestToken");
    }
  }

  /**
   * Starts at 1 and grows after each successful reply that leaves items non-empty; it also picks
   * the mode parameter.
   */
  public int page = 1;
  private String requestToken;

  public void loadNextPage() {
    // FansList serves both fans types and the default case; the two watch types switch to
    // WatchList.
    String url = "https://trade.example/api/mobile/trade/FansList";
    switch (type) {
      case MY_WATCHERS:
      case OTHER_WATCHERS:
        url = "https://trade.example/api/mobile/trade/WatchList";
        break;
      case MY_FANS:
      case OTHER_FANS:
      default:
        break;
    }
    MncgCounterAccount v = CounterAccountHolder.getInstance().account;
    CachedApiRequest request = new CachedApiRequest(vmTag)
      .setUrl(url)
      .addParam("Page", page + "")
      .addParam("Pagesize", "20")
      .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode + "")
      .addParam("mode", 1 == page ? "1" : "2" + "");
    // With no account the userid parameter is left out rather than sent empty.
    if (v != null) {
      request.addParam("userid",
        !TextUtils.isEmpty(v.counterUserId) ? v.counterUserId : "");
    }
    // Only a non-empty token from readArguments adds the Impersonate-AccessToken header.
    if (!TextUtils.isEmpty(requestToken)) {
      request.addHeader("Impersonate-AccessToken", requestToken);
    }
    compose(request
      .get()
      .flatMap(new ClassResponseMapper<>(MncgWatchListResult.class))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new ResponseSubscriber<RxRequest<MncgWatchListResult>>() {
          @Override
          public void onNext(RxRequest<MncgWatchListResult> response) {
            MncgWatchListResult result = response.getResult();
            if (result.isSuccess) {
              // refreshing starts true and is never changed in this class, so each reply replaces
              // both lists until a caller sets it false.
              if (refreshing) {
                items.clear();
                listAdapter.datas.clear();
              }
              // start marks where this reply's rows begin: with 20 rows already held and 20
              // arriving, start is 20 and subList(20, 40) goes to the adapter.
              int start = items.size();
              for (MncgWatchListItem datum : result.data.results) {
                WatchItem item = new WatchItem();
                item.name = datum.name;
                item.fansCount = datum.totalFans + "";
                item.level = MncgFormatter.formatPercent(datum.level);
                item.rank = datum.rankid + "";
                item.weekYield = MncgFormatter.formatPercent(datum.weekyield);
                item.successRate = MncgFormatter.formatPercent(datum.sucrate);
                item.gainYield = MncgFormatter.formatPercent(datum.glyield);
                item.requestToken = datum.requestToken;
                items.add(item);
              }
              // The check is on all held items, so page still advances when a later page brings
              // nothing. Only a list that is empty overall shows the empty view, plus the watchers
              // hint for the two watch types.
              if (!ArrayUtils.isEmptyList(items)) page++;
              else {
                emptyVisible.set(true);
                emptyVisible.notifyChange();
                if (type == TYPE.MY_WATCHERS || type == TYPE.OTHER_WATCHERS) {
                  watchersHintVisible.set(true);
                  watchersHintVisible.notifyChange();
                }
              }

              listAdapter.datas.addAll(items.subList(start, items.size()));
              listAdapter.notifyDataChanged();
            }
            // The listener call and the loadingVisibility update run after every reply, successful
            // or not.
            listener.onLoadFinished();
            loadingVisibility.set(16);loadingVisibility.notifyChange();
          }
        }
      ));
  }

  public ObservableInt loadingVisibility = new ObservableInt();
  public ObservableBoolean emptyVisible = new ObservableBoolean();
  public ObservableBoolean watchersHintVisible = new ObservableBoolean();

  public boolean refreshing = true;

  public DataProvider listAdapter = new DataProvider() {
    @Override
    public int getLayout(int i, Object o) {
      return R.layout.mncgmyfanswatchitem;
    }
  };

  public void setListener(
    MncgMyFansAndWatchersActivity.LoadFinishedListener listener) {
    this.listener = listener;
  }

  private MncgMyFansAndWatchersActivity.LoadFinishedListener listener;


  public class WatchItem {
    public String name;
    public String fansCount;
    public String level;
    public String rank;
    public String successRate;
    public String weekYield;
    public String gainYield;
    public String requestToken;
  }

  public enum TYPE {
    MY_WATCHERS(1, "我的关注"),
    MY_FANS(2, "我的粉丝"),
    OTHER_WATCHERS(3, "TA的关注"),
    OTHER_FANS(4, "TA的粉丝");
    public int type;
    public String name;

    TYPE(int type, String name) {
      this.type = type;
      this.name = name;
    }

    /**
     * Scans every constant, and an unmatched code keeps MY_WATCHERS, so 4 gives OTHER_FANS and 0
     * gives MY_WATCHERS.
     */
    public static TYPE getEnumByType(int type) {
      TYPE e = MY_WATCHERS;
      for (TYPE type1 : values()) {
        if (type1.type == type) e = type1;
      }
      return e;
    }
  }
}
