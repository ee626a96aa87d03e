/*
 * A serializable record for one home ad entry with its image and url.
 */
package cn.galvizo.homepage.pojo;

import java.io.Serializable;

public class ADDataHome implements Serializable
{
    public int id;
    public String type;
    public String image;
    public String comments;
    public String url;

}
