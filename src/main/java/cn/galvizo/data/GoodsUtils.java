/*
 * Classifies integer goods ids by arithmetic ranges and turns their stored integer quote fields
 * into display strings. The market part of an id is id / 1000000 and the code is the remainder.
 * GetValue derives or picks a raw value for a Goods.ID, such as limit prices, average price,
 * turnover or an order-book level. valueOfByID and the getStr overloads then route a value to a
 * formatter chosen by the id: zd2String for prices stored in thousandths, getPercent for
 * hundredths of a percent, and Long2String, volume2String and AmtDiff2String for volumes and
 * amounts. The only mutable static state besides the rank tables is curVol and curBS, which the
 * BAR_O, BAR_I and BAR_X branch of valueOfByID reads, so they must be set before that call.
 */
package cn.galvizo.data;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Almost every member is static. The instance methods GetValue(Goods, short), getMarketGoodID,
 * GetVBuy and GetVSell read no instance fields.
 */
public class GoodsUtils {

    /**
     * todayTime is an HHmmss integer, so 91500 is 09:15:00. Ids passing IsFutureGoods, or
     * StorckType 19 or 41, use the first trading window, and HK ids or StorckType 20 or 21 use the
     * second. Every other goods is reported open. For example, a futures id at 113500 falls inside
     * 113200..130000 and returns true.
     */
    static public boolean isCloseMarket(int todayTime, int id, short StorckType) {
        // A value of 0 or 1 means no real-time time has arrived yet. The device clock from getTime
        // is then used, so the result follows the local time zone.
        if (todayTime <= 1) {
            //小于1说明没有收到实时行情
            todayTime = getTime();
        }
        int curTime = todayTime;
        // The futures test runs first, so an HK id passed with StorckType 19 or 41 gets the
        // futures window.
        if (IsFutureGoods(id) || StorckType == 19 || StorckType == 41) {
            // All bounds are inclusive: closed at or before 09:15:00, at or after 15:18:00, and
            // from 11:32:00 through 13:00:00.
            if (curTime <= 91500 || curTime >= 151800 || ((curTime >= 113200) && (curTime <= 130000))) {
                return true;
            }
        } else if (IsHK(id) || StorckType == 21 || StorckType == 20) {
            // Bounds are strict here. 93000 and 160000 count as open, and only times strictly
            // between 120000 and 130000 count as the break, so 120000 is open and 120001 is
            // closed.
            if (curTime < 93000 || curTime > 160000 || (curTime > 120000 && curTime < 130000))
                return true;
        }
        return false;
    }

    /**
     * Unlike isCloseMarket, a zero time means unknown and is reported open instead of falling back
     * to the clock. Any other value uses the same windows with a 15:02:00 afternoon cut-off.
     */
    static public boolean isDefaultCloseMarket(int todayTime) {
        int curTime = todayTime;
        if (curTime == 0){
            return false;
        }else if (curTime <= 91500 || curTime >= 150200 || ((curTime >= 113200) && (curTime <= 130000))) {
                return true;
        }
        return false;
    }

    // 判断是否是上海的证券
    static public boolean IsSHZQ(int nMarket) {
        // Inclusive range 1000..299999; every id here has market part 0.
        return (nMarket >= 1000 && nMarket <= 299999);
    }

    // 是否深圳证券
    static public boolean IsSZZQ(int nMarket) {
        // Market 1 codes 100000..139999, upper bound exclusive. Every such id also satisfies IsZQ.
        return (nMarket >= 1100000 && nMarket < 1140000);
    }

    // 判断是否是股票 （除去指数）
    static public boolean IsZQ(int nMarket) {
        // Index ids are excluded first, so ids 1000..8999 fail even though they are below 300000.
        if (IsZS(nMarket))
            return false;
        // Market-0 ids: true when the hundred-thousands digit is 0, 1 or 2. For example, 204001
        // gives 2 and returns true.
        if (nMarket < 1000000)
            return nMarket / 100000 < 3;
        // Other ids: true when id / 10000 lies in 110..113. For example, 1125000 gives 112.
        int nCode = nMarket / 10000;
        return nCode >= 110 && nCode < 114;
    }

    private static boolean isGC(int nMarket) {
        // Inclusive range 201000..204999. zd2String uses it to pick three-decimal output.
        return (nMarket >= 201000 && nMarket <= 204999);
    }

    // 是否是香港证券
    static public boolean IsHK(long pID) {
        // True for market parts 5 and 3.
        return IsHKZB(pID) || IsAH(pID);
    }

    // 是否是港股直板
    static public boolean IsHKZB(long pID) {
        // Java integer division truncates toward zero, so only ids 5000000..5999999 match.
        return (pID) / 1000000 == 5;
    }


    // 是否是H股
    static public boolean IsAH(long pID) {
        return (pID) / 1000000 == 3;
    }

    // 判断是否是板块
    static public boolean IsBK(int nMarket) {
        // Ids 2001000..2006999 inclusive.
        return nMarket / 1000 >= 2001 && nMarket / 1000 <= 2006;
    }

    // 期指不一定是股指期货
    static public boolean IsFutureGoods(long pID) {
        // True when id / 10000 is 400, 401, 402, 403 or 431..460.
        return IsGZQH(pID) || IsTF(pID);
    }

    // 是否是股指期货
    static public boolean IsGZQH(long pID) {
        // IsIH and IsIC are folded in, so ids with ten-thousands part 400, 402 or 403 all return
        // true.
        return ((pID) / 10000 == 400 || IsIC(pID) || IsIH(pID));
    }

    static public boolean IsIH(long pID) {
        return ((pID) / 10000 == 402);
    }

    // IC指数期货
    static public boolean IsIC(long pID) {
        return ((pID) / 10000 == 403);
    }

    // 是否是t股指期货or国债
    static public boolean IsTF(long pID) {
        long nCode = (pID) / 10000;
        // Covers 401 and the inclusive block 431..460.
        return (nCode == 401 || (nCode >= 431 && nCode <= 460));
    }

    // 是否是t股指期货or国债
    static public boolean IST(long pID) {
        // Only ten-thousands part 431, a subset of IsTF.
        return ((pID) / 10000 == 431);
    }

    // 是否是基金
    static public boolean IsFund(int nMarket) {
        // Three alternatives: hundred-thousands digit 5 but not IsQZ (510050 passes, 580001
        // fails), ten-thousands part 115..118, or market part 9.
        return ((nMarket / 100000) == 5 && !IsQZ(nMarket)) || ((nMarket / 10000 >= 115 && nMarket / 10000 <= 118)) ||
                nMarket / 1000000 == 9;
    }

    static public boolean IsQZ(int nMarket) {
        // Ids whose ten-thousands part is 58 or 103.
        return nMarket / 10000 == 58 || nMarket / 10000 == 103;
    }

    // 是否是权证
    static public boolean IsSHB(int nMarket) {
        // Unlike IsFund, hundred-thousands digit 5 passes without excluding IsQZ. zd2String,
        // AmtBY2String and AmtDiff2String use this test to choose plain three-decimal output.
        return (nMarket / 100000 == 9) || ((nMarket / 100000 == 5)) || ((nMarket / 10000 >= 115 && nMarket / 10000 <= 118)) ||
                (nMarket / 10000 == 103);
    }

    static public boolean IsSZB(int nMarket) {
        // True only when GroupTypeUtils.getGroup returns 4 for the id.
        return GroupTypeUtils.getGroup(nMarket) == 4;
    }

    static public boolean IsZS(int nMarket) {
        // Zero and negative ids fail the first clause. 5500001 is the single id matched exactly
        // rather than by range.
        return (nMarket > 0 && nMarket < 9000) || (nMarket / 100000 == 8) || (nMarket / 10000 == 139) || (nMarket == 5500001);
    }

    // 是否是新三板准市场
    static public boolean IsXSB(long nMarket) {
        // True when id / 10000 is 183, 143 or 187.
        return (nMarket / 10000 == 183) || (nMarket / 10000 == 143) || (nMarket / 10000 == 187);
    }

    // 当前时间，格式为HHmmss
    static public int getTime() {
        // Calendar.getInstance uses the default time zone. For example, 9:05:07 encodes as 9*10000
        // + 5*100 + 7 = 90507.
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        return hour * 10000 + minute * 100 + cal.get(Calendar.SECOND);
    }


    /**
     * Decimal string of the magnitude of the CPX_DAY field.
     */
    static private String getBS(Goods goods) {
        return String.valueOf(Math.abs(goods.get(Goods.ID.CPX_DAY)));
    }


    /**
     * Futures ids get a prefix plus the last four digits zero-padded. Other ids get their last six
     * digits.
     */
    static private String getName(Goods currData) {
        if (IsFutureGoods(currData.id)) {
            if (IsGZQH(currData.id))
                return "股指" + Int2String(currData.id % 10000, 4);
            else if (IsIH(currData.id))
                return "IH" + Int2String(currData.id % 10000, 4);
            else if (IsIC(currData.id))
                return "IC" + Int2String(currData.id % 10000, 4);
            else if (IST(currData.id))
                return "T" + Int2String(currData.id % 10000, 4);
            else
                return "TF" + Int2String(currData.id % 10000, 4);
        }
        // For example, id 1000001 gives "000001".
        return Int2String(currData.id % 1000000, 6);
    }

