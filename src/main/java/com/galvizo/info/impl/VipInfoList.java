/*
 * Parses a page of JSON "news" into InfoItem entries for a single group and merges them into
 * mInfoListItems through InfoFormatter.mergeItems, with append passed through. Each merge also
 * updates the inherited paging fields mNextPageUrl and mHasMore, the stored max date, and the
 * "pdUrl3" string that getPdUrlForGroup returns. All group accessors ignore the group argument and
 * read the same array.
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

public class VipInfoList extends InfoBlock implements InfoListSource {
   private String mMaxDate = null;
   private String mPdUrl = null;

   private InfoItem[] mInfoListItems = null;
   
   public VipInfoList(int screen) {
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
      // A new formatter is created on each call, so no SimpleDateFormat instance is shared between
      // merges; that class keeps mutable parse state.
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

      // data must be non-null, since it is read before any check.
      JSONObject json = data.getJsonObject();
      if (json != null) {
         JSONArray jArr = json.optJSONArray("news");
         // A missing or empty news array leaves the items and the paging fields unchanged; the max
         // date and pdUrl below are still updated.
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
                     // A date that does not match the pattern throws ParseException, which is
                     // caught below, so that item's slot in infoItems stays null when it reaches
                     // mergeItems.
                     item.date = sdf.parse(jObj.optString("date")).getTime();
                     infoItems[i] = item;
                  }
               } catch (ParseException e) {
               }
            }

            mInfoListItems = InfoFormatter.mergeItems(mInfoListItems, infoItems, append);
            String next = json.optString("more");
            // "more" is the next-page cursor, and "" or "-1" means there is no further page. A
            // cursor of "20" gives the base URL followed by "20".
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
      // A literal "null" string is treated like an empty value, so it never replaces a stored max
      // date.
      if (!TextUtils.isEmpty(maxDate) && !"null".equals(maxDate)) {
         mMaxDate = maxDate;
      }
      // Overwritten on every merge, even when the news array was empty.
      mPdUrl = data.getString("pdUrl3");
   }

   @Override
   public String getInfoTitleForGroup(int group) {
      String title = null;
      if (mInfoListItems != null && mInfoListItems.length > 0) {
         title = "VIP资讯";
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
      // A position at or beyond the array length returns null instead of reading past the end.
      if (mInfoListItems != null && mInfoListItems.length > 0 
         && position < mInfoListItems.length) {
         item = mInfoListItems[position];
      }
      return item;
   }

   @Override
   public boolean isEmpty() {
      return mInfoListItems == null || mInfoListItems.length == 0;
   }
}
