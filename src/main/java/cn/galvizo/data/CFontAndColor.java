/*
 * Keeps app-wide display settings as static fields: font sizes, ARGB colours, indicator colour
 * arrays, and the padding and margins of title, subtitle and quote-title cells. Most fields are
 * mutable, so a write in one place changes what every later reader sees. resetPaddin overwrites
 * the spacing fields from dimension resources and the screen width; until it runs, readers get the
 * literal defaults declared here. getColor is a thin lookup of a colour resource.
 */
package cn.galvizo.data;

import android.app.Activity;
import android.content.Context;

import cn.galvizo.datatools.CToolsUtils;
import cn.galvizo.pf.R;

public class CFontAndColor {

	/**
	 * Has no initialiser, so it reads 0, and nothing in this class assigns it.
	 */
	public static int g_nFontHeight;

	public static float g_fSmallFontHeight = 13;

	public static final int g_fontSmallSize = 13;

	public static final int g_font_zSize = 14;

	public static final int g_fontpicsize = 11;

	/**
	 * Starts equal to g_DefaultFontSize but, unlike the size limits further down, is not final.
	 */
	public static int g_FontSize = 17;

	public static int g_rgbBorder = 0xFF58595B;

	public static final int g_rgbGray = 0xFF888888;

	/**
	 * Copies g_rgbGray at class initialisation. Both are final, so they cannot drift apart.
	 */
	public static final int g_rgbTingpaiTextColor = g_rgbGray;// 停盘

	public static int g_rgbKlineTitleTextColor = 0xFF8E8E8E;

	/**
	 * Has the same value as CColorFieds.colorDefaultTextTheme, but nothing here links the two, so
	 * changing one leaves the other as it is.
	 */
	public static int g_rgbText = 0xFF58595B;

	public static int g_rgbPiccurSmallAreaTime = 0xFF8E8E8E;

	public static int g_rgbMarketBorder = 0xFF333234;

	/**
	 * Alpha 0xAA is 170 of 255, so this colour is about two-thirds opaque, unlike the fully opaque
	 * FF colours around it.
	 */
	public static int g_rgbOutOfServices = 0xAA408080;

	public static int g_rgbHighlight = 0xFF8E8E8E;

	public static int g_rgbKinglight = 0xFFF9D919;

	public static int g_rgbToolBarSelectColor = 0xFFFFAA00;

	public static int g_rgbNameCode = 0xFF8E8E8E;

	public static int g_rgbAlertPriceTextColor = 0xFF000000;
	/** 红色 */
	public static int g_rgbRise = 0xFFE73C15;

	/** 绿色 */
	public static int g_rgbFall = 0xFF28A443;

	/**
	 * A separate green from g_rgbFall; changing one does not change the other.
	 */
	public static int g_rgbFall_alert = 0xFF00B440;
	/*
	 * 平（等） 成交量（额标） 金额
	 */
	public static int g_rgbEqual = 0xFF8E8E8E;

	public static int g_rgbVolumn = 0xFF8E8E8E;

	/**
	 * Matches CColorFieds.colorRgbAmountTheme_black rather than the unsuffixed amount colour.
	 */
	public static int g_rgbAmount = 0xFF00FFFF;

	public static int g_rgbMemo = 0xFFE0E0E0;

	public static int g_rgbbkLenovoGroup = 0xFF3D3D3D;

	public static int g_rgbbkLenovoItem = 0xFF000000;
	/**
	 * The item background is black by default and white in the _black variant.
	 */
	public static int g_rgbbkLenovoItem_black = 0xFFFFFFFF;

	// 市场指标(指标图)
	public static int[] g_rgbInd = {0xFF917574, 0xFFF9B350, 0xFFFF60FF, 0xFFFF4930, 0xFF0FADE7, 0xFF58DB6E, 0xFF917574,
			0xFF705223, 0xFF6D416E};
	/**
	 * Only index 0 differs from g_rgbInd, white instead of 0xFF917574; index 6 keeps 0xFF917574.
	 * Arrays are mutable, so writing an element changes the palette for every reader.
	 */
	public static int[] g_rgbInd_black = {0xFFFFFFFF, 0xFFF9B350, 0xFFFF60FF, 0xFFFF4930, 0xFF0FADE7, 0xFF58DB6E,
			0xFF917574, 0xFF705223, 0xFF6D416E};

