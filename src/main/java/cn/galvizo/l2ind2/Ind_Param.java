package cn.galvizo.l2ind2;

/**
 * One indicator with its parameter, as listed by CalcInd.GetIndParams.
 * Instances pass through CalcInd's native methods (library l2ind2-jni); no Java code reads their fields.
 */
public class Ind_Param {
}
