/*
 * Reads a "data" array of objects holding a stock code and a status into StockMJDPInfo records.
 * Every read uses opt accessors, so no JSONException is handled here. A missing or non-array
 * "data" gives an empty list, a missing code becomes "", and a missing status becomes 0. Unlike
 * the other parsers, the constants are instance fields and the base status is not checked.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述： 妙计诊盘JSON数据
 */
public class ZxgMJDPJsonData extends CJsonObject{
    //返回的结果集
    public final String DATA = "data";
    //股票代码
    public final String  SECUCODE = "stockCode";
    //状态
    public final String STATUS = "status";
    //列表数据
    private ArrayList<StockMJDPInfo> dataList = new ArrayList<StockMJDPInfo>();

    public ZxgMJDPJsonData(String element){
        super(element);

        //再解析到data列表
        if(this.isValidate()){
            // optJSONArray yields null when "data" is absent or not an array, which parseData
            // treats as nothing to add.
            JSONArray jsonDatas = mJsonObject.optJSONArray(DATA);
            parseData(jsonDatas);
        }
    }

    public ArrayList<StockMJDPInfo> getDataList(){
        return dataList;
    }

    private void parseData(JSONArray jsonDatas){
        if(jsonDatas == null) return;
        int dataLen = jsonDatas.length();
        for(int i=0;i<dataLen;i++){
            StockMJDPInfo info = new StockMJDPInfo();
            JSONObject obj = jsonDatas.optJSONObject(i);
            info.secuCode = obj.optString(SECUCODE);
            // optInt gives 0 for a missing or non-numeric status, so 0 cannot be told apart from
            // absent.
            info.status = obj.optInt(STATUS);
            dataList.add(info);

        }
    }
    @Override
    public void clearData() {

    }


    /**
     * Record type filled only by parseData: one instance per element of "data", in array order.
     */
    public static class StockMJDPInfo{
        /**
         * 股票代码
         */
        public String secuCode;
        /**
         * 状态
         */
        public int status;
    }
}
