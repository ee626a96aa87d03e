/*
 * Runs a screen that lists stocks in a sortable table for a date picked from a calendar, with
 * pull-to-refresh, timed auto refresh and a leaguer panel that can cover the list. onCreate binds
 * the layout to PatternerEdgedToolViewModel and wires its callbacks. Loading status reaches
 * modeListener, which starts or stops the AutoRefresher and places the empty view. Picking a date
 * and receiving GotPermissionEvent both run the same steps: reset the sort, rebuild the headers,
 * request data and re-check the panel with updateLeaguerPanel, which is also the view model's tab
 * click filter. onResume requests data again, and onPause and onDestroy stop the auto refresh.
 */
package cn.galvizo.level2.patterneredgedtool;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.event.EventDriven;

import cn.campusapp.router.annotation.RouterMap;
import cn.galvizo.analytics.UBLogger;
import cn.galvizo.level2.comm.AutoRefresher;
import cn.galvizo.level2.comm.BaseActivity;
import cn.galvizo.level2.comm.eventdriven.event.GotPermissionEvent;
import cn.galvizo.level2.comm.handler.ConfigLoader;
import cn.galvizo.level2.databinding.PatternerEdgedToolBinding;
import cn.galvizo.level2.databinding.ScrollDetailBinding;
import cn.galvizo.level2.patterneredgedtool.callback.BoolListener;
import cn.galvizo.level2.patterneredgedtool.callback.FieldListener;
import cn.galvizo.level2.patterneredgedtool.callback.IndexFilter;
import cn.galvizo.level2.patterneredgedtool.views.PatternerPopupWindow;
import cn.galvizo.level2.patterneredgedtool.vm.PatternerEdgedToolViewModel;
import cn.galvizo.level2.user.pojo.Auth;
import cn.galvizo.level2.util.AppRouter;
import cn.galvizo.level2.util.DisplayUtil;
import cn.galvizo.level2.util.PayNavigator;
import cn.galvizo.level2.util.Theme;
import cn.galvizo.level2.util.TimePickerHelper;
import cn.galvizo.pf.R;
import cn.galvizo.widget.pullrefresh.PullTouchHelper;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import data.Field;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Title: PatternerEdgedToolActivity<br>
 * Description: 战法边缘工具
 */
@RouterMap("emstockl2://dblq")
public class PatternerEdgedToolActivity extends BaseActivity {

    private PatternerEdgedToolViewModel viewModel;

    private PatternerEdgedToolBinding binding;

    /**
     * Periodic refresher; modeListener starts it and onPause and onDestroy stop it.
     */
    private AutoRefresher refreshHelper = new AutoRefresher();

    /**
     * Screen y of the divider, stored on the first layout pass that gives a positive value and
     * never updated after; createLeaguerView sizes its panel from it.
     */
    private int contentTop;

    /**
     * Stays null unless the config holds a non-empty dblqExplainUrl; title bar action 4 opens it.
     */
    private String explainUrl;

    private EventDriven eventSubscriber;

    /**
     * Passed both to requestData and to setLoadingListener; true starts the auto refresh and false
     * stops it, and the empty view is placed again either way.
     */
    private BoolListener modeListener = new BoolListener() {
        @Override
        public void onToggled(boolean on) {
            if (on) {
                //开始刷新
                refreshHelper.start();
            } else {
                refreshHelper.stop();
            }
            updateBottomButton();
        }
    };

    /**
     * hf must be a Field, or the cast throws; the adapter's current items are sorted in place,
     * then every row is rebound.
     */
    private void selectField(Object hf, int order) {
        viewModel.sortField = (Field) hf;
        viewModel.sortOrder = order;
        viewModel.sortGoods(viewModel.contentAdapter.get() != null ? viewModel.contentAdapter.get().items : null);
        viewModel.contentAdapter.get().notifyDataSetChanged();
    }

    /**
     * These codes match the icon slots set in initTitleBar: 0 back, 3 search, 4 help; any other
     * value is ignored.
     */
    private void onTitleBarAction(int action) {
        switch (action) {
            case 0:
                finish();
                break;
            case 3:
                AppRouter.pageRoute(10100).open();
                UBLogger.logEvent("patternertool_search");
                break;
            case 4:
                AppRouter.openSilently(explainUrl);
                break;
        }
    }

