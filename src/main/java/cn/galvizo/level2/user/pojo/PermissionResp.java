/*
 * Permission payload kept by Auth, read by checkPermission and hasVIP.
 */
package cn.galvizo.level2.user.pojo;

import java.util.List;

public class PermissionResp {
    public List<PermissionData> authList;

    public int sessionId;

    public boolean hasVIP;

    public int userRight;
}
