/*
 * Parcelable JSON wrapper whose working state is whatever CJsonObject holds. parseJson just hands
 * the text to the base parser, and the Parcel constructor and writeToParcel only pass through to
 * super. CREATOR rebuilds instances through the Parcel constructor, the one constructor this class
 * offers. clear is empty, so an instance has no reset of its own.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CHappyChina extends CJsonObject
{
  public static final Parcelable.Creator<CHappyChina> CREATOR      = new Parcelable.Creator<CHappyChina>()
                                                        {
                                                          @Override
                                                          public CHappyChina createFromParcel(
                                                               Parcel in)
                                                          {
                                                            return new CHappyChina(in);
                                                          }

                                                          @Override
                                                          public CHappyChina[] newArray(int size)
                                                          {
                                                            return new CHappyChina[size];
                                                          }
                                                        };

  private List<CHappyChinaPic>          pictures           = null;

  private List<CHappyChinaPic>          featuredPictures   = null;

  private List<CHappyChinaBK>           blocks             = null;

  private List<CHappyChinaBK>           relatedBlocks      = null;

  private List<CHappyChinaStock>        stocks             = null;

  /**
   * This is the only constructor, so instances come from CREATOR or from an explicit Parcel, never
   * directly from JSON text.
   */
  public CHappyChina(Parcel parcel)
  {
    super(parcel);
  }

  @Override
  public final void parseJson(String jsonText)
  {
    super.parseJson(jsonText);
  }

  @Override
  public final void clear()
  {

  }

  /**
   * Any state added to this class must be written here after super and read back after super in
   * the Parcel constructor, in the same order. Otherwise unparceling will read the stream out of
   * step.
   */
  @Override
  public void writeToParcel(Parcel dest, int flag)
  {
    super.writeToParcel(dest, flag);
  }

}
