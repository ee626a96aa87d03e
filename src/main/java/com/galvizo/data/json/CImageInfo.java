/*
 * Reads an image path from JSON that may carry it in two places: inside the first entry of an "o"
 * array, or as a top-level "picPath". getPicPath decides which one wins on each call, and
 * hasPicPath reduces that answer to a yes or no.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CImageInfo extends CJsonObject
{
  public CImageInfo(String json)
  {
    super(json);
  }

  @Override
  public final void clear()
  {
  }

  /**
   * True only for a non-null, non-empty path. A path made only of spaces still counts as present.
   */
  public final boolean hasPicPath()
  {
    String name = getPicPath();
    if (name == null)
    {
      return false;
    }
    else if (name.equals(""))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  public final String getPicPath()
  {
    // The "o" array is checked first, and only its entry at index 0. For
    // {"o":[{"picPath":"a.jpg"}],"picPath":"b.jpg"} the result is "a.jpg". A first entry that is
    // not an object, or lacks picPath, falls through to the top-level key. An entry holding
    // picPath "" returns "" without falling back.
    JSONArray jsonarray = getJSONArray("o");
    if (jsonarray != null)
    {
      if (jsonarray.length() > 0)
      {
        try
        {
          JSONObject jsonobj = jsonarray.getJSONObject(0);
          if (jsonobj.has("picPath"))
          {
            return jsonobj.getString("picPath");
          }
        } catch (JSONException e)
        {
        }
      }
    }
    return getString2("picPath");
  }

  /**
   * Carries only base state. A field added here must be written after super and read after super
   * in the Parcel constructor, in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  public static final Parcelable.Creator<CImageInfo> CREATOR = new Parcelable.Creator<CImageInfo>()
                                                             {
                                                               @Override
                                                               public CImageInfo createFromParcel(
                                                                    Parcel source)
                                                               {
                                                                 return new CImageInfo(source);
                                                               }

                                                               @Override
                                                               public CImageInfo[] newArray(
                                                                    int size)
                                                               {
                                                                 return new CImageInfo[size];
                                                               }
                                                             };

  public CImageInfo(Parcel parcel)
  {
    super(parcel);
  }
}
