/*
 * Turns a JSON "news" page into InfoItem entries and keeps them as one group in mInfoListItems,
 * merged by InfoFormatter.mergeItems according to append. The same merge sets the superclass's
 * mNextPageUrl and mHasMore from the "more" cursor, keeps the latest usable max date, and stores
 * "pdUrl3" for getPdUrlForGroup. The title, count and item accessors all read this one array
 * whatever group they are given.
 */
package com.galvizo.info.impl;

import android.text.TextUtils;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoFormatter;
import com.galvizo.info.InfoItem;
import com.galvizo.info.InfoListSource;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class XinGuInfoList extends InfoBlock implements InfoListSource {
   private String mMaxDate = null;
   private String mPdUrl = null;

   private InfoItem[] mInfoListItems = null;
   
   public XinGuInfoList(int screen) {
      super(screen);
   }

   @Override
   public String getMaxDate() {
      return mMaxDate;
   }

   public String getPdUrlForGroup(int group) {
      return mPdUrl;
   }

   /**
    * 不可用
    */
   @Override
   public void merge(CNormalInfoListData listData) {
      
   }
   
   @Override
   public void merge(CNormalInfoListData data, boolean append) {
      // The formatter is local to the call, so concurrent merges never share SimpleDateFormat's
      // mutable parsing state.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      // data must not be null here.
      JSONObject json = data.getJsonObject();
      if (json != null) {
         JSONArray jArr = json.optJSONArray("news");
         // With no news entries, the item list and paging fields keep their previous values; only
         // the max date and pdUrl change.
         if (jArr != null && jArr.length() > 0) {
            final int len = jArr.length();
            InfoItem[] infoItems = new InfoItem[len];
            InfoItem item = null;
            JSONObject jObj = null;
            for (int i = 0; i < len; i++) {
               try {
                  jObj = jArr.optJSONObject(i);
                  if (jObj != null) {
                     item = new InfoItem();

                     item.url = jObj.optString("url");
                     item.id = jObj.optString("id");
                     item.title = jObj.optString("title");
                     item.summary = jObj.optString("summary");
                     if (item.summary != null) {
                        item.summary = item.summary.trim();
                     }
                     // When the date fails to parse, the catch below swallows the ParseException
                     // and this index of infoItems stays null.
                     item.date = sdf.parse(jObj.optString("date")).getTime();
                     infoItems[i] = item;
                  }
               } catch (ParseException e) {
               }
            }

            mInfoListItems = InfoFormatter.mergeItems(mInfoListItems, infoItems, append);
            String next = json.optString("more");
            // An empty or "-1" cursor clears the next page. Any other value, for example "15", is
            // appended to getNextPageUrl's base to form the next request URL.
            if (!next.equals("") && !next.equals("-1")) {
               mNextPageUrl = data.getNextPageUrl() + next;
               mHasMore = true;
            } else {
               mNextPageUrl = null;
               mHasMore = false;
            }
         }
         
      }

      String maxDate = data.getMaxDate();
      // Values that are null, empty or the text "null" are skipped, so the previous max date is
      // kept.
      if (!TextUtils.isEmpty(maxDate) && !"null".equals(maxDate)) {
         mMaxDate = maxDate;
      }
      // Replaced on each merge whether or not news entries arrived.
      mPdUrl = data.getString("pdUrl3");
   }

   @Override
   public String getInfoTitleForGroup(int group) {
      String title = null;
      if (mInfoListItems != null && mInfoListItems.length > 0) {
         title = "新股";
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
      if (mInfoListItems != null && mInfoListItems.length > 0) {
         items = mInfoListItems;
      }
      return items;
   }

   @Override
   public int getInfoItemCountForGroup(int group) {
      int count = 0;
      if (mInfoListItems != null && mInfoListItems.length > 0) {
         count = mInfoListItems.length;
      }
      return count;
   }

   @Override
   public InfoItem getInfoItemForGroupAtPosition(int group, int position) {
      InfoItem item = null;
      // position must be below the item count, because it indexes the array without a bounds
      // check.
      if (mInfoListItems != null && mInfoListItems.length > 0) {
         item = mInfoListItems[position];
      }
      return item;
   }

   @Override
   public boolean isEmpty() {
      return mInfoListItems == null || mInfoListItems.length == 0;
   }
}
