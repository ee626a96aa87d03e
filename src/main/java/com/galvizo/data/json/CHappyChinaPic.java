/*
 * Thin Parcelable subclass of CJsonObject with no state of its own. The Parcel constructor,
 * writeToParcel and hashCode all delegate to the base class, and clear is empty. CREATOR rebuilds
 * instances from a parcel through the Parcel constructor.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CHappyChinaPic extends CJsonObject
{
  public static final Parcelable.Creator<CHappyChinaPic> CREATOR = new Parcelable.Creator<CHappyChinaPic>()
                                                   {
                                                     @Override
                                                     public CHappyChinaPic createFromParcel(Parcel in)
                                                     {
                                                       return new CHappyChinaPic(in);
                                                     }

                                                     @Override
                                                     public CHappyChinaPic[] newArray(int size)
                                                     {
                                                       return new CHappyChinaPic[size];
                                                     }
                                                   };

  public CHappyChinaPic(Parcel parcel)
  {
    super(parcel);
  }

  @Override
  public final void clear()
  {

  }

  /**
   * Writes only base state. A field added later must be written after super here and read after
   * super in the Parcel constructor, in the same order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  /**
   * Gives the same hash the base class would, so equal base state hashes alike.
   */
  @Override
  public int hashCode()
  {
    return super.hashCode();
  }

}
