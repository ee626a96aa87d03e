/*
 * Describes one stock-screening category and its paging state, and can be passed as a Parcelable
 * or through Java serialization. A category is keyed either by a numeric sortType, which gets a
 * page size of 20, or by a kind string, which gets a page size of 0. Offset is the only value with
 * a setter. getColumnTitles derives the table headings from these two keys.
 */
package com.galvizo.data.json;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 选股类型
 * 
 * */
public class CChooseStockType implements Parcelable, Serializable {
  int offset = 0;
  int pageSize = 20;
  int sortType = -1;
  String name = "";
  private String[] columnTitles;
  private String kind = "";
  
  public CChooseStockType() {
  }
  
  /**
   * Reads in exactly the order writeToParcel writes: offset, pageSize, sortType, name, kind, then
   * a title count and the titles. Changing one side without the other misaligns every later value.
   * A count of 0 leaves columnTitles null.
   */
  public CChooseStockType(Parcel in) {
    offset = in.readInt();
    pageSize = in.readInt();
    sortType = in.readInt();
    name = in.readString();
    kind = in.readString();
    int length = in.readInt();
    if (length > 0) {
      columnTitles = new String[length];
      in.readStringArray(columnTitles);
    }
  }
  
  public CChooseStockType(String name, int sortType) {
	  this.name = name;
	  this.sortType = sortType;
	  offset = 0;
	  pageSize = 20;
  }
  
  public CChooseStockType(String name, String kind) {
	  this.name = name;
	  this.kind = kind;
	  offset = 0;
	  pageSize = 0;
  }
  
  public final String getKind() {
    return kind;
  }

  public final int getOffset() {
    return offset;
  }

  public final int getPageSize() {
    return pageSize;
  }

  public final int getSortType() {
    return sortType;
  }

  public final String getName() {
    return name;
  }

  public final void setOffset(int offset) {
    this.offset = offset;
  }
  
  public final String[] getColumnTitles() {
	  // A sortType from 0 to 8 is checked first, so it wins over any kind; the default of -1 lets
	  // kind decide, and a kind matching none of the names returns null.
	  if (sortType >= 0 && sortType < 9) {
		  return new String[] {"名称", "选入价", "涨跌幅", "选入时间"};
	  }
	  else if(kind.equals("RisenTech")) {
		  return new String[] {"股票名称", "股价", "走势分变化"};
	  }
	  else if(kind.equals("RisenTexture")) {
		  return new String[] {"股票名称", "股价", "质地分变化"};
	  }
	  else if(kind.equals("MostHot")) {
		  return new String[] {"股票名称", "股价", "体检次数"};
	  }
	  else if(kind.equals("RisenTotal")) {
		  return new String[] {"股票名称", "股价", "总分变化"};
	  }
	  else if(kind.equals("MedicalStar")) {
		  return new String[] {"股票名称", "股价", "总分"};
	  }
	  else {
		  return null;
	  }
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(offset);
    dest.writeInt(pageSize);
    dest.writeInt(sortType);
    dest.writeString(name);
    dest.writeString(kind);
    if (columnTitles != null && columnTitles.length != 0) {
      dest.writeInt(columnTitles.length);
      dest.writeStringArray(columnTitles);
    }
    else {
      dest.writeInt(0);
    }
  }
  
  public final static Parcelable.Creator<CChooseStockType> CREATOR = 
      new Parcelable.Creator<CChooseStockType>() {  
          
        @Override  
        public CChooseStockType createFromParcel(Parcel in) {  
          return new CChooseStockType(in);  
        }  

        @Override  
        public CChooseStockType[] newArray(int size) {
          return new CChooseStockType[size];  
        }
  };
}