    /**
     * Builds the code text that getStr and valueOfByID show for Goods.ID.CODE. For example,
     * 5000700 gives "HK0700", 3000168 gives "H0168", and 1000001 gives "000001".
     */
    static private String getNameCodeByMarketTag(Goods currData) {
        int id = currData.id;
        String res = "";
        if (IsFutureGoods(id)) {
            // IsIH and IsIC are tested before IsTF, so 402 and 403 ids get their own prefixes. The
            // final else gets only the remaining future part, 400, and prefixes "IF".
            if (IsIH(id)) {
                res = "IH" + Int2String(id % 10000, 4);
            } else if (IsIC(id)) {
                res = "IC" + Int2String(id % 10000, 4);
            } else if (IsTF(id)) {
                if (IST(currData.id)) {
                    res = "T" + Int2String(id % 10000, 4);
                } else {

                    res = "TF" + Int2String(id % 10000, 4);
                }
            } else {
                res = "IF" + Int2String(id % 10000, 4);
            }
        } else if (IsHK(id)) {
            // Same test as IsAH: market part 3 gets "H", market part 5 gets "HK".
            if (((id) / 1000000 == 3)) {
                res = "H" + Int2String(id % 10000, 4);
            } else {
                res = "HK" + Int2String(id % 10000, 4);
            }
        } else if (IsBK(id)) {
            // Board ids and all other ids both show the last six digits. For example, 2001023
            // gives "001023".
            res = Int2String(id % 1000000, 6);
        } else {
            res = Int2String(id % 1000000, 6);
        }
        return res;
    }


    public long GetValue(Goods goods, short uType) {
        long fRet = 0;
        return fRet;
    }

    // 判断股票是否是沪A，深A ,沪B，深B
    static public boolean isSHABSZAB(int nMarket) {
        // Accepts group codes 1, 2, 3, 4, 9 and -14 from GroupTypeUtils.getGroup. GetValue uses
        // this to decide whether limit prices are computed from the previous close.
        int nGroup = GroupTypeUtils.getGroup(nMarket);
        return nGroup == 1 || nGroup == 2 ||
                nGroup == 3 || nGroup == 4
                || nGroup == 9 || nGroup == -14;
    }

    // 基金是否开放市场
    static public boolean IsOpenFund() {
        return false;
    }

    //add minutes to current time, return time
    static public short AddMinutes(short curTime, short minutesCount) {
        // curTime is HHmm. For example, 1150 plus 15 gives minutes 65, which carries to hours 12
        // and minutes 5, so 1205. Likewise, 2350 plus 20 wraps to 10.
        int hours, minutes;
        hours = curTime / 100;
        minutes = curTime % 100;
        minutes += minutesCount;
        if (minutes >= 60) {        //过了一个小时
            hours += (minutes / 60);
            minutes %= 60;

            // Only overflow past 59 minutes is carried. A result whose minutes are negative is
            // returned as computed.
            if (hours >= 24)    //过了一天以上
                hours %= 24;
        }

        // Any wrapped HHmm value is at most 2359, so it fits a short.
        return (short) (hours * 100 + minutes);
    }

    //add seconds to current time, return time
    static public long AddSeconds(int nCurTime, int nAddSeconds) {
        // Converts HHmmss to seconds since midnight, adds the offset and converts back. There is
        // no 24-hour wrap: 235950 plus 20 gives 86410 seconds, which returns 240010.
        int hours, minutes, seconds;
        hours = nCurTime / 10000;
        minutes = (nCurTime % 10000) / 100;
        seconds = (nCurTime % 100);

        // The products are computed in int before the cast. That is exact for any HHmmss value up
        // to 999999.
        long lTotalSecond = (long) (hours * 3600 + minutes * 60 + seconds)
                + (long) nAddSeconds;

        long lHours = lTotalSecond / 3600;
        long lMinutes = (lTotalSecond % 3600) / 60;
        long lSeconds = (lTotalSecond % 60);

        return (lHours * 10000L + lMinutes * 100L + lSeconds);
    }

    // 成交额
    static public String AmtBY2String(int nValue, int markettype) {
        // Prints nValue as thousandths with exactly three decimals and no rounding in either
        // branch. For example, 12345 gives "12.345" and -5 gives "-0.005".
        if (IsSHB(markettype)) // 权证
        {
            if (nValue >= 0)
                return String.valueOf(nValue / 1000) + "."
                        + Int2String(nValue % 1000, 3);
            else
                return "-" + String.valueOf(-nValue / 1000) + "."
                        + Int2String(-nValue % 1000, 3);
        } else {
            if (nValue >= 0)
                return String.valueOf(nValue / 1000) + "."
                        + Int2String(nValue % 1000, 3);
            else
                return "-" + String.valueOf(-nValue / 1000) + "."
                        + Int2String(-nValue % 1000, 3);
        }
    }

    /**
     * 从1980.1.1加上创建日期得到创建日期
     */
    static public int GetDate(int nDate) {
        // Treats nDate as a count of days after the base day set here and returns the resulting
        // day as an int laid out yyyyMMdd, so year*10000 + month*100 + day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, 1980);
        cal.set(Calendar.MONTH, 0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR, 0);
        Date temp = cal.getTime();
        // One day is 86,400,000 ms. The long cast keeps large nDate values from overflowing int.
        temp.setTime(temp.getTime() + (long) nDate * 1000L * 60L * 60L * 24L);
        cal.setTime(temp);
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added before packing.
        int month = cal.get(Calendar.MONTH) + 1;
        int days = cal.get(Calendar.DAY_OF_MONTH);

        return year * 10000 + month * 100 + days;
    }

    /**
     * 得到市场类别加代码的内部ID字串
     */
    public String getMarketGoodID(int nMarket) {
        // Markets 0 and 1 yield only "sh" or "sz" with no code digits. Markets 3 and 5 yield "hk"
        // plus the last four digits padded to five, so 5000700 gives "hk00700". Any other market
        // part yields "".
        String strRt = "";
        switch (nMarket / 1000000) {
            case 0:// 沪市直板带指数
                strRt = "sh" + "";
                break;
            case 1:// 深市直板带指数
                strRt = "sz" + "";
                break;
            case 3:// 港股H
                strRt = "hk" + Int2String(nMarket % 10000, 5);// 这只有港股直板是5位
                break;
            case 5:// 港股直板带恒指
                strRt = "hk" + Int2String(nMarket % 10000, 5);// 这只有港股直板是5位
                break;
        }
        return strRt;
    }

    /**
     * 得到市场类别加代码的内部ID字串
     */
    public String getMarketGoodID(Goods goods) {
        // A null goods gives "" instead of throwing.
        if (goods == null)
            return "";
        return getMarketGoodID(goods.id);
    }

    /**
     * K线周期转化成字符窜
     */
    public static String periodToString(int cType) {
        // Only 1, 2 and 100..104 have their own labels. Any other code, including 0, is shown as
        // the daily label.
        String strRt = "";
        if (cType == 1) {
            strRt = "周线";
        } else if (cType == 2) {
            strRt = "月线";
        } else if (cType == 100) {
            strRt = "5分钟线";
        } else if (cType == 101) {
            strRt = "15分钟线";
        } else if (cType == 102) {
            strRt = "30分钟线";
        } else if (cType == 103) {// 60分钟线
            strRt = "60分钟线";
        } else if (cType == 104) {// 1分钟线
            strRt = "1分钟线";
        } else {// 日
            strRt = "日线";
        }
        return strRt;
    }

    /**
     * 转化成现价（区分市场，成为现价字串,例如12.345）
     */
    static public String price2String(int nPrice, int nMarket) {
        // Prices share zd2String with price changes, so the market rules there decide the number
        // of decimals.
        return zd2String(nPrice, nMarket);
    }

