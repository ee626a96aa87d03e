/*
 * Backs the simulated-trading home screen. loadAll starts the settings request and the account
 * request one after the other, without waiting for either. The account response stores the current
 * counter account and zone id in the shared CounterAccountHolder singleton and then triggers the
 * score request, which reads both back from the holder. The settings request reads the zone id
 * when it is built, so it uses whatever value the holder had before the account response arrived.
 * Settings fill the game entry fields and the rule and competition text, and they pass the ranking
 * entry list to the registered callback, so setCallback must be called before loadAll.
 */
package cn.galvizo.level2.mncg.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.mncg.MncgHomeActivity;
import cn.galvizo.level2.mncg.format.CounterAccountHolder;
import cn.galvizo.level2.mncg.pojo.MncgCounterAccount;
import cn.galvizo.level2.mncg.pojo.MncgGetCounterAccountResult;
import cn.galvizo.level2.mncg.pojo.MncgGsbEntryListResult;
import cn.galvizo.level2.mncg.pojo.MncgLittleGameListResult;
import cn.galvizo.level2.mncg.pojo.MncgScoreResult;
import cn.galvizo.level2.mncg.pojo.MncgSettingResult;
import cn.galvizo.level2.mncg.view.MncgAccountInfoHead;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.sky.libs.network.RxRequest;

import json.ClassResponseMapper;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;

public class MncgHomeViewModel extends BaseViewModel {
    public String title;
    public ObservableBoolean accountVisible;

    /**
     * Created once in init and refilled in place, so anything bound to this list object keeps
     * seeing current entries.
     */
    public ArrayList<MncgLittleGameListResult.MncgLittleGameListItem> gameOptions;//游戏入口列表数据
    public String gameHead;//游戏入口标题
    public boolean hasGames;//是否有游戏入口
    public String rule;
    public String competition;

    private MncgGsbEntryListResult gsb;
    /**
     * Receives the ranking entry list on the main thread once settings load. It is dereferenced
     * without a check, so it has to be set before a settings response arrives.
     */
    private MncgHomeActivity.GsbEntryListener callback;
    public ObservableField<MncgScoreResult> scoreData;//我的积分数据
    public ObservableField<MncgAccountInfoHead.TYPE> headType;//我的积分头部样式

    public MncgHomeViewModel(@NonNull Application application) {
        super(application);

        init();
    }

    /**
     * 拉取资金账户信息
     */
    private void loadAccount() {
        compose(new CachedApiRequest(vmTag)
                .addParam("OldApp", "true")
                .setUrl("http://t.stocksim.example/api/mobile/trade/Info")
                .get()
                .flatMap(new ClassResponseMapper(MncgGetCounterAccountResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgGetCounterAccountResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgGetCounterAccountResult> response) {
                        MncgGetCounterAccountResult ret = response.getResult();
                        // Only a response carrying data updates the shared holder, sets
                        // accountVisible to false and chains the score request; otherwise the
                        // score is never requested.
                        if (ret != null && ret.data != null) {
                            CounterAccountHolder.getInstance().account = ret.getCurrentCounterAccount();
                            CounterAccountHolder.getInstance().defaultCode = ret.getCurrentZoneId();
                            accountVisible.set(false);
                            // ObservableBoolean.set notifies only when the value changes, so the
                            // explicit notifyChange makes bindings refresh even if the value was
                            // already false.
                            accountVisible.notifyChange();
                            //拉取积分数据
                            loadScore();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 拉取积分数据
     */
    private void loadScore() {
        // The account may still be null here, in which case an empty user id is sent.
        MncgCounterAccount account = CounterAccountHolder.getInstance().account;
        compose(new CachedApiRequest(vmTag)
                .addParam("Userid", account != null ? account.counterUserId : "")
                .addParam("zoneid", String.valueOf(CounterAccountHolder.getInstance().defaultCode))
                .setUrl("http://t.stocksim.example/api/mobile/trade/Score")
                .get()
                .flatMap(new ClassResponseMapper(MncgScoreResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgScoreResult>>() {

                    @Override
                    public void onNext(RxRequest<MncgScoreResult> response) {
                        MncgScoreResult result = response.getResult();
                        if (result == null) {
                            return;
                        }
                        // Each field is set and then notified explicitly, so bound views refresh
                        // even when an equal object is set again.
                        scoreData.set(result);
                        headType.set(MncgAccountInfoHead.TYPE.MY_HOME);
                        scoreData.notifyChange();
                        headType.notifyChange();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * 加载模拟炒股的配置信息
     */
    private void loadSettings() {
        // Fetches five setting keys in one call, tagged with the holder's current zone id.
        compose(new CachedApiRequest(vmTag)
                .addParam("keys", "trade.game,trade.mastermenu,trade.rule,trade.defaultInvestType,trade.competition")
                .addParam("zoneid", String.valueOf(CounterAccountHolder.getInstance().defaultCode))
                .addParam("OldApp", "true")
                .setUrl("http://t.stocksim.example/api/mobile/trade/Settings")
                .get()
                .flatMap(new ClassResponseMapper(MncgSettingResult.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<MncgSettingResult>>() {
                    @Override
                    public void onNext(RxRequest<MncgSettingResult> response) {
                        MncgSettingResult result = response.getResult();
                        if (result == null) {
                            return;
                        }
                        MncgSettingResult.SettingData data = result.data;

                        if (data == null) {
                            return;
                        }

                        MncgLittleGameListResult game = data.game;

                        // When the game section is missing, the method returns here, so rule,
                        // competition and the ranking entries are not applied either, and the
                        // callback is not called.
                        if (game == null) {
                            return;
                        }
                        gameOptions.clear();
                        gameOptions.addAll(game.options);
                        gameHead = game.head;
                        // hasGames is a plain field derived from the refilled list; for example,
                        // three game options give true and none give false.
                        hasGames = !ArrayUtils.isEmptyList(gameOptions);
                        accountVisible.notifyChange();  // the binding rereads the games' plain fields on any of its observables
                        rule = result.data.rule;
                        competition = result.data.competition;

                        gsb = result.data.gsb;
                        // The ranking entries are only forwarded to the callback; this class does
                        // not bind them itself.
                        callback.onGsbEntryLoaded(gsb);
                    }

                }));

    }

    /**
     * The observable fields are created here, before any request can complete, so the response
     * handlers always have objects to set. accountVisible starts as true and stays so until an
     * account response with data arrives.
     */
    private void init() {
        title = "模拟炒股";
        accountVisible = new ObservableBoolean();
        accountVisible.set(true);
        gameOptions = new ArrayList<>();
        scoreData = new ObservableField<>();
        headType = new ObservableField<>();
    }

    /**
     * The score request is not started here, because it depends on the account response that
     * loadAccount chains.
     */
    public void loadAll() {
        loadSettings();
        loadAccount();
    }

    public void setCallback(MncgHomeActivity.GsbEntryListener callback) {
        this.callback = callback;
    }
}
