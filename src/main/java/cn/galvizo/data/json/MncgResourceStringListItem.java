/*
 * Reads a "trueValue" string of comma-separated numbers and takes the first four parts as min,
 * max, a money number and a gold number. Each part is parsed on its own, so one bad number leaves
 * only its own field at the default.
 */
package cn.galvizo.data.json;

import android.text.TextUtils;

import cn.galvizo.data.CJsonData;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MncgResourceStringListItem extends CJsonData{
	public static final String KEY_TRUE_VALUE  = "trueValue";
	
	private float mMin, mMax;
	private int mMoneyNumber, mGoldNumber;
	
	public MncgResourceStringListItem(){
	}
	public MncgResourceStringListItem(String body){
		super(body);
		try{
			JSONTokener parser = new JSONTokener(body);
			JSONObject itemJO = (JSONObject)parser.nextValue();
			if(itemJO.has(KEY_TRUE_VALUE)){
				String value = itemJO.getString(KEY_TRUE_VALUE);
				if(!TextUtils.isEmpty(value)){
					// String.split drops trailing empty parts, so "1,2,," has only 2 parts and
					// nothing is parsed.
					String[] nums = value.split(",");
					// With fewer than four parts every field stays 0. For example, "0.5,2,100,10"
					// gives min 0.5, max 2.0, money 100 and gold 10.
					if(nums.length >= 4){
						if(!TextUtils.isEmpty(nums[0])){
							try{
								mMin = Float.parseFloat(nums[0]);
							}catch(NumberFormatException e){
							}
						}else{
							// An empty first part sets min to 0.0.
							mMin = 0.0f;
						}
						if(!TextUtils.isEmpty(nums[1])){
							try{
								mMax = Float.parseFloat(nums[1]);
							}catch(NumberFormatException e){
							}
						}else{
							// An empty second part sets max to 1.0, e.g. "1,,3,4" gives max 1.0.
							mMax = 1.0f;
						}
						if(!TextUtils.isEmpty(nums[2])){
							try{
								// An empty or unparsable third part leaves the money number at 0.
								mMoneyNumber = Integer.parseInt(nums[2]);
							}catch(NumberFormatException e){
							}
						}
						if(!TextUtils.isEmpty(nums[3])){
							try{
								mGoldNumber = Integer.parseInt(nums[3]);
							}catch(NumberFormatException e){
							}
						}
					}
				}
			}
		}catch(JSONException e){			
		}
	}
	
	public float getMin(){
		return mMin;
	}
	
	public float getMax(){
		return mMax;
	}
	
	public int getMoneyNumber(){
		return mMoneyNumber;
	}
	
	public int getGoldNumber(){
		return mGoldNumber;
	}
}
