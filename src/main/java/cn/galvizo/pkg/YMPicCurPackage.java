/*
 * Parses a server reply holding one goods item's intraday minute series into the shared Goods
 * object from YMDataMemory, and writes the matching request. readData reads a header whose fields
 * depend on the version, then, only when the reply's goods ID equals this package's goodsID,
 * clears goods.minutes and refills it from a bit-packed stream. It then updates the goods summary
 * fields and, optionally, per-minute amount breakdowns. m_bFresh is set from the reply's flags and
 * sent back by writeData, so each request carries the last reply's flag. Fields appear or are
 * skipped by getDataType() thresholds, so both methods must keep the peer's version checks.
 */
package cn.galvizo.pkg;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.data.DataMinute;
import cn.galvizo.data.Goods;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.utils.FeatureFlags;
import cn.galvizo.yminfo.user.YMUser;

public class YMPicCurPackage extends YMGoodsPackage {
	public static final short MINUTE_BEGIN_TIME = 0;
	/**
	 * Sent first in the request when getDataType() is at least 21313.
	 */
	private int m_nMinuteDate;
	/**
	 * Holds 0 or 1, set by readData from flag bit 0x10 and written into the next request.
	 */
	private int m_bFresh;
	public int minuteSize;// 分时个数

	public YMPicCurPackage(YMUser user, int lPackageLength, int sEncryptType) {
		super(user, lPackageLength, sEncryptType);
		m_bFresh = 0;
	}

