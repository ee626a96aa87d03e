/*
 * Parcelable subclass of CJsonObject that adds no fields. The Parcel constructor, writeToParcel
 * and hashCode pass straight through to the base class, and clear has no effect. CREATOR is the
 * only route shown for building an instance, via the Parcel constructor.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CHappyChinaStock extends CJsonObject
{
  public static final Parcelable.Creator<CHappyChinaStock> CREATOR = new Parcelable.Creator<CHappyChinaStock>()
                                                   {
                                                     @Override
                                                     public CHappyChinaStock createFromParcel(Parcel in)
                                                     {
                                                       return new CHappyChinaStock(in);
                                                     }

                                                     @Override
                                                     public CHappyChinaStock[] newArray(int size)
                                                     {
                                                       return new CHappyChinaStock[size];
                                                     }
                                                   };

  public CHappyChinaStock(Parcel parcel)
  {
    super(parcel);
  }

  @Override
  public final void clear()
  {

  }

  /**
   * Carries only base state. New fields need a write after super here and a matching read after
   * super in the Parcel constructor, in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  /**
   * Delegates to the base hash, so this override changes nothing about how instances hash.
   */
  @Override
  public int hashCode()
  {
    return super.hashCode();
  }

}
