package cn.galvizo.level2.comm.handler;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.pojo.Hold;
import cn.galvizo.level2.util.ObjectStore;

import com.galvizo.data.quote.GoodsTypeHelper;
import com.google.gson.reflect.TypeToken;

import data.Goods;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The user's holdings (price, count per goods id), kept in insertion order and stored in
 * ObjectStore. Loaded at start-up.
 */
@Drivable
public class HoldCache extends EventDriven {
    private static final String KEY = "hold_v1";
    private static List<Hold> holds;

    public HoldCache() {
        ensureLoaded();
    }

    public static synchronized void ensureLoaded() {
        if (holds != null) {
            return;
        }
        List<Hold> stored = ObjectStore.getObjectByType(application, KEY, new TypeToken<ArrayList<Hold>>() {
        }.getType());
        holds = stored != null ? stored : new ArrayList<>();
    }

    public static List<Hold> getHolds() {
        ensureLoaded();
        return holds;
    }

    public static Hold findByCode(int code) {
        for (Hold hold : getHolds()) {
            if (hold.code == code) {
                return hold;
            }
        }
        return null;
    }

    /**
     * Appends; callers call save() afterwards.
     */
    public static void add(Hold hold) {
        getHolds().add(hold);
    }

    /**
     * Removes every hold of the code and saves at once.
     */
    public static void removeByCode(int code) {
        Hold hold;
        while ((hold = findByCode(code)) != null) {
            getHolds().remove(hold);
        }
        save();
    }

    /**
     * Writes a copy of the list on an IO thread.
     */
    public static void save() {
        List<Hold> copy = new ArrayList<>(getHolds());
        Observable.create(sub -> {
            ObjectStore.putObject(application, copy, KEY);
            sub.onNext(0);
        }).subscribeOn(Schedulers.io()).subscribe(o -> {
        }, Throwable::printStackTrace);
    }

    /**
     * Only stocks can have a hold edited; the goods category carries its market group.
     */
    public static boolean isStock(Goods goods) {
        return goods != null && GoodsTypeHelper.isStockType((short) goods.getCategory());
    }
}
