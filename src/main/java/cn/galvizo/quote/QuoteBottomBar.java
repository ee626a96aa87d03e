/*
 * Builds a bottom bar of four weighted cells in code and routes each cell's click to one listener,
 * passing the cell view and an index from 0 to 3. The first cell carries a label and an alert dot,
 * the third an icon that can switch to an unread variant, and the fourth an icon and label that
 * show whether a stock is in the user's optional list. Callers update the bar by stock id.
 * updateGroupVisibility shows or hides the second and third cells and then refreshes the fourth,
 * updateOptionalState refreshes only the fourth, and updateDot rereads the dot preference. The bar
 * paints its own background and top line beneath its children.
 */
package cn.galvizo.quote;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvizo.data.Goods;
import cn.galvizo.data.GoodsUtils;
import cn.galvizo.data.GroupTypeUtils;
import cn.galvizo.db.DSQLiteDatabase;
import cn.galvizo.memory.YMDataMemory;
import cn.galvizo.pf.R;
import cn.galvizo.utils.PrefUtil;
import cn.galvizo.utils.ThemeRes;
import cn.galvizo.utils.ThemeUtils;

import java.util.ArrayList;

public class QuoteBottomBar extends LinearLayout {
    private final static String[] marketStatusNames = {"--", "盘前", "交易结束",
            "交易中", "午休中", "集合竞价", "休市中"};

    private OnMenuItemClickListener menuClickListener;

    private boolean animating = false;
    private int animatedHeight = 0;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private MenuViews menu = null;

    private boolean shown = true;

    /**
     * Besides easing, each call stores the eased share of the measured height in animatedHeight,
     * e.g. a 120 px bar at eased value 0.25 gives 30.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator() {
        @Override
        public float getInterpolation(float input) {
            int h = getMeasuredHeight();
            float value = super.getInterpolation(input);
            animatedHeight = (int) (h * value);
            return value;
        }
    };

    /**
     * When false, clicks on the first three cells are dropped; the fourth cell does not check it.
     */
    private boolean viewClickable = true;
    public QuoteBottomBar(Context context) {
        super(context);

        initView();
    }

