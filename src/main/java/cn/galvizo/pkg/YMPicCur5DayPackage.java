/*
 * Requests a five-day minute chart for one goods and decodes the bit-packed reply into that goods'
 * minutes5Day list in the shared YMDataMemory, along with five-day high, low and close values,
 * per-day date strings in timeStamp and, for protocol 5403 and later, dayCloses. Prices are
 * delta-coded against the previous value and scaled by a power of ten read from the stream. After
 * decoding, reSizeData pads every day but the last with blank minutes up to daySize so each day
 * takes the same span.
 */
package cn.galvizo.pkg;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.data.DataMinute;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;

/**
 * 行情-分时-5日图
 */
public class YMPicCur5DayPackage extends YMGoodsPackage {
	/** 按日期统计 */
	public short daySize;
	// 是否需要收盘价
	private int wantClose = 1;
	private int receiveDate;
	private int refresh = 1;

	public YMPicCur5DayPackage(YMUser user, int goodsId, int receivedate) {
		super(user, goodsId, receivedate);
	}

	@Override
	public void writeData(YMDataOutputStream ostream) {
		isValidate = false;
		try {
			ostream.writeInt(receiveDate);

			ostream.writeInt(user.rightPay);
			ostream.writeLong(user.rightHight);
			ostream.writeInt(goodsID);
			ostream.writeByte(wantClose);
			ostream.writeByte(refresh);
			ostream.writeInt(0);
			ostream.writeInt(0);
			ostream.writeInt(0);
			ostream.writeInt(0);
			ostream.writeInt(0);
			ostream.writeShort(0);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean readData(YMDataInputStream stream) {
		// Returns false only when the status byte is 0 or has bit 0x02 set; a goods ID mismatch or
		// an exception while parsing still returns true.
		isValidate = true;
		try {
			int goodsId = stream.readInt();
			if (goodsId == this.goodsID) {
				Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
				// Locks the shared goods while minutes5Day is cleared and rebuilt.
				synchronized (goods) {
					stream.readInt();

					if (stream.readByte() != 0) {
						goods.m_strTingPaiInfo = stream.readString();
					}
					// Cleared before the status check, so a rejected reply leaves the list empty.
					goods.minutes5Day.clear();
					byte check = stream.readByte();

					if (check == 0 || (check & 0x02) != 0) {
						return false;
					}

					daySize = stream.readShort();
					if (getDataType() >= RequestDataType_PicCur5Day_5403) {
						int fiveDayLen = stream.readInt();
						ArrayList<FiveDayClose> closes = new ArrayList<FiveDayClose>();
						for (int index = 0; index < fiveDayLen; index += 2) {
							FiveDayClose close = new FiveDayClose();
							close.date = stream.readInt();
							close.close = stream.readInt();
							closes.add(close);
						}
						dayCloses = closes.toArray(new FiveDayClose[closes.size()]);
					}

					BitStream reader = new BitStream(stream);
					// A 3-bit value n from 1 to 6 gives div 10^n, anything else gives 1; e.g. 2
					// gives 100.
					int div = checkDiv((byte) reader.ReadDWORD(3, true));
					boolean bIsQH = (byte) reader.ReadDWORD(1, true) != 0;

					// 最近收盘价
					int nLastClose = reader.DecodeData(BitStream.BC_MINDAY_PRICE, 0, false);
					// High and low are coded as differences from the last close.
					int nHigh = reader.DecodeData(BitStream.BC_MINDAY_PRICE_DIFFS, nLastClose, false);
					int nLow = reader.DecodeData(BitStream.BC_MINDAY_PRICE_DIFFS, nLastClose, false);
					int nMinutes = reader.DecodeData(BitStream.BC_MIN_NUMBER, 0, false);
					goods.put(Goods.ID.LOW5DAY, nLow * div);
					goods.put(Goods.ID.CLOSE5DAY, nLastClose * div);
					goods.put(Goods.ID.HIGH5DAY, nHigh * div);

					long lOiLast = 0;
					long lDate = 0;
					timeStamp.clear();
					int dAvgLast = nLastClose * div;
					int dPriceLast = nLastClose;
					int nBaseTime = 0;
					int dTimeLast = 0;

					for (int i = 0; i < nMinutes; ++i) {
						// 是否开始新的日期
						if (reader.ReadDWORD(1, true) != 0) {
							int dTime = reader.DecodeData(BitStream.BC_DAY_TIME_MIND, dTimeLast, false);
							lDate = GoodsUtils.GetDate(dTime);
							if (dTime != dTimeLast) {
								nBaseTime = 0;
								dTimeLast = dTime;
							}
							timeStamp.add(String.valueOf(lDate));
						}

						nBaseTime = addMinutes(nBaseTime, reader.DecodeData(BitStream.BC_MIN_TIME, 0, false));

						// Date times 10000 plus HHMM, e.g. 930 on date D gives D*10000+930, so the
						// decimal string starts with the date digits that calcEveryDayNum matches
						// on.
						long lTimeLast = nBaseTime + 10000L * lDate;

						dPriceLast = reader.DecodeData(BitStream.BC_MINDAY_PRICE_DIFFS, dPriceLast, false);
						// The average is chained from the previous average, starting at the scaled
						// close, and is stored without further scaling.
						dAvgLast = reader.DecodeData(BitStream.BC_MINDAY_PRICE_DIFFS, dAvgLast, false);
						long nCurrentVol = reader.DecodeXInt32(BitStream.BC_MIN_VOL, 0L, false).GetValue();

						long nCurrentAmtDiffs = 0;
						// A set bit means an amount follows: futures send open interest relative
						// to the previous value; other goods send a sign bit (1 is plus) and a
						// magnitude.
						if (reader.ReadDWORD(1, true) != 0) {
							if (bIsQH) {
								nCurrentAmtDiffs = reader.DecodeXInt32(BitStream.BC_BARGAIN_QH_OI, lOiLast, false).GetValue();
								lOiLast = nCurrentAmtDiffs;
							} else {
								int sign = reader.ReadDWORD(1, true) != 0 ? 1 : 0; // 0=-;1=+
								nCurrentAmtDiffs = reader.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0L, false).GetValue();
								if (sign == 0) {
									nCurrentAmtDiffs = -nCurrentAmtDiffs;
								}
							}
						}

						DataMinute minute = new DataMinute();
						minute.put(DataMinute.ID.TIME, lTimeLast);// 时间
						minute.put(DataMinute.ID.PRICE, dPriceLast * div);// 当前价格
						minute.put(DataMinute.ID.AVG, dAvgLast);// 当前均价
						minute.put(DataMinute.ID.VOLUME, nCurrentVol);// 当前分时量
						minute.put(DataMinute.ID.AMTDIFF, nCurrentAmtDiffs);// 当前分时额

						minute.put(DataMinute.ID.ZDF, getPrecent(dPriceLast * div, nLastClose * div));
						goods.minutes5Day.add(minute);
					}

					reSizeData(goods.minutes5Day);
					reader.ReadDWORD(8, true);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/** 五日系列 */
	public class FiveDayClose {
		public long date;
		public long close;
	}

	/**
	 * Stays empty until a reply of type 5403 or later is read.
	 */
	public FiveDayClose[] dayCloses = new FiveDayClose[0];
	public ArrayList<String> timeStamp = new ArrayList<String>();

	/**
	 * 重新构建集合,补齐以前日期缺少的数据
	 * 
	 * @param mList
	 */
	private void reSizeData(ArrayList<DataMinute> mList) {
		// Skipped when daySize is 0 or fewer than two dates were seen. For each day but the last,
		// inserts daySize minus that day's count of blank minutes right after its data at index
		// daySize*i+count; e.g. with daySize 241 and 230 points on day 0, 11 blanks fill indexes
		// 230 to 240.
		if (daySize == 0 || ListUtils.isEmpty(mList) || ListUtils.isEmpty(timeStamp) || timeStamp.size() < 2) {
			// 不处理
		} else {
			int lindex = -1;
			lindex = timeStamp.size() - 1;
			int fillnum = 0;
			for (int i = 0; i < lindex; i++) {
				int num = 0;
				num = calcEveryDayNum(mList, timeStamp.get(i));
				fillnum = daySize - num;
				if (fillnum > 0) {
					for (int f = 0; f < fillnum; f++) {
						mList.add(daySize * i + num, new DataMinute());
					}
				}
			}
		}
	}

	/**
	 * 计算每一天的数据量,以便补齐
	 * 
	 * @param mList
	 */
	private int calcEveryDayNum(ArrayList<DataMinute> mList, String timestamp) {
		// Counts the minutes whose time string starts with the given date string.
		int eveyday = 0;
		for (DataMinute data : mList) {
			String temp = data.get(DataMinute.ID.TIME) + "";
			if (temp.startsWith(timestamp))
				eveyday++;
		}
		return eveyday;
	}

	private int checkDiv(byte divValue) {
		int i, div = 1;
		if (divValue > 0 && divValue < 7) {
			for (i = 0; i < divValue; ++i)
				div *= 10;
		}
		return div;
	}

	private int addMinutes(int btm, int time) {
		// Adds minutes to an HHMM value, carrying into hours and wrapping at 24: 1158 plus 3 gives
		// 1201.
		int h = btm / 100;
		int m = btm % 100;

		m += time;
		if (m >= 60) {
			h += m / 60;
			m = m % 60;

			if (h >= 24) {
				h = h % 24;
			}
		}

		return h * 100 + m;
	}

	private long getPrecent(long lnow, long lLastClose) {
		// Change from the last close in hundredths of a percent, rounded half away from zero: 1050
		// against 1000 gives 500, i.e. 5.00%. Zero or negative inputs give 0.
		long zdf = 0;
		if (lnow > 0 && lLastClose > 0) {
			if (lnow > lLastClose) {
				zdf = (((lnow - lLastClose) * 100000) / lLastClose + 5) / 10;
			} else if (lnow < lLastClose) {
				zdf = (((lnow - lLastClose) * 100000) / lLastClose - 5) / 10;
			}
		}
		return zdf;
	}

}
