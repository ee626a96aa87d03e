/*
 * Holds two parallel sets of ARGB colour values for quote display: an unsuffixed set and a _black
 * set with matching base names. Nothing in the class chooses between them; readers pick a field
 * directly. Every field is public, static and not final, so any write changes the colour seen by
 * all later readers.
 */
package cn.galvizo.data;

/**
 * 动态皮肤实体类
 **/
public class CColorFieds {
	/**
	 * Values are 0xAARRGGBB ints, and the leading FF makes each colour fully opaque.
	 */
	public static int colorRiseTheme = 0xFFF5380A;
	public static int colorFallTheme = 0xFF1D9F3A;
	public static int colorEqualTheme = 0xFF8E8E8E;
	public static int colorDefaultTheme = 0xff000000;
	public static int colorOthersTheme = 0xff3D3D3D;
	public static int color5DaysTheme = 0xFF0090FF;// b5
	public static int colorDefaultTextTheme = 0xFF58595B;// 11%
	public static int colorRgbVolumnTheme = 0xFF8E8E8E;// 成交量标题
	public static int colorRgbNameCodeTheme = 0xFF8E8E8E;// 商品名，商品代码标题
	public static int colorRgbTextTheme = 0xFF000000;// quote title text
	public static int colorRgbAmountTheme = 0xFF8E8E8E;// 成交额标题
	public static int colorRgbMonoTheme = 0xFF58595B;// m1
	public static int colorRgbMonoTextTheme = 0xFF000000;// m1 text
	public static int colorHighLightTheme = 0xFF8E8E8E;
	public static int colorHighLightTextTheme = 0xFFFFFFFF;

	/**
	 * The _black set pairs field by field with the set above. Rise, fall, equal and 5-day colours
	 * match, while the default and text colours swap from dark to light.
	 */
	public static int colorRiseTheme_black = 0xFFF5380A;// r1
	public static int colorFallTheme_black = 0xFF1D9F3A;// f1
	public static int colorEqualTheme_black = 0xFF8E8E8E;// e1
	public static int colorDefaultTheme_black = 0xFFFFFFFF;// t2
	public static int colorOthersTheme_black = 0xffe0e0e0;// t2
	public static int color5DaysTheme_black = 0xFF0090FF;// b5
	public static int colorDefaultTextTheme_black = 0xffe0e0e0;// t2
	public static int colorRgbVolumnTheme_black = 0xffe0e0e0;// 成交量标题
	public static int colorRgbNameCodeTheme_black = 0xFF8E8E8E;// 商品名，商品代码标题
	public static int colorRgbTextTheme_black = 0xFFFFFFFF;// quote title text
	public static int colorRgbAmountTheme_black = 0xFF00FFFF;// 成交额标题
	public static int colorRgbMonoTheme_black = 0xffe0e0e0;// m1
	public static int colorRgbMonoTextTheme_black = 0xFF000000;// m1 text
	public static int colorHighLightTheme_black = 0xFF8E8E8E;
	public static int colorHighLightTextTheme_black = 0xFFFFFFFF;
}
