/*
 * Shows a list of news navigation items in a popup of fixed, UI-scaled size next to an anchor
 * view. The constructor builds the vertical list and binds its adapter once. setItems then refills
 * that adapter in place. showAnchored checks the anchor's position on screen. It places the popup
 * centred below the anchor, or above it with a different background when the popup would run past
 * the bottom of the screen. Both public methods return the popup so calls can be chained.
 */
package cn.galvizo.level2.quote.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import app.binding.DataProvider;

import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.quote.pojo.NewsNavItem;
import cn.galvizo.level2.databinding.RecyclerViewBinding;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.pf.R;

import java.util.List;

/**
 * 资讯导航弹窗
 */
public class NewsNavPopup extends PopupWindow {

    /**
     * The binding holds this one instance, so setItems clears and refills its data list rather
     * than replacing the adapter.
     */
    public QuoteF10MenuAdapter adapter = new QuoteF10MenuAdapter();

    private RecyclerViewBinding binding;
    private final Context context;

    public NewsNavPopup(Context context) {
        super(context);
        this.context = context;
        setUpViews();
    }

    private int popupWidth;

    private void setUpViews() {
        // showAnchored uses popupHeight and popupWidth to decide placement, so they must stay
        // equal to what setHeight and setWidth receive.
        popupHeight = (int) (Theme.getDimm(R.dimen.px331) * Theme.UI_SCALE.get());

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_news_menu_pop));
        setOutsideTouchable(true);
        popupWidth = (int) (DisplayUtil.dpToPxWith(context, 120f) * Theme.UI_SCALE.get());
        setWidth(popupWidth);
        setFocusable(true);

        setHeight(popupHeight);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.quote_pop_menu, null, false);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1)
                .setDivider(new ColorDrawable(Theme.getColor(R.color.L2))));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        binding.setVariable(34, adapter);

        setContentView(binding.getRoot());
    }

    public NewsNavPopup setItems(List<NewsNavItem> items) {
        adapter.datas.clear();
        adapter.datas.addAll(items);
        adapter.notifyDataChanged();
        return this;
    }

    private int popupHeight;

    public NewsNavPopup showAnchored(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        // Example: an anchor at y=1500 with height 100 and a popupHeight of 400 on a 1920-pixel
        // screen gives 2000 > 1920. The popup therefore opens above, at y=1100, with the upward
        // background.
        boolean hasBoarderBottomOverflow = (loc[1] + v.getHeight() + popupHeight) > DisplayUtil.getInstance().screenHeight();
        setBackgroundDrawable(context.getResources().getDrawable(hasBoarderBottomOverflow ? R.drawable.ic_news_menu_pop_up : R.drawable.ic_news_menu_pop));
        // The x offset centres the popup on the anchor's measured width and can fall left of the
        // anchor when the popup is the wider of the two.
        showAtLocation(v, Gravity.NO_GRAVITY,
                loc[0] + (v.getMeasuredWidth() - popupWidth) / 2,
                hasBoarderBottomOverflow ? loc[1] - popupHeight : loc[1] + v.getHeight());
        return this;
    }

    public class QuoteF10MenuAdapter extends DataProvider {

        @Override
        public int getLayout(int viewType, Object item) {
            return R.layout.list_item_quote_f10;
        }
    }

}
