/*
 * Plain holder of device, user and session fields, all public, with no behaviour.
 */
package cn.galvizo.ub.pojo;

public class UBUser {
    public String Guid,
            UserId,
            UserName,
            Resolution,
            PlatformId,
            Version,
            ProductId;

    public int SystemVersion,
            Network,
            LoginType;

    public String Model, Channle, StartTime;
}
