/*
 * Response holder with an int data value, message text and int status.
 */
package cn.galvizo.level2.pojo;

public class AccountTypeQueryResult
{
    /**
     * data : 0
     * message :
     * status : 0
     */

    public int data;
    public String message;
    public int status;
}
