/*
 * A pair of a name and an optional url. The one-argument constructor leaves url null.
 */
package cn.galvizo.level2.main.news.pojo;

public class More {

    public String name;
    public String url;

    public More(String name){
        this.name   = name;
    }

    public More(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