    /**
     * lValue is fixed point with denominator lDec, printed with trailing zeros dropped. lDec 0
     * gives "", and lValue 0 gives "0". Exact multiples print as integers, so 3000000 over 1000000
     * gives "3".
     */
    static public String Value2String(long lValue, long lDec) {
        String strRt = "";
        if (lDec == 0)
            return strRt;
        if (lValue == 0) {
            strRt = "0";
            return strRt;
        }
        strRt = new String();
        long lInt, lFloat, lTemp, lBit;
        char fsuf = '.';
        lBit = 1;
        // The sign is emitted once and the digits are worked on the magnitude, so remainders stay
        // non-negative.
        if (lValue < 0) {
            strRt = "-";
            lValue = -lValue;
        }
        if ((lValue % lDec) == 0) {
            strRt += String.valueOf(lValue / lDec);
            return strRt;
        }

        lTemp = lDec / 10;
        while (lTemp > 0) {
            // The first, largest power of ten that divides lValue gives the fewest decimals, with
            // lBit counting them. For example, 1234500 over 1000000 is tested with 100000, 10000
            // and 1000 before 100 divides it at lBit 4, giving "1.2345".
            if ((lValue % lTemp) == 0) {
                lInt = lValue / lDec;
                lFloat = lValue / lTemp;
                // The modulo strips the integer part and keeps only the fractional digits, so
                // 12345 % 10000 gives 2345.
                lFloat = lFloat % (lDec / lTemp);
                strRt += String.valueOf(lInt) + fsuf
                        + Int2String((int) lFloat, (int) lBit);
                return strRt;
            }
            lTemp /= 10;
            lBit++;
        }
        return strRt;
    }

    /**
     * Same steps and results as Value2String. For example, -2500 over 1000: 100 is the first
     * divisor, so the output is "-2.5".
     */
    static public String Value2String2(long lValue, long lDec) {
        String strRt = "";
        if (lDec == 0)
            return strRt;
        if (lValue == 0) {
            strRt = "0";
            return strRt;
        }
        strRt = new String();
        long lInt, lFloat, lTemp, lBit;
        char fsuf = '.';
        lBit = 1;
        if (lValue < 0) {
            strRt = "-";
            lValue = -lValue;
        }
        if ((lValue % lDec) == 0) {
            strRt += String.valueOf(lValue / lDec);
            return strRt;
        }

        lTemp = lDec / 10;
        while (lTemp > 0) {
            if ((lValue % lTemp) == 0) {
                lInt = lValue / lDec;
                lFloat = lValue / lTemp;
                lFloat = lFloat % (lDec / lTemp);
                strRt += String.valueOf(lInt) + fsuf
                        + Int2String((int) lFloat, (int) lBit);
                return strRt;
            }
            lTemp /= 10;
            lBit++;
        }
        return strRt;
    }

    /**
     * 把価格转成字串
     */
    static public String zd2String(int n, int nMarket) {
        // n is a value in thousandths unless the market rules below say otherwise. Output never
        // includes thousands separators.
        String buffer = "";
        // Ids passing IsSHB, isGC or IsHKZB get exactly three decimals, truncated. For example,
        // 1234 gives "1.234".
        if (IsSHB(nMarket) || isGC(nMarket) || IsHKZB(nMarket))// 权证或港股H3位小数
        {
            if (n >= 0)
                buffer = String.valueOf(n / 1000) + "."
                        + Int2String(n % 1000, 3);
            else
                buffer = "-" + String.valueOf(-n / 1000) + "."
                        + Int2String(-n % 1000, 3);
        } else {
            // Futures in the IsTF range keep three decimals. IsGZQH, IsIC and IsIH ids are read as
            // tenths with one decimal, so 38005 gives "3800.5".
            if (IsFutureGoods(nMarket))// 指数/期货 保留指定小数位数
            {
                if (!IsGZQH(nMarket) && !IsIC(nMarket) && !IsIH(nMarket)) {
                    if (n >= 0)
                        buffer = String.valueOf(n / 1000) + "."
                                + Int2String(n % 1000, 3);
                    else
                        buffer = "-" + String.valueOf(-n / 1000) + "."
                                + Int2String(-n % 1000, 3);
                } else {
                    if (n >= 0)
                        buffer = String.valueOf(n / 10) + "."
                                + Int2String(n % 10, 1);
                    else
                        buffer = "-" + String.valueOf(-n / 10) + "."
                                + Int2String(-n % 10, 1);
                }
            } else {
                if (n >= 0) {
                    // Other goods round half up to hundredths by adding 5 before dropping the last
                    // digit, so 12345 gives "12.35". When n + 5 exceeds 10000000 only one decimal
                    // is kept, so 12345678 gives "12345.6".
                    if (n + 5 > 10000000)// 现价10000以上保留1位小数
                        buffer = String.valueOf((n + 5) / 1000) + "."
                                + Int2String(((n + 5) % 1000) / 100, 1);
                    else
                        buffer = String.valueOf((n + 5) / 1000) + "."
                                + Int2String(((n + 5) % 1000) / 10, 2);

                } else {
                    // Negatives get the same half-up rounding on the magnitude but always two
                    // decimals, so -12345 gives "-12.35".
                    n = -n + 5;
                    buffer = "-" + String.valueOf((n / 1000)) + "."
                            + Int2String((n % 1000) / 10, 2);
                }
            }
        }
        return buffer;
    }

    static public String AmtBYTick2String(int nValue, int markettype) {
        return "";
    }

    /**
     * Ids passing IsSHB print three decimals. Otherwise, magnitudes under 10000 print as plain
     * integers. Larger values print in units of 10000: for index and board ids they are rounded to
     * two decimals (123456 gives "12.35"), and for all other ids they are truncated to four
     * decimals (123456 gives "12.3456").
     */
    static public String AmtDiff2String(int nValue, int markettype) {
        if (IsSHB(markettype)) {
            if (nValue >= 0)
                return String.valueOf(nValue / 1000) + "."
                        + Int2String(nValue % 1000, 3);
            else
                return "-" + String.valueOf(-nValue / 1000) + "."
                        + Int2String(-nValue % 1000, 3);
        } else {
            if (Math.abs(nValue) < 10000) {
                if (nValue >= 0)
                    return String.valueOf(nValue);
                else
                    return "-" + String.valueOf(-nValue);
            } else {
                if (IsZS(markettype) || IsBK(markettype)) {
                    if (nValue >= 0)
                        return String.valueOf((nValue + 50) / 10000)
                                + "."
                                + Int2String(((nValue + 50) % 10000) / 100, 2);
                    else
                        return "-"
                                + String.valueOf((-nValue + 50) / 10000)
                                + "."
                                + Int2String(
                                (((-nValue) + 50) % 10000) / 100,
                                2);
                } else {
                    if (nValue >= 0)
                        return String.valueOf(nValue / 10000) + "."
                                + Int2String(nValue % 10000, 4);
                    else
                        return "-" + String.valueOf(-nValue / 10000) + "."
                                + Int2String(-nValue % 10000, 4);
                }
            }
        }
    }


    /**
     * 委差，数字的波动会超出32位的最大值，需要64位
     *
     * @return long
     */
    public long GetVBuy(Goods goods) {
        // Sums m_pxMMPVol entries 5 through 9, the five slots at and below index 9. GetVSell takes
        // 10 through 14, so the array needs at least 15 entries or these calls throw
        // ArrayIndexOutOfBoundsException.
        long[] mpxVol = goods.m_pxMMPVol;
        long lBuyVol = mpxVol[9 - 4] + mpxVol[9 - 3] + mpxVol[9 - 2]
                + mpxVol[9 - 1] + mpxVol[9 - 0];
        return lBuyVol;

    }

    public long GetVSell(Goods goods) {
        long[] mpxVol = goods.m_pxMMPVol;
        long lSellVol = mpxVol[9 + 1] + mpxVol[9 + 2] + mpxVol[9 + 3]
                + mpxVol[9 + 4] + mpxVol[9 + 5];
        return lSellVol;
    }

    /**
     * 是否是ST
     */
    public static boolean isST(Goods goods) {
        // A null or empty name returns false. Otherwise the upper-cased name is checked for an
        // "ST" or "*ST" prefix. GetValue uses this to pick the narrower 5% limit band.
        return !TextUtils.isEmpty(goods.name) && (goods.name.toUpperCase().startsWith("*ST") || goods.name.toUpperCase().startsWith("ST"));
    }

    /**
     * 成交量转换成字串
     */
    static public String volume2StringOutUnit(long lValue, int nMarketID) {
        // Index, QZ, ZQ and futures ids print the raw count, except IsSZZQ ids, which are divided
        // by 10 with half-up rounding (1234 gives "123"). All other ids are divided by 100 with
        // half-up rounding (1250 gives "13"). No 万 or 亿 unit is added.
        String strRt;
        if (IsZS(nMarketID) || IsQZ(nMarketID) || IsZQ(nMarketID)
                || IsFutureGoods(nMarketID)) {
            strRt = String.valueOf(lValue);
            // Every IsSZZQ id also passes IsZQ, so this division is reached only inside the first
            // branch.
            if (IsSZZQ(nMarketID))
                strRt = String.valueOf(((lValue + 5l) / 10l));
        } else {
            strRt = String.valueOf((lValue + 50l) / 100l);
        }
        return strRt;
    }