    public QuoteBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * TargetApi(11) marks this constructor as needing API 11, where the three-argument
     * LinearLayout constructor first appeared.
     */
    @TargetApi(11)
    public QuoteBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER_VERTICAL);

        final DisplayMetrics dm = getResources().getDisplayMetrics();

        menu = new MenuViews(getContext());
        // addViewInLayout adds each cell without requesting a new layout pass, and weight 1 with
        // wrap_content width splits the leftover width among the cells that are not GONE.
        for (int i = 0; i < menu.views.length; ++i) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1F);
            addViewInLayout(menu.views[i], i, lp);
        }

    }

    /**
     * Must be set before the first cell click, since every click handler calls it without a null
     * check.
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any running animation once the bar leaves the window.
        clearAnimation();
    }

    @Override
    public void setVisibility(int visibility) {
        // Any running animation is cleared before the new visibility is applied.
        clearAnimation();

        super.setVisibility(visibility);
    }

    public interface OnMenuItemClickListener {
        public void onMenuItemClick(View view, int id);
    }

    public final void updateDot() {
        if (menu != null) {
            menu.updateDot();
        }
    }

    public final void updateOptionalState(int stkId) {
        if (menu != null) {
            menu.updateFavorite(stkId);
        }
    }

    /**
     * Visibility of the second and third cells is set first, then the fourth cell's icon and
     * label, all for the same stock id.
     */
    public final void updateGroupVisibility(int stkId) {
        if (menu != null) {
            menu.updateGroupVisibility(stkId);
            menu.updateFavorite(stkId);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The fill and a top line one dp thick are drawn before super.dispatchDraw so the children
        // paint over them; both colours are reread from the theme on each draw.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ThemeUtils.getColor(getContext(),
                ThemeRes.ListColorKeys.BOTTOM_BAR_BG));

        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);

        paint.setStyle(Paint.Style.STROKE);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        paint.setStrokeWidth(dm.density);
        paint.setColor(ThemeUtils.getColor(getContext(),
                ThemeRes.ListColorKeys.BOTTOM_BAR_LINE));
        canvas.drawLine(0, 0, getMeasuredWidth(), 0, paint);

        super.dispatchDraw(canvas);
    }

    public final void setMessageIcon(int type) {
        String iconKey;
        // Type 2 picks the unread icon by appending _no_read to the theme key; any other value
        // goes back to the plain icon.
        if (2 == type) {
            iconKey = ThemeRes.TrendColorKeys.QUESTION_ICON + "_no_read";
        } else {
            iconKey = ThemeRes.TrendColorKeys.QUESTION_ICON;
        }
        menu.questionIcon.setImageResource(ThemeUtils.getResId(iconKey));
    }

    public void setShow(boolean shown) {
        this.shown = shown;
    }

    public void setViewClickable(boolean viewClickable) {
        this.viewClickable = viewClickable;
    }

    /**
     * Holds the four cells in views, where each index is both the cell's position in the bar and
     * the id passed to the listener.
     */
    private final class MenuViews {
        private View[] views = null;

        public ImageView questionIcon;

        private Context context = null;

        MenuViews(Context context) {
            // Filled locally and assigned to the field only at the end, after every cell is built.
            View[] views = new View[4];
            final DisplayMetrics dm = context.getResources()
                    .getDisplayMetrics();

            LinearLayout cellLayout = new LinearLayout(context);
            cellLayout.setOrientation(LinearLayout.VERTICAL);
            cellLayout.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(context);
            icon.setBackgroundDrawable(ThemeUtils.getDrawable(
                    context, ThemeRes.ListColorKeys.FORUM_ICON));

            RelativeLayout rl = new RelativeLayout(context);
            rl.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageView dotImage = new ImageView(context);
            dotImage.setBackgroundResource(R.drawable.alert_dot);
            // Tags are the lookup keys that updateDot and updateFavorite use with findViewWithTag,
            // so a changed tag must be changed there too.
            dotImage.setTag("dotImage");
            dotImage.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Aligns the dot's right edge with the label's, found through the id that setId gives
            // tvCounts below; RelativeLayout resolves the rule at layout time, so the id can be
            // set after this line.
            rlp.addRule(RelativeLayout.ALIGN_RIGHT, 66666666);

            LayoutParams lp = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            cellLayout.addView(icon, lp);

            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TextView tvCounts = new TextView(context);
            // Padding values are raw pixels, not scaled by density.
            tvCounts.setPadding(10, 6, 10, 0);
            tvCounts.setTag("counts");
            tvCounts.setId(66666666);
            tvCounts.setText("个股吧");
            tvCounts.setTextSize(13F);
            tvCounts.setTextColor(ThemeUtils.getColor(context,
                    ThemeRes.ListColorKeys.MENU_TEXT));

            rl.addView(tvCounts);
            rl.addView(dotImage, rlp);

            cellLayout.addView(rl, lp);

            // The final copy lets the click handler pass this exact cell to the listener.
            final LinearLayout forumLayout = cellLayout;
            forumLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickable) {
                        menuClickListener.onMenuItemClick(forumLayout, 0);
                    }
                }
            });

            views[0] = cellLayout;

            // Each later cell follows the same pattern: a vertical centred layout, an icon, a 13
            // sp label in the theme's menu text colour, and a click handler carrying its index.
            cellLayout = new LinearLayout(context);
            cellLayout.setOrientation(LinearLayout.VERTICAL);
            cellLayout.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            icon.setImageResource(ThemeUtils.getResId(
                    ThemeRes.ListColorKeys.TRADE_ICON));

            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            cellLayout.addView(icon, lp);

            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TextView tvAlphoneName = new TextView(context);
            tvAlphoneName.setText("交易");
            tvAlphoneName.setTextSize(13F);
            tvAlphoneName.setTextColor(ThemeUtils.getColor(context,
                    ThemeRes.ListColorKeys.MENU_TEXT));
            cellLayout.addView(tvAlphoneName, lp);

            final LinearLayout tradeLayout = cellLayout;
            cellLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewClickable) {
                        menuClickListener.onMenuItemClick(tradeLayout, 1);
                    }
                }
            });

            views[1] = cellLayout;

            cellLayout = new LinearLayout(context);
            cellLayout.setOrientation(LinearLayout.VERTICAL);
            cellLayout.setGravity(Gravity.CENTER);
            questionIcon = new ImageView(context);
            questionIcon.setImageResource(ThemeUtils.getResId(ThemeRes.TrendColorKeys.QUESTION_ICON));

            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            cellLayout.addView(questionIcon, lp);

            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            TextView tvQuestionName = new TextView(context);
            tvQuestionName.setText("问股");
            tvQuestionName.setTextSize(13F);
            tvQuestionName.setTextColor(ThemeUtils.getColor(context,
                    ThemeRes.ListColorKeys.MENU_TEXT));
            cellLayout.addView(tvQuestionName, lp);

            final LinearLayout questionLayout = cellLayout;
            cellLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (viewClickable) {
                        menuClickListener.onMenuItemClick(
                                questionLayout, 2);
                    }

                }
            });

            views[2] = cellLayout;

            // floatLayout

            final int padding = (int) (dm.density * 4f);

            // The fourth cell has its own background colour and 4 dp vertical padding, e.g. 8 px
            // each side on a density-2 screen.
            LinearLayout floatLayout = new LinearLayout(context);
            floatLayout.setOrientation(LinearLayout.VERTICAL);
            floatLayout.setGravity(Gravity.CENTER);
            floatLayout.setPadding(0, padding, 0, padding);
            floatLayout
                    .setBackgroundColor(ThemeUtils.getColor(context, ThemeRes.ListColorKeys.FLOAT_BG));

            ImageView imgFloat = new ImageView(context);
            imgFloat.setTag("icon");

            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            floatLayout.addView(imgFloat, lp);

            TextView tvFloatLabel = new TextView(context);
            tvFloatLabel.setTag("text");

            lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            tvFloatLabel.setTextSize(13F);
            tvFloatLabel.setTextColor(Color.WHITE);
            floatLayout.addView(tvFloatLabel, lp);

            // These params are replaced by the ones initView passes to addViewInLayout.
            floatLayout.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));

            final LinearLayout layout = floatLayout;
            // This handler calls the listener whatever the value of viewClickable.
            floatLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuClickListener.onMenuItemClick(layout, 3);
                }
            });

            views[3] = floatLayout;

            this.views = views;
            this.context = context;
        }

        final void updateDot() {
            if (views[0] != null) {
                views[0].findViewWithTag("counts");
                ImageView dotImage = (ImageView) views[0]
                        .findViewWithTag("dotImage");

                // Dot visibility is recomputed from the preference on each call, so the dot can
                // both appear and disappear.
                boolean flag = PrefUtil.shouldShowDot(context);
                if (flag) {
                    dotImage.setVisibility(View.VISIBLE);
                } else {
                    dotImage.setVisibility(View.GONE);
                }
            }
        }

        final void updateFavorite(int stkId) {
            if (views[3] != null) {
                YMDataMemory ymDataMemory = YMDataMemory.getInstance();

                // The favourite state comes from the optional stock set held by the shared memory
                // singleton; the icon and label switch together between the remove and add
                // variants.
                boolean isFavorited = ymDataMemory.getUserOptionalStockInfo()
                        .isContains(stkId);
                ((ImageView) views[3].findViewWithTag("icon"))
                        .setImageResource(isFavorited ? ThemeUtils.getResId(
                                ThemeRes.ListColorKeys.DEL_OPTIONAL_ICON)
                                : ThemeUtils.getResId(ThemeRes.ListColorKeys.ADD_OPTIONAL_ICON));
                ((TextView) views[3].findViewWithTag("text"))
                        .setText(isFavorited ? "删自选" : "加自选");
            }
        }

        final void updateGroupVisibility(int stkId) {
            if (views[1] != null) {
                // Only groups 1, 3, 9 and -14 show the second cell, e.g. group 9 shows it and
                // group 2 hides it.
                short group = GroupTypeUtils.getGroup(stkId);
                switch (group) {
                    case 1:
                    case 3:
                    case 9:
                    case -14:
                        views[1].setVisibility(View.VISIBLE);
                        break;
                    default:
                        views[1].setVisibility(View.GONE);
                        break;
                }
            }

            // The third cell is shown only when the local stock database holds a record whose id
            // equals stkId.
            boolean isStock = containsStock(stkId);
            if (isStock) {
                views[2].setVisibility(View.VISIBLE);
            } else {
                views[2].setVisibility(View.GONE);
            }

        }

        private boolean containsStock(int stkID) {
            try {
                DSQLiteDatabase db = new DSQLiteDatabase(context);
                // The lookup key is built from the low six decimal digits, e.g. stkID 1600519
                // gives 600519, so records for other ids sharing those digits can come back; the
                // loop below keeps only an exact id match.
                ArrayList<Goods> lst = db.queryStockByAskStock(GoodsUtils
                        .IntAddZero((stkID % 1000000), 6));
                db.close();
                for (Goods goods : lst) {
                    if (goods.id == stkID) {
                        return true;
                    }
                }
            } catch (Exception e) {
                return false;
            }
            return false;
        }
    }

}
