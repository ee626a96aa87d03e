/*
 * Handles taps on the change-rate header the same way NewestPriceClickListener handles the
 * latest-price header, but sorts by ZDF. Both headers share the activity's sortOrder and
 * sortField, so a tap on either one decides how later quote refreshes sort the list.
 */
package cn.galvizo.choose.aty;

import android.view.View;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.Goods;

final class UpsAndDownsClickListener extends ClickTracker.TrackedClickListener {
    final ChooseZTTZDetailAty activity;

    UpsAndDownsClickListener(ChooseZTTZDetailAty activity, String... ids) {
        super(ids);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        TextView tv;
        tv = (TextView) v;
        String price = activity.newestPriceView.getText().toString();
        String range = activity.upsAndDownsView.getText().toString();
        // Arrows are cleared from both headers, so only the tapped one shows a direction
        // afterwards.
        String newP = price.replace("↑", "").replace("↓", "");
        String newR = range.replace("↑", "").replace("↓", "");

        activity.newestPriceView.setText(newP);
        activity.upsAndDownsView.setText(newR);
        String tx = tv.getText().toString();
        
        // sortField starts as ZDF with sortOrder -1, so the list is already descending by change
        // rate before any tap. The first tap here keeps that order and only adds "↓"; the second
        // tap switches to ascending.
        if (tv.getContentDescription() == null) {
            activity.sortOrder = -1;
            tv.setContentDescription("↓");
            tx += "↓";
        } else if (!"↑".equals(tv.getContentDescription())) {
            activity.sortOrder = 1;
            tv.setContentDescription("↑");
            tx += "↑";
        } else {
            activity.sortOrder = -1;
            tv.setContentDescription("↓");
            tx += "↓";
        }
        tv.setText(tx);
        activity.adapter.notifyDataSetChanged();
        // Once sortField is ZDF, onStocksLoaded keeps sorting refreshed quotes by change rate.
        activity.sortField = Goods.ID.ZDF;
        activity.sortStocks(activity.sortField);
    }
}