	@Override
	public boolean readData(YMDataInputStream stream) {
		isValidate = true;

		int nGoodsID;
		byte bRecvMinZip;

		try {
			nGoodsID = stream.readInt();
			
			Goods goods = YMDataMemory.getInstance().getGoods(nGoodsID);
			// Locks the shared Goods so code that synchronizes on the same object does not see
			// minutes while the list is being rebuilt.
			synchronized (goods) {
				// From version 21313 the reply carries an extra int here, which is read and
				// dropped.
				if(getDataType() >= 21313){
					stream.readInt();
				}
				if (getDataType() >= 21311) {
					bRecvMinZip = stream.readByte();
					
					if (bRecvMinZip != 0) {
						goods.m_strTingPaiInfo = stream.readString();
					}
				}
				
				// A reply for a different goods ID stops after the header, and its minute data is
				// left unread.
				if (nGoodsID == goodsID)
				{
					goods.minutes.clear();
					
					bRecvMinZip = stream.readByte();
					if (bRecvMinZip != 0) {
						// Bit 0x4 means a minute body follows, and bit 0x8 adds the previous close
						// and the name.
						if ((bRecvMinZip & 0x4) != 0) {
							String strRecvName = "";
							int nRecvClose = 0;
							if ((bRecvMinZip & 0x8) != 0) {
								nRecvClose = stream.readInt();
								strRecvName = stream.readString();
							}
							if ((bRecvMinZip & 0x20) != 0) {
								// read and discarded
								stream.readInt();
								stream.readLong();
							}
							// When 0x40 is set, the trailing amount-breakdown section is absent.
							boolean bTickCurBegin = (bRecvMinZip & 0x40) != 0;
							BitStream bitstream = new BitStream(stream);
							// The first bit picks the price scale, 1 for a 0 bit and 10 otherwise.
							// For example, close 12340 with rate 10 gives base 1234 for the
							// high/low diffs, and the results are multiplied back by 10.
							int rate = 1;
							if ((byte) bitstream.ReadDWORD(1, true) == 0)
								rate = 1;
							else
								rate = 10;
							int nRecvMinPrice = 0;
							int closedata = nRecvClose / rate;
							int nHighPrice = 0;
							if ((byte) bitstream.ReadDWORD(1, true) == 1) nHighPrice = bitstream
									.DecodeData(BitStream.BC_DYNA_PRICE_DIFF,
											closedata, false)
									* rate;
							int nLowPrice = 0;
							if ((byte) bitstream.ReadDWORD(1, true) == 1) nLowPrice = bitstream
									.DecodeData(BitStream.BC_DYNA_PRICE_DIFF,
											closedata, false)
									* rate;
							long nRecvMinVolume = 0;
							long nAmount = 0, curVolume = 0;
							if ((byte) bitstream.ReadDWORD(1, true) == 1) {
								curVolume = bitstream.DecodeXInt32(
										BitStream.BC_DYNA_VOL_DIFF, 0, false)
										.GetValue();
								nAmount = bitstream.DecodeXInt32(
										BitStream.BC_DYNA_AMNT, 0, false)
										.GetValue();
							}
							int nAve = 0;
							if (getDataType() >= 21315)
								rate = bitstream.ReadDWORD(8, true);
							int nPointCount = bitstream.DecodeData(
									BitStream.BC_MIN_NUMBER, 0, false);
							boolean bRecvStrong = (byte) bitstream.ReadDWORD(1,
									true) == 1;
							int nRecvStrong = 0;
							short nRecvMinCurTime = 0;
							for (int i = 0; i < nPointCount; i++) {
								DataMinute DataPrice = new DataMinute();
								// Times are HHMM deltas added to a running value that starts at 0,
								// so each point's time depends on every earlier one.
								nRecvMinCurTime = addMinutes(
										nRecvMinCurTime,
										(short) bitstream.DecodeData(
												BitStream.BC_MIN_TIME, 0, false));
								DataPrice.put(DataMinute.ID.TIME, (int) nRecvMinCurTime);
								// For the first point the price is absolute and the average is
								// decoded against that price; later points decode both as diffs
								// from the previous point's values.
								if (i == 0) {
									nRecvMinPrice = bitstream.DecodeData(
											BitStream.BC_MINDAY_PRICE, 0, false)*rate;
									nAve = bitstream.DecodeData(
											BitStream.BC_MINDAY_PRICE_DIFFS,
											nRecvMinPrice, false)*rate;
								} else {
									nRecvMinPrice = bitstream.DecodeData(
											BitStream.BC_MINDAY_PRICE_DIFFS,
											nRecvMinPrice, false)*rate;
									nAve = bitstream.DecodeData(
											BitStream.BC_MINDAY_PRICE_DIFFS, nAve,
											false)*rate;
								}

								nRecvMinVolume = bitstream.DecodeXInt32(
										BitStream.BC_MIN_VOL, 0, false).GetValue();

								if (bRecvStrong) {
									if (i == 0) {
										nRecvStrong = bitstream.DecodeData(
												BitStream.BC_MINDAY_STRONG, 0, false);
									} else {
										nRecvStrong = bitstream.DecodeData(
												BitStream.BC_MINDAY_STRONG_DIFF,
												nRecvStrong, false);
									}
								}
								DataPrice.put(DataMinute.ID.PRICE, nRecvMinPrice);
								DataPrice.put(DataMinute.ID.AVG, nAve);
								DataPrice.put(DataMinute.ID.VOLUME, nRecvMinVolume);
								DataPrice.put(DataMinute.ID.STRONG, nRecvStrong);
								// ZDF is the change from close in hundredths of a percent,
								// computed by getPrecent.
								DataPrice.put(DataMinute.ID.ZDF, getPrecent(nRecvMinPrice, nRecvClose));
								goods.minutes.add(DataPrice);
							}
							//最后增加分时总结
							goods.put(Goods.ID.PRICE, nRecvMinPrice);
							goods.put(Goods.ID.LOW, nLowPrice);
							goods.put(Goods.ID.CLOSE, nRecvClose);
							goods.put(Goods.ID.HIGH, nHighPrice);
							goods.put(Goods.ID.AMOUNT, nAmount);
							goods.put(Goods.ID.VOLUMN, curVolume);
							goods.put(Goods.ID.AMTDIFF, (long)0);
							if (strRecvName != null) {
								goods.name = trimInnerSpaceStr(strRecvName);
							}
							if (!bTickCurBegin) {
								int amountNums = bitstream.DecodeData(
										BitStream.BC_MIN_NUMBER, 0, false);
								long nAmtDiff = 0;
								// Four running amount series, each decoded as a diff from its own
								// value at the previous minute.
								long m_nAmountDiff[] = new long[4];
								short nAmountCurTime = 0;
								for (int i = 0; i < amountNums; i++) {
									// Amount entries pair by index with the minutes decoded above.
									DataMinute price = goods.minutes.get(i);
									
									nAmountCurTime = addMinutes(nAmountCurTime,
											(short) bitstream.DecodeData(
													BitStream.BC_MIN_TIME, 0, false));
									if (i == 0)
										nAmtDiff = bitstream.DecodeXInt32(
												BitStream.BC_DYNA_AMNT, 0, false)
												.GetValue();
									else
										nAmtDiff = bitstream.DecodeXInt32(
												BitStream.BC_DYNA_AMNT_DIFF, nAmtDiff,
												false).GetValue();

									price.put(DataMinute.ID.AMTDIFF, nAmtDiff);
									
									for (int j = 0; j < 4; j++) {
										if (i == 0)
											m_nAmountDiff[j] = bitstream.DecodeXInt32(
													BitStream.BC_DYNA_AMNT, 0, false)
													.GetValue();
										else
											m_nAmountDiff[j] = bitstream
													.DecodeXInt32(
															BitStream.BC_DYNA_AMNT_DIFF,
															m_nAmountDiff[j], false)
													.GetValue();
									}
									
									price.put(DataMinute.ID.AMTDIBY_0, m_nAmountDiff[0]);
									price.put(DataMinute.ID.AMTDIBY_1, m_nAmountDiff[1]);
									price.put(DataMinute.ID.AMTDIBY_2, m_nAmountDiff[2]);
									price.put(DataMinute.ID.AMTDIBY_3, m_nAmountDiff[3]);
									
								}
								
								// Goods AMTDIFF ends as the last decoded entry's value, or stays 0
								// when amountNums is 0.
								goods.put(Goods.ID.AMTDIFF, nAmtDiff);
							}
						}
						// Bit 0x10 marks the reply as not fresh; otherwise bit 0x2 chooses the
						// closed state over the opened state.
						if ((bRecvMinZip & 0x10) != 0)
							m_bFresh = 0;
						else {
							m_bFresh = 1;
							if((bRecvMinZip & 0x2) != 0)
							{
								goods.setClosed((short)2);
							}
							else
							{
								goods.setOpened((short)2);
							}
						}
					}
				} 
			}
		} catch (Exception e) {
		}
		// Returns true even when an exception ended parsing early.
		return true;
	}

