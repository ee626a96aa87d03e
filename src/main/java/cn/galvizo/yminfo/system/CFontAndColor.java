/*
 * Stores shared static font sizes, spacing values and ARGB colors used for drawing text, lines and
 * indicators, plus a helper that resolves a color resource id through a Context. Every color
 * literal is ARGB with alpha in the top byte, so 0xFF.. is opaque and values such as 0xAA408080
 * are partly transparent. Most fields are non-final, so a change made anywhere applies to every
 * later reader.
 */
package cn.galvizo.yminfo.system;

import android.content.Context;

public class CFontAndColor {

	/**
	 * Font sizes range from 15 to 19 with 17 as the default.
	 */
	public static final int g_MinFontSize = 15;
	public static final int g_DefaultFontSize = 17;
	/**
	 * This field is mutable and starts at the default size of 17.
	 */
	public static int g_FontSize = 17;
	public static final int g_MaxFontSize = 19;
	public static final int g_picFontSize = 11;
	public static final int g_fontpicsize = 11;
	public static final int g_fontSmallSize = 13;
	public static final int g_font_zSize = 14;
	public static final int g_PriceSize = 26;
	/**
	 * No initializer, so it holds 0 until something assigns it.
	 */
	public static int g_nFontHeight;
	public static final int g_FontDistanceSize = 6;
	public static float g_fSmallFontHeight = 13.0f;

	public static int g_rgbTextBlack = 0xFF000000;
	// 自选股预警名称和代码颜色
	public static int g_rgbAlertPriceTextColor = 0xFF000000;
	public static int g_rgbBorder = 0xFF58595B;
	public static int g_rgbKlineTitleTextColor = 0xFF8E8E8E;
	
	public static int g_rgbText = 0xFF58595B;
	public static int g_rgbPiccurSmallAreaTime = 0xFF8E8E8E;
	public static int g_rgbMarketBorder = 0xFF333234;
	/**
	 * Alpha 0xAA makes this color about two-thirds opaque.
	 */
	public static int g_rgbOutOfServices = 0xAA408080;
	public static int g_rgbHighlight = 0xFF8E8E8E;

	public static int g_rgbKinglight = 0xFFF9D919;
	public static int g_rgbToolBarSelectColor = 0xFFFFAA00;

	public static int g_rgbNameCode = 0xFF8E8E8E;
	public static final int g_rgbGray = 0xFF888888; // 灰
	/**
	 * Rising values use a red tone and falling values use a green tone.
	 */
	public static int g_rgbRise = 0xFFE73C15;

	public static int g_rgbFall = 0xFF1D9F3A;
	public static int g_rgbFall_alert = 0xFF00B440;
	public static int g_rgbEqual = 0xFF8E8E8E;
	public static int g_rgbVolumn = 0xFF8E8E8E;

	public static int g_rgbAmount = 0xFF00FFFF;
	public static int g_rgbMemo = 0xFFE0E0E0;
	public static int g_rgbbkLenovoGroup = 0xFF3D3D3D;
	public static int g_rgbbkLenovoItem = 0xFF000000;

	/**
	 * The array holds nine colors; the first and seventh entries are the same value.
	 */
	public static int[] g_rgbInd = { 0xFF917574, 0xFFF9B350, 0xFFFF60FF, 0xFFFF4930, 
			                         0xFF0FADE7, 0xFF464646, 0xFF917574, 0xFF705223, 0xFF6D416E };
	
	public static int g_rgbLine1 = 0xFF00E0DF;
	public static int g_rgbLine2 = 0xFFFFBB04;
	public static int g_rgbLine3 = 0xFFFF00FF;
	public static int g_rgbLine4 = 0xFF63A1EF;

	public static int g_rgbRiseAmtBY = 0xFFE63B14;
	public static int g_rgbFallAmtBY = 0xFF5095EE;
	/**
	 * These two arrays hold the same four colors but are separate objects, so changing an element
	 * of one leaves the other unchanged.
	 */
	public static int[] g_rgbIndZJBY_T ={0xFFDC0CE7,0xFFF9B350,0xFF0FADE7,0xFF51C106};
	public static int[] g_rgbIndZJBY_K = {0xFFDC0CE7,0xFFF9B350,0xFF0FADE7,0xFF51C106};
	
