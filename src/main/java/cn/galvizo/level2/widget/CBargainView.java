/*
 * Shows a list of trade details from an inflated layout. The layout holds a title row, column
 * header TextViews and a LinearLayoutForListView for the rows. A mode of 0 or 1 comes from the
 * first styleable attribute or from setMode and decides which header columns show. In mode 0, bi
 * shows and kai, ping and xz are hidden; in mode 1, bi is hidden. setAdapter passes the mode to a
 * BargainAdapter through changeType, and setMode refreshes whatever adapter is already set.
 */
package cn.galvizo.level2.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.galvizo.pf.R;

public class CBargainView extends LinearLayout {
    private LinearLayoutForListView        mainListView;
    private LinearLayoutForListView        listView      = null;
    private TextView                       amountHeader  = null;
    private TextView                       timeHeader    = null;
    private TextView                       priceHeader   = null;
    private TextView                       biHeader      = null;
    private TextView                       kaiHeader     = null;
    private TextView                       pingHeader    = null;
    private TextView                       xzHeader      = null;
    private OnMoreClickListener            moreClickListener;
    // 普通逐笔和低频逐笔,普通逐笔为0,低频逐笔为1
    private int                            mode          = 0;

    public CBargainView(Context context) {
        super(context);
        init(context, null);
    }

    public CBargainView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CBargainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view itself, so the findViewById calls below search it.
        layoutInflater.inflate(R.layout.cbargain_list_layout, this);

        mainListView = (LinearLayoutForListView) findViewById(R.id.bargain_list);

        // listView and mainListView refer to the same view; getListView and setAdapter use
        // listView.
        this.listView = mainListView;
        this.listView.setEmptyHint("没有相关成交明细");

        // 设置列表属性
        this.listView.setClickable(false);
        this.listView.setFullChild(true);

        // 设置TITLE的属性
        float fontSize = 15.6f;
        // 15.6 sp is converted to pixels with the screen metrics and applied directly to the
        // title's paint.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, getResources()
                .getDisplayMetrics());
        TextView group_name = (TextView) findViewById(R.id.item_groupname);
        group_name.getPaint()
                .setTextSize(textSize);
        group_name.setBackgroundColor(Color.DKGRAY);

        timeHeader = (TextView) findViewById(R.id.header_time);
        // All seven headers get fake-bold text. setHeaderBold skips a null view.
        setHeaderBold(timeHeader, true);
        amountHeader = (TextView) findViewById(R.id.header_amount);
        setHeaderBold(amountHeader, true);
        priceHeader = (TextView) findViewById(R.id.header_price);
        setHeaderBold(priceHeader, true);
        biHeader = (TextView) findViewById(R.id.header_bi);
        setHeaderBold(biHeader, true);
        kaiHeader = (TextView) findViewById(R.id.header_kai);
        setHeaderBold(kaiHeader, true);
        pingHeader = (TextView) findViewById(R.id.header_ping);
        setHeaderBold(pingHeader, true);
        xzHeader = (TextView) findViewById(R.id.header_xz);
        setHeaderBold(xzHeader, true);

        // 获取属性

        TypedArray typedArray = null;
        // Mode defaults to 0 when there are no attributes.
        mode = 0;
        if (attrs != null) {
            typedArray = context.obtainStyledAttributes(attrs, cn.galvizo.level2.R.styleable.CBargainListView);
            // Reads index 0 of the CBargainListView styleable with default 0, then recycles the
            // array at once.
            mode = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        // 根据模式设置列表样式
        switch (mode) {
            // Mode 0 hides the kai, ping and xz headers.
            case 0://普通逐笔
                kaiHeader.setVisibility(GONE);
                biHeader.getPaint().setFakeBoldText(true);
                pingHeader.setVisibility(GONE);
                xzHeader.setVisibility(GONE);
                break;
            // Mode 1 hides only bi and leaves kai, ping and xz as the layout declares them. Any
            // other value changes no header.
            case 1://低频逐笔
                biHeader.setVisibility(GONE);
                break;
            default:
                break;
        }

        //更多布局按钮
        ViewGroup moreLayout = (ViewGroup) View.inflate(getContext(), R.layout.listview_footer_bargain, null);
        moreLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (moreClickListener != null) {
                    moreClickListener.onMoreClick(v);
                }
            }
        });


    }


    /**
     * Sets fake bold on the view's paint rather than changing its typeface.
     */
    private void setHeaderBold(TextView tv, boolean isBold) {
        if (tv != null) {
            tv.getPaint()
                    .setFakeBoldText(isBold);
        }
    }

    /**
     * Base for the adapters that setAdapter accepts. changeType does nothing unless a subclass
     * overrides it, and setAdapter calls it with the current mode.
     */
    public abstract static class BargainAdapter extends BaseAdapter {
        /**
         * 转换类型（0-普通逐笔，1-低频逐笔）
         *
         * @param type
         */
        public void changeType(int type) {
        }
    }

    public interface OnMoreClickListener {
        void onMoreClick(View v);
    }

    public LinearLayoutForListView getListView() {
        return listView;
    }

    public void setAdapter(BargainAdapter adapter) {
        // A null adapter is ignored and the current one stays.
        if (adapter == null) return;

        // The mode is handed over before the list receives the adapter.
        adapter.changeType(mode);

        listView.setAdapter(adapter);
    }

    public int getMode() {
        return mode;
    }

    /**
     * 设置模式
     *
     * @param mode 普通逐笔（0）和低频逐笔（1）
     */
    public void setMode(int mode) {
        // Returns early when the mode is unchanged, so no refresh happens.
        if (this.mode == mode) return;
        this.mode = mode;
        // Unlike init, both branches set all four optional headers explicitly. Other values store
        // the mode but leave the headers as they are.
        switch (mode) {
            case 0:
                biHeader.setVisibility(VISIBLE);
                kaiHeader.setVisibility(GONE);
                pingHeader.setVisibility(GONE);
                xzHeader.setVisibility(GONE);
                break;
            case 1:
                biHeader.setVisibility(GONE);
                kaiHeader.setVisibility(VISIBLE);
                pingHeader.setVisibility(VISIBLE);
                xzHeader.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        // changeType is not called here. Only a BaseAdapter gets notifyDataSetChanged.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    /**
     * Stores the listener that the footer click handler in init calls; a null listener makes
     * clicks do nothing.
     */
    public void setOnClickMoreButtonListener(OnMoreClickListener moreClickListener) {
        this.moreClickListener = moreClickListener;
    }


}
