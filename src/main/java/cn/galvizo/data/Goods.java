/*
 * Holds one security's state for a market-data client. Scalar quote values are stored as longs in
 * a map keyed by Goods.ID instances, next to order-book level arrays, minute and K-line series,
 * and a short bit set of per-feed closed flags. The nested IND class lists chart indicators with
 * default parameters and a packed numeric id. ID lists quote fields with a type code that its
 * is... predicates test, and PERIOD and GROUP list chart periods and market groups. Callers fill
 * values with put, read them with get (0 when absent), switch feeds with setClosed and setOpened,
 * and call release to drop the series lists; the group is derived from id through GroupTypeUtils
 * rather than stored.
 */
package cn.galvizo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *   股票信息类 *
 */
public class Goods{

    /**
     * Indicator parameter arrays for this security keyed by IND; the map starts empty for each new
     * Goods.
     */
    HashMap<IND, int[]>             params = new HashMap<Goods.IND, int[]>();
    {
        if (params.get(IND.ZJBY) == null) {
            int[] value = IND.ZJBY.value;
        }
    }
    /**
     * Type codes stored in ID.type and tested by the ID predicates; the numbers are not in
     * declaration order (TYPE_BS is 5, TYPE_SY is 6), and some ID constants use codes 99 to 103
     * that match none of these.
     */
    private static int TYPE_PRICE = 1;
    private static int TYPE_INT   = 2;
    private static int TYPE_PERCENT = 3;
    private static int TYPE_PRECENT_N = 4;
    private static int TYPE_SY = 6;
    private static int TYPE_BS = 5;
    private static int TYPE_SELL_P = 7;
    private static int TYPE_SELL_V = 8;
    private static int TYPE_PERCENT_DDBL = 9;  //大单比率特殊百分比值
    
    /**
     * Each closed flag is a distinct power of two from 1 to 64, so any combination fits in the
     * short m_nClosedSign and is tested with a bitwise AND; a new flag needs the next free bit,
     * 128, and must stay within the short's range.
     */
    public static final short CLOSED_SIGN_QUOTE5            = 1;       //5档关闭标志位
    public static final short CLOSED_SIGN_MINUTE            = 2;       //分时关闭标志位
    public static final short CLOSED_SIGN_LONGHU            = 4;       //龙虎榜关闭标志位
    public static final short CLOSED_SIGN_QUOTE10            = 8;       //10档关闭标志位
    public static final short CLOSED_SIGN_RANK            = (short)16;       //阶段涨跌幅排名标志位
    public static final short CLOSED_SIGN_BARGAIN            = (short)32;       //分笔关闭标志位
    public static final short CLOSED_SIGN_KLINE            = (short)64;       //K线关闭标志位
    private static final int S_KLINE_CQ_DISTANCE = 1000;                    //默认除权信息
    
    /**
     * Numeric security id; getGroup, isWH and resetCloseSignByMarketTime all derive their answers
     * from it, so changing it changes the reported group.
     */
    public int id ;
    public String name = "";
    public String m_strNameCode = "";
    public boolean isRZRQ;//是否为融资融券标的
    public int[] hot = new int[0];      //热点信息
    public GoodsOrderCountData longhuData = null;  // 龙虎榜关注度信息
    /**
     * Keyed by String; release clears it together with the series lists.
     */
    public HashMap<String,MinesInfo> goodsXXDL = new HashMap<String, MinesInfo>();// 信息地雷
    public String m_strTingPaiInfo;             //停牌信息
    public byte m_bVirtual;                     //虚拟商品
    public boolean m_bQuote10Data;              //是否请求了十档盘口的数据
    public byte m_bNumSell;                     //卖的级数
    public byte m_bNumBuy;                      //买的级数
    public boolean m_isFreeL2;                  //是否为扩展行情商品
    public int mjdpStatus;                        //买进打破涨停信号
    /**
     * Scalar quote values keyed by ID instance. Because ID only overloads equals(ID) and overrides
     * neither equals(Object) nor hashCode, this HashMap matches keys by identity: CLOSE and
     * CLOSE5DAY share id 0 yet are separate entries, as are the many no-argument ID markers. It is
     * created in the no-argument constructor, so every constructor must reach that before put or
     * get is called.
     */
    private HashMap<ID, Long> data;
    /**
     * Twenty volume slots; GetVBuy sums slots 5 to 9 and GetVSell sums slots 10 to 14, and all
     * five slots of a side must be nonzero for its total to be nonzero.
     */
    public long[] m_pxMMPVol = new long[20];    //买卖盘成交量
    public int[] mmp = new int[20];        //买卖盘，具体位置
    /**
     * Created on demand by getBargainData, so it is null only until the first read or after
     * setBargainData(null).
     */
    private GoodsBarData m_rbBarData = null;            //分笔数据
    public ArrayList<DataMinute>    minutes = new ArrayList<DataMinute>(); //分时数据
    public ArrayList<DataMinute>    minutes5Day = new ArrayList<DataMinute>(); //5日分时
    /**
     * One list per PERIOD; getKLineData returns null for a period with no entry, and release
     * clears the whole map.
     */
    public HashMap<PERIOD, ArrayList<DataKline>>   klines = new HashMap<Goods.PERIOD, ArrayList<DataKline>>();   // 各种周期的Kline数据 
    public boolean m_bOutofTest;                //行情测试标志
    public boolean m_bLevel2OutofTest;                //Level2行情测试标志
    
    /**
     * Public and initially null; code that reads the field directly sees null until getQuote10Data
     * has created it.
     */
    public GoodsQuote10Data m_rCQuote10Data = null;     //10档数据
    
    /**
     * Bit set of the CLOSED_SIGN_ flags, where a set bit means that feed is closed. setClosed ORs
     * bits in, setOpened removes them, setOpenedValue overwrites the whole value, and
     * resetCloseSignByMarketTime zeroes it.
     */
    private short m_nClosedSign = 0;    //分笔，分时，龙虎榜等数据请求关闭标志位
    /////////////////////////////////////////////////////////////////////

    //指标描述
    public static class IND implements Serializable, Cloneable
    {

        /**
         * Each id packs four decimal fields that getGroup, getGlobalPos, getGroupPos and
         * getIndValue read; 1010109 gives group 1, global position 1, group position 1 and value
         * 9. The int array holds default parameters and is shared by reference with any clone.
         */
        public static final IND ZJBY = new IND(1010109, "资金博弈", new String[]{"超","大","中","散"},new int[]{4});
        public static final IND BIGDDBL = new IND(1020210, "大单比率", new String[]{"1", "5", "10"}, new int[]{5, 10}); // 大单比率（大单净流入/大单净流出）

