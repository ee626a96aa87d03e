/*
 * Requests the BKName data linked to one goods id and fills goodsLenovoInfo and bkList from the
 * reply. getDataType fixes the type at 23001, and writeData sends only the goods id. readData
 * reads a flag byte, then an optional system section stored under key 32767, then a counted list
 * of entries, each with named children. Each entry from that list is appended to bkList.
 */
package cn.galvizo.pkg;

import cn.galvizo.data.GoodsLenovoInfo;
import cn.galvizo.data.GoodsLenovoInfo.BKName;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.io.IOException;
import java.util.ArrayList;

public class YMGoodsLenovoPackage extends YMGoodsPackage {
	private static final String TAG = YMGoodsLenovoPackage.class.getSimpleName();

	public YMGoodsLenovoPackage(YMUser sessionID, int requestType, int goodsId) {
		super(sessionID, requestType, goodsId);
	}

	public GoodsLenovoInfo goodsLenovoInfo = new GoodsLenovoInfo();

	public ArrayList<BKName> bkList = new ArrayList<BKName>();

	@Override
	public short getDataType() {
		return 23001;
	}

	@Override
	public void writeData(YMDataOutputStream dataOutputStream) {
		isValidate = false;
		try {
			dataOutputStream.writeInt(goodsID);
		} catch (IOException e) {
		}
	}

	@Override
	public boolean readData(YMDataInputStream dataInputStream) {
		isValidate = true;
		boolean ret = true;
		try {
			// bkList is cleared before the flag is read, so a reply with flag 0 still leaves the
			// list empty.
			bkList.clear();
			// 第0字节为0表示没有题材数据；与0x2表示含有系统题材
			byte bType = dataInputStream.readByte();
			if (bType == 0) {
				return true;
			}

			if ((bType & 0x2) != 0) {
				short nSysSubNum = dataInputStream.readShort();

				// The system section always uses key 32767, the largest short value. Its child
				// list is cleared before refilling, so repeated replies do not accumulate
				// children.
				BKName pRecentBK = goodsLenovoInfo.getBKName((short) 32767);
				pRecentBK.m_bSysBk = true;
				pRecentBK.m_strBKName = dataInputStream.readString();
				pRecentBK.getChildInfo().clear();

				for (int i = 0; i < nSysSubNum; i++) {
					short nBKID = dataInputStream.readShort();
					String strName = dataInputStream.readString();
					BKName pBkName = new BKName(nBKID, false, strName);
					pRecentBK.getChildInfo().add(pBkName);
				}
			}
			
			short nBKSysNum = dataInputStream.readShort();
			for (int i = 0; i < nBKSysNum; i++) {
				short nBKID = dataInputStream.readShort();

				String strName = dataInputStream.readString();

				// Entries are fetched through getBKName rather than created, then overwritten and
				// their children cleared. The same object is added to bkList, so bkList and
				// goodsLenovoInfo share these instances.
				BKName pKbName = goodsLenovoInfo.getBKName(nBKID);
				pKbName.m_nBKId = nBKID;
				pKbName.m_bSysBk = false;
				pKbName.m_strBKName = strName;
				pKbName.getChildInfo().clear();

				short nSub = dataInputStream.readShort();
				for (int j = 0; j < nSub; j++) {
					strName = dataInputStream.readString();
					// Children reuse the parent's nBKID because the stream sends only a name for
					// each child.
					BKName pBkName = new BKName(nBKID, false, strName);
					pKbName.getChildInfo().add(pBkName);
				}

				bkList.add(pKbName);
			}

		}catch (IOException e) {
			// Only IOException is caught here. A false return marks a read that failed partway,
			// leaving whatever was filled so far.
			ret = false;
		}
		return ret;
	}

}
