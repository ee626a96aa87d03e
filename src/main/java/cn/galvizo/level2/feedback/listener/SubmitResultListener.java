/*
 * Callback receiving a success flag plus a message, passed as errorCode.
 */
package cn.galvizo.level2.feedback.listener;

public interface SubmitResultListener {

    void onSubmitResult(boolean result,String errorCode);
}