    /**
     * 成交量转换成字串，去掉半手/整手
     */
    static public String volume2String(long lValue, int nMarketID) {
        // Same scaling as volume2StringOutUnit, but the result goes through Long2String and so
        // gains 万 or 亿 units. For example, a stock volume of 1234567 becomes 12346 and prints
        // "1.235万".
        String strRt;
        if (IsZS(nMarketID) || IsQZ(nMarketID) || IsFutureGoods(nMarketID)
                || IsZQ(nMarketID)) {
            strRt = Long2String(lValue);
            if (IsZQ(nMarketID)) {
                if (IsSZZQ(nMarketID))
                    strRt = Long2String(((lValue + 5l) / 10l));
                else
                    strRt = Long2String(lValue);
            }
        } else {
            strRt = Long2String((lValue + 50l) / 100l);
        }
        return strRt;
    }


    /**
     * The first matching flag wins, and a value matching none prints raw. Integer fields are
     * divided by 1000 before Long2String. Zero prices show "----" instead of a formatted zero.
     */
    static public String getStr(int nMarket, DataKline pKline, DataKline.ID id) {
        String ret = pKline.get(id) + "";
        if (id.isPesent()) {
            ret = getPercent(pKline.get(id));
        } else if (id.isInt()) {
            ret = Long2String(pKline.get(id) / 1000);
        } else if (id.isPrice()) {
            int num = (int) pKline.get(id);
            ret = (num == 0) ? ("----") : (zd2String(num, nMarket));
        }
        return ret;
    }

    /**
     * Flags are tested in the order percent, price, int, volume, amount difference. Amount
     * differences are cast to int before AmtDiff2String, so values beyond int range wrap.
     */
    static public String getStr(int nMarket, DataMinute pKline, DataMinute.ID id) {
        String ret = pKline.get(id) + "";
        if (id.isPercent()) {
            ret = getPercent(pKline.get(id));
        } else if (id.isPrice()) {
            int num = (int) pKline.get(id);
            ret = (num == 0) ? ("----") : (zd2String(num, nMarket));
        } else if (id.isInt()) {
            ret = Long2String(pKline.get(id));
        } else if (id.isVolume()) {
            ret = volumn2String(pKline.get(id),nMarket);
        } else if (id.isAmtDiff()) {
            ret = AmtDiff2String((int)pKline.get(id),nMarket);
        }
        return ret;
    }

    /**
     * Reads the stored field through pGoods.get, not through GetValue, so derived values such as
     * computed limit prices are not used here. When an id carries several flags, the first
     * matching check decides the format.
     */
    static public String getStr(Goods pGoods, Goods.ID id) {
        String ret;
        if (id.isPercent()) {
            ret = getPercent(pGoods.get(id));
        } else if (id.isDdblPercent()) {
            ret = AmtBY2String((int) pGoods.get(id), pGoods.id);
        } else if (id.isPercentN()) {
            ret = getPercentNormal(pGoods, id);
        } else if (id.isBS()) {
            ret = getBSString(pGoods, id);
        } else if (id.isInt()) {
            ret = getNum(pGoods, id);
        } else if (id.isVOl()) {
            ret = Long2String(pGoods.get(id) / 1000);
        } else if (id.isPrice()) {
            ret = getPrice(pGoods, id);
        } else if (id.isSellP()) {
            ret = getSellP(pGoods, id);
        } else if (id.isSellV()) {
            ret = getSellV(pGoods, id);
        } else if (id.isSY()) {
            ret = Value2String(pGoods.get(id), 1000000);
            // Value2String gives up to six decimals. This keeps at most three by cutting after the
            // point plus three characters, with no rounding, so 1234567 gives "1.234".
            int length = ret.indexOf(".") < 0 ? ret.length() : ret.indexOf(".") + 3 + 1;
            if (length >= ret.length()) {
                length = ret.length();
            }
            ret = ret.substring(0, length);
            // An empty string from Value2String falls back to "--".
            if (!TextUtils.isEmpty(ret))
                return ret;
            ret = "--";
        } else if (id == Goods.ID.NAME) {
            ret = pGoods.name;
        } else if (id == Goods.ID.RANK) {
            // The stored rank indexes rankAry. Any negative value maps to the last entry, "无",
            // while an index of 13 or more throws IndexOutOfBoundsException.
            int index = (int) pGoods.get(Goods.ID.RANK);
            if (index < 0)
                index = rankAry.size() - 1;
            ret = rankAry.get(index);
        } else if (id == Goods.ID.CODE) {
            ret = getNameCodeByMarketTag(pGoods);
        } else {
            ret = "--";
        }
        return ret;
    }

    /**
     * BIGAMT ids use Long2String units, BIGVOL ids print raw, AMOUNT is shown in thousands, and
     * LTSZ uses Long2String unscaled. Every other id, SY included, goes through volume2String.
     */
    private static String getNum(Goods pGoods, Goods.ID id) {
        long value = pGoods.get(id);
        String str = "--";
        if (id == Goods.ID.BIGAMT || id == Goods.ID.BIGAMT5) {
            str = Long2String(value);
        } else if (id == Goods.ID.BIGVOL || id == Goods.ID.BIGVOL10 || id == Goods.ID.BIGVOL20) {
            str = String.valueOf(value);
        } else {
            if (id == Goods.ID.SY) {
                // SY is scaled down by 10000 here and, being neither AMOUNT nor LTSZ, is then
                // formatted as a volume.
                value /= 10000L;
            }
            //成交额单位是千，期货从万切换到千
            if (id == Goods.ID.AMOUNT) {
                if (IsFutureGoods(pGoods.id)) {
                    // Futures amounts are multiplied by 1000 and then divided by 1000 below, so
                    // they reach Long2String unscaled while other amounts lose three digits. For
                    // example, 12345678 becomes "1.235万".
                    value = value * 1000L;
                }
                str = Long2String(value / 1000L);
            } else if (id == Goods.ID.LTSZ) {
                str = Long2String(value);
            } else {
                str = volume2String(value, pGoods.id);
            }
        }
        return str;
    }

    /**
     * Exactly +1000000 or -1000000 prints a bare "B" or "S", and zero prints "--". Any other value
     * prints its magnitude with a side suffix, so -3 gives "3S".
     */
    private static String getBSString(Goods pGoods, Goods.ID id) {
        long value=pGoods.get(id);
        if (value == 1000000L) {
            return  "B";
        } else if (value == -1000000L) {
            return "S";
        } else if (value == 0) {
            return "--";
        } else {
            return Long.toString(Math.abs(value)) + ((value > 0) ? "B" : "S");
        }
    }

    /**
     * value is hundredths of a percent, so 1234 gives "12.34%" and -5 gives "-0.05%". Math.abs is
     * needed because Java's % keeps the dividend's sign.
     */
    private static String getPercent(long value) {
        if (value >= 0)
            return String.valueOf(value / 100L) + "." + Int2String((int)
                    Math.abs(value % 100L), 2) + "%";
        else
            return "-" + String.valueOf(-value / 100L) + "."
                    + Int2String((int) Math.abs(value % 100L), 2) + "%";
    }

    /**
     * Same scaling as getPercent without the percent sign. The sign is prefixed separately, so
     * -250 gives "-2.50" and -5 gives "-0.05".
     */
    private static String getPercentNormal(Goods pGoods, Goods.ID id) {
        long value = pGoods.get(id);
        return (value < 0 ? "-" : "") + String.valueOf(Math.abs(value / 100L)) + "."
                + Int2String((int) Math.abs(value % 100L), 2);
    }

    /**
     * Applies the volume2StringOutUnit scaling to the goods' own field: raw, or divided by 10 for
     * IsSZZQ ids, or rounded hundreds for other ids.
     */
    private static String getVolumn(Goods pGoods, Goods.ID id) {
        int id1 = pGoods.id;
        long value = pGoods.get(id);
        String result = "";
        if (IsZS(id1) || IsQZ(id1) || IsZQ(id1) || IsFutureGoods(id1)) {
            result = String.valueOf(value);
            if (IsSZZQ(id1))
                result = String.valueOf((value + 5) / 10);
        } else {
            result = String.valueOf((value + 50) / 100);
        }
        return result;
    }

    /**
     * The string is formatted before the checks. For the PRICE field a suspended goods always
     * shows 停牌, and any zero price shows "----".
     */
    private static String getPrice(Goods pGoods, Goods.ID id) {
        int num = (int) pGoods.get(id);
        String str;
        str = zd2String(num, pGoods.id);
        if (id == Goods.ID.PRICE) {
            if (pGoods.isTingPai()) {
                str = "停牌";
            } else
                str = (num == 0) ? "----" : str;
        } else
            str = (num == 0) ? "----" : str;
        return str;
    }

    /**
     * Ids from PSELL10 to PBUY10 index mmp at PBUY10.id - id.id, so PBUY10 reads slot 0. An id
     * outside that range formats price 0, which for ordinary stocks prints "0.00" rather than
     * "----".
     */
    private static String getSellP(Goods pGoods, Goods.ID id) {
        int[] mmps = pGoods.mmp;
        long lp = 0;
        if (id.id >= Goods.ID.PSELL10.id && id.id <= Goods.ID.PBUY10.id) {
            lp = (long) mmps[Goods.ID.PBUY10.id - id.id];
        }
        return zd2String((int) lp, pGoods.id);
    }

