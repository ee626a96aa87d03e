/*
 * Holds one group of report entries parsed from a JSON page into the public datas list of Item
 * objects rather than into InfoItem arrays. merge(data, append) replaces or extends datas with one
 * Item per element of the "data" array. It also records from "hasNextPage" whether another page
 * exists and, if so, keeps that page's URL in mPdUrl, which getPdUrlForGroup returns for any
 * group.
 */
package com.galvizo.info.impl;

import com.galvizo.data.json.CNormalInfoListData;
import com.galvizo.info.InfoBlock;
import com.galvizo.info.InfoListSource;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TZBGInfoList extends InfoBlock implements InfoListSource {
   private String mMaxDate = null;
   private String mPdUrl = null;
   
   /**
    * Set from "hasNextPage" on every merge whose data yields a JSON object; optBoolean gives false
    * when the key is missing.
    */
   public boolean mHasMore;
   public List<Item> datas = new ArrayList<TZBGInfoList.Item>();
   
   public TZBGInfoList(int screen) {
      super(screen);
   }

   public static class Item {
      public String dateRange;
      public String icon;
      public String id;
      public String name;
      public String price;
      public String summary;
      public int permission;
      public String dataSource;
      public String buyUrl;
      /**
       * Starts at -1; merge never assigns it.
       */
      public int visited = -1;
      public int requireLevel;
   }
   
   @Override
   public String getMaxDate() {
      return mMaxDate;
   }

   public String getPdUrlForGroup(int group) {
      return mPdUrl;
   }

   @Override
   public boolean isEmpty() {
      return datas.size() == 0;
   }
   
   /**
    * 不可用
    */
   @Override
   public void merge(CNormalInfoListData listData) {
      
   }
   
   @Override
   public void merge(CNormalInfoListData data, boolean append) {
      // Clearing happens before the null check, so a non-append merge with null data leaves the
      // list empty.
      if (!append) {
         datas.clear();
      }
      if (data != null) {
         
         JSONObject json = data.getJsonObject();
         if (json != null) {
            int status = json.optInt("status");

            JSONArray jArr = json.optJSONArray("data");
            if (jArr != null) {
               for (int i = 0; i < jArr.length(); i++) {
                  Item item = new Item();
                  // Each element of "data" must be a JSON object, because optJSONObject returns
                  // null otherwise and the next line reads from the result.
                  JSONObject jObj = jArr.optJSONObject(i);
                  item.dateRange = jObj.optString("dateRange");
                  item.icon = jObj.optString("icon");
                  item.id = jObj.optString("id");
                  item.name = jObj.optString("name");
                  item.price = jObj.optString("price");
                  item.summary = jObj.optString("summary");
                  item.permission = jObj.optInt("permission");
                  item.dataSource = jObj.optString("dataSource");
                  item.buyUrl = jObj.optString("buyUrl");
                  item.requireLevel = jObj.optInt("requireLevel");
                  datas.add(item);
               }
            }

            mHasMore = json.optBoolean("hasNextPage");
            if (mHasMore) {
               // The next-page URL is the base from getNextPageUrl with lastid appended: base "B"
               // and lastid "42" give "B42", and a missing lastid adds "".
               mPdUrl = data.getNextPageUrl() + json.optString("lastid");
            } else {
               mPdUrl = null;
            }
         }
      }
   }

   @Override
   public String getInfoTitleForGroup(int group) {
      String title = null;
      if (datas != null && datas.size() > 0) {
         // The fixed title applies only while entries exist; an empty list falls back to the
         // superclass title.
         title = "投资报告";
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
}
