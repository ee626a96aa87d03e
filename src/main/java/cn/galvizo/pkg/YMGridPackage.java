/*
 * Builds a request for one page of a sorted goods list and decodes the server's bit-packed reply
 * into the shared goods cache. writeData serializes the board, the sort field and direction, the
 * paging window and client state, adding fields only as getDataType() reaches each threshold.
 * readData must see the same thresholds and the same request flags, because the reply layout
 * depends on them. Each decoded row is written into the Goods object that YMDataMemory returns for
 * its code, and the row codes are collected in reciveGoods. readData also rewrites lastFreshTime,
 * m_nTotal, line and sometimes offset, so the next request carries them.
 */
package cn.galvizo.pkg;

import cn.galvizo.BitEncode.BitStream;
import cn.galvizo.BitEncode.XInt32;
import cn.galvizo.data.Goods;
import cn.galvizo.data.Goods.ID;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pkg.stream.YMDataInputStream;
import cn.galvizo.pkg.stream.YMDataOutputStream;
import cn.galvizo.yminfo.user.YMUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds both request parameters and decoded results: lastFreshTime, offset and line are read by
 * writeData and rewritten by readData, so their values flow from one reply into the next request.
 */
public class YMGridPackage extends YMPackage
{
	/**
	 * Upper bound on the rows decoded from one reply; a larger count from the server is capped to
	 * this before the row loop.
	 */
	private static byte s_nMaxLine = 100;

	/**
	 * 最后刷新时间
	 */
	public int lastFreshTime;

	/**
	 * 商品总数
	 */
	public int m_nTotal = 0;

	/**
	 * 要请求的板块
	 */
	public Goods.GROUP group;
	/**
	 * 子板块
	 */
	public String bkName = "";

	/**
	 * id is the sort field sent in every request; subId is sent only from type 21425 and falls
	 * back to the ZDF id when null.
	 */
	public Goods.ID id;
	public Goods.ID subId;
	public boolean isASC;

	/**
	 * 每页的数量
	 */
	public int len;
	/**
	 * 请求的偏移
	 */
	public short offset;

	// 强制刷新
	public boolean isAutoFresh;

	// 发送的商品
	public ArrayList<Integer> sendGoods = new ArrayList<Integer>();

	/**
	 * 返回的行数
	 */
	public byte line;

	/**
	 * 是否请求商品代码数组
	 */
	public boolean isNeedReqStockCodeArray;

	// 港股的时间偏移，15分钟
	private static final int MINUTE_15 = 15 * 100;

	/**
	 * 是否是某个板块下的商品明细
	 */
	public boolean isBKDetail;
	/**
	 * 板块包含的商品
	 */
	public ArrayList<Integer> reciveGoods = new ArrayList<Integer>();

	/**
	 * Maps an 8-bit base id to a prefix that is multiplied by 10000 when full codes are rebuilt;
	 * readData adds to it without clearing, so entries from earlier replies stay.
	 */
	private HashMap<Integer, Integer> goodsBaseCode = new HashMap<Integer, Integer>();
	/**
	 * 按底码还原的商品代码
	 */
	public ArrayList<Integer> reciveGoodsLong = new ArrayList<Integer>();

	/**
	 * 是否需要热点品种
	 */
	public boolean isNeedHotGoods;

	/**
	 * 热点品种个数
	 */
	public int hotCount;

	/**
	 * 是否需要热点品种的名字
	 */
	public boolean isNeedHotGoodsName;

	/** 商品数量设置为有限 */
	public static byte	S_NUM_LIMITED	= 0;
	/** 商品数量设置为无限 */
	public static byte	S_NUM_UNLIMITED	= 1;
	/** 当前设置的商品数量样式 */
	private int			m_numStyle		= S_NUM_UNLIMITED;

	/**
	 * Sets request type 21435, the same number that readData's full-row branches test
	 * getDataType() against.
	 */
	public YMGridPackage(YMUser user)
	{
		super(user);
		this.m_nRequestType = 21435;
	}

