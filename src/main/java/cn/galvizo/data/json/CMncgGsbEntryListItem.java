/*
 * Reads one entry's title, icon URL and master type from a JSON object string, leaving an absent
 * title or icon as null and an absent master type as 0.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CMncgGsbEntryListItem extends CJsonData
{
    public static final String KEY_TITLE = "title";
    public static final String KEY_ICON_URL = "iconUrl";
    public static final String KEY_MASTER_TYPE = "masterType";
    
    private String mTitle;
    private String mIconUrl;
    private int mMasterType = 0;
    
    public String getTitle() {
        return mTitle;
    }

    public String getIconUrl() {
        return mIconUrl;
    }
    
    public int getMasterType() {
        return mMasterType;
    }
    
    public CMncgGsbEntryListItem() {}
    
    /**
     * jsData must hold a JSON object. A JSONException is swallowed and keeps the fields set before
     * it, while a top-level array or number fails the cast with an exception that is not caught
     * here.
     */
    public CMncgGsbEntryListItem(String jsData) {
        super(jsData);
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(jsData).nextValue();

            if (jsonObject.has(KEY_TITLE)) {
                mTitle = jsonObject.getString(KEY_TITLE);
            }
            if (jsonObject.has(KEY_ICON_URL)) {
                mIconUrl = jsonObject.getString(KEY_ICON_URL);
            }
            if (jsonObject.has(KEY_MASTER_TYPE)) {
                mMasterType = jsonObject.getInt(KEY_MASTER_TYPE);
            }
        }
        catch (JSONException e) {
        }
    }
}
