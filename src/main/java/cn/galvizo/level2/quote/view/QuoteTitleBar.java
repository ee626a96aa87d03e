/*
 * Installs a MidView as the custom title during construction and forwards sub-title scroll offsets
 * and goods to it.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.galvizo.level2.widget.TitleBar;

import data.Goods;

public class QuoteTitleBar extends TitleBar {

    private MidView midView;

    public QuoteTitleBar(Context context) {
        super(context);
        initViews();
    }

    public QuoteTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuoteTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        midView = new MidView(getContext());
        setCustomTitleView(midView);
    }

    public MidView getMidView() {
        return midView;
    }

    public void scrollSubTitle(int offset) {
        // Passes the offset unchanged to the quoteTitleBar held by midView.
        midView.quoteTitleBar.setScrollOffset(offset);
    }

    public void setGoods(Goods goods) {
        // A null goods is ignored and not passed on.
        if(goods == null)
            return;
        midView.setGoods(goods);
    }
}
