/*
 * One page of Stock3MinuteData entries, with a flag telling whether another page follows.
 */
package cn.galvizo.video.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Stock3MinuteDatas implements Serializable
{
    public ArrayList<Stock3MinuteData> list;
    public boolean hasNextPage;
}
