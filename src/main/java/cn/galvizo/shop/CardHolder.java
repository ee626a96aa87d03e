/*
 * Binds one ShopResult.Data section: its title, a more button that opens ShopMoreAty with the
 * whole section under "module", and its items laid out by fillGrid. fillGrid and bindCell are
 * static so SpikeHolder reuses the same grid and cell look, with its own click rule passed in as
 * an ItemBinder.
 */
package cn.galvizo.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.pf.R;
import cn.galvizo.pojo.ShopResult;
import cn.galvizo.ui.ShopHolder;
import cn.galvizo.utils.ImageLoader;

import java.text.DecimalFormat;

/**
 * 商城的一个商品区块（普通商品、热门商品）：标题、“更多”入口和商品格子，两列一行。
 * 点击商品交给 ShoppingAty.onItemClick，“更多”打开 ShopMoreAty。
 */
final class CardHolder extends ShopHolder {

    static final class Section {
        final ShopResult.Data data;

        Section(ShopResult.Data data) {
            this.data = data;
        }
    }

    private final ShoppingAty aty;
    private final TextView titleView;
    private final View moreView;
    private final LinearLayout itemsLayout;

    CardHolder(View itemView, ShoppingAty aty) {
        super(itemView);
        this.aty = aty;
        titleView = (TextView) itemView.findViewById(R.id.tv_shop_card_title);
        moreView = itemView.findViewById(R.id.tv_shop_card_more);
        itemsLayout = (LinearLayout) itemView.findViewById(R.id.ll_shop_card_items);
    }

    @Override
    public void bind(Object item) {
        final ShopResult.Data data = ((Section) item).data;
        titleView.setText(data.title);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(aty, ShopMoreAty.class);
                intent.putExtra("module", data);
                aty.startActivity(intent);
            }
        });
        // Cells here open the item through ShoppingAty.onItemClick with no further check.
        fillGrid(aty, itemsLayout, data, new ItemBinder() {
            @Override
            public void bind(View cell, final ShopResult.Item it) {
                bindCell(cell, it);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        aty.onItemClick(it);
                    }
                });
            }
        });
    }

    /**
     * Called once per cell, after inflation and before the cell joins its row, so the caller
     * chooses the cell's text and click behavior.
     */
    interface ItemBinder {
        void bind(View cell, ShopResult.Item item);
    }

    // 两列一行铺开商品格子
    static void fillGrid(ShoppingAty aty, LinearLayout layout, ShopResult.Data data, ItemBinder binder) {
        // The old cells are cleared first because a holder is bound again for other data; a
        // section with null items stays empty.
        layout.removeAllViews();
        if (data.items == null) {
            return;
        }
        LayoutInflater inflater = aty.getLayoutInflater();
        LinearLayout row = null;
        for (int i = 0; i < data.items.size(); i++) {
            // Even indices start a new row, so items 0 and 1 share row one, items 2 and 3 share
            // row two, and so on.
            if (i % 2 == 0) {
                row = new LinearLayout(aty);
                row.setOrientation(LinearLayout.HORIZONTAL);
                layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View cell = inflater.inflate(R.layout.shop_item_cell, row, false);
            binder.bind(cell, data.items.get(i));
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // An odd count leaves one cell in the last row, and a blank weight-1 view fills the other
        // half so that cell keeps half the width. For example, 5 items give rows of 2, 2 and 1
        // plus the spacer.
        if (data.items.size() % 2 == 1 && row != null) {
            row.addView(new View(aty), new LinearLayout.LayoutParams(0, 1, 1));
        }
    }

    static void bindCell(View cell, ShopResult.Item item) {
        TextView nameView = (TextView) cell.findViewById(R.id.tv_shop_item_name);
        TextView costView = (TextView) cell.findViewById(R.id.tv_shop_item_cost);
        TextView descView = (TextView) cell.findViewById(R.id.tv_shop_item_desc);
        TextView levelView = (TextView) cell.findViewById(R.id.tv_shop_item_level);
        ImageView pictureView = (ImageView) cell.findViewById(R.id.iv_shop_item_picture);
        View disableLayer = cell.findViewById(R.id.ll_shop_item_disable);

        nameView.setText(item.itemName);
        // needPoints 300, unit 月 and discountRate 85 give 300金币/月(8.5折); a rate of 80 gives (8折),
        // since ".#" drops a zero decimal.
        String cost = item.needPoints + "金币";
        if (!TextUtils.isEmpty(item.unit)) {
            cost += "/" + item.unit;
        }
        // Only rates strictly between 0 and 100 add a discount; 0, or 100 and above, show the
        // plain cost.
        if (item.discountRate > 0 && item.discountRate < 100) {
            cost += "(" + new DecimalFormat(".#").format(item.discountRate / 10f) + "折)";
        }
        costView.setText(cost);
        // A numeric level such as 3 shows as V3; anything else, null included, is shown as it
        // comes.
        if (item.itemLevel != null && TextUtils.isDigitsOnly(item.itemLevel)) {
            levelView.setText("V" + item.itemLevel);
        } else {
            levelView.setText(item.itemLevel);
        }
        // Bought items show their end time instead of the description.
        descView.setText(item.paymented ? "到期时间：" + item.endTime : item.itemInfo);
        // The picture is loaded only when an address is given; otherwise the picture view is left
        // as it was.
        if (!TextUtils.isEmpty(item.pictureAddress)) {
            ImageLoader.display(pictureView, item.pictureAddress);
        }
        // limite shows the disable layer over the cell.
        disableLayer.setVisibility(item.limite ? View.VISIBLE : View.GONE);
    }
}
