/*
 * Requests a broker list by main category, minor category and search text, and decodes the reply
 * into data. The request type changes the layout in both directions: 2703 appends a short 1 to the
 * request and omits m_strPinyin from each reply entry. Types 2605 and 2703 add a telephone string
 * per entry.
 */
package cn.galvizo.pkg;

import cn.galvizo.data.CBrokerListData;
import cn.galvizo.data.CBrokerMap;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

public class YMBrokerListPackage extends YMPackage {
	protected static final String TAG = YMBrokerListPackage.class.getSimpleName();
	
	public String m_strMain = "";
	public String m_strMinor = "";
	public String m_strSearchText = "";
	
	public CBrokerListData data = new CBrokerListData();
	
	public YMBrokerListPackage(YMUser user, int requestType) {
		super(user);
		this.m_nRequestType = requestType;
	}

	@Override
	public void writeData(YMDataOutputStream outStream) {
		isValidate = false;
		
		try {
			
			// A null string is skipped rather than sent empty, so the fields after it shift.
			if(m_strMain != null)
				outStream.writeString(m_strMain);
			if(m_strMinor != null)
				outStream.writeString(m_strMinor);
			if(m_strSearchText != null)
			    outStream.writeString(m_strSearchText);
			if(m_nRequestType == 2703){
				outStream.writeShort(1);
			}
		} catch (Exception e) {

		}

	}

	@Override
	public boolean readData(YMDataInputStream inStream) {
		isValidate = true;

		try {
			data.m_nRequestDataType = m_nRequestType;
			
			data.mErrorCode = inStream.readInt();
			data.mErrorMsg = inStream.readString();
			// Entries follow only when the error code is 0; otherwise the previous broker list is
			// kept and true is still returned.
			if (data.mErrorCode == 0) {
				int nCount = inStream.readInt();
				// The list is cleared before filling so a repeated read does not append to old
				// entries.
				data.m_Brokers.clear();
				for(int i=0;i<nCount; i++){
					CBrokerMap broker = new CBrokerMap();
					broker.m_strText  = inStream.readString();
					if(m_nRequestType != 2703){
						broker.m_strPinyin = inStream.readString();
					}
					if(m_nRequestType==2605||m_nRequestType==2703){
						broker.m_strTel = inStream.readString();
					}
					data.m_Brokers.add(broker);
				}
			}

			return true;
		} catch (Exception e) {
		}
		
		return false;
	}
}
