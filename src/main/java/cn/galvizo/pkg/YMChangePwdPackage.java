/*
 * Sends a password change for the user and reads a result code and message back into tipMsg. The
 * name is DES-encoded with the user's session id, and the other strings are written as plain
 * strings. Request types from 2803 up also append the user's double-type value. readData turns the
 * code into a title: 0 gives the friendly tip title, and any other code gives the error title.
 */
package cn.galvizo.pkg;

import cn.galvizo.data.COperationTipMsg;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

/**
 * 修改密码
 * **/
public class YMChangePwdPackage extends YMPackage{
	protected static final String TAG = YMChangePwdPackage.class.getSimpleName();
	
	public String username="";
	public String password="";
	public String newPassword="";
	public String loginType="";
	public String imei="";
	public COperationTipMsg tipMsg;
	
	
	public YMChangePwdPackage(YMUser user, int requestType) {
		super(user);
		tipMsg = new COperationTipMsg();
		m_nRequestType=requestType;
	}

	/** 
	 * write data without header; 
	 */ 
	@Override
	public void writeData( YMDataOutputStream stream_outputBuf ) {
		isValidate=false;
		try {
			int nSessionVal = user.sessionId;
			stream_outputBuf.writeDESString(username, nSessionVal);
			stream_outputBuf.writeString(password);
			stream_outputBuf.writeString(newPassword);
			stream_outputBuf.writeString(loginType);
			stream_outputBuf.writeString(imei);
			// The request type set in the constructor decides the body layout, since only types
			// 2803 and above carry this extra short.
			if (m_nRequestType >= 2803) {
				stream_outputBuf.writeShort(user.doubleUserType);
			}
		} catch (Exception e) {
			
		}
		
	}
	
	/** 
	 * read data value; 
	 */ 
	@Override
	public boolean readData( YMDataInputStream stream_inputBuf ) {
		isValidate=true;
		try {
			tipMsg.m_nErrorCode = stream_inputBuf.readShort();//返回码
			tipMsg.m_strMessage = stream_inputBuf.readString();//返回码提示信息
			String title=tipMsg.m_nErrorCode==0?"温馨提示":"错误提示";
			tipMsg.m_strTitle = title;
		} catch (Exception e) {
			// Unlike writeData, which swallows errors, a read failure is reported by returning
			// false.
			return false;
		}
		
		return true;
	}
}
