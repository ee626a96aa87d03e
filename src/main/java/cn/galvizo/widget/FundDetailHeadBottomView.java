/*
 * Builds a row of equal-width columns from a ProductDetail's center entities. Each column stacks
 * an icon, a title and a description, and a thin vertical line separates neighbouring columns.
 * initView does all the work and appends to the existing children, so calling it twice duplicates
 * the columns. The two layout-parameter fields are shared by every view it creates.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.fund.data.ProductDetail;
import cn.galvizo.pf.R;

import java.util.ArrayList;

/**
 * 基金详情头部底部的view
 */
public class FundDetailHeadBottomView extends LinearLayout {
    private Context mContext;
    /**
     * Width 0 with weight 1 gives every column an equal share of the row width; this one instance
     * is set on all columns.
     */
    private LinearLayout.LayoutParams layoutParams = new LayoutParams(0,
            LayoutParams.WRAP_CONTENT, 1.0f);
    /**
     * One instance is used by the icon, title and description of every column, so the top margin
     * set in initView applies to all three, the icon included.
     */
    private LinearLayout.LayoutParams params = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public FundDetailHeadBottomView(Context context) {
        super(context);
        this.mContext = context;
    }

    public FundDetailHeadBottomView(Context context,
                                    AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;

    }

    public void initView(ProductDetail be) {
        ArrayList<ProductDetail.CenterEntity> centerEntityList = be
                .getCenterEntityList();
        // An empty list adds nothing.
        for (int i = 0; i < centerEntityList.size(); i++) {
            ProductDetail.CenterEntity centerEntity = centerEntityList.get(i);
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(params);

            TextView tv_title = new TextView(mContext);
            params.setMargins(0, 5, 0, 0);
            tv_title.setLayoutParams(params);

            tv_title.setTextColor(getResources().getColor(
                    R.color.fund_rec_cycle_dwon_font));
            // setTextSize with a float uses scaled pixels, while the setMargins and setPadding
            // values here are raw pixels.
            tv_title.setTextSize(14);
            tv_title.setText(centerEntity.getTitle());
            TextView tv_description = new TextView(mContext);
            tv_description.setLayoutParams(params);
            tv_description.setPadding(10, 10, 10, 10);

            tv_description.setTextColor(getResources().getColor(
                    R.color.text_gray));
            tv_description.setTextSize(11);
            tv_description.setGravity(Gravity.CENTER);
            tv_description.setText(centerEntity.getDescription());
            // The title picks the icon from four fixed titles; any other title leaves the
            // ImageView without an image.
            if ("安全".equals(centerEntity.getTitle())) {
                imageView.setImageResource(R.drawable.icon_fund_safety);
            }
            if ("收益".equals(centerEntity.getTitle())) {
                imageView.setImageResource(R.drawable.icon_fund_profit);

            }
            if ("购买".equals(centerEntity.getTitle())) {
                imageView.setImageResource(R.drawable.icon_fund_buy);

            }
            if ("取现".equals(centerEntity.getTitle())) {
                imageView.setImageResource(R.drawable.icon_fund_enchashment);
            }
            linearLayout.addView(imageView);
            linearLayout.addView(tv_title);
            linearLayout.addView(tv_description);

            this.addView(linearLayout);
            // Separators go only between columns: 4 entries give 4 columns and 3 lines, 7 children
            // added.
            if (i != centerEntityList.size() - 1) {
                View view = new View(mContext);
                // This local shadows the field, so each separator gets its own params: 1 px wide,
                // full height, with 10 px top and 20 px bottom margins.
                LinearLayout.LayoutParams layoutParams = new LayoutParams(1,
                        LayoutParams.MATCH_PARENT);

                layoutParams.setMargins(0, 10, 0, 20);
                view.setLayoutParams(layoutParams);

                view.setBackgroundColor(getResources().getColor(
                        R.color.fund_fund_detail_split_line));
                this.addView(view);
            }

        }

    }
}