    /**
     * Uses the same slot mapping as getSellP, but from VBUY10 over m_pxMMPVol, formatted as a
     * volume with units.
     */
    private static String getSellV(Goods pGoods, Goods.ID id) {
        long[] mmpvols = pGoods.m_pxMMPVol;
        long lp = 0;
        if (id.id >= Goods.ID.VSELL10.id && id.id <= Goods.ID.VBUY10.id) {
            lp = mmpvols[Goods.ID.VBUY10.id - id.id];
        }
        return volumn2String(lp, pGoods.id);
    }

    /**
     * Matches volume2String: index, QZ, futures and ZQ ids stay raw except IsSZZQ ids divided by
     * 10 rounded, and all other ids are divided by 100 rounded. Every path goes through
     * Long2String.
     */
    private static String volumn2String(long lp, int codeID) {
        if (IsZS(codeID) || IsQZ(codeID) || IsFutureGoods(codeID) || IsZQ(codeID)){
            if (IsZQ(codeID)){
                if (IsSZZQ(codeID))
                    lp = (lp + 5l) / 10l;
                return Long2String(lp);
            }
            return Long2String(lp);
        }
        else
        {
            lp = (lp + 50l) / 100l;
            return Long2String(lp);
        }
    }

    /**
     * Thirteen labels. getStr maps negative rank values to the last one, "无".
     */
    static public final String[] rank = {"A+", "A", "A-", "B+", "B", "B-", "C+", "C", "C-", "D+", "D", "D-" ,"无"};
    /**
     * Arrays.asList gives a fixed-size list backed by rank, so a write to either is seen through
     * both.
     */
    static public final List<String> rankAry = Arrays.asList(rank);

    /**
     * 格式化,如06两位，以0补足
     *
     * @param n
     *            待格式化的整数
     * @param bits
     *            格式后要达到的位数，足补0
     * @return
     */
    static public String Int2String(int n, int bits) {
        // Left-pads with zeros to at least bits characters and never truncates. For example, (6,
        // 2) gives "06" and (123, 2) gives "123".
        String buffer = String.valueOf(n);
        while (buffer.length() < bits)
            buffer = "0" + buffer;

        return buffer;
    }

    /**
     * Pads exactly as Int2String does.
     */
    static public String IntAddZero(int n, int bits) {
        // 向上加0
        String strValue = String.valueOf(n);
        int nLeftSize = bits - strValue.length();
        if (nLeftSize > 0) {
            for (int i = 0; i < nLeftSize; i++) {
                strValue = "0" + strValue;
            }
        }
        return strValue;
    }

    /**
     * Long转换成字串
     */
    static public String Long2String(long lValue) {
        // Values under 10000 print as integers. Larger magnitudes print with about four
        // significant digits in 万 (10^4) or 亿 (10^8), rounding half up. For example, 123456 gives
        // "12.35万", 12345678 gives "1235万" and 123456789 gives "1.235亿".
        String strValue = "";
        String strDivid = "";
        long lTemp;
        // Zero also takes this branch. It is printed without the "-" below so that it never shows
        // as "-0".
        if (lValue <= 0) {
            lValue = -lValue;
            strDivid = "-";
        }

        if (lValue < 10000) {
            if (lValue != 0)
                strValue = strDivid + String.valueOf(lValue);
            else
                strValue = String.valueOf(lValue);
        } else if (lValue < 100000) {
            // Rounding happens before the digits are split, so it can spill past the band. For
            // example, 99999 becomes 10000 and prints "10.000万".
            lTemp = (lValue + 5l) / 10l;
            strValue = strDivid + String.valueOf(lTemp / 1000l) + "."
                    + Int2String((int) (lTemp % 1000l), 3) + "万";
        } else if (lValue < 1000000) {
            lTemp = (lValue + 50l) / 100l;
            strValue = strDivid + String.valueOf(lTemp / 100l) + "."
                    + Int2String((int) (lTemp % 100l), 2) + "万";
        } else if (lValue < 10000000) {
            lTemp = (lValue + 500l) / 1000l;
            strValue = strDivid + String.valueOf(lTemp / 10l) + "."
                    + Int2String((int) (lTemp % 10l), 1) + "万";
        } else if (lValue < 100000000) {
            lTemp = (lValue + 5000l) / 10000l;
            strValue = strDivid + String.valueOf(lTemp) + "万";
        } else if (lValue < 1000000000) {
            lTemp = (lValue + 50000l) / 100000l;
            strValue = strDivid + String.valueOf(lTemp / 1000l) + "."
                    + Int2String((int) (lTemp % 1000l), 3) + "亿";
        } else if (lValue < 10000000000l) {
            lTemp = (lValue + 500000l) / 1000000l;
            strValue = strDivid + String.valueOf(lTemp / 100l) + "."
                    + Int2String((int) (lTemp % 100l), 2) + "亿";
        } else if (lValue < 100000000000l) {
            lTemp = (lValue + 5000000l) / 10000000l;
            strValue = strDivid + String.valueOf(lTemp / 10l) + "."
                    + Int2String((int) (lTemp % 10l), 1) + "亿";
        } else {
            lTemp = (lValue + 50000000l) / 100000000l;
            strValue = strDivid + String.valueOf(lTemp) + "亿";
        }

        return strValue;
    }

    /**
     * 根据分组ID得到分组枚举
     */
    static public Goods.GROUP getGroupByID(int nGroupID) {
        // Linear scan over the GROUP constants. An id that matches none returns GROUP.A, not
        // INVALID.
        Goods.GROUP nRet = Goods.GROUP.A;

        Goods.GROUP[] list = Goods.GROUP.values();
        //循环查找相应的枚举量
        for (Goods.GROUP e : list) {
            if (e.id == nGroupID) {
                nRet = e;
                break;
            }
        }

        return nRet;
    }

    /**
     * 得到一支股票属于哪个分组
     *
     * @param nCodeID
     * @return
     */
    static public Goods.GROUP getGroup(int nCodeID) {
        // nMarket is id / 1000000 and nCode is the remainder. Market 6, and any market part above
        // 6 or below 0, returns INVALID.
        int nMarket = nCodeID / 1000000;
        int nCode = nCodeID % 1000000;
        // Ids under 1000, 1399xxx and 5500xxx are classed as index groups before any market test.
        if (nCodeID / 1000 == 0 || nCodeID / 1000 == 1399 || nCodeID/1000 == 5500)
            return Goods.GROUP.ZS;
        Goods.GROUP nRet = Goods.GROUP.INVALID;
        if (nMarket == 0) {
            // For market 0, the hundred-thousands digit decides: 3 or 6 gives SH_A, 9 gives SH_B,
            // 5 gives QZ for 58xxxx and SH_J otherwise, and anything else gives SH_Z.
            int temp = nCode / 100000;
            if (temp == 3 || temp == 6)
                nRet = Goods.GROUP.SH_A;
            else if (temp == 9)
                nRet = Goods.GROUP.SH_B;
            else if (temp == 5) {
                if (nCode / 10000 == 58)
                    nRet = Goods.GROUP.QZ;
                else
                    nRet = Goods.GROUP.SH_J;

            } else
                nRet = Goods.GROUP.SH_Z;
        } else if (nMarket == 1) {
            int nTem = nCode / 10000;
            int nTem2 = nCode / 100000;
            // For market 1, codes below 10000 give ZXB when in 2001..2999 and SZ_A otherwise.
            // Ten-thousands part 20 gives SZ_B, 30 gives CYB, 15..18 gives SZ_J, and 3 gives QZ.
            if (nTem == 0)
                nRet = nCode >= 2001 && nCode <= 2999 ? Goods.GROUP.ZXB : Goods.GROUP.SZ_A;
            else if (nTem == 20)
                nRet = Goods.GROUP.SZ_B;
            else if (nTem == 30)
                nRet = Goods.GROUP.CYB;
            else if (nTem >= 15 && nTem <= 18)
                nRet = Goods.GROUP.SZ_J;
            else if (nTem == 3)
                nRet = Goods.GROUP.QZ;
            else if (nTem2 == 4 || nTem2 == 8) {
                // Within the 4xxxxx and 8xxxxx blocks only 43xxxx and 83xxxx map to XSB. The rest
                // of those blocks are INVALID rather than SZ_Z.
                if (nTem == 43 || nTem == 83)
                    nRet = Goods.GROUP.XSB;
                else
                    nRet = Goods.GROUP.INVALID;
            } else
                nRet = Goods.GROUP.SZ_Z;
        } else if (nMarket == 2) {
            // For market 2, the thousands digit 1..6 picks the board group. Other digits give
            // INVALID.
            long ntempVal = nCode / 1000;
            if (ntempVal == 1)
                nRet = Goods.GROUP.GNBK;
            else if (ntempVal == 2)
                nRet = Goods.GROUP.HYBK;
            else if (ntempVal == 3)
                nRet = Goods.GROUP.DQBK;
            else if (ntempVal == 4)
                nRet = Goods.GROUP.SJGN;
            else if (ntempVal == 5)
                nRet = Goods.GROUP.XHY;
            else if (ntempVal == 6)
                nRet = Goods.GROUP.XGN;
            else
                nRet = Goods.GROUP.INVALID;
        } else if (nMarket == 3) {
            nRet = Goods.GROUP.HK;
        } else if (nMarket == 4) {
            nRet = Goods.GROUP.GZQH;
        } else if (nMarket == 5) {
            nRet = Goods.GROUP.HKZB;
        } else if (nMarket == 6) {
        } else
            nRet = Goods.GROUP.INVALID;
        return nRet;
    }


