/*
 * Data holder carrying a single long id.
 */
package cn.galvizo.level2.main.master.pojo;

public class GpcFilterData {

    public long id;

}
