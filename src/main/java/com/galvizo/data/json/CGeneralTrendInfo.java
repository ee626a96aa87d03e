/*
 * Wraps one JSON response that holds an update time and a single entry under "data". Fields are
 * read on demand from the JSON kept by CJsonObject, not copied at construction. Each call to
 * getUpdateTime or getTrendData reads the stored JSON afresh, and getTrendData builds a new
 * TrendData snapshot every time. Parceling passes through to the base class in both directions,
 * and CREATOR rebuilds instances through the Parcel constructor.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 通用行情--资讯
 */
public class CGeneralTrendInfo extends CJsonObject
{
  /**
   * Plain holder for the entry under "data". All six fields are strings filled by getTrendData,
   * with no parsing or checking of date or url.
   */
  public final class TrendData
  {
    public String type;
    public String id;
    public String title;
    public String summary;
    public String date;
    public String url;
  }

  public CGeneralTrendInfo(String json)
  {
    super(json);

  }

  public static final Parcelable.Creator<CGeneralTrendInfo> CREATOR = new Parcelable.Creator<CGeneralTrendInfo>()
                                                           {
                                                             @Override
                                                             public CGeneralTrendInfo createFromParcel(
                                                                  Parcel in)
                                                             {
                                                               return new CGeneralTrendInfo(in);
                                                             }

                                                             @Override
                                                             public CGeneralTrendInfo[] newArray(
                                                                  int size)
                                                             {
                                                               return new CGeneralTrendInfo[size];
                                                             }
                                                           };

  /**
   * The class caches nothing outside the base JSON, so there is nothing to reset here.
   */
  @Override
  public final void clear()
  {

  }

  public final String getUpdateTime()
  {
    return getString2("updatetime");
  }

  /**
   * Returns null when getJSONObject2 finds no "data" object. Otherwise each field comes from
   * optString, so a missing key gives "" rather than null; for example {"data":{"title":"x"}}
   * yields title "x" and "" for the other five fields. Changing the returned object does not touch
   * the stored JSON.
   */
  public final CGeneralTrendInfo.TrendData getTrendData()
  {
    JSONObject object = getJSONObject2("data");
    if (object != null)
    {
      TrendData trendData = new TrendData();
      trendData.type = object.optString("type");
      trendData.id = object.optString("id");
      trendData.title = object.optString("title");
      trendData.summary = object.optString("summary");
      trendData.date = object.optString("date");
      trendData.url = object.optString("url");
      return trendData;
    }
    return null;
  }

  /**
   * Writes only base state. Any field added to this class must be written here after super and
   * read back after super in the Parcel constructor, in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  public CGeneralTrendInfo(Parcel parcel)
  {
    super(parcel);
  }
}
