/*
 * One holding entry made of price, number and code, all set together by its single constructor.
 */
package cn.galvizo.level2.pojo;

public class Hold {
    /**
     * code : 5222
     * price : 10.066
     * number : 200
     */

    public long price;
    public long number;
    public int code;

    public Hold(long price, long number, int code) {
        this.price = price;
        this.number = number;
        this.code = code;
    }
}
