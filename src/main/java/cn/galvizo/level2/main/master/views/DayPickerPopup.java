/*
 * Draws a dropdown list of day counts and reports the one the user picks. Each value is labelled
 * as the number plus "日", and 1 becomes "当日". The constructor stores the event prefix, the
 * selection and the callback, then setUp fills the view model's item list and sets the inflated
 * list as content. A click logs an event, hands the tapped row's title and position to the
 * callback, and dismisses the popup.
 */
package cn.galvizo.level2.main.master.views;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.binding.OnItemEventListener;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.databinding.ListBinding;
import cn.galvizo.level2.main.master.callback.StringIntCallback;
import cn.galvizo.level2.main.master.vm.GpcPopWinViewModel;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import java.util.List;

public class DayPickerPopup extends PopupWindow {

    private String eventPrefix;
    private int popupWidth;
    private Context context;
    private GpcPopWinViewModel adapter;
    private StringIntCallback callback;
    private int selectedIndex = 0;


    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * setUp registers it with the adapter.
     */
    public OnItemEventListener itemListener = (view, item, position) -> onItemClick(view, item, position);

    public DayPickerPopup(Context context, List<Integer> data, int selectedIndex, String eps, StringIntCallback callback) {
        this.eventPrefix = eps;

        // This must be assigned before setUp runs, because setUp marks the item whose index equals
        // it. An index outside the list marks nothing.
        this.selectedIndex = selectedIndex;
        this.callback = callback;

        setUp(context, data);
    }


    private void setUp(Context context, List<Integer> data) {
        this.context = context;

        setOutsideTouchable(true);

        // Converts 88 dp to pixels, which becomes the popup's fixed width. The height follows the
        // list content.
        popupWidth = DisplayUtil.dpToPxWith(context, 88.0F);
        setWidth(popupWidth);
        setFocusable(true);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop_right));
        ListBinding mListBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gpcpopwin, null, false);
        adapter = new GpcPopWinViewModel(context);
        // A null or empty list leaves the popup with no rows.
        if (!ArrayUtils.isEmptyList(data)) {
            for (int i = 0; i < data.size(); i++) {
                GpcPopWinViewModel.GpcItem item = adapter.new GpcItem();
                Integer integer = data.get(i);
                String dayText = String.valueOf(integer);
                // Unboxes the value, so a null element throws here. For example, 5 gives "5日" and
                // 1 gives "当日".
                if (integer == 1) {
                    dayText = "当";
                }
                item.title = dayText + "日";

                if (i == this.selectedIndex) {
                    item.selected = true;
                }
                adapter.adapter.datas.add(item);
            }
        }
        adapter.adapter.registerEventListener(itemListener);
        mListBinding.setViewModel(adapter);
        adapter.adapter.notifyDataChanged();

        mListBinding.list.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
                .setDivider(new ColorDrawable(context.getResources().getColor(R.color.L2))));
        setContentView(mListBinding.getRoot());
    }

    private void onItemClick(View v, Object o, int position) {
        // The event attribute joins the prefix and the title. A prefix "a" with the row "3日" gives
        // "a_3日".
        UBLogger.logEventWithAttr("gpc_popwin", eventPrefix + "_" + (((GpcPopWinViewModel.GpcItem) o).title));

        if (callback != null) {
            callback.onSelect(((GpcPopWinViewModel.GpcItem) adapter.adapter.datas.get(position)).title, position);
        }

        dismiss();
    }

    public void showBelow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop_right));
        // Gravity 0 places the popup in screen coordinates. It sits px8 from the left, and its top
        // is px12 above the anchor's bottom edge, so it slightly overlaps the anchor.
        showAtLocation(anchor, 0, Theme.getDimm(R.dimen.px8), location[1] + anchor.getHeight() - Theme.getDimm(R.dimen.px12));
    }
}
