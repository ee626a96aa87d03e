/*
 * Defines short group codes for markets and boards and maps an integer stock code to one of them.
 * getGroup splits a code into a market number (the millions part) and an in-market number, then
 * chooses a group by the leading digits. The is* checks and getTypeByGroup classify group codes,
 * and getGroupName looks up display names.
 */
package cn.galvizo.data;

public class GroupTypeUtils
{

	public static final short GROUP_INVALID = 99;
	// A股
	public static final short GROUP_A = 0;
	// 上证A股
	public static final short GROUP_SH_A = 1;

	// 上证B股
	public static final short GROUP_SH_B = 2;

	// 深证A股
	public static final short GROUP_SZ_A = 3;

	// 深证B股
	public static final short GROUP_SZ_B = 4;

	// 上证基金
	public static final short GROUP_SH_J = 5;

	// 深证基金
	public static final short GROUP_SZ_J = 6;

	// 上证债券
	public static final short GROUP_SH_Z = 7;

	// 深证债券
	public static final short GROUP_SZ_Z = 8;

	// 中小板
	public static final short GROUP_ZXB = 9;

	// 权证
	public static final short GROUP_QZ = 10;

	// 指数
	public static final short GROUP_ZS = 11;

	// 自选股
	public static final short GROUP_ZXG = 12;

	// 最近
	public static final short GROUP_ZJ = 13;

	// 概念板块
	public static final short GROUP_GNBK = 14;

	// 行业板块
	public static final short GROUP_HYBK = 15;

	// 地区板块
	public static final short GROUP_DQBK = 16;

	// 开放基金
	public static final short GROUP_KFJJ = 17;

	// 全部板块
	public static final short GROUP_AllBK = 18;

	// 股指期货
	public static final short GROUP_GZQH = 19;

	// 港股
	public static final short GROUP_HK = 20;

	// 港主板
	public static final short GROUP_HKZB = 21;

	// 重点指数
	public static final short GROUP_ZYZS = 22;
	
	public static final short GROUP_WH = 38;

	// 外盘期货
	public static final short GROUP_WPQH = 37;

	// 中概股
	public static final short GROUP_ZGGN = 36;

	public static final short GROUP_XSB = 42;
	
	// 国债期货
	public static final short GROUP_TF = 41;
	
	// 社交概念
	public static final short GROUP_SJGN = 44;
	
	// 新概念板块
	public static final short GROUP_XGN = 45;
	
	// 行核心板块
	public static final short GROUP_XHY = 46;
	
	// 创业板
	public static final short GROUP_CYB = -14;
	
	// 期权指数
	public static final short GROUP_QQZS = 30;
	
	/**
	 * getGroupName can only look up codes from GROUP_START to GROUP_END in g_pstrGroupName; any
	 * other code except GROUP_CYB and GROUP_TF yields "".
	 */
	public static final short GROUP_START = GROUP_A;
	public static final short GROUP_END = GROUP_ZYZS;

	/**
	 * The 23 names sit at indexes 0 to 22, in the same order as GROUP_A through GROUP_ZYZS, so
	 * adding or reordering either side shifts every name.
	 */
	private static String g_pstrGroupName[] =
	{ "沪深Ａ股", "上证Ａ股", "上证Ｂ股", "深证Ａ股", "深证Ｂ股", "上证基金", "深证基金", "上证债券", "深证债券", "中小板", "权证", "指数", "自选股",
			"最近浏览", "概念板块", "行业板块", "地区板块", "开放基金", "板块资金", "股指期货", "香港Ｈ股", "香港主板", "重点指数" };
	
	/**
     * 创建分组的深证中小板的最小DMSET
     */
    private static final int S_ZXB_MIN_DMSET = 2001;
	
