/*
 * A pageable list of trade records. The generic base is given the item type through
 * createListItem, craeteList and getClassLoader. The constructor also reads a status code from the
 * same response.
 */
package cn.galvizo.data.json;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgBusinessList extends
        CMncgPagableDataList<MncgBusinessListItem> {

    public static final String KEY_STATUS = "statusCode";

    public static final String KEY_STATUS_ = "status";

    public static final int STATUS_CLEARING = -2;

    private int mStatus;

    public MncgBusinessList(String response) {
        super(response);
        try {
            Object json = new JSONTokener(response).nextValue();
            JSONObject obj = (JSONObject) json;

            if (obj.has(KEY_STATUS)) {
                this.mStatus = obj.getInt(KEY_STATUS);
            }
            // Both keys may be present, and status is read second so it wins. For example,
            // {"statusCode":1,"status":-2} gives -2.
            if (obj.has(KEY_STATUS_)) {
                this.mStatus = obj.getInt(KEY_STATUS_);
            }

        } catch (JSONException e) {
        }
    }

    public MncgBusinessList() {
        super();
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * The base class calls this with one item's JSON text to build each element.
     */
    @Override
    protected MncgBusinessListItem createListItem(String json) {
        return new MncgBusinessListItem(json);
    }

    @Override
    protected MncgBusinessListItem[] craeteList(int capacity) {
        return new MncgBusinessListItem[capacity];
    }

    @Override
    protected ClassLoader getClassLoader() {
        return MncgBusinessListItem.class.getClassLoader();
    }
}
