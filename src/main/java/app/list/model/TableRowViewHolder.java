/*
 * Binds one table row whose cells are split into a fixed left group and a horizontally scrolling
 * right group, with a shared ScrollInfos keeping every row's scroll offset in step. setConfig must
 * run before initViews. initViews finds the cell groups, sets up their cells from the config's
 * specs and registers this row's scroll view in the config's shared list. bindData then restores
 * the shared offset and fills both groups.
 */
package app.list.model;

import android.view.View;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.tableview.R;

import com.chad.library.adapter.base.BaseViewHolder;

public class TableRowViewHolder extends BaseViewHolder {

    private int position;
    private HView scrollView;

    private CellGroup leftCells;
    private CellGroup rightCells;
    private ScrollInfos config;

    public TableRowViewHolder(View view) {
        super(view);
    }

    public void bindData(Object data, int position) {
        this.position = position;
        if (scrollView != null){
            // Recycled rows can carry a stale offset, so each bind jumps to the shared scrollX.
            scrollView.scrollTo(config.scrollX, 0);
        }
        if (leftCells != null){
            leftCells.bindData(data, position);
        }
        if (rightCells != null){
            rightCells.bindData(data, position);
        }
    }

    public View findViewById(int id) {
        return this.itemView.findViewById(id);
    }

    public void initViews() {
        leftCells = (CellGroup) findViewById(R.id.leftView);
        rightCells = (CellGroup) findViewById(R.id.rightView);
        if (config != null){
            if (leftCells != null){
                leftCells.initCells(config.specs);
            }
            if (rightCells != null){
                rightCells.initCells(config.scrollSpecs);
            }
            scrollView = (HView) findViewById(R.id.scrollView);
            if (scrollView != null){
                // Each call appends to the shared list, so calling initViews twice on one holder
                // adds the same view twice.
                config.views.add(scrollView);
            }
        }
    }

    public void setConfig(ScrollInfos config) {
        this.config = config;
    }
}