        public static final IND ZJLB = new IND(1030308, "资金流变", new String[]{"净流","累计"}                        ,new int[]{5});
        public static final IND CMJS = new IND(1040411, "筹码聚散", new String[]{"聚散程度","聚散方向"}   ,   new int[]{2});
        public static final IND CJZJ = new IND(1050512, "超级资金", new String[]{ "1","累","均" },      new int[]{3});
        public static final IND DHZJ = new IND(1060633, "大户资金", new String[]{ "1","累","均" },      new int[]{3});
        public static final IND SHZJ = new IND(1070732, "散户资金", new String[]{ "1","累","均" }         ,new int[]{3});

        public static final IND VMA  = new IND(2080102, "VOL",    new String[]{ "5","10","20","30"},   new int[] {5, 10, 20, 30});      //均量线
        public static final IND MACD = new IND(2090203, "MACD",   new String[]{ "DIF","DEA","MACD" },    new int[] {26, 12, 9});
        public static final IND KDJ  = new IND(2100304, "KDJ",    new String[]{ "K","D","J"},           new int[] {9, 3, 3});
        public static final IND RSI  = new IND(2110405, "RSI",    new String[] {"6","12"},              new int[] {6, 12});
        public static final IND WR   = new IND(2120506, "WR",     new String[] {"WR"},                  new int[] {10});      //威廉．指标
        public static final IND VR   = new IND(2130607, "VR",     new String[] {"VR"},                  new int[] {24});      //比率指标
        public static final IND DMI  = new IND(2140713, "DMI",    new String[]{"PDI", "MDI", "ADX", "ADXR"}, new int[] {14, 6});      //DMI指标
        public static final IND DMA  = new IND(2150814, "DMA",    new String[]{"DDD", "AMA"},          new int[] {10, 50, 10});      //DMA指标
        public static final IND TRIX = new IND(2160915, "TRIX",   new String[]{"TRIX", "TRMA"},        new int[] {10, 20});      //TRIX指标
        public static final IND BRAR = new IND(2171016, "BRAR",   new String[]{"AR", "BR"},            new int[] {26});      //BRAR指标
        public static final IND CR   = new IND(2181117, "CR",     new String[]{"26","5","10","20"},    new int[] {26,5,10,20});      //CR指标
        public static final IND OBV  = new IND(2191218, "OBV",    new String[]{"OBV"},                 new int[] {1});      //OBV指标
        public static final IND ASI  = new IND(2201319, "ASI",    new String[]{"ASI"},                 new int[] {1});      //ASI指标
        public static final IND EMV  = new IND(2211420, "EMV",    new String[]{"EMV", "EMVA"},        new int[]{14, 9});      //EMV指标
        public static final IND CCI  = new IND(2221522, "CCI",    new String[]{"1", "A", "B",},        new int[]{14});      //CCI指标
        public static final IND ROC  = new IND(2231623, "ROC",    new String[]{"ROC", "ROCMA"},        new int[]{12, 6});      //ROC指标
        public static final IND MTM  = new IND(2241724, "MTM",    new String[]{"MTM", "MTMMA"},        new int[]{6, 6});      //MTM指标
        public static final IND PSY  = new IND(2251826, "PSY",    new String[]{"PSY"},                 new int[]{12});     //PSY指标
        public static final IND SAR  = new IND(2261921, "SAR",    new String[]{"BB"},                  new int[]{10,2,20});     //SAR指标
        public static final IND BOLL = new IND(2272025, "BOLL",   new String[]{"MID","UPPER","LOWER"}, new int[] {26, 20});     //布林指标
        public static final IND FSL  = new IND(2282127, "FSL",    new String[]{"SWL","SWS",}, new int[]{2});
        public static final IND SKDJ = new IND(2292235, "SLOWKD", new String[]{"K","D"}, new int[]{9,3,3,5});//慢速随机指标

//资讯号码3
        public static final IND ABJB = new IND(3290129, "按部就班", new String[]{"现","顶", "卖","买", "底"},new int[]{5});  // 新按部就班

//特殊指标
        public static final IND LTSH = new IND(3300230, "龙腾四海", new String[]{"1", "海面","海天分界", "天际"},new int[]{8}); // 龙腾四海
        public static final IND QSDD = new IND(3310331, "趋势顶底", new String[]{"短", "中", "长", "见顶","顶部区域","底部区域","低位金叉"},new int[]{7}); // 趋势顶底

//指定
        public static final IND MCST = new IND(28, "MCST", new String[]{"MCST"}, new int[]{1});    //MCST

        /**
         * Written in hex but equal to 1, so getGroup, getGlobalPos and getGroupPos all return 0
         * and getIndValue returns 1; MCST, with id 28, likewise falls in group 0.
         */
        public static final IND MA   = new IND(0x0001, "MA", new String[]{"5","10","20","30"},    new int[] {5, 10, 20, 30});
//自定义画线
        public static final IND CPX = new IND(9999999, "操盘线", null, new int[] {0});//特殊处理
        /**
         * 0x007F is 127, which decodes to group 0, global position 0, group position 1 and value
         * 27.
         */
        public static final IND CWX = new IND(0x007F, "CWX", new String[]{"仓位线"}, new int[] {1, 0});     // 仓位线

        /**
         * Registry returned by values(); the list itself is returned, not a copy, so a caller that
         * adds or removes entries changes it for every other caller.
         */
        private static ArrayList<IND> allINDS = new ArrayList<IND>();   
        public static ArrayList<IND> values() { return allINDS; } 
        static {
            // Static initializers run in textual order, so this block sees every constant declared
            // above it already built; an IND declared below this block would be added as null.
            allINDS.clear();
            allINDS.add(ZJBY);
            allINDS.add(BIGDDBL); // 大单比率
            
            allINDS.add(ZJLB);
            allINDS.add(CMJS);
            allINDS.add(CJZJ);
            allINDS.add(DHZJ);
            allINDS.add(SHZJ);
            
            allINDS.add(VMA);
            allINDS.add(MACD);
            allINDS.add(KDJ);
            allINDS.add(RSI);
            allINDS.add(WR);
            allINDS.add(VR);
            allINDS.add(DMI);
            allINDS.add(DMA);
            allINDS.add(TRIX);           
            allINDS.add(BRAR);
            allINDS.add(CR);
            allINDS.add(OBV);
            allINDS.add(ASI);
            allINDS.add(EMV);
            allINDS.add(CCI);
            allINDS.add(ROC);
            allINDS.add(MTM);
            allINDS.add(PSY);
            allINDS.add(SAR);
            allINDS.add(BOLL);
            allINDS.add(FSL);
            allINDS.add(SKDJ);
            allINDS.add(ABJB);
            allINDS.add(LTSH);
            allINDS.add(QSDD);
            allINDS.add(MCST);
            allINDS.add(MA);
            allINDS.add(CWX);
            
            
        }       
      
