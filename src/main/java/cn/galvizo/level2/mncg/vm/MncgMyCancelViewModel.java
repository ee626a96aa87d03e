/*
 * Lists the current account's cancellable orders and sends one cancel request for the rows the
 * user has marked. Both requests read the counter user id from CounterAccountHolder and fall back
 * to an empty string when there is no account or id. Both send its defaultCode as the zone and
 * handle the reply on the main thread. The cancel parameter is built from adapter.datas, so
 * loadCancellableOrders must have filled it with CancelItem rows first, and every cancel reply
 * triggers that reload.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import app.binding.DataProvider;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.pojo.MncgCancellationDataResult;
import cn.galvizo.level2.mncg.pojo.MncgCancellationListItem;
import cn.galvizo.level2.mncg.pojo.MncgCancellationListResult;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;

import json.ClassResponseMapper;

import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;

import cn.galvizo.sky.libs.network.RxRequest;

public class MncgMyCancelViewModel extends BaseViewModel {
  public String title;

  public MncgMyCancelViewModel(@NonNull Application application) {
    super(application);
    init();
  }

  private void init() {
    title = "撤单";
  }

  /**
   * Every row uses the same item layout whatever its position or item; datas holds the CancelItem
   * rows built by loadCancellableOrders.
   */
  public DataProvider adapter = new DataProvider() {
    @Override
    public int getLayout(int i, Object o) {
      return R.layout.mncgmycancel_item;
    }
  };

  public void cancelSelectedOrders() {
    MncgCounterAccount v = CounterAccountHolder.getInstance().account;
    String uid = v != null && !TextUtils.isEmpty(v.counterUserId) ?
      v.counterUserId : "";
    compose(new CachedApiRequest(vmTag)
      .setUrl("https://trade.example/api/mobile/trade/CancelOrder")
      .addParam("userid", uid)
      .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode + "")
      .addParam("request", buildSelectedParam())
      .get()
      .flatMap(new ClassResponseMapper<>(MncgCancellationDataResult.class))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new ResponseSubscriber<RxRequest<MncgCancellationDataResult>>() {
          @Override
          public void onNext(RxRequest<MncgCancellationDataResult> response) {
            MncgCancellationDataResult result = response.getResult();
            // Here data is a boolean; the success toast needs both flags true, and a failed cancel
            // shows nothing.
            if (result.isSuccess && result.data) {
              Toast.makeText(getApplication(), "撤单成功", Toast.LENGTH_SHORT)
                .show();
            }
            // The reload runs for every reply, so the list is refetched from the server; on
            // success it is rebuilt with fresh, unselected items.
            loadCancellableOrders();
          }
        }
      )
    );
  }

  /**
   * Joins the selected rows into one request string and returns empty when the list is empty or
   * nothing is selected. Two selected rows (m1,d1,c1,o1) and (m2,d2,c2,o2) give
   * "m1,d1,c1,o1|m2,d2,c2,o2|" in the loop, and the trailing separator is cut at the end; %s
   * writes a null field as "null".
   */
  private String buildSelectedParam() {
    if (ArrayUtils.isEmptyList(adapter.datas)) return "";
    // 每个选中项按 市场,日期,合同号,委托编号 拼接，多项以'|'分隔
    List<CancelItem> list = (List<CancelItem>) (List) adapter.datas;
    String param = "";
    for (CancelItem cancelItem : list) {
      if (cancelItem.selected)
        param += String.format(Locale.CHINA,
          "%s,%s,%s,%s|",
          cancelItem.market,
          cancelItem.entrustDate,
          cancelItem.contractCode,
          cancelItem.orderNo);
    }
    return !TextUtils.isEmpty(param) ? param.substring(0, param.length() - 1) :
      param;
  }

  public void loadCancellableOrders() {
    MncgCounterAccount v = CounterAccountHolder.getInstance().account;
    String uid = v != null && !TextUtils.isEmpty(v.counterUserId) ?
      v.counterUserId : "";
    compose(new CachedApiRequest(vmTag)
      .setUrl("https://trade.example/api/mobile/trade/GetCanCancelEntrust")
      .addParam("userid", uid)
      .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode + "")
      .get()
      .flatMap(new ClassResponseMapper<>(MncgCancellationListResult.class))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new ResponseSubscriber<RxRequest<MncgCancellationListResult>>() {
          @Override
          public void onNext(RxRequest<MncgCancellationListResult> response) {
            MncgCancellationListResult result = response.getResult();
            // An unsuccessful reply leaves the current rows in place and sends no change
            // notification.
            if (result.isSuccess) {
              // An empty data list clears the rows, so orders that can no longer be cancelled
              // disappear.
              if (!ArrayUtils.isEmptyList(result.data)) {
                adapter.datas.clear();
                for (MncgCancellationListItem datum : result.data) {
                  CancelItem item = new CancelItem();
                  item.stockName = datum.stockName;
                  item.stockCode = datum.stockCode;
                  // The direction label and the colour int stored in entrustStatus both come from
                  // the same trdStatusEnum.
                  item.tradeStatus =
                    MncgFormatter.directionLabel(datum.trdStatusEnum);
                  item.entrustStatus =
                    MncgFormatter.directionColor(datum.trdStatusEnum);
                  item.entrustPrice =
                    MncgFormatter.formatPrice(datum.entrustPrice);
                  item.entrustQty = datum.entrustQty + "";
                  // Each rebuilt row starts unchecked, with selected left false.
                  item.iconRes = R.mipmap.mncg_cancellation_icon_unchecked;
                  item.market = datum.market;
                  item.contractCode = datum.contractCode;
                  item.entrustDate = datum.entrustDate;
                  // secuId becomes orderNo, the fourth field that buildSelectedParam sends.
                  item.orderNo = datum.secuId;
                  adapter.datas.add(item);
                }
              } else adapter.datas.clear();
              adapter.notifyDataChanged();
            }
          }
        }
      ));
  }

  /**
   * One cancellable order row: the display fields are preformatted strings or resource ints,
   * market, entrustDate, contractCode and orderNo feed only the cancel parameter, and
   * buildSelectedParam reads selected.
   */
  public class CancelItem {
    public int iconRes;
    public String stockName;
    public String stockCode;

    public String tradeStatus;  //买入卖出
    public int entrustStatus;
    public String entrustPrice;
    public String entrustQty;

    public String market;
    public String entrustDate;
    public String contractCode;
    public String orderNo;
    public boolean selected;
  }
}
