package cn.galvizo.l2ind2;

/**
 * Outcome of loading an indicator formula file or a custom formula into CalcInd.
 * Instances pass through CalcInd's native methods (library l2ind2-jni); no Java code reads their fields.
 */
public class Load_Result {
}
