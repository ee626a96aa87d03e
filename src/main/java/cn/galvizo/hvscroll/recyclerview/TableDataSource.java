/*
 * Abstract DataProvider with four public CellSpec lists, head and body for left and right, each
 * starting empty.
 */
package cn.galvizo.hvscroll.recyclerview;

import app.binding.DataProvider;

import cn.galvizo.hvscroll.CellSpec;

import java.util.ArrayList;
import java.util.List;

public abstract class TableDataSource extends DataProvider {
    public List<CellSpec> headLeft = new ArrayList<>();
    public List<CellSpec> headRight = new ArrayList<>();
    public List<CellSpec> bodyLeft = new ArrayList<>();
    public List<CellSpec> bodyRight = new ArrayList<>();
}