        /**
         * Replaces the parameter array reference; on a clone this leaves the source's array
         * untouched, whereas writing into the existing array would change both objects.
         */
        public void resetValues(int[] value){
        	this.value = value;
        }
        
        /**
         * Object.clone makes a shallow copy, so the clone shares the titles, value and indexFirst
         * arrays with its source and keeps the same id, which makes isSame true between them.
         */
        @Override
        public IND clone(){
        	IND ind = null;
        	try {
				ind = (IND) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
        	return ind;
        }
        
        /**
         * For MACD, 2090203 / 1000000 = 2 is the group, (2090203 % 1000000) / 10000 = 9 the global
         * position, (2090203 % 10000) / 100 = 2 the group position, and 2090203 % 100 = 3 the
         * value.
         */
        public int getGroup() { return id / 1000000; }
        public int getGlobalPos() { return (id % 1000000) / 10000; }
        public int getGroupPos() { return (id % 10000) / 100; }
        /**
         * id % 100 lies between 0 and 99 for a non-negative id, so the byte cast keeps the value;
         * a negative id gives a negative result.
         */
        public byte getIndValue() { return (byte)(id % 100); }

        public String name;//指标名称
        public String[] titles;//指标按钮标题
        public int id;
        public int[] value;//指标参数
        public int[] indexFirst; //高低分割线
        public String[] getTitles(){
			return titles;
        }
        
        /**
         * Leaves titles null; only the four-argument form below sets them.
         */
        IND(int id, String name, int... value) {
            this.name = name;
            this.id = id;
            this.value = value;
        }
        IND(int id, String name, String[] titles, int... value) {
            this.id = id;
            this.name = name;
            this.value = value;
            this.titles = titles;
        }   
        
        /**
         * Compares by id against the five listed constants, so a clone of one of them also
         * qualifies.
         */
        public boolean isDymaicTitles(){
        	return isSame(BIGDDBL) || isSame(VMA) || isSame(RSI) || isSame(CR) || isSame(MA);
        }
        
        /**
         * 是否为仓位线
         * @return
         */
        public boolean isPostionLine(){
        	return isSame(CWX);
        }
        
        /**
         * 是否为资金龙指标
         * @return
         */
        public boolean isZlInd(){
        	// The seven constants tested here are exactly the group-1 indicators by getGroup (ids
        	// 1010109 to 1070732); a new group-1 indicator is not covered unless it is added to
        	// this list.
        	return isSame(ZJBY) || isSame(BIGDDBL)|| isSame(ZJLB)
        				|| isSame(CMJS)|| isSame(CJZJ)
        				|| isSame(DHZJ)|| isSame(SHZJ);
        }
        
        public void setTitles(String[] titles) {
			this.titles = titles;
		}
        
        /**
         * Equality by id only, so two distinct objects with the same id, such as a clone and its
         * source, count as the same indicator; d must not be null.
         */
        public boolean isSame(IND d){
        	return id == d.id;
        }
        
        
    }
    /////////////////////////////////////////////////////////////////////
    public static class ID implements Serializable
    {
        /**
         * Same test as isInt; both are true for every TYPE_INT field, including amounts and counts
         * such as AMOUNT and RISE_NUM.
         */
        public boolean isVOl(){
        	return TYPE_INT == type;
        }
        
        public boolean isPrice(){
        	return TYPE_PRICE == type;
        }
        /**
         * The buy price levels PBUY1 to PBUY10 are also built with TYPE_SELL_P, and VBUY1 to
         * VBUY10 with TYPE_SELL_V, so isSellP and isSellV are true for buy levels too; only the id
         * tells them apart.
         */
        public boolean isSellP(){
        	return TYPE_SELL_P == type;
        }
        public boolean isSellV(){
        	return TYPE_SELL_V == type;
        }
        
        public boolean isInt(){
        	return TYPE_INT == type;
        }
        
        public boolean isBS(){
        	return TYPE_BS == type;
        }
        
        public boolean isPercent(){
        	return TYPE_PERCENT == type;
        }
        
        /**
         * 大单比率特殊百分比值
         * @return
         */
        public boolean isDdblPercent(){
        	return TYPE_PERCENT_DDBL == type;
        }
        
        public boolean isPercentN(){
        	return TYPE_PRECENT_N == type;
        }
        
        public boolean isSY(){
        	return TYPE_SY == type;
        }
        
        // 各种报价信息     时间盘口信息
        // iType : 1 价格类  2 数量类  3 百分比类
        public static final ID CLOSE   = new ID(0, TYPE_PRICE, "昨收");
        public static final ID OPEN    = new ID(1, TYPE_PRICE, "今开");
        public static final ID PRICE   = new ID(2, TYPE_PRICE, "最新");
        public static final ID HIGH    = new ID(3, TYPE_PRICE, "最高");
        public static final ID LOW     = new ID(4, TYPE_PRICE, "最低");
        public static final ID VOLUMN  = new ID(5, TYPE_INT, "成交量");
        public static final ID AMOUNT  = new ID(6, TYPE_INT, "成交额");
        public static final ID TRADENUM = new ID(7, TYPE_INT, "成交笔数");

        //期货用的一些
        public static final ID CUR_OI      = new ID(12, TYPE_INT, "增仓");          //增仓
        public static final ID TODAY_OI    = new ID(13, TYPE_INT, "日增");          //日增仓
        public static final ID OPENINTEREST=new ID(14, TYPE_INT, "持仓");             //持仓量
        public static final ID OPENINTEREST_PER=new ID(15, TYPE_INT, "昨持仓");       //昨日持仓量
        public static final ID SETTLEMENT  = new ID(16, TYPE_PRICE, "结算");          //结算价
        public static final ID SETTLEMENT_PER=new ID(17, TYPE_PRICE, "前结");         //昨结算价
        public static final ID JICHA = new ID(18, TYPE_PRICE, "基差");                //基差
        public static final ID JICHA_PER = new ID(19, TYPE_PERCENT, "差幅");          //差幅
        
        public static final ID BIGAMT = new ID(20, TYPE_INT, "净流入");                //大资金净流入
        public static final ID BIGAMT5 = new ID(21, TYPE_INT, "5日净买");   //大资金5日内净买入
        
