/*
 * Reads rate figures from the "data" object of a JSON response: a pair of rate strings and a table
 * of labelled integer rows. Getters return null when "data" or their key is missing, and
 * getRateRows skips rows it cannot parse.
 */
package com.galvizo.data;

import com.galvizo.data.json.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CZhiYingZuHeIllustratorData extends CJsonObject
{
    public CZhiYingZuHeIllustratorData()
    {
    }

    public CZhiYingZuHeIllustratorData(String jsonString)
    {
        super(jsonString);
    }

    /**
     * One row built from a JSON array laid out as [label, value1, value2]; the setters let callers
     * overwrite the two values after parsing.
     */
    public static final class RateRow
    {
        protected int value1, value2;

        protected String label;

        /**
         * Treats values above -10000 as real data, so -9999 is valid and -10000 or anything lower
         * is not.
         */
        public static boolean isValid(int value)
        {
            return value > -10000;
        }

        /**
         * An array with fewer than three elements, or non-integer values at positions 1 and 2,
         * throws JSONException.
         */
        RateRow(JSONArray json) throws JSONException
        {
            label = json.getString(0);
            value1 = json.getInt(1);
            value2 = json.getInt(2);
        }

        public final String getLabel()
        {
            return label;
        }

        public final int getValue1()
        {
            return value1;
        }

        public final int getValue2()
        {
            return value2;
        }

        public final void setValue1(int value)
        {
            value1 = value;
        }

        public final void setValue2(int value)
        {
            value2 = value;
        }
    }

    /**
     * Both keys must be present: if either "zyrate" or "szrate" is missing, the whole result is
     * null, never a half-filled array.
     */
    public final String[] getRates()
    {
        if (getDataObject() == null)
            return null;

        String[] percent = new String[2];

        try
        {
            percent[0] = getDataObject().getString("zyrate");

            percent[1] = getDataObject().getString("szrate");
        }
        catch (JSONException e)
        {
            return null;
        }

        return percent;
    }

    /**
     * Null means there is no "datalist" array; otherwise the result holds only the rows that
     * parsed, and it may be empty.
     */
    public final RateRow[] getRateRows()
    {
        JSONObject dataObject = getDataObject();

        RateRow[] rows = null;

        if (dataObject != null)
        {
            JSONArray jsonArray = dataObject.optJSONArray("datalist");

            if (jsonArray != null)
            {
                ArrayList<RateRow> list = new ArrayList<RateRow>();

                for (int i = 0; i < jsonArray.length(); ++i)
                    try
                    {
                        list.add(new RateRow(jsonArray.getJSONArray(i)));
                    }
                    catch (JSONException e)
                    {
                    }

                rows = list.toArray(new RateRow[list.size()]);
            }
        }

        return rows;
    }

    private JSONObject getDataObject()
    {
        JSONObject jsonObject = getJsonObject();

        return jsonObject == null ? null : jsonObject.optJSONObject("data");
    }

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
