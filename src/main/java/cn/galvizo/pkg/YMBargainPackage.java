/*
 * Requests and decodes a list of timed price and volume entries for one goods id. writeData sends
 * the goods id, the close flag, a start index and an entry count. readData looks the goods up in
 * YMDataMemory, clears its stored list and, only when the reply's id matches goodsID, refills it
 * from a BitStream. Entries are delta-coded: the first carries an absolute time and price, later
 * ones carry differences from the entry before. Each entry is inserted at the front of the list,
 * and futures goods carry open-interest changes instead of trade counts.
 */
package cn.galvizo.pkg;

import android.text.TextUtils;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsBar;
import cn.galvizo.data.GoodsBarData;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.util.Vector;

public class YMBargainPackage extends YMGoodsPackage {
	public byte m_bWantClose = 1;
	public int m_nBarStart = -1;
	public short m_sTotal = 0;
	public short m_sBarNum = 10;
	

	public YMBargainPackage(YMUser user, int goodID, int requestType) 
	{
		super(user, goodID, requestType);
		
	}
	
	@Override
	public void writeData(YMDataOutputStream outStream)
	{
		isValidate = false;
		try {
			// Field order and widths must match what the reply layout expects: int, byte, int,
			// short.
			outStream.writeInt(goodsID);
			outStream.writeByte(m_bWantClose);
			outStream.writeInt(m_nBarStart);
			outStream.writeShort(m_sBarNum);
		} catch (Exception e) {
		
		}
	}
	
