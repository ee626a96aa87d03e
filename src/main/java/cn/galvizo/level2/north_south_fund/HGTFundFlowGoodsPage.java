/*
 * Fragment that shows a list of fund-flow goods from a HGTFundFlowGoodsViewModel and adds header
 * views to the view model's presenter according to the tab type. initViews reads the arguments,
 * builds the view model, attaches the headers and registers for GotPermissionEvent. Tab type 1
 * gets a date header whose picker reloads data for the chosen trading day. Tab types 2, 3 and 5
 * get a day-count header with a sort toggle and a tip popup. Taps on list items open route 140000
 * with the ids of the chosen goods. onPageResume loads data when the list is empty or a permission
 * event has arrived since the last resume.
 */
package cn.galvizo.level2.north_south_fund;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import app.event.EventDriven;

import cn.galvizo.acg.widget.TipsPopupBuilder;
import cn.galvizo.level2.comm.BaseFrag;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.databinding.CountBadgeBinding;
import cn.galvizo.level2.databinding.HgtFundFlowGoodsBinding;
import cn.galvizo.level2.databinding.PageHgtFundFlowGoodsBinding;
import cn.galvizo.level2.net.ResponseSubscriber;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DateUtils;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.GoodsIdUtil;
import cn.galvizo.level2.util.TimePickerHelper;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.ArrayUtils;
import cn.galvizo.pf.R;
import cn.galvizo.sky.libs.network.ResultStatus;
import cn.galvizo.sky.libs.utils.SortViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.open.utils.Util;