        public static final ID BIGVOL = new ID(22, TYPE_INT, "连续买");    //大资金连续买（卖）盘成交量 
        public static final ID BIGVOL5 = new ID(23, TYPE_INT, "5日增仓");   //大资金5日内增仓(减仓)
        public static final ID BIGVOL10 = new ID(24, TYPE_INT, "10日增仓");   //大资金10日内增仓(减仓)
        public static final ID BIGVOL20 = new ID(25, TYPE_INT, "20日增仓");   //大资金20日内增仓(减仓)
        /**
         * Distinct from BIGDDBL (-103): this one has id 26 and TYPE_PERCENT_DDBL, so isDdblPercent
         * is true here while isPercent is true for the other.
         */
        public static final ID BIGBIGDDBL = new ID(26, TYPE_PERCENT_DDBL, "大单比率");   //大单比率
        
        
        /**
         * These ids lie above 1000, next to the JBM_ range that starts at 1000; 1027, 1029 and
         * 1030 do not collide with 1000 to 1012, and new ids in this area must avoid both ranges.
         */
        public static final ID CURVOL      = new ID(1027, TYPE_INT, "现手");
        public static final ID NEIPAN      = new ID(1029, TYPE_INT, "内盘");           //主动卖是内盘
        public static final ID WAIPAN      = new ID(1030, TYPE_INT, "外盘");           //主动买是外盘
        public static final ID AVERAGE     = new ID(39, TYPE_PRICE, "均价");
        public static final ID LIANGBI     = new ID(40, TYPE_PRECENT_N, "量比");
        public static final ID ZD          = new ID(41, TYPE_PRICE, "涨跌");
        public static final ID ZDF         = new ID(42, TYPE_PERCENT, "涨幅");
        public static final ID ZHENFU      = new ID(46, TYPE_PERCENT, "振幅");
        public static final ID ZHANGSU     = new ID(48, TYPE_PERCENT, "涨速");//涨速

        public static final ID PriceZT     = new ID(49, TYPE_PRICE, "涨停");
        public static final ID PriceDT     = new ID(50, TYPE_PRICE, "跌停");
        
        /**
         * Sell prices run from PSELL10 at id 51 down to PSELL1 at 60, while buy prices run upward
         * from PBUY1 at 61; sell volumes follow the same layout at 71 to 80 and buy volumes at 81
         * to 90.
         */
        public static final ID PSELL10     = new ID(51, TYPE_SELL_P, "10");
        public static final ID PSELL9     = new ID(52, TYPE_SELL_P, "9");
        public static final ID PSELL8     = new ID(53, TYPE_SELL_P, "8");
        public static final ID PSELL7     = new ID(54, TYPE_SELL_P, "7");
        public static final ID PSELL6     = new ID(55, TYPE_SELL_P, "6");
        public static final ID PSELL5     = new ID(56, TYPE_SELL_P, "5");
        public static final ID PSELL4     = new ID(57, TYPE_SELL_P, "4");
        public static final ID PSELL3     = new ID(58, TYPE_SELL_P, "3");
        public static final ID PSELL2     = new ID(59, TYPE_SELL_P, "2");
        public static final ID PSELL1     = new ID(60, TYPE_SELL_P, "1");
        
        public static final ID VSELL10   = new ID(71, TYPE_SELL_V, "10");
        public static final ID VSELL9     = new ID(72, TYPE_SELL_V, "9");
        public static final ID VSELL8     = new ID(73, TYPE_SELL_V, "8");
        public static final ID VSELL7     = new ID(74, TYPE_SELL_V, "7");
        public static final ID VSELL6     = new ID(75, TYPE_SELL_V, "6");
        public static final ID VSELL5     = new ID(76, TYPE_SELL_V, "5");
        public static final ID VSELL4     = new ID(77, TYPE_SELL_V, "4");
        public static final ID VSELL3     = new ID(78, TYPE_SELL_V, "3");
        public static final ID VSELL2     = new ID(79, TYPE_SELL_V, "2");
        public static final ID VSELL1     = new ID(80, TYPE_SELL_V, "1");
        
       public static final ID PBUY1 = new ID(61, TYPE_SELL_P, "1");
       public static final ID PBUY2 = new ID(62, TYPE_SELL_P, "2");
       public static final ID PBUY3 = new ID(63, TYPE_SELL_P, "3");
       public static final ID PBUY4 = new ID(64, TYPE_SELL_P, "4");
       public static final ID PBUY5 = new ID(65, TYPE_SELL_P, "5");
       public static final ID PBUY6 = new ID(66, TYPE_SELL_P, "6");
       public static final ID PBUY7 = new ID(67, TYPE_SELL_P, "7");
       public static final ID PBUY8 = new ID(68, TYPE_SELL_P, "8");
       public static final ID PBUY9 = new ID(69, TYPE_SELL_P, "9");
       public static final ID PBUY10 = new ID(70, TYPE_SELL_P, "10");
       public static final ID VBUY1 = new ID(81, TYPE_SELL_V, "1");
       public static final ID VBUY2 = new ID(82, TYPE_SELL_V, "2");
       public static final ID VBUY3 = new ID(83, TYPE_SELL_V, "3");
       public static final ID VBUY4 = new ID(84, TYPE_SELL_V, "4");
       public static final ID VBUY5 = new ID(85, TYPE_SELL_V, "5");
       public static final ID VBUY6 = new ID(86, TYPE_SELL_V, "6");
       public static final ID VBUY7 = new ID(87, TYPE_SELL_V, "7");
       public static final ID VBUY8 = new ID(88, TYPE_SELL_V, "8");
       public static final ID VBUY9 = new ID(89, TYPE_SELL_V, "9");
       public static final ID VBUY10 = new ID(90, TYPE_SELL_V, "10");
       
        public static final ID HSL         = new ID(91, TYPE_PERCENT, "换手率");
        public static final ID HSL5        = new ID(92, TYPE_PERCENT, "5日换");
        public static final ID ZDF5         = new ID(93, TYPE_PERCENT, "5日涨");
        public static final ID ANPAN=new ID(94, TYPE_INT, "港股按盘"); //沪港通/深港通的净流入值
        public static final ID RISE_NUM    = new ID(97, TYPE_INT, "上涨家数");
        public static final ID EQUAL_NUM   = new ID(98, TYPE_INT, "平盘家数");
        public static final ID FALL_NUM    = new ID(99, TYPE_INT, "下跌家数");
        public static final ID ZDF10         = new ID(108, TYPE_PERCENT, "10日涨");
        public static final ID ZSXG         = new ID(102, TYPE_INT,"");//指数相关的股票
        public static final ID CASE_NUM= new ID(990, TYPE_INT,"样本数量");//业绩统计的
        public static final ID CASE_AVERAGE_PRICE= new ID(991, TYPE_PRICE,"样本均价");//业绩统计的
        public static final ID CASE_AVERAGE_StOCKS= new ID(992, TYPE_PRICE,"平均股本");//业绩统计的
        public static final ID CASE_AMOUT= new ID(993, TYPE_PRICE,"总市值"); // 业绩统计3
        public static final ID CASE_RATIO= new ID(994, TYPE_PERCENT,"占比%"); // 业绩统计3
        public static final ID CASE_PE= new ID(995, TYPE_PRECENT_N,"市盈率"); // 业绩统计3
        
