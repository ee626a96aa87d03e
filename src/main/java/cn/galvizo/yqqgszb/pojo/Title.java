/*
 * Wraps a single name string, given through the constructor.
 */
package cn.galvizo.yqqgszb.pojo;

public class Title {

    public String name;

    public Title(String name) {
        this.name = name;
    }
}
