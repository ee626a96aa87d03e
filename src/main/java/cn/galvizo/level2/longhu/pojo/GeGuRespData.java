/*
 * Holds one response: a GeGuItem list plus end, flush, count and date fields.
 */
package cn.galvizo.level2.longhu.pojo;

import java.util.List;

public class GeGuRespData {
    public boolean end;
    public boolean flush;
    public int numberTop;
    public long tradeDate;
    public List<GeGuItem> tabTypeList;
}