        //特殊指标
        public static final ID CPX_DAY = new ID(27, TYPE_BS, "BS天数");
        public static final ID CPX_WEEK = new ID(104, TYPE_BS, "周BS");
        public static final ID CPX_MONTH = new ID(105, TYPE_BS, "月BS");
        public static final ID CPX_30MIN = new ID(106, TYPE_BS, "30mBS");
        public static final ID CPX_60MIN = new ID(107, TYPE_BS, "60mBS");
        
        /**
         * Type 99 matches none of the TYPE_ codes, so every is... predicate returns false; NAME
         * and CODE share 99, and RDG, IPODATE, IPOCOUNT and IPOPRICESHARE use 100 to 103 in the
         * same way.
         */
        public static final ID RANK = new ID(31, 99, "评级");
        
        //资讯
        public static final ID SY = new ID(28, TYPE_SY, "每股收益");
        public static final ID LTSZ = new ID(29, TYPE_INT, "流通值");
        public static final ID SYL = new ID(30, TYPE_PRECENT_N, "市盈率");
        
        /**
         * AMTDIFF and INIT both have id -101, and CLOSE5DAY, HIGH5DAY and LOW5DAY repeat the ids
         * of CLOSE, HIGH and LOW, so equals(ID) reports each such pair as equal, while the data
         * map keeps them apart by instance.
         */
        public static final ID AMTDIFF        = new ID(-101, TYPE_INT, "资金流变");
        public static final ID AMTBY          = new ID(-102, TYPE_PRICE, "资金博弈");
        public static final ID BIGDDBL        = new ID(-103, TYPE_PERCENT, "大单比率"); //大单比率
        public static final ID AMTBY_TICK     = new ID(-104, TYPE_PRICE, "分时资金博弈");
        public static final ID AMTDIFF_TICK   = new ID(-105, TYPE_PRICE, "分时资金净流");
        
        //新接口加入的
        public static final ID JBM_DATE   = new ID(1000, TYPE_INT, "财务数据日期");
        public static final ID JBM_SY   = new ID(1001, TYPE_SY, "每股收益");
        public static final ID JBM_JZC   = new ID(1002, TYPE_SY, "每股净资产");
        public static final ID JBM_JZCSYL   = new ID(1003, TYPE_PERCENT, "净资产收益率");
        public static final ID JBM_SYL   = new ID(1004, TYPE_PRECENT_N, "市盈率");
        public static final ID JBM_SJL   = new ID(1005, TYPE_PERCENT, "市净率");
        public static final ID JBM_ZGB   = new ID(1006, TYPE_INT, "总股本");
        public static final ID JBM_SJLT   = new ID(1007, TYPE_INT, "流通盘");
        public static final ID JBM_XSLT   = new ID(1008, TYPE_INT, "限售流通");
        public static final ID JBM_LTSZ   = new ID(1009, TYPE_PRICE, "流通值");
        public static final ID JBM_ZSZ   = new ID(1010, TYPE_PRICE, "总市值");
        public static final ID JBM_GDRS   = new ID(1011, TYPE_INT, "股东户数");
        public static final ID JBM_RJCG   = new ID(1012, TYPE_INT, "户均持股");
        
        //委托买卖
        public static final ID ENTRUST_SELL_PRICE   = new ID(201, TYPE_PRICE, "委卖价（委卖均价）");
        public static final ID ENTRUST_SELL_VOLUMN   = new ID(202, TYPE_INT, "委卖量（委卖总量）");
        public static final ID ENTRUST_BUY_PRICE   = new ID(203, TYPE_PRICE, "委买价（委买均价）");
        public static final ID ENTRUST_BUY_VOLUMN   = new ID(204, TYPE_INT, "委买量 (委买总量)");
        
        //资金面
        public static final ID TTMSYL = new ID(301, TYPE_PRECENT_N, "市盈率TTM");
        public static final ID TTMSXL = new ID(302, TYPE_PRECENT_N, "市销率TTM");
        public static final ID ZSZ = new ID(303, TYPE_PRECENT_N, "总市值");
        public static final ID ZFX = new ID(304, TYPE_PRECENT_N, "总股本");
        //___________________________________________________
        public static final ID RDG=new ID(2001, 100, "领涨股");//描述信息
        public static final ID INIT=new ID(-101, TYPE_PRICE, "初始");//描述信息
        public static final ID NAME=new ID(2000, 99, "名称");//描述信息        
        public static final ID CODE=new ID(2002, 99, "代码");//描述信息
        
        //___________________________________________________
        //委托买卖方法画面计算的___________________________________
        public static final ID WEICHA = new ID(-6, TYPE_PRICE, "委差");
        public static final ID WEIBI = new ID(-7, TYPE_PRECENT_N, "委比");
        //___________________________________________________
        
        public static final ID BARVOL=new ID(-8, TYPE_PRICE, "每笔成交");//描述信息      
        public static final ID BAR_O=new ID(-9, TYPE_PRICE, "股指--开");//描述信息
        public static final ID BAR_I=new ID(-10, TYPE_PRICE, "股指--平");//描述信息
        public static final ID BAR_X=new ID(-11, TYPE_PRICE, "开平");
        public static final ID MEMO=new ID(-100, TYPE_PRICE, "数值说明");//描述信息
       
       //________________________________________________________________资讯相关
       public static final ID IPOPRICEPRO = new ID(3000, TYPE_PRICE, "发行价格");//发行价格
       public static final ID IPODATE = new ID(3001, 101, "上市日期");//上市日期
       public static final ID IPOCOUNT = new ID(3002, 102, "发行数量（万股）");//发行数量
       public static final ID IPOPRICESHARE = new ID(3003, 103, "发行价（元）");//发行价
       //______________________________________________________________
        public int id;
        /**
         * Holds one of the TYPE_ codes or one of the extra codes 99 to 103; the is... predicates
         * read only this field.
         */
        public int type;

        /**
         * Gives id 0, type 0 and a null name; the marker constants below are built this way, so
         * under equals(ID) they all equal each other and CLOSE, and they match no type predicate.
         */
        private ID() {}
        private ID(int id, int type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }

        public String name;//指标名称
        /**
         * Overloads rather than overrides Object.equals, so collections and HashMap keys use
         * identity instead; passing null throws NullPointerException.
         */
        public boolean equals(ID o) { return this.id == o.id; }
        

