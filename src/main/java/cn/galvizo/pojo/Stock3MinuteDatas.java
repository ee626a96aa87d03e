/*
 * Wraps one page of stock video entries and whether another page follows.
 */
package cn.galvizo.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Stock3MinuteDatas implements Serializable {
    public boolean hasNextPage;
    public ArrayList<Stock3MinuteData> list;
}
