/*
 * Builds a vertical popup list of menu rows and shows it next to an anchor view. Setters store
 * styling and callbacks in fields. setItems then builds the row views and a PopupWindow from those
 * fields, so the text, spacing and divider setters must come before it, and showAt or dismiss need
 * it to have run. A row click records selectedIndex, notifies the listener and, by default, closes
 * the popup. showAt later uses that index to recolour rows, measures the content and places it
 * below or above the anchor, switching sides when the first choice would come within 5dp of a
 * screen edge.
 */
package cn.galvizo.level2.kanalysis.view;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorInt;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.galvizo.level2.databinding.ViewTextBinding;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

import java.util.List;

public class ListPopupMenu
{
    private Context context;
    private List<MenuItem> items;
    private PopupWindow popupWindow;
    private OnItemClickListener listener;
    private PopupWindow.OnDismissListener dismissListener;
    /**
     * Drawable resources for the popup frame. upBackground is the initial background and is used
     * when the popup sits above the anchor; downBackground is used when it sits below.
     */
    private int upBackground = Theme.img_list_pop_right_up;
    private int downBackground = Theme.img_list_pop_right;

    private int gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
    private int paddingStart = 0;
    private int paddingEnd = 0;

    @ColorInt
    private int textColor = 0;
    @ColorInt
    private int selectedColor = 0;
    /**
     * Stays -1 until a row is clicked; showAt compares each row index against it when recolouring.
     */
    private int selectedIndex = -1;
    private int textSize = Theme.L2;
    private boolean dismissOnClick = true;
    /**
     * Chooses the side showAt tries first; the opposite side is used only when the first would
     * come within 5dp of the screen edge.
     */
    private boolean showAbove = false;

    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    @ColorInt
    private int dividerColor = 0;

    public interface OnItemClickListener
    {
        void onItemClick(View view, MenuItem menuItem, int selectedIndex);
    }
    
    /**
     * key, title and tag are handed back to the click listener; a non-null view replaces the
     * inflated row for that item.
     */
    public static class MenuItem
    {
        public int key;
        public String title;
        public Object tag;
        public View view;

        public MenuItem(int key, String title, Object tag) {
            this.key = key;
            this.title = title;
            this.tag = tag;
        }
    }

    /**
     * Row width, height and spacing and the text colour are resolved from theme resources here, so
     * they exist before any setter runs.
     */
    public ListPopupMenu(Context context) {
        this.context = context;
        itemSpacing = Theme.getDimm(R.dimen.S6);
        textColor = Theme.T1;
        itemWidth = Theme.getDimm(R.dimen.px110);
        itemHeight = Theme.getDimm(R.dimen.px72);
    }

    /**
     * Each call creates a new LinearLayout and PopupWindow and overwrites popupWindow. A window
     * from an earlier call is not dismissed here.
     */
    private void buildPopup() {
        LinearLayout mainView = new LinearLayout(context);
        mainView.setBackgroundResource(upBackground);
        mainView.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);

            View itemView = item.view;
            // A caller-supplied view is added as it is, so it must not already have a parent,
            // because addView rejects such a child.
            if (itemView == null) {
                ViewTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.item_list_pop, null, false);
                binding.setTitle(item.title);
                // Only the last row is built with enabled set to false; for a list of 3, rows 0
                // and 1 get true and row 2 gets false.
                binding.setEnabled(i != items.size() - 1);
                binding.setIconRes(textColor);
                binding.setBgColor(itemSpacing);
                binding.divider.getLayoutParams().width = itemWidth;
                if (dividerColor != 0) binding.divider.setBackgroundColor(dividerColor);
                binding.setTextColor(textSize);

