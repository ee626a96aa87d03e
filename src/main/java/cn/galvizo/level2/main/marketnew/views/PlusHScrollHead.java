/*
 * A horizontally scrolling table header whose initView fills the inherited HScrollHead fields from
 * the table_plus_view_head_item layout.
 */
package cn.galvizo.level2.main.marketnew.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;

import cn.galvizo.hvscroll.CellGroup;
import cn.galvizo.hvscroll.HScrollHead;
import cn.galvizo.hvscroll.HView;
import cn.galvizo.pf.R;

import cn.galvizo.utils.DpUtil;

public class PlusHScrollHead extends HScrollHead {


    public PlusHScrollHead(Context context) {
        super(context);
    }

    public PlusHScrollHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlusHScrollHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The arrow display follows rightArrowEnabled, so that flag must already hold its value
        // when initView runs.
        showRightArrow = rightArrowEnabled;

        LayoutInflater.from(getContext()).inflate(R.layout.table_plus_view_head_item, this);

        // The inflated layout must hold leftView and rightView as CellGroup and scrollView as
        // HView; a view of another type at one of these ids fails the cast, while a missing id
        // leaves the field null.
        leftGroup = (CellGroup) findViewById(R.id.leftView);
        rightGroup = (CellGroup) findViewById(R.id.rightView);
        scrollView = (HView) findViewById(R.id.scrollView);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
        // The right arrow is sized 6 by 10 dp, converted to pixels.
        arrowWidth = DpUtil.dpToPx(getContext(), 6f);
        arrowHeight = DpUtil.dpToPx(getContext(), 10f);
    }
}
