/*
 * Holds fee and validity flags, a code and name, and start and end times as longs.
 */
package cn.galvizo.pojo;

public class PermissionData
{
    public boolean isFee;
    public boolean isValid;
    public String code;
    public String name;
    public long startTime;
    public long endTime;
}
