/*
 * Parses JSON text that is either an object, kept as the inherited json, or an array of icon
 * entries, turned into IconItem records held in items. The String constructor parses immediately,
 * and toJsonString goes the other way, writing items back out as JSON array text. While parsing,
 * entries that lack clickCount or isNeedDot get those keys written into the held jsonArray with
 * default values, so the array and the items agree on them. Each IconItem derives a drawable name
 * from its icon when it is created.
 */
package com.galvizo.data.json;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CGncdggJsonData extends CJsonObject
{
  public static final Parcelable.Creator<CGncdggJsonData> CREATOR = new Parcelable.Creator<CGncdggJsonData>()
                                                       {
                                                         @Override
                                                         public CGncdggJsonData createFromParcel(
                                                              Parcel in)
                                                         {
                                                           return new CGncdggJsonData(in);
                                                         }

                                                         @Override
                                                         public CGncdggJsonData[] newArray(int size)
                                                         {
                                                           return new CGncdggJsonData[size];
                                                         }
                                                       };
  /**
   * Null until array text is parsed. parseItems replaces it with a new list each time and never
   * appends to an old one.
   */
  private ArrayList<IconItem>         items = null;

  public CGncdggJsonData(Parcel parcel)
  {
    super(parcel);
  }

  public CGncdggJsonData(String jsonText)
  {
    super(jsonText);
    parseJson(jsonText);
  }

  @Override
  public final void clear()
  {
  }

  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  /**
   * Dispatch is on the first character. Empty or null text clears both json and jsonArray, and
   * text starting with "[" goes to parseItems. Anything else, including text with leading spaces,
   * is parsed as a JSONObject; if that parse throws, the exception is swallowed and json keeps its
   * previous value.
   */
  @Override
  public final void parseJson(String jsonText)
  {
    try {
      if (TextUtils.isEmpty(jsonText) || jsonText.startsWith("["))
      {
        if (TextUtils.isEmpty(jsonText) || !jsonText.startsWith("["))
        {
          json = null;
          jsonArray = null;
        }
        else
        {
          parseItems(jsonText);
        }
      }
      else
      {
        json = new JSONObject(jsonText);
      }
    } catch (Exception e) {
    }
  }

  private void parseItems(String jsonText)
  {
    try
    {
      // The list is created before parsing, so malformed array text leaves items empty rather than
      // null. Any exception ends the loop and keeps only the entries read so far.
      items = new ArrayList<IconItem>();
      jsonArray = new JSONArray(jsonText);
      for (int i = 0; i < jsonArray.length(); i++)
      {
        JSONObject item = jsonArray.getJSONObject(i);
        String icon = "";
        if (item.has("icon"))
        {
          icon = item.getString("icon");
        }
        String text = "";
        if (item.has("text"))
        {
          text = item.getString("text");
        }
        String pid = "";
        if (item.has("pid"))
        {
          pid = item.getString("pid");
        }
        boolean show = false;
        if (item.has("show"))
        {
          show = item.getBoolean("show");
        }
        int clickCount = 0;
        if (item.has("clickCount"))
        {
          clickCount = item.getInt("clickCount");
        }
        else
        {
          // Writes the default back into the entry held by jsonArray, so later readers of
          // jsonArray see clickCount 0 for entries that lacked it. isNeedDot below gets the same
          // treatment with false.
          item.put("clickCount", 0);
        }
        boolean isNeedDot = false;
        if (item.has("isNeedDot"))
        {
          isNeedDot = item.getBoolean("isNeedDot");
        }
        else
        {
          item.put("isNeedDot", false);
        }
        int status = 0;
        if (item.has("status"))
        {
          status = item.getInt("status");
        }
        IconItem itemEn = new IconItem(icon, text, pid, show, clickCount, isNeedDot, status);
        items.add(itemEn);
      }
    } catch (Exception e) {
    }
  }

  public final ArrayList<IconItem> getItems()
  {
    return items;
  }

  /**
   * Builds a fresh array from items and skips null entries; with items null or empty the result is
   * "[]". Only the seven keys written by IconItem.toJson appear, so drawableName, the bounds and
   * time are not saved.
   */
  public final String toJsonString()
  {
    JSONArray itemsJsArr = new JSONArray();
    if (items != null)
    {
      for (int i = 0; i < items.size(); ++i)
      {
        IconItem item = items.get(i);
        if (item != null)
        {
          itemsJsArr.put(item.toJson());
        }
      }
    }
    return itemsJsArr.toString();
  }


  /**
   * One icon entry. drawableName is derived once in the constructor and does not follow later
   * changes to icon. iconBounds, tapBounds and time are not set in this class and start as null or
   * 0.
   */
  public final class IconItem
  {
    public String icon;
    public String text;
    public String pid;
    public String drawableName;
    public boolean show;
    public RectF iconBounds;
    public RectF tapBounds;
    public int clickCount;
    public boolean isNeedDot;
    public int status;
    public long time = 0;

    public IconItem(String icon, String text, String pid, boolean show, int clickCount,
        boolean isNeedDot, int status)
    {
      this.text = "";
      this.icon = icon;
      this.text = text;
      this.pid = pid;
      this.show = show;
      this.clickCount = clickCount;
      this.isNeedDot = isNeedDot;
      this.status = status;
      String iconUrl = "";
      if (!TextUtils.isEmpty(icon) && icon.startsWith("http:"))
      {
        iconUrl = icon.substring(icon.lastIndexOf("/") + 1, icon.lastIndexOf("."));
      }
      else
      {
        iconUrl = icon;
      }
      drawableName = "drawable." + iconUrl + "_h";
    }

    public final JSONObject toJson()
    {
      JSONObject item = null;
      try
      {
        item = new JSONObject();
        item.put("icon", icon);
        item.put("text", text);
        item.put("pid", pid);
        item.put("show", show);
        // A negative count is stored back into the field as 0 as well as written out, so toJson
        // changes the item it serializes.
        if (clickCount <= 0)
        {
          clickCount = 0;
        }
        item.put("clickCount", clickCount);
        item.put("isNeedDot", isNeedDot);
        item.put("status", status);
      } catch (Exception e1) {
      }
      return item;
    }
  }
}
