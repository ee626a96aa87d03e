/*
 * Stores long values keyed by the ID enum, plus one DataInd per Goods.IND key. The getters return
 * 0, or an empty DataInd, when a key is missing.
 */
package cn.galvizo.data;

import android.support.annotation.NonNull;

import java.util.HashMap;

/**
 * k线数据
 *
 */
public class DataKline {
	/**
	 * Display type codes stored in each ID's type field and tested by the is methods.
	 */
	private static int TYPE_PRICE = 1;
	private static int TYPE_INT = 2;
	private static int TYPE_PESENT = 3;
	private static int TYPE_PRECENT_N = 4;//特殊，不带单位
	private static int TYPE_BS = 5;
	private static int TYPE_SY = 6;
	private static int TYPE_SELL_P = 7;//卖盘价格数据。不带颜色
	private static int TYPE_SELL_V = 8;//卖盘量数据，不带颜色
	private static int TYPE_PERCENT_DDBL = 9;//十档买入种类的占比，显示成/100 %的格式


	private HashMap<ID, Long> data = new HashMap<ID, Long>();
	private HashMap<Goods.IND, DataInd> indData = new HashMap<Goods.IND, DataInd>();

	public boolean contians(@NonNull Goods.IND def){
		return indData.containsKey(def);
	}
	public void put(ID id, long val) {
		data.put(id, val);
	}

	public long get(ID id) {
		Long tmp = null;
		if(data.containsKey(id))
			tmp = data.get(id);
		return tmp == null ? 0 : tmp;
	}
	public DataInd getInd(Goods.IND ind) {
		DataInd tmp = null;
		if(indData.containsKey(ind))
			tmp = indData.get(ind);
		// A missing indicator yields a new DataInd that is not stored, so values put into it are
		// lost unless putInd is called with it.
		return tmp == null ? new DataInd() : tmp;
	}

	public void putInd(Goods.IND ind, DataInd data){
		indData.put(ind, data);
	}

	public enum ID{
		CLOSE(0, TYPE_PRICE, "昨收盘"),
		OPEN(1, TYPE_PRICE, "开盘"),
		PRICE(2, TYPE_PRICE, "最新"),
		HIGH(3, TYPE_PRICE, "最高"),
		LOW(4, TYPE_PRICE, "最低"),

		VOLUMN(5, TYPE_INT, "成交量"),

		/**
		 * BS uses the no-argument constructor, so its id and type are 0 and its name is null;
		 * isPesent, isInt and isPrice are all false for it.
		 */
		BS,

		/**
		 * TIME and AMOUNT share id 6. The maps key on the enum constant, so the two do not collide
		 * there, but the id field alone cannot tell them apart.
		 */
		TIME(6, TYPE_INT, "时间"),

		ZD(7, TYPE_PRICE, "涨跌"),
		ZDF(8, TYPE_PESENT, "涨跌幅"),
		HSL(91, TYPE_PESENT, "换手"),

		SYL(30, TYPE_PRECENT_N, "市盈率"),
		BIGAMT(20, TYPE_INT, "净流入"),

		LTSZ(29, TYPE_INT, "流通值"),
       ZSZ	   (303,	TYPE_PRECENT_N,		"总市值"),       
		AMOUNT(6, TYPE_INT, "成交额"),
		;


		public int id;
		public int type;
		public String name;
		ID(){}
		ID(int id, int type, String name){
			this.id = id;
			this.type = type;
			this.name = name;
		}

		/**
		 * Only types 3, 2 and 1 are tested, so constants of other types, such as TYPE_PRECENT_N,
		 * return false from all three methods.
		 */
		public final boolean isPesent(){
			return TYPE_PESENT == type;
		}
		public final boolean isInt(){
			return  TYPE_INT == type;
		}
		public final boolean isPrice(){
			return TYPE_PRICE == type;
		}
	}

}
