/*
 * Home-list row with an add button for holdings whose look depends on one boolean. initView looks
 * up the two text views and wires the click, and bindData then restyles them from a HoldAddData. A
 * tap logs "home_hold_add" and opens the "watchlist/edit" route with zxgOrHolderEdit 1, the same
 * route ZxgGroupPopup opens with 2.
 */
package cn.galvizo.level2.main.home.items;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.recycler.RecyclerItemHolder;

import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

public class HoldAddItem extends RecyclerItemHolder {

    private TextView tvAdd;
    private TextView tvDesc;

    public HoldAddItem(View itemView, LayoutInflater inflater, Object[] mBindParams) {
        super(itemView, inflater, mBindParams);
    }

    @Override
    public void bindData(Object item, int position) {
        // The item must be a HoldAddData, or the cast throws ClassCastException.
        HoldAddData data = (HoldAddData) item;
        // holding true hides the description and shows the small "+添加持仓" style; holding false
        // shows the description and the "立即添加" button style.
        tvDesc.setVisibility(data.holding ? View.GONE : View.VISIBLE);
        tvAdd.setText(data.holding ? "+添加持仓" : "立即添加");
        tvAdd.setBackgroundResource(data.holding ? Theme.sp_zxg_add : Theme.btn_one_key_add);
        tvAdd.setTextColor(data.holding ? Theme.T3 : Theme.T5);
    }

    @Override
    public void initView() {

        // The button field is a TextView found under the id clAdd.
        tvAdd = (TextView) findViewById(R.id.clAdd);
        tvAdd.setOnClickListener(v -> {
            UBLogger.logEvent("home_hold_add");
            AppRouter.buildRoute("watchlist/edit")
                    .withParams("zxgOrHolderEdit", 1)
                    .open();
        });

        tvDesc = (TextView) findViewById(R.id.tvDesc);
    }

    /**
     * Carries only the holding flag that bindData reads.
     */
    public static class HoldAddData   {
        public boolean holding;

        public HoldAddData(boolean holding) {
            this.holding = holding;
        }

    }

}
