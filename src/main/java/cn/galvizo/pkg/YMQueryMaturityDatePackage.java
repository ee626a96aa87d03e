/*
 * Asks for the expiry date of the user's product and stores the server's string in
 * user.maturityDate. The request carries type code 600, or 601 for anonymous logins, then the
 * DES-encoded UID; newer protocol versions add the login type, a fixed 15 and the user type.
 */
package cn.galvizo.pkg;

import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 查询用户产品到期时间包
 *
 */
public class YMQueryMaturityDatePackage extends YMPackage{
	protected static final String TAG = YMQueryMaturityDatePackage.class.getSimpleName();

	public YMQueryMaturityDatePackage(YMUser user) {
		super(user);
		this.m_nRequestType = 2003;
	}
	
	@Override
	public void writeData(YMDataOutputStream dos) {
		isValidate = false;
		try {
			int sessionID = user.sessionId;
			short loginType = user.loginType;
			
			int Curtype = 600;
			if(user.loginByAnonymous()){
				Curtype = 601;
			}
			int temptype=Curtype;
			dos.writeInt(temptype);
			dos.writeDESString(user.getUID(), sessionID);// UID/USERNAME
			// At 1303 and above the login type and the constant 15 follow the UID; at 1305 and
			// above the user type is also sent.
			if (getDataType() >=1303){
				dos.writeShort(loginType);// 登录类型
				dos.writeShort(15);
			}
			if(getDataType() >=1305){
				// Bit 2 is always set on top of doubleUserType; for example a doubleUserType of 1
				// is sent as 3.
				short dataTemp=(short) (2|user.doubleUserType);
				dos.writeShort(dataTemp);//用户类型
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean readData(YMDataInputStream dis) {
		isValidate = true;
		try {
			// The two leading ints are read and discarded to reach the date string.
			dis.readInt();
			dis.readInt();
			user.maturityDate = dis.readString();
		} catch (Exception e) {

		}
		return true;
	}
	private String extractionTime(String sData) {
		try {

			String sData2 = null;
			String sTempData;
			String[] strings=sData.split("\r");
			if(strings.length>1)
			{
				sTempData = strings[2].trim()+"\n"+strings[1].trim();
			}
			else if(strings.length>0)
			{
				sTempData = strings[1].trim();
			}
			else{
				sTempData=sData;
			}
			if(sTempData.contains("决策版")) {
				sData2 =sTempData.replace("截止日期","").replace("截止日为","").replace("如想延长使用期请拨打：400-555-0100\n","");
			}
			if(sData2.contains("决策版")&&!sData2.contains("主力版")){
				sData2.toString().trim();
			}
			sData=sData2;
		}catch(Exception e){
		}

		return sData;
	}
}