                binding.textView.getLayoutParams().height = itemHeight;
                binding.textView.setGravity(gravity);
                // Replaces only the start and end padding and keeps the layout's own top and
                // bottom padding.
                binding.textView.setPaddingRelative(paddingStart,binding.textView.getPaddingTop()
                ,paddingEnd,binding.textView.getPaddingBottom());
                itemView = binding.getRoot();
            }
            mainView.addView(itemView);

            // The loop index is copied into a final local so each click lambda keeps its own row
            // position.
            final int index = i;
            itemView.setOnClickListener(v -> onItemClicked(index, v));
        }

        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent drawable, so the content view's own background is the only frame that
        // shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // dismissListener is read when the dismissal happens, not when the window is
                // built.
                if (dismissListener != null)
                    dismissListener.onDismiss();
            }
        });
        popupWindow.setContentView(mainView);
    }

    /**
     * Records the index before calling the listener and only then dismisses, so the listener sees
     * the popup still open and the next showAt can highlight this row.
     */
    private void onItemClicked(int index, View view) {
        selectedIndex = index;
        if (listener != null) {
            listener.onItemClick(view, items.get(index), index);
        }
        if (dismissOnClick)
            dismiss();
    }

    /**
     * popupWindow is created only by setItems, so calling this earlier fails on a null window.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public ListPopupMenu setItems(List<MenuItem> items) {
        // Setting items builds the popup at once, using whatever styling fields are set at this
        // moment.
        this.items = items;
        buildPopup();
        return this;
    }

    public ListPopupMenu setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public ListPopupMenu setDownBackground(int downBackground) {
        this.downBackground = downBackground;
        return this;
    }

    public ListPopupMenu setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Colour of the line between rows; 0 keeps the layout's own. Read while building, like text color. */
    public ListPopupMenu setDividerColor(@ColorInt int color) {
        this.dividerColor = color;
        return this;
    }

    public ListPopupMenu setTextColor(@ColorInt int color) {
        this.textColor = color;
        return this;
    }

    public ListPopupMenu setItemSpacing(int spacing) {
        this.itemSpacing = spacing;
        return this;
    }

    /**
     * popupWidth above 0 fixes the window width; otherwise the measured content width is used.
     * itemMarginY1 is the gap below the anchor and itemMarginY the gap above it. popupOffsetX
     * shifts x, and popupOffsetX1 is the right margin applied only when the popup would overflow
     * the screen.
     */
    public void showAt(View anchorView, int popupWidth, int itemMarginY1, int itemMarginY, int popupOffsetX, int popupOffsetX1) {
        // A second call while the popup is open does nothing, so its position is not recomputed.
        if (popupWindow.isShowing())
            return;

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);

        if (popupWidth > 0) {
            popupWindow.setWidth(popupWidth);
        }
        // Recolouring runs only when a non-zero selectedColor differs from textColor. The selected
        // row gets selectedColor and every other row gets textColor; rows without a
        // ViewTextBinding, such as custom views, are skipped.
        if (selectedColor != textColor && selectedColor != 0 && popupWindow.getContentView() instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) popupWindow.getContentView()).getChildCount(); i++)
            {
                ViewDataBinding binding = DataBindingUtil.getBinding(((ViewGroup) popupWindow.getContentView()).getChildAt(i));
                if (binding instanceof ViewTextBinding) {
                    ((ViewTextBinding) binding).setIconRes(i == selectedIndex ? selectedColor : textColor);
                }
            }
        }
        int x = location[0] + popupOffsetX;

        // The content has not been laid out yet, so it is measured unconstrained to get the width
        // and height the placement below depends on.
        popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        Point screenSize = new Point();
        ((Activity) context).getWindowManager().getDefaultDisplay().getSize(screenSize);

        if (popupWidth <= 0) {
            popupWidth = popupWindow.getContentView().getMeasuredWidth();
        }

        // Example: with a screen width of 1080, an anchor at x 900, popupOffsetX 0, width 300 and
        // popupOffsetX1 20, 900 + 300 exceeds 1080, so x becomes 1080 - 300 - 20 = 760.
        if (popupOffsetX1 > 0 && x + popupWidth > screenSize.x) {
            x = screenSize.x - popupWidth - popupOffsetX1;
        }

        if (showAbove) {
            // Above the anchor: top = anchor top - content height - itemMarginY. If that leaves
            // under 5dp at the top, the popup goes below instead, with the down background.
            int y = location[1] - popupWindow.getContentView().getMeasuredHeight() - itemMarginY;

            if (y - DisplayUtil.dpToPx(5.0F) < 0) {
                popupWindow.getContentView().setBackgroundDrawable(Theme.getDrawable(downBackground));
                y = location[1] + anchorView.getMeasuredHeight() + itemMarginY1;
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
            } else {
                popupWindow.getContentView().setBackgroundDrawable(Theme.getDrawable(upBackground));
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
            }
        } else {
            // Below the anchor: top = anchor top + anchor height + itemMarginY1. Example: anchor
            // top 1700, anchor height 100, margin 10 and content height 300 give a bottom of 2110
            // plus 5dp; on a 2000-pixel-high screen the popup flips above, to 1700 - 300 -
            // itemMarginY.
            int y = location[1] + anchorView.getMeasuredHeight() + itemMarginY1;


            if ((y + popupWindow.getContentView().getMeasuredHeight()) + DisplayUtil.dpToPx(5.0F) > screenSize.y) {
                popupWindow.getContentView().setBackgroundDrawable(Theme.getDrawable(upBackground));
                y = location[1] - popupWindow.getContentView().getMeasuredHeight() - itemMarginY;
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
            } else {
                popupWindow.getContentView().setBackgroundDrawable(Theme.getDrawable(downBackground));
                popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
            }
        }
    }
}
