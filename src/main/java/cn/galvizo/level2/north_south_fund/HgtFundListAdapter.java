/*
 * Binds HgtFundItem rows through data binding. The constructor maps each item type code to a
 * layout. getItemView inflates that layout with DataBindingUtil, so convert can later fetch the
 * binding from a recycled view and push the item into it; header rows also receive the list type.
 * Content rows register child click ids, and one type makes the whole row open the payment screen.
 */
package cn.galvizo.level2.north_south_fund;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.pf.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HgtFundListAdapter extends BaseMultiItemQuickAdapter<HgtFundItem, BaseViewHolder> {

    /**
     * Set once in the constructor and bound only into header rows.
     */
    private int listType;

    public HgtFundListAdapter(List<HgtFundItem> data, int type) {
        super(data);

        listType = type;

        addItemType(21, R.layout.include_hgt_fund_header_top10);
        addItemType(11, R.layout.item_hgt_fund_content_top10);
        addItemType(15, R.layout.item_hgt_fund_content_top_industry);
        addItemType(12, R.layout.item_hgt_fund_content_top_buy);
        addItemType(13, R.layout.item_hgt_fund_content_top_sell);
        addItemType(24, R.layout.include_hgt_fund_header_top_share);
        addItemType(14, R.layout.item_hgt_fund_content_top_share);
        addItemType(30, R.layout.item_hgt_fund_empty);
        addItemType(31, R.layout.hgt_mask);
    }

    @Override
    protected void convert(BaseViewHolder helper, HgtFundItem item) {
        // This is non-null only because getItemView inflates every row through DataBindingUtil; a
        // view inflated another way would have no binding here.
        ViewDataBinding binding = DataBindingUtil.getBinding(helper.itemView);

        switch (item.getItemType()) {
            case 24:
            case 21:
                binding.setVariable(31, item);
                binding.setVariable(13, listType);
                View viewLine = binding.getRoot().findViewById(R.id.view_line);
                if (viewLine != null) {
                    // Hides the divider on the last adapter position, so the list does not end
                    // with a line.
                    viewLine.setVisibility(helper.getAdapterPosition()
                            != (getItemCount() - 1) ? View.VISIBLE : View.GONE);
                }
                break;

            case 12:
            case 13:
            case 14:
            case 11:
            case 15:
                binding.setVariable(31, item);
                // These ids are reported through the adapter's child-click listener rather than
                // handled here.
                helper.addOnClickListener(R.id.ll_item_root);
                helper.addOnClickListener(R.id.layout_stock_related);
                View view = binding.getRoot().findViewById(R.id.view_line);
                if (view != null) {
                    view.setVisibility(helper.getAdapterPosition()
                            != (getItemCount() - 1) ? View.VISIBLE : View.GONE);
                }
                break;
            case 31:
                helper.itemView.setOnClickListener(v -> PayNavigator.openHuiyuanPayFromCurrent());
                break;
            default:
                break;
        }
        // Applies the bound variables immediately rather than on the next frame, so a recycled row
        // never briefly shows the previous item's values.
        binding.executePendingBindings();
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ViewDataBinding bind = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        return bind.getRoot();
    }
}