	@Override
	public boolean readData(YMDataInputStream inStream)
	{
		isValidate = true;
		try
		{
			boolean bFuture = false;
			
			int nGoodsID = inStream.readInt();
			// A null goods throws on the next line; the catch below then makes readData return
			// false.
			Goods goods = YMDataMemory.getInstance().getGoods(nGoodsID);
			GoodsBarData m_pBarData = goods.getBargainData();
			Vector<GoodsBar> m_rBargainList =null;
			if(m_pBarData!=null){
				m_rBargainList = m_pBarData.m_rBargainList;
			}else{
				goods.setBargainData(new GoodsBarData());
				m_pBarData = goods.getBargainData();
				m_rBargainList = m_pBarData.m_rBargainList;
			}
			
			if(m_rBargainList == null){
				m_rBargainList = new Vector<>();
			}
			
			if (m_rBargainList != null)
			{
				// The stored list is cleared even when the reply turns out to be for another goods
				// id.
				m_rBargainList.removeAllElements();
			}
			
			if ( nGoodsID == goodsID )
			{
				bFuture = GoodsUtils.IsFutureGoods(goods.id);
			
				byte bClose = inStream.readByte();
				
				// closed/open flag
				if ((bClose&1) != 0) {
					// Bit 0 of the flag byte marks the goods closed, otherwise opened, with 32
					// passed in both cases.
					goods.setClosed((short)32);
				} else {
					goods.setOpened((short)32);
				}
				// Bit 1 means entry data follows; bit 3 means a current price and name come before
				// it.
				if ((bClose&2) != 0) {
					
					if ((bClose&8) != 0) {
						// update current price
						goods.put(Goods.ID.m_bWantClose, 0L);
						int nCur = inStream.readInt();
						goods.put(Goods.ID.CLOSE, nCur);
						// update goodsName
						String strGoodsName = inStream.readNameString();
						// An empty name leaves the existing goods name in place.
						if (!TextUtils.isEmpty(strGoodsName))
						  goods.name = strGoodsName;
					}
					
					BitStream bs = new BitStream(inStream);

					m_pBarData.m_nBarTotal = bs.DecodeData(BitStream.BC_BARGAIN_NUMBER, 0, false);
					byte bDirection = (byte) bs.ReadDWORD(1, true);
					if (bDirection != 0)
						m_rBargainList.removeAllElements();
					
					byte bType = (byte) bs.ReadDWORD(1, true);
					// bType picks a price multiplier: 0 keeps 1, anything else uses 10, so an
					// encoded 1234 becomes 12340.
					int nUint = 1;
					if (bType == 0)
						nUint = 1;
					else
						nUint = 10;
					
					if (m_rBargainList != null)
					{
						// Start index and total both go on the shared bar data, not on this
						// package's own fields.
						m_pBarData.m_nBarStart = bs.DecodeData(BitStream.BC_BARGAIN_NUMBER, 0, false);
						
						int nDDLength = bs.DecodeData(BitStream.BC_TRADE_NUMBER, 0, false);

						int nLastTime = 0;
						int nLastPrice = 0;
						long nLastOI = 0;
						long nCurOI = 0;
						for (int i = 0; i < nDDLength; i++)
						{
							GoodsBar pBar = new GoodsBar();
							if (i == 0)
							{
								// The first entry has an 18-bit absolute time and a price decoded
								// with no base.
								pBar.setTime(bs.ReadDWORD(18, true));
								nLastPrice = bs.DecodeData(BitStream.BC_BARGAIN_PRICE, 0, false);
							}
							else
							{
								// Later times add the decoded difference to the previous entry's
								// time through AddSeconds.
								pBar.setTime((int)GoodsUtils.AddSeconds(nLastTime, bs.DecodeData(BitStream.BC_BARGAIN_TIMEDIFF, 0, false)));
								// nLastPrice holds the unscaled value, so each price difference is
								// decoded against it and the multiplier is applied once per entry.
								nLastPrice = bs.DecodeData(BitStream.BC_BARGAIN_PRICE_DIFFS, nLastPrice, false);
							}
							pBar.setPrice(nLastPrice * nUint);
							int nTradNum = 0;
							long nVol = 0;
							byte nBS = 0;
							
							if (!bFuture)
							{
								nTradNum = bs.DecodeData(BitStream.BC_BARGAIN_TRADENUM_DIFF, 0, false);
								pBar.setTradeNum(nTradNum);
								nVol = bs.DecodeXInt32(BitStream.BC_BARGAIN_VOL, 0,false).GetValue();
								pBar.setCurVol(nVol);
								// A 2-bit field (0..3) shifted down by one, giving -1 to 2.
								nBS = (byte) ((byte) bs.ReadDWORD(2, true) - 1);
								pBar.setBS(nBS);
							}else {
								nVol = bs.DecodeXInt32(BitStream.BC_BARGAIN_QH_VOL, 0,false).GetValue();
								pBar.setCurVol(nVol);
								nBS = (byte) ((byte) bs.ReadDWORD(2, true) - 1);
								pBar.setBS(nBS);
								if (i == 0)
								{
									// first bar carries both the base and the current open interest
									long nDiff = 0;
									// Both the base and the current open interest are read for the
									// first entry; for example, 5000 then 5030 stores a change of
									// 30.
									nLastOI = bs.DecodeXInt32(BitStream.BC_BARGAIN_QH_OI, 0, false).GetValue();
									nCurOI = bs.DecodeXInt32(BitStream.BC_BARGAIN_QH_OI, 0, false).GetValue();
									nDiff = (nCurOI- nLastOI );
									pBar.setOI(nDiff);
									nLastOI = nCurOI;
								}
								else
								{
									// Later entries decode open interest against the previous
									// value and store only the change.
									nCurOI = bs.DecodeXInt32(BitStream.BC_BARGAIN_QH_OI,nLastOI, false).GetValue();
									long nDiff = (nCurOI-nLastOI );
									pBar.setOI(nDiff);
									nLastOI = nCurOI;
								}
							}
							// Inserting at index 0 leaves the newest decoded entry first,
							// reversing arrival order.
							m_rBargainList.insertElementAt(pBar,0);
							// Time is taken back from the bar after setTime, so the next
							// difference chains from it.
							nLastTime = pBar.getTime();
						}  // end of for
					}  // end of if
				}
				
			}
			
			// Also returns true when the reply was for a different goods id, in which case only
			// the cleared list remains.
			return true;
		}
		catch (Exception e) 
		{
		}
		return false;
	}
}
