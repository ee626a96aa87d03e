/*
 * Splits the comma-separated trueValue into a float min and max and two integer counts. Call
 * getValue before the getters, or they return the default 0. An example input is "0.5,2,10,3",
 * which gives min 0.5, max 2, money 10 and gold 3.
 */
package cn.galvizo.level2.mncg.pojo;

import android.text.TextUtils;

public class MncgResourceStringListResult {


	public String trueValue;

	private float mMin;
	private float mMax;
	private int mMoneyNumber;
	private int mGoldNumber;

	public float getMax() {
		return mMax;
	}

	public float getMin() {
		return mMin;
	}

	public int getMoneyNumber() {
		return mMoneyNumber;
	}

	public int getGoldNumber() {
		return mGoldNumber;
	}

	// trueValue holds "min,max,money,gold"
	public void getValue(){
		if(TextUtils.isEmpty(trueValue)){
			return;
		}
		
		String[] values = trueValue.split(",");
		
		// With fewer than four parts, every field stays unchanged. String.split drops trailing
		// empty strings, so "1,2,," yields only two parts and returns here.
		if(values.length < 4){
			return;
		}
		
		// Text that does not parse leaves the field at its previous value. An empty part falls
		// back to a default instead: 0 for min and 1 for max.
		if(!TextUtils.isEmpty(values[0])){
			try{
				mMin = Float.parseFloat(values[0]);
			}catch(NumberFormatException e){
			
			}
		}else{
			mMin = 0;
		}
		
		if(!TextUtils.isEmpty(values[1])){
			try{
				mMax = Float.parseFloat(values[1]);
			}catch(NumberFormatException e){
			
			}
		}else{
			mMax = 1;
		}

		// The two counts have no empty-part default, so an empty part keeps their previous value.
		if(!TextUtils.isEmpty(values[2])){
			try{
				mMoneyNumber = Integer.parseInt(values[2]);
			}catch(NumberFormatException e){
			
			}
		}
		if(!TextUtils.isEmpty(values[3])){
			try{
				mGoldNumber = Integer.parseInt(values[3]);
			}catch(NumberFormatException e){
			
			}
		}
	}
}
