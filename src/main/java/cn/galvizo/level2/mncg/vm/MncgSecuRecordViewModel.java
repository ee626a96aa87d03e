/*
 * Loads the account's entrust records and writes them straight into the fragment's RecordAdapter,
 * which setListener must supply before the reply arrives. Only a successful reply with at least
 * one record changes anything. It sets emptyHint, empties the adapter's items, refills them with
 * RecordItem rows and calls notifyDataSetChanged. A failed or empty reply leaves both the hint and
 * the shown rows as they were.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.frag.MncgSecuRecordFrag;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.mncg.pojo.MncgEntrustListItem;
import cn.galvizo.level2.mncg.pojo.MncgEntrustListResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

import cn.galvizo.sky.libs.network.RxRequest;

public class MncgSecuRecordViewModel extends BaseViewModel {
  /**
   * Bound hint text; it stays null until the first successful, non-empty reply.
   */
  public ObservableField<String> emptyHint = new ObservableField<>();

  public MncgSecuRecordViewModel(@NonNull Application application) {
    super(application);
  }

  public void loadEntrusts() {
    MncgCounterAccount v = CounterAccountHolder.getInstance().account;
    String uid = v != null && !TextUtils.isEmpty(v.counterUserId) ?
      v.counterUserId : "";
    compose(new CachedApiRequest(vmTag)
      .setUrl("https://trade.example/api/mobile/trade/GetEntrust")
      .addParam("userid", uid)
      .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode + "")
      .get()
      .flatMap(new ClassResponseMapper<>(MncgEntrustListResult.class))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new ResponseSubscriber<RxRequest<MncgEntrustListResult>>() {
          @Override
          public void onNext(RxRequest<MncgEntrustListResult> response) {
            MncgEntrustListResult result = response.getResult();
            if (result.isSuccess && !ArrayUtils.isEmptyList(result.data)) {
              // statusCode -2 selects the clearing-in-progress message, and any other code selects
              // the empty-list message.
              emptyHint.set(
                result.statusCode == -2 ? "数据清算中，请稍后..." : "此地空空如也...");
              emptyHint.notifyChange();
              // Clearing first keeps repeated loads from duplicating records.
              listener.items.clear();
              for (MncgEntrustListItem listItem : result.data) {
                RecordItem item = new RecordItem();
                item.tradeStatus =
                  MncgFormatter.directionLabel(listItem.trdStatusEnum);
                // Here entrustStatus is text derived from entrustStatusEnum, not the colour int
                // that the cancel list derives from trdStatusEnum.
                item.entrustStatus =
                  MncgFormatter.dealStatusText(listItem.entrustStatusEnum);
                item.stockName = listItem.stockName;
                item.stockCode = listItem.stockCode;
                item.entrustPrice =
                  MncgFormatter.formatPrice(listItem.entrustPrice);
                item.entrustQty = listItem.entrustQty + "";
                item.entrustDate =
                  MncgFormatter.formatDate(listItem.entrustDate);
                listener.items.add(item);
              }
              listener.notifyDataSetChanged();
            }
          }
        }
      ));
  }

  public void setListener(MncgSecuRecordFrag.RecordAdapter listener) {
    this.listener = listener;
  }

  private MncgSecuRecordFrag.RecordAdapter listener;

  /**
   * One record row, every field a preformatted string ready for display, including the date from
   * formatDate.
   */
  public class RecordItem {
    public String tradeStatus;  //买入卖出
    public String entrustStatus;  //委托状态
    public String stockName;
    public String stockCode;
    public String entrustPrice;
    public String entrustQty;
    public String entrustDate;
  }
}
