/*
 * A horizontal bar of sector cells built from a BKInfoData list. Each cell shows a count coloured
 * by its sign, followed by a unit label, with the group name below. It can also show a badge for
 * entries flagged as today, an underline notched under the selected cell, and a short vertical
 * divider at its right edge. setData posts a full rebuild. upate either refreshes the existing
 * cells in place or rebuilds them when the number of entries has changed. A tap changes
 * currentSelect, notifies the listener and refreshes every cell.
 */
package cn.galvizo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvizo.ResIds;
import cn.galvizo.ThemeUtil;
import cn.galvizo.data.user.BKInfoData;

import java.util.ArrayList;

public class YMSSONSharesBar extends HorizontalScrollView
{

    private static final float MARKET_BAR_HEIGHT_PROPORTION = 0.0625f;
    private static final int MAX_SHOW_COUNT = 4;
    private static int selectDrawable = ThemeUtil.getThemeValue(ResIds.ResValues.selectDrawable);
    float density;
    ArrayList<BKInfoData> bkInfoList;
    private LinearLayout mDividerLayout;
    private int drawableHeight;
    private LinearLayout mContent;
    private OnItemClickListener onItemClickListener;
    /**
     * Defaults to 0, so the first cell is selected unless set first.
     */
    private int currentSelect;
    private Handler mHandle = new Handler();
    /**
     * Entry count at the last rebuild through upate. It starts at 0 and setData does not touch it,
     * so the first upate with a non-empty list always rebuilds.
     */
    private int oldChildSize = 0;

    float scale;

    public YMSSONSharesBar(Context context)
    {
        super(context);
        init();
    }

    public YMSSONSharesBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        setHorizontalFadingEdgeEnabled(false);
        setHorizontalScrollBarEnabled(false);
        drawableHeight = dm.heightPixels;
        density = dm.density;
        scale = getContext().getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Keeps the caller's list reference and posts the rebuild to a later message; later reads of
     * bkInfoList see the same list object.
     */
    public void setData(ArrayList<BKInfoData> inList)
    {
        this.bkInfoList = inList;
        mHandle.post(new Runnable()
        {

            @Override
            public void run()
            {
                addItems();
            }
        });
    }

