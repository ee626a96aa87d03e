/*
 * Carries a user's current points, a type, a total, a name and a list of point-use records, and
 * moves them between components as a Parcel. The Parcel layout is points, type as an int, total,
 * name, then a count followed by a parcelable array only when the count is positive. The Parcel
 * constructor and writeToParcel must keep this order in step.
 */
package com.galvizo.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.CDataInterface;

import java.util.Vector;

/**
 * 用户当前的积分信息类
 *
 */
public class CUserPointsData implements CDataInterface
{
	private short type = 0;
	private int points = 0;		//当前积分
	private int total = 0;
	private String name = null;
	private Vector<CPointsUse> uses = new Vector<CPointsUse>();
	public CUserPointsData(){	
	}
	/*
	 * 构造函数，通过封装数据构造对象
	 */
	public CUserPointsData(Parcel in){
		points = in.readInt();
		// type is written as an int and narrowed back to a short here, so only values that fit in
		// a short survive unchanged.
		type = (short)in.readInt();
		total = in.readInt();		
		name = in.readString();				
		int size = in.readInt();
		// The array is only read when the writer stored a positive count, matching the size > 0
		// check in writeToParcel.
		if(size > 0){
			Parcelable [] para = in.readParcelableArray(CPointsUse.class.getClassLoader());
			for(int i = 0;i < size;i++){
				uses.add((CPointsUse)para[i]);
			}			
		}
	}

	public static final Parcelable.Creator<CUserPointsData> CREATOR = new Parcelable.Creator(){
		public CUserPointsData createFromParcel(Parcel in){
			return new CUserPointsData(in);
		}		 	
		public CUserPointsData[] newArray(int len){
			return new CUserPointsData[len];
		}
	};
	public int describeContents() {
		return 0;
	}
	public final Vector<CPointsUse> getUses() {
		return uses;
	}
	public final void setType(short type){
		this.type = type;
	}
	public final void setTotal(int total){
		this.total = total;
	}
	public final void setName(String name){
		this.name = name;
	}
	public final void setPoints(int points){
		this.points = points;
	}
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(points);
		dest.writeInt(type);
		dest.writeInt(total);		
		dest.writeString(name);
		int size = 0;
		// A null uses list is written as count 0, so after reading it becomes an empty Vector
		// instead of null.
		if(uses != null){
			size = uses.size();
		}
		dest.writeInt(size);
		if(size > 0){
			CPointsUse [] para = new CPointsUse[size];
			for(int i = 0;i < size;i++){
				para[i] = uses.get(i);
			}
			dest.writeParcelableArray(para, flags);
		}
	}

}
