/*
 * Decides off the main thread whether a list of stock ids may be added to one or more groups, then
 * shows a toast on the main thread and reports pass or fail to an optional callback. checkAddable
 * wraps checkLimit in an Observable. checkLimit walks the groups, reading each group's ids from
 * ZxgGroupStore and Goods rows from DbManager, and emits one code: 0 for pass, 300 or 20 for the
 * limit hit, -1 for an empty list.
 */
package cn.galvizo.level2.util;

import android.content.Context;
import android.widget.Toast;

import cn.galvizo.codetable.DbManager;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;

import data.Goods;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.annotation.Nullable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上限检测规则：
 * 1. 每个分组的个股数量不能超过300
 * 2. 待添加的个股中含港股时，分组中港股的个数不能超过20
 */
public
class GroupStockLimitChecker {
    /**
     * Shared instance; the class holds no other fields, so calls through it share no state.
     */
    public static
    GroupStockLimitChecker instance = new GroupStockLimitChecker();

    public
    interface ResultCallback {
        void onResult(boolean isCheckPassed);
    }

    /**
     * 通知checker的调用者判定结果
     */
    private
    void notifyResult(@Nullable ResultCallback callback, boolean isCheckPassed) {
        if (callback != null) {
            callback.onResult(isCheckPassed);
        }
    }

    /**
     * 取出港股(exchange为5)的goodsId
     */
    private
    List<Integer> collectExchangeGoodsIds(ArrayList<Goods> list) {
        List<Integer> hkGoodsIds = new ArrayList<>();
        for (Goods goods : list) {
            if (goods.exchange == 5) {
                hkGoodsIds.add(goods.getGoodsId());
            }
        }
        return hkGoodsIds;
    }

    /**
     * 两个集合是否没有交集
     */
    private
    boolean isDisjoint(List<Integer> first, List<Integer> second) {
        for (Integer id : first) {
            if (second.contains(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 由 subscribeOn() 触发在指定线程中执行
     */
    private
    void checkLimit(long[] goodsIds, List waitingToAdd, Subscriber subscriber) {
        //依次检测所有的分组
        for (long groupId : goodsIds) {
            //没有待添加的个股
            if (ArrayUtils.isEmptyList(waitingToAdd)) {
                // Checked inside the loop, so an empty group array skips straight to emitting 0.
                // Otherwise an empty list yields -1, which matches no toast case and reports
                // failure.
                subscriber.onNext(-1);
                return;
            }
            // May hold duplicates; it is used only to look up Goods rows for the exchange-5 count,
            // while the set below gives the 300 count.
            List<Integer> allToCheck = new ArrayList<>();
            //step1.a 待添加的个股id
            allToCheck.addAll(waitingToAdd);
            //step1.b 分组中已存在的个股id
            allToCheck.addAll(ZxgGroupStore.instance.getStocksInGroup(groupId));
            //step2: 计算添加后的个股数量是否达到上限300
            HashSet<Integer> all = new HashSet<>();
            //step2 a: 合并分组中已有的个股和待添加的个股
            all.addAll(ZxgGroupStore.instance.getStocksInGroup(groupId));
            all.addAll(waitingToAdd);
            //step2 b: 获取到去重后的数量
            int limit = all.size();
            // Example: a group with 290 ids plus 15 ids to add, 5 of them already in the group,
            // gives 300 and passes; one more new id gives 301 and emits 300.
            if (limit > 300) {
                subscriber.onNext(300);
                return;
            }
            //step3.a 将总的数据转成Goods类存在集合中
            ArrayList<Goods> goodses = DbManager.getInstance().getSQLiteDBHelper().queryGoods(allToCheck);
            //step3.b 取出总的集合中的港股代码集合
            List<Integer> allHkGoodsIds = collectExchangeGoodsIds(goodses);
            //step3.c 待添加的个股中有港股，且总的港股个数大于20
            if (!isDisjoint(waitingToAdd, allHkGoodsIds) && allHkGoodsIds.size() > 20) {
                // The exchange-5 rule applies only when at least one id being added is itself
                // exchange 5, so adding other stocks to a group already over 20 still passes this
                // step.
                subscriber.onNext(20);
                return;
            }
        }
        // Reached only when every group passed; the first failing group ends the run with its
        // code.
        subscriber.onNext(0);   //通知调用者可以相加个股
        subscriber.onCompleted();
    }

    /**
     * 1. 计算添加后的个股数量是否达到上限300
     * 2. 计算添加后的港股个数是否超过20
     *
     * @param goodsIds : 分组的id
     */
    @SuppressWarnings ("unchecked")
    public
    void checkAddable(final Context context, final List<Integer> waitingToAdd,
                      @Nullable final ResultCallback callback, long[] goodsIds) {
        // The cast selects the OnSubscribe overload for the lambda. checkLimit runs on the
        // computation scheduler and onNext on the main thread, where the toast can be shown.
        Observable.create((Observable.OnSubscribe<Integer>) subscriber -> checkLimit(goodsIds, waitingToAdd, subscriber))
                .subscribeOn(Schedulers.computation())   //在新线程计算是否超出限制
                .observeOn(AndroidSchedulers.mainThread())  //在主线程位置弹窗
                .subscribe(new ResponseSubscriber<Integer>() {
                    @Override
                    public
                    void onNext(Integer code) {
                        switch (code) {
                            case 20:
                                Toast.makeText(context, "该分组中的港股个数超过最大限制20，请删除后再添加", Toast.LENGTH_SHORT).show();
                                break;
                            case 300:
                                Toast.makeText(context, "已超过该分组的个股上限", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        // Any code other than 0, including -1, reports failure; codes 20 and 300
                        // show a toast first.
                        notifyResult(callback, code == 0); //code为0: 通过检测， 其他: 未通过检测
                    }
                });
    }
}
