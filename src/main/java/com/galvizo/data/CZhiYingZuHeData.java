/*
 * Wraps a JSON response whose root holds a "data" object and exposes typed views of parts of it.
 * Each getter fetches "data" afresh through getDataObject, reads one key, and returns null when
 * "data" or that key is absent, so callers must null-check. The nested Stock, NewsItem and
 * Rationale classes are built only inside this class, from JSON objects found under "list", "zysd"
 * and "jrgz". Nothing is cached, so results reflect whatever JSON the base class currently holds.
 */
package com.galvizo.data;

import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CZhiYingZuHeData extends CJsonObject
{
    public CZhiYingZuHeData()
    {
    }

    public CZhiYingZuHeData(String jsonString)
    {
        super(jsonString);
    }

    public static final class Stock
    {
        /**
         * Both keys are required; a missing one throws JSONException, which makes the enclosing
         * Rationale fail as a whole.
         */
        Stock(JSONObject json) throws JSONException
        {
            this.name = json.getString("name");
            this.code = json.getString("code");
        }

        public String name;

        public String code;
    }

    public static final class NewsItem
    {
        /**
         * All four keys are required; getNewsList catches the throw and skips only this entry.
         */
        NewsItem(JSONObject json) throws JSONException
        {
            this.id = json.getInt("id");
            this.title = json.getString("title");
            this.url = json.getString("url");
            this.date = json.getString("date");
        }

        public final String getTitle()
        {
            return title;
        }

        public final String getUrl()
        {
            return url;
        }

        public final String getDate()
        {
            return date;
        }

        private int id;

        private String title;

        private String url;

        private String date;
    }

    public static final class Rationale
    {
        /**
         * Any missing key, or any list entry without a name or code, throws here, so getRationale
         * yields null rather than a partial object.
         */
        Rationale(JSONObject json) throws JSONException
        {
            reason = json.getString("reason");
            date = json.getString("date");

            stocks = new ArrayList<Stock>();
            JSONArray jsonStocks = json.getJSONArray("list");
            final int size = jsonStocks.length();

            for (int i = 0; i < size; ++i)
                stocks.add(new Stock(jsonStocks.getJSONObject(i)));
        }

        public final String getReason()
        {
            return reason;
        }

        public final String getDate()
        {
            return date;
        }

        /**
         * Returns the live list, so changes made by the caller affect this object.
         */
        public final ArrayList<Stock> getStockList()
        {
            return stocks;
        }

        private String reason;

        private String date;

        private ArrayList<Stock> stocks;
    }

    /**
     * Returns a two-entry list in a fixed order: index 0 is "zysy" and index 1 is "sztq", each ""
     * when absent. Returns null when either "data" or "compare" is missing.
     */
    public final ArrayList<String> getCompareValues()
    {
        JSONObject dataObject = getDataObject();

        ArrayList<String> list = null;

        if (dataObject != null)
        {
            JSONObject jsonObject = dataObject.optJSONObject("compare");

            if (jsonObject != null)
            {
                list = new ArrayList<String>();

                list.add(jsonObject.optString("zysy", ""));
                list.add(jsonObject.optString("sztq", ""));
            }
        }

        return list;
    }

    /**
     * Entries that fail to parse are skipped, so the list can be shorter than the array; for
     * example, three items with one lacking "url" give two. Null means "zysd" is absent, while an
     * empty array gives an empty list.
     */
    public final ArrayList<NewsItem> getNewsList()
    {
        JSONObject dataObject = getDataObject();

        ArrayList<NewsItem> list = null;

        if (dataObject != null)
        {
            JSONArray jsonArray = dataObject.optJSONArray("zysd");

            if (jsonArray != null)
            {
                list = new ArrayList<NewsItem>();

                for (int i = 0; i < jsonArray.length(); ++i)
                    try
                    {
                        list.add(new NewsItem(jsonArray.getJSONObject(i)));
                    }
                    catch (JSONException e)
                    {
                    }
            }
        }

        return list;
    }

    public final Rationale getRationale()
    {
        JSONObject dataObject = getDataObject();

        Rationale rationale = null;

        if (dataObject != null)
        {
            JSONObject json = dataObject.optJSONObject("jrgz");

            if (json != null)
                try
                {
                    rationale = new Rationale(json);
                }
                catch (JSONException e)
                {
                }
        }

        return rationale;
    }

    /**
     * Distinguishes two cases: null when there is no "data" object, and "" when "data" lacks
     * "jqzjurl".
     */
    public final String getJqzjUrl()
    {
        JSONObject dataObject = getDataObject();

        return dataObject == null ? null : dataObject.optString("jqzjurl",
                "");
    }

    /**
     * Shared by every getter; returns null when getJsonObject() gives null or the root has no
     * "data" object.
     */
    private JSONObject getDataObject()
    {
        JSONObject jsonObject = getJsonObject();

        return jsonObject == null ? null : jsonObject.optJSONObject("data");
    }

    /**
     * Has nothing of its own to reset, since all values are read from the base JSON on demand.
     */
    @Override
    public final void clear()
    {
    }

    @Override
    public final void parseJson(String jsonString)
    {
        super.parseJson(jsonString);
    }
}