    private void openCalendar(View anchor) {
        UBLogger.logEvent("patterner_calender");

        // The three calendars from the view model set the picker's range, its current day and its
        // preselected day.
        TimePickerHelper.instance.showDatePicker(
                this, viewModel.getSixMonthsCalendar(),
                viewModel.getCurrentCalendar(), viewModel.getSelectedCalendar(),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //格式化为yyyyMMdd的数字类型
                        String timeStr = "";
                        // Produces year, month and day as digits only, so the result parses into
                        // an eight-digit long for timestamp.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        // Formatting in the China zone keeps the chosen day from shifting with the
                        // device's zone.
                        sdf.setTimeZone(PatternerEdgedToolViewModel.CHINA_TIME_ZONE);
                        try {
                            timeStr = sdf.format(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // If formatting failed, timeStr is still empty and the pick is dropped
                        // before any view model state changes.
                        if (TextUtils.isEmpty(timeStr)) {
                            return;
                        }

                        viewModel.monthText.set(viewModel.getMonthName(timeStr));
                        viewModel.dayText.set(viewModel.getDayOfMonth(timeStr));
                        viewModel.timestamp.set(Long.valueOf(timeStr));

                        // This second formatter also uses the China time zone, so it matches
                        // timestamp.
                        sdf = new SimpleDateFormat("yyyy-MM-dd");
                        sdf.setTimeZone(PatternerEdgedToolViewModel.CHINA_TIME_ZONE);
                        try {
                            viewModel.selectedDate = sdf.format(date);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Same reset sequence as onPermissionEvent: clear the sort order to -1,
                        // rebuild the headers, then fetch data for the new date.
                        viewModel.sortOrder = -1;
                        viewModel.buildHeaders();
                        viewModel.requestData(modeListener);
                        // The panel is checked only once both the selected date and the current
                        // date are known.
                        if (!TextUtils.isEmpty(viewModel.selectedDate)
                                && !TextUtils.isEmpty(viewModel.getCurrentDate())) {
                            updateLeaguerPanel(viewModel.selectedTab);
                        }
                    }
                }
        );
    }

    /**
     * Reruns the reload steps used after a date pick, so the list and the panel reflect the newly
     * granted permission.
     */
    private void onPermissionEvent(Object event) {
        if (event instanceof GotPermissionEvent) {
            viewModel.sortOrder = -1;
            viewModel.buildHeaders();
            viewModel.requestData(modeListener);
            if (!TextUtils.isEmpty(viewModel.selectedDate)
                    && !TextUtils.isEmpty(viewModel.getCurrentDate())) {
                updateLeaguerPanel(viewModel.selectedTab);
            }
        }
    }

    /**
     * 此处如果显示了会员数据
     * 需要禁止下拉刷新
     */
    private boolean updateLeaguerPanel(int index) {
        // Returns true when the list may show normally: tab 0, "daban" permission, or a date other
        // than the current one. In that case the app bar scrolls and collapses again, the normal
        // slop comes back and the panel is removed. Otherwise the app bar is pinned, the panel is
        // added and false is returned; the click filter passes this value on as its accept result.
        boolean result;
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.sectionOne.getLayoutParams();
        if (index == 0 || Auth.checkPermission("daban")) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            binding.sectionOne.setLayoutParams(params);
            binding.refreshLayout.resetTouchSlop();
            binding.sectionTwo.removeAllViews();
            result = true;
        } else {
            if (viewModel.isDateChanged()) {
                params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                binding.sectionOne.setLayoutParams(params);
                binding.refreshLayout.resetTouchSlop();
                binding.sectionTwo.removeAllViews();
                result = true;
            } else {
                params.setScrollFlags(0);
                binding.sectionOne.setLayoutParams(params);

                // A touch slop as tall as the screen means no drag can pass it, so pull-to-refresh
                // cannot start while the panel is shown.
                binding.refreshLayout.setTouchSlop(DisplayUtil.getInstance().screenHeight());
                // Clearing before adding stops repeated calls from stacking panels.
                binding.sectionTwo.removeAllViews();
                binding.sectionTwo.addView(createLeaguerView(binding.divider));
                result = false;
            }
        }
        return result;
    }

    private void updateBottomButton() {

        // The header's bottom edge is 0 before the first layout, so the empty view is hidden until
        // a real height exists.
        int headerHeight = binding.headerView.getBottom();
        if (headerHeight <= 0) {
            binding.emptyView.setVisibility(View.GONE);
            return;
        }
        // Centers the empty view in the space below the header; for a screen height of 1920 and a
        // header bottom of 400, the bottom margin is (1920 - 400) / 2 = 760.
        int bottomSpace = ((DisplayUtil.getInstance().screenHeight() - headerHeight) / 2);

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) binding.emptyView.getLayoutParams();
        params.setMargins(0, 0, 0, bottomSpace);
        // Visible only when goodsMap holds no entries.
        binding.emptyView.setVisibility(viewModel.goodsMap.size() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a full-screen panel whose inner scroll area runs from a top edge to the bottom of the
     * display: contentTop when known, else the anchor's y on screen.
     */
    private View createLeaguerView(View anchorView) {

        ScrollDetailBinding dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.table_view_leaguer_item, null, false);
        dataBinding.scrollView.setBackgroundResource(Theme.patternergradient_bg);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                DisplayUtil.getInstance().screenWidth(), DisplayUtil.getInstance().screenHeight());
        View leaguerView = dataBinding.getRoot();
        leaguerView.setLayoutParams(params);
        // With a null anchor the array stays all zeros, so top is 0 and the scroll area takes the
        // full height.
        int location[] = new int[2];
        if (anchorView != null) {
            anchorView.getLocationOnScreen(location);
        }
        int top = location[1];

