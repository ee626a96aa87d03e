/*
 * Client-side cache for drawing settings stored on a server under keys
 * "KPaint:<index>:<paramIndex>". availableKeys holds the keys the server reports, reloaded by
 * refreshKeys on every event delivered (the constructor registers for LoginRespEvent). valueCache
 * keeps up to 30 recent values. getPaintConfig answers "" for unknown keys, a cached value when
 * present, or a server fetch. saveConfig and deleteConfig update both local structures before
 * contacting the server.
 */
package cn.galvizo.level2.kanalysis;

import cn.galvizo.compiler.Drivable;
import cn.galvizo.level2.comm.eventdriven.event.LoginRespEvent;
import cn.galvizo.level2.comm.handler.ConfigSettingService;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.util.ListUtil;

import com.google.gson.reflect.TypeToken;

import app.event.EventDriven;

import data.ComResp;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import json.ComRespMapper;

import org.apache.commons.collections4.map.LRUMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@Drivable
public class KPaintConfigStore extends EventDriven {
    /**
     * Set by the last constructor call; getInstance returns null until one instance exists.
     */
    private static KPaintConfigStore instance;
    private LRUMap<String, String> valueCache;
    private Set<String> availableKeys;

    public KPaintConfigStore() {
        // Holds up to 30 entries, evicting the least recently used. An evicted key stays in
        // availableKeys, so the next read just fetches it again.
        valueCache = new LRUMap<>(30);
        availableKeys = new HashSet<>();
        instance = this;
        register(LoginRespEvent.class);
    }

    public static KPaintConfigStore getInstance() {
        return instance;
    }

    private Observable<String> fetchValue(String key) {
        return new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("https://api.quotes.example/Config/Setting/GetValue")
                .addParam("key", key).get()
                .flatMap(new ComRespMapper<ComResp<String>>(new TypeToken<ComResp<String>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(resp -> cacheValue(key, resp));
    }

    private String cacheValue(String key, ComResp resp) {
        // Only non-empty values are cached. An empty detail is still returned but fetched again
        // next time. detail must be a String.
        if (ListUtil.isNotEmpty(resp.detail)) {
            valueCache.put(key, (String) resp.detail);
        }
        return (String) resp.detail;
    }

    public Observable<String> getPaintConfig(int index, int paramIndex) {
        // Example: index 3, paramIndex 1 gives "KPaint:3:1".
        String key = "KPaint:" + index + ":" + paramIndex;
        // Keys the server has not listed yield "" without any request, so reads return "" until
        // refreshKeys finishes.
        if (!availableKeys.contains(key)) {
            return Observable.just("");
        }

        if (ListUtil.isNotEmpty(valueCache.get(key))) {
            return Observable.just(valueCache.get(key));
        } else {
            //fetch from server
            return fetchValue(key);
        }
    }

    public void refreshKeys() {
        // Both sets are emptied before the request, so reads return "" until the reply arrives.
        // withValue false asks only for key names; the map values are ignored.
        valueCache.clear();
        availableKeys.clear();
        new CachedApiRequest(CachedApiRequest.timestamp())
                .setUrl("https://api.quotes.example/Config/Setting/FindStrings")
                .addParam("pattern", "KPaint:*:*")
                .addParam("withValue", false)
                .get()
                .flatMap(new ComRespMapper(new TypeToken<ComResp<Map<String, String>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<ComResp<Map<String, String>>>() {
                    @Override
                    public void onNext(ComResp<Map<String, String>> data) {
                        // A null detail leaves the key set empty.
                        if (data.detail != null) {
                            availableKeys.clear();
                            availableKeys.addAll(data.detail.keySet());
                        }
                    }
                });
    }

    public void deleteConfig(int index, int paramIndex) {
        String key = "KPaint:" + index + ":" + paramIndex;
        // Only keys known locally trigger a server delete. Local removal happens first, and the
        // server's reply is ignored.
        if (availableKeys.contains(key) || valueCache.containsKey(key)) {
            availableKeys.remove(key);
            valueCache.remove(key);
            new CachedApiRequest(CachedApiRequest.timestamp())
                    .setUrl("https://api.quotes.example/Config/Setting/DeleteStrings")
                    .addParam("key", key).get()
                    .flatMap(new ComRespMapper(new TypeToken<ComResp<Object>>() {
                    }.getType()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<ComResp<Object>>() {
                        @Override
                        public void onNext(ComResp<Object> data) {

                        }
                    });
        }
    }


    public void saveConfig(int index, int paramIndex, String value) {
        // Empty values are ignored, so an empty string never replaces a stored value; removal goes
        // through deleteConfig.
        if (ListUtil.isEmpty(value)) {
            return;
        }

        String key = "KPaint:" + index + ":" + paramIndex;
        // Skips the save when the server already has this key and the cached value is identical.
        if (availableKeys.contains(key) && value.equals(valueCache.get(key))) {
            return;
        }
        availableKeys.add(key);
        valueCache.put(key, value);
        ConfigSettingService.Companion.saveString(key, value);
    }

    @Override
    public void onEvent(Object data) {
        super.onEvent(data);
        refreshKeys();
    }
}
