/*
 * Holds a fixed list of index goods ids. Each call copies them in order into a new boxed
 * ArrayList, keeping the repeated 16.
 */
package cn.galvizo.level2.main.market.pojo;

import java.util.ArrayList;

public class DapanIndex {

  public final static int[] dapanIds = new int[]{1,1399001,5500001,1399106, 16, 2, 1399002,1399107,3,1399003,1399108,1399300,10, 16, 1399004,11,1399305,1399101,1399006};

  public static ArrayList<Integer> getDapanAry() {
    ArrayList<Integer> ids = new ArrayList<>();
    for (int id : dapanIds) {
      ids.add(id);
    }
    return ids;
  }
}
