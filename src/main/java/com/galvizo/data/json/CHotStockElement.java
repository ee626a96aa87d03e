/*
 * Wraps one stock entry of the kind CHotStock splits out of its "l" array. It exposes the name
 * under "SecuName" and the code under "SecuCode" through base-class lookups made on every call.
 * Parceling hands off entirely to CJsonObject, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CHotStockElement extends CJsonObject
{
  public CHotStockElement(String json)
  {
    super(json);
  }

  public CHotStockElement(Parcel parcel)
  {
    super(parcel);
  }

  /**
   * 股票名称
   */
  public final String getSecuName()
  {
    // The key is case-sensitive and must stay "SecuName" as written.
    return getString2("SecuName");
  }

  /**
   * 股票代码
   */
  public final int getSecuCode()
  {
    // The result is an int, which cannot hold leading zeros. Callers that show a fixed-width code
    // must pad it themselves.
    int yyy = getInt("SecuCode");
    return yyy;
  }

  /**
   * This class caches nothing beyond the base JSON, so there is nothing to reset.
   */
  @Override
  public final void clear()
  {
  }

  /**
   * Writes only base state. A field added here must also be read back after super in the Parcel
   * constructor, in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  public static final Parcelable.Creator<CHotStockElement> CREATOR = new Parcelable.Creator<CHotStockElement>()
                                                                   {
                                                                     @Override
                                                                     public CHotStockElement createFromParcel(
                                                                          Parcel source)
                                                                     {
                                                                       return new CHotStockElement(
                                                                            source);
                                                                     }

                                                                     @Override
                                                                     public CHotStockElement[] newArray(
                                                                          int size)
                                                                     {
                                                                       return new CHotStockElement[size];
                                                                     }
                                                                   };
}
