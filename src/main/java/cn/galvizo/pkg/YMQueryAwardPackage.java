/*
 * Sends the user's name as a DES string keyed with the session id; readData reads nothing back, so
 * m_vAward is not filled by this class.
 */
package cn.galvizo.pkg;

import cn.galvizo.data.PointsUse;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;

import java.util.Vector;

/*积分奖励查询包*/
public class YMQueryAwardPackage extends YMPackage{
	protected static final String TAG = YMQueryAwardPackage.class.getSimpleName();
	public Vector<PointsUse> m_vAward;
	
	public YMQueryAwardPackage(int nRequestType) {
		super(nRequestType);
	}

	@Override
	public void writeData(YMDataOutputStream dos) {
		isValidate = false;
		try {
			dos.writeDESString(user.userName, user.sessionId);
		} catch (Exception e) {

		}
	}

	@Override
	public boolean readData(YMDataInputStream dis) {
		isValidate = true;
		return true;
	}

}