    /**
     * Formats a value that is passed in, typically from GetValue, according to the field id. Ids
     * matched by no branch print "--", and a few branches return early.
     */
    static public String valueOfByID(Goods pGoods, Goods.ID id, long curVal) {
        String buffer = "--";
        if (id.equals(Goods.ID.CODE)) {
            buffer = getNameCodeByMarketTag(pGoods);
        } else if (id.equals(Goods.ID.CPX_DAY) || id.equals(Goods.ID.CPX_WEEK)) {
            // Same special values as getBSString, but any other value prints only its magnitude
            // with no side suffix, so -3 gives "3".
            buffer = String.valueOf(Math.abs(curVal));
            if (curVal == 1000000L)
                buffer = "B";
            else if (curVal == -1000000L)
                buffer = "S";
            else if (curVal == 0)
                buffer = "--";
        } else if (id.equals(Goods.ID.PRICE)) {

            // The suspension check comes before the value check, so a suspended goods shows 停牌
            // even when curVal is non-zero.
            if (pGoods.isTingPai()) {
                buffer = "停牌";
            } else {
                if (curVal == 0)
                    buffer = "----";
                else
                    buffer = price2String((int) curVal, pGoods.id);
            }
        }
        else if (id.equals(Goods.ID.CLOSE) ||
                id.equals(Goods.ID.OPEN) ||
                id.equals(Goods.ID.HIGH) ||
                id.equals(Goods.ID.LOW) ||
                id.equals(Goods.ID.PBUY1) ||
                id.equals(Goods.ID.PBUY2) ||
                id.equals(Goods.ID.PBUY3) ||
                id.equals(Goods.ID.PBUY4) ||
                id.equals(Goods.ID.PBUY5) ||
                id.equals(Goods.ID.PBUY6) ||
                id.equals(Goods.ID.PBUY7) ||
                id.equals(Goods.ID.PBUY8) ||
                id.equals(Goods.ID.PBUY9) ||
                id.equals(Goods.ID.PBUY10) ||
                id.equals(Goods.ID.PSELL1) ||
                id.equals(Goods.ID.PSELL2) ||
                id.equals(Goods.ID.PSELL3) ||
                id.equals(Goods.ID.PSELL4) ||
                id.equals(Goods.ID.PSELL5) ||
                id.equals(Goods.ID.PSELL6) ||
                id.equals(Goods.ID.PSELL7) ||
                id.equals(Goods.ID.PSELL8) ||
                id.equals(Goods.ID.PSELL9) ||
                id.equals(Goods.ID.PSELL10) ||
                id.equals(Goods.ID.AVERAGE) ||
                id.equals(Goods.ID.PriceDT) ||
                id.equals(Goods.ID.PriceZT) ||
                id.equals(Goods.ID.CASE_AVERAGE_PRICE)) {
            // All these price-like fields show "----" for zero. Otherwise they use zd2String's
            // market-specific decimals.
            buffer = (curVal == 0) ? "----" : price2String((int) curVal, pGoods.id);
        } else if (id.equals(Goods.ID.CURVOL)) {
            buffer = volume2String(curVal, pGoods.id);
        } else if (id.equals(Goods.ID.NEIPAN) ||
                id.equals(Goods.ID.WAIPAN) ||
                id.equals(Goods.ID.WEICHA)) {
            // Buy-side, sell-side and order-imbalance volumes skip Long2String, so no 万 or 亿 unit
            // appears.
            buffer = volume2StringOutUnit(curVal, pGoods.id);
        } else if (
                id.equals(Goods.ID.VBUY1) ||
                        id.equals(Goods.ID.VBUY2) ||
                        id.equals(Goods.ID.VBUY3) ||
                        id.equals(Goods.ID.VBUY4) ||
                        id.equals(Goods.ID.VBUY5) ||
                        id.equals(Goods.ID.VBUY6) ||
                        id.equals(Goods.ID.VBUY7) ||
                        id.equals(Goods.ID.VBUY8) ||
                        id.equals(Goods.ID.VBUY9) ||
                        id.equals(Goods.ID.VBUY10) ||
                        id.equals(Goods.ID.VSELL1) ||
                        id.equals(Goods.ID.VSELL2) ||
                        id.equals(Goods.ID.VSELL3) ||
                        id.equals(Goods.ID.VSELL4) ||
                        id.equals(Goods.ID.VSELL5) ||
                        id.equals(Goods.ID.VSELL6) ||
                        id.equals(Goods.ID.VSELL7) ||
                        id.equals(Goods.ID.VSELL8) ||
                        id.equals(Goods.ID.VSELL9) ||
                        id.equals(Goods.ID.VSELL10)) {
            buffer = volume2String(curVal, pGoods.id);
        } else if (id.equals(Goods.ID.VOLUMN)) {
            buffer = volume2String(curVal, pGoods.id);
        } else if (id.equals(Goods.ID.AMOUNT)) {
            // Amount is divided by 1000 before units are applied. GetValue has already multiplied
            // futures amounts by 1000, so futures reach Long2String unscaled.
            buffer = Long2String(curVal / 1000);
        } else if (id.equals(Goods.ID.BIGAMT) || id.equals(Goods.ID.BIGAMT5)) {
            // Zero prints "0.000" here, whereas Long2String alone would print "0".
            buffer = (curVal == 0) ? ("0.000") : Long2String(curVal);
        } else if (id.equals(Goods.ID.BIGVOL) || id.equals(Goods.ID.BIGVOL10) || id.equals(Goods.ID.BIGVOL20)) {
            buffer = String.valueOf(curVal);
        } else if (id.equals(Goods.ID.AMTDIFF) || id.equals(Goods.ID.AMTDIFF_TICK)) {
            buffer = AmtDiff2String((int) curVal, pGoods.id);
        } else if (id.equals(Goods.ID.AMTBY)) {
            buffer = AmtBY2String((int) curVal, pGoods.id);
        } else if (id.equals(Goods.ID.AMTBY_TICK)) {
            buffer = volume2String(curVal, pGoods.id);
        } else if (id.equals(Goods.ID.BIGBIGDDBL) || id.equals(Goods.ID.BIGDDBL)) {
            buffer = AmtBY2String((int) curVal, pGoods.id);
        } else if (id.equals(Goods.ID.BAR_O) || id.equals(Goods.ID.BAR_I) || id.equals(Goods.ID.BAR_X)) {
            // Reads the static curVol and curBS set by the caller. Both sums are truncated to int.
            // For example, curVol 10 and curVal 4 give total 14 and difference 6.
            int nTotalVol = (int) (curVol + curVal);
            int nDiffVol = (int) (curVol - curVal);
            if (id.equals(Goods.ID.BAR_O)) {
                buffer = String.valueOf(nTotalVol);
            } else if (id.equals(Goods.ID.BAR_I)) {
                buffer = String.valueOf(nDiffVol);
            } else if (id.equals(Goods.ID.BAR_X)) {
                // Zero total takes the first label and zero difference the second. When curVal is
                // 0 the two are equal and curBS chooses the third pair, a larger total means
                // curVal > 0 and the fourth pair, and the remaining case the fifth. For example,
                // total 14, difference 6 and curBS 1 give 多开.
                if (nTotalVol == 0)
                    buffer = "双平";
                else if (nDiffVol == 0)
                    buffer = "双开";
                else if (nTotalVol == nDiffVol) {
                    // Only a strictly positive curBS selects the first label of each pair. Zero
                    // and negative values select the second.
                    if (curBS > 0) {
                        buffer = "多换";
                    } else {
                        buffer = "空换";
                    }
                } else if (nTotalVol > nDiffVol) {
                    if (curBS > 0) {
                        buffer = "多开";
                    } else {
                        buffer = "空开";
                    }
                } else {
                    if (curBS > 0) {
                        buffer = "空平";
                    } else {
                        buffer = "多平";
                    }
                }
            }
        } else if (id.equals(Goods.ID.BARVOL)) {
            // Returns directly with unit-less volume formatting.
            return volume2StringOutUnit(curVal, pGoods.id);
        } else if (id.equals(Goods.ID.ZD)) {
            // A "+" is added only for positive changes. Zero and negatives come from zd2String as
            // they are.
            buffer = (curVal > 0 ? "+" : "") + zd2String((int) curVal, pGoods.id);
        } else if (id.equals(Goods.ID.ZDF) || id.equals(Goods.ID.ZDF5) || id.equals(Goods.ID.ZDF10)
                || id.equals(Goods.ID.ZHENFU) || id.equals(Goods.ID.ZHANGSU) || id.equals(Goods.ID.WEIBI) || id.equals(Goods.ID.JBM_JZCSYL)) {
            // Values are hundredths of a percent. Both size cases print the magnitude with two
            // decimals and a leading "-" for negatives, so -1234 gives "-12.34%".
            int data;
            String fsuf = "";
            if (curVal >= 0)
                data = (int) curVal;
            else {
                data = -(int) curVal;
                fsuf = "-";
            }
            if (data >= 1000) {
                buffer = fsuf
                        + String.valueOf((data / 100)) + "."
                        + Int2String(data % 100, 2) + "%";
            } else {
                buffer = fsuf
                        + String.valueOf((data / 100)) + "."
                        + Int2String(data % 100, 2) + "%";
            }
        } else if (id.equals(Goods.ID.HSL) || id.equals(Goods.ID.HSL5) || id.equals(Goods.ID.CASE_RATIO)) {//HSL
            // Turnover is in hundredths of a percent, so 345 gives "3.45%".
            buffer = String.valueOf(curVal / 100) + "."
                    + Int2String((int) curVal % 100, 2) + "%";
        } else if (id.equals(Goods.ID.LIANGBI)) {
            // Same two-decimal layout as turnover, without the percent sign.
            buffer = String.valueOf(curVal / 100) + "."
                    + Int2String((int) curVal % 100, 2);
        } else if (id.equals(Goods.ID.JBM_DATE)) {
            // An eight-digit yyyyMMdd value is printed as year, month and day joined by hyphens,
            // with month and day padded to two digits.
            buffer = String.valueOf(curVal / 10000) + "-" + Int2String((int) curVal % 10000 / 100, 2)
                    + "-" + Int2String((int) curVal % 100, 2);
        } else if (id.equals(Goods.ID.JBM_ZGB) || id.equals(Goods.ID.JBM_SJLT) || id.equals(Goods.ID.JBM_XSLT)) {
            buffer = Long2String(curVal);
        } else if (id.equals(Goods.ID.JBM_RJCG)) {
            buffer = Long2String(curVal);
        } else if (id.equals(Goods.ID.LTSZ) || id.equals(Goods.ID.JBM_ZSZ) || id.equals(Goods.ID.JBM_LTSZ)) {
            buffer = Long2String(curVal);
        } else if (id.equals(Goods.ID.SY) || id.equals(Goods.ID.JBM_SY) || id.equals(Goods.ID.JBM_JZC)) {
            // Zero gives "--". Otherwise the six-decimal fixed-point value is cut, not rounded, to
            // at most four decimals, so 1234567 gives "1.2345".
            if (curVal == 0) {
                return "--";
            } else {
                String temp = Value2String(curVal, 1000000);
                //保留4位小数截位
                int length = temp.indexOf(".") < 0 ? temp.length() : temp.indexOf(".") + 4 + 1;
                if (length >= temp.length()) {
                    length = temp.length();
                }
                return temp.substring(0, length);
            }
        } else if (id.equals(Goods.ID.JBM_SYL) || id.equals(Goods.ID.SYL)) {
            // The value is multiplied by 10 after the int cast and formatted as if for id 600000,
            // which takes zd2String's ordinary two-decimal rounding path. Hundredths therefore
            // print unchanged: 1234 becomes 12340 and prints "12.34".
            buffer = zd2String((int) curVal * 10, 600000);
        } else if (id.equals(Goods.ID.JBM_SJL)) {
            // Uses the same hundredths trick as the line above.
            buffer = zd2String((int) curVal * 10, 600000);
        } else if (id.equals(Goods.ID.RISE_NUM) || id.equals(Goods.ID.EQUAL_NUM) || id.equals(Goods.ID.FALL_NUM) || id.equals(Goods.ID.JBM_GDRS) || id.equals(Goods.ID.TRADENUM)) {
            // These counts print as plain integers without units.
            buffer = String.valueOf(curVal);
        } else if (id.equals(Goods.ID.MEMO)) {
            // Thousandths rounded half up to two decimals on the magnitude. For example, 1234
            // gives "1.23" and -1236 gives "-1.24".
            if (curVal >= 0)
                buffer = String.valueOf((curVal + 5) / 1000) + "." + Int2String((int) ((curVal + 5) % 1000 / 10), 2);
            else
                buffer = "-" + String.valueOf((-curVal + 5) / 1000) + "." + Int2String((int) ((-curVal + 5) % 1000 / 10), 2);
        } else if (id.equals(Goods.ID.CUR_OI) || id.equals(Goods.ID.TODAY_OI)
                || id.equals(Goods.ID.OPENINTEREST)
                || id.equals(Goods.ID.SETTLEMENT)
                || id.equals(Goods.ID.SETTLEMENT_PER) || id.equals(Goods.ID.JICHA)
                || id.equals(Goods.ID.JICHA_PER)) {
            // Like the other percent fields, but the "-" is added only for a non-zero negative, so
            // zero prints "0.00%".
            if (id.equals(Goods.ID.JICHA_PER)) {
                int data;
                String fsuf = "";
                if (curVal > 0)
                    data = (int) curVal;
                else {
                    data = -(int) curVal;
                    if (data != 0) {
                        fsuf = "-";
                    }
                }
                buffer = fsuf
                        + String.valueOf((data / 100)) + "."
                        + Int2String(data % 100, 2) + "%";
            } else if (id.equals(Goods.ID.JICHA) || id.equals(Goods.ID.SETTLEMENT)
                    || id.equals(Goods.ID.SETTLEMENT_PER)) {
                // Only the magnitude is printed. Index futures ids are read as tenths with one
                // decimal, so -38005 gives "3800.5". Other ids are read as thousandths with three
                // decimals.
                if (IsGZQH(pGoods.id) || IsIC(pGoods.id) || IsIH(pGoods.id)) {
                    int data;
                    if (curVal >= 0)
                        data = (int) curVal;
                    else
                        data = -(int) curVal;
                    buffer = String.valueOf(data / 10) + "."
                            + Int2String(data % 10, 1);
                } else {
                    //保留三位小数
                    int data;
                    if (curVal >= 0)
                        data = (int) curVal;
                    else
                        data = -(int) curVal;
                    buffer = String.valueOf(data / 1000) + "."
                            + Int2String(data % 1000, 3);
                }
            } else {
                // Open-interest fields print as raw integers.
                buffer = String.valueOf(curVal);
            }
        }
        else if (id.equals(Goods.ID.CASE_NUM))
        {
            buffer = String.valueOf(curVal);
        }
        else if (id.equals(Goods.ID.CASE_AVERAGE_StOCKS))
        {
            // Hundredths printed with two decimals followed by 亿. CASE_AMOUT below does the same
            // with 万亿.
            buffer = String.valueOf(curVal/100) + "." + Int2String((int)curVal%100,2)+"亿";
        }
        else if (id.equals(Goods.ID.CASE_AMOUT))
        {
            buffer = String.valueOf(curVal/100) + "." + Int2String((int)curVal%100,2)+"万亿";
        }
        else if (id.equals(Goods.ID.CASE_PE))
        {
            buffer = String.valueOf(curVal/100) + "." + Int2String((int)curVal%100,2);
        }
        else if (id.equals(Goods.ID.RANK))
        {
            // Always "无" here, whatever curVal holds, unlike getStr, which indexes rankAry.
            buffer = "无";
        }
        else if (id.equals(Goods.ID.TTMSYL))
        {
            // Uses the same hundredths-through-zd2String trick as the SYL branch.
            buffer = zd2String((int)curVal * 10, 600000);
        }
        else if (id.equals(Goods.ID.ZSZ))
        {
            // GetValue builds ZSZ as ZFX times a price stored in thousandths, so it is divided by
            // 1000 before units are applied.
            buffer = Long2String(curVal / 1000);
        }else if (id.equals(Goods.ID.ZFX))
        {
            // Printed in Long2String units with the suffix 股.
            buffer = Long2String(curVal)+ "股";
        }
        return buffer;
    }

