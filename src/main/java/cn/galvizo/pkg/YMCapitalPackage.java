/*
 * Requests a ranked page of goods within a group, sorted by id, and decodes amount and volume
 * figures into shared Goods objects. writeData sends the last refresh time, the name flag, the
 * group, the sort id and the page size. readData reads a flag byte and then a BitStream holding
 * the time, a total and an entry count. A primary list follows and, for the BIGAMT or BIGAMT5
 * sort, a reserve list, with the page split between the two. Results go to resutlData and to this
 * package's arrays, and m_nLastFreshTime is sent back with the next request.
 */
package cn.galvizo.pkg;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.data.CCapitalData;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

public class YMCapitalPackage extends YMPackage {

	public CCapitalData resutlData = new CCapitalData();
	
	public Goods.GROUP group;
	public Goods.ID id;
	protected boolean m_bClosed;
	public int m_nLastFreshTime;
	public boolean m_bNeedGoodsName;
	public int m_nLinesPerPage;
	public final static int _DEFAULT_LINE_PERPAGE = 6;
	public static byte S_UI_TYPE_NORMAL = 0;
	public static byte S_UI_TYPE_WIDGET = 1;
	public byte m_bUIType;
	public int m_nTotal = 0;
	public int m_goodsArray[] = null;
	public int m_goodsReserveArray[] = null;

	public YMCapitalPackage(YMUser user) {
		super(user);

		m_bClosed = false;
		m_nLastFreshTime = 0;
		m_bNeedGoodsName = true;
		m_nLinesPerPage = _DEFAULT_LINE_PERPAGE;
		m_bUIType = S_UI_TYPE_NORMAL;
		// Fixed request type for this package.
		m_nRequestType = 25301;
	}

	@Override
	public void writeData(YMDataOutputStream outStream) {
		isValidate = false;
		try {
			outStream.writeInt(m_nLastFreshTime);
			outStream.writeByte(m_bNeedGoodsName ? 1 : 0);
			// group and id must be set before writeData; a null throws here and the swallowed
			// exception leaves the write incomplete. A negative group id also sends the group
			// name.
			outStream.writeByte(group.id);
			if(group.id < 0) {
				outStream.writeString(group.name);
			}
			outStream.writeByte(group.type);
			outStream.writeByte(id.id);
			// Cast to byte, so page sizes above 127 wrap.
			outStream.writeByte((byte) m_nLinesPerPage);
		} catch (Exception e) {

		}
	}

