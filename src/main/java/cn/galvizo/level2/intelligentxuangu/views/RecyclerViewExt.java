/*
 * Keeps its own list of entries and draws them through an inline adapter. setData refills that
 * list, sets the grid's span count to the entry count so every cell sits on one row, and redraws
 * the strip.
 */
package cn.galvizo.level2.intelligentxuangu.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.galvizo.level2.intelligentxuangu.pojo.TopResp;

/**
 * The horizontal top strip of the intelligent stock-picking home page: one cell per TopResp
 * entry given to setData, the entries sharing the strip's width, each centred in its cell.
 */
public class RecyclerViewExt extends RecyclerView {
    /**
     * setData copies the caller's entries into this list, so later changes to the caller's list
     * stay unseen until the next setData.
     */
    private final List<TopResp> items = new ArrayList<>();

    public RecyclerViewExt(Context context) {
        this(context, null);
    }

    public RecyclerViewExt(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewExt(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts with one span. setData widens it to the entry count.
        setLayoutManager(new GridLayoutManager(context, 1));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView cell = new TextView(parent.getContext());
                // MATCH_PARENT fills the cell's span, so 4 entries on a 400px strip give each text
                // its own centred 100px.
                cell.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                cell.setGravity(Gravity.CENTER);
                cell.setSingleLine();
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // 8dp converted to pixels for this display, for example 16px at density 2.0. It
                // pads only the top and bottom.
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                cell.setPadding(0, pad, 0, pad);
                return new ViewHolder(cell) {
                };
            }

            // String.valueOf calls TopResp.toString, so a cell shows the name, a space, the count
            // and 只.
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setData(List<TopResp> data) {
        items.clear();
        // Null data leaves the list empty. The span count set next still becomes 1, because
        // GridLayoutManager rejects a span count below 1.
        if (data != null) {
            items.addAll(data);
        }
        ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, items.size()));
        // Rebinds every cell, since the entries and the span count may both have changed.
        getAdapter().notifyDataSetChanged();
    }
}
