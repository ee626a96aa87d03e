/*
 * Three float series that SimilarKView.setLists hands to the line layer, in field order.
 */
package cn.galvizo.level2.similark.pojo;

import java.util.ArrayList;
import java.util.List;

public class SimilarTrendencyData {

    public List<Float> listMaRises = new ArrayList<>();
    public List<Float> listMaAscents = new ArrayList<>();
    public List<Float> listMaTotals = new ArrayList<>();
}