        //分割分隔符____________________________
        public static final ID m_nTime = new ID();             //时间
        /**
         * Goods.isTingPai reads this key and returns true for any nonzero stored value.
         */
        public static final ID isTingPai = new ID();           //是否停牌
        public static final ID zjjl = new ID();                //资金流向
        public static final ID m_bCurVol= new ID();  //现手
        public static final ID countStatic= new ID();  //统计类型
        public static final ID countDynamic= new ID();  //动态分类
        public static final ID pHigh52week = new ID(); //52week 最高
        public static final ID pLow52week = new ID();  //52week 最低
        public static final ID GROUP = new ID();   //  股票的市场分类
        public static final ID m_bWantClose = new ID();  //之前是否有关闭过，流程里面用的控制要不要也关闭
        public static final ID m_isFreeL2 = new ID();    //是否为扩展行情
        public static final ID m_lLastInfoId = new ID(); //上次资讯的id
        public static final ID ISLONGTOU = new ID();
        public static final ID m_xSumVol4 = new ID();
        public static final ID m_xLTG = new ID();
        public static final ID m_xAveVol5 = new ID();
        public static final ID m_xCurVol = new ID();
        public static final ID m_x5MinZS = new ID();
        public static final ID m_x5MinYX = new ID();
		/**
		 * Same id, type and name as CLOSE but a distinct instance, so it stores a separate value
		 * in the data map; none of these three, nor BS_OVERDATE, are added to allIDS.
		 */
		public static final ID CLOSE5DAY = new ID(0, TYPE_PRICE, "昨收");
		public static final ID HIGH5DAY = new ID(3, TYPE_PRICE, "最高");
		public static final ID LOW5DAY = new ID(4, TYPE_PRICE, "最低");
		public static final ID BS_OVERDATE = new ID();

        /**
         * Like IND.values, this returns the live list, not a copy; fields not added in the block
         * below, such as CLOSE5DAY, are absent from it.
         */
        private static ArrayList<ID> allIDS   = new ArrayList<ID>();
        public static ArrayList<ID> values() { return allIDS; }

        static {
            // Runs after every constant above it is built, because static initialization follows
            // textual order.
            allIDS.clear();
            allIDS.add(CLOSE);
            allIDS.add(OPEN);
            allIDS.add(PRICE);
            allIDS.add(HIGH);
            allIDS.add(LOW);
            allIDS.add(VOLUMN);
            allIDS.add(AMOUNT);
            allIDS.add(TRADENUM);
            allIDS.add(CUR_OI);
            allIDS.add(TODAY_OI);
            allIDS.add(OPENINTEREST);
            allIDS.add(OPENINTEREST_PER);
            allIDS.add(SETTLEMENT);
            allIDS.add(SETTLEMENT_PER);
            allIDS.add(JICHA);
            allIDS.add(JICHA_PER);
            
            allIDS.add(BIGAMT);//大资金净流入
            allIDS.add(BIGAMT5);//大资金5日内净买入
            
            allIDS.add(BIGVOL);    //大资金连续买（卖）盘成交量 
            allIDS.add(BIGVOL5);   //大资金5日内增仓(减仓)
            allIDS.add(BIGVOL10);   //大资金10日内增仓(减仓)
            allIDS.add(BIGVOL20);   //大资金20日内增仓(减仓)
            allIDS.add(BIGBIGDDBL);  //大单比率
            allIDS.add(CURVOL);
            allIDS.add(NEIPAN);
            allIDS.add(WAIPAN);
            allIDS.add(AVERAGE);
            allIDS.add(LIANGBI);
            allIDS.add(ZD);
            allIDS.add(ZDF);
            allIDS.add(ZHENFU);
            allIDS.add(ZHANGSU);
            allIDS.add(PriceZT);
            allIDS.add(PriceDT);
            
            allIDS.add(PSELL10);
            allIDS.add(PSELL9);
            allIDS.add(PSELL8);
            allIDS.add(PSELL7);
            allIDS.add(PSELL6);
            allIDS.add(PSELL5);
            allIDS.add(PSELL4);
            allIDS.add(PSELL3);
            allIDS.add(PSELL2);
            allIDS.add(PSELL1);
            allIDS.add(VSELL10);
            allIDS.add(VSELL9);
            allIDS.add(VSELL8);
            allIDS.add(VSELL7);
            allIDS.add(VSELL6);
            allIDS.add(VSELL5);
            allIDS.add(VSELL4);
            allIDS.add(VSELL3);
            allIDS.add(VSELL2);
            allIDS.add(VSELL1);
            
            allIDS.add(PBUY1);
            allIDS.add(PBUY2);
            allIDS.add(PBUY3);
            allIDS.add(PBUY4);
            allIDS.add(PBUY5);
            allIDS.add(PBUY6);
            allIDS.add(PBUY7);
            allIDS.add(PBUY8);
            allIDS.add(PBUY9);
            allIDS.add(PBUY10);
            
            allIDS.add(VBUY1);
            allIDS.add(VBUY2);
            allIDS.add(VBUY3);
            allIDS.add(VBUY4);
            allIDS.add(VBUY5);
            allIDS.add(VBUY6);
            allIDS.add(VBUY7);
            allIDS.add(VBUY8);
            allIDS.add(VBUY9);
            allIDS.add(VBUY10);
            
            allIDS.add(HSL);
            allIDS.add(HSL5);
            allIDS.add(ZDF5);
            allIDS.add(ZDF10);
            allIDS.add(ANPAN);
            allIDS.add(RISE_NUM);
            allIDS.add(EQUAL_NUM);
            allIDS.add(FALL_NUM);
            allIDS.add(ZSXG);
            
            //特殊指标
            allIDS.add(CPX_DAY);
            allIDS.add(CPX_WEEK);
            allIDS.add(CPX_MONTH);
            allIDS.add(CPX_30MIN);
            allIDS.add(CPX_60MIN);
            
            allIDS.add(RANK);//评级分开是因为可能不显示的
                allIDS.add(SY);
                allIDS.add(LTSZ);
                allIDS.add(SYL);
                allIDS.add(CASE_NUM);
                allIDS.add(CASE_AVERAGE_PRICE);
                allIDS.add(CASE_AVERAGE_StOCKS);
                allIDS.add(CASE_AMOUT);
                allIDS.add(CASE_RATIO);
                allIDS.add(CASE_PE);
            allIDS.add(AMTDIFF   );
            allIDS.add(AMTBY     );
            allIDS.add(BIGDDBL     );
            allIDS.add(AMTBY_TICK      );
            allIDS.add(AMTDIFF_TICK    );
            
            allIDS.add(JBM_DATE);
            allIDS.add(JBM_SY);
            allIDS.add(JBM_JZC);
            allIDS.add(JBM_JZCSYL);
            allIDS.add(JBM_SYL);
            allIDS.add(JBM_SJL);
            allIDS.add(JBM_ZGB);
            allIDS.add(JBM_SJLT);
            allIDS.add(JBM_XSLT);
            allIDS.add(JBM_LTSZ);
            allIDS.add(JBM_ZSZ);
            allIDS.add(JBM_GDRS);
            allIDS.add(JBM_RJCG);  
            
            //委托买卖
            allIDS.add(ENTRUST_SELL_PRICE);
            allIDS.add(ENTRUST_SELL_VOLUMN);
            allIDS.add(ENTRUST_BUY_PRICE);
            allIDS.add(ENTRUST_BUY_VOLUMN);
            //资金面
            allIDS.add(TTMSYL);
            allIDS.add(TTMSXL);
            allIDS.add(ZSZ);
            allIDS.add(ZFX);
            allIDS.add(RDG);
            allIDS.add(INIT);
            allIDS.add(NAME);
            allIDS.add(CODE);
            allIDS.add(WEICHA);
            allIDS.add(WEIBI);
            allIDS.add(BARVOL);
            allIDS.add(BAR_O);
            allIDS.add(BAR_I);
            allIDS.add(BAR_X);
            allIDS.add(MEMO);
                   
            allIDS.add(IPOPRICEPRO);//资讯相关
            allIDS.add(IPODATE);//资讯相关
            allIDS.add(IPOCOUNT);//资讯相关
            allIDS.add(IPOPRICESHARE);//资讯相关
                    
            allIDS.add(m_nTime);
            allIDS.add(isTingPai);
            allIDS.add(zjjl);
            allIDS.add(m_bCurVol);
            allIDS.add(countStatic);
            allIDS.add(countDynamic);
            allIDS.add(pHigh52week);
            allIDS.add(pLow52week);
            allIDS.add(GROUP);
            allIDS.add(m_bWantClose);
            allIDS.add(m_isFreeL2);
            allIDS.add(m_lLastInfoId);
            allIDS.add(ISLONGTOU);
            allIDS.add(m_xSumVol4);
            
            allIDS.add(m_xLTG);
            allIDS.add(m_xAveVol5);
            allIDS.add(m_xCurVol);
            allIDS.add(m_x5MinZS);
            allIDS.add(m_x5MinYX);
        }
		
    }

