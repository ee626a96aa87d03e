/*
 * Mutable holder for a sorted-list request's parameters, along with its paging state and the rows
 * received.
 */
package cn.galvizo.level2.main.rankparams;

import cn.galvizo.level2.util.Theme;

import data.Field;

import java.util.ArrayList;

import nano.SortedListRequest;

public class SortedListQuery {
  public int[] exchanges;
  public SortedListRequest.SortedList_Request.ClassTypeList.ClassType[] classTypes;
  @Deprecated
  public SortedListRequest.SortedList_Request.GroupInfo groupInfo;

  public Field sortField;
  public int sortOrder;
  public int pageIndex;
  /** The fields the reply carries for each goods. */
  public int[] fieldIds;

  /**
   * Row height is 15 divided by the UI scale, rounded up; with a scale of 2, 7.5 becomes 8.
   */
  public int itemHeight = (int) Math.ceil(15f / Theme.UI_SCALE.get());

  public ArrayList<Object> items = new ArrayList<>();
  public boolean hasMore = false;
  public int offset = 0;
}
