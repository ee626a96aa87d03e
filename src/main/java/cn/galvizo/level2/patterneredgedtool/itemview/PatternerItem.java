/*
 * Binds one row of a horizontally scrollable list: fixed cells on the left, scrolling cells on the
 * right, and a tag-plus-description line underneath. initView must run before bindData; it reads a
 * shared ScrollInfos from args[0], builds both cell groups from its specs and scrollSpecs, and
 * adds this row's HView to the shared views list. bindData then restores the shared scrollX so a
 * reused row lines up with the others, and fills the description from three Goods fields through
 * SpanFormatter.
 */
package cn.galvizo.level2.patterneredgedtool.itemview;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.hvscroll.ScrollInfos;
import cn.galvizo.level2.patterneredgedtool.util.SpanFormatter;
import cn.galvizo.pf.R;

import data.Field;
import data.Goods;

public class PatternerItem extends RecyclerItemHolder {
    /**
     * Separator inside the tag and tag-type strings; SpanFormatter splits both on it.
     */
    public static final String SPLIT_PETTERNER = "#";

    private HView scrollView;
    private CellGroup leftView;
    private CellGroup rightView;

    private ScrollInfos scrollInfos;
    private TextView txtDescription;
    private int position;

    public PatternerItem(View root, LayoutInflater inflater, Object... objects) {
        super(root, inflater, objects);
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
        txtDescription = (TextView) findViewById(R.id.txtTagAndDescripation);
    }

    @Override
    public void bindData(Object data, int pos) {
        this.position = pos;
        // A reused holder may still carry an old offset, so the row is moved to the shared one
        // before its data is bound.
        scrollView.scrollTo(scrollInfos.scrollX, 0);
        leftView.bindData(data, pos);
        rightView.bindData(data, pos);
        // For data that is not Goods this block is skipped, and the description keeps whatever
        // visibility and text it had before.
        if (data instanceof Goods) {
            Goods goods = (Goods) data;
            String tagColorType = goods.getValue(Field.TAGS_COLOR_FLAG.param);
            String tags = goods.getValue(Field.TAGS_STYLE.param);
            String desciption = goods.getValue(Field.GOODS_DESCRIPTION.param);
            if (TextUtils.isEmpty(tagColorType) && TextUtils.isEmpty(tags) && TextUtils.isEmpty(desciption)) {
                txtDescription.setVisibility(View.GONE);
            } else {
                txtDescription.setVisibility(View.VISIBLE);
                SpannableString span = SpanFormatter.instance.buildDescription(tagColorType, tags, desciption);
                txtDescription.setText(span);
            }
        }
    }
}