	public static int g_rgbLine1 = 0xFF00E0DF;

	public static int g_rgbLine2 = 0xFFFFBB04;

	public static int g_rgbLine3 = 0xFFFF00FF;

	public static int g_rgbLine4 = 0xFF63A1EF;

	public static int g_rgbRiseAmtBY = 0xFFE63B14;

	/**
	 * The fall amount colour is blue, not the green of g_rgbFall.
	 */
	public static int g_rgbFallAmtBY = 0xFF5095EE;

	//成交资金Bi 主力进场,收盘获利,解套获利
	public static int[] g_rgbIndZJBY_T = {0xFFDC0CE7, 0xFFF9B350, 0xFF0FADE7, 0xFF51C106};
	/**
	 * Holds the same four values as g_rgbIndZJBY_T but is a separate array, so element writes to
	 * one do not affect the other.
	 */
	public static int[] g_rgbIndZJBY_K = {0xFFDC0CE7, 0xFFF9B350, 0xFF0FADE7, 0xFF51C106};
	//新指标 //dmi+-di+adx+
	public static int[] g_rgbIndDMI_K = {0xFF917574, 0xFFF9B350, 0xFFFF60FF, 0xFFFF6060};
	//增强七彩短线
	public static int[] g_rgbIndQSDD = {0xff888888, 0xFFF9B350, 0xFFFF0099, 0xff888888, 0xFF917574, 0xFFAA8040, 0xFF7F0081};
	/**
	 * Has seven entries, the same count as g_rgbIndQSDD, so an index valid in one is valid in the
	 * other.
	 */
	public static int[] g_rgbIndLineQSDD = {0xFF8C8A8C, 0xFFF9B350, 0xFFFF009C, 0xFF3165CE, 0xFF51C106, 0xFF9C659C, 0xFFFF659C};

	//成文星//收盘获利,解套获利
	public static int[] g_rgbIndCWX = {0xFFF9B350, 0x2F1B140C};

	//安保极宝
	public static int[] g_rgbIndABJB = {0xFF917574, 0xFF0FADE7, 0xFF51C106, 0xFFE73C15, 0xFFF9B350};
	/**
	 * Like the other _black palettes below, this replaces each 0xFF917574 entry of its pair with
	 * white and keeps the rest.
	 */
	public static int[] g_rgbIndABJB_black = {0xFFFFFFFF, 0xFF0FADE7, 0xFF51C106, 0xFFE73C15, 0xFFF9B350};

	//顺势
	public static int[] g_rgbIndCCI = {0xFF917574, 0xFFE73C15, 0xFF51C106};
	public static int[] g_rgbIndCCI_black = {0xFFFFFFFF, 0xFFE73C15, 0xFF51C106};

	//龙头
	public static int[] g_rgbIndLTSH = {0xFF917574, 0xFF51C106, 0xFFF9B350, 0xFFE73C15};
	public static int[] g_rgbIndLTSH_black = {0xFFFFFFFF, 0xFF51C106, 0xFFF9B350, 0xFFE73C15};

	//成交资金JJ
	public static int[] g_rgbIndCJZJ = {0xFF917574, 0xFFDC0CE7, 0xFF917574};
	/**
	 * Both 0xFF917574 entries, at indexes 0 and 2, become white here.
	 */
	public static int[] g_rgbIndCJZJ_black = {0xFFFFFFFF, 0xFFDC0CE7, 0xFFFFFFFF};

	//短线快车
	public static int[] g_rgbIndDHZJ = {0xFF917574, 0xFFF9B350, 0xFF917574};
	public static int[] g_rgbIndDHZJ_black = {0xFFFFFFFF, 0xFFF9B350, 0xFFFFFFFF};

	//输赢终极
	public static int[] g_rgbIndSHZJ = {0xFF917574, 0xFF51C106, 0xFF917574};
	public static int[] g_rgbIndSHZJ_black = {0xFFFFFFFF, 0xFF51C106, 0xFFFFFFFF};

	//超买卖信号
	public static int[] g_rgbIndCMJS = {0xFF917574, 0xFFDC0CE7, 0xFF917574};

	/** 走势图，K线图方案一跌的颜色 (绿) */
	public static int g_rgbPicFall = g_rgbFall;

