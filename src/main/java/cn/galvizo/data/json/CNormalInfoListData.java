package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A news list reply: its "data" array of news entries (id, title, summary, date, url), read once
 * into CNormalInfo items in reply order. Entries that are not objects are left out.
 */
public class CNormalInfoListData extends CJsonObject {

    private List<CNormalInfo> dataList;

    public CNormalInfoListData(String jsonString) {
        super(jsonString);
    }

    public List<CNormalInfo> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<CNormalInfo>();
            JSONArray array = getJsonArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    if (item != null) {
                        dataList.add(new CNormalInfo(item.toString()));
                    }
                }
            }
        }
        return dataList;
    }

    @Override
    public void clearData() {
        // Called by the super constructor before this class's fields are set, so only a list
        // already read is dropped.
        if (dataList != null) {
            dataList.clear();
        }
    }
}