    /**
	 * 根据代码计算所属分组。代码的百万位为市场类型，其余为市场内编号。
	 * 
	 * @param dm
	 *            代码
	 * @return 分组编号
	 */
	public static short getGroup(int dm)
	{
		int _dmset = 0;
		int _gid = 0;
		short ret = -1;
		_gid = dm / 1000000;
		_dmset = dm % 1000000;

		// Checked before the market split: codes 0 to 999 and any code in the 1399xxx or 5500xxx
		// blocks count as indexes; for example, 1399001 gives 1399 and so GROUP_ZS.
		if (dm / 1000 == 0 || dm / 1000 == 1399 || dm / 1000 == 5500)
		{
			ret = GROUP_ZS;
		}
		else
		{
			switch (_gid)
			{
				case 0: // quote.
					// Market 0 uses the hundred-thousands digit: 600000 gives SH_A, 900901 gives
					// SH_B, 580000 (58) gives QZ, 510050 gives SH_J, and any other digit gives
					// SH_Z.
					switch ((_dmset / 100000))
					{
						case 3:
						case 6:
							ret = GROUP_SH_A; // sh a-stock
							break;
						case 9:
							ret = GROUP_SH_B;
							break;
						case 5:
							if ((_dmset / 10000) == 58)
								ret = GROUP_QZ;
							else
								ret = GROUP_SH_J;
							break;
						default:
							ret = GROUP_SH_Z;
							break;
					}
					break;
				case 1: // quote. 
					// Market 1 uses the ten-thousands part: 1002001 gives ZXB (2001 to 2999),
					// 1000001 gives SZ_A, 1200002 gives SZ_B, 1300001 gives CYB (-14), 1150001 to
					// 1189999 give SZ_J, and 1030001 gives QZ.
					switch ((_dmset / 10000))
					{
						case 0: if ((_dmset >= S_ZXB_MIN_DMSET) && (_dmset <= 2999))
									ret = GROUP_ZXB;
								else
									ret = GROUP_SZ_A;
								break;
						case 20: ret = GROUP_SZ_B;
								break;
						case 30: ret = GROUP_CYB;
								break;
						case 15:
						case 16:
						case 17:
						case 18: ret = GROUP_SZ_J;
								break;
						case 3: ret = GROUP_QZ;
								 break;
						default:
							// Example: 1430001 gives 43, so XSB; 1440001 gives INVALID; 1100001 is
							// neither 4 nor 8, so SZ_Z.
							if ((_dmset / 100000) == 4 || (_dmset / 100000) == 8)
							{
								switch ((_dmset / 10000))
					            {
									case 43:
									case 83:
									case 87:
										ret = GROUP_XSB;
										break;
									default:
										ret = GROUP_INVALID;
										break;
								}
							}
							else
								ret = GROUP_SZ_Z;
							break;
					}
					break;
				case 2: // quote.
					// Market 2 boards use the thousands digit of the in-market number: 2001001
					// gives GNBK and 2006001 gives XGN, while digits 0 or 7 and above give 99, the
					// same value as GROUP_INVALID.
					switch (_dmset / 1000) // 第一位
					{
						case 1:
							ret = GROUP_GNBK;
							break;
						case 2:
							ret = GROUP_HYBK;
							break;
						case 3:
							ret = GROUP_DQBK;
							break;
						case 4:
							ret = GROUP_SJGN;
							break;
						case 5:
							ret = GROUP_XHY;
							break;
						case 6:
							ret = GROUP_XGN;
							break;
						default:
							ret = 99;
							break;
					}
					break;
				case 3: // quote.
					ret = GROUP_HK;
					break;
				case 4: // quote
					ret = GROUP_GZQH;
					break;
				case 5: // quote.
					ret = GROUP_HKZB;
					break;
				case 6: // quote.
				default:
					ret = GROUP_INVALID;
					break;
			}
		}
		return ret;
	}

	public static String getGroupName(short wGroupID)
	{
		if (wGroupID >= GROUP_START && wGroupID <= GROUP_END)
			return g_pstrGroupName[0 + wGroupID];
		else if (wGroupID == GROUP_CYB)
			return "创业板";
		else if (wGroupID == GROUP_TF)
			return "国债期货";
		else
			return "";
	}
	
	/**
	 * 分组是不是全部板块分组
	 */
	public static boolean isAllBKGroup(short group)
	{
		return group == GroupTypeUtils.GROUP_AllBK;
	}

	/**
	 * 是不是其它板块分组，例如：行业板块，概念板块，地域板块，新概念，行核心板块等
	 */
	public static boolean isBKGroup(short group)
	{
		// Math.abs makes negative codes match too; for example, GROUP_CYB (-14) matches GROUP_GNBK
		// (14) here.
		return GroupTypeUtils.GROUP_HYBK == Math.abs(group)
				|| GroupTypeUtils.GROUP_GNBK == Math.abs(group)
				|| GroupTypeUtils.GROUP_DQBK == Math.abs(group)
				|| GroupTypeUtils.GROUP_XGN == Math.abs(group)
				|| GroupTypeUtils.GROUP_XHY == Math.abs(group);
	}
	
	
	/**
	 * 代码所属分组是否可进行诊断（上证A股、深证A股、中小板、创业板）
	 */
	public static boolean isDiagnoseGroup(int dm)
	{
		return (getGroup(dm) == GroupTypeUtils.GROUP_SH_A) 
				|| (getGroup(dm) == GroupTypeUtils.GROUP_SZ_A) 
				|| (getGroup(dm) == GroupTypeUtils.GROUP_ZXB) 
				|| (getGroup(dm) == GroupTypeUtils.GROUP_CYB);
	}

	/**
	 * 分组是不是指数、重点指数、股指期货或国债期货分组
	 */
	public static boolean isNotNeedReqStockCodeArray(short group)
	{
		return group == GroupTypeUtils.GROUP_ZS || group == GroupTypeUtils.GROUP_ZYZS || group == GroupTypeUtils.GROUP_GZQH
				|| group == GroupTypeUtils.GROUP_TF; // 国债期货
	}
	
	/**
	 * 根据分组类型获取不同类型的数据结果
	 * 
	 * @return 0 其他分组，1 板块分组，2 开放基金，3 股指期货或国债期货，4 重点指数
	 */
	public static byte getTypeByGroup(short group)
	{
		byte type = 0;
		// The group > 0 test keeps negative codes such as -14 out of type 1. Examples: 15 gives 1,
		// 17 gives 2, 19 or 41 gives 3, 22 gives 4, and -14 gives 0.
		if (group > 0 && (GroupTypeUtils.isBKGroup(group) || GroupTypeUtils.isAllBKGroup(group)))
		{
			type = 1;
		}
		else if (GroupTypeUtils.GROUP_KFJJ == group)
		{
			type = 2;
		}
		else if (GroupTypeUtils.GROUP_GZQH == group  
				|| GroupTypeUtils.GROUP_TF == group)
		{
			type = 3;
		}
		else if (GroupTypeUtils.GROUP_ZYZS == group)
		{
			type = 4;
		}

		return type;
	}
}
