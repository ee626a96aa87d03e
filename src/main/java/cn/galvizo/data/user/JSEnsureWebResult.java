/*
 * Callback that receives a web result message as a string.
 */
package cn.galvizo.data.user;

public interface JSEnsureWebResult {

    void ensureWebResult(String message);

}
