/*
 * Public holder for capital-flow data: value lists for north, south and total, color lists for
 * north and south, labels and a date string.
 */
package cn.galvizo.level2.main.shtohkcurrency.constant;

import java.util.ArrayList;
import java.util.List;

public class CapitalFlowData {
    public List<Long> northValues = new ArrayList<>();
    public List<Integer> northColors = new ArrayList<>();
    public List<Long> southValues = new ArrayList<>();
    public List<Integer> southColors = new ArrayList<>();
    public List<Long> totalValues = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    public String date;
}
