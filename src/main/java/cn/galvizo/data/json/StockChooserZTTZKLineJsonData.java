/*
 * Parses a rate-history response into one flat list of RateHistory points: entries under sha are
 * tagged HISTORY_TYPE_INDEX and entries under plate HISTORY_TYPE_BLOCK. The constructor creates
 * the list first. When isValidate() passes and the inherited status field is 0, it runs
 * parseDataList on sha and then on plate, so index points come before block points in the list.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockChooserZTTZKLineJsonData extends CJsonObject
{
    public static final String MESSAGE = "message";

    public static final String DATA = "data";

    public static final String SHA = "sha";

    public static final String PLATE = "plate";

    public static final String DATE = "date";

    public static final String VALUE = "value";

    public static final String CODE = "code";

    public static final String UPDATE_TIME = "updateTime";

    public static final String STATUS = "status";

    /**
     * Never null, because it is created before validation; an invalid response gives an empty
     * list.
     */
    private ArrayList<RateHistory> dataList;

    public StockChooserZTTZKLineJsonData(String jsonString)
    {
        super(jsonString);

        dataList = new ArrayList<RateHistory>();

        if (isValidate())
        {
            try
            {
                if (status == 0 && mJsonObject.has(DATA))
                {
                    JSONObject obj = mJsonObject.getJSONObject(DATA);
                    if (obj.has(SHA))
                    {
                        JSONArray arr = obj.getJSONArray(SHA);
                        parseDataList(arr, SHA);
                    }

                    if (obj.has(PLATE))
                    {
                        JSONArray arr = obj.getJSONArray(PLATE);
                        parseDataList(arr, PLATE);
                    }
                }
            }
            catch (Exception e)
            {
                // Errors are printed and swallowed; points added before the failure stay in the
                // list.
                System.out.println("StockChooserZTTZDetailJsonData:" + e.toString());
            }
        }
    }

    public ArrayList<RateHistory> getDataList()
    {
        return dataList;
    }

    private void parseDataList(JSONArray arr, String type) throws JSONException, ParseException
    {
        for (int i = 0; i < arr.length(); i++)
        {
            JSONObject obj = arr.getJSONObject(i);

            RateHistory data = new RateHistory();
            if (obj.has(DATE))
            {
                String date = obj.getString(DATE);
                // The date must match yyyyMMddHHmm and is rewritten as yyyy/MM/dd, dropping hour
                // and minute. Any other shape throws ParseException, which ends parsing, and a
                // missing date leaves the point's date null.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
                Date date2 = sdf.parse(date);
                
                sdf = new SimpleDateFormat("yyyy/MM/dd");
                data.setDate(sdf.format(date2));
            }

            if (obj.has(VALUE))
            {
                double value = obj.getDouble(VALUE);
                // The value is scaled by 100 and cast, which truncates toward zero: 1.2345 becomes
                // 123 and -0.567 becomes -56. A missing value leaves rate at 0.
                data.setRate((int) (value * 100));
            }

            if (SHA.equals(type))
            {
                data.setHistoryType(RateHistory.HISTORY_TYPE_INDEX);
            }
            else
            {
                // Any type other than sha or plate returns before the point is added.
                if (!PLATE.equals(type))
                {
                    return;
                }
                data.setHistoryType(RateHistory.HISTORY_TYPE_BLOCK);
            }

            dataList.add(data);
        }
    }

    public static class RateHistory
    {
        /**
         * Tags set by parseDataList: 0 for points under sha, 1 for points under plate.
         */
        public static final int HISTORY_TYPE_INDEX = 0;
        public static final int HISTORY_TYPE_BLOCK = 1;
        private String date;
        private int rate;
        private int historyType;

        public int getRate()
        {
            return rate;
        }

        public void setRate(int rate)
        {
            this.rate = rate;
        }

        public String getDate()
        {
            return date;
        }

        public void setDate(String date)
        {
            this.date = date;
        }

        public int getHistoryType()
        {
            return historyType;
        }

        public void setHistoryType(int historyType)
        {
            this.historyType = historyType;
        }
    }

    @Override
    public void clearData()
    {
    }

}
