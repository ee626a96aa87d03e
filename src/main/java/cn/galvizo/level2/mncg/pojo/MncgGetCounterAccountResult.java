/*
 * Gson model of a reply listing counter accounts and zone id strings. Each of the two getters
 * picks the first entry of one list. The picked account is cached in mCounterAccount.
 */
package cn.galvizo.level2.mncg.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MncgGetCounterAccountResult implements Serializable{
    @SerializedName(value = "success")
    public boolean isSuccess;
    public GetCounterAccountData data;
    private MncgCounterAccount mCounterAccount;
    private int mZoneId;

    public class GetCounterAccountData{
        public List<MncgCounterAccount> counterAccounts;
        public List<String> zoneIds;
    }

    /**
     * Caches and returns the first account. If data is null or the list is empty, it returns the
     * earlier cached value, which is null before the first hit. When data is present,
     * counterAccounts must be non-null.
     */
    public MncgCounterAccount getCurrentCounterAccount(){
        if(data != null){
            if(data.counterAccounts.size() > 0){
                mCounterAccount = data.counterAccounts.get(0);
            }
        }
        return mCounterAccount;
    }

    /**
     * Parses the first zone id, so "3" gives 3. When data is present, zoneIds must hold a numeric
     * first entry, or this throws. It returns 0 when data is null.
     */
    public int getCurrentZoneId(){
        if(data != null){
            return mZoneId = Integer.parseInt(data.zoneIds.get(0));
        }
        return 0;
    }
    private boolean mIsSuccess = false;
}