	/**
	 * Adds a minute count to an HHMM time with wraparound. For example, 930 + 45 gives 9h75m,
	 * which becomes 1015, and 2350 + 20 gives 24h10m, which wraps to 10.
	 */
	private short addMinutes(short lParam1, short lParam2) {
		int hour = lParam1 / 100, min = lParam1 % 100;
		min += lParam2;
		if (min >= 60) {
			hour += min / 60;
			min %= 60;
			if (hour >= 24) {
				hour = hour % 24;
			}
		}
		short time = 0;
		time = (short) (hour * 100 + min);
		return time;
	}

	@Override
	public void writeData(YMDataOutputStream stream)
	{
		isValidate = false;
		try {
			
			// Each version-gated field is written only when the data type is high enough, in this
			// fixed order.
			if(getDataType() >= 21313){
				stream.writeInt(this.m_nMinuteDate);
			}
			
			if (getDataType() >= 21307)
				stream.writeInt(0);

			if (getDataType() >= 21319) {
				// The "fszjx" feature flag sends 4 instead of 0 in the version 21319 long field.
				if(FeatureFlags.isEnabled("fszjx")){
					stream.writeLong(4);
				} else {
					stream.writeLong(0);
				}
			}
				
			
			stream.writeInt(goodsID);
			// After the goods ID come a constant 1, the m_bFresh value, then five zero ints and a
			// zero short.
			stream.writeByte(1);
			stream.writeByte(m_bFresh);
			stream.writeInt(0);
			stream.writeInt(0);
			stream.writeInt(0);
			stream.writeInt(0);
			stream.writeInt(0);
			stream.writeShort(0);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the change of lParam1 from lParam2 in hundredths of a percent, rounded half away
	 * from zero. For example, (1050, 1000) gives (5000+5)/10 = 500 and (950, 1000) gives
	 * (-5000-5)/10 = -500. A non-positive input gives 0.
	 */
	private long getPrecent(long lParam1, long lParam2) {
		long m = 0;
		final int PERCENTNUM = 1000;
		if(lParam1 > 0 && lParam2 > 0){
			if (lParam1 > lParam2) {
				m = (((lParam1 - lParam2) * PERCENTNUM * 100 / lParam2) + 5) / 10;
			} else if (lParam1 < lParam2) {
				m = (((lParam1 - lParam2) * PERCENTNUM * 100 / lParam2) - 5) / 10;
			}
		}

		return m;
	}

	@Override
	protected int getSessionId() {
		return 0;
	}

}
