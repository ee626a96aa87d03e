/*
 * Carries quote-screen state between screens: the security list, a free list, the current index
 * and ID, where the request came from, chart flags and the kline indicator. write stores these in
 * an Android Bundle. read restores them, takes the period from the static bar-ID array, swaps
 * invalid indicators for VMA and sets goodsID only when the index fits the list. The static fields
 * are shared by every instance.
 */
package cn.galvizo.data;

import android.os.Bundle;

import cn.galvizo.IndicatorChecker;
import cn.galvizo.quote.ctrl.CtrlQuoteVF;
import cn.galvizo.utils.ListUtils;

import java.util.ArrayList;

public class GGParam {

	public ArrayList<Integer> goods = new ArrayList<Integer>();// 证券列表
	public ArrayList<Integer> goodsFree = new ArrayList<Integer>();// 免费股
	public int goodsID;
	public int goodsIndex;
	public int goodsFrom;
	
	
	public Goods.PERIOD period;// kline period
	public Goods.IND ind;// kline index
	public boolean isKline;// 分时/k线
	public boolean isPKOpen;// pk
	
	public static final int FROM_INIT = 0; // 初始化参数（一般为重新登录返回初始化界面时）
	public static final int FROM_SC = 1;  // 自选管理来的（或自选数据整理需后切回到行情界面）
	public static final int FROM_TRADE = 2;  // 从交易界面出发的
	public static final int FROM_WIDGET = 3;  // 从widget出发
	

	private static final String KEY_KLINE_IND = "KEY_KLINE_IND";
	private static final String KEY_KLINE_PERIOD = "KEY_KLINE_PERIOD"; // not used
	private static final String KEY_KLINE_CHOOSED_IND = "KEY_KLINE_CHOOSED_IND"; // not used
	private static final String KEY_FS_OR_KLINE = "KEY_FS_OR_KLINE";// 分时/k线
	private static final String KEY_QUOTEBAR_ID = "KEY_QUOTEBAR_ID"; // not used 底部菜单条选择的ID
	private static final String KEY_PK_OPEN = "KEY_PK_OPEN";// pk

	private static final String KEY_GOODS_LIST = "goods_list";

	private static final String KEY_FREE_GOODS_LIST = "free_goods_list";
	
	private static final String KEY_LIST_INDEX = "list_index";
	
	private static final String KEY_FROM = "KEY_FROM";
	
	
	public GGParam() {
	}

	
	/**
	 * Linear search over IND; the first match wins and null comes back when no value matches.
	 */
	private Goods.IND getIndByValue(int v) {

		Goods.IND i = null;

		for (Goods.IND ind : Goods.IND.values()) {
			if (ind.getIndValue() == v) {
				i = ind;
				break;
			}
		}

		return i;
	}
	
	/**
	 * Same search over PERIOD by id, returning null when no id equals nLevel.
	 */
	public Goods.PERIOD getPeriodByValue(int nLevel) {

		Goods.PERIOD period = null;
		Goods.PERIOD[] ps = Goods.PERIOD.values();
		
		int len = ps.length;
		for (int i = 0; i < len; i++) {
			Goods.PERIOD p = ps[i];
			if (p.id == nLevel){
				period = p;
				break;
			}
		} 
		
		return period;
	}
	public static final int PAGETYPE_PK = 140001;
	public static final int PAGETYPE_LH = 140002;
	public static final int PAGETYPE_SD = 140003;
	public static final int PAGETYPE_DIAGNOSE = 140017;
	public static final int PAGETYPE_KD = 140013;
	public static final int PAGETYPE_CW = 140018;
	public static final int PAGETYPE_GG = 140014;
	public static final int PAGETYPE_GD = 140019;
	public static final int PAGETYPE_F10 = 140020;
	public static final int PAGETYPE_YB = 140015;
	public static final int PAGETYPE_ZJ = 140016;
	public static final int PAGETYPE_FS = -1;
	public static final int PAGETYPE_FS5Day = -2;
	
	
	/**
	 * Element 1 is the ID that read uses to pick the period; being static, any change affects
	 * every GGParam read afterwards.
	 */
	public static int[] fsOrKlineBarId = new int[] {CtrlQuoteVF.ITEM.FS.id, CtrlQuoteVF.ITEM.Kline_day.id};
	public static int fsRightIndex = 0;
	public static int infoGroupItemType = 0;
	
	/**
	 * period and goodsID are not written; read rebuilds them. When ind is null the indicator key
	 * is left out of the bundle.
	 */
	public void write(Bundle bundle) {

		bundle.putBoolean(KEY_FS_OR_KLINE, isKline);//分时/日k
		bundle.putBoolean(KEY_PK_OPEN, isPKOpen);

		if (ind != null) {
			bundle.putInt(KEY_KLINE_IND, ind.getIndValue());//当前的
		}

		bundle.putInt(KEY_FROM, goodsFrom);
		bundle.putInt(KEY_LIST_INDEX, goodsIndex);
		bundle.putIntegerArrayList(KEY_GOODS_LIST, goods);
		bundle.putIntegerArrayList(KEY_FREE_GOODS_LIST, goodsFree);

	}

	public void read(Bundle bundle) {

		isKline = bundle.getBoolean(KEY_FS_OR_KLINE);
		isPKOpen = bundle.getBoolean(KEY_PK_OPEN);

		
		// The period comes from the static array, not the bundle, so a value changed before read
		// wins.
		period = getPeriodByValue(fsOrKlineBarId[1]);

		// A missing key reads as 0, giving whichever IND has value 0, or null if none.
		ind = getIndByValue(bundle.getInt(KEY_KLINE_IND));
		// A null indicator skips this check and stays null.
		if (ind != null && !ind.name.equals(Goods.IND.VMA.name))
		{
			if (!IndicatorChecker.isValidName(ind.name)) {//判断如果ind不是VMA、也不是有效指标，则直接设为VMA
				ind = Goods.IND.VMA;
			}
		}

		goodsIndex = bundle.getInt(KEY_LIST_INDEX);
		
		goodsFrom = bundle.getInt(KEY_FROM);
		
		// These replace the initial empty lists and become null when the bundle has no such key.
		goods = bundle.getIntegerArrayList(KEY_GOODS_LIST);
		goodsFree = bundle.getIntegerArrayList(KEY_FREE_GOODS_LIST);

		// When the index does not fit the list, goodsID keeps its previous value.
		if (ListUtils.isValidIndex(goods, goodsIndex)) {
			goodsID = goods.get(goodsIndex);
		}
	}

	/**
	 * There is no bounds check: an out-of-range index makes ArrayList.get throw after goodsIndex
	 * has already been changed.
	 */
	public void setGoodsIndex(int index) {
		goodsIndex = index;
		goodsID = goods.get(goodsIndex);
	}

}
