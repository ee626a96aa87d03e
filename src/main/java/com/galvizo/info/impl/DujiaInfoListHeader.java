/*
 * Collects image news items from the "imgnews" array of each bound response and keeps them for the
 * header. Each bind appends the newly parsed items after those already held, so the stored array
 * grows across calls instead of being replaced.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DujiaInfoListHeader extends InfoListHeader {

    private InfoItem[] mImageNewsList = null;

    public DujiaInfoListHeader(int id) {
        super(id);
    }

    @Override
    public void bindData(CNormalInfoListData data) {

        JSONObject json = data.getJsonObject();
        if (json != null) {
            JSONArray array = json.optJSONArray("imgnews");
            // A missing or empty array leaves the stored items untouched.
            if (array != null && array.length() > 0) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                ArrayList<InfoItem> list = new ArrayList<>();
                // Entries that are not objects, or whose date is missing or fails to parse, are
                // skipped, so the list holds only fully built items.
                for (int i = 0; i < array.length(); ++i) {
                    try {
                        JSONObject obj = array.optJSONObject(i);
                        if (obj != null) {
                            InfoItem item = new InfoItem();
                            item.url = obj.optString("url");
                            item.id = obj.optString("id");
                            item.title = obj.optString("title");
                            item.subtitle = obj.optString("subtitle");
                            item.time = sdf.parse(obj.optString("date")).getTime();
                            item.imageName = obj.optString("imgname");
                            item.tag = obj.optString("tag");
                            item.type = 105;
                            list.add(item);
                        }
                    } catch (ParseException e) {
                    }
                }

                if (list.size() > 0) {

                    if (mImageNewsList == null) {
                        mImageNewsList = list.toArray(new InfoItem[list.size()]);
                    } else {
                        // Copies old items first, then new ones: with 3 held and 2 parsed, t has
                        // length 5, with old items at 0 to 2 and new ones at 3 and 4.
                        InfoItem[] t = new InfoItem[mImageNewsList.length + list.size()];
                        int i;
                        for (i = 0; i < mImageNewsList.length; ++i) {
                            t[i] = mImageNewsList[i];
                        }
                        int j = 0;
                        for (; i < t.length; ++i, ++j) {
                            t[i] = list.get(j);
                        }
                        mImageNewsList = t;
                    }
                }
            }
        }
    }

    @Override
    public boolean isEmpty() {
        // True until a bind has stored at least one item.
        return mImageNewsList == null || mImageNewsList.length == 0;
    }

    /**
     * Returns the stored array itself, or null before any item was stored.
     */
    public InfoItem[] getInfoList() {
        return mImageNewsList;
    }


}
