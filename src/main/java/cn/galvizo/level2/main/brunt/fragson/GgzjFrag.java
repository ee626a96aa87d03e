/*
 * Shows the stock fund-flow page: it binds GgzjViewModel to its layout, refreshes it through an
 * AutoRefresher only while visible, and wires three view model callbacks back into this fragment.
 * A category click opens a lazily built popup grid of the ten market categories. Picking a
 * category sets the view model's marketClassTypes, updates the footer and re-selects the current
 * tab. A tab change records selectedGroup, and a "more" click uses that group to choose the sort
 * field and column order passed to the more-list screen.
 */
package cn.galvizo.level2.main.brunt.fragson;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvizo.hvscroll.DrawUtils;
import cn.galvizo.hvscroll.recyclerview.DividerItemDecoration;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.databinding.GgzjBinding;
import cn.galvizo.level2.main.brunt.fragson.models.GgzjViewModel;
import cn.galvizo.level2.main.market.classtype.BFGRUOP;
import cn.galvizo.level2.main.market.classtype.PMClassTypes;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.pf.R;
import cn.galvizo.analytics.UBLogger;

import data.Field;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 个股资金
 */
public class GgzjFrag extends BaseFrag {

    private GgzjBinding binding;

    private GgzjViewModel viewModel;

    private AutoRefresher loader = new AutoRefresher();

    public interface OnIndexSelectedListener {
        void onIndexSelected(int index);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(View view);
    }

    public interface OnMoreClickListener {
        void start();
    }

    /**
     * Holds the popup item currently drawn as selected; it is swapped on each click, so only one
     * item keeps the highlight colour.
     */
    TextView selectedCategoryView;
    /**
     * Built on first use in showCategoryPopup and reused afterwards, so its items and highlight
     * persist between openings.
     */
    private PopupWindow categoryPopup;
    /**
     * Set through the view model's TabSelector; it picks the branch in openMoreActivity and
     * indexes columnSets, so it must be 0, 1 or 2.
     */
    private int selectedGroup;

    /**
     * All three column sets hold the same nine fields, each led by the field its tab sorts by:
     * ZLJM here, then ZLJM5 and ZLZC20 in the next two, matching the sortID set in
     * openMoreActivity.
     */
    public static final Field[] defaultColumns = new Field[] {
            Field.ZLJM,
            Field.DDBL,
            Field.ZLJM5.alias("5日买"),
            Field.ZLQM,
            Field.ZLZC10.alias("10日增"),
            Field.ZLZC20.alias("20日增"),
            Field.ZF,
            Field.ZF5,
            Field.HS5
    };
    public static final Field[] columnsSortedBy5Day = new Field[] {
            Field.ZLJM5.alias("5日买"),
            Field.ZLJM,
            Field.DDBL,
            Field.ZLQM,
            Field.ZLZC10.alias("10日增"),
            Field.ZLZC20.alias("20日增"),
            Field.ZF,
            Field.ZF5,
            Field.HS5
    };
    public static final Field[] columnsSortedBy20Day = new Field[] {
            Field.ZLZC20.alias("20日增"),
            Field.ZLJM,
            Field.DDBL,
            Field.ZLJM5.alias("5日买"),
            Field.ZLQM,
            Field.ZLZC10.alias("10日增"),
            Field.ZF,
            Field.ZF5,
            Field.HS5
    };
    /**
     * Indexed by selectedGroup, so the order here must follow the group numbers used in
     * openMoreActivity.
     */
    public static final Field[][] columnSets = new Field[][]{
            defaultColumns,
            columnsSortedBy5Day,
            columnsSortedBy20Day,
    };

    /**
     * Position i is both the popup cell (row i / 3, column i % 3) and the index a click stores
     * into the view model.
     */
    private PMClassTypes[] categoryTypes = new PMClassTypes[]{
            BFGRUOP.ALL_A.types,
            BFGRUOP.KCB.types,
            BFGRUOP.CYB.types,
            BFGRUOP.SH_A.types,
            BFGRUOP.SZ_A.types,
            BFGRUOP.SH_B.types,
            BFGRUOP.SZ_B.types,
            BFGRUOP.SH_JJ.types,
            BFGRUOP.SZ_JJ.types,
            BFGRUOP.SH_ZQ.types,
    };

    private void setSelectedGroup(int index) {
        selectedGroup = index;
    }

    private void openMoreActivity() {
        // This is the object the view model holds, so the idsType and sortID written below stay on
        // that shared PMClassTypes, which is a categoryTypes entry once a category has been
        // picked.
        PMClassTypes types = viewModel.marketClassTypes;
        // Group 0 sorts by ZLJM, group 1 by ZLJM5 and group 2 by ZLZC20, each with its own
        // idsType; any other value leaves types unchanged.
        if (selectedGroup == 0) {
            types.idsType = 3;
            types.sortID = Field.ZLJM.param;
        } else if (selectedGroup == 1) {
            types.idsType = 4;
            types.sortID = Field.ZLJM5.param;
        } else if (selectedGroup == 2){
            types.idsType = 5;
            types.sortID = Field.ZLZC20.param;
        }

        UBLogger.logEvent("zhuli_gg_more");
        // The chosen column set is copied into a new ArrayList, so the static array itself is not
        // passed as the ids route parameter.
        ArrayList coloumnsList = new ArrayList(Arrays.asList(columnSets[selectedGroup]));
        AppRouter.buildRoute("moresubactivity").withParams("typekeymoresub", -1).withParams("classType", types).withParams("ids", coloumnsList).open();
    }

