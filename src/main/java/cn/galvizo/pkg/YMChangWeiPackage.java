/*
 * Builds a request for one goods' CWX indicator and parses the reply. The reply carries a
 * versioned list of position names, an optional pair of indicator values and a bit-packed block of
 * quote data for one or more goods. writeData sends the user's rights value, the goods id and the
 * indicator parameters. readData decodes the byte-oriented header, then hands the same stream to
 * readGoods, which switches to a BitStream and writes every decoded field into shared Goods
 * objects from YMDataMemory. Exceptions in both directions are swallowed, so a short stream leaves
 * data partly filled while readData still returns true.
 */
package cn.galvizo.pkg;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.data.DataInd;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 长维指标
 */
public class YMChangWeiPackage extends YMGoodsPackage{

	public YMChangWeiPackage(YMUser user, int goodsID, int requestType) {
		super(user, goodsID, requestType);
	}
	
	/**
	 * 指标数据
	 */
	public DataInd ind;
	
	/**
	 * 请求周期
	 */
	public byte m_bPeriod=0;
	
	/**
	 * 复权模式
	 */
	public byte m_bCQ=0;
	
	/**
	 * 指标ID
	 */
	public final Goods.IND position=Goods.IND.CWX;
	
	/**
	 * 指标类型
	 */
	public byte m_nIndType=Goods.IND.CWX.getIndValue();
	/**
	 * Version number of the position list, read only when the reply's first flag byte is positive.
	 */
	private short positionInLineVersion;
	private String[] positionInLine;
	
	
	/**
	 * Total item count decoded from the goods block header in readGoods.
	 */
	private int m_nTotal;
	
	/** 
	 * write data value; 
	 */ 
	@Override
	public void writeData(YMDataOutputStream stream_outputBuf) {

		// Cleared here and set again in readData, so the package reads as valid only after a reply
		// has been parsed.
		isValidate = false;

		try {
			stream_outputBuf.writeLong(user.rightHight);
			stream_outputBuf.writeInt(goodsID);
			// The indicator parameters come from the fixed CWX position; m_nIndType, the period
			// and the adjustment mode are not written.
			stream_outputBuf.writeIndParams(this.position.value);
			
		} catch (Exception e) {

		}
	}

