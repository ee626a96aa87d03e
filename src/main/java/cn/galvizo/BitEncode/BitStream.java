package cn.galvizo.BitEncode;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;

import java.io.DataInputStream;

/**
 * Decodes prefix-coded fields, most significant bit first, from a byte buffer. In each table row
 * the fourth number is the count of data bits that follow the code, and the fifth is the offset
 * added to them. For 'C' rows the fifth number is the whole result and no data bits are read. 'D'
 * adds the offset to unsigned data. 'I' reads two's complement data and moves it away from zero by
 * the offset. 'H' and 'h' are 'D' and 'I' times 100. 'O' returns the raw data and ignores any
 * base.
 */
public class BitStream {
	
	static String ERROR_BITSTREAM_NOMEM="ERROR_BITSTREAM_NOMEM";
	static String ERROR_BITSTREAM_NODATA="ERROR_BITSTREAM_NODATA";
	static String ERROR_BITSTREAM_NOCODE="ERROR_BITSTREAM_NOCODE";
	static String ERROR_BITSTREAM_NOBUFFER="ERROR_BITSTREAM_NOBUFFER";
	
	// 分笔编码字节编码表
	public static BitCode [] BC_DYNA_TIMEDIFF =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*  32000		minute	extend	时间间隔			-16秒	*/
			new BitCode(	 0,		 1,		'C',	0x0000,	3),	// 不变		3秒
			new BitCode(	 6,		 3,		'C',	0x0000,	6),	// 快于		18秒
			new BitCode(	 2,		 2,		'D',	0x0004,	0),	// 变化1-3	16-48秒
			new BitCode(	 7,		 3,		'O',	0x0012,	0)	// 慢于		352-560秒
	};
	
	/**
	 * Rows chain into ranges that do not overlap: 4 data bits cover 0-15, so the next row starts
	 * at 16; 16 + 2^6 = 80; 80 + 2^8 = 336. Changing one row's bit count means moving every later
	 * offset. The codes 0, 10, 110, 1110 and 1111 are prefix-free, which matters because the first
	 * row whose code matches is taken.
	 */
	public static BitCode [] BC_DYNA_PRICE_DIFF =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-21.04%	*/
			new BitCode(	 0,		 1,		'D',	0x0004,	 0),	// 价格无增速	0.01元
			new BitCode(	 2,		 2,		'D',	0x0006,	16),	// 5分快速		0.05
			new BitCode(	 6,		 3,		'D',	0x0008,	80),	// 1角快速		0.1
			new BitCode(	14,		 4,		'D',	0x0010,	336),	// 4角快速		0.4
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 2元快速		2
	};
	
	/**
	 * Signed chain: 4 bits give -8..7. The 6-bit row with offset 8 gives 8..39 and -40..-9. The
	 * 8-bit row with offset 40 gives 40..167 and -168..-41, so the next offset is 168.
	 */
	public static BitCode [] BC_DYNA_PRICE_DIFFS =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-21.04%	*/
			new BitCode(	 0,		 1,		'I',	0x0004,	 0),	// 价格无增速	0.01元
			new BitCode(	 2,		 2,		'I',	0x0006,	 8),	// 5分快速		0.05
			new BitCode(	 6,		 3,		'I',	0x0008,	40),	// 1角快速		0.1
			new BitCode(	14,		 4,		'I',	0x0010,	168),	// 4角快速		0.4
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 2元快速		2
	};
	
	/**
	 * 12 data bits cover 0-4095, so the 16-bit row starts at 4096, and 4096 + 65536 = 69632 starts
	 * the 24-bit row.
	 */
	public static BitCode [] BC_DYNA_VOL =		//----- 交易量自增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	19353		 手	 	自增成交量			11.06%	*/
			new BitCode(	 6,		 3,		'D',	0x000C,	 0),	// 6手以下		0
			new BitCode(	 2,		 2,		'D',	0x0010,	4096),	// 2位			16手
			new BitCode(	 0,		 1,		'D',	0x0018,	69632),	// 1位			256手
			new BitCode(	 7,		 3,		'O',	0x0020,	0)		// 3位			69888手
	};

	/**
	 * The 'H' rows count in hundreds: code 10 with data 0011 decodes to 300. The 5-bit 'D' rows
	 * carry plain values that are not scaled.
	 */
	public static BitCode [] BC_DYNA_VOL_DIFF =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	1780000		 股	 	增速起伏			50.55%	*/
			new BitCode(	 2,		 2,		'H',	0x0004,	 0),	// 2位起伏		0
			new BitCode(	 0,		 1,		'H',	0x0008,	16),	// 1位起伏		16
			new BitCode(	 6,		 3,		'H',	0x000C,	272),	// 3位起伏		272股
			new BitCode(	28,		 5,		'D',	0x000C,	 0),	// 4-6手		0
			new BitCode(	29,		 5,		'D',	0x0010,	4096),	// 2位			4096手
			new BitCode(	30,		 5,		'D',	0x0018,	69632),	// 1位			69632手
			new BitCode(	31,		 5,		'O',	0x0020,	0)		// 3位			69888手
	};

	/**
	 * Code 0 with data 111110 decodes to (62 | -64) = -2, times 100 = -200.
	 */
	public static BitCode [] BC_DYNA_VOL_DIFFS =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	1780000		 股	 	增速起伏			50.55%	*/
			new BitCode(	 0,		 1,		'h',	0x0006,	 0),	// 1位起伏		0
			new BitCode(	 2,		 2,		'h',	0x0008,	32),	// 2位起伏		32
			new BitCode(	 6,		 3,		'h',	0x000C,	160),	// 3位起伏		160股
			new BitCode(	28,		 5,		'I',	0x000C,	 0),	// 4-6手		0
			new BitCode(	29,		 5,		'I',	0x0010,	2048),	// 2位			2048手
			new BitCode(	30,		 5,		'I',	0x0018,	34816),	// 1位			34816手
			new BitCode(	31,		 5,		'O',	0x0020,	0)		// 3位			557080手
	};

	public static BitCode [] BC_DYNA_AMNT =		//----- 金额
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*   50560		 分		成交金额					12%	*/
			new BitCode(	 0,		 2,		'I',	0x0010,	0),		// 2字节三角形
			new BitCode(	 1,		 2,		'I',	0x0018,	32768),
			new BitCode(	 2,		 2,		'I',	0x001C,	8421376),
			new BitCode(	 3,		 2,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_DYNA_AMNT_DIFF =		//----- 成交金额增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	508		 分		成交金额增量		上升70.0%，下降-50.0%			8%	*/
			new BitCode(	 0,		 2,		'I',	0x0004,	0x0000),		// 2字节三角形
			new BitCode(	 1,		 2,		'I',	0x0008,	0x0008),
			new BitCode(	 4,		 3,		'I',	0x000C,	0x0088),
			new BitCode(	 5,		 3,		'I',	0x0010,	0x0888),
			new BitCode(	 6,		 3,		'I',	0x0018,	0x8888),
			new BitCode(	 7,		 3,		'O',	0x0020,	0)
	};

	/**
	 * The 999999 row reads no data bits. Callers compare against 999999 to empty a slot, so no
	 * real price may decode to that value.
	 */
	public static BitCode [] BC_DYNA_PRICE_INS =	//----- 价格插入
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	0.01		分		 价格插入				0.3%	*/
			new BitCode(	14,		 4,		'C',	0x0000,	999999),// 取消价格
			new BitCode(	 0,		 1,		'C',	0x0000,	1),		// 1分价格
			new BitCode(	 2,		 2,		'D',	0x0004,	2),		// 1角以下		2分
			new BitCode(	 6,		 3,		'D',	0x0010,	18),	// 1元以下		18分
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 其他			32分
	};

	public static BitCode [] BC_DYNA_PRICE_MMP =		//----- 价格变化 64-000
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	1850		cent		 价格增量			-26.878原价	-2.128原价	*/
			/*	1pt							不变		500pt 增量		*/
			new BitCode(	 0,		 2,		'C',	0x0000,	999999),	// 取消
			new BitCode(	 1,		 2,		'C',	0x0000,	0),			// 无变化
			new BitCode(	 2,		 2,		'I',	0x0004,	0),			// 上涨0-3
			new BitCode(	 6,		 3,		'I',	0x0008,	8),			// 上涨4-11
			new BitCode(	 7,		 3,		'O',	0x0020,	0)			// 快速变化
	};

	/**
	 * This table is read only for a set bit in the gap mask; an unset bit means prices one unit
	 * apart. Code 0 means two units. Code 10 with data 010 means 3 + 2 = 5 units.
	 */
	public static BitCode [] BC_DYNA_PRICE_GAP =		//----- 价格间隔缺口
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	1850		cent		 价格增量			-26.878原价	-2.128原价	*/
			/*	1pt							不变		500pt 增量		*/
			new BitCode(	 0,		 1,		'C',	0x0000,	2),			// 无缺口
			new BitCode(	 2,		 2,		'D',	0x0003,	3),			// 1-3个缺口
			new BitCode(	 6,		 3,		'D',	0x0008,	11),		// 4-10个缺口
			new BitCode(	 7,		 3,		'O',	0x0020,	0)			// 快速变化
	};

	public static BitCode [] BC_DYNA_TRADENUM =	//----- 自增成交笔数
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	56834		 笔	 	成交笔数			6.98%	*/
			new BitCode(	 2,		 2,		'D',	0x0008,	 0),	// 1笔			0
			new BitCode(	 0,		 1,		'D',	0x000C,	256),	// 2位			256笔
			new BitCode(	 6,		 3,		'D',	0x0010,	4352),	// 3位			4352股
			new BitCode(	14,		 4,		'D',	0x0018,	69888),	// 4位			69888股
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// >4位			1118720
	};

	public static BitCode [] BC_MIN_TRADENUM =	//----- 成交笔数
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	569591		笔		成交笔数					6.95%	*/
			new BitCode(	 0,		 1,		'D',	0x0008,	0),		// 1笔			0
			new BitCode(	 2,		 2,		'D',	0x000C,	256),	// 2位			256笔
			new BitCode(	 6,		 3,		'D',	0x0010,	4352),	// 3位			4352股
			new BitCode(	14,		 4,		'D',	0x0018,	69888),	// 4位			69888股
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// >4位			1118720
	};

	public static BitCode [] BC_MIN_NUMBER =	//----- 分钟序号
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	242			分		分钟序号		*/
			new BitCode(	 0,		 1,		'C',	0x0000,	0x0000),
			new BitCode(	 2,		 2,		'D',	0x0004,	0x0001),
			new BitCode(	 6,		 3,		'D',	0x0008,	0x0011),
			new BitCode(	 7,		 3,		'O',	0x0010,	0x0000)
	};

	public static BitCode [] BC_MIN_TIME =	//----- 分钟时间
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	242			分		分钟序号		*/
			new BitCode(	 0,		 1,		'C',	0x0000,	0x0001),
			new BitCode(	 2,		 2,		'D',	0x0005,	0x0002),
			new BitCode(	 6,		 3,		'D',	0x0008,	0x0022),
			new BitCode(	 7,		 3,		'O',	0x0010,	0x0000)
	};

	public static BitCode [] BC_MINDAY_PRICE =	//----- 分时价格
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	2292040		分		 实际价格			10.35%	*/
			new BitCode(	 2,		 2,		'D',	0x0008,	0),		// 2字节三角
			new BitCode(	 0,		 1,		'D',	0x0010,	256),
			new BitCode(	 6,		 3,		'D',	0x0018,	65792),
			new BitCode(	 7,		 3,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_MINDAY_PRICE_DIFFS =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速	*/
			new BitCode(	 0,		 1,		'I',	 0x0004,	0),
			new BitCode(	 2,		 2,		'I',	 0x0006,	8),
			new BitCode(	 6,		 3,		'I',	 0x0008,	0x0028),
			new BitCode(	 14,	 4,		'I',	 0x0010,	0x00A8),
			new BitCode(	15,		 4,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_MINDAY_PRICE_DIFF =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	177600		cent		 价格增速			-48.28%	*/
			new BitCode(	 0,		 1,		'D',	0x0004,	 0),	// 价格无增速	0.01元
			new BitCode(	 2,		 2,		'D',	0x0006,	16),	// 5分快速		0.05
			new BitCode(	 6,		 3,		'D',	0x0008,	80),	// 1角快速		0.1
			new BitCode(	14,		 4,		'D',	0x0010,	336),	// 4角快速		0.4
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 2元快速		2
	};

	public static BitCode [] BC_MIN_VOL =		//----- 分时成交量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17360		 手	 	自增成交量			11.06%	*/
			new BitCode(	 0,		 1,		'D',	0x000C,	 0),	// 6手以下		0
			new BitCode(	 2,		 2,		'D',	0x0010,	4096),	// 2位			16手
			new BitCode(	 6,		 3,		'D',	0x0018,	69632),	// 1位			256手
			new BitCode(	 7,		 3,		'O',	0x0020,	0)		// 3位			69888手
	};

	public static BitCode [] BC_MINDAY_STRONG =	//----- 分时力度
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	22924		分		 实际价格			10.35%	*/
			new BitCode(	 0,		 2,		'I',	0x0008,	0),		// 2字节三角
			new BitCode(	 1,		 2,		'I',	0x000B,	0x0080),
			new BitCode(	 2,		 2,		'I',	0x000D,	0x0480),
			new BitCode(	 3,		 2,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_MINDAY_STRONG_DIFF =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	177600		cent		 价格增速			-48.28%	*/
			new BitCode(	 0,		 1,		'I',	0x0003,	0),	// 价格无增速	0.01元
			new BitCode(	 2,		 2,		'I',	0x0006,	4),	// 5分快速		0.05
			new BitCode(	 6,		 3,		'I',	0x000A,	0x0024),	// 1角快速		0.1
			new BitCode(	14,		 4,		'I',	0x000E,	0x0224),	// 4角快速		0.4
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 2元快速		2
	};

	// 日K线编码字节编码表
	public static BitCode [] BC_DAY_NUMBER =	//----- 日期序号
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	4422		/天		日期增量					0.0007%	*/
			new BitCode(	 0,		 1,		'C',	 0x0000,	1),		// 1天
			new BitCode(	 2,		 2,		'D',	 0x0007,	2),		// 2位
			new BitCode(	 6,		 3,		'D',	 0x000C,	0x0082),// 4位
			new BitCode(	 14,	 4,		'D',	 0x0010,	0x1082),// 6位
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 绝对增量
	};

	public static BitCode [] BC_DAY_TIME =	//----- 日期时间
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	2292040		分		 实际价格			10.35%	*/
			new BitCode(	 0,		 1,		'C',	0x0000,	0x0001),	// 1天
			new BitCode(	 2,		 2,		'C',	0x0000,	0x0003),	// 3天
			new BitCode(	12,		 4,		'C',	0x0000,	0x0002),	// 2天
			new BitCode(	13,		 4,		'D',	0x0004,	0x0004),	// 4位
			new BitCode(	14,		 4,		'D',	0x0008,	0x0014),	// 6位
			new BitCode(	15,		 4,		'O',	0x0010,	0)			// 绝对增量
	};

	/**
	 * Code 11111 matches no row here, so it makes DecodeData throw NOCODE.
	 */
	public static BitCode [] BC_DAY_TIME_MIND =	//----- 日期时间
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	2292040		分		 实际价格			10.35%	*/
			new BitCode(	 0,		 1,		'C',	0x0000,	0x0000),	// 1天
			new BitCode(	 2,		 2,		'C',	0x0000,	0x0001),	// 3天
			new BitCode(	 6,		 3,		'C',	0x0000,	0x0003),	// 3天
			new BitCode(	28,		 5,		'D',	0x0004,	0x0000),	// 4-6分钟
			new BitCode(	29,		 5,		'D',	0x0008,	0x0010),	// 32分钟
			new BitCode(	30,		 5,		'O',	0x0010,	0)			// 绝对增量
	};
	
	public static BitCode [] BC_DAY_TIME_MINM =	//----- 日期时间
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	2292040		分		 实际价格			10.35%	*/
			new BitCode(	 0,		 1,		'D',	0x0005,	0x0000),	// 1天
			new BitCode(	 2,		 2,		'D',	0x0008,	0x0020),	// 3天
			new BitCode(	 3,		 2,		'O',	0x000C,	0)			// 绝对增量
	};

	public static BitCode [] BC_DAY_VOL =		//----- 交易量自增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	BYTE		LEN		TYPE	BIAS	MAX		*/
			/*	389520		 手	 	自增成交量			11.06%	*/
			new BitCode(	15,		 4,		'C',	0x0000,	0x0000),	// 未成交
			new BitCode(	14,		 4,		'D',	0x000C,	0x0000),	// 1手以下		0
			new BitCode(	 2,		 2,		'D',	0x0010,	0x1000),	// 2位			4096手 (0.04M)
			new BitCode(	 0,		 1,		'D',	0x0018,	0x11000),	// 1位
			new BitCode(	 6,		 3,		'O',	0x0020,	0x0000)		// 绝对增量
	};

	public static BitCode [] BC_DAY_IND =	//----- 日线指标
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	22924		分		 实际价格			10.35%	*/
			new BitCode(	 0,		 2,		'I',	0x0008,	0),			// 2字节三角
			new BitCode(	 1,		 2,		'I',	0x000B,	0x0080),
			new BitCode(	 2,		 2,		'I',	0x000E,	0x0480),
			new BitCode(	 3,		 2,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_DAY_IND_DIFF =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	177600		cent		 价格增速			-48.28%	*/
			new BitCode(	 0,		 1,		'I',	0x0003,	0),	// 价格无增速	0.01元
			new BitCode(	 2,		 2,		'I',	0x0006,	4),	// 5分快速		0.05
			new BitCode(	 6,		 3,		'I',	0x000A,	0x0024),	// 1角快速		0.1
			new BitCode(	14,		 4,		'I',	0x000E,	0x0224),	// 4角快速		0.4
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 2元快速		2
	};

	// 技术指标编码字节编码表
	public static BitCode [] BC_EXP_MACD =	//---- MACD
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-48.28%	*/
			new BitCode(	 0,		 2,		'I',	0x000C,	0),		// 价格无增速	0.01元
			new BitCode(	 1,		 2,		'I',	0x0010,	0x0800),	// 5分快速		0.05
			new BitCode(	 2,		 2,		'I',	0x0014,	0x8800),	// 1角快速		0.1
			new BitCode(	 3,		 2,		'O',	0x0020,	0)		// 2元快速		2
	};

	public static BitCode [] BC_EXP_KDJ =	//---- KDJ
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-48.28%	*/
			new BitCode(	 0,		 1,		'D',	0x0011,	0),		// 价格无增速	0.01元
			new BitCode(	 1,		 1,		'O',	0x0020,	0)		// 5分快速		0.05
	};

	public static BitCode [] BC_EXP_KDJ_DIFF =	//---- KDJ
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-48.28%	*/
			new BitCode(	 0,		 1,		'I',	0x000D,	0),		// 价格无增速	0.01元
			new BitCode(	 2,		 2,		'I',	0x0010,	0x1000),// 5分快速		0.05
			new BitCode(	 3,		 2,		'O',	0x0020,	0)		// 2元快速		2
	};

	public static BitCode [] BC_EXP_VR =	//---- VR
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-48.28%	*/
			new BitCode(	 0,		 1,		'D',	0x0014,	0),		// 价格无增速	0.01元
			new BitCode(	 1,		 1,		'O',	0x0020,	0)		// 5分快速		0.05
	};

	public static BitCode [] BC_EXP_VR_DIFF =	//---- VR
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-48.28%	*/
			new BitCode(	 0,		 1,		'I',	0x000E,	0),		// 价格无增速	0.01元
			new BitCode(	 2,		 2,		'I',	0x0011,	0x2000),	// 5分快速		0.05
			new BitCode(	 3,		 2,		'O',	0x0020,	0)		// 2元快速		2
	};

	// 价格表编码字节编码表
	public static BitCode [] BC_GRID_LB =	//---- 量比
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	46680		 秒 	交易时间				11%	*/
			new BitCode(	 0,		 1,		'D',	0x0008,	0),		// 一天以下		0分钟
			new BitCode(	 2,		 2,		'D',	0x000B,	256),	// 3天以下		256分钟
			new BitCode(	 6,		 3,		'D',	0x000E,	2304),	// 1周以下		2304分钟
			new BitCode(	 7,		 3,		'O',	0x0020,	0)		// 超时			4412分钟
	};

	public static BitCode [] BC_GRID_HSL =	//---- 换手
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	56834		秒 	成交笔数				6.98%	*/
			new BitCode(	 0,		 1,		'D',	0x0008,	0),		// 一秒内		0秒
			new BitCode(	 2,		 2,		'D',	0x000C,	256),	// 二秒内		4秒
			new BitCode(	 3,		 2,		'O',	0x0020,	0)		// 超过二秒		68秒
	};

	public static BitCode [] BC_GRID_ZF =	//---- 振幅
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	66640		 秒 	交易时间				11%	*/
			new BitCode(	 0,		 1,		'D',	0x0009,	0),		// 一天以下		0分钟
			new BitCode(	 2,		 2,		'D',	0x000B,	512),	// 3天以下		512分钟
			new BitCode(	 6,		 3,		'D',	0x0010,	2560),	// 1周以下		2560分钟
			new BitCode(	 7,		 3,		'O',	0x0020,	0)		// 超时			5632分钟
	};

	// 成交明细编码字节编码表
	public static BitCode [] BC_TRADE_NUMBER =	//----- 成交序号
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	4422		/天		日期增量					0.0007%	*/
			new BitCode(	 0,		 1,		'C',	 0x0000,	1),		// 1天
			new BitCode(	 2,		 2,		'D',	 0x0007,	2),		// 2位
			new BitCode(	 6,		 3,		'D',	 0x000C,	0x0082),// 4位
			new BitCode(	 14,	 4,		'D',	 0x0010,	0x1082),// 6位
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 绝对增量
	};

	public static BitCode [] BC_BARGAIN_TIMEDIFF =	//----- 成交时间增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*  32000		minute	extend	时间间隔			-16秒	*/
			new BitCode(	 0,		 1,		'C',	0x0000,	3),	// 不变		3秒
			new BitCode(	 6,		 3,		'C',	0x0000,	6),	// 快于		18秒
			new BitCode(	 2,		 2,		'D',	0x0004,	0),	// 变化1-3	48秒
			new BitCode(	14,		 4,		'D',	0x0008,	16),	// 变化2-10	160秒
			new BitCode(	15,		 4,		'O',	0x0012,	0)	// 慢于		336秒
	};

	public static BitCode [] BC_TRADE_PRICE =	//----- 价格
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	2292040		分		 实际价格			10.35%	*/
			new BitCode(	 2,		 2,		'D',	0x0008,	0),		// 2字节三角
			new BitCode(	 0,		 1,		'D',	0x0010,	256),
			new BitCode(	 6,		 3,		'D',	0x0018,	65792),
			new BitCode(	 7,		 3,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_TRADE_PRICE_DIFFS =	//----- 价格
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-21.04%	*/
			new BitCode(	 0,		 1,		'C',	0x0000,	0),			// 无变化
			new BitCode(	 2,		 2,		'I',	0x0002,	0x0000),	// 0.01元
			new BitCode(	 6,		 3,		'I',	0x0004,	0x0002),
			new BitCode(	14,		 4,		'I',	0x0008,	0x000A),	// 0.4元
			new BitCode(	30,		 5,		'I',	0x0010,	0x008A),	// 1元
			new BitCode(	31,		 5,		'O',	0x0020,	0)			// 2元
	};

	public static BitCode [] BC_BARGAIN_TRADENUM_DIFF =		//----- 增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	508		 分		成交金额增量		上升70.0%，下降-50.0%			0x8000	*/
			new BitCode(	30,		 5,		'C',	0x0000,	0x0000),		// 相同
			new BitCode(	 0,		 2,		'C',	0x0000,	0x0001),		// 加1
			new BitCode(	 1,		 2,		'C',	0x0000,	0x0002),		// 减1
			new BitCode(	 2,		 2,		'D',	0x0004,	0x0003),		// 加2,3
			new BitCode(	 6,		 3,		'D',	0x0006,	0x0013),		// 加4 - 21
			new BitCode(	14,		 4,		'D',	0x0008,	0x0053),		// 加 22 - 149
			new BitCode(	62,		 6,		'D',	0x000E,	0x0153),		// 加。。。。。。。
			new BitCode(	63,		 6,		'O',	0x0020,	0)		// 绝对增量
	};

	public static BitCode [] BC_BARGAIN_VOL =		//----- 交易量自增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	BYTE		LEN		TYPE	BIAS	MAX		*/
			/*	19352		 手	 	自增成交量			11.06%	*/
			new BitCode(	 0,		 1,		'H',	0x0004,	 0),	// 2位
			new BitCode(	 2,		 2,		'H',	0x0008,	16),	// 2位			22级
			new BitCode(	12,		 4,		'H',	0x000C,	272),	// 3位			78级
			new BitCode(	13,		 4,		'D',	0x000C,	0),		// 1手以下		0
			new BitCode(	14,		 4,		'D',	0x0010,	0x1000),// 2位			4096手 (0.04M)
			new BitCode(	30,		 5,		'D',	0x0018,	0x11000),// 1位
			new BitCode(	31,		 5,		'O',	0x0020,	0)		// 绝对增量
	};

	public static BitCode [] BC_AMT =	//----- 金额
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*   50560		 分		成交金额					12%	*/
			new BitCode(	 0,		 2,		'I',	0x0008,	0),		// 2字节三角形
			new BitCode(	 1,		 2,		'I',	0x000B,	0x0080),
			new BitCode(	 2,		 2,		'I',	0x000D,	0x0480),
			new BitCode(	 3,		 2,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_AMT_DIFF =		//----- 成交金额增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	508		 分		成交金额增量		上升70.0%，下降-50.0%			8%	*/
			new BitCode(	 0,		 1,		'I',	0x0003,	0x0000),	// 2字节三角形
			new BitCode(	 2,		 2,		'I',	0x0006,	0x0004),
			new BitCode(	 6,		 3,		'I',	0x000A,	0x0024),
			new BitCode(	14,		 4,		'I',	0x000E,	0x0224),
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 绝对增量
	};

	// 大单动向
	public static BitCode [] BC_DYNA_ZLZC =
	{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
		/*	CODE		LEN		TYPE	BIAS	MAX		*/
		new BitCode(	 0,		 1,		'D',	0x0005,	0x0000),	// 2字节三角形
		new BitCode(	 1,		 1,		'O',	0x0008,	0x0000),
	};

	public static BitCode [] BC_DYNA_BIGDDBL =	//----- 大单动向 8-000
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	22924		分		 实际价格			10.35%	*/
			new BitCode(	 0,		 2,		'I',	0x0008,	0),		// 2字节三角
			new BitCode(	 1,		 2,		'I',	0x000B,	0x0080),
			new BitCode(	 2,		 2,		'I',	0x000D,	0x0480),
			new BitCode(	 3,		 2,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_BARGAIN_QH_VOL =		//----- 交易量自增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	BYTE		LEN		TYPE	BIAS	MAX		*/
			/*	19353		 手	 	自增成交量			11.06%	*/
			new BitCode(	 0,		 1,		'D',	0x000C,	 0),	// 6手以下		0
			new BitCode(	 2,		 2,		'D',	0x0010,	0x1000),	// 2位			16手
			new BitCode(	 6,		 3,		'D',	0x0018,	0x11000),	// 1位			256手
			new BitCode(	 7,		 3,		'O',	0x0020,	0x0000)		// 3位			69888手
	};

	public static BitCode [] BC_BARGAIN_QH_OI =
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			new BitCode(	 0,		 1,		'I',	0x000C,	0x0000),	// 2字节三角形
			new BitCode(	 2,		 2,		'I',	0x0010,	0x0800),
			new BitCode(	 6,		 3,		'I',	0x0018,	0x8800),
			new BitCode(	 7,		 3,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_DYNA_QH_VOL_DIFF =	//----- 自增成交量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	BYTE		LEN		TYPE	BIAS	MAX		*/
			/*	389520		 手	 	自增成交量			11.06%	*/
			new BitCode(	 6,		 3,		'D',	0x000C,	0x0000),// 3位
			new BitCode(	 2,		 2,		'D',	0x0010,	0x1000),// 1位
			new BitCode(	 0,		 1,		'D',	0x0018,	0x11000),
			new BitCode(	 7,		 3,		'O',	0x0020,	0x0000)		// 绝对增量
	};

	public static BitCode [] BC_DYNA_QH_VOL_DIFFS =	//----- 自增成交量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	BYTE		LEN		TYPE	BIAS	MAX		*/
			/*	389520		 手	 	自增成交量			11.06%	*/
			new BitCode(	 0,		 1,		'I',	0x000C,	0x0000),// 2字节三角形
			new BitCode(	 2,		 2,		'I',	0x0010,	0x0800),
			new BitCode(	 6,		 3,		'I',	0x0018,	0x8800),
			new BitCode(	 7,		 3,		'O',	0x0020,	0)		// 绝对增量
	};

	public static BitCode [] BC_DYNA_QH_OI_DIFF =	//----- 自增
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	BYTE		LEN		TYPE	BIAS	MAX		*/
			new BitCode(	 0,		 1,		'I',	0x000C,	0x0000),// 2字节三角形
			new BitCode(	 2,		 2,		'I',	0x0010,	0x0800),
			new BitCode(	 6,		 3,		'I',	0x0018,	0x8800),
			new BitCode(	 7,		 3,		'O',	0x0020,	0)		// 绝对增量
	};

	public static BitCode [] BC_BARGAIN_NUMBER =	//----- 成交序号
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	4422		/天		日期增量					0.0007%	*/
			new BitCode(	 0,		 1,		'C',	 0x0000,	1),		// 1天
			new BitCode(	 2,		 2,		'D',	 0x0007,	2),		// 2位
			new BitCode(	 6,		 3,		'D',	 0x000C,	0x0082),// 4位
			new BitCode(	 14,	 4,		'D',	 0x0010,	0x1082),// 6位
			new BitCode(	15,		 4,		'O',	0x0020,	0)		// 绝对增量
	};

	public static BitCode [] BC_BARGAIN_PRICE =	//----- 价格
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	2292040		分		 实际价格			10.35%	*/
			new BitCode(	 2,		 2,		'D',	0x0008,	0),		// 2字节三角
			new BitCode(	 0,		 1,		'D',	0x0010,	256),
			new BitCode(	 6,		 3,		'D',	0x0018,	65792),
			new BitCode(	 7,		 3,		'O',	0x0020,	0)
	};

	public static BitCode [] BC_BARGAIN_PRICE_DIFFS =	//----- 成交价格增量
		{ /*	WORD		BYTE	CHAR 	WORD	WORD	*/
			/*	CODE		LEN		TYPE	BIAS	MAX		*/
			/*	17760		cent		 价格增速			-21.04%	*/
			new BitCode(	 0,		 1,		'C',	0x0000,	0),			// 无变化
			new BitCode(	 2,		 2,		'I',	0x0002,	0x0000),	// 0.01元
			new BitCode(	 6,		 3,		'I',	0x0004,	0x0002),
			new BitCode(	14,		 4,		'I',	0x0008,	0x000A),	// 0.4元
			new BitCode(	30,		 5,		'I',	0x0010,	0x008A),	// 1元
			new BitCode(	31,		 5,		'O',	0x0020,	0)			// 2元
	};

	byte[] m_pcBuf;
	int m_nBitLen;
	int m_nCurPos;
	private int m_dwEncodingData;
	private int m_dwDecodingData;
	private int m_dwDecodingBits;

	public BitStream() {
		m_pcBuf = null;
		m_nBitLen = 0;
		m_nCurPos = 0;
		m_dwEncodingData = 0;
		m_dwDecodingData = 0;
		m_dwDecodingBits = 0;
	}

	/**
	 * Only the first byteLen bytes of buf are counted as data.
	 */
	public BitStream(byte[] buf, int byteLen) {
		setBuffer(buf, byteLen);
	}

	/**
	 * available() counts only the bytes readable without blocking, so the buffer holds just what
	 * the stream already has.
	 */
	public BitStream(DataInputStream stream) {
		try {
			int available = stream.available();
			byte[] buf = new byte[available];
			for (int k = 0; k < available; k++) {
				buf[k] = stream.readByte();
			}
			setBuffer(buf, available);
		} catch (Exception e) {
			// a stream that cannot be read leaves the buffer unset
		}
	}

	/**
	 * Restarts reading at bit 0; the last decoded value and its bit count are left as they were.
	 */
	public void setBuffer(byte[] buf, int byteLen) {
		this.m_pcBuf = buf;
		m_nBitLen = byteLen * 8;
		m_nCurPos = 0;
	}

	// reads up to 32 bits, most significant bit first; the position only moves when advance is set
	public int ReadDWORD(int bits, boolean advance) throws Exception {
		int value;
		// A count outside 1..32 returns 0 and leaves the position where it was.
		if (bits > 0 && bits <= 32) {
			// The check comes before the position moves, so a read that throws never advances.
			if (m_pcBuf == null || m_nCurPos + bits > m_nBitLen) {
				throw new Exception(ERROR_BITSTREAM_NODATA);
			}
			int bytePos = m_nCurPos / 8;
			int bitOffset = m_nCurPos % 8;
			if (advance) {
				m_nCurPos += bits;
			}
			if (bitOffset != 0) {
				// Example: at position 3 reading 2 bits, the byte is masked with 0x1F to its low 5
				// bits and shifted right by 3, leaving bits 3-4 counted from the top. bits becomes
				// -3 and the loop is skipped.
				value = m_pcBuf[bytePos] & (0xff >>> bitOffset);
				bytePos++;
				int bitsInByte = 8 - bitOffset;
				if (bitsInByte > bits) {
					value >>>= bitsInByte - bits;
				}
				bits -= bitsInByte;
			} else {
				value = 0;
			}
			while (bits > 0) {
				if (bits >= 8) {
					value = m_pcBuf[bytePos] & 0xff | value << 8;
					bits -= 8;
					bytePos++;
					continue;
				}
				// Fewer than 8 bits remain, so they are taken from the top of the next byte.
				value = value << bits | (m_pcBuf[bytePos] & 0xff) >>> 8 - bits;
				bits = 0;
			}
		} else {
			value = 0;
		}
		return value;
	}

	// finds the code matching the next bits and decodes its data into m_dwDecodingData
	private BitCode MatchCodeDecode(BitCode[] codes) throws Exception {
		// 16 bits cover the longest code in the tables (6 bits). The peek shrinks to whatever
		// remains, so it cannot throw near the end of the data.
		int peekBits = 16;
		m_dwDecodingData = 0;
		m_dwDecodingBits = 0;
		if (codes == null || codes.length <= 0) {
			return null;
		}
		int remaining = m_nBitLen - m_nCurPos;
		if (remaining <= 0) {
			return null;
		}
		if (remaining <= 16) {
			peekBits = remaining;
		}
		int peek = ReadDWORD(peekBits, false);
		BitCode code = null;
		for (int k = 0; k < codes.length; k++) {
			if (codes[k].m_wCodeBits == peek >>> peekBits - codes[k].m_cCodeLen) {
				code = codes[k];
				break;
			}
		}
		if (code == null) {
			return null;
		}
		// The code bits are consumed before the data is read. If the data read throws, the
		// position stays past the code.
		m_nCurPos += code.m_cCodeLen;
		int data;
		if (code.m_cDataLen > 0) {
			data = ReadDWORD(code.m_cDataLen, true);
		} else {
			data = 0;
		}
		if (code.m_cDataType == 'C') {
			m_dwDecodingData = code.m_dwDataBias;
		} else if (code.m_cDataType == 'D') {
			m_dwDecodingData = data + code.m_dwDataBias;
		} else if (code.m_cDataType == 'I') {
			// signed: a set top bit means a negative value
			if (data >>> code.m_cDataLen - 1 != 0) {
				// Example with 4 data bits: 1110 becomes -2, then the offset is subtracted.
				// Offsets widen negative ranges the same way they widen positive ones.
				m_dwDecodingData = (data | -1 << code.m_cDataLen) - code.m_dwDataBias;
			} else {
				m_dwDecodingData = data + code.m_dwDataBias;
			}
		} else if (code.m_cDataType == 'H') {
			m_dwDecodingData = (data + code.m_dwDataBias) * 100;
		} else if (code.m_cDataType == 'h') {
			if (data >>> code.m_cDataLen - 1 != 0) {
				m_dwDecodingData = ((data | -1 << code.m_cDataLen) - code.m_dwDataBias) * 100;
			} else {
				m_dwDecodingData = (data + code.m_dwDataBias) * 100;
			}
		} else if (code.m_cDataType == 'O') {
			m_dwDecodingData = data;
		}
		m_dwDecodingBits = code.m_cCodeLen + code.m_cDataLen;
		return code;
	}

	/**
	 * A base of 0 means no base: the plain decoded value comes back even when subtract is set, so
	 * 5 with base 0 gives 5, not -5. An 'O' result ignores the base. base is unboxed, so it must
	 * not be null.
	 */
	public int DecodeData(BitCode[] codes, Integer base, boolean subtract) throws Exception {
		BitCode code = MatchCodeDecode(codes);
		if (code == null) {
			throw new Exception(ERROR_BITSTREAM_NOCODE);
		}
		if (code.m_cDataType != 'O' && base.intValue() != 0) {
			if (subtract) {
				m_dwDecodingData = base.intValue() - m_dwDecodingData;
			} else {
				m_dwDecodingData = base.intValue() + m_dwDecodingData;
			}
		}
		return m_dwDecodingData;
	}

	/**
	 * Same base rules as DecodeData, with a long base. An 'O' result goes through SetRawData
	 * rather than SetValue.
	 */
	public XInt32 DecodeXInt32(BitCode[] codes, long base, boolean subtract) throws Exception {
		XInt32 result = new XInt32();
		BitCode code = MatchCodeDecode(codes);
		if (code == null) {
			throw new Exception(ERROR_BITSTREAM_NOCODE);
		}
		if (code.m_cDataType == 'O') {
			result.SetRawData(m_dwDecodingData);
		} else if (base != 0L) {
			if (subtract) {
				result.SetValue(base - m_dwDecodingData);
			} else {
				result.SetValue(m_dwDecodingData + base);
			}
		} else {
			result.SetValue(m_dwDecodingData);
		}
		return result;
	}

	/**
	 * Prices rise through mmp in multiples of unit. Buy levels sit at offset + levels - m_bNumBuy
	 * up to offset + levels - 1, and sell levels start at offset + levels. m_bNumBuy and
	 * m_bNumSell must be set before the call.
	 */
	public void DecodeAllMMPPrice(int levels, Goods goods, int offset, int unit) {
		int posBits = 4;
		if (levels == 10) {
			posBits = 5;
		}
		long goodsId = goods.id;
		long price = goods.get(Goods.ID.PRICE);
		int[] mmp = goods.mmp;
		boolean isFuture = GoodsUtils.IsFutureGoods(goodsId);
		// Any failed read ends decoding silently; slots not yet written keep their old contents.
		try {
			// For futures a single gap position is read in 2 bits, so it can only be 0-3.
			if (isFuture) {
				posBits = 2;
			}
			int basePrice = (int) (price / unit);
			// Gap mode 1 names one gap position, 2 sends a gap bitmask, and any other value means
			// no gaps.
			int gapMode = ReadDWORD(2, true);
			int firstPrice = DecodeData(BC_DYNA_PRICE_MMP, basePrice, false);
			int pos;
			// 999999 marks a cancelled first price, and the anchor at index levels takes the
			// current price instead. This still holds with a zero base, because DecodeData then
			// returns 999999 unchanged.
			if (firstPrice == 999999 + basePrice) {
				mmp[offset + levels] = basePrice * unit;
				pos = levels;
			} else {
				// The anchor is the highest buy level, or the lowest sell level when there are no
				// buy levels.
				if (goods.m_bNumBuy == 0) {
					pos = levels;
				} else {
					pos = levels - 1;
				}
				mmp[offset + pos] = firstPrice * unit;
			}
			// bit k set: a price gap between level k and its neighbour
			int gapMask;
			if (gapMode == 1) {
				gapMask = 1 << ReadDWORD(posBits, true);
			} else if (gapMode == 2) {
				// The mask has one bit per adjacent pair, numBuy + numSell - 1 bits. It is shifted
				// so that bit k covers indexes k and k + 1. With 5 levels and 3 buys, the mask
				// starts at bit 2.
				gapMask = ReadDWORD(goods.m_bNumBuy + goods.m_bNumSell - 1, true) << levels - goods.m_bNumBuy;
			} else {
				gapMask = 0;
			}
			// Walks down from the anchor; each buy price is one unit below its upper neighbour
			// unless a gap is coded.
			for (int k = pos - 1; k >= levels - goods.m_bNumBuy; k--) {
				if ((1 << k & gapMask) != 0) {
					mmp[offset + k] = DecodeData(BC_DYNA_PRICE_GAP, mmp[offset + k + 1] / unit, true) * unit;
				} else {
					mmp[offset + k] = mmp[offset + k + 1] - unit;
				}
			}
			// Walks up from the anchor to the highest sell slot in the same way.
			for (; pos < goods.m_bNumSell + levels - 1; pos++) {
				if ((1 << pos & gapMask) != 0) {
					mmp[offset + pos + 1] = DecodeData(BC_DYNA_PRICE_GAP, mmp[offset + pos] / unit, false) * unit;
				} else {
					mmp[offset + pos + 1] = mmp[offset + pos] + unit;
				}
			}
		} catch (Exception e) {}
	}

	/**
	 * Full snapshot. Five levels use offset 5 and ten use offset 0, so the best buy is always at
	 * index 9 and the best sell at index 10 of the 20-slot arrays.
	 */
	public void ExpandMMP(Goods goods, byte extended, int unit) {
		int offset = 0;
		int goodsId = goods.id;
		int posBits = 4;
		int levels;
		if (extended != 0) {
			levels = 10;
			posBits = 5;
		} else {
			levels = 5;
		}
		if (extended == 0) {
			offset = 5;
		}
		try {
			// Each count takes posBits - 1 bits: 0-7 for five levels, 0-15 for ten.
			if ((byte) ReadDWORD(1, true) != 0) {
				goods.m_bNumBuy = (byte) ReadDWORD(posBits - 1, true);
				goods.m_bNumSell = (byte) ReadDWORD(posBits - 1, true);
			} else {
				goods.m_bNumBuy = (byte) levels;
				goods.m_bNumSell = (byte) levels;
			}
			DecodeAllMMPPrice(levels, goods, offset, unit);
			// Volumes here are absolute (base 0), read from the lowest buy to the highest sell.
			for (int k = levels - goods.m_bNumBuy; k < goods.m_bNumSell + levels; k++) {
				if (GoodsUtils.IsFutureGoods(goods.id)) {
					goods.m_pxMMPVol[offset + k] = DecodeXInt32(BC_DYNA_QH_VOL_DIFF, 0L, false).GetValue();
				} else {
					goods.m_pxMMPVol[offset + k] = DecodeXInt32(BC_DYNA_VOL_DIFF, 0L, false).GetValue();
				}
			}
		} catch (Exception e) {}
	}

	// decodes the order book relative to the previous snapshot in last
	public void ExpandMMP(Goods goods, Goods last, byte extended, int unit) {
		long goodsId = goods.id;
		long price = goods.get(Goods.ID.PRICE);
		int[] mmp = goods.mmp;
		int levels = 5;
		int posBits = 4;
		if (extended != 0) {
			levels = 10;
			posBits = 5;
		}
		int total = levels * 2;
		byte lastNumBuy = last.m_bNumBuy;
		byte lastNumSell = last.m_bNumSell;
		int offset;
		if (extended == 0) {
			// Counts carried over from a 10-level snapshot are clamped so the old indexes stay
			// inside the 5-level window.
			if (lastNumBuy > levels) {
				lastNumBuy = (byte) levels;
			}
			if (lastNumSell > levels) {
				lastNumSell = (byte) levels;
			}
			offset = 5;
		} else {
			offset = 0;
		}
		try {
			// Mode 0 copies everything, 1 keeps the prices and decodes volume changes, 2 edits the
			// previous prices, and 3 decodes all prices afresh.
			byte mode = (byte) ReadDWORD(2, true);
			long[] mmpVol = goods.m_pxMMPVol;
			if (mode == 0) {
				// unchanged
				for (int k = 0; k < total; k++) {
					mmp[offset + k] = last.mmp[offset + k];
					mmpVol[offset + k] = last.m_pxMMPVol[offset + k];
				}
				goods.m_bNumBuy = lastNumBuy;
				goods.m_bNumSell = lastNumSell;
			} else {
				// Built apart and copied over all 20 volume slots at the end, so any slot that
				// gets no carried or decoded volume ends as 0.
				long[] vols = new long[20];
				for (int k = 0; k < 20; k++) {
					vols[k] = 0L;
				}
				if (mode == 1) {
					// prices unchanged, volumes changed
					for (int k = 0; k < total; k++) {
						goods.mmp[offset + k] = last.mmp[offset + k];
					}
					goods.m_bNumBuy = lastNumBuy;
					goods.m_bNumSell = lastNumSell;
				} else {
					if ((byte) ReadDWORD(1, true) != 0) {
						goods.m_bNumBuy = (byte) ReadDWORD(posBits - 1, true);
						goods.m_bNumSell = (byte) ReadDWORD(posBits - 1, true);
					} else {
						goods.m_bNumBuy = (byte) levels;
						goods.m_bNumSell = (byte) levels;
					}
					if (mode == 2) {
						// Values below 8 shift a range by one slot; 8 and above carry a count of
						// up to 7 insert or delete edits.
						int shift = ReadDWORD(4, true);
						if (shift < 8) {
							// prices shift by one level, one new price is inserted
							int from = -1;
							int to = -1;
							// 0: all slots move up, new lowest price at 0. 1: sell side moves up,
							// new price at levels. 2: buy side moves up, new price at 0. 3: buy
							// side moves down, new best buy at levels - 1. 4: sell side moves
							// down, new highest price at total - 1. 5: all slots move down, new
							// highest price at total - 1.
							if (shift == 0) {
								from = 0;
								to = total - 1;
							} else if (shift == 1) {
								to = total - 1;
								from = levels;
							} else if (shift == 2) {
								from = 0;
								to = levels - 1;
							} else if (shift == 3) {
								from = levels - 1;
								to = 0;
							} else if (shift == 4) {
								from = total - 1;
								to = levels;
							} else if (shift == 5) {
								from = total - 1;
								to = 0;
							}
							for (int k = 0; k < total; k++) {
								mmp[offset + k] = last.mmp[offset + k];
							}
							if (from < to) {
								for (int k = from; k < to; k++) {
									mmp[offset + k + 1] = last.mmp[offset + k];
								}
							} else {
								for (; to < from; to++) {
									mmp[offset + to] = last.mmp[offset + to + 1];
								}
							}
							int insPrice = DecodeData(BC_DYNA_PRICE_INS, 0, false);
							if (insPrice == 999999) {
								mmp[offset + from] = 0;
							} else if (from > 0) {
								// The inserted price is insPrice units above the slot below it; at
								// index 0 it is measured down from index 1.
								mmp[offset + from] = insPrice * unit + mmp[from + offset - 1];
							} else {
								mmp[offset] = mmp[offset + 1] - insPrice * unit;
							}
							// Sell slots beyond the new sell count are cleared.
							for (int k = goods.m_bNumSell + levels; k < total; k++) {
								goods.mmp[offset + k] = 0;
							}
						} else {
							int changeCount = shift - 8;
							if (changeCount == 0) {
								for (int k = 0; k < goods.m_bNumSell + levels; k++) {
									goods.mmp[offset + k] = last.mmp[offset + k];
								}
							} else {
								// a list of deletions and insertions applied to the previous prices
								int done = 0;
								// Edits arrive in ascending order. A delete names an index in the
								// old list (src), and an insert names an index in the new list
								// (dst). Only the pending edit is checked, so an edit for an index
								// already passed is never applied.
								int changePos = ReadDWORD(posBits, true);
								int isDelete = ReadDWORD(1, true);
								int insPrice = 0;
								if (isDelete == 0) {
									insPrice = DecodeData(BC_DYNA_PRICE_INS, 0, false);
								}
								int dst = 0;
								int src = 0;
								int dstEnd = levels + goods.m_bNumSell;
								int srcEnd = levels + lastNumSell;
								while (dst < dstEnd) {
									boolean consumed = false;
									if (changePos == src && isDelete == 1) {
										src++;
										consumed = true;
									} else if (changePos == dst && isDelete == 0) {
										if (insPrice == 999999) {
											mmp[offset + dst] = 0;
										} else if (dst > 0) {
											mmp[offset + dst] = mmp[offset + dst - 1] + insPrice * unit;
										} else {
											// An insert at index 0 is measured down from the
											// current trade price.
											mmp[offset] = (int) price - insPrice * unit;
										}
										dst++;
										consumed = true;
									} else {
										// Once the old list is used up, the slot keeps whatever it
										// already held.
										if (src < srcEnd) {
											mmp[offset + dst] = last.mmp[offset + src];
										}
										dst++;
										src++;
									}
									if (consumed) {
										done++;
										if (done < changeCount) {
											changePos = ReadDWORD(posBits, true);
											isDelete = ReadDWORD(1, true);
											insPrice = 0;
											if (isDelete == 0) {
												insPrice = DecodeData(BC_DYNA_PRICE_INS, 0, false);
											}
										} else {
											// -1 never matches, so the remaining old prices are
											// copied straight across.
											changePos = -1;
										}
									}
								}
							}
						}
					} else {
						DecodeAllMMPPrice(levels, goods, offset, unit);
					}
				}
				// carry over volumes of prices that are still on the same side
				if (lastNumBuy > 0 || lastNumSell > 0) {
					// Both lists rise in price, so a two-pointer walk pairs equal prices. Volume
					// carries over only when both prices are on the buy side or both are on the
					// sell side.
					int cur = levels - goods.m_bNumBuy;
					int prev = levels - lastNumBuy;
					while (cur < goods.m_bNumSell + levels && prev < levels + lastNumSell) {
						if (goods.mmp[offset + cur] == last.mmp[offset + prev]) {
							if (cur < levels && prev < levels || cur >= levels && prev >= levels) {
								vols[offset + cur] = last.m_pxMMPVol[offset + prev];
							}
							cur++;
							prev++;
						} else if (mmp[offset + cur] > last.mmp[offset + prev]) {
							prev++;
						} else {
							cur++;
						}
					}
					// The volume traded since last is taken off the level at the trade price, with
					// the best buy checked before the best sell.
					if (mmp[offset + levels - 1] == price) {
						vols[offset + levels - 1] -= goods.get(Goods.ID.VOLUMN) - last.get(Goods.ID.VOLUMN);
					} else if (mmp[offset + levels] == price) {
						vols[offset + levels] -= goods.get(Goods.ID.VOLUMN) - last.get(Goods.ID.VOLUMN);
					}
				}
				if ((byte) ReadDWORD(1, true) == 0) {
					// Up to 3 explicit positions follow, each with a signed change added to the
					// carried volume.
					int count = ReadDWORD(2, true);
					for (int k = 0; k < count; k++) {
						int pos = ReadDWORD(posBits, true);
						vols[offset + pos] = (GoodsUtils.IsFutureGoods(goodsId)
								? DecodeXInt32(BC_DYNA_QH_VOL_DIFFS, 0L, false).GetValue()
								: DecodeXInt32(BC_DYNA_VOL_DIFFS, 0L, false).GetValue()) + vols[pos + offset];
					}
				} else {
					// One bit per level present, aligned the same way as the gap mask in
					// DecodeAllMMPPrice.
					int changedMask = ReadDWORD(goods.m_bNumBuy + goods.m_bNumSell, true) << levels - goods.m_bNumBuy;
					for (int k = 0; k < total; k++) {
						if ((1 << k & changedMask) != 0) {
							vols[offset + k] = (GoodsUtils.IsFutureGoods(goodsId)
									? DecodeXInt32(BC_DYNA_QH_VOL_DIFFS, 0L, false).GetValue()
									: DecodeXInt32(BC_DYNA_VOL_DIFFS, 0L, false).GetValue()) + vols[offset + k];
						}
					}
				}
				for (int k = 0; k < 20; k++) {
					mmpVol[k] = vols[k];
				}
			}
		} catch (Exception e) {
			// data that runs short or holds an unknown code leaves the previous snapshot in place
			for (int k = 0; k < total; k++) {
				mmp[offset + k] = last.mmp[offset + k];
				goods.m_pxMMPVol[offset + k] = last.m_pxMMPVol[offset + k];
			}
			goods.m_bNumBuy = lastNumBuy;
			goods.m_bNumSell = lastNumSell;
		}
	}

	/**
	 * Puts the matched price and volume in slots 9 and 10, then a flag bit puts the remaining
	 * volume on 8 or 11. Only one of 8 and 11 is written; the other keeps its previous value.
	 */
	public void ExpandVirtualMMP(Goods goods, int unit) {
		try {
			// The price is relative to the current price in units of unit; the volumes are
			// absolute.
			goods.mmp[9] = DecodeData(BC_DYNA_PRICE_DIFFS, (int) goods.get(Goods.ID.PRICE) / unit, false) * unit;
			goods.mmp[10] = goods.mmp[9];
			goods.m_pxMMPVol[9] = DecodeXInt32(BC_DYNA_VOL, 0L, false).GetValue();
			goods.m_pxMMPVol[10] = goods.m_pxMMPVol[9];
			if ((byte) ReadDWORD(1, true) != 0) {
				goods.m_pxMMPVol[8] = DecodeXInt32(BC_DYNA_VOL, 0L, false).GetValue();
			} else {
				goods.m_pxMMPVol[11] = DecodeXInt32(BC_DYNA_VOL, 0L, false).GetValue();
			}
			goods.m_bVirtual = 1;
		} catch (Exception e) {}
	}

	/**
	 * The same layout, decoded as changes from last; the unused one of 8 and 11 is set to 0.
	 */
	public void ExpandVirtualMMP(Goods goods, Goods last, int unit) {
		try {
			goods.mmp[9] = DecodeData(BC_DYNA_PRICE_DIFFS, last.mmp[9] / unit, false) * unit;
			goods.mmp[10] = goods.mmp[9];
			goods.m_pxMMPVol[9] = DecodeXInt32(BC_DYNA_VOL_DIFF, last.m_pxMMPVol[9], false).GetValue();
			goods.m_pxMMPVol[10] = goods.m_pxMMPVol[9];
			if ((byte) ReadDWORD(1, true) != 0) {
				goods.m_pxMMPVol[8] = DecodeXInt32(BC_DYNA_VOL_DIFF, last.m_pxMMPVol[8], false).GetValue();
				goods.m_pxMMPVol[11] = 0L;
			} else {
				goods.m_pxMMPVol[11] = DecodeXInt32(BC_DYNA_VOL_DIFF, last.m_pxMMPVol[11], false).GetValue();
				goods.m_pxMMPVol[8] = 0L;
			}
			goods.m_bVirtual = 1;
		} catch (Exception e) {}
	}

}
