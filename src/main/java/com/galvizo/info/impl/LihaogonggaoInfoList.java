/*
 * Holds two news groups, recent items from the "o3" list and the full history from "o4", plus a
 * max date and one link per group. merge loads both lists from the response and folds each into
 * its own stored array with InfoFormatter.mergeItems, passing this block's type id and the xor
 * flag. The getters pick the array by group index, 0 for recent and 1 for history, and return null
 * or 0 for any other index.
 */
package com.galvizo.info.impl;

import android.text.TextUtils;

import com.galvizo.data.json.CNormalInfo;
import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoList;

import java.util.List;

public class LihaogonggaoInfoList extends InfoBlock implements InfoList {

    private InfoItem[] mRecentInfoList = null;
    private InfoItem[] mHistoryInfoList = null;

    /**
     * Kept across merges whose response carries no usable max date.
     */
    private String mMaxDate = null;

    /**
     * Both links are overwritten from "pdUrl3" and "pdUrl4" on every merge.
     */
    private String mRecentPdUrl = null;
    private String mHistoryPdUrl = null;

    public LihaogonggaoInfoList(int id) {
        super(id);
    }

    @Override
    public String getMaxDate() {
        return mMaxDate;
    }

    public String getPdUrlForGroup(int group) {
        switch (group) {
            case 0:
                if (mRecentInfoList != null && mRecentInfoList.length > 0) {
                    return mRecentPdUrl;
                }
            case 1:
                if (mHistoryInfoList != null && mHistoryInfoList.length > 0) {
                    return mHistoryPdUrl;
                }
            default:
                return null;
        }
    }

    @Override
    public int getInfoGroupCount() {
        // Reports two groups whether or not either holds items.
        return 2;
    }

    @Override
    public String getInfoTitleForGroup(int group) {
        switch (group) {
            case 0:
                if (mRecentInfoList != null && mRecentInfoList.length > 0) {
                    return "近期利好";
                }
            case 1:
                if (mHistoryInfoList != null && mHistoryInfoList.length > 0) {
                    return "全部利好";
                }
            default:
                return null;
        }
    }

    @Override
    public InfoItem getInfoItemForGroupAtPosition(int group, int position) {
        switch (group) {
            case 0:
                if (mRecentInfoList != null && mRecentInfoList.length > 0) {
                    return mRecentInfoList[position];
                }
            case 1:
                if (mHistoryInfoList != null && mHistoryInfoList.length > 0) {
                    return mHistoryInfoList[position];
                }
            default:
                return null;
        }
    }

    @Override
    public int getInfoItemCountForGroup(int group) {
        switch (group) {
            case 0:
                if (mRecentInfoList != null) {
                    return mRecentInfoList.length;
                }
            case 1:
                if (mHistoryInfoList != null) {
                    return mHistoryInfoList.length;
                }
            default:
                return 0;
        }
    }

    /**
     * The one-argument merge stores nothing; only the overload with the xor flag loads data.
     */
    @Override
    public void merge(CNormalInfoListData data) {

    }

    @Override
    public void merge(CNormalInfoListData data, boolean xor) {
        // 最近利好
        List<CNormalInfo> infos = data.loadList("o3");
        // A missing or empty list leaves the stored recent items as they were, so an empty page
        // does not clear the group; the history list below follows the same rule.
        if (infos != null && infos.size() > 0) {

            mRecentInfoList = InfoFormatter.mergeItems(getTypeId(), mRecentInfoList, infos, xor);
        }

        // 历史利好
        infos = data.loadList("o4");
        if (infos != null && infos.size() > 0) {

            mHistoryInfoList = InfoFormatter.mergeItems(getTypeId(), mHistoryInfoList, infos, xor);
        }

        // 时间戳
        String maxDate = data.getMaxDate();
        // Empty values and the literal text "null" are ignored, so the earlier max date survives.
        if (!TextUtils.isEmpty(maxDate) && !"null".equals(maxDate)) {
            mMaxDate = maxDate;
        }

        // pdUrl
        mRecentPdUrl = data.getString("pdUrl3"); // 近期利好
        mHistoryPdUrl = data.getString("pdUrl4"); // 历史利好
    }

    @Override
    public boolean isEmpty() {
        // Always false, so the list counts as present even before any merge.
        return false;
    }

    @Override
    public InfoItem[] getItemListForGroup(int group) {
        switch (group) {
            case 0:
                if (mRecentInfoList != null) {
                    return mRecentInfoList;
                }
            case 1:
                if (mHistoryInfoList != null) {
                    return mHistoryInfoList;
                }
            default:
                return null;
        }
    }

}
