/*
 * Describes one top-level news category: its id, name, url, type and message, an optional
 * NewsParamsProvider and a checked flag. The constructors set name and url, then an id and a
 * provider in turn. Fields they skip keep Java defaults.
 */
package cn.galvizo.level2.pojo;

import cn.galvizo.level2.main.news.logic.NewsParamsProvider;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 资讯一级目录结构
 * <p>
 */
public class InfoRootElementResult implements Serializable
{
    public int id;

    public String name;

    public String url;

    public int type;

    public String msg;

    public NewsParamsProvider paramGet;

    /**默认选ed*/
    @Expose
    public boolean isChecked = true;

    public InfoRootElementResult()
    {
    }

    public InfoRootElementResult(String name, String url)
    {
        this.name = name;
        this.url = url;
    }

    public InfoRootElementResult(String name, String url, int id)
    {
        this.name = name;
        this.url = url;
        this.id = id;
    }

    public InfoRootElementResult(String name, String url, NewsParamsProvider paramGet, int id) {
        this.name = name;
        this.url = url;
        this.paramGet = paramGet;
        this.id = id;

    }

}