import data.Goods;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HGTFundFlowGoodsPage extends BaseFrag {
    private PageHgtFundFlowGoodsBinding pageBinding;
    private CountBadgeBinding calendarBinding;
    private HgtFundFlowGoodsBinding dayTabsBinding;

    private EventDriven eventRegistration;
    private HGTFundFlowGoodsViewModel viewModel;
    private SortViewHelper chartHelper;
    /**
     * Set by a GotPermissionEvent and cleared in onPageResume, so each such event forces a single
     * reload.
     */
    private boolean needRefresh = false;
    private int fundType, tabType;

    private void onDaySelected(Integer num) {
        viewModel.selectTab(num);
    }

    /**
     * The text depends on viewModel.tabType: type 5 shows both lines, 2 shows the buy line and 3
     * the sell line. Any other type leaves the text empty and returns with no popup. The anchor
     * only supplies the context; the popup is always placed at dayTabsBinding.iconView.
     */
    private void showTipDialog(View anchor) {
        String content = "";
        if (viewModel.tabType == 5) {
            content = "连买N天：资金连续N天净买入额大于0\n" +
                    "连卖N天：资金连续N天净卖出额大于0";
        } else if (viewModel.tabType == 2) {
            content = "连买N天：资金连续N天净买入额大于0";
        } else if (viewModel.tabType == 3) {
            content = "连卖N天：资金连续N天净卖出额大于0";
        }
        if (Util.isEmpty(content)) return;
        new TipsPopupBuilder(anchor.getContext())
                .setBackgroundColor(-11579569)
                .setTextSize(Theme.getDimm(R.dimen.S6))
                .setText(content)
                .setPaddingHorizontal(DisplayUtil.dpToPx(20.0f))
                .setPaddingVertical(DisplayUtil.dpToPx(20.0f))
                .setLineSpacing(0.0f, 1.3f)
                .setOffset(DisplayUtil.dpToPx(14.0f))
                .showAt(dayTabsBinding.iconView);
    }

    private void onPeriodChanged(TextView tv, int position) {
        viewModel.sortItems(position);
    }

    /**
     * The picker needs a list of selectable dates, so the method returns quietly when
     * calendarDates is null or empty.
     */
    private void showDatePicker(View view) {
        if (viewModel.calendarDates == null || viewModel.calendarDates.size() == 0) {
            return;
        }
        TimePickerHelper.instance.showDatePickerFromInts(getActivity(), viewModel.calendarDates, viewModel.latestDate.get(), new TimePickerHelper.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(Date date, View v) {
                Calendar calendar = Calendar.getInstance(DateUtils.TIME_ZONE);
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;   // 0-11, so, +1
                int day = calendar.get(Calendar.DATE);

                // Packs the date into a yyyyMMdd integer, the same form used by latestDate and
                // calendarDates, so the comparisons below are plain int comparisons.
                int newDate = year * 10000 + month * 100 + day;
                // Picking the date already shown does nothing and triggers no reload.
                if (newDate != viewModel.latestDate.get()) {
                    // The last entry of calendarDates is taken as the newest date. In both
                    // branches latestDate is updated so the bound header shows the pick, and
                    // loadData(true) then forces a fetch.
                    if (newDate == viewModel.calendarDates.get(viewModel.calendarDates.size() - 1)) {
                        // 选中最新日期时交易日传0
                        viewModel.tradeDate = 0;
                        viewModel.latestDate.set(newDate);
                    } else {
                        viewModel.tradeDate = newDate;
                        viewModel.latestDate.set(newDate);
                    }
                    loadData(true);
                }
            }
        });
    }

    private void onPermissionGranted(Object o) {
        needRefresh = true;
    }

    public static HGTFundFlowGoodsPage newInstance(int fundType, int tabType) {
        Bundle args = new Bundle();
        args.putInt("key_fund_type", fundType);
        args.putInt("key_tab_type", tabType);
        HGTFundFlowGoodsPage fragment = new HGTFundFlowGoodsPage();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fetches when the caller forces it or when there are no items yet, and otherwise keeps the
     * current items. The subscriber takes no action on the returned status.
     */
    private void loadData(boolean refresh) {
        if (refresh || ArrayUtils.isEmptyList(viewModel.items)) {
            viewModel.loadData(new ResponseSubscriber<ResultStatus>() {
                @Override
                public void onNext(ResultStatus resultStatus) {

                }
            });
        }
    }

    /**
     * Keeps list order and skips items whose primary goods are null. A goods entry's index here
     * can therefore be lower than its adapter position.
     */
    private ArrayList<Goods> collectGoods() {
        ArrayList<Goods> goodsList = new ArrayList<>();
        for (HgtFundBaseItem item : viewModel.items) {
            if (item.getPrimaryGoods() != null) {
                goodsList.add(item.getPrimaryGoods());
            }
        }
        return goodsList;
    }

    private void setupDayTabs() {
        // executePendingBindings runs before setupChart so the bound text of valueView is already
        // set when setupChart reads it.
        dayTabsBinding = (HgtFundFlowGoodsBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_hgt_fund_flow_goods_daytabs, null, false);
        dayTabsBinding.setGoodsViewModel(viewModel);
        dayTabsBinding.executePendingBindings();
        viewModel.presenter.addHeaderView(dayTabsBinding.getRoot());

        setupChart();

        // The day count chosen in the summary widget goes to viewModel.selectTab.
        dayTabsBinding.summary.setCount(integer -> {
            onDaySelected(integer);
        });

        dayTabsBinding.iconView.setOnClickListener(view -> {
            showTipDialog(view);
        });
    }

    private void setupListClicks() {
        pageBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewModel.presenter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HgtFundBaseItem item = (HgtFundBaseItem) adapter.getData().get(position);
                int id = view.getId();
                // The secondary goods comes first and the index is fixed at 0, so the opened page
                // starts on it. The primary goods follows when present.
                if (id == R.id.layout_stock_related) { //相关股票
                    if (item.getSecondaryGoods() == null) {
                        return;
                    }
                    ArrayList<Goods> relatedGoods = new ArrayList<>();
                    relatedGoods.add(item.getSecondaryGoods());
                    if (item.getPrimaryGoods() != null) {
                        relatedGoods.add(item.getPrimaryGoods());
                    }
                    List<Integer> ids = new ArrayList<>();
                    for (Goods g : relatedGoods) {
                        ids.add(g.getGoodsId());
                    }
                    AppRouter.pageRoute(140000)
                            .withParams("goodIds", GoodsIdUtil.formatIds(ids))
                            .withParams("index", 0)
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .open();
                } else if (id == R.id.ll_item_root) {
                    if (item.getPrimaryGoods() == null) {
                        return;
                    }
                    // The route gets every item's primary goods, and the index is this item's
                    // place among them. For items A(a), B(null), C(c), tapping C sends [a, c] with
                    // index "1" although its adapter position is 2. indexOf uses equals, so a
                    // repeated goods resolves to its first occurrence.
                    ArrayList<Goods> goodsList = collectGoods();
                    List<Integer> ids = new ArrayList<>();
                    for (Goods g : goodsList) {
                        ids.add(g.getGoodsId());
                    }
                    AppRouter.pageRoute(140000)
                            .withParams("goodIds", GoodsIdUtil.formatIds(ids))
                            .withParams("index", String.valueOf(goodsList.indexOf(item.getPrimaryGoods())))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .open();
                }
            }
        });
    }

    /**
     * Every state color is T3 and both arrow symbols are empty, so valueView looks the same in
     * every sort state. The helper registers valueView with its current text and starts it in
     * state 2. Sort changes reach viewModel.sortItems, and a toggle first goes through the
     * Auth.checkPermission check.
     */
    private void setupChart() {
        chartHelper = new SortViewHelper();
        chartHelper.setNormalColor(Theme.T3);
        chartHelper.setSelectedColor(Theme.T3);
        chartHelper.setAscColor(Theme.T3);
        chartHelper.setDescColor(Theme.T3);
        chartHelper.setDisabledColor(Theme.T3);
        chartHelper.setAscSymbol("");
        chartHelper.setDescSymbol("");
        chartHelper.addSortView(dayTabsBinding.valueView, 3, dayTabsBinding.valueView.getText().toString());
        chartHelper.setSortState(dayTabsBinding.valueView, 2);
        chartHelper.setOnSortChangedListener((v, position) -> {
            onPeriodChanged(v, position);
        });
        chartHelper.setPermissionChecker(() -> Auth.checkPermission("gzdx"));
    }

    private void setupCalendar() {
        calendarBinding = (CountBadgeBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_hgt_fund_flow_goods_calendar, null, false);
        viewModel.presenter.addHeaderView(calendarBinding.getRoot());
        // Binds the header to the view model's latestDate, which showDatePicker updates after a
        // new pick.
        calendarBinding.setCount(viewModel.latestDate);
        calendarBinding.container.setOnClickListener(view -> {
            showDatePicker(view);
        });
    }

    /**
     * Type 1 gets the calendar header and types 2, 3 and 5 get the day-tabs header. Any other type
     * has no header, but list clicks are wired for every type.
     */
    private void setupHeaders() {
        if (tabType == 1) {
            setupCalendar();
        } else if (tabType == 2
                || tabType == 3
                || tabType == 5) {
            setupDayTabs();
        }
        setupListClicks();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
        // Redraws the existing rows before the reload check. needRefresh is cleared after use, so
        // later resumes fetch again only if the list is empty.
        viewModel.presenter.notifyDataSetChanged();
        loadData(needRefresh);
        needRefresh = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the listener registered in initViews when the view goes away.
        eventRegistration.unregister();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        pageBinding = (PageHgtFundFlowGoodsBinding) inflateBinding(R.layout.page_hgt_fund_flow_goods);
        Bundle args = getArguments();
        fundType = args.getInt("key_fund_type");
        tabType = args.getInt("key_tab_type");
        // The view model has to be created and initialised before setupHeaders, because the
        // headers use its presenter and latestDate.
        viewModel = ViewModelProviders.of(this).get(HGTFundFlowGoodsViewModel.class).withArguments(args);
        viewModel.initFromArguments();

        setupHeaders();

        pageBinding.setViewModel(viewModel);

        // A permission grant only marks the page. The reload happens on the next onPageResume.
        eventRegistration = new EventDriven().register(GotPermissionEvent.class).setOnEventListener(o -> {
            onPermissionGranted(o);
        });
    }
}
