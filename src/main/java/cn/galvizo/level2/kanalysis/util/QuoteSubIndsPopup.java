/*
 * Shows a list of sub-indicator names inside a bubble popup whose arrow points at an anchor view.
 * Call showInds to fill the list and attach the selection listener, then show to display the
 * popup. The up and down scroll hints are refreshed 100 ms after each showInds and again whenever
 * scrolling settles to idle. The hints report whether the list can still scroll in each direction.
 */
package cn.galvizo.level2.kanalysis.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.galvizo.acg.widget.BubblePopup;
import cn.galvizo.level2.databinding.PopQuoteSubIndsBinding;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;

import com.cpiz.android.bubbleview.RelativePos;

import java.util.List;

public class QuoteSubIndsPopup {
    private PopQuoteSubIndsBinding binding;
    private BubblePopup popup;
    private RelativePos arrowPos;

    public QuoteSubIndsPopup(Context context) {
        // The arrow position object is created once and reused by every show call.
        arrowPos = new RelativePos(2, 0);

        binding = PopQuoteSubIndsBinding.inflateView(LayoutInflater.from(context));
        binding.bubbleView.setFillColor(Theme.getColor(R.color.B2));

        popup = new BubblePopup(binding.getRoot(), binding.bubbleView);
        // Any touch, inside or outside the bubble, dismisses the popup.
        popup.setCancelOnTouch(true);
        popup.setCancelOnTouchOutside(true);
        popup.setPadding(Theme.getDimm(R.dimen.px10));

        binding.indsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Refreshing only when the scroll is idle avoids recomputing the hints on every
                // scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateArrows();
                }
            }
        });
    }

    private void onListScrolled() {
        updateArrows();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public void showInds(List<String> inds, String select, QuoteSubIndsRecyclerview.OnIndChangedListener listener) {
        binding.indsList.bindInds(inds, select);
        binding.indsList.setOnIndChangedListener(listener);
        // The delay lets the list lay out its new rows before canScrollVertically is checked.
        // Checking at once would read the scroll state from before the update.
        binding.indsList.postDelayed(() -> {
            onListScrolled();
        }, 100);
    }

    public void show(View anchor, int xOff, int yOff, PopupWindow.OnDismissListener listener) {
        // Replaces any dismiss listener set by an earlier show call.
        popup.setOnDismissListener(listener);
        popup.showArrowTo(anchor, arrowPos, xOff, yOff);
    }

    public void updateArrows() {
        boolean canUp = binding.indsList.canScrollVertically(-1);
        boolean canDown = binding.indsList.canScrollVertically(1);
        // If the list fits without scrolling, both hints are removed from the layout. Otherwise
        // each hint is only made invisible, so it keeps its space and the list does not shift.
        // setTabIndex drives the upward hint and setPosition drives the downward one.
        if (!canUp && !canDown) {
            binding.setPosition(View.GONE);
            binding.setTabIndex(View.GONE);
        } else {
            binding.setTabIndex(canUp ? View.VISIBLE : View.INVISIBLE);
            binding.setPosition(canDown ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