	public static int g_rgbNameLadderShape = 0xFF004791;
	public static int g_fontWDPKTitleTextSize = 15;
	public static int g_fontWDPKContentTextSize = 12;
	public static int g_rgbWDPKTitleNormal = 0xFF3D3D3D;
	public static int g_rgbWDPKTitleHighlight = 0xFF4690EF;
	/**
	 * The title, subtitle and quote-title groups each hold four padding values and four margin
	 * values, one per side.
	 */
	public static int g_nTitlePaddingTop = 10;
	public static int g_nTitlePaddingBottom = 10;
	public static int g_nTitlePaddingLeft = 3;
	public static int g_nTitlePaddingRight = 3;
	public static int g_nTitleMarginTop = 1;
	public static int g_nTitleMarginBottom = 1;
	public static int g_nTitleMarginLeft = 1;
	public static int g_nTitleMarginRight = 1;
	public static int g_nSubTitlePaddingTop = 10;
	public static int g_nSubTitlePaddingBottom = 10;
	public static int g_nSubTitlePaddingLeft = 0;
	public static int g_nSubTitlePaddingRight = 0;
	public static int g_nSubTitleMarginTop = 0;
	public static int g_nSubTitleMarginBottom = 0;
	public static int g_nSubTitleMarginLeft = 3;
	public static int g_nSubTitleMarginRight = 3;
	public static int g_nQuoteTitlePaddingTop = 3;
	public static int g_nQuoteTitlePaddingBottom = 3;
	public static int g_nQuoteTitlePaddingLeft = 0;
	public static int g_nQuoteTitlePaddingRight = 0;
	public static int g_nQuoteTitleMarginTop = 0;
	public static int g_nQuoteTitleMarginBottom = 0;
	public static int g_nQuoteTitleMarginLeft = 0;
	public static int g_nQuoteTitleMarginRight = 0;
	
	public static int[] g_rgbIndDMI_K = { 0xFF917574, 0xFFF9B350, 0xFFFF60FF,
			0xFFFF6060 };

	public static int[]g_rgbIndQSDD = { 0xFF888888, 0xFFF9B350, 0xFFFF0099,
		                                0xFF888888, 0xFF917574, 0xFFAA8040, 
		                                0xFF7F0081 };

	public static int[] g_rgbIndLineQSDD = { 0xFF8C8A8C, 0xFFF9B350, 0xFFFF009C, 
		                                     0xFF3165CE, 0xFF51C106, 0xFF9C659C, 
		                                     0xFFFF659C };
	/**
	 * The second entry has alpha 0x2F, so it is mostly transparent and suited to a fill drawn
	 * under other content.
	 */
	public static int[] g_rgbIndCWX = { 0xFFF9B350, 0x2F1B140C };
	public static int[] g_rgbIndABJB = { 0xFF917574, 0xFF0FADE7, 0xFF51C106,	
		                                 0xFFE73C15, 0xFFF9B350 };
	public static int[] g_rgbIndCCI = { 0xFF917574, 0xFFE73C15, 0xFF51C106 };
	public static int[] g_rgbIndLTSH = { 0xFF917574, 0xFF51C106, 0xFFF9B350,
		                                 0xFFE73C15 };
	/**
	 * In this array and the three that follow, the first and third entries are the same color and
	 * only the middle entry differs.
	 */
	public static int[] g_rgbIndCJZJ = { 0xFF917574, 0xFFDC0CE7, 0xFF917574 };
	public static int[] g_rgbIndDHZJ = { 0xFF917574, 0xFFF9B350, 0xFF917574 };
	public static int[] g_rgbIndSHZJ = { 0xFF917574, 0xFF51C106, 0xFF917574 };
	public static int[] g_rgbIndCMJS = { 0xFF917574, 0xFFDC0CE7, 0xFF917574 };
	
	
	
	public static int g_rgbBackGround=0xFF010101;
	public static int g_rgbSpaceBorder = 0xFF3A3A3A;
	public static int g_rgbLightBorder = 0xFF282828;
	public static int m_nSpaceUp=2;
	public static int m_nSpaceDown=2;
	
	
	
	/**
	 * The value is copied from g_rgbFall when the class initializes; a later change to g_rgbFall
	 * does not update this field.
	 */
	public static int g_rgbPicFall = g_rgbFall;
	
	
	/** 停牌文字颜色*/
	
	public static final int g_rgbTingpaiTextColor =  0xFF888888;
	
	public static int getColor(Context context, int colorId) {
		// The colorId must be a color resource id; the value is resolved through the given
		// context's resources.
		return context.getResources().getColor(colorId);
	}

	  
}
