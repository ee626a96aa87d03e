/*
 * Holds a single group of news items built from the "news" array of each response, along with
 * paging state, the latest max date and a group link. Each merge parses the items, folds them into
 * the stored array through InfoFormatter.mergeItems, then sets the next page URL and the has-more
 * flag inherited from InfoBlock. The group getters ignore the group index and read that one stored
 * array.
 */
package com.galvizo.info.impl;

import android.text.TextUtils;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoList;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class DujiaInfoList extends InfoBlock implements InfoList {

    /**
     * Last usable max date from a response; it is kept across merges that bring none.
     */
    private String mMaxDate;

    private InfoItem[] mBusinessInfoList = null;
    private InfoItem[] mImageNewsList = null;
    /**
     * Overwritten on every merge from the response's "pdUrl3" value.
     */
    private String mBusinessPdUrl;

    public DujiaInfoList(int type) {
        super(type);
    }

    @Override
    public String getMaxDate() {
        return mMaxDate;
    }

    /**
     * Returns the link only while at least one item is stored.
     */
    public String getPdUrlForGroup(int group) {
        if (mBusinessInfoList != null && mBusinessInfoList.length > 0) {
            return mBusinessPdUrl;
        }
        return null;
    }

    @Override
    public int getInfoGroupCount() {

        return 1;
    }


    @Override
    public String getInfoTitleForGroup(int group) {
        if (mBusinessInfoList != null && mBusinessInfoList.length > 0) {
            return "一财独家";
        }
        return null;
    }

    @Override
    public InfoItem getInfoItemForGroupAtPosition(int group, int position) {
        if (mBusinessInfoList != null && mBusinessInfoList.length > 0) {
            return mBusinessInfoList[position];
        }
        return null;
    }

    @Override
    public int getInfoItemCountForGroup(int group) {
        if (mBusinessInfoList != null) {
            return mBusinessInfoList.length;
        }
        return 0;
    }



    @Override
    public void merge(CNormalInfoListData data, boolean xor) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        JSONObject json = data.getJsonObject();
        if (json != null) {
            JSONArray array = json.optJSONArray("news");
            if (array != null && array.length() > 0) {
                // Sized to the JSON array so each item keeps its index. An entry that is not an
                // object, or whose date is missing or fails to parse, leaves its slot null.
                InfoItem[] businessInfoList = new InfoItem[array.length()];
                for (int i = 0; i < array.length(); ++i) {
                    try {
                        JSONObject obj = array.optJSONObject(i);
                        if (obj != null) {
                            InfoItem item = new InfoItem();
                            item.url = obj.optString("url");
                            item.id = obj.optString("id");
                            item.title = obj.optString("title");
                            item.subtitle = obj.optString("subtitle");
                            // optString gives an empty string for a missing date, which parse
                            // rejects, so such an item ends in the catch below.
                            item.time = sdf.parse(obj.optString("date")).getTime();
                            item.tag = obj.optString("tag");
                            item.type = 105;
                            businessInfoList[i] = item;
                        }
                    } catch (ParseException e) {
                    }
                }
                // The xor flag is passed through unchanged; mergeItems decides how old and new
                // items combine.
                mBusinessInfoList = InfoFormatter.mergeItems(mBusinessInfoList, businessInfoList, xor);

                String more = json.optString("more");
                // An empty or "-1" value ends paging; otherwise it is appended to the base URL, so
                // a base ending in "page=" with more "3" gives "page=3". Paging changes only when
                // the news array was non-empty.
                if (more.equals("") || more.equals("-1")) {
                    mNextPageUrl = null;
                    mHasMore = false;
                } else {
                    mNextPageUrl = data.getNextPageUrl() + more;
                    mHasMore = true;
                }
            }
        }
        String maxDate = data.getMaxDate();
        // Empty values and the literal text "null" are ignored, so a response without a date keeps
        // the earlier one.
        if (!TextUtils.isEmpty(maxDate) && !"null".equals(maxDate)) {
            mMaxDate = maxDate;
        }

        mBusinessPdUrl = data.getString("pdUrl3");
    }

    @Override
    public InfoItem[] getItemListForGroup(int group) {
        if (mBusinessInfoList != null && mBusinessInfoList.length > 0) {
            return mBusinessInfoList;
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

}
