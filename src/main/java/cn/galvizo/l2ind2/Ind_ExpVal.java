package cn.galvizo.l2ind2;

/**
 * One calculated indicator value row, as returned by CalcInd.GetIndResult.
 * Instances pass through CalcInd's native methods (library l2ind2-jni); no Java code reads their fields.
 */
public class Ind_ExpVal {
}