        ViewGroup.LayoutParams innerParams = dataBinding.scrollView.getLayoutParams();
        if (contentTop > 0) {
            // getRealMetrics needs API 17; at API 17 and below the DisplayUtil height is used, and
            // above it the real display height.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                innerParams.height = DisplayUtil.getInstance().screenHeight() - contentTop;
            } else {
                // For a real height of 2160 and a contentTop of 540, the scroll area gets 1620
                // pixels.
                innerParams.height = getScreenRealHeight() - contentTop;
            }
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                innerParams.height = DisplayUtil.getInstance().screenHeight() - top;
            } else {
                innerParams.height = getScreenRealHeight() - top;
            }
        }
        dataBinding.scrollView.setLayoutParams(innerParams);

        // A tap anywhere on the panel's container logs the event and opens the pay page.
        dataBinding.container.setOnClickListener((view -> {
            UBLogger.logEvent("patterner_leaguer_apply");
            PayNavigator.openHuiyuanPayFromCurrent();
        }));
        return leaguerView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getScreenRealHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics give the full display size, with no system decoration subtracted.
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    private void initList() {
        binding.recyclerView.addOnScrollListener(scrollListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // A header sort tap passes the tapped field and its order straight to selectField.
        binding.headerView.setOnActionListener((hf, order) -> {
            selectField(hf, order);
        });

        viewModel.bindAdapterClick();
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

    /**
     * Slot numbers here are the action codes that onTitleBarAction handles. If the configs or
     * their systemConfig are null, slot 4 is left alone and explainUrl stays null.
     */
    private void initTitleBar() {
        binding.titleBar.setIcon(0, R.mipmap.ic_back);
        binding.titleBar.setIcon(3, R.mipmap.btn_search);
        binding.titleBar.setOnClickListener(this::onTitleBarAction);
        if (ConfigLoader.configs != null && ConfigLoader.configs.systemConfig != null) {
            if (!TextUtils.isEmpty(ConfigLoader.configs.systemConfig.dblqExplainUrl)) {
                explainUrl = ConfigLoader.configs.systemConfig.dblqExplainUrl;
                binding.titleBar.setIcon(4, R.mipmap.ic_help);
            } else {
                binding.titleBar.setIcon(4, -1);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and the view model must exist before initTitleBar and initList, which use
        // both.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_patterneredgedtool);
        viewModel = ViewModelProviders.of(this).get(PatternerEdgedToolViewModel.class);
        binding.setPatternerViewModel(viewModel);

        initTitleBar();
        initList();

        refreshHelper.setListener(new AutoRefresher.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Auto refresh only re-requests quotes in the current sortType once the list holds
                // entries; an empty list waits for a full request.
                if (viewModel.goodsMap.size() > 0) {
                    viewModel.requestSortedQuotes(viewModel.sortType);
                }
            }
        });

        binding.refreshLayout.setOnRefreshListener(new PullTouchHelper.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs a full data request, not just the quote refresh.
                viewModel.requestData(modeListener);
            }
        });

        //bind for loading status
        viewModel.setLoadingListener(modeListener);

        if (binding.priceText != null) {
            binding.priceText.setSelected(true);
        }
        binding.shareIcon.setOnClickListener(this::openCalendar);

        if (binding.backIcon != null) {
            binding.backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PatternerPopupWindow pw = new PatternerPopupWindow(PatternerEdgedToolActivity.this);
                    pw.showAtAnchor(binding.backIcon);
                }
            });
        }

        // Records the divider's screen position once, for sizing the leaguer panel later.
        binding.divider.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(
                    View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (contentTop <= 0) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    contentTop = location[1];
                }
            }
        });

        // Slop as wide as the screen, the same oversized-slop setting used on refreshLayout.
        binding.scrollView.setTouchSlop(DisplayUtil.getInstance().screenWidth());
        // On a tab change the new field becomes the sort field and the header shows it with order
        // -1.
        viewModel.setTabChangeListener(new FieldListener() {
            @Override
            public void onFieldSelected(Field hf) {
                viewModel.sortField = hf;
                binding.headerView.applySort(hf, -1);
            }
        });
        // Starts with the first field at order -1; currentFields must hold at least one element
        // here.
        binding.headerView.applySort(viewModel.currentFields[0], -1);
        viewModel.setClickFilter(new IndexFilter() {
            @Override
            public boolean accept(int index) {
                return updateLeaguerPanel(index);
            }
        });

        eventSubscriber = new EventDriven()
                .register(GotPermissionEvent.class)
                .setOnEventListener(this::onPermissionEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // eventSubscriber is set in onCreate, so this call relies on onCreate having finished.
        eventSubscriber.unregister();
        refreshHelper.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto refresh restarts only when a later requestData reports true through modeListener.
        refreshHelper.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground fetches data again, including the first resume after
        // onCreate.
        viewModel.requestData(modeListener);
    }
}
