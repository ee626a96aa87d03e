package cn.galvizo.level2.pojo;

import java.io.Serializable;

/**
 * 软件升级时读取升级xml的结果集
 * <p>
 */
public class UpgradeInfoResult implements Serializable
{

    /**
     * maxversion
     */
    public int n_maxVersion;
    /**
     * midversion
     */
    public int n_midVersion;

    /**
     * minversion
     */
    public int n_minVersion;

    /**
     * updatetime
     */
    public String n_UpdateTime;

    /**
     * 升级包下载路径
     */
    public String URL;

    /**
     * 升级信息
     */
    public String Info;
}
