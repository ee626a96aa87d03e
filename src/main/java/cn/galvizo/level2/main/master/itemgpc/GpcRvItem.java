/*
 * Row holder for a table with a fixed left cell group and a horizontally scrolling right cell
 * group, both laid out from the ScrollInfos given as the first holder argument. Each holder adds
 * its scroll view to the shared scrollInfos.views list, and each bind scrolls it to the shared
 * scrollX so a recycled row matches that offset.
 */
package cn.galvizo.level2.main.master.itemgpc;

import android.view.LayoutInflater;
import android.view.View;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.pf.R;

import data.Field;
import data.Goods;

public class GpcRvItem extends RecyclerItemHolder {
    private ScrollInfos scrollInfos;
    private CellGroup leftView;
    private CellGroup rightView;
    private HView scrollView;
    private View linBottomFlag;
    private int position;

    public GpcRvItem(View itemView, LayoutInflater inflater, Object[] args) {
        super(itemView, inflater, args);
    }

    @Override
    public void initView() {
        scrollInfos = (ScrollInfos) args[0];

        leftView = (CellGroup) findViewById(R.id.leftView);
        rightView = (CellGroup) findViewById(R.id.rightView);
        leftView.initCells(scrollInfos.specs);
        rightView.initCells(scrollInfos.scrollSpecs);

        scrollView = (HView) findViewById(R.id.scrollView);
        scrollInfos.views.add(scrollView);

        linBottomFlag = findViewById(R.id.linBottomFlag);
    }

    @Override
    public void bindData(Object obj, int pos) {
        position = pos;
        scrollView.scrollTo(scrollInfos.scrollX, 0);
        leftView.bindData(obj, position);
        rightView.bindData(obj, position);

        // The flag shows only when the field value is exactly the string "true"; any other value
        // hides it, which also resets a recycled row.
        if(((Goods)obj).getValue(Field.GPCBOTTOMFLOAG.param).equals("true")){
            linBottomFlag.setVisibility(View.VISIBLE);
        }else{
            linBottomFlag.setVisibility(View.GONE);
        }
    }
}
