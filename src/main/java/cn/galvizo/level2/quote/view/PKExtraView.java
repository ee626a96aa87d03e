/*
 * Shows a list of quote fields for one goods through data binding. initView inflates the layout
 * and hands it a PkExtraAdapter. setGoods swaps the goods and the field list inside that adapter's
 * PkListAdapter and then notifies it.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import app.binding.DataProvider;

import cn.galvizo.level2.databinding.PkExtraBinding;
import cn.galvizo.level2.quote.field.FieldSelector;
import cn.galvizo.pf.R;

import data.Field;
import data.Goods;

import java.util.List;

public class PKExtraView extends ConstraintLayout {
    private PkExtraAdapter adapter;

    public PKExtraView(Context context) {
        super(context);
        initView();
    }

    public PKExtraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PKExtraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returning true for every event, ACTION_DOWN included, sends the whole gesture to this view's
     * own onTouchEvent, so a listener set through setOnClickListener is what reacts to taps.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;//PK表截断点击事件
    }

    private List<Field> getFields(Goods goods) {
        return FieldSelector.selectListFields(goods);
    }

    private void initView() {
        PkExtraBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_pk_extra, this, true);
        binding.setExtra(adapter = new PkExtraAdapter());
    }

    /**
     * Relies on the adapter that initView creates in every constructor. The old fields are cleared
     * first so the list holds only the current goods' fields, and the notify comes after both
     * goods and list are set.
     */
    public void setGoods(Goods goods) {
        adapter.list.goods = goods;
        adapter.list.datas.clear();
        adapter.list.datas.addAll(getFields(goods));
        adapter.list.notifyDataChanged();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }

    public static class PkExtraAdapter {
        public PkListAdapter list = new PkListAdapter();

        /**
         * Every row uses item_pk_extra whatever its position or model; setGoods stores the goods
         * here next to the rows.
         */
        public class PkListAdapter extends DataProvider {

            public Goods goods;

            @Override
            public int getLayout(int position, Object model) {
                return R.layout.item_pk_extra;
            }
        }
    }
}
