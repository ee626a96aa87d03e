/*
 * Row holder for the goods table, whose view is split into a fixed left CellGroup and a right
 * CellGroup inside a horizontally scrolling HView. initView takes the shared ScrollInfos from
 * args[0], builds both cell groups from its specs and registers the HView, so scrollToOffset moves
 * this row too. bindData then fits the row height, rebuilds the right cells if the spec count
 * changed, restores the shared offset and fills both groups.
 */
package cn.galvizo.hvscroll.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

public class GoodRecyclerItem extends RecyclerItemHolder {

    private ScrollInfos scrollInfos;
    private CellGroup leftView;
    private CellGroup rightView;
    private HView scrollView;

    private int position;


    public GoodRecyclerItem(View layoutView, LayoutInflater inflater, Object[] args) {
        super(layoutView, inflater, args);
    }

    @Override
    public void bindData(Object o, int position) {
        ViewGroup.LayoutParams lp= getBinding().getRoot().getLayoutParams();
        // Height is the table_view_height dimension times UI_SCALE, truncated. setLayoutParams,
        // which requests a new layout, runs only when the value differs.
        if(lp.height!= (int)(Theme.getDimm(R.dimen.table_view_height)* Theme.UI_SCALE.get())){
            lp.height= (int)(Theme.getDimm(R.dimen.table_view_height)* Theme.UI_SCALE.get());
            getBinding().getRoot().setLayoutParams(lp);
        }
        // Example: if the holder was built with 5 scroll specs and 7 are set later, the right
        // cells are rebuilt. An empty spec list keeps the existing cells.
        if (scrollInfos.scrollSpecs.size() > 0 && scrollInfos.scrollSpecs.size() != rightView.getCells()) {
            rightView.initCells(scrollInfos.scrollSpecs);
        }
        this.position = position;
        // A recycled row may hold another offset, so each bind moves it to the shared scrollX.
        scrollView.scrollTo(scrollInfos.scrollX, 0);
        leftView.bindData(o, position);
        rightView.bindData(o, position);
    }

    @Override
    public void initView() {
        // args comes from the adapter; GoodRecyclerAdapter puts its ScrollInfos first.
        scrollInfos = (ScrollInfos) args[0];
        leftView = (CellGroup) findViewById(R.id.leftView);
        rightView = (CellGroup) findViewById(R.id.rightView);
        leftView.initCells(scrollInfos.specs);
        rightView.initCells(scrollInfos.scrollSpecs);
        scrollView = (HView) findViewById(R.id.scrollView);
        scrollInfos.views.add(scrollView);
        ViewGroup.LayoutParams lp= getBinding().getRoot().getLayoutParams();
        // The height is written into the existing params object without calling setLayoutParams.
        lp.height= (int)(Theme.getDimm(R.dimen.table_view_height)* Theme.UI_SCALE.get());
    }


}
