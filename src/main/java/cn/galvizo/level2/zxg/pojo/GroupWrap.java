package cn.galvizo.level2.zxg.pojo;

/**
 *  包装自选分组，标记是否选中。
 */
public class GroupWrap {
    /**
     * 分组
     */
    public Group group;

    /**
     * 是否选中
     */
    public boolean isCheck;
}
