/*
 * Java front end to a native indicator engine from the l2ind2-jni library. Each instance owns one
 * native object whose handle sits in nativeObjectPointer; that handle is the only Java state, so
 * goods id, shares, parameters, loaded formulas and results all live on the native side between
 * calls. Every public operation forwards to the matching native method when the handle is positive
 * and otherwise returns false or null without touching native code. Release frees the object and
 * is also run from finalize.
 */
package cn.galvizo.l2ind2;

public class CalcInd {
    final public static int CALC_RET_ERR = -1;
    final public static int CALC_RET_OK = (0);

    /**
     * Blank final filled in by the static initializer, after the native library has been loaded.
     */
    final public static String OK_MSG;

    //周期
    final public static int MULTI_PERIOD = -1;                       //多周期模式
    final public static int DAY_PERIOD = 1;                      //日线级别
    final public static int WEEK_PERIOD = 2;                 //周线级别
    final public static int MONTH_PERIOD = 3;                        //月线级别
    final public static int QUARTER_PERIOD = 4;              //季线
    final public static int HALF_PERIOD = 5;                 //半年线
    final public static int YEAR_PERIOD = 6;                 //年线



    /**
     * Data-type codes for Create: the no-argument constructor uses M_DATA with DAY_PERIOD, the
     * one-argument constructor K_DATA with the given period.
     */
    final public static int K_DATA = 4;
    final public static int M_DATA = 2;
    final public static int MIN_DATA = 3;


    public CalcInd() {
        Create(M_DATA,DAY_PERIOD);
    }

    public CalcInd(int Periodid_Type) {
        Create(K_DATA,Periodid_Type);
    }

    public CalcInd(int Data_Type, int Periodid_Type) {
        Create(Data_Type, Periodid_Type);
    }

    @Override
    protected void finalize() throws Throwable {
        Release();
    }

    /**
     * Allocates only while the handle is 0, so calling Create again on a live object leaves the
     * existing native object in place.
     */
    public void Create(int Data_Type, int Periodid_Type) {
        // the native object is always created with the day period
        if (0 == nativeObjectPointer) {
            nativeObjectPointer = CreateNativeObjectPoint(Data_Type, DAY_PERIOD);
        }
    }

    public void Release() {
        // A handle of zero or below counts as absent. The field takes whatever the native release
        // returns, so later calls, finalize included, skip native code only if that value is not
        // positive, and Create can allocate again only if it is exactly 0.
        if (nativeObjectPointer > 0) {
            long release_res = ReleaseNativeObjectPoint(nativeObjectPointer);
            nativeObjectPointer = release_res;
        }
    }

    //设置标的ID
    public boolean SetGoodsId(long Goods_id) {
        if (nativeObjectPointer > 0) {
            return SetGoodsId(nativeObjectPointer, Goods_id);
        }
        return false;
    }

    //设置股本
    public boolean SetGoodsShares(long Goods_id, double nshares) {
        if (nativeObjectPointer > 0) {
            return SetGoodsShares(nativeObjectPointer, Goods_id, nshares);
        }
        return false;
    }


    //获取指标列表
    public Ind_Param[] GetIndParams() {
        if (nativeObjectPointer > 0) {
            return GetIndParams(nativeObjectPointer);
        }
        return null;

    }

    //设置指标参数
    public boolean SetIndParam(String IND_Title, double IND_Param) {
        if (nativeObjectPointer > 0) {
            return SetIndParam(nativeObjectPointer, IND_Title, IND_Param);
        }
        return false;
    }

    //自定义公式
    public Load_Result SetIndTitleParamExp(String IND_Title, String IND_Param, String IND_Exp) {
        if (nativeObjectPointer > 0) {
            return SetIndTitleParamExp(nativeObjectPointer, IND_Title, IND_Param, IND_Exp);
        }
        return null;
    }

    //阶段初始化,传入需要计算的新增数据的单元个数
    public boolean InitIncrCalcNum(int Num) {
        if (nativeObjectPointer > 0) {
            return InitIncrCalcNum(nativeObjectPointer, Num);
        }
        return false;
    }


    //新增历史K线数据后的单品种计算,返回True 表示计算成功,False表示计算失败
    public boolean DoCalc(Ind_K[] K_Arr) {
        // The single-argument form always passes IncrFlag false to the native K calculation.
        if (nativeObjectPointer > 0) {
            return DoCalcK(nativeObjectPointer, K_Arr, false);
        }
        return false;
    }

