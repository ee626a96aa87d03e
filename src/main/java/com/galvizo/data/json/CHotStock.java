/*
 * Holds a list of stock entries parsed from either a JSON object or a bare JSON array. parseJson
 * wraps a bare array into an object under key "l", so both shapes are stored the same way.
 * getElements lazily turns that "l" array into CHotStockElement objects and caches them in
 * elements. clear empties the cache, and the next getElements call rebuilds it from the retained
 * JSON. toString renders the cached elements one per line.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CHotStock extends CJsonObject
{
  private List<CHotStockElement> elements = null;

  public CHotStock()
  {
    super();

    // The field initializer runs after super returns, so the list is created here in the
    // constructor body to make sure it exists once construction ends.
    initElements();
  }

  public CHotStock(String json)
  {
    super(json);

    initElements();
  }

  public CHotStock(Parcel parcel)
  {
    super(parcel);

    initElements();
  }

  @Override
  public final void parseJson(String data)
  {
    // Null text, or text starting with any other character such as a space, is ignored and leaves
    // the earlier parsed state in place.
    if (data != null && data.startsWith("{"))
    {
      super.parseJson(data);
    }
    else if (data != null && data.startsWith("["))
    {
      JSONObject obj = new JSONObject();
      try
      {
        // For example "[{"SecuCode":1}]" becomes {"l":[{"SecuCode":1}]}. If the array text is
        // malformed, the exception is swallowed and the empty object "{}" is parsed instead.
        obj.put("l", new JSONArray(data));
      } catch (JSONException e)
      {
      }

      super.parseJson(obj.toString());
    }
  }

  // 初始化
  private void initElements()
  {
    elements = new ArrayList<CHotStockElement>();

  }

  public final List<CHotStockElement> getElements()
  {
    // A non-empty cache is returned as is, and an empty one triggers a rebuild, which happens on
    // every call when "l" is missing or empty. The same list instance is returned each time, so
    // callers that modify it change the cache.
    if (elements != null && elements.size() > 0)
    {
      return elements;
    }
    else
    {
      if (elements == null)
      {
        initElements();
      }

      List<CHotStockElement> elements = this.elements;
      try
      {
        if (elements != null)
          elements.clear();

        JSONArray hotObjArr = getJSONArray("l");
        if (hotObjArr != null)
        {
          for (int i = 0; i < hotObjArr.length(); i++)
          {
            // getJSONObject throws for an entry that is not an object. That ends the loop and
            // keeps only the elements added before it.
            JSONObject jo = hotObjArr.getJSONObject(i);
            // Each element is built from the entry's own JSON text, so it holds an independent
            // parsed copy rather than a reference into this object's JSON.
            elements.add(new CHotStockElement(jo.toString()));
          }
        }
      } catch (JSONException e)
      {
      }

      return elements;
    }
  }

  @Override
  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    // An empty cache is filled first, so toString works without a prior getElements call. With no
    // entries the result is the empty string.
    if (elements != null && elements.size() == 0)
    {
      getElements();
    }
    int count = elements == null ? 0 : elements.size();
    for (int index = 0; index < count; index++)
    {
      CHotStockElement hotStock = elements.get(index);
      sb.append(hotStock.toString());
      sb.append("\n");
    }

    return sb.toString();
  }

  @Override
  public final void clear()
  {
    if (elements != null)
    {
      elements.clear();
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  public static final Parcelable.Creator<CHotStock> CREATOR = new Parcelable.Creator<CHotStock>()
                                                            {
                                                              @Override
                                                              public CHotStock createFromParcel(
                                                                   Parcel source)
                                                              {
                                                                return new CHotStock(source);
                                                              }

                                                              @Override
                                                              public CHotStock[] newArray(int size)
                                                              {
                                                                return new CHotStock[size];
                                                              }
                                                            };
}