	/**
	 * Writes the request as a fixed sequence of fields with no tags, so order and each version
	 * gate must match what the server reads for that type. isValidate is cleared first, and any
	 * exception while writing is swallowed, leaving the stream partly written.
	 */
	@Override
	public void writeData(YMDataOutputStream dis)
	{
		isValidate = false;
		try
		{
			dis.writeInt(lastFreshTime);
			// isNeedHotGoodsName must not change before readData, which uses it to decide whether
			// hot names follow in the reply.
			if(getDataType()>= 21423)
			{
				dis.writeByte(isNeedHotGoods ? 1 : 0);
				dis.writeByte(isNeedHotGoodsName ? 1 : 0);
				dis.writeInt(hotCount);
			}
			// Type 22009 and types below 21419 carry no code-array flag; readData likewise skips
			// the code array for them.
			if (22009 == getDataType() || getDataType() < 21419)
			{
			}
			else
			{
				if (isNeedReqStockCodeArray)
				{
					dis.writeByte(1);
				}
				else
				{
					dis.writeByte(0);
				}

			}
			// Board detail requests negate the group id, e.g. 5 becomes -5, and a negative id is
			// followed by the sub-board name and a zero byte instead of the group type. A group id
			// of 0 stays 0 and takes the group-type branch.
			int bkID = isBKDetail ? (group.id * -1) : group.id;
			dis.writeByte(bkID);//板块ID
			if(bkID<0)
			{
				// CYB always sends its own group name, replacing whatever bkName held.
				if(group==Goods.GROUP.CYB)
				{
					bkName=group.name;
				}
				dis.writeString(bkName);//子板块
				dis.writeByte(0);
			}
			else
			{
				dis.writeByte(group.type);
			}
			// Sort direction travels in the sign of the sort field id: ascending sends -id,
			// descending sends +id.
			int asc = isASC ? -1 : 1;
			if (getDataType() >= 21425)
			{
				if (this.subId!=null)
				{
					dis.writeByte(subId.id * asc);
				}
				else
				{
					// The ZDF fallback is written without the direction sign.
					dis.writeByte(Goods.ID.ZDF.id);
				}

				dis.writeInt(user.rightPay);
			}

			if (getDataType() >= 21427)
			{
				dis.writeByte(isAutoFresh ? (byte) 1 : (byte) 0);// 判断是否需要强制刷新
			}
			// 权限
			if (getDataType() >= 21429)
			{
				dis.writeLong(user.rightHight);
			}
			// Paging window: len rows from offset; readData may move offset back when it lies past
			// the server total.
			dis.writeByte(id.id * asc);
			dis.writeByte(len);
			dis.writeShort(offset);
			// Count as a short, then each code as an int.
			dis.writeShort(sendGoods.size());
			for (short i = 0; i < sendGoods.size(); ++i)
			{
				dis.writeInt(sendGoods.get(i));
			}
			// line is sent followed by that many zero ints; readData later sets line to the number
			// of rows it decoded, so the next request echoes that count.
			dis.writeByte(line);
			for (int i = 0; i < line; ++i)
				dis.writeInt(0);
			return;
		}
		catch (Exception e)
		{

		}

	}

