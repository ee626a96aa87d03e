/*
 * Loads the account's stock holdings and publishes them through the observable holdings field as a
 * newly built MncgSecuSharesTradeAdapter. The constructor installs an empty adapter so bindings
 * never see null before the first reply. Each successful, non-empty reply swaps in a whole new
 * adapter, and a failed or empty one keeps the previous adapter. Each new adapter gets the
 * stock-selection listener when it is built, so setListener must be called before the reply
 * arrives; the initial empty adapter gets no listener.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.format.MncgFormatter;
import cn.galvizo.level2.mncg.frag.MncgMyTradeFrag;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.mncg.pojo.MncgSecushareListItem;
import cn.galvizo.level2.mncg.pojo.MncgSecushareListResult;
import cn.galvizo.level2.mncg.utils.MncgSecuSharesTradeAdapter;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ArrayUtils;

import json.ClassResponseMapper;

import rx.android.schedulers.AndroidSchedulers;

import cn.galvizo.sky.libs.network.RxRequest;

public class MncgMyTradeViewModel extends BaseViewModel {
  public MncgMyTradeViewModel(@NonNull Application application) {
    super(application);
    init();
  }

  private void init() {
    holdings.set(new MncgSecuSharesTradeAdapter());
  }

  public ObservableField<MncgSecuSharesTradeAdapter> holdings  = new ObservableField<>();

  public void loadHoldings(){
    MncgCounterAccount v = CounterAccountHolder.getInstance().account;
    String uid = v != null && !TextUtils.isEmpty(v.counterUserId) ?
      v.counterUserId : "";
    compose(new CachedApiRequest(vmTag)
      .setUrl("https://trade.example/api/mobile/trade/GetSecushare")
      .addParam("userid", uid)
      .addParam("zoneid", CounterAccountHolder.getInstance().defaultCode + "")
      .get()
      .flatMap(new ClassResponseMapper<>(MncgSecushareListResult.class))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new ResponseSubscriber<RxRequest<MncgSecushareListResult>>() {
          @Override
          public void onNext(RxRequest<MncgSecushareListResult> response) {
            MncgSecushareListResult result = response.getResult();
            if (result.isSuccess && !ArrayUtils.isEmptyList(result.data)) {
              MncgSecuSharesTradeAdapter adapter = new MncgSecuSharesTradeAdapter();
              adapter.setClickListener(listener);
              for (MncgSecushareListItem listItem : result.data) {
                HoldingItem item = new HoldingItem();
                item.stockName = listItem.secuname;
                // Integer.valueOf needs secucode to be a decimal integer string, else it throws
                // NumberFormatException. Leading zeros are lost in the int, so "000001" reaches
                // normalizeCode as 1, while rawCode keeps the string as received.
                item.stockCode = MncgFormatter.normalizeCode(Integer.valueOf(listItem.secucode));
                item.rawCode = listItem.secucode;
                item.profit = MncgFormatter.formatPrice(listItem.unrealizepl);
                // priceColor gets the application context along with the same unrealised value
                // used for profit.
                item.profitColor = MncgFormatter.priceColor(getApplication(), listItem.unrealizepl);
                item.amount = listItem.secuamount + "";
                item.usableAmount = listItem.usableamount + "";
                adapter.items.add(item);
              }
              holdings.set(adapter);
              holdings.notifyChange();
            }
          }
        }
      ));
  }

  private MncgMyTradeFrag.OnStockSelectedListener listener;
  public void setListener(MncgMyTradeFrag.OnStockSelectedListener listener) {
    this.listener = listener;
  }

  /**
   * One holding row: stockCode is the normalized int, rawCode the server string, and profitColor
   * the colour from priceColor.
   */
  public class HoldingItem {
    public String stockName;
    public int stockCode;
    public String rawCode;
    public String profit;
    public int profitColor;
    public String amount;  //持股数
    public String usableAmount;  //可卖
  }
}
