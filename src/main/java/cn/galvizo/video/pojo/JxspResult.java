/*
 * Serializable result holding a list of videos plus end and flush flags.
 */
package cn.galvizo.video.pojo;

import java.io.Serializable;
import java.util.List;

public class JxspResult implements Serializable{
    public boolean end;
    public boolean flush;
    public List<Video> list;
}
