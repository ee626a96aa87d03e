/*
 * Loads one sorted list of goods for either the Shanghai or the Shenzhen side and shows it through
 * a single-layout adapter. applyArguments has to run before loadGoods, because the isShanghai flag
 * it sets picks the exchange, the category bit, one requested field and the title. loadGoods
 * builds a sorted-list protobuf request and sends it as protocol "2100". It maps the reply to
 * Goods on a computation thread, then wraps each one in HuiGouItemData on the main thread. A row
 * click opens the goods page for that single goods.
 */
package cn.galvizo.level2.main.marketnew.activityvm;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import app.binding.DataProvider;
import app.binding.OnItemEventListener;

import cn.galvizo.level2.comm.BaseViewModel;
import cn.galvizo.level2.main.marketnew.pojo.HuiGouItemData;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.RxRequest;

import data.Field;
import data.Goods;

import java.util.ArrayList;
import java.util.List;

import json.GoodsListMapper;
import nano.SortedListRequest;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HuiGouViewModel extends BaseViewModel {
    /**
     * Every row uses the same layout, whatever its position or item type.
     */
    public DataProvider adapter = new DataProvider() {
        @Override
        public int getLayout(int position, Object item) {
            return R.layout.huigou_item;
        }
    };
    public boolean isShanghai;
    public String title;

    public HuiGouViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The bundle must not be null. When "is_sh" is missing the flag defaults to false, so the
     * Shenzhen title and the non-Shanghai branches of loadGoods and buildFieldIds are used.
     */
    public void applyArguments(Bundle arguments) {
        isShanghai = arguments.getBoolean("is_sh", false);
        if (isShanghai) {
            title = "上证回购";
        } else {
            title = "深证回购";
        }

    }

    public void loadGoods() {
        SortedListRequest.SortedList_Request requet = new SortedListRequest.SortedList_Request();
        // The request starts at the first row and, with the limit of 1000 set below, fetches one
        // page from the top.
        requet.setBeginPosition(0);
        SortedListRequest.SortedList_Request.SortOptions s = new SortedListRequest.SortedList_Request.SortOptions();
        s.setSortField(Field.HG_EXPIRE.param);
        // Rows come back in ascending order of the HG_EXPIRE field.
        s.setSortAsce(true);
        requet.sortOption = s;
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] cls = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType[1];
        SortedListRequest.SortedList_Request.ClassTypeList.ClassType classType = new SortedListRequest.SortedList_Request.ClassTypeList.ClassType();
        // Only one exchange/category pair is sent, so the list covers one side only.
        classType.setExchange(isShanghai ? 0 : 1);
        // The long literal matters: an int 1 << 31 would be -2147483648, while 1L << 31 is
        // 2147483648; 1 << 23 fits an int as 8388608.
        classType.setCategory(isShanghai ? 1 << 23 : 1L << 31);
        cls[0] = classType;
        SortedListRequest.SortedList_Request.ClassTypeList classTypeList = new SortedListRequest.SortedList_Request.ClassTypeList();
        classTypeList.exchangeCategory = cls;
        requet.setSystem(classTypeList);
        requet.fieldsId = buildFieldIds();
        requet.setLimitSize(1000);

        // 创建请求request
        RxRequest request = new RxRequest();
        request.setProtocolId("2100");
        request.setProtobufBody(requet);

        request.setContentType("application/x-protobuf-v3");

        // compose ties the subscription to this view model. Mapping runs off the main thread, and
        // the switch back to the main thread is needed because onNext changes adapter data.
        compose(requestBusiness(request)
                .observeOn(Schedulers.computation())
                .flatMap(new GoodsListMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<List<Goods>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(List<Goods> goods) {
                        // The first response seeds the list with raw Goods so set(i) has slots.
                        // Later responses overwrite rows by index; the list is reseeded when the row count changes.
                        if (ArrayUtils.isEmptyList(adapter.datas) || adapter.datas.size() != goods.size()) {
                            adapter.datas.clear();
                            adapter.datas.addAll(goods);
                        }
                        // On an equal-size reply the old rows are replaced in place, so after the
                        // loop every slot holds a HuiGouItemData and none holds a raw Goods. On an
                        // empty reply the list is cleared and the loop does nothing.
                        int size = goods.size();
                        for (int i = 0; i < size; i++) {
                            HuiGouItemData itemData = new HuiGouItemData(goods.get(i), isShanghai);
                            adapter.datas.set(i, itemData);
                        }
                        adapter.notifyDataChanged();
                    }
                }));
    }

    /**
     * Converts the eight requested Fields to their param ids in order. Only the fifth entry
     * depends on the side.
     */
    private int[] buildFieldIds() {
        Field[] fields = new Field[]{Field.NAME, Field.CODE,
                Field.HG_EXPIRE, Field.PRICE,
                isShanghai ? Field.HG_EXPIRE_TENTH_MILLION : Field.HG_EXPIRE_THOUSAND,
                Field.HG_EXPIRE_PER_TEN_THOUSAND, Field.HG_EXPIRE_DAYS, Field.HG_EXPIRE_DAYS_USED
        };
        int[] result = new int[fields.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = fields[i].param;
        }
        return result;
    }

    /**
     * The clicked item must be a HuiGouItemData. The goods page gets a one-element id list, so
     * currentIndex is always 0.
     */
    public OnItemEventListener itemClickListener = (v, o, position) -> {
        HuiGouItemData itemData = (HuiGouItemData) o;
        List list = new ArrayList();
        list.add(itemData.goods);
        AppRouter.pageRoute(140000)
                .withParams("goodIds", GoodsIdUtil.fromGoodsList(list))
                .withParams("currentIndex", 0).open();
    };
}
