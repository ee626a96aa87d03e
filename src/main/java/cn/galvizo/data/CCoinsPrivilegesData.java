/*
 * Parses a JSON response into a success flag, a status code, profiler text and three TeQuanData
 * sections, using the CJsonObject base's mJsonObject and isValidate. The sections are read from
 * the "data" object, and each has its own Item list. All parsing happens once in the constructor,
 * and the getters only return the results. Missing keys take the opt defaults: an empty string, 0
 * or false.
 */
package cn.galvizo.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CCoinsPrivilegesData extends CJsonObject {
    public final String SUCCESS = "success";
    public final String STATUS_CODE = "statusCode";
    public final String DATA = "data";
    public final String ZXTQ = "zxtq";
    public final String TSGN_JCTQ = "tsgnjctq";
    public final String NEXT_LEVEL = "nextLevel";
    public final String TITLE = "title";
    public final String SUB_TITLE = "subTitle";
    public final String MODULE_ID = "moduleId";
    public final String LEVEL = "level";
    public final String ITEMS = "items";
    public final String CATEGORY_NAME = "categoryName";
    public final String ITEM_LEVEL = "itemLevel";
    public final String ITEM_NAME = "itemName";
    public final String ITEM_INFO = "itemInfo";
    public final String PICTURE_ADDRESS = "pictureAddress";
    public final String URL = "url";
    public final String ICON = "icon";
    public final String NEXT_LEVEL_ICON = "nextLevelIcon";
    public final String NOTE = "note";
    public final String DISPLAY_INDEX = "displayIndex";
    public final String MINI_PROFILER = "miniProfiler";

    private boolean success;
    private int statusCode;
    private TeQuanData zxtq;
    private TeQuanData tsgnjctq;
    private TeQuanData nextLevel;
    private String miniProfiler;

    public CCoinsPrivilegesData(String data){
        super(data);
        // When the input is not valid, every field keeps its Java default of false, 0 or null.
        if (isValidate()){
            success = mJsonObject.optBoolean(SUCCESS);
            statusCode = mJsonObject.optInt(STATUS_CODE);
            JSONObject jsonObject = mJsonObject.optJSONObject(DATA);
            // Without a "data" object, the three sections stay null. With one, each section is
            // non-null even when its own key is absent.
            if (jsonObject != null){
                zxtq = parseTeQuanData(jsonObject.optJSONObject(ZXTQ));
                tsgnjctq = parseTeQuanData(jsonObject.optJSONObject(TSGN_JCTQ));
                nextLevel = parseTeQuanData(jsonObject.optJSONObject(NEXT_LEVEL));
            }
            miniProfiler = mJsonObject.optString(MINI_PROFILER);
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public TeQuanData getZxtq() {
        return zxtq;
    }

    public TeQuanData getTsgnjctq() {
        return tsgnjctq;
    }

    public TeQuanData getNextLevel() {
        return nextLevel;
    }

    public String getMiniProfiler() {
        return miniProfiler;
    }

    /**
     * An absent object yields a TeQuanData whose strings and items are all null rather than empty.
     */
    private TeQuanData parseTeQuanData(JSONObject jsonObject){
        TeQuanData teQuanData = new TeQuanData();
        if (jsonObject != null){
            teQuanData.title = jsonObject.optString(TITLE);
            teQuanData.subTitle = jsonObject.optString(SUB_TITLE);
            teQuanData.icon = jsonObject.optString(ICON);
            teQuanData.moduleId = jsonObject.optString(MODULE_ID);
            teQuanData.level = jsonObject.optInt(LEVEL);

            // When the object exists but has no "items" array, parseItemArray returns an empty
            // list rather than null.
            JSONArray array = jsonObject.optJSONArray(ITEMS);
            ArrayList<Item> items = parseItemArray(array);
            teQuanData.items = items;
        }

        return teQuanData;
    }

    /**
     * Builds one Item per array element, in array order, reading each field with its opt default.
     */
    private ArrayList<Item> parseItemArray(JSONArray jsonArray){
        ArrayList<Item> items = new ArrayList<>();
        if (jsonArray != null){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                Item item = new Item();
                item.categoryName = jsonObject.optString(CATEGORY_NAME);
                item.itemLevel = jsonObject.optInt(ITEM_LEVEL);
                item.itemName = jsonObject.optString(ITEM_NAME);
                item.itemInfo = jsonObject.optString(ITEM_INFO);
                item.pictureAddress = jsonObject.optString(PICTURE_ADDRESS);
                item.url = jsonObject.optString(URL);
                item.icon = jsonObject.optString(ICON);
                item.nextLevelIcon = jsonObject.optString(NEXT_LEVEL_ICON);
                item.note = jsonObject.optString(NOTE);
                item.displayIndex = jsonObject.optInt(DISPLAY_INDEX);

                items.add(item);
            }
        }

        return items;
    }

    /**
     * Nothing to release; the parsed fields stay as they are.
     */
    @Override
    public void clearData() {

    }

    /**
     * A non-static inner class, so each instance keeps a reference to the enclosing parse result.
     */
    public class TeQuanData{
        public String title;
        public String subTitle;
        public String icon;
        public String moduleId;
        public int level;
        public ArrayList<Item> items;
    }

    /**
     * One privilege entry; itemLevel and displayIndex are read as ints, and every other field as a
     * string.
     */
    public class Item{
        public String categoryName;
        public String pictureAddress;
        public String itemName;
        public String itemInfo;
        public String url;

        public String note;
        public int itemLevel;
        public String icon;

        public int displayIndex;
        public String nextLevelIcon;
    }
}