	// 深圳信息窗口内天柱的大小(上空间)
	public static int m_nSpaceUp = 2;
	// 深圳信息窗口内天柱的大小(下空间)
	public static int m_nSpaceDown = 2;
	// 指标窗口置底风格时，直线的颜色
	public static int g_rgbBackGround = 0xFF010101;
	// 指标窗口置底风格时，可操作区域框的颜色
	public static int g_rgbSpaceBorder = 0xFF3A3A3A;
	// 指标窗口置底风格时，可操作区域框内区的颜色
	public static int g_rgbLightBorder = 0xFF282828;

	public static int g_rgbTextBlack = 0xFF000000;
	public static int g_rgbNameLadderShape = 0xFF004791;

	/******************
	 * WebViewPK
	 ******************/
	public static int g_fontWDPKTitleTextSize = 15;
	public static int g_fontWDPKContentTextSize = 12;
	// 正常切换：颜色（默认的灰色）
	public static int g_rgbWDPKTitleNormal = 0xFF3D3D3D;
	// 高亮切换：颜色
	public static int g_rgbWDPKTitleHighlight = 0xFF4690EF;

	/** 标题分类样式Padding上边 */
	public static int g_nTitlePaddingTop = 10;
	/** 标题分类样式Padding下边 */
	public static int g_nTitlePaddingBottom = 10;
	/** 标题分类样式Padding左边 */
	public static int g_nTitlePaddingLeft = 3;
	/** 标题分类样式Padding右边 */
	public static int g_nTitlePaddingRight = 3;
	/** 标题分类样式Margin上边 */
	public static int g_nTitleMarginTop = 1;
	/** 标题分类样式Margin下边 */
	public static int g_nTitleMarginBottom = 1;
	/** 标题分类样式Margin左边 */
	public static int g_nTitleMarginLeft = 1;
	/** 标题分类样式Margin右边 */
	public static int g_nTitleMarginRight = 1;

	/**
	 * The subtitle defaults here hold only until resetPaddin replaces them with resource values
	 * chosen by screen width.
	 */
	public static int g_nSubTitlePaddingTop = 10;
	/** 标题分类样式Padding下边 */
	public static int g_nSubTitlePaddingBottom = 10;
	/** 标题分类样式Padding左边 */
	public static int g_nSubTitlePaddingLeft = 0;
	/** 标题分类样式Padding右边 */
	public static int g_nSubTitlePaddingRight = 0;
	/** 标题分类样式Margin上边 */
	public static int g_nSubTitleMarginTop = 0;
	/** 标题分类样式Margin下边 */
	public static int g_nSubTitleMarginBottom = 0;
	/** 标题分类样式Margin左边 */
	public static int g_nSubTitleMarginLeft = 3;
	/** 标题分类样式Margin右边 */
	public static int g_nSubTitleMarginRight = 3;

	/**
	 * Quote-title defaults. resetPaddin replaces the vertical padding and all margins with
	 * resource sizes and sets the horizontal padding to 0.
	 */
	public static int g_nQuoteTitlePaddingTop = 3;
	/** 报价标题Padding下边 */
	public static int g_nQuoteTitlePaddingBottom = 3;
	/** 报价标题Padding左边 */
	public static int g_nQuoteTitlePaddingLeft = 0;
	/** 报价标题Padding右边 */
	public static int g_nQuoteTitlePaddingRight = 0;
	/** 报价标题Margin上边 */
	public static int g_nQuoteTitleMarginTop = 0;
	/** 报价标题Margin下边 */
	public static int g_nQuoteTitleMarginBottom = 0;
	/** 报价标题Margin左边 */
	public static int g_nQuoteTitleMarginLeft = 0;
	/** 报价标题Margin右边 */
	public static int g_nQuoteTitleMarginRight = 0;

	/**
	 * Minimum, default and maximum sizes step by 2: 15, 17, 19.
	 */
	public static final int g_MinFontSize = 15;// 最小的字体
	public static final int g_DefaultFontSize = 17;// 默认的字体
	public static final int g_MaxFontSize = 19;// 最大的字体
	public static final int g_FontDistanceSize = 6;// 字号之间的距离
	public static final int g_PriceSize = 26;// 指标价格的默认字号

	/** K线中间的字号,最小 */
	public static final int g_picFontSize = 11;

