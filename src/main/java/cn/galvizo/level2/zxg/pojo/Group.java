package cn.galvizo.level2.zxg.pojo;

import java.io.Serializable;

/**
 * 自选分组：分组 id 与名称。id 0 是默认分组（自选股），-1 是尚未保存的新分组。
 * Stored with gson in the local object store (ZxgCacheDriver) and synchronised with the server groups.
 */
public class Group implements Serializable {

    /**
     * 分组 id
     */
    public long id;

    /**
     * 分组名称
     */
    public String name;

    public Group() {
    }

    public Group(String name, long id) {
        this.name = name;
        this.id = id;
    }
}
