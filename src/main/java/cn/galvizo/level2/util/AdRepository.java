/*
 * Fetches the ads for the given codes by POSTing through CachedApiRequest, maps the reply into a
 * ComResp of CombineAdData with Gson type info, switches to the main thread and gives the caller's
 * subscriber only the item list of the first CombineAdData.
 */
package cn.galvizo.level2.util;

import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.net.CachedApiRequest;
import cn.galvizo.level2.pojo.CombineAdData;

import com.google.gson.reflect.TypeToken;

import data.ComResp;

import json.ComRespMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AdRepository {

    /**
     * The returned Subscription lets the caller cancel the request; tag is passed straight to
     * CachedApiRequest.
     */
    public static Subscription loadAds(String tag, String codes, ResponseSubscriber<List<CombineAdData.AdItem>> subscriber) {
        return new CachedApiRequest(tag)
                .setUrl("http://app.quotes.example/message/advert/List")
                .addParam("codes", codes)
                .post()
                .flatMap(new ComRespMapper<ComResp<ArrayList<CombineAdData>>>(new TypeToken<ComResp<ArrayList<CombineAdData>>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .map(combineAdDataComResp -> {
                    ArrayList<CombineAdData> combineData = combineAdDataComResp.detail;
                    // A null or empty detail makes the map emit null, so the subscriber's onNext
                    // must accept a null list; any groups after the first are dropped.
                    if (!ArrayUtils.isEmptyList(combineData)) {
                        return combineData.get(0).list;
                    }
                    return null;
                })
                .subscribe(subscriber);
    }
}
