package cn.galvizo.l2ind2;

/**
 * One minute-line (intraday) unit handed to CalcInd.DoCalc for indicator calculation.
 * Instances pass through CalcInd's native methods (library l2ind2-jni); no Java code reads their fields.
 */
public class Ind_M {
}
