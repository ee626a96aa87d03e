/*
 * Drives the screen that sets price alarms for one selected goods. fetchGoodsInfo loads quote
 * fields into selectedGoods. loadAlarm asks the server for that goods' alarms and passes each
 * matching entry to applyCondition, which resets the six toggles and four texts and then fills
 * them from the stored conditions. saveAlarm reads the toggles and texts back, turns each enabled
 * one into a keyed, scaled condition and sends them all in one set-alarm request, while
 * deleteAlarms removes whole alarms and only reports the outcome with a toast. Several public
 * fields are aliases of the same observable objects, so the layout's names and the view model's
 * names always show the same state.
 */
package cn.galvizo.level2.alert.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.sky.libs.network.ProtocolInfo;
import cn.galvizo.utils.GoodsQuoteLoader;

import data.DataUtils;
import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nano.GetAlarmRequest;
import nano.GetAlarmResponse;
import nano.SetAlarmRequest;
import nano.SetAlarmResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlertSetVM extends BaseViewModel {
    public ObservableField<String> downPercentText;
    public ObservableField<String> lowerPriceText;
    public ObservableField<String> upPercentText;
    public ObservableField<String> upperPriceText;
    /**
     * Set true once applyCondition reads any stored condition; no shown code sets it back to
     * false.
     */
    public boolean hasCondition;
    public ObservableBoolean loadingFlag;
    public ObservableBoolean downPercentEnabled;
    public ObservableBoolean lowerPriceEnabled;
    public ObservableBoolean upPercentEnabled;
    public ObservableBoolean upperPriceEnabled;
    public ObservableBoolean limitUpEnabled;
    public ObservableBoolean limitDownEnabled;

    public ObservableField<Goods> selectedGoods;
    /**
     * The names the layout binds (PageAlertSetBindingImpl): the same observables as selectedGoods and the
     * six toggles above. limitEnabled tells whether the limit-up/limit-down boxes can be used.
     */
    public ObservableField<Goods> goods;
    public ObservableBoolean upperPriceChecked, lowerPriceChecked, upPercentChecked, downPercentChecked;
    public ObservableBoolean limitUpChecked, limitDownChecked, limitEnabled;
    /**
     * Quote loader reused by every fetchGoodsInfo call.
     */
    private GoodsQuoteLoader requestHelper;

    /**
     * Condition keys are a field id, a bar and a comparison. Because they are final and set from
     * literals, they are compile-time constants, which lets applyCondition use them as switch case
     * labels; without final that switch would not compile.
     */
    private final String upperPriceKey = "6|>=";
    private final String lowerPriceKey = "6|<=";
    private final String upPercentKey = "85|>=";
    private final String downPercentKey = "85|<=";
    private final String limitUpKey = "70|=1";
    private final String limitDownKey = "70|=-1";
    /**
     * Field ids that fetchGoodsInfo asks the quote loader for.
     */
    private final int[] conditionTypes = {1, 0, 84, 85, 6, 106};
    /**
     * True from the moment applyCondition fills the fields until one second later, when
     * resetConditionsLoaded clears it.
     */
    public boolean conditionsLoaded;

    public AlertSetVM(@NonNull Application application) {
        super(application);
        selectedGoods = new ObservableField<>();
        loadingFlag = new ObservableBoolean();
        upperPriceEnabled = new ObservableBoolean(false);
        upperPriceText = new ObservableField<>();
        downPercentEnabled = new ObservableBoolean();
        downPercentText = new ObservableField<>();
        lowerPriceEnabled = new ObservableBoolean();
        lowerPriceText = new ObservableField<>();
        upPercentEnabled = new ObservableBoolean();
        upPercentText = new ObservableField<>();
        limitUpEnabled = new ObservableBoolean();
        limitDownEnabled = new ObservableBoolean();
        requestHelper = new GoodsQuoteLoader();
        // These lines alias rather than copy: goods is the same object as selectedGoods, and each
        // Checked field is the same object as its Enabled partner. They must stay after the
        // Enabled observables are created, or the aliases would be null.
        goods = selectedGoods;
        upperPriceChecked = upperPriceEnabled;
        lowerPriceChecked = lowerPriceEnabled;
        upPercentChecked = upPercentEnabled;
        downPercentChecked = downPercentEnabled;
        limitUpChecked = limitUpEnabled;
        limitDownChecked = limitDownEnabled;
        // limitEnabled alone is a separate observable, starting false; nothing shown here sets it.
        limitEnabled = new ObservableBoolean();
    }

    /**
     * Callback for the quote loader. It takes the first goods of the result, so the list must be
     * non-empty. notifyChange forces a refresh because ObservableField.set does not notify when
     * handed the same object it already holds.
     */
    private void updateSelectedGoods(List<Goods> list) {
        selectedGoods.set(list.get(0));
        selectedGoods.notifyChange();
    }

    /**
     * Run by applyCondition one second after it fills the fields.
     */
    private void resetConditionsLoaded() {
        conditionsLoaded = false;
    }

    /**
     * Builds the same request as the list screen's deleteAlarms, but success only shows a toast
     * that the delete worked and no local state changes. This subscription is not passed through
     * compose.
     */
    public void deleteAlarms(List<Goods> deletes) {
        SetAlarmRequest.SetAlarm_Request.Goods_Condition[] alarm = new SetAlarmRequest.SetAlarm_Request.Goods_Condition[deletes.size()];

        SetAlarmRequest.SetAlarm_Request request = new SetAlarmRequest.SetAlarm_Request();
        request.setUser(UserInfo.instance.id + "");
        request.setToken(YMUser.instance.token);
        request.setProduct(2);

        for (int i = 0, n = deletes.size(); i < n; i++) {
            SetAlarmRequest.SetAlarm_Request.Goods_Condition condition = new SetAlarmRequest.SetAlarm_Request.Goods_Condition();
            condition.setId(deletes.get(i).getGoodsId());
            alarm[i] = condition;
        }

        request.alarm = alarm;

        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolInfo(new ProtocolInfo("push", "4501"));
        rxRequest.setProtobufBody(request);

        requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(SetAlarmResponse.SetAlarm_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<SetAlarmResponse.SetAlarm_Response>>() {
                    @Override
                    public void onNext(RxRequest<SetAlarmResponse.SetAlarm_Response> response) {
                        Toast.makeText(getApplication(), "删除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(getApplication(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 是否有设置提醒
     */
    public boolean hasEnabledCondition() {
        // True when at least one of the six toggles is on; saveAlarm sends nothing without one.
        return upPercentEnabled.get() || upperPriceEnabled.get() || downPercentEnabled.get()
                || lowerPriceEnabled.get() || limitUpEnabled.get() || limitDownEnabled.get();
    }

    /**
     * 是否可以设置提醒
     */
    public boolean hasPriceLimit(Goods selectedGoods) {
        // True for null goods or for any goods DataUtils.isHK returns false for. When it is false,
        // saveAlarm leaves out the limit-up and limit-down conditions.
        return selectedGoods == null || !DataUtils.isHK(selectedGoods.exchange, selectedGoods.category);
    }

    public void loadAlarm() {
        // With no selected goods there is no id to query, so nothing is sent.
        if (selectedGoods.get() == null) return;

        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolInfo(new ProtocolInfo("push", "4601"));
        GetAlarmRequest.GetAlarm_Request request = new GetAlarmRequest.GetAlarm_Request();

        // Unlike the list screen's request, this one names just the selected goods' id in stock.
        int[] stock = {selectedGoods.get().getGoodsId()};
        request.stock = stock;
        request.setProduct(2);
        request.setToken(YMUser.instance.token);
        request.setUser(UserInfo.instance.id + "");

        rxRequest.setProtobufBody(request);

        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(GetAlarmResponse.GetAlarm_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<GetAlarmResponse.GetAlarm_Response>>() {
                    @Override
                    public void onNext(RxRequest<GetAlarmResponse.GetAlarm_Response> response) {
                        GetAlarmResponse.GetAlarm_Response data = response.getResult();

                        // A null result or empty output leaves the fields untouched. Only entries
                        // whose id matches the goods selected when the response arrives are
                        // applied.
                        if (data != null && !ArrayUtils.isEmptyObjectArray(data.output)) {
                            for (GetAlarmResponse.GetAlarm_Response.Goods_Condition goodsCondition : data.output) {
                                if (goodsCondition.getId() == selectedGoods.get().getGoodsId()) {
                                    applyCondition(goodsCondition);
                                }
                            }
                        }
                    }
                }));
    }

    public void fetchGoodsInfo() {
        if (selectedGoods.get() == null) return;

        // The loader takes a list of ids, here holding only the selected goods.
        List<Integer> ids = Arrays.asList(selectedGoods.get().getGoodsId());
        requestHelper
                .setGoodsIds(ids)
                .setFieldIds(conditionTypes)
                .request(this::updateSelectedGoods);
    }

    /**
     * Returns without sending anything, and without calling subscriber, when no goods is selected,
     * no toggle is on, or no enabled toggle yields a condition. The caller learns the server's
     * outcome only through subscriber.
     */
    public void saveAlarm(ResponseSubscriber subscriber) {
        if (selectedGoods.get() == null) {
            return;
        }

        if (!hasEnabledCondition()) return;

        SetAlarmRequest.SetAlarm_Request request = new SetAlarmRequest.SetAlarm_Request();
        request.setUser(String.valueOf(UserInfo.instance.id));
        request.setToken(YMUser.instance.token);
        request.setProduct(2);

        SetAlarmRequest.SetAlarm_Request.Goods_Condition condition = new SetAlarmRequest.SetAlarm_Request.Goods_Condition();
        condition.setId(selectedGoods.get().getGoodsId());

        // prices are sent scaled by 10000, percentages by 100
        List<SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition> conditions = new ArrayList<>();
        // For example, "12.34" becomes 123400. The value is rounded to the nearest unit, so digits
        // past the fourth decimal are rounded off. Text that fails to parse skips only this condition.
        if (upperPriceEnabled.get() && !TextUtils.isEmpty(upperPriceText.get())) {
            try {
                double price = Double.valueOf(upperPriceText.get()) * 10000;
                SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition c1 = new SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition();
                c1.setKey(upperPriceKey);
                c1.setValue(Math.round(price));
                conditions.add(c1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Lower price uses the same scaling and rounding as the upper price, under its own key.
        if (lowerPriceEnabled.get() && !TextUtils.isEmpty(lowerPriceText.get())) {
            try {
                double price = Double.valueOf(lowerPriceText.get()) * 10000;
                SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition c2 = new SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition();
                c2.setKey(lowerPriceKey);
                c2.setValue(Math.round(price));
                conditions.add(c2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (upPercentEnabled.get() && !TextUtils.isEmpty(upPercentText.get())) {
            try {
                // For example, "2.5" becomes 250. A parse failure skips only this condition.
                double percent = Double.valueOf(upPercentText.get()) * 100;
                SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition c3 = new SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition();
                c3.setKey(upPercentKey);
                c3.setValue(Math.round(percent));
                conditions.add(c3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (downPercentEnabled.get() && !TextUtils.isEmpty(downPercentText.get())) {
            try {
                double percent = Double.valueOf(downPercentText.get()) * 100;
                SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition c4 = new SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition();

                // The down percentage is sent negated, so typing "3" sends -300; applyCondition
                // negates it back when reading.
                long percentValue = -Math.round(percent);
                c4.setKey(downPercentKey);

                c4.setValue(percentValue);

                conditions.add(c4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Limit conditions carry a fixed value and need no text. They are dropped when
        // hasPriceLimit is false for the goods.
        if (limitUpEnabled.get() && hasPriceLimit(selectedGoods.get())) {
            SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition c5 = new SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition();
            c5.setKey(limitUpKey);
            c5.setValue(1L);
            conditions.add(c5);
        }

        if (limitDownEnabled.get() && hasPriceLimit(selectedGoods.get())) {
            SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition c6 = new SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition();
            c6.setKey(limitDownKey);
            // The -1 matches the sign in limitDownKey, just as limit-up sends 1.
            c6.setValue(-1L);
            conditions.add(c6);
        }

        // Reached when toggles are on but every text is empty or unparsable, or when only limit
        // toggles are on and hasPriceLimit is false; nothing is sent in that case.
        if (ArrayUtils.isEmptyList(conditions)) return;

        SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition[] cond = conditions.toArray(new SetAlarmRequest.SetAlarm_Request.Goods_Condition.Condition[0]);
        condition.cond = cond;

        // The request holds exactly one alarm entry, for the selected goods, carrying every
        // condition built above.
        request.alarm = new SetAlarmRequest.SetAlarm_Request.Goods_Condition[]{condition};

        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolInfo(new ProtocolInfo("push", "4501"));
        rxRequest.setProtobufBody(request);
        // Only this write sets a content type; the read and delete requests in this class leave it
        // unset.
        rxRequest.setContentType("application/x-protobuf-v3");

        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(SetAlarmResponse.SetAlarm_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Clears all texts and toggles first, so an entry for another goods, or one with no
     * conditions, leaves the form blank rather than showing stale values.
     */
    public void applyCondition(GetAlarmResponse.GetAlarm_Response.Goods_Condition condition) {
        upperPriceText.set("");
        lowerPriceText.set("");
        upPercentText.set("");
        downPercentText.set("");
        upperPriceEnabled.set(false);
        lowerPriceEnabled.set(false);
        upPercentEnabled.set(false);
        downPercentEnabled.set(false);
        limitUpEnabled.set(false);
        limitDownEnabled.set(false);

        if (selectedGoods.get() == null
                || condition.getId() != selectedGoods.get().getGoodsId()
                || ArrayUtils.isEmptyObjectArray(condition.cond)) {
            return;
        }

        // Marks the fields as just filled from the server; the delayed task at the end clears this
        // after one second.
        conditionsLoaded = true;

        for (GetAlarmResponse.GetAlarm_Response.Goods_Condition.Condition c : condition.cond) {
            hasCondition = true;
            String key = c.getKey();
            // Keys not listed are ignored. Prices are divided by 10000, so 123400 becomes 12.34.
            // Goods for which isHK is true are formatted with mDecimalFormat3 and all others with
            // mDecimalFormat2.
            switch (key) {
                case upperPriceKey:
                    upperPriceEnabled.set(true);
                    if (selectedGoods.get() != null
                            && DataUtils.isHK(
                            selectedGoods.get().exchange,
                            selectedGoods.get().category)) {
                        upperPriceText.set(DataUtils.mDecimalFormat3.format(c.getValue() / 10000d));
                    } else {
                        upperPriceText.set(DataUtils.mDecimalFormat2.format(c.getValue() / 10000d));
                    }
                    break;
                case lowerPriceKey:
                    lowerPriceEnabled.set(true);
                    if (selectedGoods.get() != null
                            && DataUtils.isHK(
                            selectedGoods.get().exchange,
                            selectedGoods.get().category)) {
                        lowerPriceText.set(DataUtils.mDecimalFormat3.format(c.getValue() / 10000d));
                    } else {
                        lowerPriceText.set(DataUtils.mDecimalFormat2.format(c.getValue() / 10000d));
                    }
                    break;
                case upPercentKey:
                    upPercentEnabled.set(true);
                    // Reverses the save-side scaling: 250 becomes 2.5 before formatting.
                    upPercentText.set(DataUtils.mDecimalFormat2.format(c.getValue() / 100d));
                    break;
                case downPercentKey:
                    downPercentEnabled.set(true);
                    // Negation undoes the sign that saveAlarm applied: a stored -300 becomes 3.0
                    // before formatting.
                    downPercentText.set(DataUtils.mDecimalFormat2.format(-c.getValue() / 100d));
                    break;
                case limitUpKey:
                    limitUpEnabled.set(true);
                    break;
                case limitDownKey:
                    limitDownEnabled.set(true);
                    break;
            }
        }
        // Clears conditionsLoaded on the main thread after 1000 ms. Each call creates a new
        // worker, which is not kept.
        AndroidSchedulers.mainThread().createWorker().schedule(this::resetConditionsLoaded, 1000, TimeUnit.MILLISECONDS);
    }
}
