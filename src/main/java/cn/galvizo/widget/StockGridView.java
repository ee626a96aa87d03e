/*
 * Lays out a list of stock entries as a grid of rows with three cells each. setData only stores
 * the list. The grid is built in notifyDataSetChanged, which onLayout calls whenever the layout
 * changes. Each cell shows the entry's name and a code resolved through the in-memory goods store.
 * A click on a cell reports that entry's index to the registered listener. Nothing is drawn until
 * both a list has been set and a width has been measured.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.StockInfo;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class StockGridView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(final int position);
    }

    private ArrayList<StockInfo> dataList;
    private Context context;
    private int itemWidth;
    private OnItemClickListener listener;
    private final int GRID_VIEW_COL_NUM = 3;

    public StockGridView(Context context) {
        this(context, null);
    }

    public StockGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<StockInfo> dataList) {
        if (dataList == null) {
            throw new IllegalArgumentException("dataList can not be null");
        }
        this.dataList = dataList;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // Splits the measured width evenly into three columns, e.g. 1080 px gives 360 px
            // cells. Rebuilding only on a changed layout avoids recreating every row on each
            // layout pass.
            itemWidth = getMeasuredWidth() / GRID_VIEW_COL_NUM;
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新，列表项目个数改变后，重新调用
     */
    public void notifyDataSetChanged() {
        // Before the first layout itemWidth is 0, so calling this early does nothing. The next
        // changed onLayout builds the grid instead.
        if (dataList == null || itemWidth == 0) {
            return;
        }
        // Rounds up so a partial last row still gets a row, e.g. 7 entries give 2 full rows plus
        // 1, so 3 rows.
        int rowCount = dataList.size() / GRID_VIEW_COL_NUM;
        if (dataList.size() % GRID_VIEW_COL_NUM != 0) {
            rowCount++;
        }
        if (getChildCount() != 0) {
            removeAllViews();
        }
        for (int i = 0; i < rowCount; i++) {
            addView(getRowView());
        }
        for (int i = 0; i < dataList.size(); i++) {
            StockInfo info = dataList.get(i);
            int curCol = i % GRID_VIEW_COL_NUM;
            // Entry i goes to row i / 3 and column i % 3, e.g. i = 4 lands in row 1, second cell.
            LinearLayout rowView = (LinearLayout) getChildAt(i / GRID_VIEW_COL_NUM);
            LinearLayout itemView = null;
            if (curCol == 0) {
                itemView = getFirstItem(rowView);
            } else if (curCol == 1) {
                itemView = getSecondItem(rowView);
            } else {
                itemView = getThirdItem(rowView);
            }
            // Only filled cells are made visible. In a short last row the unreached cells keep
            // whatever visibility the row layout gives them.
            itemView.setVisibility(View.VISIBLE);
            // Captures the entry's index in dataList for the click callback, so the listener
            // receives positions in list order.
            final int finalI = i;
            itemView.setOnClickListener(new ClickTracker.TrackedClickListener("StockGridView-item") {
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    if (StockGridView.this.listener != null) {
                        StockGridView.this.listener.onItemClick(finalI);
                    }
                }
            });
            getStockNameView(itemView).setText(info.secuName);
            // Shows the code looked up from the goods store rather than secuCode directly, falling
            // back to secuCode when the lookup fails.
            getStockCodeView(itemView).setText(getGoodsCode(info.secuCode));
        }
    }

    private LinearLayout getRowView() {
        LinearLayout rowView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.stock_grid_view_row, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rows are left-aligned once the data fills more than one row, and centered otherwise,
        // e.g. 3 entries are centered and 4 are left-aligned.
        if (dataList.size() > GRID_VIEW_COL_NUM) {
            layoutParams.gravity = Gravity.LEFT;
        } else {
            layoutParams.gravity = Gravity.CENTER;
        }
        layoutParams.bottomMargin = (int) context.getResources().getDimension(R.dimen.choose_jin_ri_guan_zhu_gu_grid_view_row_spacing);
        rowView.setLayoutParams(layoutParams);
        rowView.setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorKeys.rowBackground));
        final LinearLayout[] cols = new LinearLayout[]{
                getFirstItem(rowView),
                getSecondItem(rowView),
                getThirdItem(rowView),
        };
        // Only the second and third cells get the item background; the first cell shows the row
        // background.
        cols[1].setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorKeys.itemBackground));
        cols[2].setBackgroundResource(ThemeUtils.getResourceId(ThemeRes.ColorKeys.itemBackground));
        for (int i = 0; i < GRID_VIEW_COL_NUM; i++) {
            LinearLayout it = cols[i];
            LayoutParams itemLp = (LayoutParams) it.getLayoutParams();
            // Fixes every cell to itemWidth so the three cells span the view's width;
            // notifyDataSetChanged ensures itemWidth is nonzero before rows are built.
            itemLp.width = itemWidth;
            it.setLayoutParams(itemLp);
            getStockNameView(it).setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorKeys.stockNameColor));
            TextView stockCodeTv = getStockCodeView(it);
            stockCodeTv.setTextColor(ThemeUtils.getColor(context, ThemeRes.ColorKeys.stockCodeColor));
            stockCodeTv.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ColorKeys.stockCodeBackground));
        }
        return rowView;
    }

    private LinearLayout getFirstItem(LinearLayout rowView) {
        LinearLayout firstItem = (LinearLayout) rowView.findViewById(R.id.firstItem);
        return firstItem;
    }

    private LinearLayout getSecondItem(LinearLayout rowView) {
        LinearLayout secondItem = (LinearLayout) rowView.findViewById(R.id.secondItem);
        return secondItem;
    }

    private LinearLayout getThirdItem(LinearLayout rowView) {
        LinearLayout thirdItem = (LinearLayout) rowView.findViewById(R.id.thirdItem);
        return thirdItem;
    }

    private TextView getStockNameView(LinearLayout item) {
        TextView stockNameTv = (TextView) item.findViewById(R.id.stockName);
        return stockNameTv;
    }

    private TextView getStockCodeView(LinearLayout item) {
        TextView stockCodeTv = (TextView) item.findViewById(R.id.stockCode);
        return stockCodeTv;
    }

    /**
     * Parses the code as an integer and reads the CODE field of the matching goods entry. If
     * parsing or the lookup throws, for example on a non-numeric code, the exception is swallowed
     * and the original string is returned.
     */
    private String getGoodsCode(String wantCode) {
        String goodsCode = wantCode;
        try {
            Goods goods = YMDataMemory.getInstance().getGoods(Integer.valueOf(wantCode));
            goodsCode = GoodsUtils.getStr(goods, Goods.ID.CODE);
        } catch (Exception ignore) {

        }
        return goodsCode;
    }
}