    /**
     * id is the period type code: -1 and -2 for the two intraday views, 0 to 2 for day, week and
     * month, 100 to 104 for minute bars. Declaration order differs from id order, so ordinal() and
     * id cannot be swapped.
     */
    public enum PERIOD
    {
        FS("分时",         -1),
        FS5Day("五日",     -2),
        Kline_day("日K",       0),
        Kline_week("周K",      1),
        Kline_h("60分",      103),
        Kline_30min("30分",  102),
        Kline_5min("5分",    100),
        Kline_15min("15分",  101),
        Kline_month("月K",     2),
        Kline_min("1分",  104),
        ;

        public String name; //周期名称
        public int id;      //周期类型
        /**
         * Only FS, with id -1, gives false; FS5Day, with id -2, counts as a K-line period here.
         */
        public final boolean isKLine() { return (id != FS.id); }
        private PERIOD(String name, int id)
        {
            this.id = id;
            this.name = name;
        }
    };

    /**
     * Returns null rather than an empty list when the period has no entry, so callers must check;
     * the stored list itself is returned, so changes to it change this Goods.
     */
    public ArrayList<DataKline> getKLineData(PERIOD ePeriod) 
    {
    	ArrayList<DataKline> data = klines.containsKey(ePeriod)?klines.get(ePeriod):null;
    	return data;
    }

    /**
     * Every constructor must create the data map, because put and get use it without a null check.
     */
    public Goods () {
    	data = new HashMap<Goods.ID, Long>();
    }
    
    /**
     * Chains to the no-argument constructor first, so data exists before the fields are set.
     */
    public Goods (int id, String name) {
    	this();
        this.id = id;
        this.name = name;
    }

    /**
     * Replaces any earlier value for the same ID instance; the key is the instance, not its id.
     */
    public void put(ID id, long v) {
    	data.put(id, v);
    }
    
    /**
     * Returns 0 both for a missing key and for a stored 0, so callers cannot tell the two apart
     * through this method; a null id also yields 0 unless a null key was put.
     */
    public long get(ID id) {
    	return data.containsKey(id) ? data.get(id) : 0;
    }
    
    /**
     * type is 1 for exactly the four groups isBK accepts, 2, 3 or 4 for a few others, 1000 for
     * ZXZJ and 0 for the rest; CYB and INIT have negative ids.
     */
    public enum GROUP
    {
        A(0,0, "沪深Ａ股"),
        SH_A(1,0, "上证Ａ股"),
        SH_B(2,0, "上证Ｂ股"),
        SZ_A(3,0, "深证Ａ股"),
        SZ_B(4,0, "深证Ｂ股"),
        SH_J(5,0, "上证基金"),
        SZ_J(6,0, "深证基金"),
        SH_Z(7,0, "上证债券"),
        SZ_Z(8,0, "深证债券"),
        ZXB(9,0, "中小板"),
        QZ(10,0, "权证"),
        ZS(11,0, "指数"),
        ZXG(12, 0, "自选股"),
        ZJ(13, 0, "最近浏览"),
        
        XSB(42,0, "新三板"),
        SJGN(44,0, "三级概念"),
        XGN(45,0, "小概念"),
        XHY(46,0, "小行业"),
        
        QQZS(30,0, "全球指数"),
        WH(38,0, "外汇"),
        WPQH(37,0, "外盘期货"),
        ZGGN(36,0, "中国概念"),        
        CYB(-14,0, "创业板"),
        
        HK(20,0, "AH股"),
        HKZB(21,0, "香港主板"),
        
        GNBK(14,1, "概念板块"),
        HYBK(15,1, "行业板块"),
        DQBK(16,1, "地区板块"),
        AllBK(18,1, "所有板块"),

        KFJJ(17,2, "开放基金"),
        GZQH(19,3, "股指期货"),
        TF(41,3, "国债期货"),
 
        INIT(-101,0, "初始"),
        INVALID(99,0, "未定义"),
        
        ZYZS(22,4, "重点指数"),
        
        ZXZJ(1000,1000,"自选资金");
        
        private GROUP(int id,int type, String name)
        {
            this.id = id;
            this.type = type;
            this.name = name;
        }
        /**
         * Accepts exactly the four constants whose type is 1.
         */
        public final boolean isBK()    { return (GNBK == this || HYBK == this || DQBK == this || AllBK == this); }
        public final boolean isAllBK() { return (AllBK == this); }
        public final boolean isZSBK()  { return (this == ZS); }
        public int id;
        public int type;
        public String name;
    }

    /**
     * Divides by one million and tests for 11, so 11000123 gives 11 and true, while 1100000 gives
     * 1 and false.
     */
    public static boolean isWH(int id)
    {
        return (11 == (id / 1000000));
    }
    
    /**
     * 全球指数、外汇、外盘期货、中国概念不需要请求指标，分时和k线数据
     * @return
     */
    public boolean isNeedCode()
    {
        // 30, 38, 37 and 36 are the ids of QQZS, WH, WPQH and ZGGN in GROUP; any other group,
        // including an unknown one, returns true.
        short group = getGroup();
        return (group != 30
                && group != 38
                && group != 37
                && group != 36);
    }