	/** 根据屏幕大小动态设置表格标题字号,黄旗,三角,竖条之间的间隔 */
	public static void resetPaddin(Context context) {
		// Title padding is set to raw numbers, while the margins below come from dimension
		// resources in pixels, so these four do not scale with screen density.
		g_nTitlePaddingTop = 7;
		g_nTitlePaddingBottom = 7;
		g_nTitlePaddingLeft = 1;
		g_nTitlePaddingRight = 1;

		//TODO 配置
		g_nTitleMarginLeft = context.getResources().getDimensionPixelSize(
				R.dimen.d1);
		g_nTitleMarginRight = context.getResources().getDimensionPixelSize(
				R.dimen.d1);
		// context must be an Activity, or the cast throws ClassCastException. A width of exactly
		// 320 is the only case handled differently.
		int nwidth = CToolsUtils.getWidth((Activity) context);

		// 分类更改的边距
		if (nwidth == 320) {
			// At width 320, subtitle horizontal padding uses d4; otherwise it uses d5. Vertical
			// padding is d8 either way. Example: width 480 gives left and right padding of d5.
			g_nSubTitlePaddingTop = context.getResources()
					.getDimensionPixelSize(R.dimen.d8);
			g_nSubTitlePaddingBottom = context.getResources()
					.getDimensionPixelSize(R.dimen.d8);
			g_nSubTitlePaddingLeft = context.getResources()
					.getDimensionPixelSize(R.dimen.d4);
			g_nSubTitlePaddingRight = context.getResources()
					.getDimensionPixelSize(R.dimen.d4);
		} else {
			g_nSubTitlePaddingTop = context.getResources()
					.getDimensionPixelSize(R.dimen.d8);
			g_nSubTitlePaddingBottom = context.getResources()
					.getDimensionPixelSize(R.dimen.d8);
			g_nSubTitlePaddingLeft = context.getResources()
					.getDimensionPixelSize(R.dimen.d5);
			g_nSubTitlePaddingRight = context.getResources()
					.getDimensionPixelSize(R.dimen.d5);
		}

		// Repeats the width test for margins. Top and bottom are always 0, and left and right are
		// d2 at width 320 and d5 otherwise.
		if (nwidth == 320) {
			g_nSubTitleMarginTop = 0;
			g_nSubTitleMarginBottom = 0;
			g_nSubTitleMarginLeft = context.getResources()
					.getDimensionPixelSize(R.dimen.d2);
			g_nSubTitleMarginRight = context.getResources()
					.getDimensionPixelSize(R.dimen.d2);
		} else {
			g_nSubTitleMarginTop = 0;
			g_nSubTitleMarginBottom = 0;
			g_nSubTitleMarginLeft = context.getResources()
					.getDimensionPixelSize(R.dimen.d5);
			g_nSubTitleMarginRight = context.getResources()
					.getDimensionPixelSize(R.dimen.d5);
		}
		// 表格kuang结束

		g_nQuoteTitlePaddingTop = context.getResources()
				.getDimensionPixelSize(R.dimen.d3);
		// Quote titles get d3 above and below and no horizontal padding, whatever the width.
		g_nQuoteTitlePaddingBottom = context.getResources()
				.getDimensionPixelSize(R.dimen.d3);
		g_nQuoteTitlePaddingLeft = 0;
		g_nQuoteTitlePaddingRight = 0;
		// TODO 配置
		g_nQuoteTitleMarginTop = context.getResources().getDimensionPixelSize(
				R.dimen.d1);

		// Every quote-title margin is d1, so all four sides match.
		g_nQuoteTitleMarginBottom = context.getResources()
				.getDimensionPixelSize(R.dimen.d1);
		g_nQuoteTitleMarginLeft = context.getResources()
				.getDimensionPixelSize(R.dimen.d1);
		g_nQuoteTitleMarginRight = context.getResources()
				.getDimensionPixelSize(R.dimen.d1);

	}

	/**
	 * 根据id获取颜色值
	 * @param context 上下文
	 * @param id id
	 * @return 颜色值
	 */
	public static int getColor(Context context, int id) {
		// Resolves the id through the context's Resources; an id that is not a colour resource
		// throws Resources.NotFoundException.
		return context.getResources().getColor(id);
	}
}
