/*
 * Holds a stock-screening result as JSON and turns its "l" array into CChooseStockElement objects
 * on demand. parseJson accepts either an object or a bare array, and wraps the array form so the
 * superclass stores the same shape in both cases. Each constructor starts the element list empty.
 * loadElements fills it lazily the first time toString needs it, and it is then reused until clear
 * empties it.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CChooseStockAdvanceList extends CJsonObject {
  private List<CChooseStockElement> elements = null;
  
  public CChooseStockAdvanceList() {
    initList();
  }
  
  public CChooseStockAdvanceList(String json) {
    super(json);
    initList();
  }
  
  public CChooseStockAdvanceList(Parcel in) {
    super(in);
    initList();
  }

  @Override
  public final void parseJson(String json) {
    // a bare array is wrapped into an object under the key "l"
    if (json != null && json.startsWith("{")) {
      super.parseJson(json);
    }
    else if (json != null && json.startsWith("[")) {
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("l", new JSONArray(json));
      } catch (JSONException e) {

      }
      // If the array text fails to parse, the empty object is passed on as "{}", so no "l" key
      // exists and loadElements later yields an empty list.
      super.parseJson(jsonObject.toString());
    }
  }
  
  private void initList() {
    elements = new ArrayList<CChooseStockElement>();
  }
  
  /**
   * Returns the cached list when it already has entries; otherwise rebuilds it from the "l" array,
   * re-serializing each entry so CChooseStockElement parses its own copy. A JSONException part-way
   * keeps the entries added so far.
   */
  private List<CChooseStockElement> loadElements() {
    if (elements != null && elements.size() > 0)
      return elements;
    
    if (elements == null)
      initList();
    List<CChooseStockElement> list = elements;
    
    try {
      if (list != null) {
        list.clear();
      }
      JSONArray array = getJSONArray("l");
      if (array != null) {
        for (int i = 0; i < array.length(); i++) {
          list.add(new CChooseStockElement(array.getJSONObject(i).toString()));
        }
      }
    } catch (JSONException e) {
      
    }
    
    return list;
  }
  
  @Override
  public String toString() {
    StringBuffer buff = new StringBuffer();
    buff.append("time: ");
    buff.append(getString2("time"));
    buff.append("\n");
    buff.append("total: ");
    buff.append(getInt("total"));
    buff.append("\n");
    
    if (elements != null && elements.size() == 0) {
      loadElements();
    }
    
    int count = (elements == null) ? 0 : elements.size();
    
    for (int i = 0; i < count; i++) {
      buff.append(elements.get(i).toString());
      buff.append("\n");
    }
    
    return buff.toString();
  }
  
  @Override
  public final void clear() {
    if (elements != null) {
      elements.clear();
    }
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
  }

  public final static Parcelable.Creator<CChooseStockAdvanceList> CREATOR =
      new Parcelable.Creator<CChooseStockAdvanceList>() {
    @Override
    public CChooseStockAdvanceList createFromParcel(Parcel source) {
      return new CChooseStockAdvanceList(source);
    }

    @Override
    public CChooseStockAdvanceList[] newArray(int size) {
      return new CChooseStockAdvanceList[size];
    }
  };
}