	@Override
	public boolean readData(YMDataInputStream inStream) {
		isValidate = true;
		try {
			byte bFlag = inStream.readByte();
			// Bit 0 means list data follows; bit 1, checked below, means closed.
			if ((bFlag & 0x01) != 0) {
				int nTime;
				int nTotal;
				int nDDLength;
				int nDLength;
				BitStream bs = new BitStream(inStream);

				// Two leading bits are read and discarded.
				bs.ReadDWORD(2, true);
				nTime = bs.ReadDWORD(18, true);
				nTotal = bs.DecodeData(BitStream.BC_DAY_NUMBER, 0, false);
				nDDLength = bs.DecodeData(BitStream.BC_DAY_NUMBER, 0, false);

				int nCurLine = getCount();
				int nReserveLine = getReserveGoodsCount();
				// Stored so the next writeData sends it back.
				m_nLastFreshTime = nTime;

				m_nTotal = nTotal;
				resutlData.m_nTotal = nTotal;
				resutlData.m_nLastFreshTime = nTime;
				resutlData.m_nLine = 0;
				resutlData.setParam(this);

				// The server count is capped at this side's page share; with 6 lines and a main
				// sort id, getCount gives 3, so at most 3 of 10 sent entries are read.
				nDLength = Math.min(nDDLength, nCurLine);
				int arrGoodsID[] = new int[nDLength];
				resutlData.m_nLine += arrGoodsID.length;
				resutlData.m_arrStockCode = arrGoodsID;
				resutlData.m_rGoodsData.clear();
				for (int i = 0; i < arrGoodsID.length; i++) {
					// Goods ids are read as raw 32-bit values and looked up in shared memory, so
					// decoded figures update those shared objects.
					int nID = arrGoodsID[i] = bs.ReadDWORD(32, true);
					Goods pGoods = YMDataMemory.getInstance().getGoods(nID);
					resutlData.m_rGoodsData.add(pGoods);
					int nUint = 1;
					// One bit per goods selects a divisor for the amount fields: 0 keeps 1,
					// anything else uses 10.
					byte bType = (byte) bs.ReadDWORD(1, true);
					if (bType == 0)
						nUint = 1;
					else
						nUint = 10;
					if (m_bNeedGoodsName) {
						// need add name data
						int nNameLength = bs.DecodeData(BitStream.BC_MIN_NUMBER, 0, false);
						char[] buf = new char[nNameLength];
						for (int j = 0; j < nNameLength; j++) {
							buf[j] = (char) (bs.ReadDWORD(16, true));
						}
						String strGoodsName = new String(buf);
						pGoods.name = trimInnerSpaceStr(strGoodsName);
					}
					long nTemp = bs.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false).GetValue();
					// Amounts are divided by the unit, for example 1000 with type 1 stores 100;
					// the two volume fields below are stored undivided.
					pGoods.put(Goods.ID.BIGAMT, nTemp/ nUint);
					nTemp = bs.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false).GetValue();
					pGoods.put(Goods.ID.BIGAMT5, nTemp/ nUint);
					nTemp = bs.DecodeXInt32(BitStream.BC_DYNA_ZLZC, 0, false).GetValue();
					pGoods.put(Goods.ID.BIGVOL10, nTemp);
					nTemp = bs.DecodeXInt32(BitStream.BC_DYNA_ZLZC, 0, false).GetValue();
					pGoods.put(Goods.ID.BIGVOL20, nTemp);
				}  // end of for goodsdata
				
				m_goodsArray = arrGoodsID;
				// The reserve list is capped by the same server count; for non-main sort ids
				// getReserveGoodsCount is 0, so the list is empty.
				int arrGoodsReserveID[] = new int[Math.min(nDDLength, nReserveLine)];
				resutlData.m_nLine += arrGoodsReserveID.length;
				resutlData.m_arrStockReserveCode = arrGoodsReserveID;
				resutlData.m_rGoodsReserveData.clear();
				for (int a = 0; a < arrGoodsReserveID.length; a++) {
					int nID = arrGoodsReserveID[a] = bs.ReadDWORD(32, true);
					Goods pGoods = YMDataMemory.getInstance().getGoods(nID);
					resutlData.m_rGoodsReserveData.add(pGoods);
					
					int nUint = 1;
					byte bType = (byte) bs.ReadDWORD(1, true);
					if (bType == 0)
						nUint = 1;
					else
						nUint = 10;
					if (m_bNeedGoodsName) {
							// need add name data
						int nNameLength = bs.DecodeData(BitStream.BC_MIN_NUMBER, 0, false);
						char[] buf = new char[nNameLength];
						for (int j = 0; j < nNameLength; j++) {
							buf[j] = (char) (bs.ReadDWORD(16, true));
						}
						String strGoodsName = new String(buf);
						pGoods.name = trimInnerSpaceStr(strGoodsName);
					}
					long nTemp = bs.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false).GetValue();
					pGoods.put(Goods.ID.BIGAMT, nTemp/ nUint);
					nTemp = bs.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false).GetValue();
					pGoods.put(Goods.ID.BIGAMT5, nTemp/ nUint);
					nTemp = bs.DecodeXInt32(BitStream.BC_DYNA_ZLZC, 0, false).GetValue();
					pGoods.put(Goods.ID.BIGVOL10, nTemp);
					nTemp = bs.DecodeXInt32(BitStream.BC_DYNA_ZLZC, 0, false).GetValue();
					pGoods.put(Goods.ID.BIGVOL20, nTemp);
						
				}  // end of for reserve goods
				m_goodsReserveArray = arrGoodsReserveID;
				
			}

			// Marks closed on both the result and the package; a missing bit 0 leaves earlier list
			// data untouched.
			if ((bFlag & 0x02) != 0) {
				if (resutlData != null) {
					resutlData.m_bClosed = true;
					m_bClosed = true;
				}
			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * 获取每页多少个
	 */
	public int getCount() {
		// Integer halving for the main sort, so 7 lines gives 3 here and 3 reserve.
		return isMainSortId() ? (m_nLinesPerPage / 2) : m_nLinesPerPage;
	}
	
	public byte getUIType() {
		return m_bUIType;
	}
	public void setUIType(byte bUIType) {
		m_bUIType = bUIType;
	}
	
	public boolean isWidgetUI() {
		return m_bUIType == S_UI_TYPE_WIDGET ? true:false;
	}
	/**
	 * 是否主力榜单，主力榜单分成2个列表
	 */
	private boolean isMainSortId() {
		// Requires id to be set; a null id throws.
		return id.id == Goods.ID.BIGAMT.id || id.id == Goods.ID.BIGAMT5.id;
	}
	
	public int getReserveGoodsCount() {
		if(isMainSortId()) {
			return m_nLinesPerPage/2;
		}
		return 0;
	}

	public void setNeedGoodsName(boolean bNeedGoodsName) {
		m_bNeedGoodsName = bNeedGoodsName;
	}

	/**
	 * Synchronized only on this setter; readData writes the field without locking.
	 */
	public synchronized void setLastFreshTime(int nLastFreshTime) {
		m_nLastFreshTime = nLastFreshTime;
	}

}