    private void addItems()
    {
        this.removeAllViews();

        mContent = new LinearLayout(getContext());
        mContent.setOrientation(LinearLayout.HORIZONTAL);
        mContent.setBackgroundColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.barBackground));
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mContent.setLayoutParams(contentLp);
        mContent.setGravity(Gravity.CENTER_HORIZONTAL);
        this.addView(mContent);
        // A quarter of the bar's measured width minus an eighth of that, in integer steps: 1080
        // gives 270, then 270 - 33 = 237 px. The width is read when addItems runs, so before the
        // first measure it is 0 and so are the cells.
        int width = (this.getMeasuredWidth() / MAX_SHOW_COUNT);
        int w = width - width / 8;
        FrameLayout.LayoutParams itemLp = new FrameLayout.LayoutParams(w,
                FrameLayout.LayoutParams.MATCH_PARENT);

        itemLp.gravity = Gravity.CENTER;
        // Raw pixels, not scaled by density.
        itemLp.bottomMargin = 10;
        FrameLayout.LayoutParams lp_child = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp_child.gravity = Gravity.CENTER;
        FrameLayout.LayoutParams lp_child2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp_child2.gravity = Gravity.CENTER;
        final int len = bkInfoList.size();
        for (int i = 0; i < len; i++)
        {
            final int temp = i;
            final ItemView item = new ItemView(getContext());
            // 标记当天的板块
            if ((bkInfoList.get(i)).getFlag())
            {
                item.setToday(true);
            }
            item.setGravity(Gravity.CENTER);
            item.setOrientation(LinearLayout.VERTICAL);
            // Top and side padding are raw pixels and the bottom is 4 dp. The bottom padding is
            // also the notch size used in dispatchDraw.
            item.setPadding(2, 14, 2, (int) (4 * density));
            item.setBackgroundColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.barBackground));

            String btitle = "";

            // riseNum drives both the text and the colour. Integer.MAX_VALUE is shown as "--" but
            // still takes the rising colour, since it is above zero.
            int bdata = (bkInfoList.get(i)).getRiseNum();
            btitle = (bkInfoList.get(i)).getGroupId().name;
            TextView shuju = new TextView(getContext());
            shuju.setLayoutParams(lp_child);
            shuju.setTextSize(20);
            shuju.getPaint().setFakeBoldText(true);
            shuju.setPadding(0, 0, 5, 0);
            if (bdata < 0)
            {
                shuju.setTextColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.fallText));
            }
            else if (bdata == 0)
            {
                shuju.setTextColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.flatText));
            }
            else
            {
                shuju.setTextColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.riseText));
            }
            shuju.setGravity(Gravity.CENTER);
            shuju.setText((bdata == Integer.MAX_VALUE) ? "--" : String.valueOf(bdata));

            TextView tv = new TextView(getContext());
            tv.setLayoutParams(lp_child);
            tv.setTextSize(15);
            tv.setText("只");
            tv.getPaint().setFakeBoldText(true);
            tv.setPadding(0, 0, 5, 0);
            tv.setTextColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.labelText));
            tv.setGravity(Gravity.CENTER);
            // Cell layout: child 0 is this row, whose child 0 is the count text, and child 1 is
            // the title. updateViewPadding finds its views by these positions.
            LinearLayout linearTv = new LinearLayout(getContext());
            linearTv.setOrientation(LinearLayout.HORIZONTAL);
            linearTv.setBackgroundColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.barBackground));
            FrameLayout.LayoutParams contentLpTv = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            linearTv.setLayoutParams(contentLpTv);
            linearTv.setGravity(Gravity.CENTER_HORIZONTAL);
            linearTv.addView(shuju);
            linearTv.addView(tv);
            TextView btn2 = new TextView(getContext());
            btn2.setTextSize(14);
            btn2.setText(btitle);
            btn2.setTextColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.labelText));
            btn2.setGravity(Gravity.CENTER);
            btn2.setLayoutParams(lp_child2);
            item.setSelected(i == currentSelect);
            item.addView(linearTv);
            item.addView(btn2);
            item.setLayoutParams(itemLp);

            mContent.addView(item);
            item.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // The listener runs before currentSelect changes. Tapping the selected cell
                    // again does nothing.
                    if (currentSelect != temp)
                    {
                        onItemClickListener.onItemClick(temp);
                        currentSelect = temp;
                        updateViewPadding();
                    }

                }
            });

        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    public void setCurrentSelect(int currentSelect)
    {
        this.currentSelect = currentSelect;
    }

    /**
     * Same offset rule as in the market bar: width 240 at index 3 gives 600; 0 with no cells or an
     * index past the end.
     */
    public int getPosition(int index)
    {
        int p = 0;
        if (mContent != null)
        {
            if (mContent.getChildCount() > index)
            {
                View child = mContent.getChildAt(index);
                if (child != null)
                {
                    int childWidth = child.getWidth();
                    p = childWidth * index - childWidth / 2;
                }
            }
        }
        return p;
    }

    /**
     * Rewrites the count, its colour, the title and the selected state of each cell from the entry
     * at the same index. bkInfoList must hold at least as many entries as there are cells.
     */
    private void updateViewPadding()
    {
        for (int i = 0; i < mContent.getChildCount(); i++)
        {
            LinearLayout v = (LinearLayout) mContent.getChildAt(i);// 父亲
            if (v == null)
                continue;
            LinearLayout shuju = (LinearLayout) v.getChildAt(0);// 孩子
            TextView ptv = (TextView) shuju.getChildAt(0);// shuju
            int bdata = (bkInfoList.get(i)).getRiseNum();
            String btitle = (bkInfoList.get(i)).getGroupId().name;
            if (ptv != null)
            {
                ptv.setText((bdata == Integer.MAX_VALUE) ? "--" : String.valueOf(bdata));
                if (bdata < 0)
                {
                    ptv.setTextColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.fallText));
                }
                else if (bdata == 0)
                {
                    ptv.setTextColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.flatText));
                }
                else
                {
                    ptv.setTextColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.riseText));
                }
            }
            TextView ptv1 = (TextView) v.getChildAt(1); // 标题
            if (ptv1 != null)
                ptv1.setText(btitle);
            v.setSelected(currentSelect == i);
        }
    }

    /**
     * A negative selectPostion keeps the current selection. The new selection is applied only on
     * the rebuild path. Example: oldChildSize 8 and a list of 10 rebuilds; a list still of 8
     * refreshes in place with the selection unchanged.
     */
    public void upate(int selectPostion)
    {
        int items = bkInfoList.size();
        // An empty list takes the in-place path, so the bar is not rebuilt into zero cells.
        if (items == oldChildSize || items == 0)
        {
            updateViewPadding();
        }
        else
        {
            oldChildSize = items;
            if (selectPostion >= 0)
            {
                currentSelect = selectPostion;
            }
            addItems();
        }
    }

    public interface OnItemClickListener
    {
        void onItemClick(int item);
    }

    /**
     * Cell that paints its own decorations after its children: badge, underline and divider.
     */
    class ItemView extends LinearLayout
    {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The resource id is looked up by name once for each cell when it is created.
         */
        private int resID = ThemeUtil.getResId(getContext(), "drawable.ic_ssons_td");
        private boolean isToday = false;

        public ItemView(Context context)
        {
            super(context);
        }

        public ItemView(Context context, AttributeSet attrs)
        {
            super(context, attrs);
        }

        public void setToday(boolean today)
        {
            isToday = today;
        }

        @Override
        protected void dispatchDraw(Canvas canvas)
        {
            super.dispatchDraw(canvas);
            if (getChildCount() == 0)
                return;

            int cw = this.getMeasuredWidth();
            int pw = this.getMeasuredWidth();
            // Horizontal centre of the cell, where the notch apex sits.
            int pw1 = pw / 2;
            int sx = (cw - pw) / 2;
            int sy = this.getBottom();

            if (isToday)
            {     //这里才真的是当天的TD效果
                BitmapDrawable bmpDraw = (BitmapDrawable) getResources().getDrawable(resID);
                Bitmap bmp = bmpDraw.getBitmap();
                // The badge is drawn in the top-right corner: x = width - bitmap width - 17 and y
                // = 8, both in raw pixels. It is fetched from resources on every draw.
                canvas.drawBitmap(bmp, cw - bmp.getWidth() - 17, 8, mPaint);
            }
            // Equals the bottom padding set in addItems, e.g. 4 dp = 12 px at density 3.
            float notchSize = this.getPaddingBottom();

            mPaint.setColor(ThemeUtil.getColor(getContext(), ResIds.ResValues.underline));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setFakeBoldText(true);
            mPaint.setStrokeWidth(2);
            Path mPath = new Path();
            // Selected cells get four segments: flat up to the notch, up to an apex notchSize
            // above the line, back down, then flat to the right edge. Example: width 240 and notch
            // 12 give 0→108, 108→120 rising 12, 120→132, then 132→240.
            if (this.isSelected())
            {
                //整个设置选中   分为左中右线画就可以了
                canvas.drawLine(sx, sy, pw1 - notchSize, sy, mPaint);

                canvas.drawLine(pw1 - notchSize, sy, pw1, sy - notchSize, mPaint);

                canvas.drawLine(pw1, sy - notchSize, pw1 + notchSize, sy, mPaint);

                canvas.drawLine(pw1 + notchSize, sy, sx + pw, sy, mPaint);
            }
            else
            {
                canvas.drawLine(sx, sy, sx + pw, sy, mPaint);

            }


            //  分割竖线
            mPaint.setStrokeWidth(1);
            // The divider sits on the cell's right edge, x = pw.
            int x1 = sx + pw;
            mPaint.setColor(ThemeUtil.getColor(getContext(), ResIds.Lines.divider));
            int sy1 = this.getTop();
            // Lower end of the divider. Example: height 120, top padding 14, top 0 and bottom 120
            // give 120 - 106 / 4 = 94.
            int sy2 = sy - (this.getMeasuredHeight() - this.getPaddingTop()) / 4;//分2段是为了只是中间

            mPath.moveTo(x1, sy2);
            // Upper end, from the same example: 0 + 14 + 120 / 4 = 44, so the divider runs from y
            // 94 to y 44.
            sy2 = sy1 + this.getPaddingTop() + this.getMeasuredHeight() / 4;
            mPath.lineTo(x1, sy2);

            canvas.drawPath(mPath, mPaint);

        }
    }
}
