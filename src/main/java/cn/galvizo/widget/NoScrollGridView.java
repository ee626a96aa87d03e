/*
 * Grid that measures itself at full content height, so it can sit inside a scrolling parent and
 * show every row without scrolling on its own.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView
{

    public NoScrollGridView(Context context)
    {
        super(context);
        init(null, 0);
    }

    public NoScrollGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The value is shifted right by 2 because MeasureSpec keeps the mode in the top two bits;
        // AT_MOST with this huge bound lets the grid report the height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
