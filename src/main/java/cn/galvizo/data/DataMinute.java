/*
 * Stores one minute's quote values as a map from ID keys to longs. Each ID constant carries a
 * field position, a type tag and a display name, and callers ask the type through the isX checks.
 * Keys never put read back as 0.
 */
package cn.galvizo.data;

import java.util.HashMap;

/**
 * 单个分时数据
 * 
 * @note: private HashMap<ID, Long> data 采用HashMap存放一个个数据
 */
public class DataMinute {

	/**
	 * The ID constants' type tags are compared against these values, so each ID reports true from
	 * exactly one isX check unless its type matches none of them.
	 */
	private static int TYPE_PRICE = 1;//价格
	private static int TYPE_INT = 2;// 整数 见ID下的说明
	private static int TYPE_PERCENT = 3;//百分比
	private static int TYPE_VOLUME = 4;
	private static int TYPE_AMTDIFF = 5;

	public static enum ID {

		AVG(0 , TYPE_PRICE , "均价"), 
		PRICE(1 , TYPE_PRICE , "最新"), 
		VOLUME(2 , TYPE_VOLUME , "成交量"), 
		STRONG(3 , TYPE_INT , ""),
		AMTDIFF(4, TYPE_AMTDIFF , ""),
		AMTDIBY_0(5, TYPE_INT , ""),
		AMTDIBY_1(6, TYPE_INT , ""),
		AMTDIBY_2(7, TYPE_INT , ""),
		AMTDIBY_3(8, TYPE_INT , ""),
		TIME(9 , TYPE_INT , ""),
		/**
		 * BS is built by the no-argument constructor, so its id and type stay 0 and its name null,
		 * and every isX check returns false for it.
		 */
		BS, // 无位置和类型
		ZDF(10 , TYPE_PERCENT , ""); // 涨跌幅


		public int id;//字段位置
		public int type;
		public String name;//他的名字


		private ID() {
		}

		private ID(int id, int type, String name) {
			this.id = id;
			this.type = type;
			this.name = name;
		}


		// 是否为价格类型
		final public boolean isPrice() {
			return TYPE_PRICE == this.type;
		}
		
		// 是否为百分比类型
		final public boolean isPercent() {
			return TYPE_PERCENT == this.type;
		}
		
		// 是否为整数类型
		final public boolean isInt() {
			return TYPE_INT == this.type;
		}

		// 是否为成交量类型
		final public boolean isVolume() {
			return TYPE_VOLUME == this.type;
		}

		// 是否为AMTDIFF类型
		final public boolean isAmtDiff() {
			return TYPE_AMTDIFF == this.type;
		}

	}


	private HashMap<ID, Long> data;

	public DataMinute() {
		data = new HashMap<ID, Long>();
	}

	/**
	 * 放入数据
	 */
	public void put(ID key, long value) {

		data.put(key, Long.valueOf(value));
	}

	/**
	 * 得到数据，没有则返回0
	 */
	public long get(ID key) {

		// A missing key and a stored 0 both return 0, so callers cannot tell them apart.
		return data.containsKey(key) ? Long.valueOf(data.get(key)) : 0;
	}


};
