/*
 * One permission entry; checkPermission matches code and returns isValid.
 */
package cn.galvizo.level2.user.pojo;

public class PermissionData {
    public String name;

    public String code;

    public boolean isValid;

    public boolean isFee;

    public long startTime;

    public long endTime;
}