    /**
     * Shared, unsynchronized static state read only by valueOfByID's BAR branch. A caller must set
     * curVol and curBS before each such call, and concurrent callers see each other's values.
     */
    public static long curVol;
    public static byte curBS;

    /**
     * 取得某只股票的相关数据信息
     */
    static public long GetValue(Goods pGoods, Goods.ID id) {

        // Fields not handled below fall through to pGoods.get(id). Most branches prefer a stored
        // value and derive one only when it is missing or zero.
        long lRet = 0;
        if (id.equals(Goods.ID.PriceZT)) {
            // For the groups accepted by isSHABSZAB, limit prices are computed from CLOSE with
            // truncating integer math: ±5% for ST names, ±10% otherwise. For example, close 10000
            // gives ZT 11000 and DT 9000, and an ST close of 10010 gives ZT 10510.
            if (isSHABSZAB(pGoods.id)) {
                if (isST(pGoods)) {
                    lRet = pGoods.get(Goods.ID.CLOSE) * 105 / 100;
                } else {
                    lRet = pGoods.get(Goods.ID.CLOSE) * 110 / 100;
                }
            } else {
                lRet = pGoods.get(id);
            }
        } else if (id.equals(Goods.ID.PriceDT)) {
            if (isSHABSZAB(pGoods.id)) {
                if (isST(pGoods)) {
                    lRet = pGoods.get(Goods.ID.CLOSE) * 95 / 100;
                } else {
                    lRet = pGoods.get(Goods.ID.CLOSE) * 90 / 100;
                }
            } else {
                lRet = pGoods.get(id);
            }
        } else if (id.equals(Goods.ID.AMOUNT)) {
            // Futures amounts are scaled by 1000 so that valueOfByID's division by 1000 leaves
            // them unchanged.
            if (IsFutureGoods(pGoods.id))
                lRet = pGoods.get(id) * 1000; // 期货乘以1000，与显示时同步
            else
                lRet = pGoods.get(id);
        } else if (id.equals(Goods.ID.AVERAGE)) {
            // Stays 0 when volume is not positive, which avoids dividing by zero. Market-0 ZQ ids
            // divide by an extra 10, and futures divide by 30 times the volume. For example, a
            // stock with amount 1234000 and volume 100 averages 12340.
            lRet = 0;
            long lVolume = pGoods.get(Goods.ID.VOLUMN);
            long lAmount = pGoods.get(Goods.ID.AMOUNT);
            if (lVolume > 0) {
                if ((pGoods.id) / 1000000 == 0 && IsZQ(pGoods.id)) {
                    lRet = (lAmount / lVolume) / 10;
                } else if (IsFutureGoods(pGoods.id)) {
                    lRet = (lAmount / (30 * lVolume));
                } else {
                    lRet = lAmount / lVolume;
                }
            }
        } else if (id.equals(Goods.ID.HSL)) {
            // Falls back to VOLUMN * 10000 / m_xLTG, rounded half up, in hundredths of a percent.
            // For example, volume 500 and m_xLTG 100000 give 50, shown as "0.50%". It stays 0 if
            // m_xLTG is not positive.
            lRet = pGoods.get(id);
            if (lRet == 0) {
                long lLtg = pGoods.get(Goods.ID.m_xLTG);
                if (lLtg > 0) {
                    lRet = (long) ((double) pGoods.get(Goods.ID.VOLUMN) * 10000.0 / (double) lLtg + 0.5);
                }
            }
        } else if (id.equals(Goods.ID.HSL5)) {
            // Same fallback, with m_xSumVol4 added to today's volume before dividing.
            lRet = pGoods.get(id);
            if (lRet == 0) {
                long lLtg = pGoods.get(Goods.ID.m_xLTG);
                if (lLtg > 0) {
                    lRet = (long) ((double) (pGoods.get(Goods.ID.VOLUMN) + pGoods.get(Goods.ID.m_xSumVol4)) * 10000.0 / (double) lLtg
                            + 0.5);
                }
            }
        } else if (id.equals(Goods.ID.WAIPAN)) {
            // Derived as total volume minus NEIPAN and clamped at zero, so stale or inconsistent
            // fields never give a negative value.
            lRet = pGoods.get(Goods.ID.VOLUMN) - pGoods.get(Goods.ID.NEIPAN);
            if (lRet < 0)
                lRet = 0;
        }
        else if (id.equals(Goods.ID.ZD))
        {
            // Futures measure the change against SETTLEMENT_PER and other goods against CLOSE. The
            // result stays 0 unless both prices are positive.
            long curVal = pGoods.get(Goods.ID.PRICE);
            long setVal = pGoods.get(Goods.ID.SETTLEMENT_PER);
            long closeVal = pGoods.get(Goods.ID.CLOSE);
            if(IsFutureGoods(pGoods.id))
            {
                // 是期货用结算价
                if(curVal > 0 && setVal > 0)
                    lRet = curVal -setVal;
            }
            else
            {
                if(curVal > 0 && closeVal > 0)
                    lRet = curVal - closeVal;
            }
        }
        else if (id.equals(Goods.ID.ZDF)||id.equals(Goods.ID.ZDF5))
        {
            lRet = pGoods.get(id);
        }
        else if (id.equals(Goods.ID.WEICHA))
        {
            // Uses Goods' own GetVBuy and GetVSell, not the instance methods of this class.
            lRet = pGoods.GetVBuy() - pGoods.GetVSell();
        }
        else if (id.equals(Goods.ID.WEIBI))
        {
            // When no stored value exists, computes (buy - sell) / (buy + sell) in hundredths of a
            // percent, rounded half up on the magnitude before the sign is applied. For example,
            // 300 against 100 gives 5000, and equal sides give 0.
            lRet = pGoods.get(Goods.ID.WEIBI);
            if (lRet == 0){
                long lVBuy = pGoods.GetVBuy();
                long lVSell = pGoods.GetVSell();
                long lWeiTotal = lVBuy + lVSell;
                if (lWeiTotal > 0)
                {
                    if (lVBuy > lVSell)
                        lRet = (long) (10000.0 * (lVBuy - lVSell) / lWeiTotal + 0.5);
                    else if (lVBuy < lVSell)
                        lRet = -(long) (10000.0 * (lVSell - lVBuy) / lWeiTotal + 0.5);
                }
            }
        }
        else if (id.equals(Goods.ID.ZHENFU))
        {
            // When no stored value exists, the range is computed as (HIGH - LOW) * 100000 over the
            // adjusted close, then divided by 10 into hundredths of a percent. For example, close
            // 10000, high 10500 and low 9800 give 70000000 / 10005 = 6996, then 699, shown as
            // "6.99%".
            lRet = pGoods.get(Goods.ID.ZHENFU);
            if(lRet == 0)
            {
                long lClose = pGoods.get(Goods.ID.CLOSE);
                long lHigh = pGoods.get(Goods.ID.HIGH);
                long lLow = pGoods.get(Goods.ID.LOW);
                long lUp = 1;
                // Adds 5 to the close when HIGH > LOW and subtracts 5 otherwise. A zero divisor is
                // replaced by 1 so the division cannot throw.
                if (lHigh > lLow)//以收盘价计算振幅
                    lUp = (lClose + 5l == 0) ? 1: (lClose + 5l);
                else
                    lUp = (lClose - 5l == 0) ? 1: (lClose - 5l);

                lRet = ((lHigh - lLow) * 100000l) / lUp;
                lRet /= 10;
            }
        }
        else if (id.equals(Goods.ID.ZHANGSU))
        {
            lRet = pGoods.get(Goods.ID.ZHANGSU);
        }
        else if (id.equals(Goods.ID.LTSZ))
        {
            // A stored value below 1 triggers the fallback PRICE * JBM_SJLT / 1000, which removes
            // the thousandths scale of the price.
            lRet = pGoods.get(id);
            if (lRet < 1)
            {
                lRet = (pGoods.get(Goods.ID.PRICE) * pGoods.get(Goods.ID.JBM_SJLT))/ 1000L;
            }
        }
        else if (id.equals(Goods.ID.ZSZ))
        {
            // Left in price-thousandths scale. valueOfByID divides by 1000 for display.
            lRet = pGoods.get(Goods.ID.ZFX) * pGoods.get(Goods.ID.PRICE);
        }
        else if ( id.id >= Goods.ID.PSELL10.id && id.id <= Goods.ID.PBUY10.id ){
            // The ten-level arrays are preferred only when the flag is set and the object is
            // non-null. The slot is PBUY10.id - id.id, the same mapping getSellP uses.
            int []pnMmp = pGoods.mmp;
            if (pGoods.m_bQuote10Data && pGoods.m_rCQuote10Data != null){
                pnMmp = pGoods.m_rCQuote10Data.m_pnMMP;
            }
            lRet = pnMmp[Goods.ID.PBUY10.id-id.id];
        }
        else if ( id.id >= Goods.ID.VSELL10.id && id.id <= Goods.ID.VBUY10.id ){
            // Uses the same preference and slot mapping as the price levels, applied to the volume
            // arrays.
            long []pnMmpVol = pGoods.m_pxMMPVol;
            if (pGoods.m_bQuote10Data && pGoods.m_rCQuote10Data != null){
                pnMmpVol = pGoods.m_rCQuote10Data.m_pxMMPVol;
            }
            lRet = pnMmpVol[Goods.ID.VBUY10.id-id.id];
        }
        else
        {
            // Every id without a dedicated branch returns its stored value unchanged.
            lRet = pGoods.get(id);
        }
        return lRet;
    }
}
