package cn.galvizo.level2.main.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The long-press menu of a row in the home lists (watch list and holdings): a row of text items
 * shown above the point where the finger went down. The listener decides whether the menu opens
 * for a row (showPopup) and receives the chosen label (onPopupItemClick).
 */
public class HoldPopupMenu {

    public interface OnPopupListener {
        /** Returns whether the menu may open for the row at index. */
        boolean showPopup(View adapterView, View contextView, int index);

        /** offset is the touch x inside the row; itemIndex indexes items; position is the row. */
        void onPopupItemClick(View contextView, int offset, int itemIndex, int position, List<String> items);
    }

    private final Context context;
    private OnPopupListener listener;
    private PopupWindow popupWindow;
    private final List<String> items = new ArrayList<>();
    private float touchX;
    private float touchY;

    public HoldPopupMenu(Context context) {
        this.context = context;
    }

    public void setOnPopupListener(OnPopupListener listener) {
        this.listener = listener;
    }

    /** Remembers where the finger went down on view and which labels the menu will show. */
    public void onTouchDown(View view, List<String> menuItems, MotionEvent event) {
        items.clear();
        if (menuItems != null) {
            items.addAll(menuItems);
        }
        touchX = event.getX();
        touchY = event.getY();
    }

    /** Opens the menu for the row at position; returns true when the long press is consumed. */
    public boolean onLongClick(View contextView, int position, View adapterView) {
        if (listener == null || items.isEmpty() || !listener.showPopup(adapterView, contextView, position)) {
            return false;
        }
        show(contextView, position);
        return true;
    }

    /** Binds the menu with fixed labels to a row: a long press opens it where the finger is. */
    public void bind(final View itemView, final List<String> menuItems, final int position) {
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onTouchDown(itemView, menuItems, event);
                }
                return false;
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return HoldPopupMenu.this.onLongClick(itemView, position, v);
            }
        });
    }

    private void show(final View contextView, final int position) {
        dismiss();
        final List<String> labels = new ArrayList<>(items);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xE6333333);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            final int itemIndex = i;
            TextView tv = new TextView(context);
            tv.setText(labels.get(i));
            tv.setTextColor(Color.WHITE);
            tv.setPadding(pad * 2, pad, pad * 2, pad);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onPopupItemClick(contextView, (int) touchX, itemIndex, position, labels);
                    }
                }
            });
            bar.addView(tv);
        }
        popupWindow = new PopupWindow(bar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        contextView.getLocationOnScreen(loc);
        int x = Math.max(0, loc[0] + (int) touchX - bar.getMeasuredWidth() / 2);
        int y = Math.max(0, loc[1] + (int) touchY - bar.getMeasuredHeight() - pad);
        popupWindow.showAtLocation(contextView, Gravity.NO_GRAVITY, x, y);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
