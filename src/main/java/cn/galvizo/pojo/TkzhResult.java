/*
 * Holds a name and its value, both starting as empty strings.
 */
package cn.galvizo.pojo;

import java.io.Serializable;

public class TkzhResult implements Serializable{

    public String name = "";
    public String nameval = "";

}
