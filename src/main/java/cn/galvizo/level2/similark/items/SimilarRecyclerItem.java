/*
 * Recycler row holder for one row of the similar-K list: a fixed left cell group, a horizontally
 * scrolling right cell group, and a SimilarKView chart under them. initView takes the shared
 * ScrollInfos from args[0] and uses it to build both cell groups. It also adds this row's HView to
 * the shared views list. bindData then scrolls the row to the shared scrollX, binds the cells, and
 * shows or hides the chart from the goods' shrink flag. setVal configures the chart separately; it
 * must run after initView, since every field it touches is assigned there.
 */
package cn.galvizo.level2.similark.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.level2.similark.views.SimilarKView;
import cn.galvizo.pf.R;

import data.Field;
import data.Goods;

public class SimilarRecyclerItem extends RecyclerItemHolder {

    private CellGroup leftView;
    private CellGroup rightView;
    private HView scrollView;
    private SimilarKView simiItemK;
    private LinearLayout linSimiItemOut;

    private ScrollInfos scrollInfos;

    private LayoutListener layoutListener;

    public interface LayoutListener {
        void onLayoutReady();
    }


    public SimilarRecyclerItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
    }

    public void setLayoutListener(LayoutListener listener) {
        this.layoutListener = listener;
    }

    /**
     * Stored from bindData but not read anywhere in this class.
     */
    private int position;


    @Override
    public void bindData(Object data, int position) {
        this.position = position;
        // Recycled rows keep their old scroll offset, so each bind moves the row to the shared
        // scrollX to keep it lined up with the other rows.
        scrollView.scrollTo(scrollInfos.scrollX, 0);
        leftView.bindData(data, position);
        rightView.bindData(data, position);

        // data is cast to Goods without a check, so a non-Goods item throws ClassCastException
        // here.
        Goods goods = (Goods) data;
        String flag = goods.getValue(Field.SIMILARKSHRINKFLAG.param);
        // Only the exact string "true" shows the chart; null, "false" or any other value hides it
        // with GONE, so it takes no space.
        if ("true".equals(flag)) {
            simiItemK.setVisibility(View.VISIBLE);
        } else {
            simiItemK.setVisibility(View.GONE);
        }
        // The listener is passed on at every bind, so a recycled chart always reports to this
        // row's current listener, which may be null.
        simiItemK.setLayoutListener(layoutListener);
    }

    @Override
    public void initView() {
        // args[0] must be a ScrollInfos shared by all rows; its specs and scrollSpecs set the cell
        // layout, and its views list collects each row's scroll view.
        scrollInfos = (ScrollInfos) args[0];
        leftView = (CellGroup) findViewById(R.id.leftView);
        rightView = (CellGroup) findViewById(R.id.rightView);
        leftView.initCells(scrollInfos.specs);
        rightView.initCells(scrollInfos.scrollSpecs);

        scrollView = (HView) findViewById(R.id.scrollView);
        scrollInfos.views.add(scrollView);

        linSimiItemOut = (LinearLayout) findViewById(R.id.linSimiItemOut);
        simiItemK = (SimilarKView) findViewById(R.id.simiItemK);
    }

    /**
     * kType 1 turns 60/120 mode off and 2 or 3 turns it on; any other value leaves it off.
     * setKCounts runs before bindGoods because bindGoods returns early while the bar count is zero
     * or less. Passing false as minMaxSyn makes the chart use the data's own min/max range.
     */
    public void setVal(Goods goods, int kCount, int kType, int remainCount){
        boolean is60To120 = false;
        if(kType == 1)
            is60To120 = false;
        else if(kType == 2 || kType == 3)
            is60To120 = true;
        simiItemK.setIs60_120(is60To120);
        simiItemK.setRemainCount(remainCount);
        simiItemK.setKCounts(kCount);
        simiItemK.bindGoods(goods, false, kType);
    }
}
