/*
 * Parses a JSON response whose "data" array holds one object per item, builds an array of
 * MncgSecushareListItem in the constructor, and serves it by count and index. Items and arrays
 * come from the protected createListItem and craeteList, so a subclass can supply its own item
 * type. All exceptions are caught inside init, so a bad input leaves the list empty or partly
 * filled and nothing is thrown.
 */
package cn.galvizo.data.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgSecushareList {

    /**
     * Stays null until a non-empty "data" array is read; getCount treats null as 0.
     */
    protected MncgSecushareListItem[] datalist;
    private boolean mIsSuccess;
    public static final String KEY_SUCCESS = "success";
    public static final String KEY_DATA = "data";

    public MncgSecushareList(String jsonStr) {
        init(jsonStr);
    }

    protected MncgSecushareListItem createListItem(String jsonStr) {
        return new MncgSecushareListItem(jsonStr);
    }

    protected MncgSecushareListItem[] craeteList(int len) {
        return new MncgSecushareListItem[len];
    }

    private void init(String jsonStr) {

        try {
            JSONTokener jsonTokener = new JSONTokener(jsonStr);
            // If the top-level value is not an object, the cast fails and the outer catch leaves
            // datalist null and the count at 0.
            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
            if (jsonObject.has(KEY_SUCCESS)) {
                mIsSuccess = jsonObject.getBoolean(KEY_SUCCESS);
            }
            if (jsonObject.has(KEY_DATA)) {
                JSONArray jsonArr = jsonObject.getJSONArray(KEY_DATA);
                if (jsonArr != null) {
                    int len = jsonArr.length();
                    // An empty array leaves datalist null rather than creating an empty array.
                    if (len > 0) {
                        datalist = craeteList(len);
                        // An element that fails is skipped, and the array is trimmed so that
                        // getCount() reports only the items that were built.
                        int count = 0;
                        for (int i = 0; i < len; ++i) {
                            try {
                                JSONObject json = jsonArr.getJSONObject(i);
                                MncgSecushareListItem item = createListItem(json.toString());
                                datalist[count++] = item;
                            } catch (Exception e) {
                            }
                        }
                        // Example: with 3 elements of which one fails, count is 2, and the two
                        // built items move into a new array of length 2.
                        if (count < len) {
                            MncgSecushareListItem[] filled = craeteList(count);
                            System.arraycopy(datalist, 0, filled, 0, count);
                            datalist = filled;
                        }
                    }
                }
            }
        } catch(Exception e) {

        }

    }

    public int getCount() {
        return datalist != null ? datalist.length : 0;
    }

    /**
     * Valid only for 0 ≤ i < getCount(). When nothing was parsed, datalist is null and this throws
     * NullPointerException.
     */
    public MncgSecushareListItem getItemAt(int i) {
        return datalist[i];
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    protected ClassLoader getClassLoader() {
        return MncgSecushareList.class.getClassLoader();
    }
}
