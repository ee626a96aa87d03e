/*
 * Separator row for the upcoming-video list. initView inflates its layout and colors its separator
 * views, and bindData does nothing because the row shows no data.
 */
package cn.galvizo.video.items;

import android.content.Context;

import app.ui.inflated.InflatedViewHolder;

import cn.galvizo.pf.R;

public class YGDivItem extends InflatedViewHolder {


    /**
     * The args array is accepted but not used.
     */
    public YGDivItem(Context context, Object[] args) {
        super(context);
    }

    @Override
    public void initView() {
        setItemView(R.layout.zbyg_item_div);
        findViewById(R.id.sep).setBackgroundColor(0xff3d3f42);
        findViewById(R.id.sep1).setBackgroundColor(0xff3d3f42);
        findViewById(R.id.ll_sep).setBackgroundColor(0xff121212);

    }

    @Override
    public void bindData(Object object, int position) {

    }
}
