/*
 * Supplies display styling. Instance methods read colors, dimensions, drawables and strings from
 * the resources of the context given at construction, and convert sp or dp values to pixels using
 * density factors captured once. Static overloads do the same conversions from a Context on each
 * call. The font-size getters pass fixed sp sizes through those conversions. getValueColor picks a
 * rise, fall or equal color by comparing two values. The remaining constants are fixed color ints
 * and per-indicator color arrays that callers use directly.
 */
package cn.galvizo.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * 样式管理类。用于获取资源文件中定义的样式
 * used for manage style attribute defined in the xml file
 */
public final class CStyle{

	private Context mContext;
	private Resources mRes;

	/**
	 * Both densities are copied once in the constructor, so instance conversions keep using the
	 * factors current at that moment; the static overloads reread DisplayMetrics on every call.
	 */
	private float mScaledDensity;
	private float mDensity;

	/**
	 * Needs a non-null context, because its resources and display metrics are read immediately.
	 */
	public CStyle(Context pContext){
		mContext=pContext;
		mRes=mContext.getResources();

		DisplayMetrics dm = mRes.getDisplayMetrics();
		mScaledDensity= dm.scaledDensity;
		mDensity=dm.density;
	}
	/**
	 * 在资源文件中用ID查找Color的颜色值
	 */
	public final int getColor(int pResId){
		return mRes.getColor(pResId);
	}

	/**
	 * 在资源文件中用ID查找尺寸值
	 */
	public final float getDimen(int pResId){
		return mRes.getDimension(pResId);
	}

	/**
	 * 在资源文件中用ID查找对象
	 */
	public final Drawable getDrawable(int pResId){
		return mRes.getDrawable(pResId);
	}

	/**
	 * 在资源文件中用ID查找String
	 */
	public final String getString(int pResId){
		return mRes.getString(pResId);
	}

	/**
	 * 在资源文件中用ID查找String,如果该值为空,则使用默认值
	 */
	public final String getString(int pResId , String pDefaultValue){
		// The default is used only when the lookup returns null; an exception from the lookup is
		// not caught here.
		String s=this.getString(pResId);
		return (s==null)?pDefaultValue : s;
	}

	/**
	 * 格式化得到String
	 */
	public final String getString(int resId,Object... formatObj){
		// Java prefers the non-varargs overload, so getString(id, "x") with a single String goes
		// to the default-value form instead of this one; pass a single String as an Object or as
		// an array to format with it.
		return mRes.getString(resId, formatObj);
	}

	/**
	 * 取得dimen值
	 */
	public final int getDimenPixelSize(int resId)
	{
		// Unlike getDimen, the result is converted to a whole number of pixels.
		return mRes.getDimensionPixelSize(resId);
	}

	/**
	 * 根据DisplayMetrics的尺寸比例关系，将SP尺寸转换为像素（Pixel）
	 */
	public final float getSpUnitSize(float spValue)
	{
		// For example, 15 sp with a scaled density of 2.0 gives 30 pixels; scaledDensity includes
		// the user's font scale, while mDensity does not.
		return (spValue * mScaledDensity);
	}

	/**
	 * 根据系统Context的尺寸比例关系，将SP尺寸转换为像素（Pixel）
	 */
	public static float getSpUnitSize(Context context, float spValue)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float scaledDensity = dm.scaledDensity;