    private void showCategoryPopup(View anchor) {
        // The popup is built once, as four rows of up to three items with a horizontal divider
        // after rows 0 to 2 but not after the last row.
        if (categoryPopup == null) {
            categoryPopup = new PopupWindow(getContext());
            categoryPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            categoryPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            LinearLayout lay = new LinearLayout(getContext());
            lay.setOrientation(LinearLayout.VERTICAL);
            categoryPopup.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_v3_4_dlg));

            for (int i = 0; i < 4; i++) {
                lay.addView(createCategoryRow(i));
                if (i != 3) {
                    lay.addView(createHorizontalDivider());
                }
            }
            categoryPopup.setContentView(lay);
            categoryPopup.setFocusable(true);
            categoryPopup.setTouchable(true);
            categoryPopup.setOutsideTouchable(true);
        }

        // A click while the popup is already open does not show it again.
        if (!categoryPopup.isShowing()) {
            categoryPopup.showAsDropDown(anchor);
        }
    }

    private TextView createCategoryItem(String label, final int index) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The fixed 80dp width keeps each row's cells aligned as a grid. Padding is 8dp scaled by
        // display density, and the 15dp text size is converted to pixels and applied as
        // COMPLEX_UNIT_PX.
        lp.width = DrawUtils.dpToPx(getContext(),80);
        float density = getContext().getResources().getDisplayMetrics().density;

        tv.setText(label);
        int padding = (int) (8 * density);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(padding, padding, padding, padding);

        // The index 0 item is highlighted only when nothing is selected yet, so the first category
        // shows as the default selection.
        if (selectedCategoryView == null && index == 0) {
            tv.setTextColor(Theme.C7);
            selectedCategoryView = tv;
        } else {
            tv.setTextColor(Color.WHITE);
        }

        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DrawUtils.dpToPx(getActivity(),15));
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.btn_v3_4_bkname);

        // Items with an empty or null label get no click handler.
        if (label != null && label.length() != 0) {
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click updates the footer, moves the highlight to this item, stores the
                    // category in the view model, re-runs selectTab with the current tabIndex and
                    // then closes the popup.
                    binding.footerText.setText(categoryTypes[index].templateName);
                    if (selectedCategoryView != null) {
                        selectedCategoryView.setTextColor(Color.WHITE);
                    }
                    tv.setTextColor(-22016);
                    selectedCategoryView = tv;
                    viewModel.marketClassTypes = categoryTypes[index];
                    viewModel.selectTab(viewModel.tabIndex);
                    categoryPopup.dismiss();
                }
            });
        } else {
            tv.setOnClickListener(null);
        }

        return tv;
    }

    private LinearLayout createCategoryRow(int lineIndex) {
        int num = 3;
        LinearLayout lay = new LinearLayout(getContext());
        lay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lay.setOrientation(LinearLayout.HORIZONTAL);

        // Row lineIndex covers indices lineIndex*3 up to toIndex, and toIndex is clamped to the
        // array length. With ten categories, rows 0 to 2 take indices 0–2, 3–5 and 6–8, and row 3
        // takes only 9.
        int toIndex = (lineIndex + 1) * num;
        if (toIndex > categoryTypes.length) {
            toIndex = categoryTypes.length;
        }

        for (int i = lineIndex * num; i < toIndex; i++) {
            if (i > toIndex - 1) {
                lay.addView(createCategoryItem("", i));
            } else if (i == toIndex - 1 && i != categoryTypes.length - 1) {
                lay.addView(createCategoryItem(categoryTypes[i].templateName, i));
            } else {
                lay.addView(createCategoryItem(categoryTypes[i].templateName, i));
                lay.addView(createVerticalDivider());
            }
        }
        return lay;
    }

    private View createHorizontalDivider() {
        View v = new View(getContext());
        // The divider is two pixels thick and stretches across the popup width.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        v.setBackgroundResource(R.drawable.divider_v3_4_horizontal);
        return v;
    }

    private View createVerticalDivider() {
        View v = new View(getContext());
        // The divider is two pixels wide and spans the row height.
        v.setLayoutParams(new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT));
        v.setBackgroundResource(R.drawable.divider_v3_4_vertical);
        return v;
    }

    private void onCategoryClick(View view) {
        UBLogger.logEvent("zhuli_gg_category");
        showCategoryPopup(view);
    }

    @Override
    public void onPageInvisible() {
        super.onPageInvisible();
        loader.stop();
    }

    @Override
    public void onPageVisible() {
        super.onPageVisible();
        loader.start();

        UBLogger.logEvent("zhuli_ggzjdx");
    }

    @Override
    public void initViews(Bundle bundle) {
        binding = (GgzjBinding) inflateBinding(R.layout.ggzj_frag);
        // The view model must exist before the callbacks below are registered on it.
        viewModel = ViewModelProviders.of(this).get(GgzjViewModel.class);
        binding.setVariable(52, viewModel);

        // Refresh ticks call viewModel.refresh only between the start in onPageVisible and the
        // stop in onPageInvisible.
        loader.setListener(viewModel::refresh);

        binding.table.addItemDecoration(new DividerItemDecoration(getActivity(), 1).setDivider(new ColorDrawable(Theme.L2)));
        // Category clicks log an event and open the popup, tab changes set selectedGroup, and the
        // view model's loader opens the more list.
        viewModel.setClickHandler(view -> onCategoryClick(view));
        viewModel.setTabSelector(i -> setSelectedGroup(i));
        viewModel.setLoader(() -> openMoreActivity());
    }


    /**
     * Opens the "more" list of the selected group.
     */
    public interface Loader {
        void start();
    }

    /**
     * Click on the category selector.
     */
    public interface ClickHandler {
        void onClick(View view);
    }

    /**
     * Selection of a fund flow group tab.
     */
    public interface TabSelector {
        void onTabSelected(int index);
    }
}
