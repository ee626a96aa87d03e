/*
 * Holds the heading text that ItemTitle shows for a section.
 */
package cn.galvizo.level2.gszb.pojo;

public class Title {
    public Title(String name) {
        this.name = name;
    }

    public String name;
}