	/** 
	 * read data value; 
	 */ 
	@Override
	public boolean readData(YMDataInputStream stream_inputBuf) {

		isValidate = true;
		// A fresh DataInd is made on each read, so values from an earlier reply are dropped even
		// if this one carries none.
		this.ind=new DataInd();
		int i;
		short length=0;
		byte temp_byte;

		try {

			temp_byte = stream_inputBuf.readByte();

			// Flag bytes are signed, so only values 1 to 127 count as present. A value of 0, or
			// any value with the top bit set, skips the whole body, including the goods block.
			if( temp_byte > 0 )
			{
				this.positionInLineVersion = stream_inputBuf.readShort();
			

				length = stream_inputBuf.readShort();

				if( length > 0 )
				{
					this.positionInLine = new String[length];
					// Names go into the public m_rPositionInLine; positionInLine only gets an
					// array of the same length. A non-positive length leaves both arrays as they
					// were.
					this.m_rPositionInLine = new String[length];

					for( i = 0; i < length; i++ )
					{
						m_rPositionInLine[i] = stream_inputBuf.readString();
					}
				}

				temp_byte = stream_inputBuf.readByte();
				if( temp_byte > 0 )
				{
					// The two indicator values sit at keys 0 and 1 of ind and are present only
					// when this second flag byte is positive.
					this.ind.put(0, stream_inputBuf.readInt());
					this.ind.put(1, stream_inputBuf.readInt());
				}
				
				 
				readGoods(stream_inputBuf);
			}

		} catch (Exception e) {
		}
		return true;
	}
	public boolean dataWithVolumn(){
		return getDataType() > 21209;
	}
	/**
	 * Reads a status byte (0x02 means market closed, 0x01 means goods data present), skips one
	 * byte, then decodes each goods record from a BitStream in a fixed field order. Every read
	 * advances the bit position, so adding, dropping or reordering any read shifts all following
	 * fields of this record and of later ones. Results go straight into the shared Goods objects,
	 * not into this package.
	 */
	private void readGoods(YMDataInputStream stream) {
		try {
			YMDataMemory cdm = YMDataMemory.getInstance();
			byte temp_byte = stream.readByte();

			// The byte after the status flags is consumed without use so that the bit data starts
			// at the right place.
			stream.readByte();
			
			boolean isMarketClosed=false;
			// 是否收市
			if ((temp_byte & 0x02) != 0) {
				isMarketClosed = true;
			
				try {
					Date d = new Date();
					SimpleDateFormat simple = new SimpleDateFormat("HHmmss");
					String time = simple.format(d);


					if(d.getDay()!=6 && d.getDay()!=7)
						Integer.parseInt(time);
				} catch (Exception e) {
				}
			}
			// 是否包含商品数据
			if ((temp_byte & 0x01) != 0) {

				BitStream bs = new BitStream(stream);

				bs.ReadDWORD(32, true);
				byte shiChangType = (byte) bs.ReadDWORD(4, true); // 市场类型
				bs.ReadDWORD(18, true); // 每页条数，此处不用
				m_nTotal = bs.DecodeData(BitStream.BC_DAY_NUMBER,0, false);
				
				
				// The goods count is narrowed to a byte and also sizes the id array.
				byte nCount = (byte) bs.DecodeData(BitStream.BC_DAY_NUMBER,0, false); // 商品个数
				int[] goodsinfo=new int[nCount];
				for (int i = 0; i < nCount; i++) {
					int goodsID = bs.ReadDWORD(32, true); // 商品id

					Goods goods = cdm.getGoods(goodsID);

					long preClosePrice = 0; // 昨收价
					long upAmount5day = 0;

					// 两个标志位都为1时带有关联商品
					if (bs.ReadDWORD(1, true) == 1 && bs.ReadDWORD(1, true) == 1) {
						int hotCount = bs.ReadDWORD(8, true); // 关联商品个数
						if(hotCount>0){
							int[] hotIds = new int[hotCount];
							for (int m = 0; m < hotCount; m++) {
								// Each related slot has its own presence bit. For an absent slot
								// nothing else is read and its hotIds entry stays 0.
								if (bs.ReadDWORD(1, true) == 1) {
									int numid;
									// Scale bit: 0 keeps raw prices and 1 multiplies them by 10,
									// so a raw 1234 becomes 12340.
									if (bs.ReadDWORD(1, true) == 0) {
										numid = 1;
									} else {
										numid = 10;
									}
									Goods xingoods = cdm.getGoods(hotIds[m] = bs.ReadDWORD(32, true));
							
									int hotPrice = bs.ReadDWORD(32, true)*numid; // 当前价
									xingoods.put(Goods.ID.PRICE, hotPrice);
									int hotClose = bs.ReadDWORD(32, true)*numid; // 昨收价
									xingoods.put(Goods.ID.CLOSE, hotClose);
									
									int zd = 0;
									// The change is stored as 0 unless both prices are positive,
									// so a missing price never shows as a full-price rise or fall.
									if (hotPrice > 0 && hotClose > 0) {
										zd = hotPrice - hotClose;
									}
									
									xingoods.put(Goods.ID.ZD, zd);
									xingoods.put(Goods.ID.ZDF, getPrecent(hotPrice, hotClose));
									int nameLen = bs.DecodeData(BitStream.BC_MIN_NUMBER,0, false);
									char[] name = new char[nameLen];
									for (int k = 0; k < nameLen; k++) {
										name[k] = (char) bs.ReadDWORD(16, true);
									}
									xingoods.name = trimInnerSpaceStr( new String(name));
								}
							}
							// hot is replaced only when the count is positive; otherwise the goods
							// keeps its earlier related list.
							goods.hot = hotIds;
						}
					}
					goodsinfo[i] = goodsID;

					// 收市时，香港个股和期货不设为停止状态
					if (isMarketClosed) {
						if (!GoodsUtils.IsHK(goodsID) && !GoodsUtils.IsFutureGoods(goodsID)) {
							goods.setClosed((short) 16);
						}
					} else {
						goods.setOpened((short) 16);
					}

					byte isFreeL2 = (byte) bs.ReadDWORD(1, true);
					goods.put(Goods.ID.m_isFreeL2, isFreeL2);

					// Both group checks use the constant 11, so whether these extra bits are read
					// is the same for every record in a reply.
					if(GroupTypeUtils.isBKGroup((short) 11)){
						byte isLongTou = (byte) bs.ReadDWORD(1, true);
						goods.put(Goods.ID.ISLONGTOU, isLongTou);
					}

					long lastInfoId = bs.DecodeXInt32(BitStream.BC_DYNA_VOL_DIFF, 0L, false).GetValue();
					goods.put(Goods.ID.m_lLastInfoId, lastInfoId);

					if( GroupTypeUtils.isAllBKGroup((short) 11) ){
						goods.put(Goods.ID.GROUP, bs.ReadDWORD(16, true));
					}

					// 价格倍数
					int numberFix;
					// numberFix scales this record's prices: deltas are decoded against a base
					// divided by numberFix, and the result is multiplied back. For example,
					// preClosePrice 12340 with numberFix 10 gives a base of 1234.
					if ((byte) bs.ReadDWORD(1, true) == 0) {
						numberFix = 1;
					} else {
						numberFix = 10;
					}

					// 是否带有概要信息
					if ((byte) bs.ReadDWORD(1, true) != 0) {
						preClosePrice = bs.DecodeData(BitStream.BC_MINDAY_PRICE,0,false );// 昨收价
						// The five-day reference is sent only for market types 0 and 1. Other
						// markets leave it at 0, and their ZDF5 then becomes 0.
						if(shiChangType == 1 || shiChangType == 0){
							upAmount5day = bs.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS,new Integer((int)preClosePrice/numberFix),false )*numberFix;
						}

						int len = bs.DecodeData(BitStream.BC_MIN_NUMBER,0, false);
						char[] name = new char[len];
						for (int k = 0; k < len; k++) {									
							name[k] = (char) bs.ReadDWORD(16, true);
						}
						goods.name = trimInnerSpaceStr(new String(name));// 商品中文名

						int codeLen = bs.DecodeData(BitStream.BC_MIN_NUMBER,0, false);
						char[] namecode = new char[codeLen];
						for (int k = 0; k < codeLen; k++) {									
							namecode[k] = (char) bs.ReadDWORD(16, true);
						}
						goods.m_strNameCode = new String(namecode);
					}

					// 涨速参考价
					long refPrice = bs.DecodeData( BitStream.BC_DYNA_PRICE_DIFFS, new Integer( (int)preClosePrice/numberFix ), false )*numberFix;
					long curPrice = bs.DecodeData( BitStream.BC_DYNA_PRICE_DIFF, new Integer( (int)refPrice/numberFix ), false )*numberFix;
					long volume = bs.DecodeXInt32(BitStream.BC_DYNA_VOL, 0L, false).GetValue();
					long amount = bs.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0L, false).GetValue();
					long liangBi = bs.DecodeData(BitStream.BC_GRID_LB, 0, false);
					long hushL = bs.DecodeData(BitStream.BC_GRID_HSL, 0, false);
					long zhenfu = bs.DecodeData(BitStream.BC_GRID_ZF, 0, false);
					// This second turnover value is present in the stream only for market type 0.
					long hushL5 = shiChangType == 0 ? bs.DecodeData(BitStream.BC_GRID_HSL, Integer.valueOf(0), false) : 0L;
					long jbmSy = bs.ReadDWORD(32, true);
					long high = bs.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, new Integer((int)preClosePrice/numberFix), false)*numberFix;
					long low = bs.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, new Integer((int)high/numberFix), false)*numberFix;
					long openPrice = bs.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, new Integer((int)preClosePrice/numberFix), false)*numberFix;
					long ltsz = bs.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0L, false).GetValue();
					long wei = bs.DecodeXInt32(BitStream.BC_DYNA_VOL, 0L, false).GetValue();
					long syl = bs.DecodeXInt32(BitStream.BC_DYNA_VOL, 0L, false).GetValue();

					//委买/委卖
					long entrust_sell_price = bs.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, 0, false);
					long entrust_sell_volumn = bs.DecodeXInt32(BitStream.BC_DYNA_VOL, 0L, false).GetValue();
					long entrust_buy_price = bs.DecodeData(BitStream.BC_DYNA_PRICE_DIFFS, new Integer((int)entrust_sell_price), false);
					long entrust_buy_volumn = bs.DecodeXInt32(BitStream.BC_DYNA_VOL, entrust_sell_volumn, false).GetValue();
					long neipan = bs.DecodeXInt32(BitStream.BC_DYNA_VOL_DIFF, entrust_buy_volumn, false).GetValue();

					int rankLen = bs.DecodeData(BitStream.BC_MIN_NUMBER,0, false);
					char[] rankChars = new char[rankLen];
					for (int k = 0; k < rankLen; k++) {									
						rankChars[k] = (char) bs.ReadDWORD(16, true);
					}
					String rankname = new String(rankChars);
					// RANK holds the position of the rank name in GoodsUtils.rankAry, or -1 when
					// the name is not there.
					goods.put(Goods.ID.RANK, GoodsUtils.rankAry.indexOf(rankname));

					long xinjunjia = bs.DecodeXInt32( BitStream.BC_DYNA_PRICE_DIFF, 0L,false ).GetValue() ;
					goods.put(Goods.ID.m_x5MinZS, xinjunjia);
					long xinlianbi = bs.DecodeXInt32( BitStream.BC_DYNA_AMNT, 0L,false ).GetValue() ;
					goods.put(Goods.ID.m_x5MinYX, xinlianbi);

					goods.put(Goods.ID.isTingPai, bs.ReadDWORD(1, true));

					// The two large-amount values are divided by numberFix, unlike the other
					// amounts.
					long bigAmt = bs.DecodeXInt32( BitStream.BC_DYNA_AMNT, 0L,false ).GetValue() / numberFix;
					long bigAmt5 = bs.DecodeXInt32( BitStream.BC_DYNA_AMNT, 0L,false ).GetValue() / numberFix;
					long bigVol = bs.DecodeXInt32( BitStream.BC_DYNA_ZLZC, 0L,false ).GetValue();
					long bigVol10 = bs.DecodeXInt32( BitStream.BC_DYNA_ZLZC, 0L,false ).GetValue();
					long bigVol20 = bs.DecodeXInt32( BitStream.BC_DYNA_ZLZC, 0L,false ).GetValue();
					long bigDDBL = bs.DecodeXInt32( BitStream.BC_DYNA_BIGDDBL, 0L,false ).GetValue();

					//筹码分布
					if((byte) bs.ReadDWORD(1, true) > 0)
					{
						int cpx_day_i = bs.DecodeData(BitStream.BC_DAY_NUMBER,0, false);
						// A decoded value of 1 or -1 is scaled to 1000000 or -1000000; other
						// values are stored as decoded. The weekly value follows the same rule.
						int cpx_day = Math.abs(cpx_day_i) == 1 ? cpx_day_i * 1000000 : cpx_day_i;
						int cpx_week = bs.DecodeData(BitStream.BC_DAY_NUMBER,0, false);
						if (Math.abs(cpx_week) == 1) {
							cpx_week *= 1000000;
						}
						goods.put(Goods.ID.CPX_DAY, cpx_day);
						goods.put(Goods.ID.CPX_WEEK, cpx_week);
					}

					int nRZRQLen = bs.DecodeData(BitStream.BC_MIN_NUMBER,0, false);
					char[] isRZRQ = new char[nRZRQLen];
					for (int k = 0; k < nRZRQLen; k++) {									
						isRZRQ[k] = (char) bs.ReadDWORD(16, true);
					}
					goods.isRZRQ = isRZRQ(new String(isRZRQ));

					goods.put(Goods.ID.PRICE, curPrice);
					goods.put(Goods.ID.CLOSE, preClosePrice);
					// 期货商品的昨结价
					if(GoodsUtils.IsFutureGoods(goods.id))
						goods.put(Goods.ID.SETTLEMENT_PER, preClosePrice);
					
					long temp = 0;
					// ZD follows the same rule as for the related goods: 0 unless both prices are
					// positive.
					if( curPrice > 0 && preClosePrice > 0 )
						temp = curPrice - preClosePrice;
					goods.put(Goods.ID.ZD, temp);
					
					// Prices are narrowed to int before the percentages are worked out.
					goods.put(Goods.ID.ZDF, getPrecent((int) curPrice, (int) preClosePrice));
					goods.put(Goods.ID.ZDF5, getPrecent((int) curPrice, (int) upAmount5day));
					goods.put(Goods.ID.ZHANGSU, getPrecent((int) curPrice, (int) refPrice));
					goods.put(Goods.ID.PRICE, curPrice);

					goods.put(Goods.ID.VOLUMN, volume);
					goods.put(Goods.ID.AMOUNT, amount);
					goods.put(Goods.ID.LIANGBI, liangBi);
					goods.put(Goods.ID.HSL, hushL);
					goods.put(Goods.ID.ZHENFU, zhenfu);
					goods.put(Goods.ID.HSL5, hushL5);
					goods.put(Goods.ID.JBM_SY, jbmSy);
					goods.put(Goods.ID.HIGH, high);
					goods.put(Goods.ID.LOW, low);
					goods.put(Goods.ID.OPEN, openPrice);
					goods.put(Goods.ID.LTSZ, ltsz);
					
					goods.put(Goods.ID.WEIBI, wei);
					goods.put(Goods.ID.SYL, syl);
					
					goods.put(Goods.ID.ENTRUST_SELL_PRICE, entrust_sell_price);
					goods.put(Goods.ID.ENTRUST_SELL_VOLUMN, entrust_sell_volumn);
					goods.put(Goods.ID.ENTRUST_BUY_PRICE, entrust_buy_price);
					goods.put(Goods.ID.ENTRUST_BUY_VOLUMN, entrust_buy_volumn);
					
					goods.put(Goods.ID.NEIPAN, neipan);
					goods.put(Goods.ID.BIGAMT, bigAmt);
					goods.put(Goods.ID.BIGAMT5, bigAmt5);
					goods.put(Goods.ID.BIGVOL, bigVol);
					goods.put(Goods.ID.BIGVOL10, bigVol10);
					goods.put(Goods.ID.BIGVOL20, bigVol20);
					goods.put(Goods.ID.BIGDDBL, bigDDBL);
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Returns the change from pre to cur in hundredths of a percent, rounded to the nearest unit.
	 * It returns 0 when either value is not positive or when they are equal. For cur 1050 and pre
	 * 1000: (50*100000/1000+5)/10 = 500, i.e. 5.00%. For cur 990: (-1000-5)/10 = -100. The
	 * difference is widened to long before multiplying, so the product does not overflow int.
	 */
	private int getPrecent(int cur, int pre){
		int num = 0;
		
		if( cur > 0 && pre > 0 )
		{
			if( cur >pre )
			{
				num = (int) (( ((long)cur - pre) * 100000 / pre + 5) / 10);									
			}
			else if( cur <pre )
			{
				num = (int) (( ((long)cur - pre) * 100000 / pre - 5) / 10);									
			}
		}
		return num;
	}
	/**
	 * Position names from the latest reply, in stream order; null until a reply with a positive
	 * length has been read.
	 */
	public String[] m_rPositionInLine;
	
}
