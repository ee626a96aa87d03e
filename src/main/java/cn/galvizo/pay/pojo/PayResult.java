/*
 * Copies the resultStatus, result and memo entries of an Alipay result map and ignores every other
 * key. A null or empty map leaves all three fields null. AlipayPayer then reports FAIL, because
 * null equals neither 9000 nor 8000.
 */
package cn.galvizo.pay.pojo;

import android.text.TextUtils;

import cn.galvizo.level2.util.ArrayUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {

        if (ArrayUtils.isEmptyMap(rawResult)) {
            return;
        }

        // Keys are matched exactly, so a differently cased key is ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    private String gatValue(String rawResult, String key) {
        String value = "";
        key = key + "={";
        value = rawResult.substring(rawResult.indexOf(key) + key.length(),
                rawResult.lastIndexOf("}"));
        return value;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Each field is wrapped in braces, e.g. resultStatus={9000};memo={null};result={...}. A
        // null field prints as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }
}
