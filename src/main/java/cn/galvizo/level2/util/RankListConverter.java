/*
 * Turns a rank list response into a map from template name to the list of Goods it ranks. For each
 * ranked entry it fetches the Goods by id from GoodsCache, then either keeps it as it is or copies
 * the response's field values onto it.
 */
package cn.galvizo.level2.util;

import data.Goods;
import data.GoodsCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import nano.RankListResponse;
import nano.SortedListResponse;

public class RankListConverter {
    public ConcurrentHashMap<String, ArrayList<Goods>> convertRankList(RankListResponse.RankList_Response rspRankList) {
        ArrayList<Goods> data;
        int j;
        ConcurrentHashMap<String, ArrayList<Goods>> concurrentHashMap = new ConcurrentHashMap();
        for (RankListResponse.RankList_Response.Response response : rspRankList.rankListResponse) {
            data = new ArrayList();
            SortedListResponse.SortedList_Response templateRankResponse = response.templateRankResponse;
            if (templateRankResponse != null) {
                for (SortedListResponse.SortedList_Response.ValueData goodsValue : templateRankResponse.valueList) {
                    Goods goods = GoodsCache.getGoodsDetail(goodsValue.getGoodsId());
                    // Entries under two named templates whose Goods is on exchange 5, has one of
                    // three listed ids and already holds a value for field 6 are added unchanged;
                    // the exchange tested is the cached one, read before any overwrite below.
                    if (("恒生指数系列".equals(response.getTemplateName()) || "区间列表".equals(response.getTemplateName())) && goods.exchange == 5 && Arrays.asList(new Integer[]{Integer.valueOf(5500001), Integer.valueOf(5500020), Integer.valueOf(5500021)}).contains(Integer.valueOf(goods.getGoodsId())) && goods.getValue(6) != null) {
                        data.add(goods);
                    } else {
                        int j2 = 0;
                        while (true) {
                            j = j2;
                            if (j >= response.templateRankResponse.requestParams.fieldsId.length) {
                                break;
                            }
                            // fieldsId[j] names the field for fieldValue[j], so fieldValue must be
                            // at least as long as fieldsId; exchange and category are taken from
                            // the response entry.
                            goods.setValue(response.templateRankResponse.requestParams.fieldsId[j], goodsValue.fieldValue[j]);
                            goods.exchange = goodsValue.getExchange();
                            goods.category = goodsValue.getCategory();
                            j2 = j + 1;
                        }
                        data.add(goods);
                    }
                }
            }
            // A response without a template response still gets an empty list, and a repeated
            // template name replaces the earlier list.
            concurrentHashMap.put(response.getTemplateName(), data);
        }
        return concurrentHashMap;
    }
}
