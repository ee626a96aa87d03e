/*
 * Adapts a caller-owned list of InvestDataInner entries to rows of the hot-info layout, reusing
 * recycled rows. getView fills each row for its position, and a tap hands the item's url and title
 * to the owning screen's startWebPage.
 */
package cn.galvizo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.galvizo.aty.BaseAty;
import cn.galvizo.info.pojo.InvestDataInner;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;

import java.util.ArrayList;

/**
 * Rows of the investor list: tag, title and summary (tag and summary hidden when empty); a tap
 * opens the item's page.
 */
public class InvestorAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, not a copy, so the caller must call notifyDataSetChanged
     * after changing it.
     */
    private final ArrayList<InvestDataInner> items;
    private final BaseAty aty;

    public InvestorAdapter(ArrayList<InvestDataInner> items, BaseAty aty) {
        this.items = items;
        this.aty = aty;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(aty).inflate(R.layout.homepage_hotinfo_item_layout, parent, false);
            // The title colour is set only when a row is inflated. Theme type 0 gives dark text
            // (0xff3d3d3d); any other type gives light text (0xffdddddd).
            boolean isLight = ThemeRes.themeType == 0;
            ((TextView) convertView.findViewById(R.id.hotinfo_title_tv)).setTextColor(isLight ? 0xff3d3d3d : 0xffdddddd);
        }
        final InvestDataInner item = items.get(position);
        TextView tagView = (TextView) convertView.findViewById(R.id.hotinfo_tag_tv);
        TextView descView = (TextView) convertView.findViewById(R.id.hotinfo_desc_tv);
        // Visibility is set both ways on every bind because a recycled row may still be hidden
        // from an earlier item with an empty category.
        tagView.setVisibility(TextUtils.isEmpty(item.category) ? View.GONE : View.VISIBLE);
        tagView.setText(item.category);
        ((TextView) convertView.findViewById(R.id.hotinfo_title_tv)).setText(item.title);
        descView.setVisibility(TextUtils.isEmpty(item.summary) ? View.GONE : View.VISIBLE);
        descView.setText(item.summary);
        // A new listener replaces the old one on each bind, so a recycled row opens its current
        // item, not the one it first showed.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("key_url", item.url);
                args.putString("key_title", item.title);
                aty.startWebPage(args);
            }
        });
        return convertView;
    }
}
