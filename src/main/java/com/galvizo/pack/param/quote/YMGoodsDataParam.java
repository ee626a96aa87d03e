/*
 * Base class for the goods requests. It adds an integer goods code to the inherited data type and
 * parcels that code after the base fields. Subclasses call this writeToParcel before writing their
 * own fields, so the code always comes right before them. isSameAs and the identity string, which
 * subclasses extend, both pair the code with the data type. Availability follows the active and
 * locked flags, then looks up closed hours for this code and goods type.
 */
package com.galvizo.pack.param.quote;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.ChartDrawer;
import com.galvizo.data.quote.GoodsTypeHelper;
import com.galvizo.pack.param.YMDataParam;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class YMGoodsDataParam extends YMDataParam{

	protected int code = 0 ;

	public YMGoodsDataParam(int dataType, int code) {
		super(dataType);
		this.code = code;
	}
	
	/**
	 * 判断代码和数据类型是否都相同
	 */
	public final boolean isSameAs(YMGoodsDataParam param){
		// A null argument gives false. Subclass fields are not compared, so two requests that
		// differ only in minutes or indexes count as the same.
		return (param != null) && (this.code == param.code) && (this.dataType == param.dataType);
	}

	protected YMGoodsDataParam(Parcel in) {
		super(in);
		this.code = in.readInt();
	}

	public static final Parcelable.Creator<YMGoodsDataParam> CREATOR = new Parcelable.Creator(){
		public YMGoodsDataParam createFromParcel(Parcel in) {
			return new YMGoodsDataParam(in);
		}
		public YMGoodsDataParam[] newArray(int size){
			return new YMGoodsDataParam[size];
		}
	};
	
	public int describeContents() {
		return 0;
	}

	public final int getCode() {
		return code;
	}
	
	public final void setCode(int code){
		this.code = code;
	}

	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(this.code);
	}
	
	@Override
	@SuppressLint("SimpleDateFormat") 
	public final boolean isAvailable(){
		// Inactive returns false at once, and active but unlocked returns true; only active and
		// locked reaches the clock check below.
		if(this.active){
			//非停盘时间就能拿
			if(!this.locked){
				return true;
			}
		}else{
			//未激活的就拿不到
			return false;
		}
		
		// Starts false, so any exception while formatting, parsing or looking up closed hours
		// makes the request unavailable, unlike the capital parameter, which starts true.
		boolean isTrade = false;
		try{
			Date now = new Date();
			// The time is passed as an HHmmss integer; a true result from isClosed means the
			// request is outside the session.
			isTrade =  !ChartDrawer.isClosed(Integer.parseInt((new SimpleDateFormat("HHmmss")).format(now)), this.code, GoodsTypeHelper.getGoodsType(this.code));
			//滤掉周末
			int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
			if ((day == Calendar.SATURDAY) || (day == Calendar.SUNDAY)){
				isTrade = false;
			}
		}catch (Exception e){}
		
		return isTrade;
	}

	@Override
	public String dataTypeAsString() {
		// Appends the code to the base string, so code 1234 adds 1234 at the end.
		return super.dataTypeAsString() + this.code;
	}
}
