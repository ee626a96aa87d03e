/*
 * Holds two YMQuote5 tables inflated from one layout and shows one at a time, switching between
 * them on each touch-down and logging an analytics event for each switch. setData passes the same
 * goods id to both, and the tag on each child decides how that child lays out its cells.
 */
package cn.galvizo.std.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.galvizo.Analytics;
import cn.galvizo.pf.R;

public class YMQuote5Parent extends FrameLayout
{

    private YMQuote5 pkQuote, wdQuote;
    /* 表示目前显示的子项 0表示显示PK表 1表示显示WD表 */
    private int currentChild = 0;
    private int threshold = 100;
    private Context context;

    private OnPKWDChangeListener pkwdChangeListener;

    public YMQuote5Parent(Context context)
    {
        super(context);
        init(context);
    }

    public YMQuote5Parent(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public YMQuote5Parent(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.quote5_item_layout, this);
        pkQuote = (YMQuote5) view.findViewById(R.id.goods_quote5_diffarea_pk);
        wdQuote = (YMQuote5) view.findViewById(R.id.goods_quote5_diffarea_wd);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only the down event toggles, and only while this container is visible; move and up
        // events pass straight to FrameLayout.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.getVisibility() == View.VISIBLE)
        {
            if (currentChild == 1)
            {
                currentChild = 0;
                wdQuote.setVisibility(View.GONE);
                pkQuote.setVisibility(View.VISIBLE);
                Analytics.onEvent("YMQuote5Parent-area_pk", "");
            }
            else if (currentChild == 0)
            {
                currentChild = 1;
                wdQuote.setVisibility(View.VISIBLE);
                pkQuote.setVisibility(View.GONE);
                Analytics.onEvent("YMQuote5Parent-area_wd", "");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnPKWDChangeListener(OnPKWDChangeListener listener)
    {
        pkwdChangeListener = listener;
    }

    public void setChild(int showChild)
    {
        // showChild 0 shows the PK table and 1 shows the WD table, after which the stored index is
        // set to the other value; any other value changes only the stored index.
        this.currentChild = showChild;
        if (this.currentChild == 0)
        {
            this.currentChild = 1;
            wdQuote.setVisibility(View.GONE);
            pkQuote.setVisibility(View.VISIBLE);
        }
        else
        {
            if (this.currentChild == 1)
            {
                this.currentChild = 0;
                wdQuote.setVisibility(View.VISIBLE);
                pkQuote.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVisibility(int visibility)
    {
        // The visibility is copied to both tables, so making the container visible shows both
        // until the next toggle or setChild call. The null checks cover any call made before init
        // has found the children.
        super.setVisibility(visibility);
        if (wdQuote != null)
            wdQuote.setVisibility(visibility);
        if (pkQuote != null)
            pkQuote.setVisibility(visibility);
    }

    public void setData(int goodsId)
    {
        // Both tables receive the same goods, so switching shows current data without loading
        // again.
        pkQuote.setData(goodsId);
        wdQuote.setData(goodsId);
    }

    public interface OnPKWDChangeListener {

    }

}
