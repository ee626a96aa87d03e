/*
 * Handles taps on the latest-price header. It strips the sort arrows from both headers, steps this
 * header's sort direction using its content description as the stored state, appends the matching
 * arrow, and re-sorts the stocks by price.
 */
package cn.galvizo.choose.aty;

import android.view.View;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.Goods;

final class NewestPriceClickListener extends ClickTracker.TrackedClickListener {
    final ChooseZTTZDetailAty activity;

    NewestPriceClickListener(ChooseZTTZDetailAty activity, String... ids) {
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
        // Clearing both headers leaves an arrow only on the header tapped last.
        String newP = price.replace("↑", "").replace("↓", "");
        String newR = range.replace("↑", "").replace("↓", "");
        activity.newestPriceView.setText(newP);
        activity.upsAndDownsView.setText(newR);
        String tx = tv.getText().toString();
        // State cycle: none goes to descending "↓", "↓" goes to ascending "↑", and "↑" goes back
        // to "↓". Three taps therefore show ↓, ↑, ↓.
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
        // The other header's content description is not reset, so going back to that header
        // continues its own cycle.
        activity.sortField = Goods.ID.PRICE;
        activity.sortStocks(activity.sortField);
    }
}
