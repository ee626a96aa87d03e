/*
 * Plain data holder of public flags and values with no logic of its own.
 */
package cn.galvizo.level2.main.mine.pojo;

public class UserHomeData {
    public boolean enableSuit;
    public String suitUrl;

    public boolean enableServiceCode;
    public boolean requireServiceCode;
    public long serviceCodeEndTime;

    public boolean checkedIn;
    public int checkinCoins;
}