		return (spValue * scaledDensity);
	}

	/**
	 * 根据DisplayMetrics的尺寸比例关系，将DP尺寸转换为像素（Pixel）
	 */
	public final float getDpUnitSize(float dpValue)
	{
		// Same scheme with the plain density: 10 dp at density 3.0 gives 30 pixels.
		return (dpValue * mDensity);
	}

	/**
	 * 根据系统Resource尺寸比例关系，将DP尺寸转换为像素（Pixel）
	 * @return float尺寸
	 */
	public static float getDpUnitSize(Context context, float dpValue)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return (dpValue * dm.density);
	}

	/**
	 * Each font getter pair runs one of the fixed sp constants below through the matching
	 * conversion: the instance form uses the cached factor, the static form the context's current
	 * one.
	 */
	public final float getFontMinSpSize() {
        return getSpUnitSize(FONT_MIN_SIZE);
    }

	public final static float getFontMinSpSize(Context context) {
		return getSpUnitSize(context, FONT_MIN_SIZE);
	}

    public final float getFontMaxSpSize() {
        return getSpUnitSize(FONT_MAX_SIZE);
    }

    public final static float getFontMaxSpSize(Context context) {
        return getSpUnitSize(context, FONT_MAX_SIZE);
    }

	public final float getFontNormalSpSize() {
		return getSpUnitSize(FONT_NORMAL_SIZE);
	}

	public final static float getFontNormalSpSize(Context context) {
		return getSpUnitSize(context, FONT_NORMAL_SIZE);
	}

	public final float getSmallFontSpSize() {
		return getSpUnitSize(SMALL_FONT_SIZE);
	}

	public final static float getSmallFontSpSize(Context context) {
		return getSpUnitSize(context, SMALL_FONT_SIZE);
	}

	public final float getPicFontSpSize() {
		return getSpUnitSize(PIC_FONT_SIZE);
	}

	public final static float getPicFontSpSize(Context context) {
		return getSpUnitSize(context, PIC_FONT_SIZE);
	}

	public final float getPriceFontSpSize() {
		return getSpUnitSize(PRICE_FONT_SIZE);
	}

	public final static float getPriceFontSpSize(Context context) {
		return getSpUnitSize(context, PRICE_FONT_SIZE);
	}

	/**
	 * A value of 0 always yields COLOR_FONT_EQUAL, whatever the reference. Otherwise the value is
	 * compared with the reference: 12 against 10 gives COLOR_FONT_RISE, 8 gives COLOR_FONT_FALL,
	 * and 10 gives COLOR_FONT_EQUAL.
	 */
	public static int getValueColor(int value, int referenc) {
		int color = COLOR_FONT_EQUAL;
		if (value != 0) {
			if (value > referenc)
				color = COLOR_FONT_RISE;
			else if (value < referenc)
				color = COLOR_FONT_FALL;
		}
		return color;
	}


	/**
	 * colors must hold at least three entries, read as rise, fall and equal in that order. Unlike
	 * the two-argument form, a zero value gets no special case, so 0 against 5 picks colors[1].
	 */
	public static int getValueColor(int[] colors, int value, int referenc) {
		int color = (value > referenc) ? colors[0] : (value < referenc) ? colors[1] : colors[2];
		return color;
	}



	/**
	 * Sizes in sp that the font getters above convert to pixels.
	 */
	public static final int FONT_MIN_SIZE = 15;
    public static final int FONT_MAX_SIZE = 19;
    public static final int FONT_NORMAL_SIZE = 17;
    public static final int FONT_DEFAULT_SIZE = 17;
	public static final int SMALL_FONT_SIZE	= 13;
	public static final int PIC_FONT_SIZE = 11;
	public static final int PRICE_FONT_SIZE = 26;

	/**
	 * Rise, fall and equal colors returned by getValueColor(int, int).
	 */
	public static final int COLOR_FONT_RISE = 0xffed1c24;
	public static final int COLOR_FONT_FALL = 0xff00ff60;
	public static final int COLOR_FONT_EQUAL = Color.WHITE;

	public static final int COLOR_FONT_COMMON = Color.WHITE;
	public static final int COLOR_FONT_FOCUS = 0xffffaa00;
	public static final int COLOR_FONT_HIGHLIGHT= Color.YELLOW;
	public static final int COLOR_BACKGROUND = 0xff010101;
	public static final int COLOR_CHART_BORDER_LIGHT = 0xff282828;
	public static final int COLOR_CHART_BORDER_COMMOND = 0xff58595b;
	public static final int COLOR_CHART_BORDER_SPACE = 0xff3a3a3a;



	public static final int[] IND_COLORS_ZJBY = new int[] {0xffdb06e6,  //综合
																													0xffffff00, //大单
																													0xff2998c2, //中单
																													0xff00ce00}; //小单

	public static final int[] IND_COLORS_DDBL = new int[] {0xffffffff, 0xffffff00, 0xffff60ff,};

	public static final int[] IND_COLORS_ZJLB = new int[] {0xffffffff, 0xffffff00,};

	public static final int[] IND_COLORS_CMJS = new int[] {0xffffffff, 0xffffff00,};

	public static final int[] IND_COLORS_CJZJ = new int[] {0xffffffff,  //综合
																													0xffff60ff,  //大宗
																													0xffffffff};//机构

	public static final int[] IND_COLORS_DHZJ = new int[] {0xffffffff,  //综合
																													0xffffff00,  //大户
																													0xffffffff};//散户

	public static final int[] IND_COLORS_SHZJ = new int[] {0xffffffff,  //综合
																													0xff00ff60,  //散户
																													0xffffffff};//大户


	/**
	 * Shared line colors reused by many of the indicator arrays below; changing one recolors every
	 * array that refers to it.
	 */
	private static final int IND_COLOR_LINE1 = 0xffffffff;
	private static final int IND_COLOR_LINE2 = 0xffffff00;
	private static final int IND_COLOR_LINE3 = 0xffff60ff;

	public static final int[] IND_COLORS_MACD = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2, IND_COLOR_LINE3};
	public static final int[] IND_COLORS_VOL = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2, IND_COLOR_LINE3};
	public static final int[] IND_COLORS_KDJ = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2, IND_COLOR_LINE3};
	public static final int[] IND_COLORS_RSI = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2};
	public static final int[] IND_COLORS_WR = new int[] {IND_COLOR_LINE1};
	public static final int[] IND_COLORS_VR = new int[] {IND_COLOR_LINE1};
	public static final int[] IND_COLORS_DMI = new int[] {IND_COLOR_LINE1, 0xffffff00, 0xffff60ff, 0xffff6060 };
	public static final int[] IND_COLORS_DMA = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2};
	public static final int[] IND_COLORS_TRIX = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2};
	public static final int[] IND_COLORS_BRAR = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2};
	public static final int[] IND_COLORS_CR = new int[] {IND_COLOR_LINE1, 0xffffff00, 0xffff60ff, 0xffff6060};
	public static final int[] IND_COLORS_OBV = new int[] {IND_COLOR_LINE1};
	public static final int[] IND_COLORS_ASI = new int[] {IND_COLOR_LINE1};
	public static final int[] IND_COLORS_EMV = new int[] {IND_COLOR_LINE1, 0xffffff00};
	public static final int[] IND_COLORS_CCI = new int[] {IND_COLOR_LINE1, 0xffed1c24, 0xff00ff60};
	public static final int[] IND_COLORS_ROC = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2};
	public static final int[] IND_COLORS_MTM = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2};
	public static final int[] IND_COLORS_PSY = new int[] {IND_COLOR_LINE1};
	public static final int[] IND_COLORS_SAR = new int[] {IND_COLOR_LINE1};
	public static final int[] IND_COLORS_BOLL = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2, IND_COLOR_LINE3};
	public static final int[] IND_COLORS_FSL = new int[] {IND_COLOR_LINE1, IND_COLOR_LINE2};


	/**
	 * CStyle.YELLOW and the other qualified names are declared further down. Because they are
	 * constants, they already hold their values here rather than 0.
	 */
	public static final int 	COLOR_QUOTE_CHART_TIME = CStyle.YELLOW;
	public static final int 	COLOR_QUOTE_CHART_DATE = CStyle.WHITE;
	/**
	 *  分时柱线颜色
	 */
	public static final int    COLOR_QUOTE_K_RISE = CStyle.RED;
	/**
	 * CStyle.BLUE has the same value as COLOR_GOODS_CODE and COLOR_AMOUNT_TEXT.
	 */
	public static final int    COLOR_QUOTE_K_FALL = CStyle.BLUE;


	/**
	 * 金钻八颜色(面板左侧的股价有几个)
	 */
	public static final int[] IND_COLORS_ABJB = new int[]{CStyle.COLOR_GOODS_NAME,CStyle.COLOR_GOODS_CODE, CStyle.COLOR_QUOTE_VOL_FALL, CStyle.COLOR_QUOTE_VOL_RISE, CStyle.COLOR_VOLUMN_TEXT};
	/**
	 * 量比涨速K线颜色
	 */
	public static final int[] IND_COLORS_LTSH = new int[]{CStyle.WHITE,COLOR_FONT_FALL,CStyle.YELLOW,COLOR_QUOTE_K_RISE};


	/**
	 * 金钻八的涨速柱线颜色 以及 7大动向资金涨跌色
	 */
	public static final int    COLOR_QUOTE_VOL_RISE=COLOR_FONT_RISE;
	/**
	 * These alias the getValueColor rise and fall colors, so they always match them.
	 */
	public static final int    COLOR_QUOTE_VOL_FALL=COLOR_FONT_FALL;
	/**
	 * 量比涨速没数据的时候的背景颜色
	 */
	public static final int    COLOR_FALL_ALERT = 0xff00b440;
	/***
	 * 盘口颜色
	 */
	public static final int    COLOR_QUOTE_NET_BUYING_RISE = 0xFFFFBBBB;
	public static final int    COLOR_QUOTE_NET_SELLING_FALL = 0xFF6DD1F8;
	/***
	 * 7道动向，单独的颜色数组
	 */
	public static final int[] IND_COLORS_QSDD = new int[] {0xff8c8a8c,  //综合
			0xffffff00,
			0xffff009c,
			0xff3165ce,
			COLOR_FONT_FALL,
			0xff9c659c,//当日资金
			0xffff659c};

	/**
	 * Used earlier in IND_COLORS_ABJB; because these are constants, their values are already in
	 * place when that array is built.
	 */
	public static final int COLOR_GOODS_NAME = Color.WHITE;
	public static final int COLOR_GOODS_CODE = 0xff00ffff;
	public static final int COLOR_VOLUMN_TEXT = Color.YELLOW;
	public static final int COLOR_AMOUNT_TEXT = 0xff00ffff;
	public static final int COLOR_LABEL_TEXT = Color.WHITE;
	public static final int COLOR_NORMAL_TEXT = Color.WHITE;

	/***
	 *行情面板标题颜色
	 */
	public static final int 	COLOR_QUOTE_NORMAL_TITLE = CStyle.YELLOW;
	/***
	 * 首页个性组成切换日期的颜色
	 */
	public static final int COLOR_HOME_CHART_TIME = CStyle.WHITE;

	/**
	 * 过期提示的颜色
	 */
	public static final int COLOR_OVERDUE_TIP_BACKGROUND = 0xaa408080;

    /**
     * Named palette behind the qualified CStyle references above. RED equals COLOR_FONT_RISE and
     * GREEN equals COLOR_FONT_FALL in value, but each is declared separately.
     */
    public static final int WHITE = 0xffffffff;
    public static final int YELLOW = 0xffffff00;
    public static final int RED = 0xffed1c24;
    public static final int BLUE = 0xff00ffff;
    public static final int BLACK = 0xff010101;
    public static final int GRAY = 0xff888888;
    public static final int LTGRAY = 0xffe0e0e0;
    public static final int GOLDEN_YELLOW = 0xfff9d919;
    public static final int MAGENTA = 0xFFFF60FF;
    public static final int ORANGE = 0xFFFFAA00;
    public static final int GREEN = 0xFF00FF60;
}
