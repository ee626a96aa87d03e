/*
 * Holds userRight, sessionId, a VIP flag and a list of PermissionData.
 */
package cn.galvizo.pojo;

import java.util.List;

public class PermissionResp
{
    public int userRight;
    public int sessionId;
    public List<PermissionData> authList;
    public boolean hasVIP;
}
