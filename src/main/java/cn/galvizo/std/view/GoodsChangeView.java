/*
 * Header that shows the name and code of one entry from a GGParam's goods list and steps through
 * the list with previous and next arrows. The caller supplies the GGParam and a change listener.
 * Each arrow click moves goodsIndex with wrap-around, redraws through refresh, then reports the
 * updated GGParam. refresh looks up the goods id at the current index in YMDataMemory and hides
 * both arrows when the list has fewer than two entries.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ClickTracker;
import cn.galvizo.data.GGParam;
import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.ListUtils;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

/**
 * 切换品种view
 */
public class GoodsChangeView extends LinearLayout {

    private ImageView prevView;
    private ImageView nextView;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView rzrqView;

    private GGParam ggParam;
    private OnGoodsChangeListener changeListener;

    /**
     * Horizontal padding from the GoodsChangeView styleable; only the two-argument constructor
     * reads it, otherwise it stays 0.
     */
    private float paddingLeft;
    private float paddingRight;

    private Context context;

    public GoodsChangeView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public GoodsChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (null != attrs) {
            // Attributes are read before initViews because initViews applies the padding; indices
            // 0 and 1 hold the left and right padding.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GoodsChangeView);
            if (null != a) {
                paddingLeft = a.getDimension(0, 0);
                paddingRight = a.getDimension(1, 0);
                a.recycle();
            }
        }
        initViews();
    }

    private void initViews() {
        LayoutInflater factory = LayoutInflater.from(context);
        // Inflating into this LinearLayout as root makes contentView this view itself.
        View contentView = factory.inflate(R.layout.goods_change_view, this);
        contentView.setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.background));
        prevView = (ImageView) contentView.findViewById(R.id.quote_prev_iv);
        nextView = (ImageView) contentView.findViewById(R.id.quote_next_iv);
        titleView = (TextView) contentView.findViewById(R.id.actionbar_title);
        titleView.setTextColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.titleText));
        subtitleView = (TextView) contentView.findViewById(R.id.actionbar_subtitle);
        rzrqView = (ImageView) contentView.findViewById(R.id.actionbar_rzrq);
        setPadding((int) paddingLeft, 0, (int) paddingRight, 0);
        prevView.setOnClickListener(new ClickTracker.TrackedClickListener("GoodsChangeView-prev") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Clicks do nothing until both setGGParam and setOnGoodsChangeListener have been
                // called. The index is changed and the view refreshed before the listener is told,
                // so the listener sees the new index.
                if (changeListener != null && ggParam != null) {
                    ggParam.setGoodsIndex(previousIndex(ggParam.goodsIndex));
                    refresh();
                    changeListener.onGoodsChanged(ggParam);
                }
            }
        });

        nextView.setOnClickListener(new ClickTracker.TrackedClickListener("GoodsChangeView-next") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                if (changeListener != null && ggParam != null) {
                    ggParam.setGoodsIndex(nextIndex(ggParam.goodsIndex));
                    refresh();
                    changeListener.onGoodsChanged(ggParam);
                }
            }
        });
    }

    /**
     * Needs setGGParam to have been called, since it reads ggParam directly. An index that
     * ListUtils rejects leaves the text and arrows as they were.
     */
    public final void refresh() {
        if (ListUtils.isValidIndex(ggParam.goods, ggParam.goodsIndex)) {
            int goodsId = ggParam.goods.get(ggParam.goodsIndex);
            Goods goods = YMDataMemory.getInstance().getGoods(goodsId);
            String name = GoodsUtils.getStr(goods, Goods.ID.NAME);
            String code = GoodsUtils.getStr(goods, Goods.ID.CODE);
            titleView.setText(name);
            subtitleView.setText(code);

            if (ggParam.goods.size() < 2) {
                // INVISIBLE keeps the arrows' space, so the title does not shift.
                prevView.setVisibility(View.INVISIBLE);
                nextView.setVisibility(View.INVISIBLE);
            } else {
                nextView.setVisibility(View.VISIBLE);
                prevView.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Steps back with wrap-around: with 3 goods, index 2 gives 1 and index 0 gives 2.
     */
    public final int previousIndex(int idx) {
        if (idx <= 0) {
            return ggParam.goods.size() - 1;
        } else {
            return idx - 1;
        }
    }

    /**
     * Steps forward with wrap-around: with 3 goods, index 1 gives 2 and index 2 gives 0.
     */
    private int nextIndex(int idx) {
        if (idx >= ggParam.goods.size() - 1) {
            return 0;
        } else {
            return idx + 1;
        }
    }

    public void setGGParam(GGParam gg) {
        this.ggParam = gg;
    }

    public void setOnGoodsChangeListener(OnGoodsChangeListener listener) {
        changeListener = listener;
    }

    public interface OnGoodsChangeListener {
        void onGoodsChanged(GGParam ggParam);
    }

    public void setRzrqVisible(boolean visible) {
        if (visible) {
            rzrqView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes rzrqView from layout entirely, unlike the arrows, which stay INVISIBLE.
            rzrqView.setVisibility(View.GONE);
        }
    }
}
