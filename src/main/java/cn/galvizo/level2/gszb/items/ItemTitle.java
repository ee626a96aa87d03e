/*
 * Renders a section heading row: initView inflates the title layout and caches its text view, and
 * bindData casts the data to Title and shows its name.
 */
package cn.galvizo.level2.gszb.items;

import android.content.Context;
import android.widget.TextView;

import app.ui.inflated.InflatedViewHolder;

import cn.galvizo.level2.gszb.pojo.Title;
import cn.galvizo.pf.R;

public class ItemTitle extends InflatedViewHolder {

    private TextView tvTitle;

    public ItemTitle(Context context, Object[] args) {
        super(context, args);
    }

    @Override
    public void bindData(Object data, int position) {
        // Data other than a Title throws a ClassCastException.
        Title t = (Title) data;
        tvTitle.setText(t.name);
    }

    @Override
    public void initView() {
        setItemView(R.layout.item_gszb_title);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        initTheme();
    }

    private void initTheme() {

    }

}
