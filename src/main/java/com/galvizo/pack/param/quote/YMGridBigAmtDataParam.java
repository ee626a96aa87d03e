/*
 * Holds big-order totals and value arrays for a data request with no goods code. Total, count and
 * values are carried through a Parcel. The getters never return null arrays, because the defaults
 * start empty and the setters turn null into an empty array. Availability follows the active and
 * locked flags, then checks the current time against closed hours using a zero code and type, and
 * rules out weekends.
 */
package com.galvizo.pack.param.quote;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.galvizo.data.ChartDrawer;
import com.galvizo.pack.param.YMDataParam;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 大单数据参数
 */
public class YMGridBigAmtDataParam extends YMDataParam {
	/**
	 * 大单总数目
	 */
	private int total =0;
	private int count =0;
    /**
     * Both arrays start empty rather than null, so getters and writeToParcel can read the length
     * without a null check.
     */
    private int[] values =new int[0];
    private int[] extras =new int[0];
    
    public final int[] getValues() {
        // Returns the stored array itself, so a caller that writes into it changes this object.
        return values;
    }

    public final int[] getExtras() {
        return extras;
    }
	
	public final void setValues(int[] values) {
        // Null becomes a fresh empty array, keeping the non-null rule that writeToParcel depends
        // on.
        this.values = values == null ? new int[0] : values;
    }

    public final void setExtras(int[] extras) {
        this.extras = extras == null ? new int[0] : extras;
    }

	public final void setCount(int count){
		this.count=count;
	}
	
	/**
	 * 设置大单总数目
	 */
	public final void setTotal(int total){
		this.total = total;
	}

	public YMGridBigAmtDataParam(){
		super(3203);
	}

	protected YMGridBigAmtDataParam(Parcel in) {
		super(in);
		this.total = in.readInt();
		this.count = in.readInt();
		
		// A length prefix followed by one readInt per element, mirroring the loop in
		// writeToParcel; a zero length gives an empty array.
		int len = in.readInt();
		this.values = new int[len];
		for(int i = 0;i<len;i++){
			this.values[i] = in.readInt();
		}
	}

    public static final Parcelable.Creator<YMGridBigAmtDataParam> CREATOR = new Parcelable.Creator(){
        public YMGridBigAmtDataParam createFromParcel(Parcel in) {
            return new YMGridBigAmtDataParam(in);
        }
        public YMGridBigAmtDataParam[] newArray(int size){
            return new YMGridBigAmtDataParam[size];
        }
    };
    
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.total);
        out.writeInt(this.count);
        // Values are written one int at a time after their count rather than with writeIntArray,
        // so the reader must loop in the same way.
        out.writeInt(this.values.length);
        for (int i = 0; i < this.values.length; i++)
        {
            out.writeInt(this.values[i]);
        }
    }
    
    public final int getCount() {
		return count;
	}
    
    public final int getTotal(){
    	return total;
    }
    
    @Override
    @SuppressLint("SimpleDateFormat") 
    public final boolean isAvailable(){
        if(this.active){
            //非停盘时间就能拿
            if(!this.locked){
                return true;
            }
        }else{
            //未激活的就拿不到
            return false;
        }
        
        // Starts false, so an exception while formatting or parsing the time reports the request
        // as unavailable.
        boolean isTrade = false;
        try{
            Date now = new Date();
            // Passes a zero code and a zero type, since this request has no goods code, together
            // with the HHmmss integer for the current time.
            isTrade =  !ChartDrawer.isClosed(Integer.parseInt((new SimpleDateFormat("HHmmss")).format(now)), 0, (short)0);
            //滤掉周末
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            if ((day == Calendar.SATURDAY) || (day == Calendar.SUNDAY)){
                isTrade = false;
            }
        }catch (Exception e){}
        
        return isTrade;
    }

}
