/*
 * Holds a JSON state object and derives two views of it, PopupInfo and BannerInfo, both read from
 * the same root object rather than from nested keys. The views are built only inside parseJson,
 * after the base class has parsed the text. Until parseJson runs on text whose root object is
 * present, popup and banner stay null. Each view copies values when it is built and does not
 * follow later changes to the JSON.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CHDState extends CJsonObject
{
  public static final Parcelable.Creator<CHDState> CREATOR = new Parcelable.Creator<CHDState>()
                                                {
                                                  @Override
                                                  public CHDState createFromParcel(Parcel in)
                                                  {
                                                    return new CHDState(in);
                                                  }

                                                  @Override
                                                  public CHDState[] newArray(int size)
                                                  {
                                                    return new CHDState[size];
                                                  }
                                                };

  public CHDState.PopupInfo   popup;
  public CHDState.BannerInfo  banner;
  public boolean              enabled = true;
  private boolean             visible = false;

  public CHDState(Parcel parcel)
  {
    super(parcel);
  }

  public CHDState(String json)
  {
    super(json);
  }

  @Override
  public final void clear()
  {
  }

  /**
   * super.parseJson must run first so that getJsonObject returns the newly parsed object. When
   * getJsonObject returns null, popup and banner keep whatever values they had before.
   */
  @Override
  public final void parseJson(String data)
  {
    super.parseJson(data);
    JSONObject jsonObject = getJsonObject();
    if (jsonObject != null)
    {
      popup = new CHDState.PopupInfo(jsonObject);
      banner = new CHDState.BannerInfo(jsonObject);
    }
  }

  public String getVersion()
  {
    return getString2("version");
  }

  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  /**
   * Keys are read in a fixed order inside one try block. A value of the wrong type throws and
   * leaves that key and every later one at its default (0, false or null).
   */
  public final class PopupInfo
  {
    public int     id;
    public String  title;
    public String  url;
    public String  adUrl;
    public String  version;
    public boolean open;
    public int     miniPopColor;
    public int     miniPopTitleColor;

    public PopupInfo(JSONObject ob)
    {
      if (null != ob)
      {
        try
        {
          if (ob.has("id"))
          {
            id = ob.getInt("id");
          }
          if (ob.has("open"))
          {
            open = ob.getBoolean("open");
          }
          if (ob.has("miniPopColor"))
          {
            miniPopColor = ob.getInt("miniPopColor");
          }
          if (ob.has("miniPopTitleColor"))
          {
            // Read as a long and narrowed to int, which keeps the low 32 bits; 4294967295 becomes
            // -1, so values above the int range can be given in unsigned form.
            miniPopTitleColor = (int) ob.getLong("miniPopTitleColor");
          }
          if (ob.has("adUrl"))
          {
            adUrl = ob.getString("adUrl");
          }
          if (ob.has("title"))
          {
            title = ob.getString("title");
          }
          if (ob.has("url"))
          {
            url = ob.getString("url");
          }
          if (ob.has("version"))
          {
            version = ob.getString("version");
          }
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Follows the same read-in-order rule as PopupInfo: a type mismatch stops reading at that key.
   */
  public final class BannerInfo
  {
    public int     id;
    public boolean open;
    public String  title;
    public String  titleCopy;
    public String  url;

    public BannerInfo(JSONObject ob)
    {
      if (ob != null)
      {
        try
        {
          if (ob.has("id"))
          {
            id = ob.getInt("id");
          }
          if (ob.has("open"))
          {
            open = ob.getBoolean("open");
          }
          if (ob.has("title"))
          {
            title = ob.getString("title");
            // titleCopy starts equal to title but is a separate field, so either can be reassigned
            // without changing the other.
            titleCopy = ob.getString("title");
          }
          if (ob.has("url"))
          {
            url = ob.getString("url");
          }
        } catch (Exception e) {
        }
      }
    }
  }
}
