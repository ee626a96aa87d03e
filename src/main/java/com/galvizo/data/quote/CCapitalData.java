/*
 * Holds capital-flow quote figures (inflow, outflow, total volume, trade status) together with two
 * lists of goods and two index arrays, and carries them across Android Parcels. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any field that is
 * added or moved must be changed in both. toString describes only the primary goods. Only setParam
 * and describeGoods synchronize on the instance, and the data fields are public.
 */
package com.galvizo.data.quote;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;
import com.galvizo.pack.param.quote.YMCapitalDataParam;
import com.galvizo.pack.param.quote.YMGridDataParam;

import java.util.Vector;

public class CCapitalData implements CDataInterface
{
  /**
   * Android uses this to rebuild instances from a Parcel through the Parcel constructor.
   */
  public static final Parcelable.Creator<CCapitalData> CREATOR = new Parcelable.Creator()
  {
    public CCapitalData createFromParcel(Parcel source) {
      return new CCapitalData(source);
    }

    public CCapitalData[] newArray(int size)
    {
      return new CCapitalData[size];
    }
  };
  protected static final String TAG = CCapitalData.class.getSimpleName();
  public int capitalInflow;
  public int capitalOutflow;
  /**
   * This flag travels as the int 1 or 0, and any value other than 1 reads back as false.
   */
  public boolean hasData = false;
  private boolean mFlag;
  protected YMCapitalDataParam mYMGridDataParam = null;
  public int[] primaryIndices;
  public Vector<CGoods> primaryGoods = new Vector<CGoods>();
  public int[] secondaryIndices;
  public Vector<CGoods> secondaryGoods = new Vector<CGoods>();
  public int sortType = 0;
  public int totalVolume;
  public byte tradeStatus;

  public CCapitalData()
  {
    this.tradeStatus = 0;
    this.capitalInflow = 0;
    this.capitalOutflow = 0;
    this.totalVolume = 0;
    this.primaryIndices = new int[0];
    this.secondaryIndices = new int[0];
  }

  public CCapitalData(Parcel source)
  {
    this.tradeStatus = 0;
    this.capitalInflow = 0;
    this.capitalOutflow = 0;
    this.totalVolume = 0;
    this.primaryIndices = new int[0];
    this.secondaryIndices = new int[0];
    // The read order must mirror writeToParcel: hasData, sortType, tradeStatus, inflow, outflow,
    // volume, param, the two goods arrays, the two length-prefixed int arrays, then mFlag.
    this.hasData = source.readInt() == 1;
    this.sortType = source.readInt();
    // writeToParcel stores this value with writeInt, and here it is read back as a byte.
    this.tradeStatus = source.readByte();
    this.capitalInflow = source.readInt();
    this.capitalOutflow = source.readInt();
    this.totalVolume = source.readInt();
    // The param is loaded with YMGridDataParam's class loader and cast to YMCapitalDataParam.
    this.mYMGridDataParam = ((YMCapitalDataParam)source.readParcelable(YMGridDataParam.class.getClassLoader()));
    Parcelable[] primaryParcelables = source.readParcelableArray(CGoods.class.getClassLoader());
    if (this.primaryGoods == null) {
      this.primaryGoods = new Vector<CGoods>();
    }
    // Goods are appended to the vector that the field initializer created, in the order they were
    // written.
    for (Parcelable parcelable : primaryParcelables)
      this.primaryGoods.add((CGoods)parcelable);
    Parcelable[] secondaryParcelables = source.readParcelableArray(CGoods.class.getClassLoader());
    if (this.secondaryGoods == null) {
      this.secondaryGoods = new Vector<CGoods>();
    }
    for (Parcelable parcelable : secondaryParcelables)
      this.secondaryGoods.add((CGoods)parcelable);
    // The length comes first because the array itself is written only when non-empty. For example,
    // {4, 7} is written as 2 followed by the array, while an empty array is written as just 0.
    int primaryLength = source.readInt();
    this.primaryIndices = new int[primaryLength];
    if (primaryLength > 0) {
      source.readIntArray(this.primaryIndices);
    }
    int secondaryLength = source.readInt();
    this.secondaryIndices = new int[secondaryLength];
    if (secondaryLength > 0) {
      source.readIntArray(this.secondaryIndices);
    }
    // Any nonzero byte reads as true.
    this.mFlag = source.readByte() != 0;
  }

  public int describeContents()
  {
    return 0;
  }

  /**
   * Builds "[ array size : N {", then each primary goods' toString on its own line, then "} ]".
   * For example, two goods give "size : 2" and two lines. The result is "null" when the vector is
   * null.
   */
  private synchronized String describeGoods()
  {
    String description;
    if (this.primaryGoods == null)
    {
      description = "null";
      return description;
    }
    int size = this.primaryGoods.size();
    StringBuffer buffer = new StringBuffer("[ array size : " + size + " {");
    for (int j = 0; j < size; j++)
    {
      CGoods goods = this.primaryGoods.get(j);
      buffer.append("\n");
      buffer.append(goods.toString());
    }
    buffer.append("} ]");
    description = buffer.toString();
    return description;
  }

  /**
   * Sets the request parameter that writeToParcel writes along with the data.
   */
  public final synchronized void setParam(YMCapitalDataParam param)
  {
    this.mYMGridDataParam = param;
  }

  public String toString()
  {
    return describeGoods();
  }

  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeInt(this.hasData ? 1 : 0);
    dest.writeInt(this.sortType);
    dest.writeInt(this.tradeStatus);
    dest.writeInt(this.capitalInflow);
    dest.writeInt(this.capitalOutflow);
    dest.writeInt(this.totalVolume);
    dest.writeParcelable(this.mYMGridDataParam, flags);
    // Each vector is copied into a CGoods array because writeParcelableArray takes an array. The
    // order is kept, so the reader appends the goods back in the same sequence.
    int primarySize = this.primaryGoods.size();
    CGoods[] primaryArray = new CGoods[primarySize];
    for (int j = 0; j < primarySize; j++)
      primaryArray[j] = this.primaryGoods.get(j);
    dest.writeParcelableArray(primaryArray, flags);
    int secondarySize = this.secondaryGoods.size();
    CGoods[] secondaryArray = new CGoods[secondarySize];
    for (int j = 0; j < secondarySize; j++)
      secondaryArray[j] = this.secondaryGoods.get(j);
    dest.writeParcelableArray(secondaryArray, flags);
    int primaryLength = this.primaryIndices.length;
    dest.writeInt(primaryLength);
    if (primaryLength > 0) {
      dest.writeIntArray(this.primaryIndices);
    }
    int secondaryLength = this.secondaryIndices.length;
    dest.writeInt(secondaryLength);
    if (secondaryLength > 0) {
      dest.writeIntArray(this.secondaryIndices);
    }
    // This pairs with the final readByte in the Parcel constructor.
    dest.writeByte((byte) (this.mFlag ? 1 : 0));
  }
}
