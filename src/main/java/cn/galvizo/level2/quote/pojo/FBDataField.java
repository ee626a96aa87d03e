/*
 * String keys for the tick table's header fields. Each constant names the object field that
 * supplies that column's values.
 */
package cn.galvizo.level2.quote.pojo;

/**
 * 数据表Bid头字段名
 */

public class FBDataField
{
	//头字段对应取值对象名
	public static final String AMOUNT = "amount";
	public static final String TIME = "time";
	public static final String PRICECOLOR = "pricecolor";
	public static final String PRICE= "price";
    public static final String AMOUNTZD = "amountzd";
    public static final String PRICEZD = "pricezd";
    public static final String EQUAL = "equal";
    /**
     * The constant names and their values differ here ("guzhi", "bi_kai"), so match on the string
     * value.
     */
    public static final String ISGUZHI ="guzhi";
    public static final String OPENORBI="bi_kai";
    public static final String FEATURE="feature";
}
