/*
 * Minimal Parcelable subclass of CJsonObject. Construction from a Parcel, writeToParcel and
 * hashCode all hand off to the base class, and clear does nothing. CREATOR is the path the
 * platform uses to rebuild an instance from a parcel.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

public class CHappyChinaBK extends CJsonObject
{
  public static final Parcelable.Creator<CHappyChinaBK> CREATOR = new Parcelable.Creator<CHappyChinaBK>()
                                                   {
                                                     @Override
                                                     public CHappyChinaBK createFromParcel(Parcel in)
                                                     {
                                                       return new CHappyChinaBK(in);
                                                     }

                                                     @Override
                                                     public CHappyChinaBK[] newArray(int size)
                                                     {
                                                       return new CHappyChinaBK[size];
                                                     }
                                                   };

  public CHappyChinaBK(Parcel parcel)
  {
    super(parcel);
  }

  @Override
  public final void clear()
  {

  }

  /**
   * Extra fields would have to be written after super here and read after super in the Parcel
   * constructor, in matching order.
   */
  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

  /**
   * Returns the base hash unchanged, so instances hash exactly as CJsonObject defines.
   */
  @Override
  public int hashCode()
  {
    return super.hashCode();
  }

}
