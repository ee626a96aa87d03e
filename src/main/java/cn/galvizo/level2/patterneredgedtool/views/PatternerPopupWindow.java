/*
 * Popup that shows a data-bound note layout just below a given anchor view. The constructor
 * inflates the layout once and binds a new FirstBoardStatNote to it. showAtAnchor sizes the window
 * from the anchor's screen position, sets content and background, and shows it; with a null anchor
 * nothing is shown.
 */
package cn.galvizo.level2.patterneredgedtool.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.galvizo.level2.databinding.PatternBinding;
import cn.galvizo.level2.patterneredgedtool.vm.FirstBoardStatNote;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

public class PatternerPopupWindow extends PopupWindow {
    private final Context context;
    private PatternBinding binding;
    private FirstBoardStatNote viewModel;
    private int popupWidth;

    public PatternerPopupWindow(Context context) {
        super(context);
        this.context = context;
        initPopup();
    }

    private void initPopup() {
        setOutsideTouchable(true);
        // This 80dp width is only a starting value; showAtAnchor replaces it before showing.
        popupWidth = DisplayUtil.dpToPxWith(context, 80.0F);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.patternerpopwin, null, false);
        viewModel = new FirstBoardStatNote();
        binding.setVariable(52, viewModel);
    }

    public void showAtAnchor(View titlelelayout) {
        int[] location = new int[2];
        if (titlelelayout != null) {
            titlelelayout.getLocationOnScreen(location);
            // The width is twice the anchor's left edge on screen, so an anchor at x=100 gives a
            // 200px popup.
            popupWidth = 2 * location[0];
            setWidth(popupWidth);
            setContentView(binding.getRoot());
            setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop));
            // Places the popup's center a quarter of the anchor's width in from its padded left
            // edge: with x=100, padding 0, width 40 and popupWidth 200, x = 100 + 0 - 100 + 10 =
            // 10.
            int x = location[0] + titlelelayout.getPaddingLeft() - popupWidth / 2 + titlelelayout.getWidth() / 4;
            int y = location[1] + titlelelayout.getHeight() * 2 / 3 + DisplayUtil.dpToPx(3.0F);
            // With no gravity, x and y are measured from the top left.
            showAtLocation(titlelelayout, Gravity.NO_GRAVITY, x, y);

        }
    }
}
