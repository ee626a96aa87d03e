/*
 * Parses JSON "news" into InfoItem entries tagged with type 102 and a "tip" field, and merges them
 * into mYMJPInfoList, the only group, through InfoFormatter.mergeItems. The "more" cursor sets the
 * inherited mNextPageUrl and mHasMore. Every group accessor answers only for group 0 and only
 * while items exist; other cases give null, zero or the superclass title. isEmpty returns false
 * unconditionally, so callers treat this list as having content even before the first merge.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListSource;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class YimengjiepanInfoList extends InfoBlock implements InfoListSource {
   private InfoItem[] mYMJPInfoList = null;
   private String mMaxDate = null;
   private String mYMJPPdUrl = null;

   public YimengjiepanInfoList(int screen) {
      super(screen);
   }

   @Override
   public void merge(CNormalInfoListData listData) {
      // 空实现
   }
   
   @Override
   public void merge(final CNormalInfoListData listData, final boolean append) {
      // A per-call formatter keeps SimpleDateFormat's mutable state out of any shared field.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      // listData must be non-null, because it is read without a check.
      JSONObject json = listData.getJsonObject();
      if (json != null) {
         JSONArray jArr = json.optJSONArray("news");
         // An absent or empty news array leaves the list and paging fields untouched.
         if (jArr != null && jArr.length() > 0) {
            final int len = jArr.length();
            InfoItem[] infoItems = new InfoItem[len];
            InfoItem item = null;
            JSONObject jObj = null;
            for (int i = 0; i < len; i++) {
               try {
                  // The broad catch covers both an unparseable date and a non-object element, for
                  // which optJSONObject returns null. Either way that item is dropped and its slot
                  // in infoItems stays null.
                  item = new InfoItem();
                  jObj = jArr.optJSONObject(i);
                  item.url = jObj.optString("url");
                  item.id = jObj.optString("id");
                  item.title = jObj.optString("title");
                  item.date = sdf.parse(jObj.optString("date")).getTime();
                  item.summary = jObj.optString("summary");
                  item.tip = jObj.optString("tip");
                  item.type = 102;
                  infoItems[i] = item;
               } catch (Exception e) {

               }
            }

            mYMJPInfoList = InfoFormatter.mergeItems(mYMJPInfoList, infoItems, append);
            String next = json.optString("more");
            // "" or "-1" in "more" ends paging; otherwise the cursor is appended to the base URL,
            // so "30" gives base + "30".
            if (!next.equals("") && !next.equals("-1")) {
               mNextPageUrl = listData.getNextPageUrl() + next;
               mHasMore = true;
            } else {
               mNextPageUrl = null;
               mHasMore = false;
            }
         }
      }
   }

   @Override
   public String getInfoTitleForGroup(int group) {
      String title = null;
      // Only group 0 has a title of its own, and only while it holds items; any other case falls
      // back to the superclass.
      switch (group) {
      case 0:
         if (mYMJPInfoList != null && mYMJPInfoList.length > 0) {
            title = "解盘新闻";
         }
         break;
      }
      if (title == null) {
         title = super.getInfoTitleForGroup(group);
      }
      return title;
   }

   @Override
   public int getInfoGroupCount() {
      return 1;
   }

   @Override
   public InfoItem[] getItemListForGroup(int group) {
      InfoItem[] items = null;
      switch (group) {
      case 0:
         if (mYMJPInfoList != null && mYMJPInfoList.length > 0) {
            items = mYMJPInfoList;
         }
         break;
      }
      return items;
   }

   @Override
   public int getInfoItemCountForGroup(int group) {
      int count = 0;
      switch (group) {
      case 0:
         if (mYMJPInfoList != null && mYMJPInfoList.length > 0) {
            count = mYMJPInfoList.length;
         }
         break;
      }
      return count;
   }

   @Override
   public InfoItem getInfoItemForGroupAtPosition(int group, int position) {
      InfoItem item = null;
      switch (group) {
      case 0:
         if (mYMJPInfoList != null && mYMJPInfoList.length > 0) {
            // position must be less than the item count, since the array is indexed directly.
            item = mYMJPInfoList[position];
         }
         break;
      }
      return item;
   }

   @Override
   public String getMaxDate() {
      return mMaxDate;
   }

   /**
    * Returns mYMJPPdUrl only for group 0 when items exist; every other case gives null.
    */
   public String getPdUrlForGroup(int group) {
      String pdUrl = null;
      switch (group) {
      case 0:
         if (mYMJPInfoList != null && mYMJPInfoList.length > 0) {
            pdUrl = mYMJPPdUrl;
         }
         break;
      }
      return pdUrl;
   }

   @Override
   public boolean isEmpty() {
      return false;
   }
}
