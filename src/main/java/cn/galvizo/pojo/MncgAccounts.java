/*
 * Serializable account record holding ids, stockholder codes, zone, nickname, counters and role.
 * Every String field starts as an empty string rather than null, and numeric fields start at 0.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class MncgAccounts implements  Serializable{
	public String counterUserId="";
	public long bindUserId;
	public String shStockHolder="";
	public String szStockHolder="";
	public String zoneId="";
	public double convertStartcpt;
	public int investType;
	public String kaiHuOn="";
	public String nickName="";
	public boolean mainZone;
	public String username="";
	public int totalExchangedPoints;
	public int totalWatch;
	public int totalFans;
	public int role;
	public String holdingsOptime="";
	public int    holdingsIsClose;//是否清仓收益 0不清仓 1清仓
}