	/**
	 * Returns false only when the requested offset lies past the server total; otherwise true,
	 * even when an exception stops decoding midway, in which case rows already stored into the
	 * cache remain. Both code lists are cleared first so they hold only this reply.
	 */
	@Override
	public boolean readData(YMDataInputStream dis)
	{
		isValidate = true;
		try
		{
			YMDataMemory memory = YMDataMemory.getInstance();
			reciveGoodsLong.clear();
			reciveGoods.clear();
			// Bit 0x02 asks for open/closed marking from the local clock; bit 0x01 says a body
			// follows, and without it the method returns true with empty lists.
			byte packageFlag = dis.readByte();
			if (getDataType() >= 21427)
			{
				// A byte present from type 21427 onward, read and dropped.
				dis.readByte();
			}
			int MinDay = 0;
			boolean fillFlag = false;
			// MinDay is the current time formatted with the inherited format and parsed as an int;
			// Saturday, Sunday (getDay 6 and 0) or a parse failure force 0, which later marks
			// every row closed.
			if ((packageFlag & 0x02) != 0)
			{
				fillFlag = true;
				try {
					Date date = new Date();
					String minDayTemp = format.format(date);
					MinDay = Integer.parseInt(minDayTemp);
					// 周六周日
					if (date.getDay() == 6 || date.getDay() == 0) {
						MinDay = 0;
					}
				} catch (Exception ex) {
					MinDay = 0;
				}
			}
			if ((packageFlag & 0x01) != 0)
			{
				BitStream stream = new BitStream(dis);
				if (22009 != getDataType())
				{
					int reciveGoodsSize=0;
					if (getDataType() >= 21419)
					{
						reciveGoodsSize = stream.ReadDWORD(
								32, true);
					}
					// The code array is present only when the count is positive and the request
					// set isNeedReqStockCodeArray, so that flag must match what writeData sent.
					if (getDataType() >= 21419 && reciveGoodsSize > 0 && isNeedReqStockCodeArray)
					{
						// First a table of base id to 16-bit prefix, then the bit widths of the
						// base code and the stock code used for every entry.
						int map = stream.ReadDWORD(8, true);
						for (int i = 0; i < map; i++)
						{
							int Id = stream.ReadDWORD(8,
									true);
							int counter = stream
									.ReadDWORD(16,
											true);
							goodsBaseCode.put(Id, counter);
						}

						// 底码的位数
						int bitCode = stream.ReadDWORD(
								8, true);

						// 代码的位数
						int Id = stream.ReadDWORD(8,
								true);
						for (int i = 0; i < reciveGoodsSize; i++)
						{
							int baseCode = stream
									.ReadDWORD(bitCode,
											true);
							int stockCode = stream
									.ReadDWORD(Id, true);
							int counter = goodsBaseCode.get(baseCode);
							// Full code is prefix times 10000 plus stock code, e.g. prefix 3 and
							// stock code 42 give 30042.
							int reCode = counter * 10000 + stockCode;
							reciveGoodsLong.add(reCode);
						}
					}
				}
				// The extend code picks the row layout below: 2 bits wide for type 22009, 4 bits
				// otherwise.
				byte mExtendCode = (byte) stream
						.ReadDWORD(
								getDataType() == 22009 ? 2
										: 4, true);
				lastFreshTime = stream.ReadDWORD(18,
						true);
				m_nTotal = stream.DecodeData(
						BitStream.BC_DAY_NUMBER, 0, false);
				// 如果发送的数据总长已经大于服务器的总长，属于无效的请求
				if (m_nTotal > 0 && offset >= m_nTotal)
				{
					offset = (short) (len * ((m_nTotal - 1) / len));
					return false;
				}
				int size = stream.DecodeData(
						BitStream.BC_DAY_NUMBER, 0, false);
				// The row count is narrowed to a byte and capped at s_nMaxLine; line then records
				// the count the loop decodes.
				byte lsize = (byte) size;
				if (lsize > s_nMaxLine)
					lsize = s_nMaxLine;

				line = lsize;
				for (int i = 0; i < lsize; i++)
				{
					// Each row's values end up in the Goods that YMDataMemory holds for this code.
					int goodsCode = stream.ReadDWORD(
							32, true);
					reciveGoods.add(goodsCode);
					Goods info = memory.getGoods(goodsCode);
					int[] goodshot = null;
					long price = 0;
					long close = 0;
					long zd = 0;
					long open = 0;
					long high = 0;
					long low = 0;
					long change = 0;
					long chengjiao = 0;
					long volume = 0;
					long zhengfu = 0;
					long hsl5 = 0;
					long hsl = 0;
					long sy = 0;
					long syl = 0;
					long bigZl = 0;
					long bigZl5 = 0;
					long bigVol = 0;
					long bigBigDDBL = 0;
					long cpxDay = 0;
					long cpxWeek = 0;
					long curOi = 0;
					long todayOi = 0;
					long openInterest = 0;
					long jichaPer = 0;
					long jicha = 0;
					long settlementPer = 0;
					long settlement = 0;
					long caseNum = 0;
					long caseAveragePrice = 0;
					long caseAverageStocks = 0;
					long caseAmount = 0;
					long caseRatio = 0;
					long casePe = 0;
					long liangbi = 0;
					long entrustSellPrice = 0;
					long entrustSellVolumn = 0;
					long entrustBuyPrice = 0;
					long entrustBuyVolumn = 0;
					long neipan = 0;

					if (getDataType() >= 21423)
					{
						// Hot block: one presence bit, then an update bit read only when the first
						// is set, then an 8-bit count of entries.
						boolean hasHot = stream.ReadDWORD(1, true) == 1;//是否有热点信息
						// 有热点信息时才读取更新标志
						if (hasHot && stream.ReadDWORD(1, true) == 1)//是否有热点更新信息
						{
							// This local shadows the hotCount field that writeData sends.
							int hotCount = stream.ReadDWORD(8, true);//热点数量
							if (hotCount > 0)
							{
								goodshot = new int[hotCount];
								for (int j = 0; j < hotCount; j++)
								{
									// Entries without info leave 0 in their slot of goodshot;
									// info.hot is replaced only when the count is positive.
									boolean hasInfo = stream.ReadDWORD(1, true) == 1;//是否是热点品种
									if (hasInfo)
									{
										// Scale bit: 0 keeps values as read, 1 multiplies them by
										// 10, e.g. raw 1234 becomes 12340.
										int decimal = stream.ReadDWORD(1, true) == 0 ? 1 : 10;
										int hotCode = stream.ReadDWORD(32, true);//热点品种
										goodshot[j] = hotCode;
										Goods hotInfo = memory.getGoods(hotCode);
										int hotPrice = stream.ReadDWORD(32, true) * decimal;//热点价格
										hotInfo.put(Goods.ID.PRICE, hotPrice);
										int hotClose = stream.ReadDWORD(32, true) * decimal;//热点昨收
										hotInfo.put(Goods.ID.CLOSE, hotClose);
										int hotZD = hotPrice > 0 && hotClose > 0 ? hotPrice - hotClose : 0;
										hotInfo.put(Goods.ID.ZD, hotZD);
										hotInfo.put(Goods.ID.ZDF, getPrecent(hotPrice, hotClose));
										if (isNeedHotGoodsName)
										{
											int len = stream.DecodeData(
													BitStream.BC_MIN_NUMBER, 0, false);
											char[] data = new char[len];
											for (int k = 0; k < len; k++)
											{
												data[k] = (char) stream.ReadDWORD(16, true);
											}
											String name = new String(data);
											name = trimInnerSpaceStr(name);
											hotInfo.name = name;
										}

									}
								}
								info.hot = goodshot;
							}


						}
					}
					// With fillFlag, only Hong Kong and futures codes can be marked open, and only
					// when MinDay (less MINUTE_15 for Hong Kong, floored at 0) is nonzero and
					// isCloseMarket returns false; all others are marked closed. Without fillFlag
					// every row is marked open.
					if (fillFlag == true) // 按当前时间判断是否停盘
					{
						if (GoodsUtils.IsHK(goodsCode)
								|| GoodsUtils.IsFutureGoods(goodsCode))
						{// 港股或期货
							int extendTime = MinDay;
							if (GoodsUtils.IsHK(goodsCode))
							{
								extendTime = extendTime - MINUTE_15;
							}
							if (extendTime < 0)
								extendTime = 0;
							// 商品停盘，不用补数据
							if (extendTime == 0
									|| GoodsUtils.isCloseMarket(extendTime,
											goodsCode, (short) group.id))
							{
								info.setClosed((short) 16);
							}
							else
							{
								// 商品不停盘
								info.setOpened((short) 16);
							}
						}
						else
						{
							info.setClosed((short) 16);
						}

					}
					else
					{
						info.setOpened((short) 16);
					}

					if (21435 == getDataType())
					{
						if (getDataType() >= 21419)
							info.m_isFreeL2 = (byte) stream.ReadDWORD(1,
									true) == 0 ? false : true;
						if (getDataType() >= 21415)
						{
							// The leader bit exists only for board groups.
							if (GroupTypeUtils.isBKGroup((short) group.id))
							{
								byte longtou = (byte) stream.ReadDWORD(1,
										true);
								info.put(ID.ISLONGTOU, longtou);
							}
						}
					}
					long tempPrice = 0;
					long changeHSL = 0;
					long liutongsize = 0;
					long bigDealAmt = 0;
					long bigDealVol = 0;
					String name = null;

					// 标识性ID
					long m_lLastInfo_id = stream.DecodeXInt32(
							BitStream.BC_DYNA_VOL_DIFF, 0, false).GetValue();
					info.put(ID.m_lLastInfoId, m_lLastInfo_id);
					// A 16-bit group index follows only for the all-board group.
					if (GroupTypeUtils.isAllBKGroup((short) group.id))
					{
						int index = stream.ReadDWORD(16, true);
						info.put(ID.GROUP, index);
					}
					// Prices below are decoded with close / scope as the base argument and
					// multiplied back by scope; e.g. close 1234 with scope 10 passes base 123 and
					// the result is multiplied by 10.
					int scope = (byte) stream.ReadDWORD(1, true) == 0 ? 1
							: 10;

					// Presence bit for close, the reference price and the name; when clear, close
					// stays 0, so prices decoded against it use base 0 and ZD and ZDF come out 0.
					if ((byte) stream.ReadDWORD(1, true) != 0)
					{
						// 昨收
						close = stream.DecodeData(
								BitStream.BC_MINDAY_PRICE, 0, false);

						if (mExtendCode == 1
								|| mExtendCode == 0)
						{
							// tempPrice is the reference used for ZDF5 further down.
							tempPrice = stream.DecodeData(
									BitStream.BC_DYNA_PRICE_DIFFS,
									(int) close / scope, false)
									* scope;
						}

						int name_size = stream.DecodeData(
								BitStream.BC_MIN_NUMBER, 0, false);
						char[] chars_name = new char[name_size];
						for (int i2 = 0; i2 < name_size; i2++)
						{
							chars_name[i2] = (char) stream
									.ReadDWORD(16, true);
						}
						// 股票名字
						name = new String(chars_name);
						name = trimInnerSpaceStr(name);
						
						info.name = name;
						if (getDataType() == 21435
								&& getDataType() >= 21413)
						{
							// A second string stored as m_strNameCode.
							int checkNameSize = stream
									.DecodeData(BitStream.BC_MIN_NUMBER, 0,
											false);
							chars_name = new char[checkNameSize];
							for (int i2 = 0; i2 < checkNameSize; i2++)
							{
								chars_name[i2] = (char) stream
										.ReadDWORD(16, true);
							}
							name = new String(chars_name);
							info.m_strNameCode = name;
						}
					}

					if (getDataType() == 21435)
					{
						// Extend code 1: price, turnover, float size, big-deal and cpx fields,
						// with no volume or amount.
						if (mExtendCode == 1)
						{
							price = stream.DecodeData(
									BitStream.BC_DYNA_PRICE_DIFFS,
									(int) close / scope, false)
									* scope;

							hsl = stream.DecodeData(
									BitStream.BC_GRID_HSL, 0, false); // 换手率
							hsl5 = stream.DecodeData(
									BitStream.BC_GRID_HSL, 0, false);
							if (getDataType() >= 21415)
								liutongsize = stream.DecodeXInt32(
										BitStream.BC_DYNA_AMNT, 0,
										false).GetValue();

							if (getDataType() >= 21419)
							{
								bigDealAmt = stream.DecodeXInt32(
										BitStream.BC_DYNA_AMNT, 0,
										false).GetValue()
										/ scope;
								bigDealVol = stream.DecodeXInt32(
										BitStream.BC_DYNA_AMNT, 0,
										false).GetValue()
										/ scope;
								bigZl = stream.DecodeXInt32(
										BitStream.BC_DYNA_ZLZC, 0,
										false).GetValue();
								bigZl5 = stream.DecodeXInt32(
										BitStream.BC_DYNA_ZLZC, 0,
										false).GetValue();
								bigVol = stream.DecodeXInt32(
										BitStream.BC_DYNA_ZLZC, 0,
										false).GetValue();
								bigBigDDBL = stream.DecodeXInt32(
										BitStream.BC_DYNA_BIGDDBL, 0,
										false).GetValue();
							}

							if (getDataType() >= 21425)
							{
								if ((byte) stream.ReadDWORD(1, true) > 0)
								{
									cpxDay = stream.DecodeData(BitStream.BC_DAY_NUMBER,
											0, false);
									// A cpx value of +1 or -1 is scaled to +1000000 or -1000000;
									// other values are kept.
									if (Math.abs(cpxDay) == 1)
										cpxDay = cpxDay * 1000000;

									cpxWeek = stream.DecodeData(BitStream.BC_DAY_NUMBER,
											0, false);
									if (Math.abs(cpxWeek) == 1)
										cpxWeek = cpxWeek * 1000000;
								}
							}
						}
						else if (mExtendCode == 3)
						{
							// Extend code 3: change is decoded against close and price against
							// change, then volume, amount, open-interest and settlement fields.
							change = stream.DecodeData(
									BitStream.BC_DYNA_PRICE_DIFFS,
									(int) close / scope, false)
									* scope;
							price = stream.DecodeData(
									BitStream.BC_DYNA_PRICE_DIFF,
									(int) change / scope, false)
									* scope;

							// 成交量
							volume = stream
									.DecodeXInt32(BitStream.BC_DYNA_VOL,
											0, false).GetValue();// 总量
							// 成交额
							chengjiao = stream.DecodeXInt32(
									BitStream.BC_DYNA_AMNT, 0, false)
									.GetValue();

							curOi = stream.DecodeData(
									BitStream.BC_DYNA_QH_OI_DIFF, 0,
									false);
							todayOi = stream.DecodeData(
									BitStream.BC_DYNA_QH_OI_DIFF, 0,
									false);
							openInterest = stream.DecodeData(
									BitStream.BC_DYNA_QH_OI_DIFF, 0,
									false);
							jichaPer = stream.DecodeData(
									BitStream.BC_DYNA_QH_OI_DIFF, 0,
									false);
							jicha = stream.DecodeData(
									BitStream.BC_DYNA_QH_OI_DIFF, 0,
									false);
							settlementPer = stream
									.DecodeData(BitStream.BC_DYNA_VOL, 0,
											false);
							settlement = stream.DecodeData(
									BitStream.BC_DYNA_VOL, 0, false);
						}

						else if (mExtendCode == 4)
						{
							price = stream.DecodeData(
									BitStream.BC_DYNA_PRICE_DIFFS,
									(int) close / scope, false)
									* scope;
							// Extend code 4: case fields are plain 32-bit reads with no scaling.
							caseNum = stream.ReadDWORD(32, true);
							caseAveragePrice = stream.ReadDWORD(32, true);
							caseAverageStocks = stream.ReadDWORD(32, true);
							caseAmount = stream.ReadDWORD(32, true);
							caseRatio = stream.ReadDWORD(32, true);
							casePe = stream.ReadDWORD(32, true);

						}

						else
						{
							// Remaining extend codes: full quote row; hsl5 only for code 0, later
							// fields gated by type version.
							change = stream.DecodeData(
									BitStream.BC_DYNA_PRICE_DIFFS,
									(int) close / scope, false)
									* scope;
							price = stream.DecodeData(
									BitStream.BC_DYNA_PRICE_DIFF,
									(int) change / scope, false)
									* scope;
							volume = stream.DecodeXInt32(
									BitStream.BC_DYNA_VOL, 0, false)
									.GetValue();
							chengjiao = stream.DecodeXInt32(
									BitStream.BC_DYNA_AMNT, 0, false)
									.GetValue();
							liangbi = stream.DecodeData(
									BitStream.BC_GRID_LB, 0, false);
							hsl = stream.DecodeData(
									BitStream.BC_GRID_HSL, 0, false);
							zhengfu = stream.DecodeData(
									BitStream.BC_GRID_ZF, 0, false);
							if (mExtendCode == 0)
							{
								hsl5 = stream.DecodeData(
										BitStream.BC_GRID_HSL, 0, false);

							}

							if (getDataType() >= 21411)
							{

								sy = stream.ReadDWORD(32, true);
								high = stream.DecodeData(
										BitStream.BC_DYNA_PRICE_DIFFS,
										(int) close / scope,
										false)
										* scope;
								// low is decoded against high, so high must be read first.
								low = stream.DecodeData(
										BitStream.BC_DYNA_PRICE_DIFFS,
										(int) high / scope, false)
										* scope;
								open = stream.DecodeData(
										BitStream.BC_DYNA_PRICE_DIFFS,
										(int) close / scope,
										false)
										* scope;
								liutongsize = stream.DecodeXInt32(
										BitStream.BC_DYNA_AMNT, 0, false)
										.GetValue();

								changeHSL = stream.DecodeXInt32(
										BitStream.BC_DYNA_VOL, 0, false)
										.GetValue();
								syl = stream.DecodeXInt32(
										BitStream.BC_DYNA_VOL, 0, false)
										.GetValue();

								// 盘口
								entrustSellPrice = stream.DecodeData(
										BitStream.BC_DYNA_PRICE_DIFFS, 0, false); // 卖价
								entrustSellVolumn = stream
										.DecodeXInt32(BitStream.BC_DYNA_VOL,
												0, false).GetValue(); // 卖量
								entrustBuyPrice = stream.DecodeData(
										BitStream.BC_DYNA_PRICE_DIFFS,
										(int) entrustSellPrice, false); // 买价
								entrustBuyVolumn = stream.DecodeXInt32(
										BitStream.BC_DYNA_VOL, entrustSellVolumn, false)
										.GetValue(); // 买量
								neipan = stream.DecodeXInt32(
										BitStream.BC_DYNA_VOL_DIFF, entrustBuyVolumn,
										false).GetValue();

								int name_size = stream.DecodeData(
										BitStream.BC_MIN_NUMBER, 0, false);
								char[] name_rank = new char[name_size];
								for (int i2 = 0; i2 < name_size; i2++)
								{
									name_rank[i2] = (char) stream.ReadDWORD(16, true);
								}
								String rank = new String(name_rank);
								// The rank string is stored as its index in GoodsUtils.rankAry.
								info.put(ID.RANK, GoodsUtils.rankAry.indexOf(rank));
								if (getDataType() >= 21415)
								{
									long m_x5MinZS = stream.DecodeXInt32(
											BitStream.BC_DYNA_PRICE_DIFF, 0, false)
											.GetValue();
									info.put(ID.m_x5MinZS, m_x5MinZS);

									long m_x5MinYX = stream.DecodeXInt32(BitStream.BC_DYNA_AMNT, 0, false).GetValue();
									info.put(ID.m_x5MinYX, m_x5MinYX);

									info.put(ID.isTingPai, stream.ReadDWORD(1, true));
								}
								if (getDataType() >= 21417)
								{
									bigDealAmt = stream.DecodeXInt32(
											BitStream.BC_DYNA_AMNT, 0,
											false).GetValue()
											/ scope;
									bigDealVol = stream.DecodeXInt32(
											BitStream.BC_DYNA_AMNT, 0,
											false).GetValue()
											/ scope;
									bigZl = stream.DecodeXInt32(
											BitStream.BC_DYNA_ZLZC, 0,
											false).GetValue();
									bigZl5 = stream.DecodeXInt32(
											BitStream.BC_DYNA_ZLZC, 0,
											false).GetValue();
									bigVol = stream.DecodeXInt32(
											BitStream.BC_DYNA_ZLZC, 0,
											false).GetValue();
									bigBigDDBL = stream.DecodeXInt32(
											BitStream.BC_DYNA_BIGDDBL, 0,
											false).GetValue();
								}
								if (getDataType() >= 21425)
								{
									if ((byte) stream.ReadDWORD(1, true) > 0)
									{
										cpxDay = stream.DecodeData(BitStream.BC_DAY_NUMBER,
												0, false);
										if (Math.abs(cpxDay) == 1)
											cpxDay = cpxDay * 1000000;

										cpxWeek = stream.DecodeData(BitStream.BC_DAY_NUMBER,
												0, false);
										if (Math.abs(cpxWeek) == 1)
											cpxWeek = cpxWeek * 1000000;
									}
								}
								if (getDataType() >= 21431)
								{
									int letter_size = stream.DecodeData(
											BitStream.BC_MIN_NUMBER, 0, false);
									char[] chars_a = new char[letter_size];
									for (int i2 = 0; i2 < letter_size; i2++)
									{
										chars_a[i2] = (char) stream.ReadDWORD(16, true);
									}
									String letter = new String(chars_a);

									// The letter string decides isRZRQ through the inherited
									// helper.
									info.isRZRQ = isRZRQ(letter);
								}
								if (getDataType() >= 21433) {
									info.put(ID.TTMSYL, stream.DecodeData(BitStream.BC_GRID_LB, 0, false));
									info.put(ID.TTMSXL, stream.DecodeData(BitStream.BC_GRID_LB, 0, false));

									// ZFX arrives as packed XInt32 raw data and is expanded
									// through GetValue.
									XInt32 sFX = new XInt32();
									sFX.SetRawData(stream.DecodeData(BitStream.BC_GRID_LB, 0, false));
									info.put(ID.ZFX, sFX.GetValue());
								}
							}
						}

					}
					else if (getDataType() == 22009)
					{
						// Type 22009 rows carry only price, hsl5 and the big-deal fields.
						change = stream.DecodeData(
								BitStream.BC_DYNA_PRICE_DIFFS,
								(int) close / scope, false)
								* scope;
						price = stream.DecodeData(
								BitStream.BC_DYNA_PRICE_DIFF,
								(int) change / scope, false)
								* scope;
						hsl5 = stream.DecodeData(
								BitStream.BC_GRID_HSL, 0, false);
						bigDealAmt = stream.DecodeXInt32(
								BitStream.BC_DYNA_AMNT, 0,
								false).GetValue()
								/ scope;
						bigDealVol = stream.DecodeXInt32(
								BitStream.BC_DYNA_AMNT, 0,
								false).GetValue()
								/ scope;
						bigZl = stream.DecodeXInt32(
								BitStream.BC_DYNA_ZLZC, 0,
								false).GetValue();
						bigZl5 = stream.DecodeXInt32(
								BitStream.BC_DYNA_ZLZC, 0,
								false).GetValue();
						bigVol = stream.DecodeXInt32(
								BitStream.BC_DYNA_ZLZC, 0,
								false).GetValue();
						bigBigDDBL = stream.DecodeXInt32(
								BitStream.BC_DYNA_BIGDDBL, 0,
								false).GetValue();
					}
					// Every local is stored, including those this layout never decoded, which hold
					// 0 because they are reset for each row.
					info.put(ID.PRICE, price);

					info.put(ID.CLOSE, close);
					zd = 0;
					// ZD is set only when both price and close are positive, otherwise 0.
					if (price > 0 && close > 0) {
						zd = price - close;
					}
					info.put(ID.ZD, zd);
					info.put(ID.ZDF, getPrecent(price, close));
					info.put(ID.OPEN, open);
					info.put(ID.LOW, low);
					info.put(ID.HIGH, high);
					// ZHANGSU compares price with change, and ZDF5 compares price with tempPrice,
					// through getPrecent.
					info.put(ID.ZHANGSU, getPrecent(price, change));
					info.put(ID.HSL, hsl);
					info.put(ID.ZDF5, getPrecent(price, tempPrice));
					info.put(ID.LTSZ, liutongsize);
					info.put(ID.WEIBI, changeHSL);
					info.put(ID.HSL5, hsl5);
					info.put(ID.VOLUMN, volume);
					info.put(ID.AMOUNT, chengjiao);
					info.put(ID.SY, sy);
					info.put(ID.SYL, syl);
					info.put(ID.BIGAMT, bigDealAmt);
					info.put(ID.BIGAMT5, bigDealVol);
					info.put(ID.BIGVOL, bigZl);
					info.put(ID.BIGVOL10, bigZl5);
					info.put(ID.BIGVOL20, bigVol);
					info.put(ID.BIGBIGDDBL, bigBigDDBL);
					info.put(ID.CPX_DAY, cpxDay);
					info.put(ID.CPX_WEEK, cpxWeek);

					info.put(ID.CUR_OI, curOi);
					info.put(ID.TODAY_OI, todayOi);

					info.put(ID.OPENINTEREST, openInterest);
					info.put(ID.JICHA_PER, jichaPer);
					info.put(ID.JICHA, jicha);
					info.put(ID.SETTLEMENT, settlement);
					info.put(ID.SETTLEMENT_PER, settlementPer);

					info.put(ID.CASE_NUM, caseNum);
					info.put(ID.CASE_AVERAGE_PRICE, caseAveragePrice);
					info.put(ID.CASE_AVERAGE_StOCKS, caseAverageStocks);
					info.put(ID.CASE_AMOUT, caseAmount);
					info.put(ID.CASE_RATIO, caseRatio);
					info.put(ID.CASE_PE, casePe);
					info.put(ID.LIANGBI, liangbi);
					info.put(ID.ZHENFU, zhengfu);

					info.put(ID.ENTRUST_SELL_PRICE, entrustSellPrice);
					info.put(ID.ENTRUST_SELL_VOLUMN, entrustSellVolumn);
					info.put(ID.ENTRUST_BUY_PRICE, entrustBuyPrice);
					info.put(ID.ENTRUST_BUY_VOLUMN, entrustBuyVolumn);

					info.put(ID.NEIPAN, neipan);
					// WAIPAN is volume minus inner volume; layouts that decode neither store 0.
					info.put(ID.WAIPAN, volume - neipan);

					// For futures, SETTLEMENT_PER is overwritten with close.
					if (GoodsUtils.IsFutureGoods(info.id)) {
						info.put(ID.SETTLEMENT_PER, close);
					}
				}
			}

		}
		catch (Exception e)
		{

		}
		return true;
	}

	/**
	 * Signed change of price over except in hundredths of a percent, rounded half away from zero;
	 * 0 when either is not positive or they are equal. E.g. 1100 against 1000: (100 * 100000 /
	 * 1000 + 5) / 10 = 1000, i.e. 10.00%; 999 against 1000: (-100 - 5) / 10 = -10.
	 */
	private long getPrecent(long price, long except)
	{
		long zf = 0;
		if (price > 0 && except > 0)
		{
			if (price > except)
			{
				zf = ((price - except) * 100000 / except + 5) / 10;
			}
			else if (price < except)
			{
				zf = ((price - except) * 100000 / except - 5) / 10;
			}
		}
		return zf;
	}
	/**
	 * 
	 * <p>
	 * Description: 返回当前商品的数量样式是否为有限
	 * </p>
	 */
	public boolean isLimited()
	{
		// True only when m_numStyle equals S_NUM_LIMITED; the field starts as S_NUM_UNLIMITED.
		if (m_numStyle == S_NUM_LIMITED)
			return true;
		return false;
	}
}
