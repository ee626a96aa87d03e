/*
 * Wraps a single Configs object under the field configs.
 */
package cn.galvizo.level2.pojo;

public class ConfigResult
{
    public Configs configs;

}
