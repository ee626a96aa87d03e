/*
 * Holds the bindable state for turning virtual fund profit into gold coins and fills it from three
 * independent remote requests. loadConvertFunds sets the balance, the profit rate and the default
 * input amount. loadSettings builds the PriceTier table and may pass on a rule link.
 * loadGoldBalance stores the coin count on the shared UserInfo. The funds response and a non-empty
 * settings response both end in updateExchangeInfo, so whichever of the two arrives second
 * recomputes the tip and flags with both values present. sellFund posts an amount and reports the
 * server message through the listener given to setMessageCallback.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.frag.MncgJbExchangeFrag;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.mncg.pojo.MncgFundScaleResult;
import cn.galvizo.level2.mncg.pojo.MncgGetConvertFundsResult;
import cn.galvizo.level2.mncg.pojo.MncgResourceStringListResult;
import cn.galvizo.level2.mncg.pojo.MncgSettingResult;
import cn.galvizo.level2.mncg.pojo.SystemGoldResult;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class MncgJbExchangeViewModel extends BaseViewModel {

    /**
     * Receives the sellFund message and the loadGoldBalance error text; it is dereferenced without
     * a null check, so setMessageCallback must run before those responses arrive.
     */
    private MncgJbExchangeFrag.ExchangeMessageListener messageCallback;
    /**
     * Notified from loadSettings when the rule value is non-empty; it must be set before such a
     * response arrives.
     */
    private MncgJbExchangeFrag.UrlListener ruleCallback;
    /**
     * Set from GetConvertFunds and replaced by a successful FundSale; loadConvertFunds sets both
     * button flags from its sign before updateExchangeInfo sets them again.
     */
    public ObservableFloat balance = new ObservableFloat();
    /**
     * Compared directly with the PriceTier bounds, which loadSettings has already multiplied by
     * 100, so both use the same scale.
     */
    public ObservableFloat profitRate = new ObservableFloat();
    public ObservableField<String> tipText = new ObservableField<>();
    /**
     * Text that updateExchangeInfo divides by the tier money; loadConvertFunds seeds it with the
     * balance truncated to an int.
     */
    public ObservableField<String> inputAmount = new ObservableField<>();
    /**
     * Number of whole tier units that fit into inputAmount, stored as text.
     */
    public ObservableField<String> exchangeCount = new ObservableField<>();
    public ObservableField<String> balanceText = new ObservableField<>();
    public ObservableBoolean exchangeEnabled = new ObservableBoolean();
    public ObservableBoolean submitEnabled = new ObservableBoolean();

    /**
     * Null until loadSettings parses a non-empty list; while it is null, updateExchangeInfo keeps
     * whatever currentTier already holds.
     */
    private PriceTier[] priceTiers = null;
    public PriceTier currentTier = null;

    public String ruleUrl = "http://t.trade.example/api/Home/Rule";

    public MncgJbExchangeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Recomputes the tip, both flags and the exchange count from profitRate and the tier table.
     * Example: with tiers (0,10] and (10,50], a rate of 12 selects the second tier and a rate of
     * exactly 10 selects the first.
     */
    private void updateExchangeInfo() {
        // Pick the tier whose (min, max] range contains the current profit rate
        if (priceTiers != null) {
            // Reset before the search so that a rate outside every range leaves no tier, which
            // sends control to the disabling branch.
            currentTier = null;
            for (int i = 0, size = priceTiers.length; i < size; i++) {
                if (profitRate.get() > priceTiers[i].minPercent && profitRate.get() <= priceTiers[i].maxPercent) {
                    currentTier = priceTiers[i];
                    break;
                }
            }
        }
        // A matching tier alone is not enough; a rate of zero or below disables the exchange even
        // if a tier such as (-5,0] covers it.
        if (currentTier != null && profitRate.get() > 0) {
            // Example: rate 12.5 with a tier of 1000 money and 10 gold gives
            // "可兑换盈利率12.5%，每1000元虚拟资金兑换10个金币".
            String text = "可兑换盈利率" + profitRate.get() + "%，每";
            int money = currentTier.moneyNumber;
            int gold = currentTier.goldNumber;
            text += money + "元虚拟资金兑换" + gold + "个金币";
            tipText.set(text);
            tipText.notifyChange();
            exchangeEnabled.set(true);
            exchangeEnabled.notifyChange();
            submitEnabled.set(true);
            submitEnabled.notifyChange();
            
            if (exchangeCount != null && submitEnabled != null) {
                try {
                    // Truncates toward zero. An input of 2500 with moneyNumber 1000 gives 2.5,
                    // which is stored as "2". Input that does not parse as a number leaves
                    // exchangeCount unchanged.
                    int count = (int) (Float.parseFloat(inputAmount.get()) / currentTier.moneyNumber);
                    exchangeCount.set(count + "");
                    exchangeCount.notifyChange();
                } catch (NumberFormatException e) {
                }
            }
        }
        else {
            // No tier or a non-positive rate shows the no-funds tip and clears both flags;
            // exchangeCount keeps its last value.
            tipText.set("暂无可用资金");
            tipText.notifyChange();
            exchangeEnabled.set(false);
            exchangeEnabled.notifyChange();
            submitEnabled.set(false);
            submitEnabled.notifyChange();
        }
    }

    /**
     * Fetches the convertible funds for the zone and sends Userid only when CounterAccountHolder
     * holds an account.
     */
    public void loadConvertFunds() {
        final MncgCounterAccount account = CounterAccountHolder.getInstance().account;
        CachedApiRequest request = new CachedApiRequest(vmTag);
        if (account != null) {
            request.addParam("Userid", account.counterUserId);
        }

        compose(request
                .setUrl("http://t.trade.example/api/mobile/trade/GetConvertFunds")
                .addParam("zoneid", String.valueOf(CounterAccountHolder.getInstance().defaultCode))
                .addParam("OldApp", String.valueOf(true))
                .get()
                .flatMap(new ClassResponseMapper(MncgGetConvertFundsResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgGetConvertFundsResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgGetConvertFundsResult> r) {
                        MncgGetConvertFundsResult result = r.getResult();

                        // The flags set below are overwritten by updateExchangeInfo at the end, so
                        // their final values depend on the tier and the rate.
                        balance.set(result.data.money);
                        profitRate.set((float) result.data.glyield);

                        balanceText.set("" + result.data.money);
                        balanceText.notifyChange();
                        
                        // The default input is the whole balance truncated toward zero, so 2500.75
                        // becomes "2500".
                        inputAmount.set("" + (int) result.data.money);
                        inputAmount.notifyChange();
                        submitEnabled.set(balance.get() > 0);
                        submitEnabled.notifyChange();
                        exchangeEnabled.set(balance.get() > 0);
                        exchangeEnabled.notifyChange();
                        updateExchangeInfo();
                    }
                }));
    }


    /**
     * The three requests run independently and their responses may arrive in any order.
     */
    public void refreshAll() {
        loadConvertFunds();
        loadSettings();
        loadGoldBalance();
    }

    /**
     * Posts the amount to sell. A successful sale updates only balance; balanceText and the tier
     * fields keep their values until loadConvertFunds runs again.
     */
    public void sellFund(int money) {
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://t.trade.example/api/mobile/trade/FundSale")
                .addParam("zoneid", String.valueOf(CounterAccountHolder.getInstance().defaultCode))
                .addParam("money", String.valueOf(money))
                .addParam("OldApp", String.valueOf(true))
                .post()
                .flatMap(new ClassResponseMapper(MncgFundScaleResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgFundScaleResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgFundScaleResult> r) {
                        MncgFundScaleResult result = r.getResult();
                        if (result.isSuccess) {
                            balance.set((float) result.data.money);
                        }
                         // The server message is forwarded whether or not the sale succeeded.
                         messageCallback.onMessage(result.message);
                    }
                }));
    }

    /**
     * Queries the user's total gold coins; askType is 601 when the login type is 0 and 600
     * otherwise.
     */
    public void loadGoldBalance() {
        String guid = YMUser.instance.getGuidOld();
        int askType = YMUser.instance.getLoginInfo().loginType == 0 ? 601: 600;

        CachedApiRequest request = new CachedApiRequest(vmTag);
        request.addParam("guid", guid)
                .addParam("askType", String.valueOf(askType))
                .addParam("loginType", String.valueOf(YMUser.instance.getLoginInfo().loginType))
                .addParam("productID", "2")
                .addParam("doubleFlag", String.valueOf(YMUser.instance.doubleUserType));

                compose(request
                .setUrl("http://mt.trade.example/2pt/gold/QryTotal")
                .get()
                .flatMap(new ClassResponseMapper(SystemGoldResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<SystemGoldResult>>() {
                    @Override
                    public void onNext(RxRequest<SystemGoldResult> r) {
                        SystemGoldResult result = r.getResult();
                        int count = result.goldCount;
                        // A negative count marks a failed query. Zero or more is stored on the
                        // shared UserInfo; otherwise the server's error text goes to the message
                        // listener.
                        if (count > -1) {
                            UserInfo.instance.coins = count;
                        } else {
                            messageCallback.onMessage(result.error);
                        }
                    }
                }));
    }

    /**
     * Requests the rule and resource-string settings keys and turns the resource list into
     * priceTiers.
     */
    public void loadSettings() {
        compose(new CachedApiRequest(vmTag)
                .setUrl("http://t.trade.example/api/mobile/trade/Settings")
                .addParam("keys", "trade.rule,trade.resourceString")
                .addParam("zoneid", String.valueOf(CounterAccountHolder.getInstance().defaultCode))
                .addParam("OldApp", String.valueOf(true))
                .get()
                .flatMap(new ClassResponseMapper(MncgSettingResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgSettingResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgSettingResult> r) {
                        MncgSettingResult result = r.getResult();
                        // An empty rule keeps the current ruleUrl and does not notify the
                        // listener.
                        if (!TextUtils.isEmpty(result.data.rule)) {
                            ruleUrl = result.data.rule;
                            ruleCallback.onUrlReceived(ruleUrl);
                        }
                        List<MncgResourceStringListResult> res = result.data.res;
                        if (res != null) {
                            int priceTierCount = res.size();
                            if (priceTierCount > 0) {
                                // A fresh array replaces any earlier tiers. An empty or missing
                                // list keeps the previous table.
                                priceTiers = new PriceTier[priceTierCount];
                                for (int i = 0; i < priceTierCount; i++) {
                                    PriceTier t = new PriceTier();

                                    MncgResourceStringListResult p = result.data.res.get(i);
                                    p.getValue();
                                    // Scaled by 100 to match profitRate, so a min of 0.05 becomes
                                    // 5.
                                    t.minPercent = p.getMin() * 100;
                                    t.maxPercent = p.getMax() * 100;
                                    t.moneyNumber = p.getMoneyNumber();
                                    t.goldNumber = p.getGoldNumber();
                                    priceTiers[i] = t;
                                }
				// Recomputes only when new tiers were built; otherwise the display stays as the
				// funds response left it.
				updateExchangeInfo();
                            }
                        }
                    }
                }));
    }

    public void setRuleCallback(MncgJbExchangeFrag.UrlListener l) {
        ruleCallback = l;
    }


    public void setMessageCallback(MncgJbExchangeFrag.ExchangeMessageListener l) {
        this.messageCallback = l;
    }

    /**
     * One exchange band: rates in (minPercent, maxPercent] convert each moneyNumber of funds into
     * goldNumber coins.
     */
    public static class PriceTier {
        public float minPercent;
        public float maxPercent;
        public int moneyNumber;
        public int goldNumber;
    }
}