    /**
     * 这个股票是否分时和k线数的
     * @return
     */
    public static boolean isNeedCode(int  nGoodsID) {
    	// Same test as the instance method, applied to a raw id for callers without a Goods
    	// object.
    	short group = GroupTypeUtils.getGroup(nGoodsID);
    	return (group != 30
                && group != 38
                && group != 37
                && group != 36);
    }

    /**
     * 获取关闭标志位
     * @return
     */
    public short getClosedSign(){
    	return m_nClosedSign;
    }
    
    //开启。开启就是取消标志位。
    public void setOpened(short closeflag){
    	// Clears the bits only when every bit of closeflag is set. With a sign of 5 (bits 1 and
    	// 4), setOpened(1) leaves 4, but setOpened(3) changes nothing because bit 2 is clear; the
    	// check makes the subtraction equal to clearing those bits.
    	if((m_nClosedSign & closeflag) == closeflag){//存在。
    		m_nClosedSign -= closeflag;
    	}
    	
    }
    //关闭。关闭实际是增加标志位。
    public void setClosed(short closeflag){
    	// Bitwise OR, so closing an already closed flag has no effect and other flags are kept: 4
    	// | 1 gives 5.
    	m_nClosedSign = (short) (m_nClosedSign | closeflag);
    }
    
    //5档关闭标志位。
    public boolean isQuote5Closed(){
    	// Each is...Closed test masks one flag and compares the result with it, so it reports that
    	// bit alone regardless of the others.
    	return (m_nClosedSign & CLOSED_SIGN_QUOTE5) == CLOSED_SIGN_QUOTE5;
    }
    
    //10档关闭标志位。
    public boolean isQuote10Closed(){
    	return (m_nClosedSign & CLOSED_SIGN_QUOTE10) == CLOSED_SIGN_QUOTE10;
    }
    
    //分时关闭。
    public boolean isMinuteClosed(){
    	return (m_nClosedSign & CLOSED_SIGN_MINUTE) == CLOSED_SIGN_MINUTE;
    }
    
    public boolean isLongHuClosed(){
    	return (m_nClosedSign & CLOSED_SIGN_LONGHU) == CLOSED_SIGN_LONGHU;
    }
    
    //阶段涨幅关闭标志
    public boolean isRankClosed(){
    	return (m_nClosedSign & CLOSED_SIGN_RANK) == CLOSED_SIGN_RANK;
    	
    }
    //分笔关闭标志
    public boolean isBargainClosed(){
    	return (m_nClosedSign & CLOSED_SIGN_BARGAIN) == CLOSED_SIGN_BARGAIN;
    	
    }
    
    public boolean isKLineClosed(){
    	return (m_nClosedSign & CLOSED_SIGN_KLINE) == CLOSED_SIGN_KLINE;
    	
    }
  //设置打开标志变量。
  	public void setOpenedValue(short nClosed){
  		// Overwrites every flag at once; passing 0 opens all feeds.
  		m_nClosedSign = nClosed;
  	}
  	
    //收盘时清空关闭标志位
    public void resetCloseSignByMarketTime(int nOpenMarketTime){
    	// When GoodsUtils.isCloseMarket returns true for the given time, this id and its group,
    	// every flag is cleared; otherwise the flags stay as they are.
    	if(GoodsUtils.isCloseMarket(nOpenMarketTime, id, GroupTypeUtils.getGroup(id))){
    		setOpenedValue((short) 0);
    	} 	
    }
    
    public boolean isWH(){
        return isWH(this.id);
    }
    
    ////////////////////////停牌信息/////////////////////////////
    public boolean isTingPai(){
        // A missing entry reads as 0, so a security with no stored value gives false.
        return get(ID.isTingPai) != 0;
    }

    //买盘总量
    public long GetVBuy()
    {
        long nVBuy = 0;
        // Sums slots 9 down to 5 only when all five are nonzero; if any one is zero the total is
        // 0, so volumes 100, 200, 0, 50 and 30 give 0 rather than 380.
        if( m_pxMMPVol[9] != 0 && m_pxMMPVol[8] != 0 && m_pxMMPVol[7] != 0 && m_pxMMPVol[6] != 0 && m_pxMMPVol[5] != 0 )
            nVBuy = m_pxMMPVol[9] + m_pxMMPVol[8] + m_pxMMPVol[7] + m_pxMMPVol[6] + m_pxMMPVol[5];
        return nVBuy;
    }
    //卖盘总量
    public long GetVSell()
    {
        long nVSell = 0;
        // Same rule over slots 10 to 14: all five must be nonzero, otherwise the result is 0.
        if( m_pxMMPVol[10] != 0 && m_pxMMPVol[11] != 0 && m_pxMMPVol[12] != 0 && m_pxMMPVol[13] != 0 && m_pxMMPVol[14] != 0 )
            nVSell = m_pxMMPVol[10] + m_pxMMPVol[11] + m_pxMMPVol[12] + m_pxMMPVol[13] + m_pxMMPVol[14];
        return nVSell;
    }
    
    public short getGroup() {
    	// Computed from id on each call through GroupTypeUtils, not cached.
    	return GroupTypeUtils.getGroup(id);
    }

    public boolean hasDiagnoseAttribute(){
    	// Always false in this class.
    	return false;
    }
    
    public GoodsBarData getBargainData(){
    	// Creates an empty GoodsBarData on the first call, so the result is never null and
    	// repeated calls return the same object until setBargainData replaces it.
    	if (m_rbBarData == null) {
    		m_rbBarData = new GoodsBarData();
		}
    	return m_rbBarData;
    }
    
    public void setBargainData(GoodsBarData rbGoodsBarData)
    {
    	// Accepts null; the next getBargainData call then creates a fresh empty instance.
    	m_rbBarData = rbGoodsBarData;
    }
    
    public GoodsQuote10Data getQuote10Data(){
		// Same lazy pattern as getBargainData, so this never returns null.
		if (m_rCQuote10Data == null) {
			m_rCQuote10Data = new GoodsQuote10Data();
		}
    return m_rCQuote10Data;
    }
    
    @Override
    public String toString() {
    	// The name, four dashes, then the id, e.g. "abc----1"; an unset name gives "----1" because
    	// name defaults to "".
    	return name + "----" + id;
    }
    /////////////////////////////////////////////////////////////////
    public void release() {
    	// Clears only the two minute lists, the K-line map and goodsXXDL; the data map, closed
    	// flags, order-book arrays, bar data and quote10 data are kept.
    	minutes.clear();
    	minutes5Day.clear();
    	klines.clear();
    	goodsXXDL.clear();
    }
}
