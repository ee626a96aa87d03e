/*
 * Parses a user info reply into a BaseUserInfoEntity. It reads "status" first; only when that
 * equals 0 does it copy each key present in "data" into the entity, and then it reads "updateTime"
 * whatever the status. Failures are caught and printed, so callers always get an entity, possibly
 * partly filled.
 */
package cn.galvizo.data.json;

import cn.galvizo.data.CJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利中心-用户信息数据
 */
public class BaseUserInfoJsonData extends CJsonObject{
	public static final String STATUS = "status";
	public static final String UPDATE_TIME = "updateTime";
	public static final String DATA = "data";
	public static final String POINT = "point";
	public static final String USER_LEVEL = "userlevel";
	public static final String USER_EXP = "userexp";
	public static final String NICK_NAME = "nickname";
	public static final String BITMAP_NEWAPP = "bitmap_newapp";
	
	public static final String TEL = "tel";
	public static final String IDCARD = "idCard";
	public static final String TRUTHNAME = "truthName";
	public static final String WXNICKNAME = "wxNickName";
	public static final String WXOPENID = "wxOpenId";
	public static final String ISBINDTKZH = "isBindTKZH";
	
	/**
	 * Starts at -1 so a reply without "status" is treated as unsuccessful and its "data" is
	 * ignored.
	 */
	public int status = -1;
	public String updateTime = "";
	
	/**
	 * Created up front, so getBaseUserInfoEntity never returns null, even when isValidate() fails.
	 */
	private BaseUserInfoEntity baseUserInfoEntity = new BaseUserInfoEntity();

	public BaseUserInfoJsonData(String content) {
		super(content);
		if(isValidate()){
			try {
				if(mJsonObject.has(STATUS)){
					status = mJsonObject.getInt(STATUS);
				}
				if(status == 0){
					if(mJsonObject.has(DATA)){
						JSONObject obj = mJsonObject.getJSONObject(DATA);
						// Keys are copied one by one in this order; if one has the wrong type,
						// getInt or getString throws and the remaining keys and updateTime are
						// skipped, while those already set stay.
						if(obj.has(POINT)){
							baseUserInfoEntity.setPoint(obj.getInt(POINT));
						}
						if(obj.has(USER_LEVEL)){
							baseUserInfoEntity.setUserlevel(obj.getInt(USER_LEVEL));
						}
						if(obj.has(USER_EXP)){
							baseUserInfoEntity.setUserexp(obj.getInt(USER_EXP));
						}
						if(obj.has(NICK_NAME)){
							baseUserInfoEntity.setNickname(obj.getString(NICK_NAME));
						}
						if(obj.has(BITMAP_NEWAPP)){
							// Read with getLong to match the long field in the entity.
							baseUserInfoEntity.setBitmap_newapp(obj.getLong(BITMAP_NEWAPP));
						}
						if(obj.has(TEL)){
							baseUserInfoEntity.setTel(obj.getString(TEL));
						}
						if(obj.has(IDCARD)){
							baseUserInfoEntity.setIdCard(obj.getString(IDCARD));
						}
						if(obj.has(TRUTHNAME)){
							baseUserInfoEntity.setTruthName(obj.getString(TRUTHNAME));
						}
						if(obj.has(WXNICKNAME)){
							baseUserInfoEntity.setWxNickName(obj.getString(WXNICKNAME));
						}
						if(obj.has(WXOPENID)){
							baseUserInfoEntity.setWxOpenId(obj.getString(WXOPENID));
						}
						if(obj.has(ISBINDTKZH)){
							baseUserInfoEntity.setBindTKZH(obj.getBoolean(ISBINDTKZH));
						}
					}
				}
				if(mJsonObject.has(UPDATE_TIME)){
					updateTime = mJsonObject.getString(UPDATE_TIME);
				}
			} catch (JSONException e) {
				System.out.println("BaseUserInfoJsonData:"+e.toString());
			}
		}
	}

	@Override
	public void clearData() {
	}
	
	public BaseUserInfoEntity getBaseUserInfoEntity() {
		return baseUserInfoEntity;
	}
	
}
