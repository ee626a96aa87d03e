/*
 * Restores the watchlist, meaning stocks per group and the group list, from ObjectStore when
 * constructed, and writes both back when the app goes to the background. Saving is throttled and
 * runs on an IO thread from copies taken on the calling thread, so later edits to the live
 * collections do not change a write in progress.
 */
package cn.galvizo.level2.comm.handler;

import android.util.Log;

import app.event.EventDriven;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.util.ActivityTracker;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.ObjectStore;
import cn.galvizo.level2.util.ThrottleTimer;
import cn.galvizo.level2.zxg.constant.ZxgGroupStore;
import cn.galvizo.level2.zxg.pojo.Group;

import com.google.gson.reflect.TypeToken;

import data.UniqueArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

//缓存自选股
@Drivable
public class ZxgCacheDriver extends EventDriven {
    private ThrottleTimer saveThrottle = new ThrottleTimer(1000);

    public ZxgCacheDriver() {
        register(ActivityTracker.BackgroundEvent.class);


        // Stored under "zxg_v1" as a map from group ID to that group's stock IDs.
        HashMap<Long, UniqueArrayList<Integer>> stocks = ObjectStore.getObjectByType(EventDriven.application,
                "zxg_v1", new TypeToken<HashMap<Long, UniqueArrayList<Integer>>>() {
                }.getType());

        // A stored map replaces the in-memory map completely; when nothing is stored, the current
        // map is kept.
        if (stocks != null) {
            ZxgGroupStore.instance.getGroupStocks().clear();
            ZxgGroupStore.instance.getGroupStocks().putAll(stocks);
        }

        List<Group> groups = ObjectStore.getObjectByType(EventDriven.application, "zxg_group_v1", new TypeToken<List<Group>>() {
        }.getType());
        // Groups are restored only if the stored list is non-empty and no groups are loaded yet,
        // so groups already present win.
        if (!ArrayUtils.isEmptyList(groups) && ArrayUtils.isEmptyList(ZxgGroupStore.groups)) {
            ZxgGroupStore.groups.clear();
            ZxgGroupStore.groups.addAll(groups);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        // A background event inside the throttle window skips saving entirely.
        if (!saveThrottle.tryAcquire()) {
            return;
        }

        // Any exception while taking the copies or starting the write is caught and dropped, and
        // that event saves nothing.
        try {
            // Copies of the live collections are taken here and written later on an IO thread.
            final HashMap<Long, List<Integer>> stocksCopy = new HashMap<>();
            for (Long id : ZxgGroupStore.instance.getGroupStocks().keySet()) {
                // Each group's list is copied on its own, so neither the map nor its lists are
                // shared with the live store.
                stocksCopy.put(id, new ArrayList<>(ZxgGroupStore.instance.getGroupStocks().get(id)));
            }
            final Object groupsCopy = new ArrayList<>(ZxgGroupStore.groups);
            Observable.create(sub -> {
                ObjectStore.putObject(EventDriven.application, stocksCopy, "zxg_v1");
                ObjectStore.putObject(EventDriven.application, groupsCopy, "zxg_group_v1");
                sub.onNext(0);
            }).subscribeOn(Schedulers.io())
                    .subscribe(o -> {
                        // Write errors on the IO thread reach the error callback and are logged.
                        Log.d("zxgm", "save success");
                    }, e -> Log.e("zxgm", "save failed", e));
        } catch (Exception ex) { }
    }
}
