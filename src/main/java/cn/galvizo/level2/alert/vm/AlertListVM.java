/*
 * Backs the list of the user's price alarms. loadAlarms fetches the user's alarms and refills the
 * adapter with one ListItem per returned entry, and deleteAlarms asks the server to remove the
 * chosen goods, then drops their rows locally. Both build a protobuf request with the user id,
 * token and product 2, send it on the push channel (4601 to read, 4501 to write), decode it on a
 * computation thread and handle the result on the main thread. The adapter's datas list is the
 * shared state and is treated as holding only ListItem objects. getCheckedGoods and setAllChecked
 * read or rewrite the rows' isChecked flags.
 */
package cn.galvizo.level2.alert.vm;

import android.app.Application;
import android.databinding.ObservableBoolean;
import android.support.annotation.NonNull;
import android.widget.Toast;

import app.binding.DataProvider;

import cn.galvizo.level2.alert.pojo.ListItem;
import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.UserInfo;
import cn.galvizo.level2.user.pojo.YMUser;
import cn.galvizo.level2.util.ObservableIntX;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;
import cn.galvizo.sky.libs.network.ProtocolInfo;

import data.Goods;

import json.ProtoResponseMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nano.GetAlarmRequest;
import nano.GetAlarmResponse;
import nano.SetAlarmRequest;
import nano.SetAlarmResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlertListVM extends BaseViewModel {

    /**
     * Every row uses the same layout, whatever the view type or item.
     */
    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int viewType, Object item) {
            return R.layout.item_alert_list;
        }
    };
    public ObservableBoolean allChecked;
    public ObservableBoolean editing;
    public ObservableBoolean loading;

    /**
     * Set to 1 when the list is empty and 2 when it is not, after each load, failed load or
     * successful delete.
     */
    public ObservableIntX emptyState = new ObservableIntX();

    public AlertListVM(@NonNull Application application) {
        super(application);
        // The three flags are declared without initialisers, so they must be created here before
        // any view binds to them.
        initFlags();
    }

    /**
     * Sends one request covering all the given goods. Rows leave the list only after the server
     * answers, so on failure the list stays intact and a toast appears.
     */
    public void deleteAlarms(List<Goods> deletes) {

        SetAlarmRequest.SetAlarm_Request.Goods_Condition[] alarm = new SetAlarmRequest.SetAlarm_Request.Goods_Condition[deletes.size()];

        SetAlarmRequest.SetAlarm_Request request = new SetAlarmRequest.SetAlarm_Request();
        request.setUser(UserInfo.instance.id + "");
        request.setToken(YMUser.instance.token);
        request.setProduct(2);

        // Each entry carries only the goods id and no cond entries, which is all the delete needs.
        for (int i = 0, n = deletes.size(); i < n; i++) {
            SetAlarmRequest.SetAlarm_Request.Goods_Condition condition = new SetAlarmRequest.SetAlarm_Request.Goods_Condition();
            condition.setId(deletes.get(i).getGoodsId());
            alarm[i] = condition;
        }

        request.alarm = alarm;

        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolInfo(new ProtocolInfo("push", "4501"));
        rxRequest.setProtobufBody(request);

        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(SetAlarmResponse.SetAlarm_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<SetAlarmResponse.SetAlarm_Response>>() {
                    @Override
                    public void onNext(RxRequest<SetAlarmResponse.SetAlarm_Response> response) {
                        // Iterator.remove is used because removing through the list while looping
                        // over it would throw ConcurrentModificationException. The break stops at
                        // the first matching id; for example, deleting ids 5 and 9 from rows 5, 7
                        // and 9 leaves only row 7.
                        for (Iterator<Object> iterator = adapter.datas.iterator(); iterator.hasNext(); ) {
                            ListItem next = (ListItem) iterator.next();
                            for (Goods deleteGoods : deletes) {
                                if (deleteGoods.getGoodsId() == next.goods.getGoodsId()) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }

                        adapter.notifyDataChanged();
                        emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The rows are left as they were, and a short toast reports that the
                        // delete failed.
                        Toast.makeText(getApplication(), "删除失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Gathers the Goods of checked rows in list order and returns an empty list when none are
     * checked. The raw cast relies on every element being a ListItem.
     */
    public List<Goods> getCheckedGoods() {
        List<Goods> goods = new ArrayList<>();
        for (ListItem listItem : (List<ListItem>) (List) adapter.datas) {
            if (listItem.isChecked) {
                goods.add(listItem.goods);
            }
        }

        return goods;
    }

    /**
     * Creates all three flags as new observables, each starting false.
     */
    public void initFlags() {
        allChecked = new ObservableBoolean(false);
        editing = new ObservableBoolean(false);
        loading = new ObservableBoolean(false);
    }

    public void loadAlarms() {
        RxRequest rxRequest = new RxRequest<>();
        rxRequest.setProtocolInfo(new ProtocolInfo("push", "4601"));
        GetAlarmRequest.GetAlarm_Request request = new GetAlarmRequest.GetAlarm_Request();
        request.setProduct(2);
        request.setToken(YMUser.instance.token);
        request.setUser(UserInfo.instance.id + "");

        rxRequest.setProtobufBody(request);

        // Cleared again in both onNext and onError below.
        loading.set(true);

        compose(requestBusiness(rxRequest)
                .observeOn(Schedulers.computation())
                .flatMap(new ProtoResponseMapper(GetAlarmResponse.GetAlarm_Response.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<RxRequest<GetAlarmResponse.GetAlarm_Response>>() {
                    @Override
                    public void onNext(RxRequest<GetAlarmResponse.GetAlarm_Response> response) {
                        GetAlarmResponse.GetAlarm_Response data = response.getResult();

                        // Clearing first makes a reload replace the rows rather than append to
                        // them. A null or empty output leaves the list empty.
                        adapter.datas.clear();
                        if (!ArrayUtils.isEmptyObjectArray(data.output)) {
                            for (GetAlarmResponse.GetAlarm_Response.Goods_Condition output : data.output) {
                                ListItem item = new ListItem(output);
                                adapter.datas.add(item);
                            }
                        }
                        adapter.notifyDataChanged();
                        emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                        loading.set(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the earlier rows stay, and emptyState reflects them.
                        emptyState.set(ArrayUtils.isEmptyList(adapter.datas) ? 1 : 2);
                        loading.set(false);
                    }
                }));
    }

    /**
     * Only the rows' flags change; neither the adapter nor allChecked is notified or updated here.
     */
    public void setAllChecked(boolean checked) {
        for (ListItem listItem : (List<ListItem>) (List) adapter.datas) {
            listItem.isChecked = checked;
        }
    }
}
