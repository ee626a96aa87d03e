/*
 * Request package for grid and chart data on one goods that writes no body and reads no bytes from
 * the reply. readData clears isValidate and reports success, while writeData sets isValidate.
 */
package cn.galvizo.pkg;

import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

public class YMGridAndChartPackage extends YMGoodsPackage{
	
	protected static final String TAG = YMGridAndChartPackage.class.getSimpleName();
	
	public static final short MINUTE_BEGIN_TIME = 0;
	
	private int m_nLinePerPage; 	//一段所需的行数
	
	private int m_nOffset;			//开始位置，默认为0

	@SuppressWarnings("unused")
	private int m_bWantClose;		//是否需要昨收，暂时未使用

	@SuppressWarnings("unused")
	private int m_bFresh;
			
	public YMGridAndChartPackage(YMUser sessionID, int requestType, int goodsId) {
		super(sessionID, requestType, goodsId);
	}

	@Override
	public boolean readData(YMDataInputStream dataInputStream) {
		// Returns true without reading anything, so any reply body is left unconsumed in the
		// stream.
		this.isValidate = false;
		
		return true;
	}

	@Override
	public void writeData(YMDataOutputStream dataOutputStream) {
		
		this.isValidate = true;
	}
}