    //新增历史K线数据后的单品种计算,返回True 表示计算成功,False表示计算失败
    public boolean DoCalc(Ind_K[] K_Arr, boolean IncrFlag) {
        if (nativeObjectPointer > 0) {
            return DoCalcK(nativeObjectPointer, K_Arr, IncrFlag);
        }
        return false;
    }


    //获取指标计算结果
    public Ind_ExpVal[] GetIndResult() {
        if (nativeObjectPointer > 0) {
            return GetIndResult(nativeObjectPointer);
        }
        return null;
    }

    //获取指标计算结果
    public Ind_ExpVal[] GetIndResult(int Rear_Offset) {
        // The three GetIndResult overloads map to different natives: the whole result, a part
        // selected by Rear_Offset, or the range from BeingPos to EndPos.
        if (nativeObjectPointer > 0) {
            return GetIndResultPart(nativeObjectPointer, Rear_Offset);
        }
        return null;
    }

    //获取指标计算结果,开始位置-结束位置
    public Ind_ExpVal[] GetIndResult(int BeingPos, int EndPos) {
        if (nativeObjectPointer > 0) {
            return GetIndResultRange(nativeObjectPointer, BeingPos, EndPos);
        }
        return null;
    }


    //新增历史M线数据后的单品种计算,返回True 表示计算成功,False表示计算失败
    public boolean DoCalc(Ind_M[] M_Arr) {
        // Same pattern as the K-line overloads, routed to DoCalcM, again with false as the default
        // IncrFlag.
        if (nativeObjectPointer > 0) {
            return DoCalcM(nativeObjectPointer, M_Arr, false);
        }
        return false;
    }

    //新增历史M线数据后的单品种计算,返回True 表示计算成功,False表示计算失败
    public boolean DoCalc(Ind_M[] M_Arr, boolean IncrFlag) {
        if (nativeObjectPointer > 0) {
            return DoCalcM(nativeObjectPointer, M_Arr, IncrFlag);
        }
        return false;
    }


    //加载二进制文件
    public Load_Result LoadFromBinary(byte[] XmlFileBuff) {
        if (nativeObjectPointer > 0) {
            return LoadFromBinary(nativeObjectPointer, XmlFileBuff);
        }
        return null;
    }

    /**
     * Native handle; 0 means no object has been created yet. It is package-private, so other
     * classes in this package can read or change it.
     */
    long nativeObjectPointer;//对象指针

    /**
     * Natives are bound by name and signature from l2ind2-jni; several share a name with a public
     * wrapper and are told apart by the leading handle argument.
     */
    native long CreateNativeObjectPoint(int DataType, int PeriodType);

    native long ReleaseNativeObjectPoint(long Native_ObjectPointer);


    native boolean DoCalcK(long Native_ObjectPointer, Ind_K[] K_Arr, boolean IncrFlag);

    native Ind_Param[] GetIndParams(long Native_ObjectPointer);

    native Ind_ExpVal[] GetIndResultPart(long Native_ObjectPointer, int Rear_Offset);

    native boolean DoCalcM(long Native_ObjectPointer, Ind_M[] M_Arr, boolean IncrFlag);

    native boolean SetIndParam(long Native_ObjectPointer, String IND_Title, double dParam);

    native Ind_ExpVal[] GetIndResult(long Native_ObjectPointer);

    native Load_Result LoadFromBinary(long Native_ObjectPointer, byte[] RB);

    native boolean SetGoodsId(long Native_ObjectPointer, long Goods_id);

    native boolean SetGoodsShares(long Native_ObjectPointer, long Goods_id, double nshares);

    native Ind_ExpVal[] GetIndResultRange(long Native_ObjectPointer, int BeingPos, int EndPos);


    native Load_Result SetIndTitleParamExp(long Native_ObjectPointer, String IND_Title, String IND_Param, String IND_Exp);


    //阶段初始化,传入需要计算的新增数据的单元个数
    native boolean InitIncrCalcNum(long Native_ObjectPointer, int Num);

    static {
        // Runs at class initialization, so the library is loaded before any instance can reach a
        // native method; if loading fails, UnsatisfiedLinkError is thrown and the class cannot be
        // used.
        System.loadLibrary("l2ind2-jni");
        OK_MSG = new String();
    }

}
